/*
 * Opens an existing domain chosen through the open dialog. actionPerformed fills a fresh
 * CfgDocument through the dialog, reads the chosen domain's deployment descriptor from the
 * document's locations, and checks that the domain's files and directories exist on disk. Only
 * then does it start an OpenDocumentWorker with the descriptor and those locations. Every failure
 * shows an error through the shared message handler and stops without opening anything.
 */
package com.gallerel.cfg.configure.gui.actions;

import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.common.CfgMessage;
import com.gallerel.cfg.configure.common.DomainLocations;
import com.gallerel.cfg.configure.gui.components.OpenDocumentWorker;
import com.gallerel.cfg.configure.gui.dialogs.OpenDialog;
import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.dd.DeploymentDescriptorFactory;
import com.gallerel.common.gui.ITFrame;
import com.gallerel.common.gui.actions.ITAction;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * The window action associated with File/Open.
 */
public class OpenAction extends ITAction
{
    public OpenAction()
    {
        super("open");
    }

    /**
     * Called when menu item is chosen.
     */
    public void actionPerformed(ActionEvent e)
    {
        // The dialog writes the user's choices into this document; the domain name and locations
        // read below come from it.
        final CfgDocument document = new CfgDocument();
        final OpenDialog dialog = new OpenDialog(ITFrame.getFrame(), document);
        dialog.setVisible(true);
        
        //Don't continue without confirmation
        if (dialog.getResult() != 1) {
            return;
        }
        
        //Load the descriptor of the selected domain
        DeploymentDescriptor descriptor = null;
        // The descriptor path is found from the domain name the dialog set on the document's
        // descriptor.
        File file = document.getLocations()
            .getDomainDescriptor(document.getDescriptor().getDomainName());
        try {
            descriptor = DeploymentDescriptorFactory.
                createDescriptor(new FileInputStream(file));
        } catch (FileNotFoundException ex) {
            CfgMessage.getMessageHandler().showErrorMessage(ex.toString());
            return;
        } catch (Exception ex) {
            CfgMessage message = new CfgMessage("FILE_IS_NOT_A_DESCRIPTOR",
                                                file.getPath());
            CfgMessage.getMessageHandler().showErrorMessage(message.toString());
            return;
        }
        
        // Validation uses the domain name read from the loaded descriptor, not the one the dialog
        // stored on the document.
        if (!validateInputs(document, descriptor.getDomainName()))
            return;
        
        OpenDocumentWorker worker = new OpenDocumentWorker(descriptor,
                                                           document.getLocations(),
                                                           false);
        worker.start();
    }

    /**
     * Checks four paths for the domain in order (config file, environment script, database
     * directory, log directory) and stops at the first one missing, showing its path; true means
     * all four exist. A domain whose only missing path is its log directory, for example, passes
     * three checks and reports that directory.
     */
    private boolean validateInputs(CfgDocument document, String domain)
    {
        File file = null;
        CfgMessage message = null;
        
        //Validate domain config file
        DomainLocations locations = document.getLocations();
        file = locations.getDomainCfgFile(domain);
        if (!file.exists()) {
            message = new CfgMessage("FILE_DOES_NOT_EXIST", file.getPath());
            CfgMessage.getMessageHandler().showErrorMessage(message.toString());
            return false;
        }

        //Validate env script
        file = locations.getDomainEnvScript(domain);
        if (!file.exists()) {
            message = new CfgMessage("FILE_DOES_NOT_EXIST", file.getPath());
            CfgMessage.getMessageHandler().showErrorMessage(message.toString());
            return false;
        }
        
        //Validate DB dir
        file = new File(locations.getDataDBsDir(domain));
        // isDirectory is false for a plain file as well, so a file at this path also fails.
        if (!file.isDirectory()) {
            message = new CfgMessage("DIRECTORY_DOES_NOT_EXIST", file.getPath());
            CfgMessage.getMessageHandler().showErrorMessage(message.toString());
            return false;
        }
        
        //Validate log dir
        file = new File(locations.getDataLogDir(domain));
        if (!file.isDirectory()) {
            message = new CfgMessage("DIRECTORY_DOES_NOT_EXIST", file.getPath());
            CfgMessage.getMessageHandler().showErrorMessage(message.toString());
            return false;
        }
        
        return true;
    }
}
