/*
 * Collects the settings for joining an existing domain in a three-tab Swing dialog: domain name,
 * host, ports and storage locations; node daemon ports with an address mode policy; and security
 * credentials. The static show method first asks whether the domain's data is already known. A yes
 * loads the stored settings and turns host and port fields into disabled displays, while a no
 * leaves them editable under secure and insecure checkboxes. All controls read from and write to
 * the shared ConfigurationSettings instance, and updateDisplay recomputes which fields and tabs
 * are enabled. On OK, edit_ok validates input, writes it back and hides the dialog with ok set,
 * which show returns.
 */
package com.gallerel.cfg.tools.gui.dialogs;

import com.gallerel.cfg.tools.common.ConfigurationSettings;
import com.gallerel.cfg.tools.common.ConfigurationSettingsException;
import com.gallerel.cfg.tools.common.ConfigurationSettingsRuntimeException;
import com.gallerel.cfg.tools.common.Messages;
import com.gallerel.cfg.tools.gui.ConfigureWizard;
import com.gallerel.cfg.tools.gui.panels.AbstractCfgPanel;
import com.gallerel.cfg.tools.gui.panels.AddressModePolicy;
import com.gallerel.cfg.tools.gui.panels.InsecureSecureHelper;
import com.gallerel.cfg.tools.gui.panels.StorageLocationHelper;
import com.gallerel.cfg.tools.gui.swing.LayoutHelper;
import com.gallerel.mgmt.configuration.newdeploy.LinkSecuritySettings;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

/**
 * dialog for Link-Domain initial data
 */
	
public class LinkDialog
	extends AbstractCfgDialog
{
	/**
	 * Titled group for the CSIV2 credential controls; the TLS group below is built the same way,
	 * and both sit on the security tab.
	 */
	private JPanel		panelCSIV2;
	private JPanel		panelTLS;
	private JTextField	tfdomain_name;
	private JTextField	tfhost;
	/**
	 * Each toggle writes the link-to-domain flag into the settings straight away through
	 * IS2SecuredDomainButtonHelper, and updateSecurityTab reads that flag back.
	 */
	private JCheckBox	cbConnectToIS2Domain;
	/**
	 * Gates the node daemon port fields, the policy box and the storage controls, and decides
	 * whether edit_ok reads and stores node daemon ports.
	 */
	private JCheckBox	cbAddNodeDaemon;
	private JComboBox	cbPolicies;
	/**
	 * The four port fields can stay null when the domain is known and the settings disallow that
	 * mode, so every use checks for null except updateCfrPortInputs, which runs only in the
	 * unknown-domain case where both CFR fields exist.
	 */
	private JTextField	tfport;
	private JTextField	tftlsport;
	private JTextField	tfndport;
	private JTextField	tfndtlsport;
	/**
	 * Created while building the general tab and reused by the security tab for its file controls,
	 * so the general tab must be built first.
	 */
	private StorageLocationHelper slh;
	/**
	 * Created only when the domain is not known; the update methods treat null as known-domain
	 * mode and fall back to the stored allow flags.
	 */
	private InsecureSecureHelper ish;

	private JTextField	tfCSIV2UserID;
	private JTextField	tfCSIV2PasswordFile;
	private JPasswordField	pfCSIV2UserPassWord;
	private JPasswordField	pfTLSUserPassWord;
	private JTextField	tfCSIV2Domain;
	private JTextField	tfTLSCertFile;
	private JTextField	tfTLSPasswordFile;

	/**
	 * Stays false until edit_ok has written every setting; show returns it as the dialog's result.
	 */
	private boolean		ok;
	/**
	 * we may know the DD already.
	 * if so, the interface becomes quite read-only for host, port etc.
	 */
	private boolean		dd_known;
	/**
	 * Holds every label and field of the two credential panels, so enableSecurityDetails can
	 * switch them all at once.
	 */
	private Vector 		securityPanelComponents; // <JComponent>
	/**
	 * These indices must match the insertion order in createTabbedPanes, because insertTab places
	 * each tab at its index and updateSecurityTab addresses the third tab through
	 * SECURITY_TAB_INDEX.
	 */
	private static final	int GENERAL_TAB_INDEX = 0;
	private static final	int NODE_DAEMON_TAB_INDEX = 1;
	private static final	int SECURITY_TAB_INDEX = 2;
	
	private JTabbedPane		tabbedPane;

	/**
	 * Builds the tabs into row 0 of the main panel and the buttons into row 1 anchored to the
	 * right, then runs init to set the first enabled states.
	 */
	private LinkDialog(ConfigureWizard parent, boolean dd_known) {
		super(parent);
		this.dd_known = dd_known;
		ok = false;
		setTitle(Messages.get("CONNECT"));

		securityPanelComponents = new Vector();

		getContentPane().add(mainPanel);
		createTabbedPanes();
		
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = 1;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = new Insets(6, 6, 17, 5);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(tabbedPane, gbc);

		JPanel panel_button = createButtonPanel();
		
		gbc.gridy++;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.NORTHEAST;					
		gbc.insets = new Insets(0, 6, 5, 5);
		mainPanel.add(panel_button, gbc);
		
		// init reads components created by createTabbedPanes, so it must run after it. A
		// ConfigurationSettingsException from it is only logged, so the dialog still opens,
		// possibly with the default policy selected.
		try {
			init();
		}
		catch (ConfigurationSettingsException se) {
			logger.debug(se.getMessage());
		}

		pack();
		center();
	}

	/**
	 * The general tab is built before the security tab because the security file controls come
	 * from the StorageLocationHelper created there. The change listener reruns updateDisplay on
	 * every tab switch.
	 */
	private void createTabbedPanes() {
		tabbedPane = new JTabbedPane();
		addGeneralTab();
		addNodeDaemonTab();
		addSecurityTab();
		tabbedPane.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				updateDisplay();
			}
		});
	}
	
	private void addGeneralTab() {
		String	label = Messages.get("LINK_DOMAIN_GENERAL_TAB");
		String	tip = Messages.get("LINK_DOMAIN_GENERAL_TIP");
		Container container = new JPanel();
		container.setLayout(new BorderLayout());
		JPanel	panel = new JPanel();
		container.add(panel, BorderLayout.NORTH);
		// gbHelper is a shared field replaced for each tab, so it lays out only the controls built
		// during that tab's populate call.
		gbHelper = new LayoutHelper();
		gbHelper.setLayout(panel);
		tabbedPane.insertTab(label, null, container, tip, GENERAL_TAB_INDEX);
		populateGeneralTab(panel);
	}
	
	private void addNodeDaemonTab() {
		ConfigurationSettings config = ConfigurationSettings.getConfigurationSettings();
		String	label = Messages.get("LINK_DOMAIN_ND_TAB");
		String	tip = Messages.get("LINK_DOMAIN_ND_TIP");
		Container container = new JPanel();
		container.setLayout(new BorderLayout());
		JPanel	panel = new JPanel();
		container.add(panel, BorderLayout.NORTH);
		gbHelper = new LayoutHelper();
		gbHelper.setLayout(panel);
		tabbedPane.insertTab(label, null, container, tip, NODE_DAEMON_TAB_INDEX);
		populateNodeDaemonTab(panel);
	}
	
	private void addSecurityTab() {
		ConfigurationSettings config = ConfigurationSettings.getConfigurationSettings();
		String	label = Messages.get("LINK_DOMAIN_SECURITY_TAB");
		String	tip = Messages.get("LINK_DOMAIN_SECURITY_TIP");
		Container container = new JPanel();
		container.setLayout(new BorderLayout());
		JPanel	panel = new JPanel();
		container.add(panel, BorderLayout.NORTH);
		// The layout for this tab's panel is not set here; addSecurityPanel sets it through
		// gbHelper when it receives the panel.
		gbHelper = new LayoutHelper();
		JPanel configurablesPanel = new JPanel();
		tabbedPane.insertTab(label, null, container, tip, SECURITY_TAB_INDEX);
		populateSecurityTab(panel);
	}
    
    private void populateGeneralTab(JPanel panel) {
		addDomainDetailsPanel(panel);
		addCfrSettingsPanel(panel);
		addStorageLocationPanel(panel);
	}

	private void addDomainDetailsPanel(JPanel panel) {
        	ConfigurationSettings config = ConfigurationSettings.getConfigurationSettings();
        	Insets lbin = new Insets(6, 6, 5, 5);
        	Insets tfin = new Insets(6, 0, 5, 5);
		JPanel domainDetailsPanel = new JPanel();
		gbHelper.setLayout(domainDetailsPanel, Messages.get("DOMAIN_DETAILS"));

		// domain name display
		JLabel label = new JLabel(Messages.get("DOMAIN_NAME") + ":");
		gbHelper.addControlToPanel(domainDetailsPanel, label, 1, 1, 0, 0,
						GridBagConstraints.WEST,
						GridBagConstraints.NONE,
						lbin, 0, 0);
		// Prefilled from the stored name in both modes, and the only field in this group left
		// editable for a known domain.
		tfdomain_name = new JTextField(config.getDomainName(), 15);
		gbHelper.addControlToPanel(domainDetailsPanel, tfdomain_name, 1, 0, 0, 1,
						GridBagConstraints.WEST,
						GridBagConstraints.HORIZONTAL,
						tfin, 0, 0);
		// The secure and insecure checkboxes exist only for a new domain; for a known domain the
		// stored allow flags decide which port rows appear.
		if (!dd_known) {
			ish = new LinkInsecureSecureHelper(gbHelper);
			ish.addSecureInsecureCommunicationsControls(domainDetailsPanel, this);
			ish.updateDisplay();
		}
		gbHelper.addControlToPanel(panel, domainDetailsPanel, 1, 0, 0, 1,
						GridBagConstraints.WEST,
						GridBagConstraints.HORIZONTAL,
						new Insets(0, 6, 5, 5),
						0, 0);
	}

	private void addCfrSettingsPanel(JPanel panel) {
		ConfigurationSettings config = ConfigurationSettings.getConfigurationSettings();
		Insets lbin = new Insets(6, 6, 5, 5);
		Insets tfin = new Insets(6, 0, 5, 5);
		Insets lb2in = new Insets(0, 6, 5, 5);
		Insets tf2in = new Insets(0, 0, 5, 5);
		// The stored host is shown only for a known domain; a new domain starts with an empty
		// host, which edit_ok rejects until the user types one.
		String v1 = config.getLinkDomainHost();
		if (!dd_known) v1 = "";
		JPanel cfrSettingsPanel = new JPanel();
		gbHelper.setLayout(cfrSettingsPanel, Messages.get("LINK_DOMAIN"));

		// CFR host
		JLabel label = new JLabel(Messages.get("HOST") + ":");
		gbHelper.addControlToPanel(cfrSettingsPanel, label, 1, 1, 0, 0,
						GridBagConstraints.WEST,
						GridBagConstraints.NONE,
						lbin, 0, 0);
		tfhost = new JTextField(v1, 15);
		gbHelper.addControlToPanel(cfrSettingsPanel, tfhost, 1, 0, 0, 1,
						GridBagConstraints.NORTHWEST,
						GridBagConstraints.HORIZONTAL,
						tfin, 0, 0);
		tfhost.setEnabled(!dd_known);

		// CFR insecure port
		if (!dd_known || config.getAllowInsecure()) {
			label = new JLabel(Messages.get("P1_PORT", "IIOP") + ":");
			gbHelper.addControlToPanel(cfrSettingsPanel, label, 1, 1, 0, 0,
							GridBagConstraints.WEST,
							GridBagConstraints.NONE,
							lb2in, 0, 0);
			tfport = new JTextField("" + config.getLinkDomainPort(),
						15);
			gbHelper.addControlToPanel(cfrSettingsPanel, tfport, 1, 0, 0, 1,
							GridBagConstraints.NORTHWEST,
							GridBagConstraints.HORIZONTAL,
							tf2in, 0, 0);
			tfport.setEnabled(!dd_known);
		}

		// CFR secure port
		if (!dd_known || config.getAllowSecure()) {
			label = new JLabel(Messages.get("P1_PORT", "TLS") + ":");
			gbHelper.addControlToPanel(cfrSettingsPanel, label, 1, 1, 0, 0,
							GridBagConstraints.WEST,
							GridBagConstraints.NONE,
							lb2in, 0, 0);
			String s = "";
			// If the stored secure port cannot be read, the runtime exception is logged and the
			// field starts empty instead of stopping the dialog build.
			try {	s += config.getLinkDomainTLSPort(); }
			catch (ConfigurationSettingsRuntimeException se) { logger.debug(se.getMessage()); }
			tftlsport = new JTextField(s, 15);
			gbHelper.addControlToPanel(cfrSettingsPanel, tftlsport, 1, 0, 0, 1,
							GridBagConstraints.NORTHWEST,
							GridBagConstraints.HORIZONTAL,
							tf2in, 0, 0);
			tftlsport.setEnabled(!dd_known);
		}
		gbHelper.addControlToPanel(panel, cfrSettingsPanel, 1, 0, 0, 1,
						GridBagConstraints.WEST,
						GridBagConstraints.HORIZONTAL,
						tf2in, 0, 0);
	}

	private void addStorageLocationPanel(JPanel panel) {
        	ConfigurationSettings config = ConfigurationSettings.getConfigurationSettings();
		slh = new StorageLocationHelper(parent, true, true, true);
		JPanel storageLocationPanel = slh.createDirectoriesPanel(panel, gbHelper);
		gbHelper.addControlToPanel(panel, storageLocationPanel, 1, 0, 0, 1,
						GridBagConstraints.WEST,
						GridBagConstraints.HORIZONTAL,
						new Insets(0, 6, 5, 5),
						0, 0);
	}

	private void populateNodeDaemonTab(JPanel panel) {
		addNodeDaemonDetails(panel);
	}

	private void addNodeDaemonDetails(JPanel panel) {
		ConfigurationSettings config = ConfigurationSettings.getConfigurationSettings();
		Insets lbin = new Insets(6, 6, 5, 5);
		Insets tfin = new Insets(6, 0, 5, 5);
		Insets lb2in = new Insets(0, 6, 5, 5);
		Insets tf2in = new Insets(0, 0, 5, 5);

		// Selecting this enables the node daemon ports and the policy box through the listener
		// added at the end of this method.
		cbAddNodeDaemon = new JCheckBox("Add a node daemon");
		gbHelper.addControlToPanel(panel, cbAddNodeDaemon, 1, 0, 0, 1,
						GridBagConstraints.WEST,
						GridBagConstraints.HORIZONTAL,
						lbin, 0, 0);
		JPanel nodeDaemonSettingsPanel = new JPanel();
		gbHelper.setLayout(nodeDaemonSettingsPanel, Messages.get("ND_SETTINGS"));

		// node daemon port
		if (!dd_known || config.getAllowInsecure()) {
			JLabel label = new JLabel(Messages.get("ND_PORT") + ":");
			gbHelper.addControlToPanel(nodeDaemonSettingsPanel, label, 1, 1, 0, 0,
							GridBagConstraints.WEST,
							GridBagConstraints.NONE,
							lbin, 0, 0);
			tfndport = new JTextField("" + config.getLinkDomainNodeDaemonPort(), 15);
			gbHelper.addControlToPanel(nodeDaemonSettingsPanel, tfndport, 1, 0, 0, 1,
							GridBagConstraints.WEST,
							GridBagConstraints.HORIZONTAL,
							tfin, 0, 0);
		}

		// node daemon secure port
		if (!dd_known || config.getAllowSecure()) {
			JLabel label = new JLabel(Messages.get("ND_TLS_PORT") + ":");
			gbHelper.addControlToPanel(nodeDaemonSettingsPanel, label, 1, 1, 0, 0,
							GridBagConstraints.WEST,
							GridBagConstraints.NONE,
							lb2in, 0, 0);
			String s = "";
			try {	s += config.getLinkDomainNodeDaemonSecurePort(); }
			catch (ConfigurationSettingsRuntimeException se) { logger.debug(se.getMessage()); }
			tfndtlsport = new JTextField(s, 15);
			gbHelper.addControlToPanel(nodeDaemonSettingsPanel, tfndtlsport, 1, 0, 0, 1,
							GridBagConstraints.WEST,
							GridBagConstraints.HORIZONTAL,
							tf2in, 0, 0);
		}
		
		gbHelper.addControlToPanel(panel, nodeDaemonSettingsPanel, 1, 0, 0, 1,
						GridBagConstraints.WEST,
						GridBagConstraints.HORIZONTAL,
						new Insets(0, 6, 5, 5),
						0, 0);
            
		// Five fixed policies fill the array exactly. Each pairs the value stored in the settings
		// with the label the combo box shows, and init preselects the one that matches the stored
		// value.
		AddressModePolicy[] policies = new AddressModePolicy[5];
		int i = 0;
		policies[i++] = new AddressModePolicy("short", Messages.get("ICP_POLICY_SHORT"));
		policies[i++] = new AddressModePolicy("long", Messages.get("ICP_POLICY_LONG"));
		policies[i++] = new AddressModePolicy("ip", Messages.get("ICP_POLICY_IP"));
		policies[i++] = new AddressModePolicy("localhost", Messages.get("ICP_POLICY_LOCALHOST"));
		policies[i++] = new AddressModePolicy("localhost_ip", Messages.get("ICP_POLICY_LOCALHOST_IP"));
			
		cbPolicies = new JComboBox(policies);
		JLabel label = new JLabel(Messages.get("ICP_CB4") + ":");
		gbHelper.addControlToPanel(nodeDaemonSettingsPanel, label, 1, 1, 0, 0,
						GridBagConstraints.WEST,
						GridBagConstraints.HORIZONTAL,
						lbin, 0, 0);
		gbHelper.addControlToPanel(nodeDaemonSettingsPanel, cbPolicies, 1, 0, 0, 1,
						GridBagConstraints.WEST,
						GridBagConstraints.HORIZONTAL,
						tfin, 0, 0);

		// The checkbox listener refreshes only the node daemon ports and the policy box; the
		// storage controls follow it at the next updateDisplay, such as a tab switch.
		cbAddNodeDaemon.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				updateNodeDaemonPortInputs();
			}
		});
	}
	
	private void populateSecurityTab(JPanel panel) {
		addSecurityPanel(panel);
	}
	
	private void addSecurityPanel(JPanel parent) {
		ConfigurationSettings config = ConfigurationSettings.getConfigurationSettings();
		Insets lbin = new Insets(6, 6, 5, 5);
		Insets tfin = new Insets(0, 6, 5, 5);

		JPanel container = parent;
		gbHelper.setLayout(container);
	
		// Toggling this writes to the shared settings at once, not only when OK is pressed.
		cbConnectToIS2Domain = new JCheckBox(Messages.get("LINK_DOMAIN_SECURITY_SERVICE_BASED_CFR_DOMAIN"));
		cbConnectToIS2Domain.addItemListener(new IS2SecuredDomainButtonHelper());
		gbHelper.addControlToPanel(container, cbConnectToIS2Domain, 1, 0, 0, 0,
						GridBagConstraints.WEST,
						GridBagConstraints.NONE,
						lbin, 0, 0);
	
		// Both credential panels are filled before being placed, and each control they create is
		// registered in securityPanelComponents.
		panelCSIV2 = new JPanel();
		gbHelper.setLayout(panelCSIV2, Messages.get("LINK_DOMAIN_CSIV2_CREDENTIALS"));
		addCSIV2PanelDetails(panelCSIV2);
	
		panelTLS = new JPanel();
		gbHelper.setLayout(panelTLS, Messages.get("LINK_DOMAIN_TLS_CREDENTIALS"));
		addTLSPanelDetails(panelTLS);

		gbHelper.addControlToPanel(container, panelCSIV2, 1, 0, 0, 1,
						GridBagConstraints.WEST,
						GridBagConstraints.HORIZONTAL,
						tfin, 0, 0);

		gbHelper.addControlToPanel(container, panelTLS, 1, 0, 0, 1,
						GridBagConstraints.WEST,
						GridBagConstraints.HORIZONTAL,
						tfin, 0, 0);
	}

	/**
	 * Sets enabled states, puts focus on the domain name, then selects the policy whose value
	 * equals the stored one. If none matches, including a null stored value, the combo box keeps
	 * its first entry, the short policy.
	 */
	private void init() throws ConfigurationSettingsException {
		updateDisplay();
		tfdomain_name.requestFocus();
                
		ConfigurationSettings config = ConfigurationSettings.getConfigurationSettings();
		for (int i = 0; i < cbPolicies.getItemCount(); i++)
		{
			AddressModePolicy amp = (AddressModePolicy)cbPolicies.getItemAt(i);
			if (amp.value.equals(config.getAddressModePolicy())) {
				cbPolicies.setSelectedIndex(i);
				break;
			}
		}
	}

	/**
	 * The helper is refreshed first so the port fields read its current checkbox states. Then the
	 * storage controls follow the node daemon checkbox, and the credential controls follow the
	 * connect checkbox.
	 */
	public void updateDisplay() {
		if (ish != null) { ish.updateDisplay(); }

		updatePortInputs();
		slh.enableVarControls(cbAddNodeDaemon.isSelected());
		updateSecurityTab();
		enableSecurityDetails(cbConnectToIS2Domain.isSelected());
	}

	/**
	 * Switches every registered credential control together; an empty list changes nothing.
	 */
	private void enableSecurityDetails(boolean enable) {
		for(int i=0; i < securityPanelComponents.size(); i++) {
			((JComponent) securityPanelComponents.elementAt(i)).setEnabled(enable);
		}
	}

	private void addCSIV2PanelDetails(JPanel parent) {
		Insets lbin = new Insets(6, 5, 5, 5);
		Insets tfin = new Insets(0, 5, 0, 5);
		Insets lbin2 = new Insets(0, 5, 5, 5);

		JPanel container = parent;
	
		JLabel userIDLabel = new JLabel(Messages.get("LINK_DOMAIN_CSIV2_CREDENTIALS_USER_ID") + ":");
		securityPanelComponents.add(userIDLabel);

		gbHelper.addControlToPanel(container, userIDLabel, 1, 1, 0, 0,
						GridBagConstraints.WEST,
						GridBagConstraints.NONE,
						lbin, 0, 0);
	
		// Each credential control is added to securityPanelComponents right after creation, so the
		// connect checkbox enables or disables it with the others.
		tfCSIV2UserID = new JTextField("ExampleServiceAdmin", 20);
		securityPanelComponents.add(tfCSIV2UserID);
		gbHelper.addControlToPanel(container, tfCSIV2UserID, 1, 0, 0, 1,
						GridBagConstraints.WEST,
						GridBagConstraints.HORIZONTAL,
						lbin, 0, 0);

		JLabel passwordLabel = new JLabel(Messages.get("LINK_DOMAIN_CSIV2_CREDENTIALS_PASSWORD") + ":");
		securityPanelComponents.add(passwordLabel);
		gbHelper.addControlToPanel(container, passwordLabel, 1, 1, 0, 0,
						GridBagConstraints.WEST,
						GridBagConstraints.NONE,
						tfin, 0, 0);
	
		pfCSIV2UserPassWord = new JPasswordField("service", 15);
		securityPanelComponents.add(pfCSIV2UserPassWord);
		gbHelper.addControlToPanel(container, pfCSIV2UserPassWord, 1, 0, 0, 1,
						GridBagConstraints.WEST,
						GridBagConstraints.HORIZONTAL,
						tfin, 0, 0);

		// The password file control comes from the storage helper, which must already exist from
		// the general tab.
		tfCSIV2PasswordFile = slh.addFileControl("LINK_DOMAIN_CSIV2_CREDENTIALS_PASSWORD_FILE", container, gbHelper);
		securityPanelComponents.add(tfCSIV2PasswordFile);
	
		JLabel domainLabel = new JLabel(Messages.get("LINK_DOMAIN_CSIV2_CREDENTIALS_DOMAIN") + ":");
		securityPanelComponents.add(domainLabel);
		gbHelper.addControlToPanel(container, domainLabel, 1, 1, 0, 0,
						GridBagConstraints.WEST,
						GridBagConstraints.NONE,
						lbin2, 0, 0);
	
		tfCSIV2Domain = new JTextField("Example", 15);
		securityPanelComponents.add(tfCSIV2Domain);
		gbHelper.addControlToPanel(container, tfCSIV2Domain, 1, 0, 0, 1,
						GridBagConstraints.WEST,
						GridBagConstraints.HORIZONTAL,
						lbin2, 0, 0);
	}
	
	private void addTLSPanelDetails(JPanel parent) {
		Insets lbin = new Insets(6, 5, 5, 5);
		Insets lbin2 = new Insets(0, 5, 0, 5);
	
		JPanel container = parent;

		// The certificate and password file controls also come from the storage helper and are
		// registered for enabling like the other credential fields.
		tfTLSCertFile = slh.addFileControl("LINK_DOMAIN_CERTIFICATE_FILE", container, gbHelper);
		securityPanelComponents.add(tfTLSCertFile);

		JLabel passwordLabel = new JLabel(Messages.get("LINK_DOMAIN_TLS_CREDENTIALS_PASSWORD") + ":");
		securityPanelComponents.add(passwordLabel);
		gbHelper.addControlToPanel(container, passwordLabel, 1, 1, 0, 0,
						GridBagConstraints.WEST,
						GridBagConstraints.NONE,
						lbin2, 0, 0);
	
		pfTLSUserPassWord = new JPasswordField("", 15);
		securityPanelComponents.add(pfTLSUserPassWord);
		gbHelper.addControlToPanel(container, pfTLSUserPassWord, 1, 0, 0, 1,
						GridBagConstraints.WEST,
						GridBagConstraints.HORIZONTAL,
						lbin2, 0, 0);

		tfTLSPasswordFile = slh.addFileControl("LINK_DOMAIN_TLS_CREDENTIALS_PASSWORD_FILE", container, gbHelper);
		securityPanelComponents.add(tfTLSPasswordFile);
	}	


	/**
	 * Shows the message, then walks up from the control to the component that is a direct child of
	 * the tab pane and selects that tab before focusing the control. For the host field, the chain
	 * built here is the field, its titled group, the tab's inner panel and the tab container, so
	 * the loop stops with parent at the container and selects index 0.
	 */
	private void error(String title, String text, JTextField control) {
		JOptionPane.showMessageDialog(this, text, title, JOptionPane.ERROR_MESSAGE);
		Component parent = control.getParent();
		Component grandParent = (parent == null ? null : parent.getParent());
		while (grandParent != null && grandParent != tabbedPane) {
			parent = grandParent;
			grandParent = grandParent.getParent();
		}
		// If the walk reaches the top without meeting the tab pane, no tab is switched and only
		// the focus request runs.
		if (grandParent == tabbedPane) {
			int index = tabbedPane.indexOfComponent(parent);
			if (index >= 0)
				tabbedPane.setSelectedIndex(index);
		}
		control.requestFocus();
	}

	/**
	 * Validates the domain name, host and ports in that order and returns early, leaving the
	 * dialog open, on the first failure. Otherwise it writes everything to the shared settings and
	 * hides the dialog.
	 */
	protected void edit_ok() {
		String s = tfdomain_name.getText().trim();
		if (!AbstractCfgPanel.domainNameOK(this, s, true, false)) {
			tfdomain_name.requestFocus();
			return;
		}	
		String host = tfhost.getText();
		// The host is checked untrimmed, so only a truly empty field is rejected here.
		if (host.length() == 0) {
			error(Messages.get("LD_NO_HOST"),
			      Messages.get("LD_ERROR_NO_HOST"),
			      tfhost);
			return;
		}
		ConfigurationSettings config = ConfigurationSettings.getConfigurationSettings();
		// Stored before the ports are read because the getter below decides whether node daemon
		// ports are read at all.
		config.setLinkDomainAddNodeDaemon(cbAddNodeDaemon.isSelected());
		int iport = 0;
		int iportSecure = 0;
		int ndPort = 0;
		int ndPortSecure = 0;
		// Tracks the field being converted, so the catch block can name its text in the title and
		// send focus to it.
		JTextField control = null;
		try {
			control = tfport;
			// A null or disabled field is skipped and its port stays 0; fields are disabled for a
			// known domain or when their mode is switched off.
			if (control != null && control.isEnabled()) {
				iport = sd.getPort(control.getText());
			}
			control = tftlsport;
			if (control != null && control.isEnabled()) {
				iportSecure = sd.getPort(control.getText());
			}
			if (config.getLinkDomainAddNodeDaemon()) {
				control = tfndport;
				if (control != null && control.isEnabled()) {
					ndPort = sd.getPort(control.getText());
				}
				control = tfndtlsport;
				if (control != null && control.isEnabled()) {
					ndPortSecure = sd.getPort(control.getText());
				}
			}
		}
		catch (ConfigurationSettingsException se) {
			logger.debug(se.getMessage());
			if (control != null) {
				error(Messages.get("FTWP_P1_ERROR2", control.getText()),
				      se.getMessage(),
				      control);
			}
			return;
		}
	
		// Storage locations must be accepted before any further settings are written; on failure
		// the dialog stays open.
		if (!slh.updateFromDisplay()) { return; }
			
		// Ports are written only for modes the settings allow and from enabled fields, so a
		// disabled mode or field keeps its stored port rather than 0.
		if (config.getAllowInsecure() && tfport != null && tfport.isEnabled()) {
			config.setLinkDomainPort(iport);
		}
		if (config.getAllowSecure() && tftlsport != null && tftlsport.isEnabled()) {
			config.setLinkDomainTLSPort(iportSecure);
		}
		config.setDomainName(s);
		config.setLinkDomainHost(host);
		config.setLinkDomain(true);
		// Node daemon ports are written for each allowed mode; a port that was not read above is
		// written as its initial 0.
		if (config.getLinkDomainAddNodeDaemon()) {
			if (config.getAllowInsecure()) {
				config.setLinkDomainNodeDaemonPort(ndPort);
			}
			if (config.getAllowSecure()) {
				config.setLinkDomainNodeDaemonSecurePort(ndPortSecure);
			}
		}
		// The combo box always holds five items with one selected, so the cast and the value read
		// do not meet a null.
		config.setAddressModePolicy(((AddressModePolicy)cbPolicies.getSelectedItem()).value);
		setLinkSecurityCredentials();

		// ok is set only after every write, so show reports success only when all settings were
		// stored.
		ok = true;
		setVisible(false);
	}	
	
	/**
	 * Copies the trimmed credential texts into the settings when the connect box is checked.
	 * Otherwise it only clears the link flag and leaves any stored credentials as they are.
	 */
	private void setLinkSecurityCredentials()
	{
		ConfigurationSettings config =  ConfigurationSettings.getConfigurationSettings();

		if(( null != cbConnectToIS2Domain ) &&( cbConnectToIS2Domain.isSelected() ))
		{
			String strUserID = tfCSIV2UserID.getText().trim();
			String strUserPasword = pfCSIV2UserPassWord.getText().trim();
			String strCSIV2Domain = tfCSIV2Domain.getText().trim();
			String strCSIV2Password = tfCSIV2PasswordFile.getText().trim();
			String strTLSCert = tfTLSCertFile.getText().trim();
			String strTLSPassword = tfTLSPasswordFile.getText().trim();
	
			String strTLSUserPassword = pfTLSUserPassWord.getText().trim();

			LinkSecuritySettings lss = new LinkSecuritySettings(
							strUserID, // User ID
							strUserPasword, // CSIV2 Password
							strCSIV2Domain, // CSIV2 Domain
							strCSIV2Password,       // CSIV2 Password file
							strTLSCert,             // TLS Cert file
							strTLSPassword,         // TLS Password file
							strTLSUserPassword      // TLS User password
					  	);
			config.setLinkSecuritySettings(lss);
			config.setLinkToIS2Domain(true);
		}
		else
		{
			config.setLinkToIS2Domain(false);
		}
	}	

	/**
	 * One row with as many columns as buttons and a 5-pixel gap. OK is made the default button, so
	 * Enter runs edit_ok.
	 */
	private JPanel createButtonPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new GridLayout(1, 0, 5, 0));
		JButton button = new JButton(Messages.get("OK"));
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				edit_ok();
			}
		});
		panel.add(button);
		getRootPane().setDefaultButton(button);

		button = new JButton(Messages.get("CANCEL"));
		ActionListener cancelAction = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				edit_cancel();
			}
		};
		button.addActionListener(cancelAction);
		panel.add(button);
		KeyStroke escKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		// Escape anywhere in the focused window runs the same action as the Cancel button.
		getRootPane().registerKeyboardAction(cancelAction, button.getActionCommand(), escKey, JComponent.WHEN_IN_FOCUSED_WINDOW);

		return panel;
	}
	
	/**
	 * Show the dialog.
	 * @return true = the dialog was confirmed
	 */
	public static boolean show(ConfigureWizard parent, AbstractCfgPanel cfg) {
		// Asks whether the domain's data is already known, which decides between the read-only and
		// editable forms.
		int result = JOptionPane.showOptionDialog(parent,
						Messages.get("LD_Q_DD_KNOWN"),
						Messages.get("LINK_DOMAIN"),
						JOptionPane.YES_NO_CANCEL_OPTION,
						JOptionPane.QUESTION_MESSAGE,
						null, null, null);

		// Closing the question window returns CLOSED_OPTION, which is neither cancel nor yes, so
		// it falls through and opens the dialog as if No had been chosen.
		if (result == JOptionPane.CANCEL_OPTION) { return cancelShow(); }
		if (result == JOptionPane.YES_OPTION) {
			// A known domain needs its stored settings loaded first; if loading fails, the
			// settings are reset and nothing is shown.
			if (!cfg.load_and_forget()) { return cancelShow(); }
		}
		LinkDialog dialog = new LinkDialog(parent, (result == JOptionPane.YES_OPTION));
		dialog.setVisible(true);
		// ok is read as soon as setVisible returns, so it reflects edit_ok only if that call
		// blocks until the dialog is closed.
		return dialog.ok;
	}	
	
	/**
	 * Resets the shared settings so nothing from an abandoned attempt remains, and reports the
	 * dialog as not confirmed.
	 */
	private static boolean cancelShow() {
		ConfigurationSettings.reset();
		return false;
	}
    
	private void updatePortInputs() {
		updateCfrPortInputs();
		updateNodeDaemonPortInputs();
	}

	/**
	 * Only the new-domain form has the helper, and there both CFR port fields are always built, so
	 * they are used without null checks. Each field follows its own checkbox.
	 */
	private void updateCfrPortInputs() {
		if (ish != null) {
			boolean insecure = ish.insecureChecked();
			boolean secure = ish.secureChecked();
			boolean addNodeDaemon = cbAddNodeDaemon.isSelected();
			tfport.setEnabled(insecure);
			tftlsport.setEnabled(secure);
		}
	}
	
	/**
	 * For a known domain the stored allow flags stand in for the checkboxes. A port field is
	 * enabled only when a node daemon is added and its mode is on, for example insecure on and
	 * secure off enables only the plain port.
	 */
	private void updateNodeDaemonPortInputs() {
		ConfigurationSettings config = ConfigurationSettings.getConfigurationSettings();
		boolean insecure = (ish == null
					? config.getAllowInsecure()
					: ish.insecureChecked());
		boolean secure = (ish == null
					? config.getAllowSecure()
					: ish.secureChecked());

		boolean addNodeDaemon = cbAddNodeDaemon.isSelected();
		if (tfndport != null) tfndport.setEnabled(addNodeDaemon && insecure);
		if (tfndtlsport != null) tfndtlsport.setEnabled(addNodeDaemon && secure);
		cbPolicies.setEnabled(cbAddNodeDaemon.isSelected());
	}
	
	/**
	 * The security tab is enabled when secure mode is allowed and either the domain is new or it
	 * is linked to a secured domain. For example, a known domain with secure allowed but no link
	 * gets a disabled tab.
	 */
	protected void updateSecurityTab() {
		ConfigurationSettings config = ConfigurationSettings.getConfigurationSettings();
		boolean secure = ((config.getAllowSecure()) && (!dd_known || config.getLinkToIS2Domain()));
		tabbedPane.setEnabledAt(SECURITY_TAB_INDEX, secure);
	}

	static Logger logger = Logger.getLogger(InsecureSecureHelper.class.getName());
		
	/**
	 * Keeps the stored link flag and the enabled state of the credential controls in step with the
	 * connect checkbox.
	 */
	class IS2SecuredDomainButtonHelper implements ItemListener {
		
        	public void itemStateChanged(ItemEvent evt) {
			if (evt.getStateChange() == ItemEvent.SELECTED) {
				ConfigurationSettings config = ConfigurationSettings.getConfigurationSettings();
				config.setLinkToIS2Domain(true);

				enableSecurityDetails(true);		
			}
			else {
				ConfigurationSettings config = ConfigurationSettings.getConfigurationSettings();
				config.setLinkToIS2Domain(false);
				enableSecurityDetails(false);
			}
		}
	}	
	
	/**
	 * After the base class handles a secure or insecure checkbox action, it reapplies the CFR and
	 * node daemon port states and the security tab state, because both depend on those checkboxes.
	 */
	class LinkInsecureSecureHelper extends InsecureSecureHelper {
		public LinkInsecureSecureHelper(LayoutHelper hlp) {
			super(hlp);
		}
		public void actionPerformed(ActionEvent e) {
			super.actionPerformed(e);
			updatePortInputs();
			updateSecurityTab();
		}
	}
}
