/*
 * A wizard step that asks which protocol level to use (insecure, secure or semi-secure) and
 * whether FPS and IS2 are used, reading from and writing to the shared ConfigurationSettings
 * instance. updateDisplay copies stored values into the radios and check boxes, and
 * updateFromDisplay writes the user's choices back to the defaults, security, FPS and per-service
 * settings. Every radio and check box action runs enableControls, so which controls are enabled is
 * always worked out from the current selections. While IS2 is checked, semi-secure replaces
 * insecure, FPS is disabled and cleared, and the core-services box becomes editable.
 */
package com.gallerel.cfg.tools.gui.panels;

import com.gallerel.cfg.tools.common.ConfigurationSettings;
import com.gallerel.cfg.tools.common.ConfigurationSettingsException;
import com.gallerel.cfg.tools.common.DefaultsBase;
import com.gallerel.cfg.tools.common.Messages;
import com.gallerel.cfg.tools.common.ServiceSettings;
import com.gallerel.cfg.tools.common.ServicesDefaults;
import com.gallerel.cfg.tools.gui.ConfigureWizard;
import com.gallerel.cfg.tools.gui.dialogs.FPSAdvancedDialog;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class SecurityWizPanel extends AbstractCfgPanel {
    private JLabel jLabel1; 
    private JLabel jLabel2; 
    private JLabel jLabel3; 

    /**
     * Makes the three protocol radios mutually exclusive, so updateFromDisplay can read them as a
     * single choice.
     */
    private ButtonGroup bgProtocols;
    private JRadioButton rbInsecure;
    private JRadioButton rbSecure;
    private JRadioButton rbSemiSecure;
    private JCheckBox cbFPS;
    private JCheckBox cbIS2;

    /**
     * Editable only while cbIS2 is checked, and its value is saved only when IS2 is checked too.
     */
    private JCheckBox cbIS2EnableCoreServices;

    private JButton bIS2_config;
    private JButton bFPS_config;

    //class to handle actions from the radios and check boxes
    private SecurityPanelListener securityPanelListener; 

    /**
     * The listener must exist before jbInit, which registers it on each radio and check box;
     * failures during setup are printed and not rethrown.
     */
    public SecurityWizPanel(ConfigureWizard theParent, int theStep, String theTitle){
        super(theParent, theStep, theTitle);
        securityPanelListener=new SecurityPanelListener();
        try {
            jbInit();
            enableControls();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        ConfigurationSettings settings=ConfigurationSettings.getConfigurationSettings();

        jLabel1=new JLabel(Messages.get("SECP_SECURITY"));
        setFont(jLabel1, fDialog_1_12);

        jLabel2=new JLabel(Messages.get("SECP_Q1"));
        rbInsecure=new JRadioButton(Messages.get("SECP_RB1"));
        rbSecure=new JRadioButton(Messages.get("SECP_RB2"));
        rbSemiSecure=new JRadioButton(Messages.get("SECP_RB3"));
        bgProtocols=new ButtonGroup();
        bgProtocols.add(rbInsecure);
        bgProtocols.add(rbSecure);
        bgProtocols.add(rbSemiSecure);

        jLabel3=new JLabel(Messages.get("SECP_Q2"));
        cbFPS=new JCheckBox(Messages.get("SECP_CB1"));
        cbFPS.setMnemonic('F');

        cbIS2=new JCheckBox(Messages.get("SECP_CB2"));
        cbIS2.setMnemonic('I');

        cbIS2EnableCoreServices = new JCheckBox(Messages.get("IS2_CORE_SERV"));
        cbIS2EnableCoreServices.setMnemonic('E');
        // Starts disabled; the enableControls call in the constructor then sets its enabled state
        // from cbIS2.
        cbIS2EnableCoreServices.setSelected(settings.getIS2CoreServicesEnabled());
        cbIS2EnableCoreServices.setEnabled(false);

        //listeners for the check boxes
        cbFPS.addActionListener(securityPanelListener);
        // Because every action just re-runs enableControls, the enabled state depends only on
        // current selections, not on which control fired.
        cbIS2.addActionListener(securityPanelListener);
        cbIS2EnableCoreServices.addActionListener(securityPanelListener);
        //need listeners for the radio labels 
        rbInsecure.addActionListener(securityPanelListener);
        rbSecure.addActionListener(securityPanelListener);
        rbSemiSecure.addActionListener(securityPanelListener);

        bFPS_config = new JButton(Messages.get("SECP_B2"));
        bFPS_config.setMnemonic('C');
        // Edits the stored FPS proxy groups right away, separately from the Next/save path through
        // updateFromDisplay.
        bFPS_config.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                ConfigurationSettings settings=ConfigurationSettings.getConfigurationSettings();
                setFPSGroups(settings.getFPSProxyGroup());
            }
        });

        // The 20-pixel top gap separates the second question from the protocol radios above it.
        Insets is_20_0_0_0=new Insets(20,0,0,0);

        JPanel sidePanel=new JPanel();

        gbHelper.setLayout(sidePanel, false);

        gbHelper.addControlToPanel(sidePanel, jLabel2,     1, GridBagConstraints.REMAINDER,  0.0, 0.0);

        // 10 pixels above and 20 on the left indent each option under its question label.
        Insets is_10_20_0_0=new Insets(10,20,0,0);

        gbHelper.addControlToPanel(sidePanel, rbInsecure,     1, GridBagConstraints.REMAINDER,  0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, is_10_20_0_0, 0, 0);//
        gbHelper.addControlToPanel(sidePanel, rbSecure,     1, GridBagConstraints.REMAINDER,  0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, is_10_20_0_0, 0, 0);//
        gbHelper.addControlToPanel(sidePanel, rbSemiSecure,     1, GridBagConstraints.REMAINDER,  0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, is_10_20_0_0, 0, 0);//

        gbHelper.addControlToPanel(sidePanel, jLabel3,     1, GridBagConstraints.REMAINDER,  0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, is_20_0_0_0, 0, 0);
        // cbFPS spans two cells without ending the row, so bFPS_config sits beside it and closes
        // the row with REMAINDER.
        gbHelper.addControlToPanel(sidePanel, cbFPS,                   1,       2,  0.0,        0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, is_10_20_0_0, 0, 0);
        gbHelper.addControlToPanel(sidePanel, bFPS_config,   1, GridBagConstraints.REMAINDER, 0.0,        0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, is_10_20_0_0, 0, 0);
        gbHelper.addControlToPanel(sidePanel, cbIS2,     1, GridBagConstraints.REMAINDER,  0.0,        0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, is_10_20_0_0, 0, 0);
        gbHelper.addControlToPanel(sidePanel, cbIS2EnableCoreServices,     1, GridBagConstraints.REMAINDER,  0.0,        0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, is_10_20_0_0, 0, 0);

        //
        // add the side panel to this panel
        //

        Insets is_0_0_0_0=new Insets(0,0,0,0);
        // Zero weights and no fill keep the side panel at its preferred size, pinned to the
        // top-left.
        gbHelper.addControlToPanel(this, sidePanel,       1, GridBagConstraints.REMAINDER,  0.0,        0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, is_0_0_0_0, 0, 0);
    }

    /**
     * A null result means the dialog was cancelled and nothing is stored. If the settings reject
     * the groups, the error is shown and the dialog reopens with the rejected groups for
     * correction, repeating until they are accepted or the user cancels.
     */
    private void setFPSGroups(int[] theGroups){
        ConfigurationSettings settings=ConfigurationSettings.getConfigurationSettings();

        int[] newGroups=FPSAdvancedDialog.show(parent, theGroups);
        if (newGroups!=null){
            try {
                settings.setFPSProxyGroup(newGroups);
            } catch (ConfigurationSettingsException e){
                JOptionPane.showMessageDialog(parent, e.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
                setFPSGroups(newGroups);
            }
        }
    }

    public void updateDisplay(){
        ConfigurationSettings  settings=ConfigurationSettings.getConfigurationSettings();
        ServiceSettings     defServices=settings.getServiceSettings(DefaultsBase.getDefaultsId());
        ServiceSettings isecurityServices=settings.getServiceSettings(DefaultsBase.getSecurityId());
        // Maps the two stored flags to one radio: IIOP only selects insecure, TLS only selects
        // secure, and both select semi-secure.
        rbInsecure.setSelected(defServices.getAllowIIOP() && !defServices.getAllowTLS());
        rbSecure.setSelected(!defServices.getAllowIIOP() && defServices.getAllowTLS());
        rbSemiSecure.setSelected(defServices.getAllowIIOP() && defServices.getAllowTLS());
    //initialize
        cbFPS.setSelected(defServices.getFPS());

    //set the checkbox status for IS2.
        cbIS2.setSelected(isecurityServices.getIsDeployed());
    
        cbIS2EnableCoreServices.setSelected(settings.getIS2CoreServicesEnabled());

        // Runs last so loaded values are reconciled; for example, IS2 deployed with IIOP-only
        // flags ends up showing semi-secure.
        enableControls();
    }

    public boolean updateFromDisplay(){
        ConfigurationSettings settings=ConfigurationSettings.getConfigurationSettings();

        ServiceSettings       defSettings=settings.getServiceSettings(DefaultsBase.getDefaultsId());
        ServiceSettings       fpsSettings=settings.getServiceSettings(DefaultsBase.getFPSId());
        ServiceSettings secuFabricSettings=settings.getServiceSettings(DefaultsBase.getSecurityId());

        ServicesDefaults serviceDefaults=ServicesDefaults.getServicesDefaults();

        String[] list=serviceDefaults.getServiceKeys();

        // Both flags start true and each radio clears one: insecure gives tls=false, iiop=true;
        // secure gives iiop=false, tls=true; semi-secure leaves both true.
        boolean tls=true;
        boolean iiop=true;
        boolean fps=cbFPS.isSelected();
        boolean secuFab=cbIS2.isSelected();

        if(rbInsecure.isSelected()!=false )
        {
            tls=false;
        }
        else
        {tls=true;}

        if(rbSecure.isSelected()!=false )
        {
            iiop=false;
        }
        else
        {iiop=true;}

        defSettings.setAllowIIOP(iiop);
        defSettings.setAllowTLS(tls);
        defSettings.setFPS(fps);
        secuFabricSettings.setIsDeployed(secuFab);
        // Core services are stored as enabled only if IS2 is also checked; with IS2 off and the
        // box checked, false is stored.
        settings.setIS2CoreServicesEnabled(secuFab && cbIS2EnableCoreServices.isSelected());

        settings.setInsecureSecureCommunicationForServices(iiop, tls);
        // FPS is copied only to services whose defaults report FPS as available; the other
        // services keep their FPS value.
        for (int i=0; i<list.length; i++){
            ServiceSettings oneSettings=settings.getServiceSettings(list[i]);
            if (serviceDefaults.isFPSAvailable(list[i])){
                oneSettings.setFPS(fps);
            }
        }
        // The FPS service itself is deployed exactly when the FPS box is checked.
        fpsSettings.setIsDeployed(fps);

        // The panel never vetoes leaving the step; it always reports success.
        return true;
    }

    /**
     * Only the insecure radio is toggled; secure and semi-secure stay selectable at all times.
     */
    private void enableTLSControls(boolean theSelection){
        rbInsecure.setEnabled(theSelection);
        rbInsecure.repaint(100);
    }

    /**
     * When theSelection is false the box is unchecked as well as disabled, so FPS cannot stay on
     * while hidden from editing; the config button then follows the resulting checked state.
     */
    private void enableFPSControls(boolean theSelection){

        // Enabled only when FPS is available for the defaults id and the caller allows it.
        cbFPS.setEnabled(sd.isFPSAvailable(DefaultsBase.getDefaultsId()) && theSelection);
        cbFPS.setSelected(cbFPS.isSelected() && theSelection);
        bFPS_config.setEnabled(cbFPS.isSelected());

        cbFPS.repaint(100);
        bFPS_config.repaint(100);
    }


    private void enableControls(){
        ConfigurationSettings sets=ConfigurationSettings.getConfigurationSettings();

        // IS2 can be toggled only when the security service is available.
        cbIS2.setEnabled(sd.isServiceAvailable(DefaultsBase.getSecurityId()));
        cbIS2.repaint(100);
    
        boolean sec=cbIS2.isSelected();
        if(sec && rbInsecure.isSelected())
        {
            // set to semi-secure if IS2 is enabled and
            // Insecure level of service is selected. 
            rbSemiSecure.setSelected(true);
        }

        // enable/disable FPS which should be enabled only [1] if IS2 
        // is disabled and [2] if "insecure" is selected 
        boolean insec = rbInsecure.isSelected();
        // Reads insec after the semi-secure switch above, so with IS2 checked insec is already
        // false and FPS is switched off.
        enableFPSControls(!sec && insec);

        // similar rule applies to TLS - it should be enabled only if
        // IS2 is disabled
        enableTLSControls(!sec);
        
        // "enable core services" should be enabled only if IS2 is enabled
        cbIS2EnableCoreServices.setEnabled(sec);
        // repaint(100) asks Swing to repaint within 100 ms so the new enabled state shows at once.
        cbIS2EnableCoreServices.repaint(100);
    
    }

    /**
     * Shared by all the radios and check boxes; it ignores the event source and simply re-runs
     * enableControls.
     */
    class SecurityPanelListener implements ActionListener {
        public void actionPerformed(ActionEvent e){
            enableControls();
        }
    }
}
