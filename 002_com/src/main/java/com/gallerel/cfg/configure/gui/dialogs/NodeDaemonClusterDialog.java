/*
 * Collects node daemon cluster settings in a dialog and writes them to the document's validator.
 * createHostsPanel builds either a multi-host HostsPanel, when a cfr service is deployed, or a
 * single HostPanel, and in both cases adds the anonymous checkbox. updateDocument later reads
 * whichever host panel exists, plus the checkboxes inherited from ServiceClusterDialog.
 * createHostsPanel must run before updateDocument, because updateDocument reads anonymous without
 * a null check.
 */
package com.gallerel.cfg.configure.gui.dialogs;

import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.common.NodeManager;
import com.gallerel.cfg.configure.gui.components.HostPanel;
import com.gallerel.cfg.configure.gui.components.HostsPanel;
import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.common.gui.components.ITPanel;

import java.awt.Component;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class NodeDaemonClusterDialog extends ServiceClusterDialog
{
    private static Logger logger = Logger.getLogger(com.gallerel.cfg.configure.gui.dialogs.NodeDaemonClusterDialog.class);
    /**
     * Created in createHostsPanel and read in updateDocument; its initial state is the validator's
     * current anonymousNodeDaemons value.
     */
    private JCheckBox anonymous;
    
    
    public NodeDaemonClusterDialog(CfgDocument document, Frame frame)
    {
        // The same node_daemon literal is used directly in createHostsPanel and when setting the
        // address mode policies.
        super(document, "node_daemon", frame);
    }

    public void updateDocument()
    {
        logger.debug("NodeDaemonClusterDialog updateDocument");

        // Create the hosts into which this service will be installed
        Collection hosts = hostsPanel == null ? Collections.emptyList() : hostsPanel.getNodes();
        
        // Builds a new DeployNode from each selected node before applyClusterDefaults runs; the
        // address mode policies below go to these new objects, while applyClusterDefaults receives
        // the panel's own nodes.
        Collection hosts2 = new ArrayList();
        for (Iterator i = hosts.iterator(); i.hasNext(); )
        {
            DeployNode dn = (DeployNode)i.next();
            hosts2.add(new DeployNode(dn));
        }
        
        // createHostsPanel creates only one of hostsPanel and hostPanel, so the other is null
        // here: a missing multi-host panel becomes an empty host list and a missing single-host
        // panel becomes a null node.
        document.getValidator().applyClusterDefaults(
            service, 
            null == hostPanel ? null : hostPanel.getDeployNode(), 
                                                     hosts, 
                                                     standalone.isSelected(), 
                                                     domainStart.isSelected(), 
                                                     managed.isSelected(),
                                                     perfLogged.isSelected(),
                                                     proxified.isSelected(),
                                                     dynLogged.isSelected(),
                                                     loggingInfo.getText(),
                                                     false);
        // Called after applyClusterDefaults; when there is no HostsPanel the list is empty and no
        // policy is set.
        updateInstanceSpecificAddressModePolicies(hosts2);
        document.getValidator().setAnonymousNodeDaemons(anonymous.isSelected());
    }
    
    
    /**
     * Sets the node_daemon address mode policy on the validator once per node; an empty collection
     * sets none.
     */
    private void updateInstanceSpecificAddressModePolicies(Collection ddHosts)
    {
        for (Iterator i = ddHosts.iterator(); i.hasNext(); )
        {
            document.getValidator().setInstanceSpecificAddressModePolicy("node_daemon", (DeployNode)i.next());
        }
    }

    

    protected JPanel createHostsPanel()
    {
        JPanel p = new ITPanel("defaults.hosts", 19);
        p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
        
        // The cfr check picks the panel type: with cfr deployed the user chooses among instance
        // nodes with one preselected, otherwise a single HostPanel offers the default host.
        if (document.getDescriptor().isServiceDeployed("cfr"))
        {
            // The services will be collocated on the cfr's node.
            DomainEntry cfr = document.getDescriptor().getServiceEntry("cfr");
            DomainEntry hownode;
            // Prefers a node daemon already on cfr's host; otherwise falls back to the node_daemon
            // service entry looked up without a host.
            if (document.getDescriptor().isServiceDeployed("node_daemon", cfr.getHost()))
            {
                // The domain owner has already deployed a node daemon
                // in cfr's node. 
                hownode = document.getDescriptor().getServiceEntry("node_daemon", cfr.getHost());
            }
            else
            {                    
                // Install the service in the node_daemon's host
                hownode = document.getDescriptor().getServiceEntry("node_daemon");
            }
            
            hostsPanel = new HostsPanel(
                document, 
                hownode, 
                document.getNodeManager().getInstanceNodes(document.getDescriptor(), service.getName(), true), 
                10);
            p.add(hostsPanel);
            hostsPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
            // Preselects the instance node derived from the chosen entry.
            hostsPanel.setSelectedNode(NodeManager.getInstanceNode(hownode));
        }
        else
        {
            // Use the default host
            hostPanel = new HostPanel(document, service, 16384); 
            hostPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
            p.add(hostPanel); 
        }
        
        // Add anonymous node daemons checkbox
        anonymous = mainPanel().createCheckBox("anonymous");
        p.add(Box.createVerticalStrut(5));
        p.add(anonymous);
        anonymous.setSelected(document.getValidator().anonymousNodeDaemons());
            
        return p;
    }
}
