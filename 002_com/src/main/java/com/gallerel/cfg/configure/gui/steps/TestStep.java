/*
 * Sample wizard step that lays out four labelled name fields with keyboard mnemonics and a
 * scrolling multi-line text below them, marks itself as the last step, and keeps no data, since
 * update, updateDocument and onLoad do nothing.
 */
package com.gallerel.cfg.configure.gui.steps;

import com.gallerel.cfg.configure.gui.wizards.CfgWizard;
import com.gallerel.common.gui.components.ITMultiLineText;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

/**
 * Test screen with sample name fields.
 */
public class TestStep extends CfgStep {
    private static Logger logger = Logger.getLogger(TestStep.class.getName());

    /**
     * Construct the step.
     * 
     * @param wizard The owning wizard.
     */
    public TestStep(CfgWizard wizard) {
        super(wizard, "test");

        // Set up the layout manager.
        JPanel screen = getScreen();
        screen.setLayout(new GridBagLayout());

        // Set up the constraints for the top half of the screen (fixed rows
        // and variable columns).
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.WEST;
        // Every cell gets a 5 pixel margin on all sides; column 0 holds labels and column 1
        // fields, one row per name.
        gbc.insets = new Insets(5, 5, 5, 5);

        JLabel label = new JLabel("First Name:");
        screen.add(label, gbc);

        // The fields are local and no reference is kept, so their text never reaches the document.
        final JTextField first = new JTextField();
        first.setColumns(15);
        label.setDisplayedMnemonic('F');
        // setLabelFor ties the mnemonic to the field, so pressing the mnemonic key moves focus
        // into it.
        label.setLabelFor(first);

        gbc.gridx = 1;
        screen.add(first, gbc);

        gbc.gridx = 0;
        gbc.gridy = 1;

        label = new JLabel("Middle Name:");
        screen.add(label, gbc);

        final JTextField middle = new JTextField();
        middle.setColumns(15);
        label.setDisplayedMnemonic('M');
        label.setLabelFor(middle);

        gbc.gridx = 1;
        screen.add(middle, gbc);

        gbc.gridx = 0;
        gbc.gridy = 2;

        label = new JLabel("Last Name:");
        screen.add(label, gbc);

        final JTextField last = new JTextField();
        last.setColumns(15);
        label.setDisplayedMnemonic('L');
        label.setLabelFor(last);

        gbc.gridx = 1;
        screen.add(last, gbc);

        gbc.gridx = 0;
        gbc.gridy = 3;

        label = new JLabel("Nick Name:");
        screen.add(label, gbc);

        final JTextField nick = new JTextField();
        nick.setColumns(15);
        label.setDisplayedMnemonic('N');
        label.setLabelFor(nick);

        gbc.gridx = 1;
        screen.add(nick, gbc);

        // multi-line text below the fields
        gbc.gridy++;
        // Row 4 spans both columns and fills its cell in both directions.
        gbc.gridx = 0;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.BOTH;

        // The text is built from a resource key and only its scroll pane is added to the step.
        ITMultiLineText text = new ITMultiLineText(
            "domain.details.label.load");
        JScrollPane scroll = text.scrollPane;

        add(scroll, gbc);
    }

    /**
     * Update the screen controls using the underlying document.
     */
    @Override
    public void update() {
    }

    /**
     * Update the underlying document using the screen controls.
     */
    @Override
    public void updateDocument() {
    }

    /**
     * Returning true marks this as the wizard's final step.
     */
    @Override
    public boolean isLastStep() {
        return true;
    }

    /**
     * Nothing is refreshed when the step is shown, as it holds no document data.
     */
    @Override
    public void onLoad() {
    }

}
