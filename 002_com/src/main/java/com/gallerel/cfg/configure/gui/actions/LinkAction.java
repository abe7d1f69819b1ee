/*
 * Links a new domain to an existing one. The user first confirms access to a target deployment
 * descriptor; on a yes, the chosen file is parsed and checked for a deployed cfr service and,
 * where the target needs them, for installed and licensed tls and security services. Each failed
 * check shows its own message and clears proceed, but checking continues, so one run can show
 * several errors. If all pass, a new link-domain document runs through the link wizard with
 * licensing off, the earlier licensing state is restored, and a deployed result is opened by an
 * OpenDocumentWorker.
 */
package com.gallerel.cfg.configure.gui.actions;

import com.gallerel.cfg.configure.common.CfgApp;
import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.common.CfgMessage;
import com.gallerel.cfg.configure.common.Installation;
import com.gallerel.cfg.configure.common.LicenseManager;
import com.gallerel.cfg.configure.gui.GUIFrame;
import com.gallerel.cfg.configure.gui.GUIMessageHandler;
import com.gallerel.cfg.configure.gui.components.OpenDocumentWorker;
import com.gallerel.cfg.configure.gui.wizards.LinkWizard;
import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.dd.DeploymentDescriptorFactory;
import com.gallerel.common.gui.ITFrame;
import com.gallerel.common.gui.actions.ITAction;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import javax.swing.JOptionPane;

public class LinkAction extends ITAction
{

    public LinkAction()
    {
        super("connect");
    }

    public void actionPerformed(ActionEvent ev)
    {
        boolean proceed = true;

        GUIMessageHandler messageHandler = (GUIMessageHandler) 
            CfgMessage.getMessageHandler();
        CfgMessage cfgMessage = new CfgMessage("CONFIRM_ACCESS_TO_LINK_TARGET_DESCRIPTOR");
        int result = messageHandler.showConfirmDialog(cfgMessage.toString());
        // Only CANCEL stops here; result is kept to decide below whether a target descriptor is
        // read.
        if (JOptionPane.CANCEL_OPTION == result) {
            return;
        } 
        
        File file = null;
        GUIFrame frame = (GUIFrame) ITFrame.getFrame();
        DeploymentDescriptor descriptor = null;

        Installation installation = CfgApp.getApplication().
            getInstallation();
        LicenseManager licenseManager = CfgApp.getApplication().
            getLicenseManager();
        // Saved before licensing is forced off for the wizard, so it can be restored afterwards.
        boolean licensingEnabled = licenseManager.isEnabled();

        licenseManager.setEnabled(licensingEnabled);

        // Only a YES answer leads to picking and checking a target descriptor; any other
        // non-cancel answer goes on to the wizard with descriptor still null.
        if (JOptionPane.YES_OPTION == result) {
            file = frame.selectDeploymentDescriptor();
            if (file != null) {
                try {
                    // A missing file shows the error and leaves descriptor null, which also skips
                    // the checks below.
                    descriptor = DeploymentDescriptorFactory.
                        createDescriptor(new FileInputStream(file));
                } catch (FileNotFoundException e) {
                    messageHandler.showErrorMessage(e.toString());
                    proceed = false;
                }

                // the descriptor is only checked if it could be read
                if (descriptor != null) {
                    if (!descriptor.isServiceDeployed("cfr")) {
                        messageHandler.showErrorMessage(new CfgMessage("LINK_TARGET_DESCRIPTOR_INVALID").toString());
                        proceed = false;
                    }

                    // A domain that is not insecure needs tls: the licence check with true runs
                    // only if tls is installed, so at most one tls message is shown.
                    if (!descriptor.isInsecureDomain()) {
                        if (!installation.serviceInstalled("tls")) {
                            messageHandler.showErrorMessage(new CfgMessage("LINK_TARGET_REQUIRES_TLS_NOT_INSTALLED").toString());
                            proceed = false;
                        } else if (!licenseManager.isServiceLicensed("tls", true)) {
                            messageHandler.showErrorMessage(new CfgMessage("LINK_TARGET_REQUIRES_TLS_NOT_LICENSED").toString());
                            proceed = false;
                        }
                    }

                    // Security is checked only when the target's cfr entry is authenticated and
                    // the plain licence check fails; then installation is tested before the
                    // licence check with the extra true argument.
                    if (descriptor.getServiceEntry("cfr").isAuthenticated() && !licenseManager.isServiceLicensed("security")) {
                        if (!installation.serviceInstalled("security")) {
                            messageHandler.showErrorMessage(new CfgMessage("LINK_TARGET_REQUIRES_SECURITY_NOT_INSTALLED").toString());
                            proceed = false;
                        } else if (!licenseManager.isServiceLicensed("security", true)) {
                            messageHandler.showErrorMessage(new CfgMessage("LINK_TARGET_REQUIRES_SECURITY_NOT_LICENSED").toString());
                            proceed = false;
                        }
                    }
                }
            } else {
                // No file chosen after a YES answer cancels the link without a message.
                proceed = false;
            }
        
        }

        CfgDocument document = null;
	if (proceed) {
	    frame.waitCursor();
	    CfgApp.getApplication().getLicenseManager().setEnabled(false);
	    document = new CfgDocument();
	    // The document is marked as a link domain before the wizard sees it; the wizard also gets
	    // the target descriptor, which is null unless the user answered YES and a file was read.
	    document.getDescriptor().setLinkDomain();
	    LinkWizard dialog = new LinkWizard(document, descriptor);
	    dialog.setVisible(true);
	}
	// Runs on every path, including when proceed is false and licensing was never turned off.
	licenseManager.setEnabled(licensingEnabled);

	if (proceed) {
	    // Only a document the wizard left deployed is opened.
	    if (null != document && document.isDeployed()) {
		OpenDocumentWorker worker = new OpenDocumentWorker(document.getDescriptor(),
								   null,
								   false);
		worker.start();
	    }
	}
    }
}
