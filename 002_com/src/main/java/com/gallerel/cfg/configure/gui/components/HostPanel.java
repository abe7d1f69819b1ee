/*
 * Builds a panel that edits one host's network settings and turns them back into a DeployNode. The
 * layout depends on the service: with no DomainEntry it offers a single base port field, and with
 * one it offers IIOP and HTTP port fields for insecure and secure transports. Flag bits switch the
 * host label to master and add an address mode policy row. The fields are then filled from the
 * given node, or from the document's default node when none is given. Callers read the edited host
 * through getDeployNode, and validateInputs checks the ports and the form of the host name.
 */
package com.gallerel.cfg.configure.gui.components;

import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.common.CfgMessage;
import com.gallerel.cfg.configure.common.NodeManager;
import com.gallerel.cfg.configure.common.SecurityModel;
import com.gallerel.cfg.configure.gui.GUIMessageHandler;
import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.dd.EndpointNotAvailable;
import com.gallerel.cfg.dd.ProtocolNotAvailable;
import com.gallerel.cfg.dd.Services;
import com.gallerel.common.gui.components.ITLabelledTextField;
import com.gallerel.common.gui.utils.ITMultiDocumentListener;
import com.gallerel.common.gui.utils.ITResourceManager;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JTextField;

import org.apache.log4j.Logger;

/**
 * Container for controls which are displayed in the Hosts and Defaults nodes in
 * the Configure GUI.
 */
public class HostPanel extends CfgPanel {

    // Members

    static Logger logger = Logger.getLogger(HostPanel.class.getName());

    /**
     * Holds the host or master name; it becomes read-only once filled from an existing node.
     */
    private JTextField host;

    /**
     * Created only when the panel has no service and null otherwise, which is how the other
     * methods tell the two layouts apart.
     */
    private JTextField basePort;

    /**
     * The four endpoint fields exist only when a service is given; each shows either a port or a
     * not-available text.
     */
    private JTextField iiopInsecure;

    private JTextField iiopSecure;

    private JTextField httpInsecure;

    private JTextField httpSecure;

    /**
     * Null unless one of the two address mode policy flag bits is set.
     */
    private AddressModePolicyControl policy;

    private DomainEntry service;

    /**
     * The full flag word; the constructor passes only its low byte to CfgPanel, and the higher
     * bits are read here.
     */
    private int flags;

    // Constants

    public static final int MASTER = 0x0100;
    /**
     * Bits above 0x00ff stay with this panel. For example, MASTER | ADDRESS_MODE_POLICY is 0x2100:
     * CfgPanel receives 0x00, the label reads master, and a policy row is added.
     */
    public static final int HOST_EDITABLE = 0x0200;

    public static final int ADDRESS_MODE_POLICY = 0x2000;
    public static final int INSTANCE_ADDRESS_MODE_POLICY = 0x4000;

    /**
     * Construct a new <code>HostPanel</code> with the associated document, service 
     * and with the given flags.
     */
    public HostPanel(CfgDocument document, DomainEntry service, int flags) {
        // Asks NodeManager for the service's node, requesting an instance node when
        // INSTANCE_ADDRESS_MODE_POLICY is set, then delegates to the main constructor.
        this(document, NodeManager.getInstanceNode(
                service, 0 != (flags & INSTANCE_ADDRESS_MODE_POLICY)),
                service, flags);

        logger.debug("address mode policy of descriptor node: "
                + service.getHost().getAddressModePolicy());
        logger.debug("address mode policy of instance node: "
                + NodeManager.getInstanceNode(service, 0 != (flags & INSTANCE_ADDRESS_MODE_POLICY))
                        .getAddressModePolicy());
    }

    /**
     * Construct a new <code>HostPanel</code> with the associated document, node, service 
     * and with the given flags.
     */
    public HostPanel(
            CfgDocument document,
            DeployNode node,
            DomainEntry service,
            int flags) {
        // Masking with 0xff keeps the panel-specific bits away from CfgPanel.
        super(document, "defaults.host", flags & 0x000000ff);

        this.flags = flags;

        logger.debug("Creating HostPanel with DomainEntry : "
                + service + ", flags: " + flags);
        if (node != null) {
            NodeManager.dumpNode(node);
        }

        this.service = service;

        // createControls must run before initControls, which fills the fields it creates. The
        // initControls overload matches the layout: without a service only basePort exists, and
        // with one only the endpoint fields exist.
        createControls(service, flags);

        if (service == null) {
            initControls(node);
        } else {
            initControls(node, service);
        }
    }

    /**
     * Tests the ADDRESS_MODE_POLICY bit of the stored flags; either this bit or the instance bit
     * makes createControls add the policy row.
     */
    private boolean hostSpecificAddressModePolicy() {
        return 0 != (flags & ADDRESS_MODE_POLICY);
    }

    private boolean instanceSpecificAddressModePolicy() {
        return 0 != (flags & INSTANCE_ADDRESS_MODE_POLICY);
    }

    public JTextField getHostField() {
        return host;
    }

    public void setHostEditable(boolean state) {
        host.setEditable(state);
    }

    /**
     * Enables or disables the address mode policy control.
     * Does nothing if no policy exists.
     * @param state True if state is enabled, false otherwise.
     */
    public final void setAddressModePolicyEnabled(boolean state) {
        if (policy != null) {
            policy.setEnabled(state);
        }
    }

    /**
     * Sets whether the base port field is editable.
     * Does nothing if no base port exists.
     * @param state True if editable, false otherwise.
     */
    public final void setBasePortEditable(boolean state) {
        if (basePort != null) {
            basePort.setEditable(state);
        }
    }

    public void updateDocument() {
        // do nothing
    }

    public void update() {
        // do nothing
    }

    /**
     * Returns null when the host field is blank; otherwise it builds a new node. Corbaloc use is
     * copied from the document's default node. In the base port layout only the baseport resource
     * is set; otherwise each endpoint field goes through setEndpoint.
     */
    public DeployNode getDeployNode() {
        String tmpHost = host.getText().trim();
        if (tmpHost == null || tmpHost.length() == 0) {
            return null;
        }

        DeployNode node = new DeployNode(host.getText().trim());
        // FIXME common: should not use default node here?
        node.useCorbalocs(getDocument().getDomainDefaults()
                .getNodeManager().getDefaultNode().useCorbalocs());
        if (null != policy) {
            node.setAddressModePolicy(policy.getPolicy());
        }

        if (null != basePort) {
            node.assignResource("baseport", basePort.getText().trim());
        } else {
            setEndpoint(node, "iiop", false, iiopInsecure);
            setEndpoint(node, "iiop", true, iiopSecure);
            setEndpoint(node, "http", false, httpInsecure);
            setEndpoint(node, "http", true, httpSecure);
        }

        return node;
    }

    /**
     * Stops at the first failure, checking in this order: base port, then uniqueness among the
     * four endpoint ports, then host name form. The validator is built from getDeployNode, so a
     * blank host gives it a null node.
     */
    public boolean validateInputs() {
        // check ports are numeric & unique. Warn user if they enter a short host
        // name when the long ones are expected.

        PortValidator validator = new PortValidator(getDocument().getDescriptor(),
                getDeployNode(), service);

        if (!validator.validate(basePort)) {
            return false;
        }

        if (!validator.validateUniqueness(new JTextField[] { iiopInsecure,
                iiopSecure, httpInsecure, httpSecure })) {
            return false;
        }

        // Under the long policy, a host name with no dot, such as server1, asks the user to
        // confirm; declining fails validation and accepting lets it pass.
        if (policy != null
                && policy.getPolicy().equals("long")
                && host.getText().trim().indexOf('.') == -1) {
            GUIMessageHandler messageHandler =
                    ((GUIMessageHandler) CfgMessage.getMessageHandler());

            String message =
                    new CfgMessage("CONFIRM_SHORT_HOST_NAME",
                            host.getText().trim()).toString();

            if (!messageHandler.getConfirmation(message)) {
                return false;
            }
        }

        return true;
    }

    public void requestFocus() {
        host.requestFocus();
    }

    /**
     * Registers the host field plus either the base port or only those endpoint fields that are
     * both editable and enabled. Fields showing not-available text or a disabled default port are
     * therefore not watched.
     */
    public void setInputListener(ITMultiDocumentListener listener) {
        listener.add(host);

        if (basePort != null) {
            listener.add(basePort);
        } else {
            if (iiopInsecure != null && iiopInsecure.isEditable()
                    && iiopInsecure.isEnabled()) {
                listener.add(iiopInsecure);
            }
            if (iiopSecure != null && iiopSecure.isEditable()
                    && iiopSecure.isEnabled()) {
                listener.add(iiopSecure);
            }
            if (httpInsecure != null && httpInsecure.isEditable()
                    && httpInsecure.isEnabled()) {
                listener.add(httpInsecure);
            }
            if (httpSecure != null && httpSecure.isEditable()
                    && httpSecure.isEnabled()) {
                listener.add(httpSecure);
            }
        }
    }

    /**
     * Only editable fields change. Not-available fields stay disabled whatever state is passed,
     * while fields holding a fallback default port become enabled when state is true.
     */
    public void enableEditablePortFields(boolean state) {
        enableEditablePortField(iiopInsecure, state);
        enableEditablePortField(iiopSecure, state);
        enableEditablePortField(httpInsecure, state);
        enableEditablePortField(httpSecure, state);
    }

    /**
     * The rows come out as: 0 host; then either the base port on row 1, or an endpoints header
     * with insecure and secure columns followed by iiop and http rows; then the optional policy
     * row. The constraints object is reused, so weightx is reset to 0 after each stretched
     * component.
     */
    private void createControls(DomainEntry service, int flags) {
        this.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;

        c.gridwidth = 1;
        c.gridy = 0;
        c.gridx = 0;

        ITLabelledTextField textField =
          createLabelledTextField(0 != (flags & MASTER) ? "master" : "host");

        this.add(textField.label, c);

        c.insets.left = 5;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridx = 1;
        this.add(textField, c);
        host = textField;

        // create controls for endpoints - all features including services not known
        if (service == null) {
            c.gridy++;
            c.insets.left = 0;
            c.insets.top = 11;
            c.gridwidth = 1;
            c.gridx = 0;
            textField = createLabelledTextField("baseport");
            this.add(textField.label, c);

            c.insets.left = 5;
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.weightx = 1.0;
            c.gridx = 1;
            this.add(textField, c);
            basePort = textField;
            c.weightx = 0;
        }
        // create controls for endpoints -some or all features known
        else {
            c.gridy++;
            c.insets.left = 0;
            c.insets.top = 11;
            c.gridwidth = 1;
            c.gridx = 0;
            this.add(createLabel("endpoints"), c);

            c.insets.left = 5;
            c.gridx = 1;
            this.add(createLabel("insecure"), c);
            c.gridx = 2;
            c.weightx = 1.0;
            this.add(createLabel("secure"), c);
            c.weightx = 0;

            iiopInsecure = new JTextField();
            iiopSecure = new JTextField();
            httpInsecure = new JTextField();
            httpSecure = new JTextField();

            iiopInsecure.setColumns(5);
            iiopSecure.setColumns(5);
            httpInsecure.setColumns(5);
            httpSecure.setColumns(5);

            c.gridy++;
            c.insets.top = 5;
            c.insets.left = 0;
            c.gridx = 0;
            this.add(createLabel("iiop"), c);
            c.insets.left = 5;
            c.gridx = 1;
            this.add(iiopInsecure, c);
            c.gridx = 2;
            c.weightx = 1.0;
            this.add(iiopSecure, c);
            c.weightx = 0;

            c.gridy++;
            c.insets.left = 0;
            c.gridx = 0;
            this.add(createLabel("http"), c);

            c.insets.left = 5;
            c.gridx = 1;
            this.add(httpInsecure, c);
            c.gridx = 2;
            c.weightx = 1.0;
            this.add(httpSecure, c);
            c.weightx = 0;
        }

        if (hostSpecificAddressModePolicy()
                || instanceSpecificAddressModePolicy()) {
            c.gridy++;
            c.insets.left = 0;
            c.insets.top = 11;
            // The policy label spans the columns used above it: 2 in the base port layout (label
            // and field) and 3 in the endpoint layout (label, insecure, secure). The control then
            // starts at column gridwidth, for example column 3 when a service is given.
            c.gridwidth = (service == null) ? 2 : 3;
            c.gridx = 0;
            policy = new AddressModePolicyControl();
            this.add(policy.label, c);
            c.insets.left = 5;
            c.gridx = c.gridwidth;
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.weightx = 1.0;
            this.add(policy, c);
        }
    }

    /**
     * An existing node fills in the host name and locks it. Without a node, the document's default
     * node supplies the ports and policy, and the host stays editable.
     */
    private void initControls(DeployNode node, DomainEntry service) {
        if (node != null) {
            host.setText(node.getLongName());
            // the host of an existing node is not changeable
            host.setEditable(false);
        }

        if (node == null) {
            new DeployNode();
            // initialise controls with default resources
            node = getDocument().getNodeManager().getDefaultNode();
            logger.debug("initialising controls with resources from default node");
        }

        initEndpoint(node, service, "iiop", false, iiopInsecure);
        initEndpoint(node, service, "iiop", true, iiopSecure);
        initEndpoint(node, service, "http", false, httpInsecure);
        initEndpoint(node, service, "http", true, httpSecure);

        if (policy != null) {
            policy.setPolicy(node.getAddressModePolicy());
        }
    }

    /**
     * Initialise a field with the default setting for the service endpoint and protocol.
     */
    private void initEndpoint(
            DomainEntry service,
            String protocol,
            boolean secure,
            JTextField field) {
        String notAvailableString = ITResourceManager.getResourceManager().get(
                "defaults.host.endpoint.not.available");

        SecurityModel tmpSecurityModel =
                getDocument().getSecurityModel();

        // If the document's security model disables this kind of transport, the field shows the
        // not-available text and is locked, whatever the service supports.
        boolean endpointRequired =
            secure
                ? tmpSecurityModel.areSecureTransportsEnabled()
                : tmpSecurityModel.areInsecureTransportsEnabled();

        if (!endpointRequired) {
            field.setText(notAvailableString);
            field.setEditable(false);
            field.setEnabled(false);
            return;
        }

        boolean supported =
            secure
                ? Services.supportsSecureProtocol(service.getName(), protocol)
                : Services.supportsProtocol(service.getName(), protocol);

        // For a supported protocol the field shows the service's own endpoint. If the service has
        // none, the field gets the node manager's default port and is disabled but left editable,
        // so updateEndpoint still overwrites it and enableEditablePortFields can enable it.
        if (supported) {
            String port = "";
            try {
                int port_number =
                        secure
                            ? service.getSecureEndpoint(protocol)
                            : service.getEndpoint(protocol);
                port = NodeManager.getPortString(port_number);
                field.setText(port);
            } catch (EndpointNotAvailable e) {
                field.setText(getDocument().getNodeManager().getDefaultPortAsString(service, protocol, secure));
                field.setEnabled(false);
                field.setEditable(true);
            } catch (ProtocolNotAvailable pnae) {
                // Should never happen, but in-case pnae occurs
                // initialize field text to notAvailableString
                field.setText(notAvailableString);
                field.setEditable(false);
                field.setEnabled(false);
            }
        } else {
            field.setText(notAvailableString);
            field.setEditable(false);
            field.setEnabled(false);
        }
    }

    /**
     * Applies the service-level value first, then lets updateEndpoint override it with the node's
     * value; fields locked by the first step keep their not-available text.
     */
    private void initEndpoint(
            DeployNode node,
            DomainEntry service,
            String protocol,
            boolean secure,
            JTextField field) {
        initEndpoint(service, protocol, secure, field);
        updateEndpoint(node, service.getName(), protocol, secure, field);
    }

    private void updateEndpoint(
            DeployNode node,
            String mds_id,
            String protocol,
            boolean secure,
            JTextField field) {
        int port;
        // Read-only fields hold the not-available text, so they are never replaced with a port.
        if (!field.isEditable()) {
            return;
        }
        port = secure
                ? NodeManager.getSecureEndpoint(node, protocol)
                : NodeManager.getEndpoint(node, protocol);
        // A port of 0 from the node counts as unset, so the field shows the node manager's default
        // port for this managed node, service, protocol and security setting instead.
        if (port == 0) {
            port = getDocument().getNodeManager().getDefaultPort(
                getDocument().getNodeManager().getManagedNode(node), mds_id,
                protocol, secure);
        }
        field.setText(new Integer(port).toString());
    }

    /**
     * Used only in the base port layout, where basePort is non-null. An existing node supplies the
     * base port and policy and locks the host text; a null node leaves the host blank and editable
     * and takes the base port and policy from the document's default node.
     */
    private void initControls(DeployNode node) {
        if (node != null) {
            host.setText(node.getLongName());
            host.setEditable(false);

            basePort.setText(NodeManager.getPortString(NodeManager.getBasePort(
                    node)));
            if (policy != null) {
                policy.setPolicy(node.getAddressModePolicy());
            }
        } else {
            DeployNode node2;

            node2 = getDocument().getNodeManager().getDefaultNode();

            basePort.setText(NodeManager.getPortString(NodeManager.getBasePort(
                    node2)));
            if (policy != null) {
                policy.setPolicy(node2.getAddressModePolicy());
            }
        }
    }

    private void setEndpoint(
            DeployNode node,
            String protocol,
            boolean secure,
            JTextField field) {
        // Skips read-only fields (not-available text) and disabled fields (unused default ports),
        // so only ports the user could edit are written to the node.
        if (!field.isEditable() || !field.isEnabled()) {
            return;
        }

        NodeManager.setEndpoint(node, protocol, secure, field.getText().trim());
    }

    /**
     * The isEditable check leaves not-available fields disabled no matter which state is
     * requested.
     */
    private void enableEditablePortField(JTextField field, boolean state) {
        if (field.isEditable()) {
            field.setEnabled(state);
        }
    }
}
