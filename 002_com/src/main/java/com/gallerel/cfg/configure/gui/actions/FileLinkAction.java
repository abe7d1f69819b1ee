/*
 * Creates a new document marked as a file domain and runs the file-link wizard on it with license
 * checking turned off, then restores the earlier licensing state. If the wizard leaves the
 * document deployed, an OpenDocumentWorker is started to open its descriptor.
 */
package com.gallerel.cfg.configure.gui.actions;

import com.gallerel.cfg.configure.common.CfgApp;
import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.common.LicenseManager;
import com.gallerel.cfg.configure.gui.GUIFrame;
import com.gallerel.cfg.configure.gui.components.OpenDocumentWorker;
import com.gallerel.cfg.configure.gui.wizards.FileLinkWizard;
import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.common.gui.ITFrame;
import com.gallerel.common.gui.actions.ITAction;

import java.awt.event.ActionEvent;

public class FileLinkAction extends ITAction
{
    public FileLinkAction()
    {
	super("fileLink");
    }
    
    public void actionPerformed(ActionEvent ev)
    {
	GUIFrame frame = (GUIFrame) ITFrame.getFrame();
	 
	DeploymentDescriptor descriptor = null;
	boolean proceed = true;
	
        LicenseManager licenseManager = CfgApp.getApplication().
               getLicenseManager();
        // Captured before licensing is disabled below, so the same value can be written back once
        // the wizard returns.
        boolean licensingEnabled = licenseManager.isEnabled();

        licenseManager.setEnabled(licensingEnabled);

	CfgDocument document = null;
	if (proceed) {
	    frame.waitCursor();
	    CfgApp.getApplication().getLicenseManager().setEnabled(false);
	    document = new CfgDocument();
	    // The domain kind is set before the wizard is built, so the wizard receives a document
	    // already marked as a file domain.
	    document.getDescriptor().setFileDomain();
	    FileLinkWizard dialog = new FileLinkWizard(document, descriptor);
	    dialog.setVisible(true);
	}
	licenseManager.setEnabled(licensingEnabled);
	
	if (proceed) {	    
	    // Only a deployed document is opened; a wizard closed without deploying leaves nothing to
	    // open.
	    if (null != document && document.isDeployed()) {
		OpenDocumentWorker worker = new OpenDocumentWorker(document.getDescriptor(),
								   null,
								   false);
		worker.start();
	    }
	}
    }
}
