/*
 * Shows the license dialog, parented on the application's main frame, whenever the license action
 * fires.
 */
package com.gallerel.cfg.configure.gui.actions;

import com.gallerel.cfg.configure.gui.dialogs.LicenseDialog;
import com.gallerel.common.gui.ITFrame;
import com.gallerel.common.gui.actions.ITAction;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class LicenseAction extends ITAction
{

    private static Logger logger = Logger.getLogger(LicenseAction.class.getName());
    
    public LicenseAction()
    {
        super("license");
    }

    public void actionPerformed(ActionEvent e)
    {
        showLicenseDialog();
    }

    /**
     * Public, so the dialog can be shown without an ActionEvent; actionPerformed simply delegates
     * here.
     */
    public void showLicenseDialog()
    {
        // Show the license dialog.
        LicenseDialog dialog = new LicenseDialog(ITFrame.getFrame());
        dialog.setVisible(true);
    }

}
