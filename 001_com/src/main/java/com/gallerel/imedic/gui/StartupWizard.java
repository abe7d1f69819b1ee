/*
 * Non-modal dialog that offers four start actions as radio buttons, plus a check box that turns
 * off the wizard at startup; constructing it builds the content, centers it on the parent and
 * shows it. The caller learns the outcome by polling: OK disables the dialog through the
 * overridden setEnabled, while hide, Escape or closing the window sets the abort flag, and
 * getSelection reports the chosen index. The chosen index and the check box state are saved as
 * properties whenever they change and are read back on the next construction.
 */
package com.gallerel.imedic.gui;

import com.gallerel.imedic.gui.util.Constants;
import com.gallerel.imedic.gui.util.GUIImages;
import com.gallerel.imedic.gui.util.GUIUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

public class StartupWizard extends JDialog {
    /**
     * Set true by the hide button and by closing the window, reset to false by OK.
     */
    private boolean           m_abort;  // check abort
    /**
     * Refers to the dialog from inside the anonymous listeners, where "this" means the listener.
     */
    private JDialog           m_this;
    private JFrame            m_frame;
    private JRadioButton[]    m_selections; 
    private AbstractButton    m_disableWizard;
    JButton           m_cancelButton;
    private JButton           m_okButton;

    public StartupWizard(JFrame parent) {
	super(parent, Constants.PRODUCT_NAME + " - "
                      + Constants.getCurrentVersion(), false);
	m_frame = parent;
	m_this = this;
	m_abort = false;

	// Create Panes;
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add("Center", createContentPane());

	// Create Listner
        this.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
		    m_cancelButton.doClick();
            }
        });

        this.addWindowListener(new WindowAdapter() 
            { public void windowClosing(WindowEvent e) 
		  { m_abort = true; } 
	    } );

	// Pack Window
	pack();

	// Set Center of my parent frame
	GUIUtils.setScreenCenter(parent, this);
	setResizable(false);

	// show me
	setVisible(true);
    }

    /**
     * Enables or disables every control as well as the dialog; the OK handler calls this with
     * false to signal that a choice is ready, and the caller turns it back on to wait for the next
     * one.
     */
    public void setEnabled(boolean enable) {
	super.setEnabled(enable);
	m_okButton.setEnabled(enable);
	m_cancelButton.setEnabled(enable);
	m_disableWizard.setEnabled(enable);

	for (int i = 0; i < m_selections.length; i++)
	    m_selections[i].setEnabled(enable);
    }

    /**
     * Returns the index of the selected radio button, in the order the buttons were added (0 to
     * 3), or -1 when none is selected, for example after an unusable saved value.
     */
    public int getSelection() {
	for (int i = 0; i < m_selections.length; i++)
	    if (m_selections[i].isSelected())
		return i;
	return -1;
    }

    public boolean isAborted() {
	return m_abort;
    }

    private JPanel createContentPane() {
	JPanel mainPane = new JPanel(new BorderLayout());

	// North Pane(Banner)
	JPanel bannerPane = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
	bannerPane.add("Center", new JLabel(GUIImages.MEDIC_BANNER));
	mainPane.add("North", bannerPane);

	// Actual Pane
	mainPane.add("Center", createActualPane());

	return mainPane;
    }

    private JPanel createActualPane() {
	JPanel actualPane = new JPanel(new BorderLayout());

	actualPane.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));

        // Selection Pane
	actualPane.add("Center", createSelectionPane());

	// CheckBox Pane
	actualPane.add("South", createCheckBoxPane());

	return actualPane;
    }

    private JPanel createCheckBoxPane() {
	JPanel backPane = new JPanel(new GridLayout(2, 1));

	JCheckBox checkBox = 
		  new JCheckBox(Constants.RESOURCE.getString("sw.nodialog"));
        checkBox.setUI(GUIUtils.createCheckBoxUI());
	// The box starts checked only when the saved property is exactly "true"; each later click
	// writes "true" or "false" back, and a failed save is ignored.
	if (GUIUtils.getProp("NoStartupWizard").equals("true"))
	    checkBox.setSelected(true);
	m_disableWizard = checkBox;
	checkBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
		JCheckBox source = (JCheckBox)e.getSource();
		try {
                    GUIUtils.saveProp("NoStartupWizard", 
			 (source.isSelected()?"true":"false"));
		} catch (Exception ex) {};
	    }
	});
	backPane.add(checkBox);

	backPane.add(createButtonPane());

	return backPane;
    }
  
    private JPanel createButtonPane() {
	JPanel backPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 2));	
	backPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 0));

	JButton okButton = new JButton(Constants.RESOURCE.getString("button.ok"));
        // OK is the default button, so Enter confirms the current selection.
        getRootPane().setDefaultButton(okButton);
	okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
		m_abort = false;
		m_this.setEnabled(false);
            }
	});
	m_okButton = okButton;
	m_cancelButton = new JButton(Constants.RESOURCE.getString("button.hide"));
        // The mnemonic is the first character of the button.hide.mnemonic resource, so that
        // resource must not be empty.
        m_cancelButton.setMnemonic(
	                   Constants.RESOURCE.getString("button.hide.mnemonic").
			       charAt(0));
	m_cancelButton.setToolTipText(
	                   Constants.RESOURCE.getString("button.hide.tooltip"));
	m_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
		// The dialog is hidden rather than disposed, so the same instance can be shown again with
		// setVisible.
		m_abort = true;
		m_this.setVisible(false);
            }
	});

	GUIUtils.resizeButton(m_cancelButton, okButton);

	backPane.add(okButton);
        backPane.add(m_cancelButton);

	return backPane;
    }

    private JPanel createSelectionPane() {
	JPanel selectionPane = new JPanel();
	selectionPane.setLayout(new BoxLayout(selectionPane, BoxLayout.Y_AXIS));

	selectionPane.setBorder(BorderFactory.createTitledBorder(
		BorderFactory.createEtchedBorder(),
		Constants.RESOURCE.getString("sw.select.message"),
		TitledBorder.DEFAULT_JUSTIFICATION,
		TitledBorder.DEFAULT_POSITION));
	
	ButtonGroup buttonGroup = new ButtonGroup();

	String[] selectionStrings = {
		Constants.RESOURCE.getString("sw.selection.1"),
		Constants.RESOURCE.getString("sw.selection.2"),
		Constants.RESOURCE.getString("sw.selection.3"),
		Constants.RESOURCE.getString("sw.selection.4") };

	// The icons are scaled to 16 by 16 and must pair one for one with the four labels above, since
	// both arrays are read with the same index.
	ImageIcon[] selectionIcons = { 
		GUIImages.rescaleImage(GUIImages.CONFIG_ICON, 16, 16),
		GUIImages.rescaleImage(GUIImages.SMALL_DIAG_ICON, 16, 16),
		GUIImages.rescaleImage(GUIImages.USER_ICON, 16, 16),
		GUIImages.rescaleImage(GUIImages.SMALL_MAIL_ICON, 16, 16) };
 
	m_selections = new JRadioButton[selectionStrings.length];
	for (int i=0; i < selectionStrings.length; i++) {
	    // The loop index needs a final copy for the anonymous listener; this copy is the value
	    // saved as WizardSelection when the button is chosen.
	    final int currentIndex = i;
	    JRadioButton radioButton = new JRadioButton(selectionStrings[i]);
	    radioButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
		    JRadioButton source = (JRadioButton)e.getSource();
		    if (source.isSelected()) {
		        try {
                            GUIUtils.saveProp("WizardSelection",
						  "" + currentIndex);
		        } catch (Exception ex) {};
		    }
		}
	    });

	    buttonGroup.add(radioButton);

	    JPanel radioPane = new JPanel();
	    radioPane.setLayout(new BoxLayout(radioPane, BoxLayout.X_AXIS));
	    radioPane.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
	    radioPane.add(new JLabel(selectionIcons[i]));
	    radioPane.add(Box.createRigidArea(new Dimension(10,1)));
	    radioPane.add(radioButton);
	    radioPane.setAlignmentX(LEFT_ALIGNMENT);

	    selectionPane.add(radioPane);

	    m_selections[i] = radioButton;
	}

	// With no saved value, the second option (index 1) is selected; a saved "3" selects the
	// fourth, while a non-numeric value or an index outside 0 to 3 throws and is caught, leaving
	// nothing selected.
	String savedSelection = GUIUtils.getProp("WizardSelection");
	if (savedSelection.length() < 1)
	    m_selections[1].setSelected(true); // default selection
	else {
	    try {
		int selection = Integer.parseInt(savedSelection);
		m_selections[selection].setSelected(true);
	    } catch (Exception ex) {};
	}

	return selectionPane;
    }
}
