package com.gallerel.cfg.tools.gui.dialogs;

import com.gallerel.cfg.tools.common.DefaultsBase;
import com.gallerel.cfg.tools.common.Messages;
import com.gallerel.cfg.tools.gui.ConfigureWizard;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog for the management service's advanced settings
 * (configuration files directory).
 *
 */
public class ManagementAdvancedDialog extends AbstractCfgDialog{
    /**
     * Holds the location passed in; edit_ok copies the text field into it, so show returns
     * the edited value on OK.
     */
    private String m_conf_files;
    private boolean ok;
    private JTextField conf_files_location_entry = new JTextField();
    
    private ManagementAdvancedDialog(ConfigureWizard parent, String conf_files){
        super(parent);

        m_conf_files = conf_files;
	
        JPanel managementPanel = new JPanel();
                
        setTitle(gd.getServiceName(DefaultsBase.getManagementId()));
        gbHelper.setLayout(managementPanel, Messages.get("ADV_SETTINGS"));
        JLabel integratelbl = new JLabel(Messages.get("TIV_CONF_DIR") +":");
        Insets mins = new Insets(10, 10, 10, 10); 
	
	conf_files_location_entry = new JTextField(m_conf_files,25);

	gbHelper.addControlToPanel(managementPanel, integratelbl,           1, 1,       0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,mins,0,0);
        gbHelper.addControlToPanel(managementPanel, conf_files_location_entry,1, 1, 0.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,mins,0,0);
	
        gbHelper.addControlToPanel(mainPanel, managementPanel, 4, 0,0.0,0.0);

        addOkCancelControls(false);
        getContentPane().add(mainPanel);
        pack();
        center();
    }
    
    /**
     * Stores the edited location and marks the dialog accepted; show reads ok after setVisible returns.
     */
    protected void edit_ok(){
        m_conf_files = conf_files_location_entry.getText();
        ok = true;
        setVisible(false);
    }
    
    /**
     * Returns null when the dialog is cancelled, so callers can tell cancel from an unchanged
     * value.
     */
    public static String show(ConfigureWizard parent, String conf_files){
        ManagementAdvancedDialog dialog = new ManagementAdvancedDialog(parent,conf_files);
        dialog.setVisible(true);
        if(dialog.ok)
            return dialog.m_conf_files;
        return null;
    }
}
