/*
 * Builds a configuration wizard page for one service and copies its edits back into that service's
 * settings object. The constructor looks up the ServiceSettings for the service and lays out four
 * groups: host and replication, launching mode, other attributes, and endpoint ports. It then
 * calls enableControls, which switches controls on or off from those settings and the current
 * check box states. A shared SecurityPanelListener on several check boxes reruns that enabling
 * after each click. updateFromDisplay validates the port fields, passes the check box and text
 * values to ss.update, writes the ports, and for a defaults entry propagates them; defaults
 * entries get one port field instead of four, so the four protocol fields stay null there.
 */
package com.gallerel.cfg.tools.gui.panels;

import com.gallerel.cfg.tools.common.ConfigurationSettings;
import com.gallerel.cfg.tools.common.ConfigurationSettingsException;
import com.gallerel.cfg.tools.common.ConfigurationSettingsRuntimeException;
import com.gallerel.cfg.tools.common.DefaultsBase;
import com.gallerel.cfg.tools.common.Messages;
import com.gallerel.cfg.tools.common.ServiceSettings;
import com.gallerel.cfg.tools.gui.ConfigureWizard;
import com.gallerel.cfg.tools.gui.dialogs.ReplicaPortsDialog;
import com.gallerel.cfg.tools.gui.utils.MultilineToolTip;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToolTip;

/**
 * SettingsPanel collects the common details of a service.
 */
public class SettingsPanel extends AbstractCfgPanel
{
    private String service;
    /**
     * Settings for the service being edited; every control is seeded from it and updateFromDisplay
     * writes back into it.
     */
    private ServiceSettings ss;
    private JCheckBox cbManaged;
    private JCheckBox cbPerfLog;
    private JCheckBox cbReplication;
    private JCheckBox cbFPS;
    private JCheckBox cbStndAlnSrv;
    private JCheckBox cbEarlyStart;
    private JLabel lInsecure;
    private JLabel lSecure;
    private JLabel lIIOP;
    private JLabel lHTTP;
    private JLabel lReplication;
    /**
     * Created only for the node daemon and null for every other service, which is why
     * updateDisplay and updateFromDisplay test it before use.
     */
    private JComboBox cbPolicies;
    /**
     * Like cbPolicies, this exists only for the node daemon, and updateFromDisplay checks it for
     * null.
     */
    private JCheckBox cbNodeDaemonDefaultNames;
    /**
     * The four protocol fields tfIIOP, tfTLS, tfHTTP and tfHTTPS are created only when the
     * settings are not defaults.
     */
    private JTextField tfIIOP;
    private JTextField tfTLS;
    private JTextField tfHTTP;
    private JTextField tfHTTPS;
    private JTextField tfHost;
    private JTextField tfReplication;
    /**
     * Created only for defaults settings, where it replaces the four protocol fields; it is null
     * otherwise.
     */
    private JTextField tfPort;
    private JButton bAddReplica;
    private SecurityPanelListener spl;

    /**
     * Constructor.
     */
    public SettingsPanel(ConfigureWizard parent, String service)
    {
        super(parent, -1, service);
        this.service = service;
        // Both the listener and ss must be set before populateGUI, because the builders read ss
        // and register spl on check boxes.
        spl = new SecurityPanelListener();
        ss = ConfigurationSettings.getConfigurationSettings().getServiceSettings(service);

        populateGUI();
    }

    /**
     * Initializes the GUI.
     */
    private void populateGUI()
    {
        addHostsPanel();
        addModePanels();
        addPortsPanel(0);
        // Must run last, since it dereferences check boxes, labels and fields created by the three
        // builders above.
        enableControls();
    }

    /**
     * Adds the host replication and policy controls.
     */
    private void addHostsPanel()
    {
        ConfigurationSettings cs;

        cs = ConfigurationSettings.getConfigurationSettings();

        JPanel panelHosts = new JPanel();
        gbHelper.setLayout(panelHosts, Messages.get("SP_HOSTS"));

        // local HOST
        String labelHost = Messages.get("HOST") + ": ";

        // HOST for defaults
        if (sd.isReplicationAvailable(service))
        {
            // A service that supports replication gets the alternative host label in place of the
            // plain local host label.
            labelHost = Messages.get("SP_MHOST") + " ";
        }

        JLabel hostLabel = new JLabel(labelHost);
        tfHost = new JTextField(ss.getHost(), 10);

        addTextBox(panelHosts, hostLabel, tfHost, 0);
        // The host can be edited only in a CFR based configuration or when editing defaults;
        // otherwise it shows the stored host read-only.
        tfHost.setEnabled(
                cs.getCFRBased() || ss.isDefaults() ? true : false);

        // Address mode policy and default names controls are added only for the node daemon
        // service.
        if (ss.getName().equals(DefaultsBase.getNodeDaemonId()))
        {
            AddressModePolicy[] elements;

            // NodeDaemon address mode policy options
            elements = new AddressModePolicy[5];
            int i = 0;
            elements[i++] = new AddressModePolicy("short", Messages.get("ICP_POLICY_SHORT"));
            elements[i++] = new AddressModePolicy("long", Messages.get("ICP_POLICY_LONG"));
            elements[i++] = new AddressModePolicy("ip", Messages.get("ICP_POLICY_IP"));
            elements[i++] = new AddressModePolicy("localhost", Messages.get("ICP_POLICY_LOCALHOST"));
            elements[i++] = new AddressModePolicy("localhost_ip", Messages.get("ICP_POLICY_LOCALHOST_IP"));

            // The first string of each AddressModePolicy is the value that updateDisplay matches
            // against ss.getAddressModePolicy and that updateFromDisplay writes back.
            cbPolicies = new JComboBox(elements);

            JLabel lAMP = new JLabel(Messages.get("ICP_CB4") + ": ");

            gbHelper.addControlToPanel(panelHosts, lAMP, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE,
                    new Insets(10, 0, 0, 0), 0, 0);
            gbHelper.addControlToPanel(panelHosts, cbPolicies, 1, 0, 0.0, 1.0,
                    GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL,
                    new Insets(10, 0, 0, 0), 0, 0);

            // NodeDaemon default names
            cbNodeDaemonDefaultNames = new JCheckBox()
            {
                // A null tip text also gets the plain single-line tool tip, so the wrapping tip is
                // built only for real long text.
                public JToolTip createToolTip()
                {
                    JToolTip rc;
                    String tt = getToolTipText();

                    // Tips longer than 60 characters get a wrapping tool tip.
                    if (null == tt || tt.length() <= 60)
                    {
                        rc = new JToolTip();
                    }
                    else
                    {
                        rc = new MultilineToolTip(this);
                    }
                    return rc;
                }
            };

            cbNodeDaemonDefaultNames.setText(Messages.get("ICP_CB5"));
            cbNodeDaemonDefaultNames.setToolTipText(Messages.get("ICP_CB5_TIP"));
            // Seeded from the global configuration settings rather than ss, and written back there
            // by updateFromDisplay.
            cbNodeDaemonDefaultNames.setSelected(cs.useNodeDaemonDefaultNames());
            gbHelper.addControlToPanel(panelHosts, cbNodeDaemonDefaultNames,
                    1, 0, 0.0, 1.0,
                    GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL,
                    new Insets(10, 0, 0, 0), 0, 0);
        }

        // Redundancy support
        String replicaDetails = "";
        boolean isReplicaSelected = false;

        // Replication services show their replica list, the node daemon shows its duplication host
        // list, and any other service keeps an empty, unchecked entry.
        if (sd.isReplicationAvailable(service))
        {
            // replication
            replicaDetails = ss.getReplicationDetails(true);
            isReplicaSelected = ss.getReplication();
        }
        else if (ss.getName().equals(DefaultsBase.getNodeDaemonId()))
        {
            // node list
            replicaDetails = ss.getDuplicationDetails(true);
            isReplicaSelected = ss.getDuplication();
        }

        String replicaCheckBoxLabel =
            Messages.get("SP_ENABLE_R") + " ";
        String replicaSetupLabel = Messages.get("FTWP_ADD_REPLICA");
        String replicaSetupListLabel =
            Messages.get("SP_R_HOSTS") + ": ";

        // The node daemon reuses the same check box, field and button for its host list, so only
        // the labels change.
        if (ss.getName().equals(DefaultsBase.getNodeDaemonId()))
        {
            // node list
            replicaCheckBoxLabel =
                Messages.get("SP_ENABLE_M") + " ";
            replicaSetupLabel = Messages.get("FTWP_ADD_HOST");
            replicaSetupListLabel =  Messages.get("SP_HOSTS") + " ";
        }

        cbReplication = new JCheckBox();
        addCheckBox(panelHosts, cbReplication, replicaCheckBoxLabel, isReplicaSelected, 0);

        lReplication = new JLabel(replicaSetupListLabel);
        tfReplication = new JTextField(replicaDetails, 10);

        bAddReplica = new JButton(replicaSetupLabel);
        // replicaSetupLabel is reassigned above, so the anonymous listener cannot capture it; this
        // final copy carries the chosen label into the dialog title.
        final String buttonLabel = replicaSetupLabel;
        bAddReplica.addActionListener(
            new ActionListener()
            {
                // Runs only on click, after construction has also created tfIIOP and tfTLS in
                // addPortsPanel. It hands ReplicaPortsDialog the current IIOP and TLS/IIOP port
                // texts, whether each field is enabled, and tfReplication.
                public void actionPerformed(ActionEvent ae)
                {
                    String[] labels =
                        new String[] {Messages.get("P1_PORT", "IIOP"),
                                      Messages.get("P1_PORT", "TLS/IIOP") };

                    String[] ports =
                        new String[] {tfIIOP.getText(),
                                      tfTLS.getText()} ;

                    boolean[] enabled =
                        new boolean[] {tfIIOP.isEnabled(),
                                       tfTLS.isEnabled()};

                    ReplicaPortsDialog.open(parent, buttonLabel,
                                            tfReplication,
                                            labels, ports, enabled);
                }
            });

        // The add button is laid out only for a concrete service; defaults settings get the
        // replica label and field alone.
        if (!ss.isDefaults())
        {
            addTextBox(panelHosts, lReplication, tfReplication, 3);
            gbHelper.addControlToPanel(panelHosts, bAddReplica, 1, 0);
        }
        else
        {
            addTextBox(panelHosts, lReplication, tfReplication, 0);
        }
        gbHelper.addControlToPanel(this, panelHosts, 3, 0);
    }

    /**
     * Adds the endpoint port controls.
     *
     * @param row
     *        row
     */
    private void addPortsPanel(int row)
    {
        JPanel panelPorts = new JPanel();
        gbHelper.setLayout(panelPorts, Messages.get("SP_ENDPOINTS"));

        // Defaults settings get a single port field, while a concrete service gets insecure and
        // secure fields for IIOP and HTTP.
        if (ss.isDefaults())
        {
            addBasePortControls(panelPorts);
        }
        else
        {
            addEndpointControls(panelPorts);
        }

        gbHelper.addControlToPanel(this, panelPorts, 1, row, 1.0, 1.0);
    }

    /**
     * Adds IIOP and HTTP endpoint controls.
     */
    private void addEndpointControls(JPanel panel)
    {
        // Secure & Unsecure label
        JLabel dummyLabel = new JLabel("  ");
        // Header row: a blank label fills the first cell so the insecure and secure headings sit
        // over the two port fields of each following row.
        addLabel(panel, dummyLabel, 1);
        lInsecure = new JLabel(" " + Messages.get("SP_INSECURE") + " ");
        addLabel(panel, lInsecure, 1);
        lSecure = new JLabel(" " + Messages.get("SP_SECURE") + " ");
        addLabel(panel, lSecure, 1);
        gbHelper.addTrailingBlanks(panel, 1);

        // IIOP
        String tmpTf1 = Messages.get("N_A");
        String tmpTf2 = Messages.get("N_A");
        String labelLIIOP = "IIOP " + Messages.get("PORT") + ": ";

        lIIOP = new JLabel(labelLIIOP);

        addLabel(panel, lIIOP, 1);
        // When the protocol is not available the field keeps the N_A text; validateDisplay and
        // updateFromDisplay only parse fields whose protocol their own availability checks allow.
        if (sd.isEndpointAvailable(service, "IIOP"))
        {
            tmpTf1 = "" + ss.getPort("IIOP");
        }
        tfIIOP = new JTextField(tmpTf1, 6);
        addTextField(panel, tfIIOP, 1);

        if (sd.isSecureEndpointAvailable(service, "IIOP"))
        {
            tmpTf2 = "" + ss.getSecurePort("IIOP");
        }
        tfTLS = new JTextField(tmpTf2, 6);
        addTextField(panel, tfTLS, 0);

        // HTTP
        tmpTf1 = Messages.get("N_A");
        tmpTf2 = Messages.get("N_A");
        String labelHTTP = "HTTP " + Messages.get("PORT") + ": ";

        lHTTP = new JLabel(labelHTTP);
        addLabel(panel, lHTTP, 1);

        if (sd.isEndpointAvailable(service, "HTTP"))
        {
            tmpTf1 = "" + ss.getPort("HTTP");
        }
        tfHTTP = new JTextField(tmpTf1, 6);
        addTextField(panel, tfHTTP, 1);

        if (sd.isSecureEndpointAvailable(service, "HTTP"))
        {
            tmpTf2 = "" + ss.getSecurePort("HTTP");
        }
        tfHTTPS = new JTextField(tmpTf2, 6);
        addTextField(panel, tfHTTPS, 0);
    }

    /**
     * Adds basic port controls for definition defaults.
     */
    private void addBasePortControls(JPanel panel)
    {
        JLabel lPort = new JLabel(Messages.get("FTWP_L2") + ": ");
        // The one defaults port is read from, and written back to, the IIOP entry of the settings.
        tfPort = new JTextField("" + ss.getPort("IIOP"), 6);
        addTextBox(panel, lPort, tfPort, 0);
    }

    /**
     * Adds flexible activation controls.
     */
    private void addFPSControls(JPanel panel)
    {
        boolean isSelected = false;

        // If the service cannot use flexible activation, the box starts unchecked whatever
        // ss.getFPS would return.
        if (sd.isFPSAvailable(service))
        {
            isSelected = ss.getFPS();
        }

        cbFPS = new JCheckBox();
        addCheckBox(panel, cbFPS, Messages.get("SP_CB1"), isSelected, 2);

        // Trailing blanks go into the outer page, not into the panel passed in.
        gbHelper.addTrailingBlanks(this, 1);
    }

    /**
     * Adds the activation mode controls.
     */
    private void addModePanels()
    {
        addActivationControls(1);
        addOtherAttributeControls(1);
    }

    /**
     * Adds the managed, performance logging and flexible activation controls.
     *
     * @param row
     *        row
     */
    private void addOtherAttributeControls(int row)
    {
        JPanel panelOther = new JPanel();
        gbHelper.setLayout(panelOther, Messages.get("OTHER_ATTRIBUTES"));

        // this is a checkbox explicitely separating out managed
        // from unmanaged services of a certain type.
        String managedStr = Messages.get("MANAGED");
        cbManaged = new JCheckBox(managedStr);
        cbManaged.setSelected(ss.getManaged());
        // The mnemonic is the fifth character of the localized label, so that text must be at
        // least five characters long or charAt throws StringIndexOutOfBoundsException.
        cbManaged.setMnemonic(managedStr.charAt(4));
        gbHelper.addControlToPanel(panelOther, cbManaged, 1, 0, 0.0, 1.0);

        // performance logging check box
        addPerfLoggingControl(panelOther);

        // flexible activation
        addFPSControls(panelOther);

        gbHelper.addControlToPanel(this, panelOther, 2, 1, 1.0, 1.0);
    }

    /**
     * Adds the performance logging controls.
     */
    private void addPerfLoggingControl(JPanel panelOther)
    {
        String perfLogLabel = Messages.get("SP_CB2");
        cbPerfLog = new JCheckBox(perfLogLabel);
        cbPerfLog.setSelected(ss.getPerfLog().get());
        // As with the managed box, the label must be at least four characters long for this
        // mnemonic.
        cbPerfLog.setMnemonic(perfLogLabel.charAt(3));
        gbHelper.addControlToPanel(panelOther, cbPerfLog, 1, 0, 0.0, 1.0);
    }

    /**
     * Adds the activation controls.
     *
     * @param row
     *        row
     */
    private void addActivationControls(int row)
    {
        JPanel panelRunMode = new JPanel();
        gbHelper.setLayout(panelRunMode, Messages.get("SERVICE_LAUNCHING"));

        cbStndAlnSrv = new JCheckBox(Messages.get("STAND_ALONE"));
        cbStndAlnSrv.setToolTipText(Messages.get("STAND_ALONE_TIP"));
        // Stand-alone is checked for any run mode other than indirect persistence;
        // updateFromDisplay maps a checked box back to direct persistence.
        boolean b = ss.getRunMode().equals(DefaultsBase.getIndirectPersistanceId()) ? false : true;
        cbStndAlnSrv.setSelected(b);

        cbEarlyStart = new JCheckBox(Messages.get("EARLY_START"));
        // Early start is checked for any activation mode other than automatic; a checked box is
        // saved as manual activation.
        b = ss.getActivationMode().equals(DefaultsBase.getAutomaticActivationId()) ? false : true;
        cbEarlyStart.setSelected(b);

        cbStndAlnSrv.setActionCommand(DefaultsBase.getIndirectPersistanceId());
        cbEarlyStart.setActionCommand(DefaultsBase.getAutomaticActivationId());
        // Clicking either box reruns the listener, which may force early start on and then
        // recomputes which controls are enabled.
        cbStndAlnSrv.addActionListener(spl);
        cbEarlyStart.addActionListener(spl);

        gbHelper.addControlToPanel(panelRunMode, cbStndAlnSrv, 1, 0, 0.0, 1.0);
        gbHelper.addControlToPanel(panelRunMode, cbEarlyStart, 1, 0, 0.0, 1.0);

        gbHelper.addControlToPanel(this, panelRunMode, 2, row, 1.0, 1.0);
    }

    /**
     * Adds a check box component.
     */
    private JCheckBox addCheckBox(JPanel panel, JCheckBox cb, String label, boolean select, int row)
    {
        // Every check box built here registers spl, so toggling it reruns enableControls.
        cb.setText(label);
        cb.setSelected(select);
        cb.addActionListener(spl);
        gbHelper.addControlToPanel(panel, cb, 1, row, 0.0, 0.0);
        return cb;
    }

    /**
     * Adds a JLabel and JTextField to the panel.
     */
    private void addTextBox(JPanel panel,
                            JLabel label, JTextField tf, int row)
    {
        addLabel(panel, label, 1);
        addTextField(panel, tf, row);
    }

    /**
     * Adds a JLabel to the panel.
     */
    private void addLabel(JPanel panel, JLabel label, int row)
    {
        gbHelper.addControlToPanel(panel, label, 1, row);
    }

    /**
     * Adds a JTextField to the panel.
     */
    private void addTextField(JPanel panel, JTextField tf, int row)
    {
        gbHelper.addControlToPanel(panel, tf, 1, row, 0.0, 1.0);
    }

    /**
     * Enables textfields based on current state of the wizard
     */
    private void enableControls()
    {
        // enable or disable checkboxes
        boolean stdAlnSrvSelected = cbStndAlnSrv.isSelected();

        // The run mode box can be used only if the service supports indirect persistence.
        cbStndAlnSrv.setEnabled(
            ss.supportsRunMode(DefaultsBase.getIndirectPersistanceId()));
        // Early start is locked while stand-alone is checked; the listener has already forced it
        // checked in that case.
        cbEarlyStart.setEnabled(
                ss.canSupportActivationMode(DefaultsBase.getAutomaticActivationId())
                    && !cbStndAlnSrv.isSelected());

        // The management service itself can never be marked managed, even when management is
        // available.
        cbManaged.setEnabled(sd.isManagementAvailable(ss.getName())
                             && !ss.getName().equals(DefaultsBase.getManagementId()));

        if (!ss.isDefaults())
        {
            boolean iiopAvailable =
                sd.isEndpointAvailable(service, "IIOP")
                || sd.isEndpointAvailable(service, "HTTP");

            boolean iiopsAvailable =
                sd.isSecureEndpointAvailable(service, "IIOP")
                || sd.isSecureEndpointAvailable(service, "HTTP");

            // IIOP and TLS ports are editable only for a stand-alone service that allows the
            // protocol; HTTP and HTTPS below depend on their allow flags alone.
            boolean iiop = ss.getAllowIIOP() && stdAlnSrvSelected;
            boolean tls = ss.getAllowTLS() && stdAlnSrvSelected;

            enableText(tfIIOP, iiop);
            enableText(tfTLS, tls);
            enableLabel(lIIOP, iiop || tls);

            boolean http = ss.getAllowHTTP();
            boolean https = ss.getAllowHTTPS();

            enableText(tfHTTP, http);
            enableText(tfHTTPS, https);
            enableLabel(lHTTP, http || https);

            // A column heading is enabled when any field under it is. Example: IIOP allowed but
            // stand-alone unchecked, and HTTP not allowed, gives iiop false and http false, so the
            // Insecure heading is disabled.
            enableLabel(lInsecure, http || iiop);
            enableLabel(lSecure, https || tls);
        }

        // enable disable flexible activation based on secure
        boolean secure = ss.getAllowTLS();
        // Flexible activation is disabled whenever TLS is allowed, even for a service that
        // otherwise supports it.
        cbFPS.setEnabled(
            sd.isFPSAvailable(service) && !secure);

        ConfigurationSettings cs =
            ConfigurationSettings.getConfigurationSettings();

        // Replication and the node daemon host list are only editable for CFR based setups.
        cbReplication.setEnabled(cs.getCFRBased() &&
                                 (ss.getName().equals(DefaultsBase.getNodeDaemonId())
                                  || sd.isReplicationAvailable(service)));

        // Label, field and button follow whether the box is checked, not whether it is enabled, so
        // a checked but disabled box still leaves its field editable.
        enableLabel(lReplication, cbReplication.isSelected());
        enableText(tfReplication, cbReplication.isSelected());

        bAddReplica.setEnabled(cbReplication.isSelected());
    }

    //
    // enables or disables component
    //
    private void enableComponent(JComponent c, boolean flag)
    {
        // enable and disable switch the component's enabled state; the delayed repaint below then
        // refreshes its look.
        if (flag)
        {
            c.enable();
        }
        else
        {
            c.disable();
        }

        c.repaint(100); // allow a specified number of milliseconds to pass before
                        // updating the display
    }

    /**
     * Enables or disables label.
     */
    private void enableLabel(JLabel label, boolean isEnabled)
    {
        enableComponent(label, isEnabled);
    }

    /**
     * Enables or disables text field
     */
    private void enableText(JTextField tf, boolean enabled)
    {
        enableComponent(tf, enabled);
    }

    /**
     * Returns true if a string is found in a list of strings.
     */
    private boolean contains(String[] array, String value)
    {
        // Linear scan; an empty array returns false and a null value throws NullPointerException
        // on the first element.
        for (int i = 0; i < array.length; i++)
        {
            if (value.equals(array[i]))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Gets the port value from a TextField.
     * @throws ConfigurationSettingsException if the value is not a valid port
     */
    private int getTextBoxInt(JTextField tf)
        throws ConfigurationSettingsException
    {
        // Parsing and range checking are left to sd.getPort, whose exception message becomes the
        // dialog text in validateDisplay.
        return sd.getPort(tf.getText());
    }

    /**
     * Validates the port values entered on the display.
     */
    private boolean validateDisplay()
    {
        // Used as the error dialog title. Before each parse it is set to that field's text, so if
        // the HTTP field holds "abc" and fails, the dialog is titled "abc". The defaults branch
        // keeps the security violation message.
        String tmpTf = Messages.get("SECURITY_VIOLATION");

        try
        {
            if (!ss.isDefaults())
            {
                tmpTf = tfIIOP.getText();
                // Only protocols the service offers are parsed, so an N_A placeholder in an
                // unavailable protocol's field is not checked.
                if (sd.isIIOPAvailable(service))
                {
                    getTextBoxInt(tfIIOP);
                }
                tmpTf = tfHTTP.getText();

                if (sd.isHTTPAvailable(service))
                {
                    getTextBoxInt(tfHTTP);
                }

                tmpTf = tfTLS.getText();

                if (sd.isTLSAvailable(service))
                {
                    getTextBoxInt(tfTLS);
                }
                tmpTf = tfHTTPS.getText();

                if (sd.isHTTPSAvailable(service))
                {
                    getTextBoxInt(tfHTTPS);
                }

            }
            else
            {
                // Defaults settings have only tfPort, so it is the only field checked.
                getTextBoxInt(tfPort);
            }
        } catch (ConfigurationSettingsException e)
        {
            JOptionPane.showMessageDialog(this, e.getMessage(),
                                          tmpTf, JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * Updates the display.
     */
    public void updateDisplay()
    {
        // Only the node daemon has a policy combo box to synchronize.
        if (null != cbPolicies)
        {
            for (int i = 0; i < cbPolicies.getItemCount(); i++)
            {
                AddressModePolicy amp = (AddressModePolicy)cbPolicies.getItemAt(i);

                // Selects the first entry whose value matches the stored policy; if none matches,
                // the current selection is left as it is.
                if (amp.value.equals(ss.getAddressModePolicy()))
                {
                    cbPolicies.setSelectedIndex(i);
                    break;
                }
            }
        }
    }

    //
    // updates the settings object from the screen
    //
    public boolean updateFromDisplay()
    {
        int tmpActMode = 0;
        String actMode = ss.getActivationMode();
        String runMode = ss.getRunMode();
        int tmpEnables = 0;
        int iiop = 0;
        int http = 0;
        int tls = 0;
        int https = 0;
        int jmx = 0;
        int jmxs = 0;

        boolean selected   = ss.getManaged();
        boolean perfLog    = ss.getPerfLog().get();

        String tmpRepDetails = "";
        String host = ss.getHost();
        // The port passed to ss.update stays 0; the real port values are written afterwards
        // through setPort.
        int port = 0;

        // Validation comes first, so an unparsable port returns false before any setting is
        // changed.
        if (!validateDisplay())
        {
            return false;
        }

        // These two writes happen before ss.update, so they are kept even if update fails later
        // and false is returned.
        if (null != cbPolicies)
        {
            AddressModePolicy amp = (AddressModePolicy) cbPolicies.getSelectedItem();
            ss.setAddressModePolicy(amp.value);
        }

        if (null != cbNodeDaemonDefaultNames)
        {
            ConfigurationSettings cs =
                ConfigurationSettings.getConfigurationSettings();

            cs.useNodeDaemonDefaultNames(cbNodeDaemonDefaultNames.isSelected());
        }

        // local settings
        tmpActMode = 0;
        host = tfHost.getText();

        // selected now carries the flexible activation box, not the managed value it was first
        // given; the managed state is passed separately.
        selected = cbFPS.isSelected();
        perfLog  = cbPerfLog.isSelected();

        boolean replication = cbReplication.isSelected();
        tmpRepDetails = tfReplication.getText();

        // Inverse of the mapping in addActivationControls: checked stand-alone means direct
        // persistence, checked early start means manual activation.
        runMode = cbStndAlnSrv.isSelected()
                  ? DefaultsBase.getDirectPersistanceId()
                  : DefaultsBase.getIndirectPersistanceId();

        actMode = cbEarlyStart.isSelected()
                  ? DefaultsBase.getManualActivationId()
                  : DefaultsBase.getAutomaticActivationId();

        boolean managed  = cbManaged.isSelected();

        // The protocol allow flags are passed back unchanged from ss, since this page has no
        // controls for them.
        iiop    = ss.getAllowIIOP() ? 1 : 0;

        http    = ss.getAllowHTTP() ? 1 : 0;

        tls    = ss.getAllowTLS() ? 1 : 0;

        https   = ss.getAllowHTTPS() ? 1 : 0;

        jmx     = 0;
        jmxs    = 0;

        try
        {
            // Evaluates the relationships of those variables
            ss.update(perfLog, actMode, runMode,
                      (iiop == 1),
                      (http == 1),
                      (tls == 1),
                      (https == 1),
                      selected, replication,
                      managed, tmpRepDetails,
                      host, port, false);
        }
        catch (ConfigurationSettingsRuntimeException e)
        {
            // An unchecked configuration error gets the SP_ERROR2 title, and a checked one below
            // gets the DEFAULTS title; both stop the update and return false.
            JOptionPane.showMessageDialog(this, e.getMessage(),
                                          Messages.get("SP_ERROR2"),
                                          JOptionPane.ERROR_MESSAGE);
            return false;
        }
        catch (ConfigurationSettingsException csw)
        {
            JOptionPane.showMessageDialog(this, csw.getMessage(),
                                          Messages.get("DEFAULTS"),
                                          JOptionPane.ERROR_MESSAGE);
            return false;
        }

        try
        {
            // Ports are written after ss.update, using the same availability checks as
            // validateDisplay.
            if (!ss.isDefaults())
            {
                // Port numbers for different protocols.
                if (sd.isIIOPAvailable(service))
                {
                    ss.setPort(getTextBoxInt(tfIIOP), "IIOP");
                }
                if (sd.isHTTPAvailable(service))
                {
                    ss.setPort(getTextBoxInt(tfHTTP), "HTTP");
                }
                if (sd.isTLSAvailable(service))
                {
                    ss.setTLSPort(getTextBoxInt(tfTLS));
                }
                if (sd.isHTTPSAvailable(service))
                {
                    ss.setHTTPSPort(getTextBoxInt(tfHTTPS));
                }
            }
            else
            {
                ss.setPort(getTextBoxInt(tfPort), "IIOP");
            }
        }
        catch (ConfigurationSettingsException csw)
        {
            // Returns false without a dialog; validateDisplay has already parsed these same fields
            // and would have reported a bad value first.
            return false;
        }

        if (ss.isDefaults())
        {
            try
            {
                // Runs after the defaults port is stored, so the propagated defaults include the
                // new port.
                ConfigurationSettings.getConfigurationSettings().propagateDefaults();
            }
            catch (ConfigurationSettingsException csw)
            {
                JOptionPane.showMessageDialog(this, csw.getMessage(),
                                              Messages.get("DEFAULTS"),
                                              JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }

        return true;
    }

    //
    // Updates dependent controls when a check box changes
    //
    class SecurityPanelListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // The flags come from ss, not from any control on this page, so only the stored
            // protocol permissions decide whether flexible activation may stay checked.
            boolean enablFPS = (ss.getAllowIIOP() || ss.getAllowHTTP()) ? true : false;

            if (!enablFPS)
            {
                cbFPS.setSelected(false);
            }

            if (cbStndAlnSrv.isSelected())
            {
                // setSelected does not fire action events, so forcing early start on does not
                // re-enter this listener; enableControls then disables that box.
                cbEarlyStart.setSelected(true);
            }

            enableControls();
        }
    }
}
