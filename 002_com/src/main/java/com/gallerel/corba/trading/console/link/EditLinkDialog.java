/*
 * Shows a dialog for changing a trader link's two follow rules, the default pass-on rule and the
 * limiting rule, each picked from a three-entry combo box. setLinkInfo must be called before the
 * dialog is shown, so that it holds the link name and the rules to preselect. ok converts the
 * chosen indexes back to FollowOption values and asks the TraderModel to modify the link. The
 * dialog is only hidden, never disposed, so it can be shown again after another setLinkInfo.
 */
package com.gallerel.corba.trading.console.link;

import com.gallerel.corba.trading.console.util.TraderModel;
import com.gallerel.util.corba.gui.MessageDialog;
import com.gallerel.util.gui.AppStandards;
import com.gallerel.util.gui.Constrain;
import com.gallerel.util.gui.StatusBar;

import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.omg.CosTrading.FollowOption;
import org.omg.CosTrading.LinkPackage.LinkInfo;

/**
 * This class is the link editing dialog. 
 */
public class EditLinkDialog extends JDialog implements ActionListener {

    public EditLinkDialog(Frame parent, TraderModel model) {
	// The title is set per link in setLinkInfo, so the dialog starts untitled.
	super(parent, "");

	parent_ = parent;
	model_ = model;
	setResizable(true);

	// create the actual renderer
	Container content = getContentPane();
	content.setLayout(new GridBagLayout());

	// followed components
	Constrain.constrain(
	  content, AppStandards.createLabel("DefFollowRuleKey"),
	  0, 0, 1, 1,
	  GridBagConstraints.NONE, GridBagConstraints.WEST,
	  0.0, 0.0,
	  10, 10, 0, 0);
	// Items are added in the order local only, if none local, always, because the selected index
	// is used directly as the FollowOption integer value in both directions.
	defaultRule_ = AppStandards.createComboBox();
	defaultRule_.addItem(AppStandards.getString("LocalOnlyKey"));
	defaultRule_.addItem(AppStandards.getString("IfNoneLocalKey"));
	defaultRule_.addItem(AppStandards.getString("AlwaysKey"));
	Constrain.constrain(
	  content, defaultRule_,
	  1, 0, 1, 1,
	  GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST,
	  1.0, 0.0,
	  10, 10, 0, 10,
	  20, 5);

	Constrain.constrain(
	  content, AppStandards.createLabel("LimitFollowRuleKey"),
	  0, 1, 1, 1,
	  GridBagConstraints.NONE, GridBagConstraints.WEST,
	  0.0, 0.0,
	  10, 10, 0, 0);
	// Same three items in the same order as defaultRule_, so both combo boxes map an index to a
	// FollowOption in the same way.
	limitingRule_ = AppStandards.createComboBox();
	limitingRule_.addItem(AppStandards.getString("LocalOnlyKey"));
	limitingRule_.addItem(AppStandards.getString("IfNoneLocalKey"));
	limitingRule_.addItem(AppStandards.getString("AlwaysKey"));
	Constrain.constrain(
	  content, limitingRule_,
	  1, 1, 1, 1,
	  GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST,
	  1.0, 0.0,
	  10, 10, 0, 10,
	  20, 5);

	// add glue to push things up to the top
	Constrain.constrain(
	  content, Box.createGlue(),
	  0, 6, 2, 1,
	  GridBagConstraints.BOTH, GridBagConstraints.CENTER,
	  1.0, 1.0,
	  0, 0, 0, 0);

	// create a panel to hold the buttons
	JPanel buttonPanel = new JPanel();
	// One row and two columns with a 5-pixel horizontal gap, so OK and Cancel get equal widths.
	buttonPanel.setLayout(new GridLayout(1, 2, 5, 0));
	JButton button = AppStandards.createButton("OkButtonKey");
	// actionPerformed matches on the action command, not on the button text, so the localized
	// label can change freely.
	button.setActionCommand("ok");
	button.addActionListener(this);
	buttonPanel.add(button);

	button = AppStandards.createButton("CancelButtonKey");
	button.setActionCommand("cancel");
	button.addActionListener(this);
	buttonPanel.add(button);
	
	// add the button panel
	Constrain.constrain(
	  content, buttonPanel,
	  0, 2, 2, 1,
	  GridBagConstraints.NONE, GridBagConstraints.EAST,
	  0.0, 0.0,
	  15, 0, 0, 10);

	// add the status bar
	status_ = new StatusBar(false);
	Constrain.constrain(
	  content, status_,
	  0, 3, 2, 1,
	  GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
	  1.0, 0.0,
	  5, 10, 0, 10);
	// pack sizes the dialog to its components before the location is set.
	pack();

	// move slightly off the parent so we don't cover something unimportant
	Point p = parent.getLocation();
	// Offset 20 pixels right and down from the parent's top-left corner; a parent at (100, 50)
	// puts the dialog at (120, 70).
	setLocation(p.x + 20, p.y + 20);
    }

    // store the link being edited and show its follow rules
    public void setLinkInfo(String name, Object info) {
	// The cast requires info to be a LinkInfo; any other type throws ClassCastException.
	LinkInfo linkInfo = (LinkInfo)info;
	linkName_ = name;

	setTitle(AppStandards.getFormattedString("EditLinkTitleKey", name));
	// Each rule's integer value selects the combo item at that index.
	defaultRule_.setSelectedIndex(linkInfo.def_pass_on_follow_rule.value());
	limitingRule_.setSelectedIndex(linkInfo.limiting_follow_rule.value());
    }

    // handle action events
    public void actionPerformed(ActionEvent e) {
	String command = e.getActionCommand();
	// Commands other than ok and cancel are ignored.
	if (command.equals("ok")) {
	    ok();
	} else if (command.equals("cancel")) {
	    cancel();
	}
    }

    // process the user click on ok
    protected void ok() {
	// from_int on the selected index rebuilds the rule, which relies on the item order set in the
	// constructor.
	FollowOption defaultRule = FollowOption.from_int(defaultRule_.getSelectedIndex());
	FollowOption limitingRule = FollowOption.from_int(limitingRule_.getSelectedIndex());

	status_.setText(AppStandards.getString("UpdatingLinkKey"));
	StringBuffer message = new StringBuffer();
	boolean ok = model_.modifyLink(linkName_, defaultRule, limitingRule, true, message);
	// On failure, the error text that modifyLink wrote into message is shown and the dialog stays
	// open so the user can try again.
	if (!ok) {
	    MessageDialog.showError(this, message.toString());
	} else {
	    setVisible(false);
	}

	// The status text is cleared on both paths, after the dialog has been hidden or the error has
	// been shown.
	status_.clear();
    }

    // process the user click on cancel
    protected void cancel() {
	setVisible(false);
    }

    private Frame parent_;
    private TraderModel model_;
    private JTextField name_;
    private JTextField ior_;
    private JComboBox defaultRule_;
    private JComboBox limitingRule_;
    private StatusBar status_;
    private String linkName_; 		// the current link name 
}
