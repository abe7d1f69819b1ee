package com.gallerel.cfg.tools.gui.panels;

import com.gallerel.cfg.tools.common.ConfigurationSettings;
import com.gallerel.cfg.tools.common.DefaultsBase;
import com.gallerel.cfg.tools.common.Messages;
import com.gallerel.cfg.tools.common.ServiceSettings;
import com.gallerel.cfg.tools.common.ServicesDefaults;
import com.gallerel.cfg.tools.common.SystemBase;
import com.gallerel.cfg.tools.gui.ConfigureWizard;
import com.gallerel.cfg.tools.gui.dialogs.CustomComponentsDialog;
import com.gallerel.cfg.tools.gui.dialogs.SettingsDialog;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
Main panel with "deploy" check boxes.
The panel contains:
    Checkboxes and Edit buttons.  The Edit buttons bring up
      the Service's Dialog for configuration settings.
    A Clear All button, which un-tags all deploy checkboxes.
    A Check All button, which tags all checkboxes.
*/
public class MainCfgPanel extends AbstractCfgPanel {

    /** Constructor */
    public MainCfgPanel(ConfigureWizard parent, 
                int tabIndex, 
                String tabName, 
                boolean simple) {
        super(parent, tabIndex, tabName);
        init(simple, false);
    }

    /** constructor for non-gui children */
    protected MainCfgPanel(ConfigureWizard parent, 
                   int tabIndex, 
                   String tabName, 
                   boolean simple,
                   boolean isTransparentWrapperForGUI) {
        super(parent, tabIndex, tabName);
        init(simple, isTransparentWrapperForGUI);
    }

    //keys are service ids and deploy checkboxes
    private HashMap cbDeploys;
    private HashMap editDeploys;
    private JButton fileSettings;
    private JButton cfrSettings;

    private String[] services;
    private String[] components;
    //global variable for flagging unlicensed services
    private boolean all_services_licensed = true;

    //label for warning user about unlicensed services
    private JLabel lic_warn;

    //whether or not this has only the simple version of options
    private boolean simple;

    //initialize the object
    private void init(boolean simple, boolean isTransparentWrapperForGUI) {
        this.simple = simple;
        
        cbDeploys = new HashMap();
        editDeploys = new HashMap();
        sd = ServicesDefaults.getServicesDefaults();
        services = sd.getServiceKeys();  
        components = sd.getComponentKeys();    
        lic_warn = new JLabel("");
        
        // A transparent wrapper reads the keys but adds no controls, so cbDeploys stays empty for
        // it.
        if (! isTransparentWrapperForGUI) {
            addControls();

            addClearAllButton();
            addCheckAllButton();

            //add a label about unlicensed services
            Insets insets = new Insets(10, 10, 0, 0);
            gbHelper.addControlToPanel(this, lic_warn, 1, 0, 0.0, 0.0,
                                       GridBagConstraints.SOUTHWEST,
                                       GridBagConstraints.HORIZONTAL,
                                       insets, 0, 0);
        }
    }

    protected void addControls() {
        addServiceTable();
    }

    /** true if service [key] should have an edit button */
    private boolean serviceHasEditButton(String key) {
        if (simple == true) {
            return false;
        }
        else if (sd.isServiceSilent(key)) {
            return false;
        }
        return true;
    }

    /** add check boxes and edit buttons for services */
    private void addServiceTable() {
        ConfigurationSettings.getConfigurationSettings();
        int num_columns = 2;
        JPanel columns[] = new JPanel[num_columns];

        int num_items = services.length + components.length;
        if (SystemBase.getCustomComponentsDir() != null) {
            num_items += 1;
        }

        // With 11 items (say 7 services, 3 components and the custom entry) this gives 5. The
        // remainder is detected below and the count is rounded up to 6.
        int num_per_column = num_items / num_columns;
        boolean even = false;
        if (num_per_column * num_columns == num_items) {
            even = true;
        }

        // Group panels are created before any checkbox exists. addServiceCheckBox and
        // addServiceEditButton fill them, and the panels are only placed into a column afterwards.
        HashMap group_panels = createGroupPanels();

        // set up main sub-panels
        if (! even) {
            // Round up so the columns together hold every item. For 11 items this gives 6 per
            // column, 12 slots in all.
            num_per_column++;
        }
        for (int i = 0; i < num_columns; i++) {
            columns[i] = new JPanel();
            gbHelper.setLayout(columns[i]);
        }

        addServicesPanels(group_panels, columns, num_columns);

        // make the components panel
        addComponentsPanel(columns[num_columns - 1]);

        // put the main sub-panels in side by side
        int y = num_per_column;
        int x = 3;
        JPanel left_right_panel = new JPanel();
        gbHelper.setLayout(left_right_panel);

        // Every column except the last is placed with x = 3. The last uses x = 0, and when the
        // item count is uneven its y is one less, since that column holds the missing slot.
        for (int i = 0; i < num_columns; i++) {
            if (i == (num_columns - 1)) {
                x = 0;
                if (! even) {
                   y--;
                }
            }
            gbHelper.addControlToPanel(left_right_panel, columns[i], y, x, 1.0, 1.0);
        }
        gbHelper.addControlToPanel(this, left_right_panel, y, x, 1.0, 1.0);

        //add empty horizontal strut for lacuna
        if (! even) {
            JLabel empty_label = new JLabel("");
            // This is the number of empty slots left by rounding up. For 11 items in 2 columns of
            // 6 it is 12 - 11 = 1, so the strut fills one row.
            int lacuna_size = (num_per_column * num_columns) - num_items;
            gbHelper.addControlToPanel(this, empty_label, lacuna_size, 0, 1.0, 0.0);
        }
    }

    /** make panels for service groups */
    private HashMap createGroupPanels() {
        String[] groups = gd.getServiceGroups();
        HashMap panel_map = new HashMap();
        JPanel panel;

        for (int i = 0; i < groups.length; i++) {
            panel = new JPanel();
            gbHelper.setLayout(panel, gd.getGroupName(groups[i]));
            panel_map.put(groups[i], panel);
        }
        return panel_map;
    }

    /* add a checkbox to panel */
    private void addServiceCheckBox(JPanel p, String key) {
        ServiceSettings settings = ConfigurationSettings.getConfigurationSettings().getServiceSettings(key);

        // checkbox
        JCheckBox cbDeploy = new JCheckBox(gd.getServiceName(key), settings.getIsDeployed());
        cbDeploy.setToolTipText(gd.getServiceDescription(key));

        // add checkbox to global hashmap
        cbDeploys.put(key, cbDeploy);
        cbDeploy.setActionCommand(key);
        cbDeploy.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {    
                toggleDeploy((JCheckBox) e.getSource(), true);
            }
        });

        // attach bundles which need edit buttons
        int x = 0;
        // When an edit button follows, the checkbox is added with 2 instead of 0 for that layout
        // argument, so the two controls share a row.
        if (serviceHasEditButton(key)) {
            x = 2;
        }
        gbHelper.addControlToPanel(p, cbDeploy, 1, x, 1.0, 1.0);
    }

    /** add edit button for service [key] to "panel" */
    private void addServiceEditButton(JPanel p, String key) {
        // create button and put it in the hash map
        JButton btnEdit = new JButton(Messages.get("EDIT"));
        editDeploys.put(key, btnEdit);

        btnEdit.setActionCommand(key);
        btnEdit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {    
                onEdit(((JButton) e.getSource()).getActionCommand());
            }
        });
        gbHelper.addControlToPanel(p, btnEdit, 1, 0, 0.0, 0.0);
    }

    /** populate panels with service check boxes */
    private void addServicesPanels(HashMap group_panels, JPanel[] columns, int num_columns) {
        for (int i = 0; i < services.length; i++) {
            JPanel panel = (JPanel) group_panels.get(gd.getServiceGroup(services[i]));
            addServiceCheckBox(panel, services[i]);
            if (serviceHasEditButton(services[i])) {
                addServiceEditButton(panel, services[i]);
            }
        }

        //can not display if no children in group
        String[] groups = gd.getServiceGroups();
        for (int i = 0; i < groups.length; i++) {
            JPanel panel = (JPanel) group_panels.get(groups[i]);
            // A group with no services has no children and would render as an empty titled box, so
            // it is left out.
            if (panel.getComponentCount() > 0) {
                // Groups are dealt to columns by their index in getServiceGroups, not by how many
                // are shown. An empty group is skipped but still uses up its index, so the next
                // group lands in the following column.
                gbHelper.addControlToPanel(columns[i % num_columns], panel, 1, 0, 0.0, 1.0);
            }
        }
    }

    /** add components panel */
    private void addComponentsPanel(JPanel columnPanel) {
        JPanel components_panel = new JPanel();
        gbHelper.setLayout(components_panel, Messages.get("MCP_PL1"));
        for (int i = 0; i < components.length; i++) {
            addComponentCheckBox(components_panel, components[i]);
        }
        addCustomComponentControls(components_panel);
        gbHelper.addControlToPanel(columnPanel, components_panel, 1, 0, 1.0, 1.0);
    }

    /** add controls to manage user-defined components */
    private void addCustomComponentControls(JPanel components_panel) {
        // If the custom components dir isn't specified, we don't display the custom components checkbox
        if (SystemBase.getCustomComponentsDir() == null) {
            return;
        }
        // checkbox
        ConfigurationSettings config = ConfigurationSettings.getConfigurationSettings();
        String id = DefaultsBase.getCustomComponentsId();
        JCheckBox cbDeploy = new JCheckBox(gd.getComponentName(id), 
                                           config.customComponentsSelected());
        cbDeploy.setToolTipText(gd.getComponentDescription(id));

        // add checkbox to global hashmap
        cbDeploys.put(id, cbDeploy);
        // The custom components box can never be toggled directly. It changes only through the
        // Select dialog, via updateCustomComponentControls.
        cbDeploy.setEnabled(false);
        gbHelper.addControlToPanel(components_panel , cbDeploy, 1, 2, 1.0, 1.0);

        // create button and put it in the hash map
        JButton btnEdit = new JButton(Messages.get("SELECT"));
        editDeploys.put(id, btnEdit);

        btnEdit.setActionCommand(id);
        btnEdit.addActionListener(new ActionListener() {    
            public void actionPerformed(ActionEvent e) {    
                onCustomComponentSelect(((JButton) e.getSource()).getActionCommand());
            }
        });
        gbHelper.addControlToPanel(components_panel, btnEdit, 1, 0, 0.0, 0.0);
    }

    /** add  check box for deploying component to panel */
    private void addComponentCheckBox(JPanel components_panel, String key) {
        ConfigurationSettings config = ConfigurationSettings.getConfigurationSettings();
        JCheckBox cbDeploy = new JCheckBox(gd.getComponentName(key), 
                                           config.getIsComponentConfigured(key));
        cbDeploy.setToolTipText(gd.getComponentDescription(key));

        // add checkbox to global hashmap
        cbDeploys.put(key, cbDeploy);
        cbDeploy.setActionCommand(key);
        cbDeploy.addActionListener(new ActionListener() {    
            public void actionPerformed(ActionEvent e) {    
                toggleDeploy((JCheckBox) e.getSource(), true);
            }
        });
        gbHelper.addControlToPanel(components_panel, cbDeploy, 1, 0, 1.0, 1.0);
        // Enabling is decided once, when the box is created. updateDeployCheckBoxes changes only
        // its selection.
        cbDeploy.setEnabled(SystemBase.componentIsAvailable(key));
    }

    /** handle button press in custom components panel which spawns dialog */
    protected void onCustomComponentSelect(String key) {
        CustomComponentsDialog dialog = new CustomComponentsDialog(parent);
        dialog.show();
        // Controls are refreshed only when the dialog reports a changed selection.
        if (dialog.selectionChanged()) {
            updateCustomComponentControls();
        }
    }

    /** handle button edit press for non-component configuration dialogs */
    protected void onEdit(String key) {
        SettingsDialog.open(parent, this, key);
    }

    /** clear all check boxes */
    private void addClearAllButton() {
        ConfigurationSettings.getConfigurationSettings();
        JButton clear_btn = new JButton(Messages.get("MCP_B1"));
        clear_btn.addActionListener(new ActionListener() {    
                public void actionPerformed(ActionEvent e) {    
                    deployAll(false);
                }
            }
        );
        gbHelper.addControlToPanel(this, clear_btn, 1, 1);
    }

    /** deploy all but fps */
    private void addCheckAllButton() {
        JButton check_btn = new JButton(Messages.get("MCP_B2"));
        check_btn.addActionListener(new ActionListener() {    
                public void actionPerformed(ActionEvent e) {    
                    deployAll(true);
                }
            }
        );
        gbHelper.addControlToPanel(this, check_btn, 1, 1);
    }

    /** check or clear all boxes */
    private void deployAll(boolean deploy) {       
        ConfigurationSettings config = ConfigurationSettings.getConfigurationSettings();

        // With force set, nothing is propagated when the management box already has the requested
        // state. If the user cancels the question, no box is changed at all.
        if (! propagateEnableManagement(deploy, true)) {
            return;
        }
        
        for (int i = 0; i < services.length; i++) {
            JCheckBox cb = getDeployCheckBox(services[i]);
            // show all services (unless they've un-licensed) but not fps
            if (! cb.isEnabled() ||
                cb.isSelected() == deploy ||
                (services[i].equals(DefaultsBase.getFPSId()) && deploy)) {
                continue;
            }
            cb.setSelected(deploy);
            // The display refresh is suppressed here because updateDisplay runs once after the
            // loop. This also stops toggleDeploy from asking the management question a second
            // time.
            toggleDeploy(cb, false);
        }
        for (int i = 0; i < components.length; i++) {
            if (SystemBase.componentIsAvailable(components[i])) {
                // Components are written straight to the configuration. Unavailable components
                // keep their state, and the boxes catch up in updateDisplay.
                config.setIsComponentConfigured(components[i], deploy);
            }
        }
        updateDisplay();   
    }

    /** toggle service checkbox's deploy settings */
    private void toggleDeploy(JCheckBox box, boolean refreshDisplayIfNecessary) {
        ConfigurationSettings config = ConfigurationSettings.getConfigurationSettings();
        String command = box.getActionCommand();
        boolean isSelected = box.isSelected();

        if (itemIsComponent(command)) {
            config.setIsComponentConfigured(command, isSelected);
        }
        else {
            boolean abort = false;
            
            // The management question is asked only for a direct click. Bulk changes from
            // deployAll have already handled propagation.
            if (refreshDisplayIfNecessary && 
                DefaultsBase.getManagementId().equals(command)) {
                abort = ! propagateEnableManagement(isSelected, false);
            }
            
            if (abort) {
                // On cancel the box is reverted and the stored deploy state is left untouched.
                box.setSelected(! isSelected);
                if (refreshDisplayIfNecessary) {
                    updateDisplay();
                }
                return;
            }
            
            ServiceSettings settings = config.getServiceSettings(command);
            settings.setIsDeployed(isSelected);
            
            if (refreshDisplayIfNecessary) {
                updateDisplay();
            }
        }
    }
    
    /** 
     * a brief dialog box popup so user can decide whether to propagate
     * Enable/Disable Management to all services at once or not.
     * 
     * if "force" is set and the management checkbox already has the
     * requested state, nothing is done.
     * in the full version the user is asked unless no service would be affected:
     * cancel aborts, no keeps the services' management settings,
     * yes propagates management settings to services.
     * in the simple version management settings are always propagated.
     * 
     * returns false if the user cancelled, true otherwise
     */
    private boolean propagateEnableManagement(boolean enabled, boolean force) {
        // current state of the Management checkbox
        boolean oldStatus = getDeployCheckBox(DefaultsBase.getManagementId()).isSelected();

        // This only applies to the forced call from deployAll. A direct click always proceeds to
        // the check below.
        if (force && oldStatus == enabled) {
            return true;
        }
        else if (! simple) {
            // The question is skipped when every service that supports management already matches
            // the requested state.
            if (noNeedTopropagateEnableManagement(enabled)) {
                return true;
            }
            
            int result = JOptionPane.showConfirmDialog(this, 
                                                       Messages.get(enabled == true ?
                                                                    "Q_PROPAGATE_ENABLE_MGMT" :
                                                                    "Q_PROPAGATE_DISABLE_MGMT"
                                                       ),
                                                   gd.getServiceName(DefaultsBase.getManagementId()),
                                                   JOptionPane.YES_NO_CANCEL_OPTION);

            if (result == JOptionPane.CANCEL_OPTION) {
                return false;
            }
            else if (result == JOptionPane.NO_OPTION) {
                return true;
            }
        }
        
        // at this point, either propagation was selected, or we're in "simplified" mode 
        // in which the Management checkbox always propagates.

        ConfigurationSettings config = ConfigurationSettings.getConfigurationSettings();
        // Reached on Yes, or always in simple mode, where there is no question.
        config.manageAllServices(enabled);
        return true;
    }
    
    /** returns true if no services would be affected by the management check box's selection. */ 
    private boolean noNeedTopropagateEnableManagement(boolean enabled) {
        ConfigurationSettings config = ConfigurationSettings.getConfigurationSettings();

        for (int i = 0; i < services.length; ++i) {
            if (! sd.isManagementAvailable(services[i])) {
                continue;
            }
            ServiceSettings settings = config.getServiceSettings(services[i]);
            // Services that have no management option are ignored, so they never cause the
            // question to be asked.
            if (enabled != settings.getManaged()) {
                return false;
            }
        }
        return true;
    }

    /** updates config object from check box states */
    public boolean updateFromDisplayBackwards() {
        return updateFromDisplay(false);
    }

    /** updates config object from check box states */
    public boolean updateFromDisplay() {
        return updateFromDisplay(true);
    }

    public boolean updateFromDisplay(boolean is_moving_forward) {
        ConfigurationSettings config = ConfigurationSettings.getConfigurationSettings();
        ServiceSettings settings;

        // ensure consistent state
        if (simple) {
            settings = config.getServiceSettings(DefaultsBase.getManagementId());
            if (settings.getIsDeployed()) {
                config.manageAllServices(true);
            }
        }

        // check for ssl issue when security is not deployed
        if (config.sslSecureDomainIssueExists()) {
            settings = config.getServiceSettings(DefaultsBase.getSecurityId());
            if (! settings.getIsDeployed()) {
                // A false result from displayQuestion is passed back, so the caller sees this
                // update as refused.
                if (! displayQuestion(is_moving_forward, 
                                      this, 
                                      Messages.get("CFR_SSL_ISSUE"), 
                                      Messages.get("SECURE_COMM"))) {
                    return false;
                }
            }
        }

        return true;
    }

    /** updates checkbox status dependent on something else */
    public void updateDisplay() {
        // kick-in cursor, which may take time to process
        parent.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        // The flag is reset before each scan so the warning clears once every service is licensed
        // again. Only enableServiceControls sets it back to false.
        all_services_licensed = true;
 
        updateDeployCheckBoxes();

        if (! all_services_licensed) {
            lic_warn.setText(Messages.get("WARNING_LICENSED"));
        }
        else {
            lic_warn.setText("");
        }

        // disengage cursor
        parent.setCursor(null);
    }

    /** true if service [key] should have an interactive checkbox */
    protected boolean serviceIsClickable(String key) {
        ConfigurationSettings config = ConfigurationSettings.getConfigurationSettings();
        ServiceSettings defaults_perspective = config.getServiceSettings(DefaultsBase.getDefaultsId());

        String[] simple_invisible_services = {DefaultsBase.getFPSId(),
                                              DefaultsBase.getSecurityId()};
        String[] full_invisible_services = {DefaultsBase.getCFRId()};

        String[] invisible_services;
        if (simple) {
            invisible_services = simple_invisible_services;
        }
        else {
            invisible_services = full_invisible_services;
        }
        
        // invisible services can not be clicked (or seen)
        for (int i = 0; i < invisible_services.length; i++) {
            // In simple mode FPS and security are hidden. In full mode CFR is hidden. Hidden
            // services can never be clicked.
            if (key.equals(invisible_services[i])) {
                return false;
            }
        }

        //services depending on cfr are only clickable when the configuration is not cfr-based
        if (! DefaultsBase.getCFRId().equals(key) && 
            sd.doesDependOn(DefaultsBase.getCFRId(), key)) {
            return ! config.getCFRBased();
        }

        if (key.equals(DefaultsBase.getSecurityId()) && ! config.getAllowSecure()) {
            return false;
        }

        if (simple) {
            if (key.equals(DefaultsBase.getLocatorId()) || key.equals(DefaultsBase.getNodeDaemonId())) {
                ServiceSettings ns_settings = config.getServiceSettings(DefaultsBase.getNamingId());
                // In simple mode, locator and node daemon are locked while the naming service uses
                // automatic activation.
                return ! DefaultsBase.getAutomaticActivationId().equals(ns_settings.getActivationMode());
            }
            else if (DefaultsBase.getCFRId().equals(key)) {
                if (defaults_perspective.getReplication()) {
                    return false;
                }
            }
        }

        if (! simple) {
            if (DefaultsBase.getFPSId().equals(key)) {
                // In full mode FPS and security exclude each other. Each one is clickable only
                // when the other is not selected, and only one of them fits the getAllowSecure
                // setting.
                return ! config.getAllowSecure() &&
                       ! getDeployCheckBox(DefaultsBase.getSecurityId()).isSelected();
            }
            else if (DefaultsBase.getSecurityId().equals(key)) {
                return config.getAllowSecure() &&
                        ! getDeployCheckBox(DefaultsBase.getFPSId()).isSelected();
            }
        }
        
        return true;
    }

    /** check the service boxes */
    private void checkServiceBox(String key) {
        ServiceSettings settings = ConfigurationSettings.getConfigurationSettings().getServiceSettings(key);
        JCheckBox cbtmp = getDeployCheckBox(key);
        boolean isDeployed = settings.getIsDeployed();
        cbtmp.setSelected(isDeployed);
        // Repaint is requested within 100 ms rather than done immediately.
        cbtmp.repaint(100);
        if (serviceHasEditButton(key)) { 
            JButton button = getEditButton(key);
            // An edit button is usable only while its service is deployed.
            button.setEnabled(isDeployed);
            button.repaint(100);
        } 
    }
    
    /** enable service controls */
    private void enableServiceControls(String key) {
        ServiceSettings settings = ConfigurationSettings.getConfigurationSettings().getServiceSettings(key);

        // determine if this is a bundle they have a license for
        boolean isLicensed = sd.isServiceAvailable(key);
        boolean security_invisible = DefaultsBase.getSecurityId().equals(key) && simple;

        // if not licensed, remove from deploy list
        if (! isLicensed)
        {
            // An unlicensed service is forced out of the deploy list every time the display is
            // refreshed.
            settings.setIsDeployed(false);
            // Security is hidden in simple mode, so its lack of a license neither triggers the
            // warning nor gets an asterisk.
            if (! security_invisible) {
                all_services_licensed = false;
            }
        }

        JCheckBox cb = getDeployCheckBox(key);
        String cb_name = cb.getText();

        // does it have an asterisk next to it?
        boolean goodname = true;
        // A trailing '*' marks an unlicensed service. The label must be non-empty, because charAt
        // on an empty string throws.
        if (cb_name.charAt(cb_name.length() - 1) == '*')
        {
            goodname = false;
        }

        // if no asterisk, but not licensed, add asterisk
        if (goodname && !isLicensed && ! security_invisible)
        {
            cb_name = cb_name + '*';
        }

        // if asterisk, but is licensed, remove asterisk
        if (!goodname && isLicensed)
        {
            cb_name = cb_name.substring(0, cb_name.length() - 1);
        }

        cb.setText(cb_name);

        // A box is enabled only if the service is licensed and the current mode and dependencies
        // allow clicking it.
        boolean is_enabled = isLicensed && serviceIsClickable(key);
        cb.setEnabled(is_enabled);
        cb.repaint(100);
    }

    /** disables or enables checkboxes */
    private void updateDeployCheckBoxes() {
        ConfigurationSettings config = ConfigurationSettings.getConfigurationSettings();
        ServiceSettings security, fps;
        security = config.getServiceSettings(DefaultsBase.getSecurityId());
        fps = config.getServiceSettings(DefaultsBase.getFPSId());

        // if both are on, turn both off
        if (security.getIsDeployed() && fps.getIsDeployed()) {
            security.setIsDeployed(false);
            fps.setIsDeployed(false);
        }

        // All deploy boxes are synced from the settings before any are enabled. serviceIsClickable
        // reads the FPS and security checkbox selections, so those selections must already be
        // current.
        for (int i = 0; i < services.length; i++) {
            checkServiceBox(services[i]);
        }

        for (int i = 0; i < services.length; i++) {
            enableServiceControls(services[i]);
        }

        for (int i = 0; i < components.length; i++) {
            JCheckBox cbtmp = getDeployCheckBox(components[i]);
            cbtmp.setSelected(config.getIsComponentConfigured(components[i]));
            cbtmp.repaint(100);
        }

        updateCustomComponentControls();
    }

    /** update controls for user-defined components */
    private void updateCustomComponentControls() {
        // This returns null when no custom components directory was set, because the box was never
        // added to cbDeploys.
        JCheckBox ccbtmp = getDeployCheckBox(DefaultsBase.getCustomComponentsId());
        
        // If the custom components dir isn't specified, we don't display the custom components checkbox
        if (ccbtmp != null) {
            ConfigurationSettings config = ConfigurationSettings.getConfigurationSettings();
            ccbtmp.setSelected(config.customComponentsSelected());
            ccbtmp.repaint(100);
        }
    }

    /** utility which gets deploy checkbox associated with the given key */
    private JCheckBox getDeployCheckBox(String key) {
        // Services, components and the custom components id share one map. An id that appears in
        // more than one list keeps only the checkbox added last.
        return (JCheckBox) cbDeploys.get(key);
    }

    /** utility which gets edit button associated with the given key */
    private JButton getEditButton(String key) {
        return (JButton) editDeploys.get(key);
    }

}
