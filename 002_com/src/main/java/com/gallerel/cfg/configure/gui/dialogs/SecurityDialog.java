package com.gallerel.cfg.configure.gui.dialogs;

import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.common.gui.components.ITPanel;
import com.gallerel.common.gui.dialogs.ITDialog;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JCheckBox;

/**
 * Dialog used to control the domain's security. 
 */
public class SecurityDialog extends ITDialog
{    
    private CfgDocument document;
    
    private JCheckBox authenticated;

    /**
     * Constructs a SecurityDialog.
     * 
     * @param doc the document.
     * @param parent the parent frame.
     */
    public SecurityDialog(CfgDocument doc, Frame parent)
    {
        // The second and third arguments are passed straight to ITDialog.
        super(parent, "security", 3);
        document = doc;
        createControls();
        initControls();
    }
    
    /** 
     * Update the document. 
     */
    public void updateDocument()
    {
        // re-authenticate all services if the setting changed
        if (document.getDomainDefaults().isAuthenticated() != authenticated.isSelected())
        {
            // The default is stored before the services are re-authenticated. Nothing is done when
            // the check box is left unchanged, so pressing OK without a change does not touch any
            // service.
            document.getDomainDefaults().setAuthenticated(authenticated.isSelected());
            document.getValidator().
                authenticateAllServices(authenticated.isSelected());
        }
    }
    
    /**
     * Create the dialog box.
     */
    private void createControls()
    {
        // get the main panel of the dialog
        ITPanel main = mainPanel();
        main.setLayout(new BorderLayout());

        authenticated = main.createCheckBox("authenticated");
        main.add(authenticated, BorderLayout.CENTER);
    }
    
    /**
     * Initialize the dialog box.
     */
    private void initControls()
    {
        authenticated.setSelected(document.getDomainDefaults().isAuthenticated());
    }
}
