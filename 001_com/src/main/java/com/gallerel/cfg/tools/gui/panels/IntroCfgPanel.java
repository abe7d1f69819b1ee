/*
 * Builds the first wizard page, where the user enters the domain name, location domain name,
 * domain type, communications security, service and feature options and address-mode policy, and
 * writes them into the shared ConfigurationSettings singleton. The constructor lays out the
 * controls, which are filled from that singleton, and updateDisplay refills them whenever the page
 * is shown again. updateFromDisplay validates the entries and copies them back, refusing to write
 * anything when the storage directories or domain name fail their checks. The Load, Localise and
 * Defaults buttons use the same state, and a flag set by Load changes how the next domain-name
 * check runs.
 */
package com.gallerel.cfg.tools.gui.panels;

import com.gallerel.cfg.tools.common.ConfigurationSettings;
import com.gallerel.cfg.tools.common.DefaultsBase;
import com.gallerel.cfg.tools.common.Messages;
import com.gallerel.cfg.tools.common.ServicesDefaults;
import com.gallerel.cfg.tools.common.SystemBase;
import com.gallerel.cfg.tools.gui.ConfigureWizard;
import com.gallerel.cfg.tools.gui.dialogs.SettingsDialog;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Properties;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class IntroCfgPanel extends AbstractCfgPanel {

    public IntroCfgPanel(ConfigureWizard parent, int numPanels, String labelText) {

        super(parent, numPanels, labelText);

        // The helpers must exist before the add methods run, because addDirectoriesPanel and
        // addCFRandTLSControls delegate to them.
        storageLocationHelper = new StorageLocationHelper(parent, true, true, false);

        insecureSecureHelper = new InsecureSecureHelper(gbHelper);
        
        sd = ServicesDefaults.getServicesDefaults();

        services = sd.getServiceKeys();
        components = sd.getComponentKeys();

        addDomainDetailsPane();
        addDirectoriesPanel();
        addDefaultsButton();


        addLoadButton();
        addLocaliseButton();

        gbHelper.addTrailingBlanks(this, 1);

        // Reset only after the layout is built; it is set true by the Load button and cleared by
        // the next successful updateFromDisplay.
        loaded_file = false;

    }

    /**
     * Adds a pane on the Panel to capture some information about the  domain
     * Namely the domain name, the location domain name and related domain settings
     **/
    private void addDomainDetailsPane() {

        ConfigurationSettings config = ConfigurationSettings.getConfigurationSettings();

        JPanel panel = new JPanel();

        gbHelper.setLayout(panel, Messages.get("DOMAIN_DETAILS"));

        // The group is created here, before addCFRandTLSControls is reached below, because
        // addCFRBasedDomainControls adds its radio buttons to it.
        domainGroup = new ButtonGroup();

        Insets normal_insets = new Insets(10, 10, 10, 10);
        // Insets run top, left, bottom, right, so these have no top gap and the location row sits
        // close under the domain-name row.
        Insets noTop_insets = new Insets(0, 10, 10, 10);
        Insets bot_insets = new Insets(0, 0, 10, 0);
        Insets top_insets = new Insets(10, 10, 0, 10);

        JLabel label = new JLabel(Messages.get("DOMAIN_NAME") + ":");
        gbHelper.addControlToPanel(panel, label, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, normal_insets, 0, 0);

        tfdomain_name = new JTextField(config.getDomainName(), 15);

        tflocation_domain_name = new JTextField(config.getLocationDomainName(), 15);

        gbHelper.addControlToPanel(panel, tfdomain_name, 1, 0, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, normal_insets, 0, 0);

        // Every edit to the domain name, whether insert, remove or attribute change, re-derives
        // the location domain name through the same check.
        tfdomain_name.getDocument().addDocumentListener(
            new DocumentListener() {
                public void insertUpdate(DocumentEvent event) {
                    updateLocationField();
                }
                public void removeUpdate(DocumentEvent event) {
                    updateLocationField();
                }
                public void changedUpdate(DocumentEvent event) {
                    updateLocationField();
                }

                private void updateLocationField() {
                    // The location field is overwritten only while its text still ends with the
                    // default extension, which means it still holds a derived value. A location
                    // name the user typed without that extension is left alone on later edits.
                    if (tflocation_domain_name.getText().endsWith(
                                DefaultsBase.getDefaultLocationDomainNameExtention())) {
                        tflocation_domain_name.setText(
                            sd.getDefaultLocationDomainName(tfdomain_name.getText()));
                    }
                }
            });

        label = new JLabel(Messages.get("LOCATION_DOMAIN_NAME") + ":");
        gbHelper.addControlToPanel(panel, label, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, noTop_insets, 0, 0);

        gbHelper.addControlToPanel(panel, tflocation_domain_name, 1, 0, 0.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, noTop_insets, 0, 0);

	addCFRandTLSControls(panel);

        cbSystemService = new JCheckBox(Messages.get("ICP_CB1"));
        cbSystemService.setSelected(config.isSystemService());
        gbHelper.addControlToPanel(panel, cbSystemService, 1, 0, 0.0, 1.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, top_insets, 0, 0);

        cbGenTivoliStuff = new JCheckBox(Messages.get("ICP_CB6"));
        cbGenTivoliStuff.setSelected(config.isGenTivoliConfig());
        gbHelper.addControlToPanel(panel, cbGenTivoliStuff, 1, 0, 0.0, 1.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 10, 10), 0, 0);

        // The array length must equal the number of entries added below. A sixth entry would
        // overflow the array, and one fewer would leave a null item in the combo box.
        AddressModePolicy[] policies = new AddressModePolicy[5];
        int pos = 0;
        policies[pos++] = new AddressModePolicy("short", Messages.get("ICP_POLICY_SHORT"));
        policies[pos++] = new AddressModePolicy("long", Messages.get("ICP_POLICY_LONG"));
        policies[pos++] = new AddressModePolicy("ip", Messages.get("ICP_POLICY_IP"));
        policies[pos++] = new AddressModePolicy("localhost", Messages.get("ICP_POLICY_LOCALHOST"));
        policies[pos++] = new AddressModePolicy("localhost_ip", Messages.get("ICP_POLICY_LOCALHOST_IP"));

        cbPolicies = new JComboBox(policies);
        label = new JLabel(Messages.get("ICP_CB4") + ":");
        gbHelper.addControlToPanel(panel, label, 1, 2, 0.0, 1.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 10, 10), 0, 0);
        gbHelper.addControlToPanel(panel, cbPolicies, 1, 0, 0.0, 1.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 10, 10), 0, 0);

        gbHelper.addControlToPanel(this, panel, 1, 0, 0.0, 1.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, bot_insets, 0, 0);

        // Sets the initial focus on the domain-name field, the one allowNext depends on.
        requestFocus();
        tfdomain_name.requestFocus();

    }

    /**
     * Add a panel containing the cfr/non-cfr domain controls and the
     * secure/insecure communications controls
     * @param panel a JPanel to which the settings panel is added.
     */
    private void addCFRandTLSControls(JPanel panel) {

        JPanel security_panel = new JPanel();
        // Gives the domain-type radio buttons and the security controls a shared container, so
        // they are added to the domain pane as one cell.
        gbHelper.setLayout(security_panel);

	addCFRBasedDomainControls(security_panel);
	insecureSecureHelper.addSecureInsecureCommunicationsControls(security_panel);

        gbHelper.addControlToPanel(panel, security_panel, 1, 0, 0.0, 1.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);

    }

    /**
     * Add radio buttons for cfr/non-cfr based domain settings
     * to a JPanel
     * @param panel a JPanel to which the radio buttons are add
     */
    private void addCFRBasedDomainControls(JPanel panel) {

        JPanel domain_type_panel = new JPanel();
        gbHelper.setLayout(domain_type_panel);

        Insets normal_insets = new Insets(0, 10, 0, 10);

        /* Non-cfr based domain radion button */

        ConfigurationSettings config = ConfigurationSettings.getConfigurationSettings();

        domainFileRB = new JRadioButton(Messages.get("DOMAIN_TYPE_FILE"));
        domainGroup.add(domainFileRB);
        // The two buttons take opposite values of the same setting, so exactly one is selected
        // when the page opens.
        domainFileRB.setSelected(!config.getCFRBased());
        gbHelper.addControlToPanel(domain_type_panel, domainFileRB, 1, 0, 0.0, 1.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, normal_insets, 0, 0);

        /* Cfr based domain radio button */

        domainCfrRB = new JRadioButton(Messages.get("DOMAIN_TYPE_CFR"));
        domainGroup.add(domainCfrRB);
        domainCfrRB.setSelected(config.getCFRBased());
        gbHelper.addControlToPanel(domain_type_panel, domainCfrRB, 1, 0, 0.0, 1.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, normal_insets, 0, 0);

        gbHelper.addControlToPanel(panel, domain_type_panel, 1, 1, 0.0, 1.0);
    }

    /**
     * Adds a panel to select the directories
     */
    private void addDirectoriesPanel() {

        storageLocationHelper.addDirectoriesPanel(this, gbHelper);

    }

    /**
     * Adds the load button, which loads in existing settings from file
     * and moves on to the next page.
     */
    private void addLoadButton() {

        JButton actionButton = new JButton(Messages.get("LOAD"));
        actionButton.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // A false result stops the handler before the flag is set or the wizard
                    // advances.
                    if (load_and_forget() == false) {
                        return;
                    }

                    // Set before nextPressed so that the forward validation it triggers runs the
                    // domain-name check with its last argument false.
                    loaded_file = true;
                    parent.nextPressed();  /* Equivalent to pressing next */
                }
            });

        Insets button_insets = new Insets(10, 0, 10, 5);
        gbHelper.addControlToPanel(this, actionButton, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, button_insets, 0, 0);
    }


    /**
     * Adds the localise button, which loads in existing settings and
     * localises them to this host.
     */
    private void addLocaliseButton() {

        JButton actionButton = new JButton(Messages.get("LOCALISE"));
        actionButton.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // The load result is not checked, and the page does not advance; localiseHost
                    // acts on whatever settings are then in the singleton.
                    load();
                    ConfigurationSettings.getConfigurationSettings().localiseHost();
                }

            });

        Insets button_insets = new Insets(10, 0, 10, 5);
        gbHelper.addControlToPanel(this, actionButton, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, button_insets, 0, 0);

    }

    /**
     * Adds the default value button. Clicking this button causes a new dialog to pop up
     * and allow the user to edit the default values.
     */
    private void addDefaultsButton() {

        JButton actionButton = new JButton(Messages.get("ICP_DEFAULTS"));
        actionButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The current entries are validated and committed first, so the dialog sees the
                // user's latest values; if validation fails the dialog does not open.
                if (updateFromDisplay(true) == false) {
                    return;
                }
                SettingsDialog.open(parent, IntroCfgPanel.this, DefaultsBase.getDefaultsId());
            }
        });

        Insets button_insets = new Insets(10, 0, 10, 5);
        gbHelper.addControlToPanel(this, actionButton, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, button_insets, 0, 0);

    }

    /**
     * The panel is hidden or made visible. Set the current values of the ConfigurationSettings
     * in the IntroCfgPanel. The user may have alterned these settings whilst navigating through
     * other pages
     */
    public void updateDisplay() {

        ConfigurationSettings config = ConfigurationSettings.getConfigurationSettings();
        tfdomain_name.setText(config.getDomainName());
        tflocation_domain_name.setText(config.getLocationDomainName());

        tfdomain_name.requestFocus();

        // One of the two setSelected calls below passes true, which selects that button, and the
        // group then clears the other.
        boolean status = config.getCFRBased();
        domainGroup.setSelected(domainCfrRB.getModel(), status);
        domainGroup.setSelected(domainFileRB.getModel(), !status);

        // Each helper refreshes its own controls from the configuration.
        storageLocationHelper.updateDisplay();

        cbSystemService.setSelected(config.isSystemService());
        cbGenTivoliStuff.setSelected(config.isGenTivoliConfig());

	insecureSecureHelper.updateDisplay();

        AddressModePolicy policy;

        // Selects the first entry whose value string equals the stored policy. If none matches,
        // such as when no policy is stored, the combo keeps its current selection.
        for (int cnt = 0; cnt < cbPolicies.getItemCount(); cnt++) {
            policy = (AddressModePolicy)cbPolicies.getItemAt(cnt);
            if (policy.value.equals(config.getAddressModePolicy())) {
                cbPolicies.setSelectedIndex(cnt);
                break;
            }
        }

    }

    public boolean updateFromDisplayForwards() {
        return updateFromDisplay(true);
    }

    public boolean updateFromDisplayBackwards() {
        // Navigation backwards must not be blocked. The update still runs, but its result is
        // ignored, and if a check fails nothing is written.
        updateFromDisplay(false); /* Invoke the update, but always return true, as we want to back up */
        return true;
    }

    public boolean updateFromDisplay() {
        return updateFromDisplay(true);
    }

    public boolean updateFromDisplay(boolean direction_is_forwards) {

        // This check runs before any write, so a failure here leaves the configuration untouched.
        if (!storageLocationHelper.updateFromDisplay(direction_is_forwards)) {
            return false;
        }

        // update the value held in configsettings
        ConfigurationSettings config = ConfigurationSettings.getConfigurationSettings();

        String domain_name = tfdomain_name.getText().trim();

        // The last argument is false only on the first pass after the Load button; afterwards the
        // flag is cleared and the argument is true again.
        if (domainNameOK(domain_name, direction_is_forwards, true, !loaded_file) == false) {

            tfdomain_name.requestFocus();
            return false;

        }

        // Cleared only once the name passes, so a failed check after Load keeps the flag for the
        // retry.
        loaded_file = false;

	insecureSecureHelper.updateFromDisplay();

        config.setAddressModePolicy(((AddressModePolicy)cbPolicies.getSelectedItem()).value);
        config.setDomainName(domain_name);
        String location_domain_name = tflocation_domain_name.getText().trim();
        // An empty or all-whitespace location name is stored as null, not as an empty string.
        if (location_domain_name.length() == 0) {
            location_domain_name = null;
        }
        config.setLocationDomainName(location_domain_name);
        config.setCFRBased(domainGroup.isSelected(domainCfrRB.getModel()));

        // A false return shows a warning but does not fail the update; the method still returns
        // true.
        if (!config.setSystemService(cbSystemService.isSelected())) {
            JOptionPane.showMessageDialog(this, Messages.get("WARNING_NOT_ROOT"), Messages.get("SYS_SERVICE"),
                JOptionPane.WARNING_MESSAGE);
        }

        config.setGenTivoliConfig(cbGenTivoliStuff.isSelected());

        // When the box is ticked, the feature is enabled with a configuration-files path made of
        // the config domains directory, the separator and the trimmed domain name, for example
        // domain "dev" gives that directory followed by "/dev" on Unix. When it is unticked, the
        // feature is disabled with no properties.
        if (cbGenTivoliStuff.isSelected()) {

            Properties props = new Properties();
            props.setProperty("configuration-files",
                SystemBase.getConfigDomainsDir() + File.separator + domain_name);
            config.setDomainFeature(true, "tivoli-integration", props);
        } else {
            config.setDomainFeature(false, "tivoli-integration", null);
        }

        return true;

    }

    public boolean allowNext() {
        // Only the trimmed text is tested, so a name of just spaces keeps Next disabled.
        return (tfdomain_name.getText().trim().length() != 0);
    }

    /* Text field for the name of the domain */

    private JTextField tfdomain_name;

    private JTextField tflocation_domain_name;

    private JButton fileSettings;

    /* File / CFR radio buttons */

    private ButtonGroup domainGroup;
    private JRadioButton domainFileRB;
    private JRadioButton domainCfrRB;

    private JCheckBox cbSystemService;

    private JCheckBox cbGenTivoliStuff;

    /* dropdown for the policies to use */
    private JComboBox cbPolicies;

    private String[] services;
    private String[] components;

    private StorageLocationHelper storageLocationHelper;
    private InsecureSecureHelper insecureSecureHelper;
    /**
     * True from a Load click until the next successful updateFromDisplay.
     */
    private boolean loaded_file;
}
