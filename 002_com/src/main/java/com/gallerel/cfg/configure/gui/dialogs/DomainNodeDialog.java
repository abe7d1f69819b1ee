/*
 * Edits the domain defaults for one deploy node: its host settings, the insecure and secure
 * transports, whether system services are installed and whether EMS is integrated. The constructor
 * records three flags before it builds and initializes the controls, because both of those steps
 * read them. The flags are whether the descriptor has any services, whether this node has
 * services, and whether this node is the application's own deploy node. They decide which controls
 * are enabled, which notes appear, what validateInputs checks and what updateDocument writes back.
 * For a node that is not local, validation always passes and updateDocument writes nothing.
 */
package com.gallerel.cfg.configure.gui.dialogs;

import com.gallerel.cfg.configure.common.CfgApp;
import com.gallerel.cfg.configure.common.CfgAppUser;
import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.common.CfgMessage;
import com.gallerel.cfg.configure.common.DomainDefaults;
import com.gallerel.cfg.configure.gui.components.HostPanel;
import com.gallerel.cfg.configure.gui.components.TransportsControl;
import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.common.gui.components.ITPanel;
import com.gallerel.common.gui.dialogs.ITDialog;
import com.gallerel.common.gui.utils.ITMultiDocumentListener;
import com.gallerel.common.misc.Assertor;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class DomainNodeDialog extends ITDialog
{
    private static Logger logger =
        Logger.getLogger(DomainNodeDialog.class.getName());

    private CfgDocument document;
    /**
     * The node being edited. It keeps the original node after the user changes host settings, so
     * updateDocument can still find the tree entry for it.
     */
    private DeployNode node;
    private HostPanel hostPanel;
    private TransportsControl transports;
    private JCheckBox system;
    private JCheckBox ems;
    /**
     * True when the descriptor holds any service entry. Once this is set, transport and EMS
     * settings are locked.
     */
    private boolean hasServices;
    /**
     * True when this node has service entries. Host and system-service settings then stay fixed.
     */
    private boolean hasLocalServices;
    private boolean isLocal;

    public DomainNodeDialog(CfgDocument document, Frame owner, DeployNode node)
    {
        super(owner, "defaults", 259);

        this.document = document;
        this.node = node;

        // These flags must be set before createControls and initControls, which read them to
        // choose labels and enabled states.
        hasServices = this.document.getDescriptor().
                          getAllServiceEntries().size() > 0;
        hasLocalServices = this.document.getDescriptor().
                               getAllServiceEntries(this.node).size() > 0;
        isLocal = this.node.equals(CfgApp.getApplication().
                                       getOptions().getDeployNode());

        createControls();
        initControls();
        addListeners();
    }

    /**
     * @return validation of inputs
     */
    public boolean validateInputs()
    {
        if(!isLocal)
        {
            return true;
        }

        // With local services the host fields are disabled, so the host panel is neither validated
        // nor read.
        if(!hasLocalServices)
        {
            if(!hostPanel.validateInputs())
            {
                return false;
            }

            DeployNode newNode = hostPanel.getDeployNode();
            // An unchanged node needs no clash check. A changed node must not equal any node
            // already in the descriptor.
            if(!node.equals(newNode))
            {
                // The edited node is expected to have no descriptor entry of its own, since it has
                // no local services.
                Assertor.assertTrue(
                    this.document.getDescriptor().getNode(node) == null);

                // the new node must not clash with an existing node
                Collection otherNodes =
                    this.document.getDescriptor().getAllNodes();
                for(Iterator n = otherNodes.iterator(); n.hasNext();)
                {
                    DeployNode other = (DeployNode)n.next();
                    if(other.equals(newNode))
                    {
                        String msg = null;
                        // A match with the same name is reported by name. Otherwise the clash is
                        // reported by the existing node's IP address.
                        if(newNode.getName().equals(other.getName()))
                        {
                            msg = new CfgMessage("DUPLICATE_DEFAULT_NODE_NAME",
                                    other.getName()).toString();
                        }
                        else
                        {
                            msg = new CfgMessage("DUPLICATE_DEFAULT_NODE_IP",
                                    other.getIPAddress()).toString();
                        }
                        CfgMessage.getMessageHandler().showErrorMessage(msg);
                        hostPanel.requestFocus();

                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Update the configuration model
     */
    public void updateDocument()
    {
        logger.debug("updateDocument");

        if(!isLocal)
        {
            return;
        }

        DomainDefaults dd = document.getDomainDefaults();

        // Host and system-service changes are written only when the node has no local services,
        // which matches the enabled states set in initControls.
        if(!hasLocalServices)
        {
            //
            // This is a check that the data model is in the correct state
            // ie: this node is the default node
            //
            Assertor.assertTrue(node == dd.getNodeManager().getDefaultNode());

            DeployNode newNode = hostPanel.getDeployNode();
            dd.getNodeManager().setDefaultNode(newNode, document);

            // update domain document presentation layer
            document.getCfgModel().getDomainRoot().
                getDomainNode(node).setUserObject(newNode);
            document.getCfgModel().domainNodeModified(newNode);

            dd.installSystemServices(system.isSelected());
        }

        // Transport and EMS settings are written only while the descriptor has no services at all.
        if(!hasServices)
        {
            document.getSecurityModel().modifySecurity(
                             transports.isInsecure(), transports.isSecure());
            dd.setEmsIntegrated(ems.isSelected());
        }
    }

    private void createControls()
    {
        ITPanel mp = mainPanel();
        // BoxLayout stacks the children vertically. Each child is left-aligned so they all line up
        // along the same edge.
        mp.setLayout(new BoxLayout(mp, BoxLayout.Y_AXIS));
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridwidth = GridBagConstraints.REMAINDER;

        JPanel hp = createHostPanel();
        mp.add(hp);

        mp.add(Box.createVerticalStrut(11));

        transports = new TransportsControl(document);
        transports.insecure.setAlignmentX(Component.LEFT_ALIGNMENT);
        transports.secure.setAlignmentX(Component.LEFT_ALIGNMENT);
        mp.add(transports.insecure);
        mp.add(transports.secure);

        mp.add(Box.createVerticalStrut(11));

        // This panel is never added to the dialog. It only creates the check boxes and labels
        // under its resource key.
        ITPanel dd = new ITPanel("domain.details", 19);
        system = dd.createCheckBox("system");
        system.setAlignmentX(Component.LEFT_ALIGNMENT);
        mp.add(system);
        ems = dd.createCheckBox("ems");
        ems.setAlignmentX(Component.LEFT_ALIGNMENT);
        mp.add(ems);

        // A note is added only when host settings are locked: one label for a node that is not
        // local, two labels for a local node that has services.
        if(!isLocal)
        {
            mp.add(Box.createVerticalStrut(11));
            mp.add(dd.createLabel("nonlocal"));
        }
        else if(hasLocalServices)
        {
            mp.add(Box.createVerticalStrut(11));
            mp.add(dd.createLabel("local1"));
            mp.add(dd.createLabel("local2"));
        }
    }

    private JPanel createHostPanel()
    {
        hostPanel = new HostPanel(document, node, null, 8211);
        // This editable setting is later overridden in initControls by the canEdit rule.
        hostPanel.setHostEditable(true);
        hostPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        return hostPanel;
    }

    private void initControls()
    {
        DomainDefaults dd = document.getDomainDefaults();

        system.setSelected(dd.installSystemServices());
        ems.setSelected(dd.isEmsIntegrated());

        //
        // Based on the state of the domain and its services
        // we need to disable things
        //
        // 1. The host settings and system services can only be changed
        //    if the domain is local and has no local services
        // 2. System services need root access
        // 3. Transport and EMS settings become locked when services are added
        //

        boolean canEdit = isLocal && !hasLocalServices;
        hostPanel.setHostEditable(canEdit);
        hostPanel.setBasePortEditable(canEdit);
        hostPanel.setAddressModePolicyEnabled(canEdit);
        system.setEnabled(canEdit);

        // The root check runs after canEdit, so it can only disable the box further. For example,
        // a local node without services still gets a disabled box when the user lacks root access.
        if(!CfgAppUser.hasRootAccess())
        {
            system.setEnabled(false);
        }
        if(hasServices)
        {
            transports.insecure.setEnabled(false);
            transports.secure.setEnabled(false);
        }
        // EMS is enabled exactly when no services exist, which is the same condition under which
        // updateDocument writes it.
        ems.setEnabled(!hasServices);
    }

    private void addListeners()
    {
        // This listener makes the OK button follow the host panel's input.
        ITMultiDocumentListener dl = new ITMultiDocumentListener(okButton());
        hostPanel.setInputListener(dl);
    }
}
