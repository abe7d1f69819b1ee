/*
 * Shows the options dialog over the application's main frame each time the options action fires.
 */
package com.gallerel.cfg.configure.gui.actions;

import com.gallerel.cfg.configure.gui.dialogs.OptionsDialog;
import com.gallerel.common.gui.ITFrame;
import com.gallerel.common.gui.actions.ITAction;

import java.awt.event.ActionEvent;

public class OptionsAction extends ITAction
{
    public OptionsAction()
    {
        super("options");
    }

    public void actionPerformed(ActionEvent e)
    {
        OptionsDialog dialog = new OptionsDialog(ITFrame.getFrame());
        dialog.setVisible(true);
    }
}
