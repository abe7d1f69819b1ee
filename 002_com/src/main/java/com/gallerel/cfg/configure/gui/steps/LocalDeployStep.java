package com.gallerel.cfg.configure.gui.steps;

import com.gallerel.cfg.configure.common.CfgException;
import com.gallerel.cfg.configure.common.CfgMessage;
import com.gallerel.cfg.configure.common.DomainLocations;
import com.gallerel.cfg.configure.gui.GUIFrame;
import com.gallerel.cfg.configure.gui.GUIMessageHandler;
import com.gallerel.cfg.configure.gui.components.StorageLocationControl;
import com.gallerel.cfg.configure.gui.wizards.CfgWizard;
import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.common.gui.components.ITLabelledTextField;
import com.gallerel.common.gui.components.ITPanel;
import com.gallerel.common.gui.utils.ITMultiDocumentListener;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;

import org.apache.log4j.Logger;

/**
 * LocalDeploy step of the wizard.  This step allows the user to specify
 * the domain name and the storage locations of the domain configuration.
 * It sets the domain name in the deployment descriptor.
 *
*/
public class LocalDeployStep extends CfgStep
{
    private static Logger logger = Logger.getLogger(LocalDeployStep.class.getName());

    private ITLabelledTextField domainName;

    private StorageLocationControl storageLocations;

    private ITMultiDocumentListener inputListener;

    public LocalDeployStep (CfgWizard wizard)
    {
        super (wizard, "local.deploy");
        createControls ();
        initControls ();
        normaliseButtons ();
        addListeners ();
    }

    public void update()
    {
    }
    
    public void updateDocument()
    {
        // store the domain name
        DeploymentDescriptor dd = getWizard().getDocument().getDescriptor();
        String newdomainName = domainName.getText().trim();
        // Only a real change, compared after trimming, notifies the model, dirties the locations
        // and updates the title, so an unchanged name costs nothing.
        if (!newdomainName.equals (dd.getDomainName()))
        {
            // The model is told before the descriptor changes, because the old name is read from
            // the descriptor here.
            getWizard().getDocument().getCfgModel().domainPropertyChanged
                ("domainName", dd.getDomainName(), newdomainName);

            dd.setDomainName (newdomainName);

            // changing this also dirties the locations
            getWizard().getDocument().getLocations().setChanged();
            
            // update the title bar.
            GUIFrame.getGUIFrame().updateTitle();
        }

        // apply the storage locations to the document.
        storageLocations.updateDocument ();
    }

    public boolean validateInputs()
    {
        // validate the domain name
        String newdomainName = domainName.getText().trim();
        try
        {
            getWizard().getDocument().getDomainDefaults().validateDomainName(newdomainName);
        }
        catch (CfgException e)
        {
            CfgMessage.getMessageHandler().showErrorMessage(e.getMessage());
            domainName.requestFocus();
            return false;
        }

        // apply the inputs to the document before checking the locations.
        logger.debug ("before updateDocument, locations changed: " +
                      getWizard().getDocument().getLocations().hasChanged());
        // The domain name must be written to the descriptor first, because a changed name marks
        // the locations as changed and that flag decides below whether the existing-domain check
        // runs.
        updateDocument ();
        
        // now we want to check for existing domain, and complain.
        DomainLocations locations = getWizard().getDocument().getLocations();
        logger.debug ("before updateDocument, locations changed: " +
                      locations.hasChanged());
        // The check only runs when the locations changed, so revisiting the step with the same
        // name and locations does not ask again.
        if (locations.hasChanged())
        {
            // throw up concern about existing domain.
            String expectedLoc = locations.domainExists(newdomainName);
            // A null result means nothing is found at the expected location, so no confirmation is
            // needed.
            if (expectedLoc != null)
            {
                GUIMessageHandler gh =
                    (GUIMessageHandler) CfgMessage.getMessageHandler();
                String key = "FILE_EXISTS";
                // The message key follows what is found on disk: a directory gets
                // DIRECTORY_EXISTS, anything else keeps FILE_EXISTS.
                if (new File(expectedLoc).isDirectory())
                    key = "DIRECTORY_EXISTS";
                String msg = new CfgMessage("CONFIRM_DOMAIN_DELETE",
                                            new CfgMessage(key, expectedLoc).toString(),
                                            newdomainName).toString();
                int yesno = gh.showConfirmDialog(msg);
                // 2: cancelled
                if (2 == yesno)
                {
                    // user does not wish to clobber domain.
                    return false;
                }

                // 0: user wishes to clobber domain.  pretend it didn't
                // exist in the first place.
                if (0 == yesno)
                {
                    locations.clearChanged();
                }
            }
        }
        
        return true;
    }

    public void onLoad()
    {
    }

    private void createControls ()
    {
        ITPanel panel = getScreen ();
        panel.setLayout (new GridBagLayout ());
        
        GridBagConstraints constraints = new GridBagConstraints ();
        constraints.anchor = GridBagConstraints.WEST;

        domainName = panel.createLabelledTextField ("domain.name");
        panel.add (domainName.label, constraints);
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets.left = 5;
        constraints.weightx = 1.0;
        panel.add (domainName, constraints);

        constraints.insets.top = 11;
        constraints.insets.left = 0;
        storageLocations = 
          new StorageLocationControl (getWizard().getDocument(), 19);
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTH;
        constraints.weighty = 1.0;
        // The large bottom inset keeps the locations control near the top instead of spreading it
        // over the panel.
        constraints.insets.bottom = 250;
        panel.add (storageLocations, constraints);
        
    }

    private void initControls ()
    {
        // initialise the domain name
        DeploymentDescriptor dd = getWizard().getDocument().getDescriptor();
        domainName.setText (dd.getDomainName());

        // initialise the storage locations control
        storageLocations.update ();
    }

    private void addListeners ()
    {
        // The Next button is tied to these fields, so it depends on the domain name and the etc
        // and var fields all being filled in.
        inputListener = new ITMultiDocumentListener (getWizard().getNextButton());
        inputListener.add (domainName);
        // the etc and var directories must be filled in as well.
        inputListener.add ((ITLabelledTextField)
                           storageLocations.namedChild ("etc", true));
        inputListener.add ((ITLabelledTextField)
                           storageLocations.namedChild ("var", true));
    }
}
