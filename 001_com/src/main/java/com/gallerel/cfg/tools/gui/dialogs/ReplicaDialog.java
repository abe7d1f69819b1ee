/*
 * Collects a domain name and storage directory settings before deployment. The constructor builds
 * the form from the shared ConfigurationSettings, and StorageLocationHelper adds the directory
 * panel. edit_ok checks both parts before writing the domain name back, and show returns true only
 * when edit_ok accepted the input.
 */
package com.gallerel.cfg.tools.gui.dialogs;

import com.gallerel.cfg.tools.common.ConfigurationSettings;
import com.gallerel.cfg.tools.common.ConfigurationSettingsException;
import com.gallerel.cfg.tools.common.DefaultsBase;
import com.gallerel.cfg.tools.common.Messages;
import com.gallerel.cfg.tools.common.ServiceSettings;
import com.gallerel.cfg.tools.gui.ConfigureWizard;
import com.gallerel.cfg.tools.gui.panels.AbstractCfgPanel;
import com.gallerel.cfg.tools.gui.panels.StorageLocationHelper;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Gets the domain name and storage location details for deployment.
 *
 */
public class ReplicaDialog extends AbstractCfgDialog{
    private boolean ok;
    private JTextField tfdomain_name;
    private StorageLocationHelper slh;
    
    private ReplicaDialog(ConfigureWizard parent){
        super(parent);
        setTitle(Messages.get("DEPLOY"));
        ok = false;
        // Created before init, because init adds this helper's directory panel to mainPanel.
        slh=new StorageLocationHelper(parent,true,true,true);
        try{
            init();
        }catch(ConfigurationSettingsException cse){}
        addOkCancelControls(false);
        getContentPane().add(mainPanel);
        pack();
        center();
    }
    
    private void init() throws ConfigurationSettingsException{
        JPanel panel = new JPanel();
        gbHelper.setLayout(panel, Messages.get("CONFIG_DETAILS"));
        
        ConfigurationSettings cs = ConfigurationSettings.getConfigurationSettings();
        ServiceSettings ss = cs.getServiceSettings(DefaultsBase.getCFRId());
        
        Insets mins = new Insets(10, 10, 10, 10);
        Insets uins = new Insets(0, 10, 10, 10);
        
        
        JLabel lbl_domain_name = new JLabel(Messages.get("DOMAIN_NAME") + ":");
        gbHelper.addControlToPanel(panel, lbl_domain_name,           1, 1,       0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, mins,0,0);
        tfdomain_name = new JTextField(cs.getDomainName(),15);
        // Sets the location domain name from the current domain name as soon as the dialog is
        // built, before the user confirms or edits anything.
        cs.setLocationDomainName(gd.getDefaultLocationDomainName(cs.getDomainName()));
        gbHelper.addControlToPanel(panel, tfdomain_name,           1, 0,       0.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, mins,0,0);
        
        // For a service that is already deployed, the host is shown for reference only, in a
        // disabled field.
        if(ss.getIsDeployed()){
            JLabel lbl_host = new JLabel(Messages.get("SP_MHOST") + ":");
            gbHelper.addControlToPanel(panel, lbl_host,           1, 1,       0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, uins,0,0);
            JTextField tfHost = new JTextField(ss.getHost(),15);
            gbHelper.addControlToPanel(panel, tfHost,           1, 0,       0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, uins,0,0);
            tfHost.setEnabled(false);
        }
        
        gbHelper.addControlToPanel(mainPanel, panel, 4, 0,0.0,0.0);
	
	slh.addDirectoriesPanel(mainPanel,gbHelper);
    }
    
    private void error(String title, String msg, JTextField tf){
        JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
        tf.requestFocus();
    }
    
    protected void edit_ok(){
        ConfigurationSettings cs = ConfigurationSettings.getConfigurationSettings();
        String domain_name = tfdomain_name.getText().trim();
        // An invalid domain name keeps the dialog open with focus on the field. Nothing is written
        // to the settings until both checks pass.
        if(!AbstractCfgPanel.domainNameOK(this, domain_name, true,true)){
            tfdomain_name.requestFocus();
            return;
        }
	// If the directory fields are rejected, the dialog also stays open and ok stays false.
	if(!slh.updateFromDisplay())
	    { return; }
        cs.setDomainName(domain_name);
        ok = true;
        setVisible(false);
    }
    
    public static boolean show(ConfigureWizard parent){
        ReplicaDialog dialog = new ReplicaDialog(parent);
        dialog.setVisible(true);
        // ok is set only by a successful edit_ok, so any other way of closing yields false.
        return dialog.ok;
    }
    
}
