/*
 * A welcome dialog with three radio buttons (create, open, configure) in one ButtonGroup, with
 * create preselected. When user preferences are available, a "notagain" checkbox is added, and its
 * inverse is saved as the showStartupDialog preference. updateDocument runs the frame's "standard"
 * action for create or its "open" action for open, and runs no action for configure.
 */
package com.gallerel.cfg.configure.gui.dialogs;

import com.gallerel.cfg.configure.gui.GUIFrame;
import com.gallerel.common.gui.ITFrame;
import com.gallerel.common.gui.components.ITPanel;
import com.gallerel.common.gui.dialogs.ITDialog;
import com.gallerel.common.gui.utils.ITUserPreferences;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

/**
 * The welcome dialog that lets the user choose how to start.
 */
public class StartupDialog extends ITDialog
{
    JRadioButton create;

    JRadioButton open;

    JRadioButton configure;

    JCheckBox notagain;

    public StartupDialog(Frame parent)
    {
        super(parent, "startup", 3);
        createControls();
        initControls();
    }

    private void createControls()
    {
        ITPanel panel = mainPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        JLabel title = panel.createLabel("select");
        panel.add(title);
        panel.add(Box.createVerticalStrut(11));

        ButtonGroup bg = new ButtonGroup();

        create = panel.createRadioButton("create");
        panel.add(create);
        bg.add(create);

        open = panel.createRadioButton("open");
        panel.add(open);
        bg.add(open);

        configure = panel.createRadioButton("configure");
        panel.add(configure);
        bg.add(configure);

        // When preferences cannot be used, notagain stays null, and so initControls and
        // updateDocument both check it for null.
        if (GUIFrame.getGUIFrame().getPreferences().canUsePrefs())
        {
            panel.add(Box.createVerticalStrut(11));

            notagain = panel.createCheckBox("notagain");
            panel.add(notagain);
        }
    }

    private void initControls()
    {
        create.setSelected(true);
        if (notagain != null)
        {
            notagain.setSelected(false);
        }
    }

    public void updateDocument()
    {
        ITUserPreferences prefs = GUIFrame.getGUIFrame().getPreferences();

        // The preference stores whether to show the dialog again, so ticking "notagain" saves
        // false.
        if (prefs.canUsePrefs() && notagain != null)
        {
            prefs.setBooleanPreference("showStartupDialog", !notagain
                    .isSelected());
        }

        // The frame action is called directly with a synthetic event that names this dialog as its
        // source.
        if (this.create.isSelected())
        {
            ITFrame.getFrame().getAction("standard").actionPerformed(
                    new ActionEvent(this, 0, "standard"));
        }
        else if (this.open.isSelected())
        {
            ITFrame.getFrame().getAction("open").actionPerformed(
                    new ActionEvent(this, 0, "open"));
        }
    }
}
