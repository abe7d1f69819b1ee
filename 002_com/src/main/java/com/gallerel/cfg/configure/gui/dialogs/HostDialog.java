/*
 * A dialog for adding or editing one deploy node, either a default node or a node for a given
 * service, with a HostPanel as its only content. The constructor picks the dialog's resource key
 * from two things: whether a node is being edited, and what kind of service is given. It also ties
 * the OK button to the panel's input. validateInputs runs the panel's own checks and, when adding,
 * refuses a node equal to any node in the supplied collection. Callers then read the result
 * through getDeployNode.
 */
package com.gallerel.cfg.configure.gui.dialogs;

import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.common.CfgMessage;
import com.gallerel.cfg.configure.common.NodeManager;
import com.gallerel.cfg.configure.gui.components.HostPanel;
import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.dd.Services;
import com.gallerel.common.gui.components.ITPanel;
import com.gallerel.common.gui.dialogs.ITDialog;
import com.gallerel.common.gui.utils.ITMultiDocumentListener;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.Collection;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class HostDialog extends ITDialog 
{
    private static Logger logger =
        Logger.getLogger(HostDialog.class.getName());

    HostPanel hostPanel;
    Collection allNodes;
    DeployNode editNode;
    DomainEntry service;
    ITMultiDocumentListener inputListener;
    
    /**
     * Chooses the flag value passed to HostPanel: 8192 when set, 0 otherwise.
     */
    private boolean addressModePolicy = false;

    public HostDialog(CfgDocument d,
                      DeployNode editNode,
                      DomainEntry service,
                      Collection allNodes,
                      Frame owner, boolean addressModePolicy)
    {
        // A null editNode means adding, and anything else means editing. A null service gives the
        // "host" keys, a replicable service gives "rhost", and any other service gives "ihost".
        // For example, no node with a replicable service gives "rhost.add".
        super(owner, 
              editNode == null ?
              (service == null ? "host.add" : 
               (Services.isReplicable(service.getName()) ?
                "rhost.add" : "ihost.add")) :
              (service == null ? "host.edit" : 
               (Services.isReplicable(service.getName()) ?
                "rhost.edit" : "ihost.edit")),
              3);

        this.addressModePolicy = addressModePolicy;
        
        logger.debug("creating HostDialog with node: "+ editNode);
        logger.debug("                         DomainEntry: "+ service);
        if(editNode != null)
        {
            NodeManager.dumpNode(editNode);
        }
        this.editNode = editNode;
        this.service = service;
        this.allNodes = allNodes;

        ITPanel mp = mainPanel();
        mp.setLayout(new BorderLayout());
        hostPanel = new HostPanel(d, editNode, service, 
                this.addressModePolicy ? 8192 : 0);
        // The host can only be typed in when adding a node.
        hostPanel.setHostEditable(this.editNode == null);
        mp.add(hostPanel, BorderLayout.CENTER);

        inputListener = new ITMultiDocumentListener(okButton());
        hostPanel.setInputListener(inputListener);

        // Runs once after the listener is attached, before any edit is made.
        inputListener.updateTargets();
    }

    /**
     * @return validation of inputs
     */
    public boolean validateInputs()
    {
        if(!hostPanel.validateInputs())
        {
            return false;
        }

        //
        // When adding a node, check that it does not clash with
        // one of the existing nodes
        //
        if(editNode == null && allNodes != null)
        {
            DeployNode newNode = hostPanel.getDeployNode();
            for(Iterator n = allNodes.iterator(); n.hasNext();)
            {
                DeployNode oldNode = (DeployNode)n.next();
                // An equal node is a clash. If the new node is reachable and its name differs from
                // the old one, the IP message is used with the new node's long name. In every
                // other case the name message is used. The service-bound keys also include the
                // service's display name.
                if(oldNode.equals(newNode))
                {
                    String msg = null;
                    if(newNode.isReachable() &&
                       !newNode.getName().equals(oldNode.getName()))
                    {
                        if(service == null)
                        {
                            msg = new CfgMessage("DUPLICATE_DEFAULT_NODE_IP",
                                            newNode.getLongName()).toString();
                        }
                        else
                        {
                            msg = new CfgMessage("DUPLICATE_INSTANCE_NODE_IP",
                                    Services.getServiceName(service.getName()),
                                    newNode.getLongName()).toString();
                        }
                    }
                    else
                    {
                        if(service == null)
                        {
                            msg = new CfgMessage("DUPLICATE_DEFAULT_NODE_NAME",
                                            newNode.getName()).toString();
                        }
                        else
                        {
                            msg = new CfgMessage("DUPLICATE_INSTANCE_NODE_NAME",
                                    Services.getServiceName(service.getName()),
                                    newNode.getName()).toString();
                        }
                    }
                    CfgMessage.getMessageHandler().showErrorMessage(msg);
                    hostPanel.requestFocus();

                    // On the first clash found, focus goes back to the host panel and the dialog
                    // stays open.
                    return false;
                }
            }
        }

        return true;
    }

    public DeployNode getDeployNode()
    {
        // Returns the node as built by the host panel from its current field values.
        return hostPanel.getDeployNode();
    }

    public void enableEditablePortFields(boolean on)
    {
        // Passed straight through to the host panel.
        hostPanel.enableEditablePortFields(on);
    }
}
