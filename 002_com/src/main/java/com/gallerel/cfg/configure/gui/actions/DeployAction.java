/*
 * Deploys a domain from a deployment descriptor file the user picks. actionPerformed reads and
 * parses the file, checks a single-node descriptor against the local installation, then opens it
 * as a document and runs the deploy wizard on it. License checking is switched off while the
 * wizard runs and set back to its earlier value afterwards. After the wizard's setVisible call
 * returns, the frame's active view is refreshed as a topology view.
 */
package com.gallerel.cfg.configure.gui.actions;

import com.gallerel.cfg.configure.common.CfgApp;
import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.common.CfgException;
import com.gallerel.cfg.configure.common.CfgMessage;
import com.gallerel.cfg.configure.common.DomainLocations;
import com.gallerel.cfg.configure.common.Installation;
import com.gallerel.cfg.configure.common.LicenseManager;
import com.gallerel.cfg.configure.gui.GUIFrame;
import com.gallerel.cfg.configure.gui.GUIMessageHandler;
import com.gallerel.cfg.configure.gui.views.TopologyView;
import com.gallerel.cfg.configure.gui.wizards.DeployWizard;
import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.dd.DeploymentDescriptorFactory;
import com.gallerel.common.gui.ITFrame;
import com.gallerel.common.gui.actions.ITAction;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import org.apache.log4j.Logger;

public class DeployAction extends ITAction
{
    private static Logger logger =
        Logger.getLogger(DeployAction.class.getName());

    public DeployAction()
    {
        super("deploy");
    }
    
    public void actionPerformed(ActionEvent e)
    {
        GUIFrame frame = (GUIFrame)ITFrame.getFrame();
        File file = null;

        file = frame.selectDeploymentDescriptor();
        // A null file means the user chose nothing, so nothing is read or changed.
        if (file == null) {
            return;
        }

        GUIMessageHandler messageHandler = (GUIMessageHandler)
            CfgMessage.getMessageHandler();
        FileInputStream inputStream = null;
        DeploymentDescriptor descriptor = null;
        try {
            // Only a missing file is caught here; any other exception from the factory leaves this
            // method uncaught.
            inputStream = new FileInputStream(file);
            descriptor = DeploymentDescriptorFactory.
                createDescriptor(inputStream);
        } catch (FileNotFoundException ex) {
            messageHandler.showErrorMessage(ex.toString());
            return;
        }

        frame.waitCursor();

        LicenseManager licenseManager =
            CfgApp.getApplication().getLicenseManager();
        // Saved so the original licensing state can be written back at the end, after it is forced
        // off for the wizard.
        boolean licensingEnabled = licenseManager.isEnabled();

        logger.debug("number of nodes in descriptor: " + 
                     descriptor.getAllNodes().size());
        // Availability is checked only when the descriptor has exactly one node; a descriptor with
        // three nodes, for example, skips this check and goes straight to the wizard.
        if (descriptor.getAllNodes().size() == 1) {
            
            Installation installation =
                CfgApp.getApplication().getInstallation();

            try {
                // The sole node comes from the collection's iterator; on a CfgException the cursor
                // must be restored here because the wait cursor is already set.
                installation.checkAvailability(descriptor, 
                                               (DeployNode) 
                                               descriptor.getAllNodes().
                                               iterator().
                                               next(), 
                                               true);
            } catch (CfgException ex) {
                messageHandler.showErrorMessage(ex.getMessage());
                frame.restoreCursor();
                return;
            }
        }
        
        CfgApp.getApplication().getLicenseManager().setEnabled(false);
        
        // The returned document, opened with null locations and false, is what the wizard edits.
        CfgDocument document = frame.openDocument(descriptor,
                                                  (DomainLocations) null, false);
        DeployWizard dialog = new DeployWizard(document);
        dialog.setVisible(true);
        
        
        // Restores the value read before the wizard, so a user who had licensing enabled gets it
        // back even though it was off during deployment.
        licenseManager.setEnabled(licensingEnabled);

        // The active view must be a TopologyView, or this cast fails.
        TopologyView view = (TopologyView) frame.getActiveView();
        view.update();
    }

}
