/*
 * Shows a SettingsPanel for one service and applies its edits to the shared ConfigurationSettings
 * when the user accepts. The IS2 core-services flag and the FPS proxy group are copied from the
 * settings into fields when the dialog is built. The advanced dialogs edit these copies, and
 * edit_ok writes them back only after the panel accepts its own values. On success, the panel that
 * opened the dialog is refreshed.
 */
package com.gallerel.cfg.tools.gui.dialogs;

import com.gallerel.cfg.tools.common.ConfigurationSettings;
import com.gallerel.cfg.tools.common.ConfigurationSettingsException;
import com.gallerel.cfg.tools.common.DefaultsBase;
import com.gallerel.cfg.tools.common.Messages;
import com.gallerel.cfg.tools.common.ServiceSettings;
import com.gallerel.cfg.tools.common.SystemBase;
import com.gallerel.cfg.tools.gui.ConfigureWizard;
import com.gallerel.cfg.tools.gui.panels.AbstractCfgPanel;
import com.gallerel.cfg.tools.gui.panels.SettingsPanel;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Dialog housing the <code>SettingsPanel</code>
 *
 */
public class SettingsDialog extends AbstractCfgDialog{
    private SettingsPanel pane;
    private AbstractCfgPanel mp;
    private String service;
    private ServiceSettings ss;
    /**
     * Working copies: IS2Advanced and the FPS dialog change these, not the settings, until edit_ok
     * runs.
     */
    private boolean is2EnableCoreServices;
    private int[] fps_proxy_group;
    private ConfigurationSettings cs = ConfigurationSettings.getConfigurationSettings();
    private String title;
    
    public SettingsDialog(ConfigureWizard parent, AbstractCfgPanel mp, String service){
        super(parent);
        ss = cs.getServiceSettings(service);
        pane  = new SettingsPanel(parent, service);
        // Loads the service's current values into the panel before the dialog is laid out.
        pane.updateDisplay();
        this.mp = mp;
        this.service = service;
        title = Messages.get("P1_SETTINGS",gd.getServiceName(service));
        setTitle(title);
        populateGUI();
        getContentPane().add(mainPanel);
        pack();
        is2EnableCoreServices = cs.getIS2CoreServicesEnabled();
        fps_proxy_group = cs.getFPSProxyGroup();
        center();
    }
    
    private void populateGUI(){
        gbHelper.addControlToPanel(mainPanel, pane, 1, 0);
        addOkCancel();
    }
    
    private void addOkCancel(){
        // For a service whose settings are defaults, no Advanced button is added and the OK button
        // is relabelled Apply.
        AbstractButton okButton = addOkCancelControls(!ss.isDefaults());
        if(!ss.isDefaults()){
            Insets mins = new Insets(5,5,5,5);
            gbHelper.addMidBlanks(mainPanel, 1);
            AbstractButton advanced = new JButton(Messages.get("ADVANCED"));
            advanced.setEnabled(false);
            gbHelper.addControlToPanel(mainPanel, advanced, 1, 0, 0.0, 0.0, GridBagConstraints.SOUTHEAST, GridBagConstraints.HORIZONTAL, mins, 0, 0);
            // Advanced starts disabled. It is enabled only for the security service when the
            // keytools-ssl directory exists, or for the FPS service, and each case attaches its
            // own listener.
            if(showIS2AdvancedDialog()){
                advanced.setEnabled(true);
                advanced.addActionListener(new ActionListener(){
                    public void actionPerformed(ActionEvent e){
                        new IS2Advanced(SettingsDialog.this, parent).setVisible(true);
                    }
                });
            }
            if(showFPSAdvancedDialog()){
                advanced.setEnabled(true);
                advanced.addActionListener(new ActionListener(){
                    public void actionPerformed(ActionEvent e){
                        showFPSProxyGroupDialog();
                    }
                });
            }
        }else{
            okButton.setText(Messages.get("APPLY"));
        }
    }
    
    private void showChooseTivoliIntegrationDialog(){
        String conf_files_location = "";
        
        conf_files_location = SystemBase.getConfigDomainsDir()+cs.getDomainName();
        
        
        
        ManagementAdvancedDialog.show(parent,conf_files_location);
    }
    
    private void showFPSProxyGroupDialog(){
        // A null result from the dialog keeps the previous group.
        int[] newGroup = FPSAdvancedDialog.show(parent, fps_proxy_group);
        if(newGroup !=null)
            fps_proxy_group = newGroup;
    }
    
    private boolean isSSLInstalled(){
	// Looks for lib/baltimore/keytools-ssl under the product directory; only its presence as a
	// directory counts.
	String sslPath = (SystemBase.getProductDir() + 
			  File.separator    + "lib" + File.separator + 
			  "baltimore" + File.separator + "keytools-ssl");
	File sslDir = new File(sslPath);

	return sslDir.isDirectory();
    }

    private boolean showIS2AdvancedDialog(){
	if(isSSLInstalled()) {
	    return service.equals(DefaultsBase.getSecurityId());
	}
	else {
	    return false;
	}
    }

    
    private boolean showFPSAdvancedDialog(){
        return service.equals(DefaultsBase.getFPSId());
    }

    
    private boolean showManagementAdvancedDialog(){
        return service.equals(DefaultsBase.getManagementId());
    }

    
    public static void open(ConfigureWizard parent, AbstractCfgPanel mp, String service){
        SettingsDialog dialog = new SettingsDialog(parent, mp, service);
        dialog.setVisible(true);
    }
    
    protected void edit_ok(){
        // If the panel rejects its fields, the dialog stays open and neither advanced value is
        // written.
        if(!pane.updateFromDisplay())
            return;
        if(showIS2AdvancedDialog())
            cs.setIS2CoreServicesEnabled(is2EnableCoreServices);
        if(showFPSAdvancedDialog()){
            // If the group is rejected, the message is shown, the group dialog reopens for
            // correction and this dialog stays open. By then the IS2 flag, where it applies, has
            // already been written.
            try{
                cs.setFPSProxyGroup(fps_proxy_group);
            }catch(ConfigurationSettingsException cse){
                JOptionPane.showMessageDialog(parent, cse.getMessage(), title, JOptionPane.ERROR_MESSAGE);
                showFPSProxyGroupDialog();
                return;
            }
        }
        // Refreshes the panel that opened this dialog so that it shows the applied settings.
        mp.updateDisplay();
        setVisible(false);
    }
    
    /**
     * Static, so it reaches the outer dialog only through the settingsDialog reference passed in.
     */
    static class IS2Advanced extends AbstractCfgDialog{
        private JCheckBox cbIS2EnableCoreServices;
        private final SettingsDialog settingsDialog;
        IS2Advanced(SettingsDialog settingsDialog, ConfigureWizard parent){
            super(parent);
            this.settingsDialog = settingsDialog;
            JPanel tmpPanel = new JPanel();
            cbIS2EnableCoreServices = new JCheckBox(Messages.get("IS2_CORE_SERV"));
            // Starts from the outer dialog's working copy, so reopening it shows the last choice
            // accepted here even before the outer OK.
            cbIS2EnableCoreServices.setSelected(settingsDialog.is2EnableCoreServices);
            setTitle(gd.getServiceName(settingsDialog.service));
            gbHelper.setLayout(tmpPanel, Messages.get("ADV_SETTINGS"));
            gbHelper.addControlToPanel(tmpPanel, cbIS2EnableCoreServices, 1, 1, 0.0, 0.0);
            gbHelper.addControlToPanel(mainPanel, tmpPanel, 4, 0, 0.0, 0.0);
            addOkCancelControls(false);
            getContentPane().add(mainPanel);
            pack();
            center();
        }
        
        protected void edit_ok(){
            // Writes only the outer dialog's working copy; the settings change when the outer
            // dialog's edit_ok runs.
            settingsDialog.is2EnableCoreServices = cbIS2EnableCoreServices.isSelected();
            setVisible(false);
        }
        
	
    }
}
