package com.gallerel.corba.trading.console;

import com.gallerel.corba.trading.console.util.BaseController;
import com.gallerel.corba.trading.console.util.FormattedText;
import com.gallerel.util.gui.AppStandards;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * This is the container used for displaying the description of the
 * item selected in a controller.
 */
class Summary extends JPanel {
    public Summary() {
	setLayout(new BorderLayout());

	// create a title panel
	title_ = new JLabel("");
	title_.setHorizontalAlignment(JLabel.LEFT);
	title_.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLoweredBevelBorder(), BorderFactory.createEmptyBorder(2,2,2,2)));
	title_.setMinimumSize(new Dimension(50,25));
	title_.setPreferredSize(new Dimension(50,25));
	add("North", title_);

	text_ = new JTextArea();
	text_.setEditable(false);
	text_.setBorder(null);

	scroll_ = AppStandards.createScrollPane(text_);
	scroll_.setMinimumSize(new Dimension(150,25));
	add("Center", scroll_);
    }

    // remove all text from the displays
    void clear() {
	title_.setText("");
	text_.setText("");
	controller_ = null;
	value_ = null;
    }

    // set the controller and value being described, requires a refresh
    void setValue(BaseController controller, Object value) {
	// The value must be non-null here, or equals throws; a repeat of the same controller and value
	// skips the costly re-render.
	if (controller != controller_ || !value.equals(value_)) {
	    controller_ = controller;
	    value_ = value;
	    refresh();
	}
    }

    // refresh the display by forcing the controller to render the data
    void refresh() {
	// Requires a prior setValue; after clear, value_ is null and this throws.
	title_.setText(AppStandards.getFormattedString("DescriptionOfKey", value_.toString()));
	updateText();
    }

    // invoke the rendering operation and store the result
    private void updateText() {
	FormattedText text = new FormattedText();
	StringBuffer msg = new StringBuffer();
	// On failure the text is blanked and the message buffer is dropped.
	boolean status = controller_.describeItem(value_, text, msg);
	if (status) {
	    text_.setText(text.toString());
	} else {
	    text_.setText("");
	}
    }

    private JLabel title_;
    private JTextArea text_;
    private JScrollPane scroll_;
    private BaseController controller_ = null;
    private Object value_ = null;
}
