/*
 * Edits one DomainEntry in a dialog: its launch mode, its four IIOP/HTTP endpoint ports, its event
 * log filters and its management, performance-logging, proxy and dynamic-logging flags. The
 * constructor builds the controls, fills them from the entry, the document's security model and
 * the deployment descriptor, and only then attaches listeners. That order matters: initEndpoint
 * decides which port fields are editable and enabled, and addListeners registers only those fields
 * with the OK-button listener. validateInputs checks the ports for uniqueness, and updateDocument
 * writes every control back into the same entry object. Toggling the standalone box recomputes the
 * domain-start box and the enabled state of the editable port fields.
 */
package com.gallerel.cfg.configure.gui.dialogs;

import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.common.CfgException;
import com.gallerel.cfg.configure.common.FormatHelper;
import com.gallerel.cfg.configure.common.NodeManager;
import com.gallerel.cfg.configure.common.SecurityModel;
import com.gallerel.cfg.configure.gui.components.PortValidator;
import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.dd.EndpointNotAvailable;
import com.gallerel.cfg.dd.ProtocolNotAvailable;
import com.gallerel.cfg.dd.Services;
import com.gallerel.common.gui.components.ITLabelledTextField;
import com.gallerel.common.gui.components.ITPanel;
import com.gallerel.common.gui.dialogs.ITDialog;
import com.gallerel.common.gui.utils.ITMultiDocumentListener;
import com.gallerel.common.gui.utils.ITResourceManager;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

public class ServiceDialog extends ITDialog
{

    private static Logger logger = Logger.getLogger(com.gallerel.cfg.configure.gui.dialogs.ServiceDialog.class.getName());

    protected CfgDocument document;

    /**
     * The entry being edited; updateDocument changes it in place rather than building a copy.
     */
    protected DomainEntry service;

    private JTextField host;

    private JTextField iiopInsecure;

    private JTextField iiopSecure;

    private JTextField httpInsecure;

    private JTextField httpSecure;

    /**
     * Selected means run mode "direct_persistent"; cleared means "indirect_persistent".
     */
    protected JCheckBox standalone;

    protected JCheckBox domainStart;

    protected JCheckBox managed;

    protected JCheckBox perfLogged;

    protected JCheckBox proxified;

    protected JCheckBox dynLogged;

    /**
     * An AWT TextField, unlike the Swing controls; its text is stored unchanged as the event log
     * filters.
     */
    protected TextField loggingInfo;

    public ServiceDialog(CfgDocument document, DomainEntry service, Frame parent)
    {
        super(parent, "service", 259);

        this.document = document;
        this.service = service;

        // The dialog title works as a format pattern that receives the service's display name, and
        // it is left alone when null.
        String title = getTitle();
        if (title != null)
        {
            setTitle(FormatHelper.formatMessage(title, Services
                    .getServiceName(this.service.getName())));
        }

        // createControls must run first because initControls and addListeners use the fields it
        // assigns.
        createControls();
        initControls();
        addListeners();
    }

    public boolean validateInputs()
    {
        // Passes the four port fields, insecure IIOP and HTTP first and then secure, to
        // PortValidator for a uniqueness check scoped by the entry's descriptor and host, and
        // returns its answer unchanged.
        return new PortValidator(service.getDescriptor(), service.getHost(),
                service).validateUniqueness(new JTextField[]
        { iiopInsecure, httpInsecure, iiopSecure, httpSecure });
    }

    public void updateDocument()
    {
        // set the physical properties of the service
        service.setRunMode(standalone.isSelected() ? "direct_persistent"
                : "indirect_persistent");
        // Worked example: ticked with system services installed gives "system_service", ticked
        // without them gives "manual", and unticked gives "on_demand".
        service.setStartMode(domainStart.isSelected() ? (document.getDomainDefaults()
                .installSystemServices() ? "system_service" : "manual") : "on_demand");

        // applyPort skips fields that are read-only or disabled, so "not available" fields and
        // untouched default-port fields leave the entry's endpoints as they were.
        applyPort(iiopInsecure, "iiop", false);
        applyPort(iiopSecure, "iiop", true);
        applyPort(httpInsecure, "http", false);
        applyPort(httpSecure, "http", true);

        service.setManaged(managed.isSelected());
        service.setPerformanceLogging(perfLogged.isSelected());
        service.setProxified(proxified.isSelected());
        service.setDynamicLogging(dynLogged.isSelected());
        // An entry whose filters were null was shown as an empty field, so saving stores an empty
        // string rather than null.
        service.setEventLogFilters(loggingInfo.getText());
    }

    private void applyPort(JTextField text, String protocol, boolean secure)
    {
        // A field showing a default port is editable but disabled (see initEndpoint), so it is
        // written only after the standalone box has enabled it.
        if (text.isEditable() && text.isEnabled())
        {
            try
            {
                // The text is trimmed before FormatHelper.getPort converts it, so surrounding
                // spaces do not affect the port.
                document.getValidator().applyPort(service, protocol, secure,
                        FormatHelper.getPort(text.getText().trim()));
            }
            catch (CfgException ex)
            {
            }
        }
    }

    /**
     * Lays out four panels: hosts and logging each fill a full-width row, and below them launch
     * and properties share one row.
     */
    private void createControls()
    {
        ITPanel panel = mainPanel();
        panel.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();

        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 1;

        panel.add(createHostsPanel(), gbc);

        panel.add(createLoggingPanel(), gbc);

        // The same constraints object is reused, so the properties panel also inherits the 5-pixel
        // top inset set here.
        gbc.insets.top = 5;
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        gbc.weighty = 1;
        // Filling vertically with weighty 1 lets the launch panel grow to the height of the
        // properties panel beside it.
        panel.add(createLaunchPanel(), gbc);

        gbc.insets.left = 5;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(createPropertiesPanel(), gbc);
    }

    protected JPanel createLoggingPanel()
    {
        // The panel's resource key supplies its title; the event-log label is a literal rather
        // than a resource.
        ITPanel ep = new ITPanel("defaults.logging", 19);
        ep.setLayout(new BoxLayout(ep, BoxLayout.Y_AXIS));
        ep.add(new Label("Event Log Filters:"));

        String eventLogFilters = service.getEventLogFilters();
        // A null filter list is shown as an empty field.
        loggingInfo = new TextField(eventLogFilters == null ? "" : eventLogFilters);
        loggingInfo.setEditable(true);
        ep.add(loggingInfo);
        return ep;
    }

    /**
     * Builds a four-row grid: host, column headings (endpoints, insecure, secure), iiop ports and
     * http ports. Each row sets weightx to 1 only for column 2 and resets it afterward, so spare
     * width goes to the secure column.
     */
    protected JPanel createHostsPanel()
    {
        ITPanel ep = new ITPanel("defaults.host", 19);
        JLabel label = mainPanel().createLabel("hostpanel");
        // The border title comes from the main panel's "hostpanel" label text rather than from
        // this panel's own key.
        ep.getTitledBorder().setTitle(label.getText());

        ep.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = 1;
        gbc.gridy = 0;
        gbc.gridx = 0;

        ITLabelledTextField hp = ep.createLabelledTextField("host");
        ep.add(hp.label, gbc);
        gbc.insets.left = 5;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridx = 1;
        ep.add(hp, gbc);
        // Kept so initControls can fill in the host name and make the field read-only.
        host = hp;

        ++gbc.gridy;

        gbc.insets.left = 0;
        gbc.insets.top = 11;
        gbc.gridwidth = 1;
        gbc.gridx = 0;
        ep.add(ep.createLabel("endpoints"), gbc);
        gbc.insets.left = 5;
        gbc.gridx = 1;
        ep.add(ep.createLabel("insecure"), gbc);
        gbc.gridx = 2;
        gbc.weightx = 1;
        ep.add(ep.createLabel("secure"), gbc);
        gbc.weightx = 0;

        iiopInsecure = new JTextField();
        iiopSecure = new JTextField();
        httpInsecure = new JTextField();
        httpSecure = new JTextField();

        iiopInsecure.setColumns(5);
        iiopSecure.setColumns(5);
        httpInsecure.setColumns(5);
        httpSecure.setColumns(5);

        ++gbc.gridy;

        gbc.insets.top = 5;
        gbc.insets.left = 0;
        gbc.gridx = 0;
        ep.add(ep.createLabel("iiop"), gbc);
        gbc.insets.left = 5;
        gbc.gridx = 1;
        ep.add(iiopInsecure, gbc);
        gbc.gridx = 2;
        gbc.weightx = 1;
        ep.add(iiopSecure, gbc);
        gbc.weightx = 0;

        ++gbc.gridy;

        gbc.insets.left = 0;
        gbc.gridx = 0;
        ep.add(ep.createLabel("http"), gbc);
        gbc.insets.left = 5;
        gbc.gridx = 1;
        ep.add(httpInsecure, gbc);
        gbc.gridx = 2;
        gbc.weightx = 1;
        ep.add(httpSecure, gbc);
        gbc.weightx = 0;

        return ep;
    }

    /**
     * Holds the two launch boxes; the trailing glue keeps them at the top when the panel is
     * stretched vertically.
     */
    private JPanel createLaunchPanel()
    {
        ITPanel ep = new ITPanel("defaults.launch", 19);
        ep.setLayout(new BoxLayout(ep, BoxLayout.Y_AXIS));

        standalone = ep.createCheckBox("standalone");
        ep.add(standalone);

        domainStart = ep.createCheckBox("domainstart");
        ep.add(domainStart);

        ep.add(Box.createVerticalGlue());
        return ep;
    }

    /**
     * Holds the four property boxes, with glue below them for the same reason as the launch panel.
     */
    private JPanel createPropertiesPanel()
    {
        ITPanel ep = new ITPanel("defaults.properties", 19);
        ep.setLayout(new BoxLayout(ep, BoxLayout.Y_AXIS));

        managed = ep.createCheckBox("managed");
        ep.add(managed);

        perfLogged = ep.createCheckBox("perflog");
        ep.add(perfLogged);

        proxified = ep.createCheckBox("fps");
        ep.add(proxified);

        dynLogged = ep.createCheckBox("dynlog");
        ep.add(dynLogged);

        ep.add(Box.createVerticalGlue());
        return ep;
    }

    private void initControls()
    {
        logger.debug("ENTER: initControls");

        // The host comes from the entry and cannot be changed in this dialog.
        host.setText(service.getHost().getLongName());
        host.setEditable(false);

        // Each call sets the text and also decides whether the field is editable and enabled, and
        // applyPort and addListeners depend on both.
        initEndpoint("iiop", false, iiopInsecure);
        initEndpoint("http", false, httpInsecure);
        initEndpoint("iiop", true, iiopSecure);
        initEndpoint("http", true, httpSecure);

        // domainStart is ticked for any start mode except on_demand, matching updateDocument,
        // which writes "manual", or "system_service" where the domain installs system services,
        // when ticked.
        standalone.setSelected(service.getRunMode()
                .equals("direct_persistent"));
        domainStart.setSelected(!service.getStartMode().equals("on_demand"));

        DeploymentDescriptor dd = document.getDescriptor();
        DeployNode node = service.getHost();
        // Both launch boxes are locked when the service cannot run indirect_persistent or when no
        // node_daemon is deployed on its host.
        if (!Services.supportsRunMode(service.getName(), "indirect_persistent")
                || !dd.isServiceDeployed("node_daemon", node))
        {
            standalone.setEnabled(false);
            domainStart.setEnabled(false);
        }

        managed.setSelected(service.isManaged());
        // Management can be toggled only for manageable services, and only when a management
        // service is deployed.
        if (!Services.isManageable(service.getName())
                || !dd.isServiceDeployed("management"))
        {
            managed.setEnabled(false);
        }

        perfLogged.setSelected(service.hasPerformanceLogging());

        proxified.setSelected(service.isProxified());
        // The proxy flag can be toggled only for proxifiable services, and only when a "proxified"
        // service is deployed.
        if (!Services.isProxifiable(service.getName())
                || !dd.isServiceDeployed("proxified"))
        {
            proxified.setEnabled(false);
        }

        dynLogged.setSelected(service.hasDynamicLogging());
        // This reads the stored managed flag, not the checkbox, and is checked only here, so
        // ticking "managed" in the dialog does not change it.
        if (!Services.isDynamicLoggable(service.getName())
                || service.isManaged())
        {
            dynLogged.setEnabled(false);
        }
    }

    /**
     * Fields are registered only if they are editable and enabled at this moment; a default-port
     * field enabled later through standalone is not added.
     */
    private void addListeners()
    {
        ITMultiDocumentListener listener = new ITMultiDocumentListener(
                okButton());
        if (iiopInsecure != null && iiopInsecure.isEditable()
                && iiopInsecure.isEnabled())
        {
            listener.add(iiopInsecure);
        }
        if (iiopSecure != null && iiopSecure.isEditable()
                && iiopSecure.isEnabled())
        {
            listener.add(iiopSecure);
        }
        if (httpInsecure != null && httpInsecure.isEditable()
                && httpInsecure.isEnabled())
        {
            listener.add(httpInsecure);
        }
        if (httpSecure != null && httpSecure.isEditable()
                && httpSecure.isEnabled())
        {
            listener.add(httpSecure);
        }

        // Only the standalone box has a listener, and it recomputes the launch and port controls
        // each time it is toggled.
        standalone.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                logger.debug("standalone action,  selected: "
                        + standalone.isSelected());
                enableLaunchControls();
            }
        });
    }

    /**
     * Example for a service that supports indirect_persistent: ticking standalone forces
     * domainStart on, disables it and enables editable port fields; clearing it re-enables
     * domainStart with its tick unchanged and disables those port fields. For an unsupported
     * service both boxes are disabled, and the port fields still follow standalone.
     */
    private void enableLaunchControls()
    {
        if (!Services.supportsRunMode(service.getName(), "indirect_persistent"))
        {
            standalone.setEnabled(false);
            domainStart.setEnabled(false);
        }
        else if (standalone.isSelected())
        {
            domainStart.setSelected(true);
            domainStart.setEnabled(false);
        }
        else
        {
            domainStart.setEnabled(true);
        }

        enableEditablePortFields(standalone.isSelected() ? true : false);
    }

    /**
     * Only fields that are editable change, so fields marked "not available" stay disabled
     * whatever b is.
     */
    public void enableEditablePortFields(boolean b)
    {
        enableEditablePortField(iiopInsecure, b);
        enableEditablePortField(iiopSecure, b);
        enableEditablePortField(httpInsecure, b);
        enableEditablePortField(httpSecure, b);
    }

    private void enableEditablePortField(JTextField field, boolean b)
    {
        if (field.isEditable())
        {
            field.setEnabled(b);
        }
    }

    /**
     * Example outcomes: if the security model turns the transport off, or the service does not
     * support the protocol, the field shows the not-available text and is read-only and disabled.
     * If an endpoint exists, its port is shown and the field's editable and enabled state is left
     * alone. If no endpoint is configured, the node manager's default port is shown in a field
     * that is editable but disabled.
     */
    private void initEndpoint(String protocol, boolean secure, JTextField text)
    {
        String notavail = ITResourceManager.getResourceManager().get(
                "defaults.host.endpoint.not.available");

        SecurityModel sm = document.getSecurityModel();
        if (secure ? !sm.areSecureTransportsEnabled() : !sm
                .areInsecureTransportsEnabled())
        {
            text.setText(notavail);
            text.setEditable(false);
            text.setEnabled(false);
        }
        else if (secure ? Services.supportsSecureProtocol(service.getName(),
                protocol) : Services.supportsProtocol(service.getName(),
                protocol))
        {
            try
            {
                text.setText(NodeManager.getPortString(secure ? service
                        .getSecureEndpoint(protocol) : service
                        .getEndpoint(protocol)));
            }
            catch (EndpointNotAvailable e)
            {
                text.setText(document.getNodeManager().getDefaultPortAsString(
                        service, protocol, secure));
                text.setEnabled(false);
                text.setEditable(true);
            }
            catch (ProtocolNotAvailable e)
            {
                text.setText(notavail);
                text.setEditable(false);
                text.setEnabled(false);
            }
        }
        else
        {
            text.setText(notavail);
            text.setEditable(false);
            text.setEnabled(false);
        }
    }

}
