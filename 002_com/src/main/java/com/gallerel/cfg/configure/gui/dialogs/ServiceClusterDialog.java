/*
 * Edits one service's deployment entry in a dialog: its host, optional replica hosts, launch mode,
 * property flags and event log filters. The constructor builds the controls, fills them from the
 * entry, then attaches listeners. validateInputs checks the host panels and rejects a replica
 * placed on the master node. updateDocument passes the master node, replicas, checkbox states and
 * filter text to the document's validator, then sets node attributes on every chosen node. Replica
 * controls exist only when "cfr" is deployed and the service is replicable; otherwise
 * enableReplication and hostsPanel stay null, and each use checks for that.
 */
package com.gallerel.cfg.configure.gui.dialogs;

import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.common.CfgMessage;
import com.gallerel.cfg.configure.common.FormatHelper;
import com.gallerel.cfg.configure.gui.components.HostPanel;
import com.gallerel.cfg.configure.gui.components.HostsPanel;
import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.dd.Services;
import com.gallerel.common.gui.ITFrame;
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
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class ServiceClusterDialog extends ITDialog
{
    private static Logger logger = Logger.getLogger(ServiceClusterDialog.class.getName());

    protected CfgDocument document;
    /**
     * Resolved from the descriptor by name in the constructor. It is later dereferenced with no
     * null check, so the name must map to an entry.
     */
    protected DomainEntry service;

    protected HostPanel hostPanel;
    protected HostsPanel hostsPanel;

    /**
     * Stays null unless createHostsPanel built the replication controls; a null value is treated
     * like an unchecked box.
     */
    protected JCheckBox enableReplication;
    protected JCheckBox standalone;
    protected JCheckBox domainStart;
    protected JCheckBox managed;
    protected JCheckBox perfLogged;
    protected JCheckBox proxified;
    protected JCheckBox dynLogged;
    protected TextField  loggingInfo;


    public ServiceClusterDialog(
        CfgDocument document,
        String service,
        Frame owner)
    {
        super(
            owner,
            "defaults",
            259);
        this.document = document;
        // The String parameter is only a lookup key; from here on the dialog works on the
        // DomainEntry.
        this.service = document.getDescriptor().getServiceEntry(service);

        setTitle(FormatHelper.formatMessage(
            ITResourceManager.getResourceManager().get("dialog.edit.service.title"),
            Services.getServiceName(service)));
        // Order matters: initControls and addListeners read the checkboxes and panels that
        // createControls assigns, so calling them first would throw NullPointerException.
        createControls();
        initControls();
        addListeners();
    }

    /**
     * @see com.gallerel.common.gui.dialogs.ITDialog#validateInputs()
     */
    public boolean validateInputs()
    {
        if (null != hostPanel)
        {
            if (!hostPanel.validateInputs())
            {
                return false;
            }
        }
        // Replica hosts are checked only while replication is ticked; unticked replicas are
        // ignored here and discarded in updateDocument.
        if (enableReplication != null && enableReplication.isSelected())
        {
            if (hostsPanel != null)
            {
                if (!hostsPanel.validateInputs())
                {
                    return false;
                }
                // hostPanel is always created before hostsPanel in createHostsPanel, so it is
                // non-null whenever this branch runs.
                DeployNode deployNode = hostPanel.getDeployNode();
                Collection replicaNodes = hostsPanel.getNodes();
                Iterator it = replicaNodes.iterator();
                while (it.hasNext())
                {
                    DeployNode replicaNode = (DeployNode) it.next();
                    // Stops at the first replica equal to the master. For example, master A with
                    // replicas [B, A] passes B, then shows the error and selects A in the list so
                    // the user sees the offending entry.
                    if (deployNode.equals(replicaNode))
                    {
                        CfgMessage replicaOnMaster =
                            new CfgMessage("REPLICA_ON_MASTER_NODE");
                        CfgMessage.getMessageHandler().showErrorMessage(
                            replicaOnMaster.toString());
                        hostsPanel.setSelectedNode(replicaNode);
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * @see com.gallerel.common.gui.dialogs.ITDialog#updateDocument()
     */
    public void updateDocument()
    {
        logger.debug("ServiceClusterDialog updateDocument for " +
            service.getName());
            
        // Replicas become an empty list when there is no replica panel or replication is unticked.
        // Any nodes still listed in the panel are then not passed on.
        Collection replicas =
            (hostsPanel == null) ? Collections.EMPTY_LIST : hostsPanel.getNodes();
        if (enableReplication != null && !enableReplication.isSelected())
        {
            replicas = Collections.EMPTY_LIST;
        }
            // Every checkbox is read directly. They are all created in createControls, so only the
            // host panels need null guards.
            document.getValidator().applyClusterDefaults(
                service,
                (null == hostPanel) ? null : hostPanel.getDeployNode(),
                replicas,
                standalone.isSelected(),
                domainStart.isSelected(),
                managed.isSelected(),
                perfLogged.isSelected(),
                proxified.isSelected(),
                dynLogged.isSelected(),
                loggingInfo.getText(),
                false);

            // Runs after the defaults are applied, so node attributes are set on the final master
            // and replica selection.
            updateHostSpecificAddressModePolicies();            
        }
        
    /**
     * Recomputes the same master and replica set as updateDocument, using the same rule that
     * unticked replication means no replicas. It then calls setNodeAttributes once for the master,
     * if any, and once per replica.
     */
    private void updateHostSpecificAddressModePolicies(){
        logger.debug("ServiceClusterDialog: updateAddressModePolicies");
        DeployNode node = null == hostPanel ? null : hostPanel.getDeployNode();
        Collection replicas = hostsPanel == null ? Collections.EMPTY_LIST : hostsPanel.getNodes();
        if (enableReplication != null && !enableReplication.isSelected())
        {
            replicas = Collections.EMPTY_LIST;
        }
        if (node != null){
            document.getValidator().setNodeAttributes(node);
        } 
        
        Iterator replicaIt = replicas.iterator();
        while(replicaIt.hasNext()){
            DeployNode nextNode = (DeployNode)replicaIt.next();
            document.getValidator().setNodeAttributes(nextNode);
        }
    }

    /**
     * Creates the controls for the dialog.
     */
    private void createControls()
    {
        // Layout: the hosts and logging panels each take a full row. The launch panel takes one
        // cell and the properties panel fills the rest of the next row. The constraints object is
        // reused because GridBagLayout copies it on each add.
        ITPanel mainPanel = mainPanel();
        mainPanel.setLayout(new GridBagLayout());
        
        GridBagConstraints gbcPanel = new GridBagConstraints();
        gbcPanel.anchor = GridBagConstraints.WEST;
        gbcPanel.fill = GridBagConstraints.HORIZONTAL;
        gbcPanel.gridwidth = GridBagConstraints.REMAINDER;
        gbcPanel.weightx = 1;
        
        mainPanel.add(createHostsPanel(), gbcPanel);
        mainPanel.add(createLoggingPanel(), gbcPanel);
        // The top inset of 5 also carries over to the properties panel, so both panels on that row
        // line up.
        gbcPanel.insets.top = 5;
        gbcPanel.gridwidth = 1;
        gbcPanel.fill = GridBagConstraints.VERTICAL;
        gbcPanel.weighty = 1;
        mainPanel.add(createLaunchPanel(), gbcPanel);
        gbcPanel.insets.left = 5;
        gbcPanel.fill = GridBagConstraints.BOTH;
        gbcPanel.weightx = 1;
        gbcPanel.gridwidth = GridBagConstraints.REMAINDER;
        mainPanel.add(createPropertiesPanel(), gbcPanel);

        // Only the "security" and "fps" services get the advanced button. Its handler is
        // onAdvanced.
        if (    "security".equals(service.getName()) 
             || "fps".equals(service.getName())
           )
        {
            JButton moreButton = mainPanel().createButton("advanced");
            moreButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    onAdvanced();
                }
            });
            // gridwidth is still REMAINDER from the previous add, so the button sits on its own
            // row. NONE keeps it at its natural size.
            gbcPanel.insets.top = 11;
            gbcPanel.fill = GridBagConstraints.NONE;
            gbcPanel.weighty = 0;
            gbcPanel.insets.left = 0;
            mainPanel.add(moreButton, gbcPanel);
        }
    }

    protected JPanel createLoggingPanel()
    {
        ITPanel loggingPanel = new ITPanel("defaults.logging",
            19);
        loggingPanel.setLayout(new BoxLayout(loggingPanel, BoxLayout.Y_AXIS));
        loggingPanel.add(new Label("Event Logs Filters:"));        
        // Filters are read once here. updateDocument later sends the field's current text, not
        // this initial value.
        String initialElfLoggingFilters = service.getEventLogFilters();
        // A null filter list is shown as empty text.
        loggingInfo = new TextField(
            (null == initialElfLoggingFilters) ? "" : initialElfLoggingFilters);
        loggingInfo.setEditable(true);
        loggingPanel.add(loggingInfo);
        return loggingPanel;
    }

    protected JPanel createHostsPanel()
    {
        // This local panel shadows the hostsPanel field. Below, "this.hostsPanel" is the replica
        // HostsPanel and the bare name is this container.
        ITPanel hostsPanel = new ITPanel("defaults.hosts",
            19);
        hostsPanel.setLayout(new BoxLayout(hostsPanel, BoxLayout.Y_AXIS));

        boolean cfrDeployed =
            document.getDescriptor().isServiceDeployed("cfr");

        // Flag bits handed to HostPanel; the value stays 0 unless the replication condition below
        // holds.
        int editableVals = 0;

        // If the service can be replicated
        if (cfrDeployed && Services.isReplicable(service.getName()))
        {
            // If the CFR is deployed then show the editable ports.
            editableVals |= 0x100;

        }

        // Set the editable values in the host panel.
        this.hostPanel = new HostPanel(document, this.service, editableVals);

        // If the CFR is deployed, the host can be edited.
        if (cfrDeployed)
        {
        	this.hostPanel.setHostEditable(true);
        }

        this.hostPanel.setAlignmentX(0.0F);
        hostsPanel.add(this.hostPanel);

        // If the CFR is deployed and the service is one that can be replicated,
        // set up other controls.
        if (cfrDeployed && Services.isReplicable(service.getName()))
        {
            // Instantiate the replica checkbox.
            enableReplication = hostsPanel.createCheckBox("replication");
            // An X alignment of 0 makes the vertical BoxLayout left-align each child instead of
            // centring it.
            enableReplication.setAlignmentX(0.0F);

            // Instantiate the replica hosts panel.
            Collection nodes =
                document.getNodeManager().getReplicaNodes(service);
            this.hostsPanel = new HostsPanel(document, service, nodes, 1);

            // Struts give fixed vertical gaps of 11 and 5 pixels around the replication checkbox.
            hostsPanel.add(Box.createVerticalStrut(11));
            hostsPanel.add(enableReplication);
            hostsPanel.add(Box.createVerticalStrut(5));
            hostsPanel.add(this.hostsPanel);
            this.hostsPanel.setAlignmentX(0.0F);
        }
        return hostsPanel;
    }

    private JPanel createLaunchPanel()
    {
        ITPanel launchPanel = new ITPanel("defaults.launch",
            19);
        launchPanel.setLayout(new BoxLayout(launchPanel, BoxLayout.Y_AXIS));
        standalone = launchPanel.createCheckBox("standalone");
        launchPanel.add(standalone);
        domainStart = launchPanel.createCheckBox("domainstart");
        launchPanel.add(domainStart);
        launchPanel.add(Box.createVerticalGlue());
        return launchPanel;
    }

    private JPanel createPropertiesPanel()
    {
        ITPanel propertiesPanel = new ITPanel("defaults.properties",
            19);
        propertiesPanel.setLayout(new BoxLayout(propertiesPanel,
            BoxLayout.Y_AXIS));
        managed = propertiesPanel.createCheckBox("managed");
        propertiesPanel.add(managed);
        perfLogged = propertiesPanel.createCheckBox("perflog");
        propertiesPanel.add(perfLogged);
        proxified = propertiesPanel.createCheckBox("fps");
        propertiesPanel.add(proxified);
        dynLogged = propertiesPanel.createCheckBox("dynlog");
        propertiesPanel.add(dynLogged);
        propertiesPanel.add(Box.createVerticalGlue());
        return propertiesPanel;
    }

    /**
     * Initializes the controls in the dialog from the service entry.
     */
    private void initControls()
    {
        logger.debug("ENTER: initControls");
        if (enableReplication != null)
        {
            // Replication starts ticked when the descriptor reports a cluster size above 0. The
            // replica panel's enabled state is then set to match.
            int clusterSize = document.getDescriptor().getClusterSize(service.getName());
            enableReplication.setSelected(clusterSize > 0);
            enableHostsPanel(enableReplication.isSelected());
        }

        // standalone is ticked only for run mode "direct_persistent". domainStart is ticked for
        // any start mode other than "on_demand", including a null one.
        standalone.setSelected(
            "direct_persistent".equals(service.getRunMode()));
        domainStart.setSelected(
            !"on_demand".equals(service.getStartMode()));
        managed.setSelected(service.isManaged());
        perfLogged.setSelected(service.hasPerformanceLogging());
        proxified.setSelected(service.isProxified());
        dynLogged.setSelected(service.hasDynamicLogging());

        // May override the domainStart value just set: a ticked standalone forces domainStart on.
        enableLaunchControls();
        enableOtherControls();
    }

    /**
     * Adds listeners to controls in the dialog.
     */
    protected void addListeners()
    {
        standalone.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                logger.debug("standalone action,  selected: " +
                    standalone.isSelected());
                enableLaunchControls();
            }
        });
        // The shared listener is tied to the OK button and given only to the host panel's inputs.
        ITMultiDocumentListener allListener = new ITMultiDocumentListener(okButton());
        if (null != hostPanel)
        {
            hostPanel.setInputListener(allListener);
        }
   
        if (enableReplication != null) {
            enableReplication.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    enableHostsPanel(enableReplication.isSelected());
                }
            });
        }        
    }

    /**
     * Enables the launch checkboxes.
     */
    private void enableLaunchControls()
    {
        // If the service does not support "indirect_persistent", both launch boxes are disabled
        // but keep their values. Otherwise standalone locks domainStart on. For example, ticking
        // standalone sets domainStart to true and disables it, and unticking standalone re-enables
        // domainStart without clearing it.
        if (!Services.supportsRunMode(service.getName(), "indirect_persistent"))
        {
            standalone.setEnabled(false);
            domainStart.setEnabled(false);
        }
        else
        {
            if (standalone.isSelected())
            {
                domainStart.setSelected(true);
                domainStart.setEnabled(false);
            }
            else
            {
                domainStart.setEnabled(true);
            }
        }

        logger.debug(standalone.isSelected() ?
            "Enabling editable port fields" :
            "Disabling editable port fields");

        // Port fields on the master and replica panels become editable only while standalone is
        // ticked. The standalone listener re-runs this on each toggle.
        if (null != hostPanel)
        {
            hostPanel.enableEditablePortFields(standalone.isSelected());
        }
        if (null != hostsPanel)
        {
            hostsPanel.setEditablePortFieldsEnabled(standalone.isSelected());
        }
    }

    /**
     * Enables the other checkboxes.
     */
    private void enableOtherControls()
    {
        logger.debug("ENTER: enableOtherControls");
        document.getDescriptor();

        managed.setEnabled(Services.isManageable(service.getName()));
        proxified.setEnabled(document.getValidator()
           .isProxifiable(service.getName()));

        dynLogged.setEnabled(Services.isDynamicLoggable(service.getName()));
        // The lock uses the stored entry's managed flag, not the managed checkbox. Toggling the
        // checkbox while the dialog is open does not change dynLogged's enabled state.
        if (Services.isDynamicLoggable(service.getName()) && service.isManaged())
        {
            dynLogged.setEnabled(false);
        }
    }

    /**
     * Enables the replica hosts panel.
     * 
     * @param enable the enable/disable flag.
     */
    private void enableHostsPanel(boolean enable)
    {
        // Guarded because the replica panel exists only for replicable services when "cfr" is
        // deployed.
        if (hostsPanel != null)
        {
        	hostsPanel.setEnabled(enable);
        }
    }
    
    private void onAdvanced()
    {
        // Each click constructs a new dialog bound to the same document and shows it.
        if (service.getName().equals("security")) 
        {
            new SecurityDialog(
                    document,
                    ITFrame.getFrame()).setVisible(true);
        }
        else if (service.getName().equals("fps")) 
        {
            new FPSPortDialog(
                    document,
                    ITFrame.getFrame()).setVisible(true);
        }
    }
}
