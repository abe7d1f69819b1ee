/*
 * Drives one wizard page that collects the settings for linking a new domain to an existing
 * target: the new domain's name and transports, the target host and ports, an optional node
 * daemon, and authentication details. The constructor reads the link wizard's target descriptor,
 * then builds three tabs, fills them with defaults and wires listeners, in that order, because
 * each stage uses fields set by the one before. When the target descriptor yields a service entry,
 * the target fields are filled from it and locked; otherwise the user types them in.
 * validateInputs checks the input and rebuilds targetNode and ndNode, and updateDocument then
 * passes those nodes to the document's validator.
 */
package com.gallerel.cfg.configure.gui.steps;

import com.gallerel.cfg.configure.common.CfgApp;
import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.common.CfgException;
import com.gallerel.cfg.configure.common.CfgMessage;
import com.gallerel.cfg.configure.common.DomainLocations;
import com.gallerel.cfg.configure.common.FormatHelper;
import com.gallerel.cfg.configure.common.MessageHandler;
import com.gallerel.cfg.configure.common.NodeManager;
import com.gallerel.cfg.configure.gui.components.AddressModePolicyControl;
import com.gallerel.cfg.configure.gui.components.StorageLocationControl;
import com.gallerel.cfg.configure.gui.components.TransportsControl;
import com.gallerel.cfg.configure.gui.wizards.CfgWizard;
import com.gallerel.cfg.configure.gui.wizards.LinkWizard;
import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.dd.ProtocolNotAvailable;
import com.gallerel.cfg.dd.Services;
import com.gallerel.cfg.deploy.platform.LinkSecuritySettings;
import com.gallerel.common.gui.components.ITBorderedPanel;
import com.gallerel.common.gui.components.ITLabelledFileTextField;
import com.gallerel.common.gui.components.ITLabelledPasswordField;
import com.gallerel.common.gui.components.ITLabelledTextField;
import com.gallerel.common.gui.components.ITPanel;
import com.gallerel.common.gui.utils.ITMultiDocumentListener;
import com.gallerel.common.gui.utils.ITResourceManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

/**
 * The link domain case wizard step.
 */
public class LinkDomainStep extends CfgStep
{
    /**
     * Shared wizard document; defaults, the domain name, storage locations and validator settings
     * are all read or written through it.
     */
    private CfgDocument            document;

    private static Logger logger          = Logger.getLogger(LinkDomainStep.class.getName());

    /**
     * Holds the general, node daemon and security tabs at the fixed indices below; a failed check
     * switches to the tab holding the bad field before focusing it.
     */
    private JTabbedPane            tabbedPane;

    private ITLabelledTextField    domainName;
    /**
     * Insecure and secure transport check boxes; their state decides which port fields are
     * enabled, validated and written to the nodes.
     */
    private TransportsControl      transports;

    /**
     * Target host and port fields; copied from cfr and disabled when a target entry exists, typed
     * by the user otherwise.
     */
    private ITLabelledTextField    host;
    private ITLabelledTextField    iiopPort;
    private ITLabelledTextField    tlsPort;

    private StorageLocationControl storageLocations;
    /**
     * When unchecked, ndNode is still built by validateInputs, but updateDocument passes null in
     * its place.
     */
    private JCheckBox              addNodeDaemon;
    private ITLabelledTextField    iiopPortNodeDaemon;
    private ITLabelledTextField    tlsPortNodeDaemon;
    private AddressModePolicyControl policy;

    /**
     * Only while checked does updateDocument hand the CSIv2 and TLS fields to the validator as
     * LinkSecuritySettings.
     */
    private JCheckBox              authenticated;
    private ITLabelledTextField    csiv2User;
    private ITLabelledTextField    csiv2Domain;
    private ITLabelledPasswordField csiv2Password;
    private ITLabelledFileTextField csiv2PasswordFile;
    private ITLabelledPasswordField tlsPassword;
    private ITLabelledFileTextField tlsCertificate;
    private ITLabelledFileTextField tlsPasswordFile;

    /**
     * Text fields taken out of the storage location control only so that inputListener can watch
     * them.
     */
    private ITLabelledTextField    etc;
    private ITLabelledTextField    var;

    /**
     * Target's "cfr" service entry; null when the wizard has no target descriptor, which puts the
     * step into manual entry of host and ports.
     */
    private DomainEntry            cfr;
    /**
     * Rebuilt on each validateInputs call; it stays null until the first call, so updateDocument
     * depends on validateInputs having run first.
     */
    private DeployNode             targetNode;
    private DeployNode             ndNode;

    /**
     * Watches the host, etc and var text and controls the Next button it was built with.
     */
    ITMultiDocumentListener        inputListener;

    /**
     * These indices must match the order in which createControls inserts the tabs.
     */
    private final static int       GENERAL_TAB_INDEX         = 0;
    private final static int       NODE_DAEMON_TAB_INDEX     = 1;
    private final static int       SECURITY_TAB_INDEX        = 2;

    /**
     * The constructor.
     * 
     * @param wizard
     *            the wizard.
     */
    public LinkDomainStep(CfgWizard wizard)
    {
        super(wizard, "link");

        document = wizard.getDocument();

        // The cast requires the wizard to be a LinkWizard; any other CfgWizard subclass makes the
        // constructor throw ClassCastException.
        DeploymentDescriptor targetDescriptor = ((LinkWizard) wizard)
                .getTargetDescriptor();
        if (targetDescriptor != null)
        {
            cfr = targetDescriptor.getServiceEntry("cfr");
            // The security model is adjusted to whether the target's entry supports plain iiop and
            // secure iiop.
            document.getSecurityModel().modifySecurity(
                    cfr.supportsProtocol("iiop"),
                    cfr.supportsSecureProtocol("iiop"));
        }

        // Creation must come before initialisation, which fills the created fields. Listeners come
        // last, so the first updateTargets call sees the initial values.
        createControls();
        initControls();
        addListeners();
    }

    /**
     * Intentionally empty; onLoad still calls it.
     */
    public void update()
    {
    }

    public void updateDocument()
    {
        // Passes the chosen transports and the nodes built by the last validateInputs call. The
        // node daemon node is passed only while its check box is selected.
        document.getValidator().setLinkDomain(transports.isInsecure(),
                transports.isSecure(), targetNode,
                addNodeDaemon.isSelected() ? ndNode : null);
        if (authenticated.isSelected())
        {
            // Each text field is trimmed. Password fields are read as char arrays and turned into
            // strings before trimming. The argument order must match the LinkSecuritySettings
            // constructor.
            LinkSecuritySettings settings = new LinkSecuritySettings(csiv2User
                    .getText().trim(), new String(csiv2Password.getPassword())
                    .trim(), csiv2Domain.getText().trim(), csiv2PasswordFile
                    .getText().trim(), tlsCertificate.getText().trim(),
                    new String(tlsPassword.getPassword()).trim(), tlsPasswordFile
                            .getText().trim());
            document.getValidator().setLinkDomainSecurityDetails(settings);
        }
    }

    public void onLoad()
    {
        update();
        // Finish stays disabled on this page. The Next button is left to inputListener, which is
        // re-evaluated against the current field contents.
        getWizard().getFinishButton().setEnabled(false);
        inputListener.updateTargets();
    }

    /**
     * Checks run in this order: domain name, target node, node daemon node, storage locations. The
     * first failure shows a message, selects the relevant tab, focuses the field and returns
     * false. The domain name is written to the descriptor only after every port check has passed.
     */
    public boolean validateInputs()
    {
        String name = domainName.getText().trim();

        try
        {
            // A CfgException here means the name was rejected; its message is shown as is.
            document.getDomainDefaults().validateDomainName(name);
        }
        catch (CfgException e)
        {
            CfgMessage.getMessageHandler().showErrorMessage(e.getMessage());
            if (tabbedPane.getSelectedIndex() != GENERAL_TAB_INDEX)
                tabbedPane.setSelectedIndex(GENERAL_TAB_INDEX);
            domainName.requestFocus();
            return false;
        }

        // With no target entry, the target node is built from the typed host name and ports.
        if (cfr == null)
        {
            String hostName = host.getText().trim();
            targetNode = new DeployNode(hostName);
            // The address mode policy is chosen from the host name itself rather than from the
            // policy control on the node daemon tab.
            NodeManager.setAddressModePolicyBasedOnHostName(targetNode,
                    hostName);

            if (transports.isInsecure())
            {
                // A result of 0 means validatePortField has already reported the error and moved
                // focus, so this method only has to stop.
                int port = validatePortField(iiopPort, GENERAL_TAB_INDEX);
                if (port == 0)
                    return false;

                NodeManager.setEndpoint(targetNode, "iiop", port);
            }

            if (transports.isSecure())
            {
                int port = validatePortField(tlsPort, GENERAL_TAB_INDEX);
                if (port == 0)
                    return false;

                NodeManager.setSecureEndpoint(targetNode, "iiop", port);
            }

            // Identical plain and secure ports are rejected. For example, iiop 3075 with tls 3075
            // shows PORT_ALREADY_IN_USE with "3075" and focuses the TLS field.
            if (transports.isInsecure()
                    && transports.isSecure()
                    && NodeManager.getEndpoint(targetNode, "iiop") == NodeManager
                            .getSecureEndpoint(targetNode, "iiop"))
            {
                CfgMessage.getMessageHandler().showErrorMessage(
                        new CfgMessage("PORT_ALREADY_IN_USE", new Integer(
                                NodeManager.getSecureEndpoint(targetNode,
                                        "iiop")).toString()).toString());

                // force tab selection and focus
                if (tabbedPane.getSelectedIndex() != GENERAL_TAB_INDEX)
                    tabbedPane.setSelectedIndex(GENERAL_TAB_INDEX);
                tlsPort.requestFocus();

                return false;
            }
        }
        else
        {
            // With a target entry, the host comes from the entry, and the endpoints are copied
            // only for the transports that are checked.
            targetNode = new DeployNode(cfr.getHost());
            try
            {
                if (transports.isInsecure())
                {
                    NodeManager.setEndpoint(targetNode, "iiop", cfr
                            .getEndpoint("iiop"));
                }

                if (transports.isSecure())
                {
                    NodeManager.setSecureEndpoint(targetNode, "iiop", cfr
                            .getSecureEndpoint("iiop"));
                }
            }
            catch (Exception e)
            {
            }
        }

        // The node daemon node is rebuilt from the document's default node on every call, even
        // when the node daemon check box is clear.
        ndNode = new DeployNode(document.getNodeManager().getDefaultNode(),
                false);

        if (addNodeDaemon.isSelected())
        {
            // The policy comes from the control on the node daemon tab, not from the host name as
            // it does for the target node.
            ndNode.setAddressModePolicy(policy.getPolicy());

            if (transports.isInsecure())
            {
                int port = validatePortField(iiopPortNodeDaemon,
                        NODE_DAEMON_TAB_INDEX);
                if (port == 0)
                    return false;

                NodeManager.setEndpoint(ndNode, "iiop", port);
            }

            if (transports.isSecure())
            {
                int port = validatePortField(tlsPortNodeDaemon,
                        NODE_DAEMON_TAB_INDEX);
                if (port == 0)
                    return false;

                NodeManager.setSecureEndpoint(ndNode, "iiop", port);
            }

            // Same duplicate-port rule as for the target node, applied to the node daemon ports
            // and reported on the node daemon tab.
            if (transports.isInsecure()
                    && transports.isSecure()
                    && NodeManager.getEndpoint(ndNode, "iiop") == NodeManager
                            .getSecureEndpoint(ndNode, "iiop"))
            {
                CfgMessage message = new CfgMessage("PORT_ALREADY_IN_USE",
                        new Integer(NodeManager.getSecureEndpoint(ndNode, "iiop"))
                                .toString());
                CfgMessage.getMessageHandler().showErrorMessage(
                        message.toString());

                // force tab selection and focus
                if (tabbedPane.getSelectedIndex() != NODE_DAEMON_TAB_INDEX)
                    tabbedPane.setSelectedIndex(NODE_DAEMON_TAB_INDEX);
                tlsPortNodeDaemon.requestFocus();

                return false;
            }
        }

        DomainLocations locations = document.getLocations();
        // Pushes any edits to the storage location fields into the document before hasChanged is
        // checked below.
        storageLocations.updateDocument();

        // A renamed domain marks the locations as changed, so the existence check runs even when
        // no path was edited.
        if (!name.equals(document.getDescriptor().getDomainName()))
        {
            document.getDescriptor().setDomainName(name);
            locations.setChanged();
        }

        if (locations.hasChanged())
        {
            // domainExists returns the path of something already present for this name, or null
            // when nothing is there.
            String existingPath = locations.domainExists(name);
            if (existingPath != null)
            {
                MessageHandler messageHandler = CfgMessage.getMessageHandler();
                // The message names a directory or a file depending on what exists at that path,
                // and is wrapped in a confirmation that asks whether to delete it.
                CfgMessage message = new CfgMessage(
                        new File(existingPath).isDirectory() ? "DIRECTORY_EXISTS"
                                : "FILE_EXISTS", existingPath);
                // Declining leaves the changed flag set, so the next attempt asks again.
                if (!messageHandler.getConfirmation(new CfgMessage(
                        "CONFIRM_DOMAIN_DELETE", message.toString(), name)
                        .toString()))
                    return false;

                // Accepting clears the flag, so later validations skip the question until the name
                // or locations change again.
                locations.clearChanged();
            }
        }

        return true;
    }

    // ------------------------------------------------------------------------
    // Control creation
    // ------------------------------------------------------------------------

    /**
     * Creates the UI controls.
     */
    private void createControls()
    {
        // The tabbed pane fills the base class's screen panel.
        ITPanel screen = getScreen();
        screen.setLayout(new BorderLayout());

        tabbedPane = new JTabbedPane();
        screen.add(tabbedPane, BorderLayout.CENTER);

        // The tabs must be added in index order: JTabbedPane.insertTab throws
        // IndexOutOfBoundsException for an index past the current tab count.
        addGeneralTab();
        addNodeDaemonTab();
        addSecurityTab();
    }

    /**
     * Adds the general options tab.
     */
    private void addGeneralTab()
    {
        // The panel's resource prefix is also the prefix for the title and tip keys looked up
        // below.
        ITPanel panel = new ITPanel("dialog.link.general", 16);
        String title = ITResourceManager.getResourceManager().get(
                "dialog.link.general.title");
        String tip = ITResourceManager.getResourceManager().get(
                "dialog.link.general.tip");
        tabbedPane.insertTab(title, null, panel, tip, GENERAL_TAB_INDEX);

        // Fields are created after the tab is inserted; populateGeneralTab assigns domainName,
        // transports, host, the ports, storageLocations, etc and var.
        populateGeneralTab(panel);
    }

    /**
     * Adds the node daemon tab.
     */
    private void addNodeDaemonTab()
    {
        ITPanel panel = new ITPanel("dialog.link.nodedaemon", 16);
        String title = ITResourceManager.getResourceManager().get(
                "dialog.link.nodedaemon.title");
        String tip = ITResourceManager.getResourceManager().get(
                "dialog.link.nodedaemon.tip");
        tabbedPane.insertTab(title, null, panel, tip, NODE_DAEMON_TAB_INDEX);

        populateNodeDaemonTab(panel);
    }

    /**
     * Adds the security tab.
     */
    private void addSecurityTab()
    {
        ITPanel panel = new ITPanel("dialog.link.security", 16);
        String title = ITResourceManager.getResourceManager().get(
                "dialog.link.security.title");
        String tip = ITResourceManager.getResourceManager().get(
                "dialog.link.security.tip");
        tabbedPane.insertTab(title, null, panel, tip, SECURITY_TAB_INDEX);

        populateSecurityTab(panel);
    }

    /**
     * Adds the general options tab controls.
     * 
     * @param panel
     *            the panel.
     */
    private void populateGeneralTab(ITPanel panel)
    {
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        panel.add(createDomainDetailsPanel(panel));
        panel.add(createCfrSettingsPanel(panel));

        // The storage location control reads from and writes to the shared document.
        storageLocations = new StorageLocationControl(document, 19);
        panel.add(storageLocations);

        // The casts assume the control's "etc" and "var" children are ITLabelledTextField
        // instances.
        etc = (ITLabelledTextField) storageLocations.namedChild("etc", true);
        var = (ITLabelledTextField) storageLocations.namedChild("var", true);
    }

    /**
     * Adds the domain details panel.
     * 
     * @param panel
     *            the base panel.
     * @return the populated panel.
     */
    private JPanel createDomainDetailsPanel(ITPanel panel)
    {
        // Each row is a label in the first cell and a field that takes the rest of the row
        // (REMAINDER) and stretches horizontally.
        JPanel body = panel.createBorderedPanel("domain.details");
        body.setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;

        /*
         * Domain name
         */
        domainName = panel.createLabelledTextField("domain.name");
        body.add(domainName.label, constraints);
        constraints.insets.left = 5;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.weightx = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        body.add(domainName, constraints);

        // Later rows get a top gap and no left inset. gridwidth stays REMAINDER, so each transport
        // check box gets a row of its own.
        constraints.insets.top = 5;
        constraints.insets.left = 0;

        /*
         * Transport selection
         */
        transports = new TransportsControl(getWizard().getDocument());
        body.add(transports.insecure, constraints);
        body.add(transports.secure, constraints);

        return body;
    }

    /**
     * Adds the CFR settings panel.
     * 
     * @param panel
     *            the base panel.
     * @return the populated panel.
     */
    private JPanel createCfrSettingsPanel(ITPanel panel)
    {
        // Same label/field row pattern as the domain details panel. After each field, gridwidth
        // and weightx are reset so the next label sits in the first cell without stretching.
        JPanel body = panel.createBorderedPanel("target");
        body.setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;

        /*
         * The host
         */
        host = panel.createLabelledTextField("host");
        body.add(host.label, constraints);
        constraints.insets.left = 5;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.weightx = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        body.add(host, constraints);

        constraints.insets.top = 5;
        constraints.insets.left = 0;
        constraints.weightx = 0;
        constraints.gridwidth = 1;

        /*
         * The insecure transport port
         */
        iiopPort = panel.createLabelledTextField("iiop.port");
        body.add(iiopPort.label, constraints);
        constraints.insets.left = 5;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.weightx = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        body.add(iiopPort, constraints);

        constraints.insets.top = 5;
        constraints.insets.left = 0;
        constraints.weightx = 0;
        constraints.gridwidth = 1;

        /*
         * The secure transport port
         */
        tlsPort = panel.createLabelledTextField("tls.port");
        body.add(tlsPort.label, constraints);
        constraints.insets.left = 5;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.weightx = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        body.add(tlsPort, constraints);

        return body;
    }

    /**
     * Adds the settings to the node daemon tab.
     * 
     * @param panel
     *            the panel to add to.
     */
    private void populateNodeDaemonTab(ITPanel panel)
    {
        // Content goes into a top panel placed NORTH, so it keeps its preferred height at the top
        // of the tab instead of spreading out.
        panel.setLayout(new BorderLayout());

        JPanel top = new JPanel();
        panel.add(top, BorderLayout.NORTH);
        top.setLayout(new BoxLayout(top, BoxLayout.Y_AXIS));

        addNodeDaemon = panel.createCheckBox("add");
        // BoxLayout lines children up by alignmentX, so every child of top gets LEFT_ALIGNMENT to
        // keep them flush left.
        addNodeDaemon.setAlignmentX(Component.LEFT_ALIGNMENT);
        top.add(addNodeDaemon);

        ITBorderedPanel nodeDaemonPanel = panel.createBorderedPanel(
                "nodedaemon");
        nodeDaemonPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        top.add(nodeDaemonPanel);
        top.add(Box.createVerticalGlue());

        nodeDaemonPanel.setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        // This panel positions cells with explicit gridx and gridy counters rather than REMAINDER
        // row breaks.
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;

        /*
         * The insecure transport port
         */
        iiopPortNodeDaemon = panel.createLabelledTextField("iiop.port");
        nodeDaemonPanel.add(iiopPortNodeDaemon.label, constraints);
        constraints.insets.left = 5;
        ++constraints.gridx;
        nodeDaemonPanel.add(iiopPortNodeDaemon, constraints);

        ++constraints.gridy;
        constraints.gridx = 0;
        constraints.insets.top = 5;
        constraints.insets.left = 0;

        /*
         * The secure transport port
         */
        tlsPortNodeDaemon = panel.createLabelledTextField("tls.port");
        nodeDaemonPanel.add(tlsPortNodeDaemon.label, constraints);
        constraints.insets.left = 5;
        ++constraints.gridx;
        nodeDaemonPanel.add(tlsPortNodeDaemon, constraints);

        ++constraints.gridy;
        constraints.gridx = 0;
        constraints.insets.left = 0;
        // The policy label spans columns 0 and 1, and the control starts at column 2 and runs to
        // the end of the row.
        constraints.gridwidth = 2;

        /*
         * The address policy
         */
        policy = new AddressModePolicyControl();
        nodeDaemonPanel.add(policy.label, constraints);
        constraints.insets.left = 5;
        constraints.gridx = 2;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        nodeDaemonPanel.add(policy, constraints);
    }

    /**
     * Adds the settings to the security tab.
     * 
     * @param panel
     *            the panel to add to.
     */
    private void populateSecurityTab(ITPanel panel)
    {
        // Same top-panel layout as the node daemon tab: the check box, then the CSIv2 and TLS
        // panels, pushed up by vertical glue.
        panel.setLayout(new BorderLayout());

        JPanel top = new JPanel();
        panel.add(top, BorderLayout.NORTH);
        top.setLayout(new BoxLayout(top, BoxLayout.Y_AXIS));
        top.setAlignmentX(Component.LEFT_ALIGNMENT);

        authenticated = panel.createCheckBox("authenticated");
        authenticated.setAlignmentX(Component.LEFT_ALIGNMENT);
        top.add(authenticated);

        JPanel csiv2Panel = createCsiv2Panel(panel);
        csiv2Panel.setAlignmentX(Component.LEFT_ALIGNMENT);
        top.add(csiv2Panel);

        JPanel tlsPanel = createTlsPanel(panel);
        tlsPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        top.add(tlsPanel);

        top.add(Box.createVerticalGlue());
    }

    /**
     * Creates the authentication panel.
     * 
     * @param panel
     *            the base panel.
     * @return the filled panel.
     */
    private JPanel createCsiv2Panel(ITPanel panel)
    {
        // Rows are user, password, password file with its browse button, and domain; each field
        // stretches and its label does not.
        JPanel body = panel.createBorderedPanel("csiv2");
        body.setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;

        csiv2User = panel.createLabelledTextField("csiv2.user");
        body.add(csiv2User.label, constraints);
        constraints.insets.left = 5;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.weightx = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        body.add(csiv2User, constraints);

        // The top inset set here carries over to every later row, since it is never reset.
        constraints.insets.top = 5;
        constraints.insets.left = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridwidth = 1;
        constraints.weightx = 0;

        csiv2Password = panel.createLabelledPasswordField("csiv2.password");
        body.add(csiv2Password.label, constraints);
        constraints.insets.left = 5;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.weightx = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        body.add(csiv2Password, constraints);

        constraints.insets.left = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridwidth = 1;
        constraints.weightx = 0;

        // A file field uses three cells: label, stretching text field, and a browse button that
        // ends the row.
        csiv2PasswordFile = panel.createLabelledFileTextField("csiv2.password.file");
        body.add(csiv2PasswordFile.label, constraints);
        constraints.insets.left = 5;
        constraints.weightx = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        body.add(csiv2PasswordFile, constraints);
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.weightx = 0;
        constraints.insets.left = 0;
        constraints.fill = GridBagConstraints.NONE;
        body.add(csiv2PasswordFile.button, constraints);

        constraints.insets.left = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridwidth = 1;
        constraints.weightx = 0;

        csiv2Domain = panel.createLabelledTextField("csiv2.domain");
        body.add(csiv2Domain.label, constraints);
        constraints.insets.left = 5;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.weightx = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        body.add(csiv2Domain, constraints);

        return body;
    }

    /**
     * Creates the TLS panel.
     * 
     * @param panel
     *            the base panel.
     * @return the filled panel.
     */
    private JPanel createTlsPanel(ITPanel panel)
    {
        // Rows are certificate file with its button, password, and password file with its button.
        JPanel body = panel.createBorderedPanel("tls");
        body.setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;

        tlsCertificate = panel.createLabelledFileTextField("tls.certificate.file");
        body.add(tlsCertificate.label, constraints);
        constraints.insets.left = 5;
        constraints.weightx = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        body.add(tlsCertificate, constraints);
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.insets.left = 0;
        body.add(tlsCertificate.button, constraints);

        // From the second row on, each row gets a top gap; the first row has none.
        constraints.insets.top = 5;
        constraints.insets.left = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridwidth = 1;

        tlsPassword = panel.createLabelledPasswordField("tls.password");
        body.add(tlsPassword.label, constraints);
        constraints.insets.left = 5;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.weightx = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        body.add(tlsPassword, constraints);

        constraints.insets.left = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridwidth = 1;
        constraints.weightx = 0;

        tlsPasswordFile = panel.createLabelledFileTextField("tls.password.file");
        body.add(tlsPasswordFile.label, constraints);
        constraints.insets.left = 5;
        constraints.weightx = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        body.add(tlsPasswordFile, constraints);
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.weightx = 0;
        constraints.insets.left = 0;
        constraints.fill = GridBagConstraints.NONE;
        body.add(tlsPasswordFile.button, constraints);

        return body;
    }

    // ------------------------------------------------------------------------
    // Control initialization
    // ------------------------------------------------------------------------

    /**
     * Initialises the UI controls.
     */
    private void initControls()
    {
        // Each tab's fields must already exist, since each init method only sets text and enabled
        // state.
        initGeneralControls();
        initNodeDaemonControls();
        initSecurityControls();
    }

    /**
     * Initialises the general tab controls.
     */
    private void initGeneralControls()
    {
        // The domain name starts from whatever the descriptor already holds.
        domainName.setText(document.getDescriptor().getDomainName());

        // With a target entry, the transport choice is fixed and the user cannot change it.
        if (cfr != null)
        {
            transports.insecure.setEnabled(false);
            transports.secure.setEnabled(false);
        }

        // Placeholder text shown in a port field when the target does not offer that protocol.
        String unavailableText = ITResourceManager.getResourceManager().get(
                "defaults.host.endpoint.not.available");
        if (cfr != null)
        {
            // The host and both ports are copied from the target entry and disabled.
            // ProtocolNotAvailable puts the placeholder text in the affected port field.
            host.setText(cfr.getHost().getLongName());
            host.setEnabled(false);
            try
            {
                int endpoint = cfr.getEndpoint("iiop");
                iiopPort.setText(new Integer(endpoint).toString());
            }
            catch (ProtocolNotAvailable e)
            {
                iiopPort.setText(unavailableText);
            }
            iiopPort.setEnabled(false);
            try
            {
                int secureEndpoint = cfr.getSecureEndpoint("iiop");
                tlsPort.setText(new Integer(secureEndpoint).toString());
            }
            catch (ProtocolNotAvailable e)
            {
                tlsPort.setText(unavailableText);
            }
            tlsPort.setEnabled(false);
        }
        else
        {
            // Application-supplied ports are used when positive. Zero or a negative value falls
            // back to the cfr iiop service default; for example, getPort() returning 0 fills in
            // Services.getDefaultEndpoint("cfr", "iiop").
            int port = CfgApp.getApplication().getPort();
            int securePort = CfgApp.getApplication().getSecurePort();

            if (port <= 0)
                port = Services.getDefaultEndpoint("cfr", "iiop");
            iiopPort.setText(new Integer(port).toString());

            if (securePort <= 0)
                securePort = Services.getDefaultSecureEndpoint("cfr", "iiop");
            tlsPort.setText(new Integer(securePort).toString());

            // Each port field is editable only while its transport is checked; the transports
            // listener keeps this in step afterwards.
            iiopPort.setEnabled(transports.isInsecure());
            tlsPort.setEnabled(transports.isSecure());
        }

        // Refreshes the storage location fields from the document.
        storageLocations.update();
    }

    /**
     * Initialises the node daemon tab controls.
     */
    private void initNodeDaemonControls()
    {

        // Node daemon ports follow the same rule: the application value if positive, otherwise the
        // default for the default node. The last getDefaultPort argument selects insecure (false)
        // or secure (true).
        DeployNode defaultNode = document.getNodeManager().getDefaultNode();

        int nodeDaemonPort = CfgApp.getApplication().getNodeDaemonPort();
        int nodeDaemonSecurePort = CfgApp.getApplication()
                .getNodeDaemonSecurePort();

        if (nodeDaemonPort <= 0)
        {
            nodeDaemonPort = document.getNodeManager().getDefaultPort(
                    defaultNode, "node_daemon", "iiop", false);
        }
        iiopPortNodeDaemon.setText(new Integer(nodeDaemonPort).toString());
        
        if (nodeDaemonSecurePort <= 0)
        {
            nodeDaemonSecurePort = document.getNodeManager().getDefaultPort(
                    defaultNode, "node_daemon", "iiop", true);
        }
        tlsPortNodeDaemon.setText(new Integer(nodeDaemonSecurePort).toString());

        // The policy control starts from the default node's policy, which validateInputs applies
        // to ndNode when the check box is selected.
        policy.setPolicy(defaultNode.getAddressModePolicy());

        // All node daemon inputs start disabled; the addNodeDaemon listener enables them.
        iiopPortNodeDaemon.setEnabled(false);
        tlsPortNodeDaemon.setEnabled(false);
        policy.setEnabled(false);
    }

    /**
     * Initialises the security tab controls.
     */
    private void initSecurityControls()
    {
        // Credentials may be null; built-in default user, password and domain values are used in
        // that case. The password file and TLS fields are not pre-filled.
        LinkSecuritySettings credentials = CfgApp.getApplication()
                .getCredentials();

        boolean authenticatedState = false;
        // With a target entry, the check box follows the target's authenticated state and is
        // locked; without one, it starts unchecked.
        if (cfr != null)
        {
            authenticatedState = cfr.isAuthenticated();
            authenticated.setEnabled(false);
        }
        authenticated.setSelected(authenticatedState);

        csiv2User
                .setText(credentials == null ? "IONAServiceAdmin"
                        : credentials.getCsiv2UserName());
        csiv2Password
                .setText(credentials == null ? "service"
                        : credentials.getCsiv2Password());
        csiv2Domain.setText(credentials == null ? "IONA"
                : credentials.getCsiv2Domain());

        // Enabled state follows the initial check box state, matching what the authenticated
        // listener does when the box changes.
        csiv2User.setEnabled(authenticatedState);
        csiv2Password.setEnabled(authenticatedState);
        csiv2PasswordFile.setEnabled(authenticatedState);
        csiv2Domain.setEnabled(authenticatedState);
        
        tlsCertificate.setEnabled(authenticatedState);
        tlsPassword.setEnabled(authenticatedState);
        tlsPasswordFile.setEnabled(authenticatedState);
    }

    // ------------------------------------------------------------------------
    // Listener management
    // ------------------------------------------------------------------------

    /**
     * Adds the controls' listeners.
     */
    private void addListeners()
    {
        JButton nextButton = getWizard().getNextButton();

        // The Next button is the listener's target; host, etc and var are its watched fields.
        // updateTargets refreshes the button from their current text.
        inputListener = new ITMultiDocumentListener(nextButton);
        inputListener.add(host);
        inputListener.add(etc);
        inputListener.add(var);

        addTransportsListener();
        addNodeDaemonListener();
        addSecurityListener();

        inputListener.updateTargets();
    }

    /**
     * Adds the transport check box listeners.
     */
    private void addTransportsListener()
    {
        // A shared handler runs on any change to the transport check boxes.
        ActionListener transportsListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                // The security tab is available only while the secure transport is checked.
                tabbedPane.setEnabledAt(SECURITY_TAB_INDEX,
                        transports.isSecure());

                iiopPort.setEnabled(transports.isInsecure());
                tlsPort.setEnabled(transports.isSecure());

                boolean selected = addNodeDaemon.isSelected();
                // Node daemon ports need both the node daemon check box and their transport. The
                // policy control is not touched here, since it depends only on the check box.
                iiopPortNodeDaemon.setEnabled(selected
                        && transports.isInsecure());
                tlsPortNodeDaemon
                        .setEnabled(selected && transports.isSecure());
            }
        };
        transports.addActionListener(transportsListener);
    }

    /**
     * Adds the node daemon option listener.
     */
    private void addNodeDaemonListener()
    {
        // Each port is enabled only when both the check box and its transport are selected; the
        // policy control follows the check box alone.
        addNodeDaemon.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                boolean selected = addNodeDaemon.isSelected();
                boolean insecure = transports.isInsecure();
                boolean secure = transports.isSecure();

                iiopPortNodeDaemon.setEnabled(selected && insecure);
                tlsPortNodeDaemon.setEnabled(selected && secure);
                policy.setEnabled(selected);
            }
        });
    }

    /**
     * Adds the security tab controls' listener.
     */
    private void addSecurityListener()
    {
        // Toggles every CSIv2 and TLS field together, mirroring the initial state set in
        // initSecurityControls.
        authenticated.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                boolean selected = authenticated.isSelected();

                csiv2User.setEnabled(selected);
                csiv2Password.setEnabled(selected);
                csiv2PasswordFile.setEnabled(selected);
                csiv2Domain.setEnabled(selected);

                tlsCertificate.setEnabled(selected);
                tlsPassword.setEnabled(selected);
                tlsPasswordFile.setEnabled(selected);
            }
        });
    }

    /**
     * Validates the value of a TextField containing a port number.
     * 
     * @param field
     *            the field.
     * @param tabIndex
     *            the tab to switch to if validation fails.
     * @return the corresponding port, or <code>0</code> if the value is not a
     *         valid port.
     */
    private int validatePortField(JTextField field, int tabIndex)
    {
        // 0 doubles as the failure value. On a CfgException, the message is shown, the given tab
        // is selected and the field focused, and 0 is returned. Otherwise the value from
        // FormatHelper.getPort is returned unchanged.
        int port = 0;
        try
        {
            port = FormatHelper.getPort(field.getText().trim());
        }
        catch (CfgException e)
        {
            CfgMessage.getMessageHandler().showErrorMessage(e.getMessage());
            if (tabbedPane.getSelectedIndex() != tabIndex)
                tabbedPane.setSelectedIndex(tabIndex);
            field.requestFocus();
        }
        return port;
    }
}
