/*
 * Keeps a Swing tree in step with a document's deployment descriptor, and keeps a map of cluster
 * toggle models keyed by service key, component key and "custom". The tree is a root with one
 * domain node per deploy node, each holding service nodes. The constructor builds the cluster
 * models first, then initialise sets their selection from the descriptor and rebuilds the tree.
 * While the enabled flag is true, descriptor events add or remove service nodes and select or
 * deselect the matching cluster. Many events also mark the document as changed, and licence events
 * refresh which services are available.
 */
package com.gallerel.cfg.configure.common;

import com.gallerel.cfg.dd.Components;
import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.dd.Services;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.DefaultButtonModel;
import javax.swing.JToggleButton;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

import org.apache.log4j.Logger;

/**
 * The CfgModel extends the DefaultTreeModel to provide the JTree with information
 * about the domain of a CfgDocument. In addition to the tree structure, CfgModel
 * also maintains the ClusterModels which tell the user which clusters can be
 * deployed and edited.
 * It listens for licence and descriptor events and marks the document as changed.
 */
public class CfgModel extends DefaultTreeModel
  implements LicenseEventListener , DescriptorEventListener
{
    /** log for this class */
    private static Logger logger = Logger.getLogger( CfgModel.class.getName() );

    private CfgDocument document;
    /**
     * Service models fill the first slots, in key order, followed by the component models.
     */
    private DefaultButtonModel[] clusterModels;
    /**
     * Every lookup through getCluster reads this map, so each key used later (service, component
     * or "custom") must have been put here by the constructor.
     */
    private HashMap clusters;
    /**
     * When false, only domainEntryInserted and domainEntryRemoved ignore their events; the other
     * listener methods still run.
     */
    private boolean enabled;

    protected CfgModel(CfgDocument document, boolean isDeployed)
    {
        super(new DomainRootNode(document));
        clusters = new HashMap();
        enabled = true;
        this.document = document;
        
        String [] serviceKeys = Services.getServiceKeys();
        String [] componentKeys = Components.getComponentKeys();
        Installation inst = CfgApp.getApplication().getInstallation();

        // Sized from the key counts. With 3 services and 2 components the length is 6: services
        // sit at 0 to 2 and components at 3 to 4.
        clusterModels = new JToggleButton.ToggleButtonModel[serviceKeys.length +
            componentKeys.length + 1];

        for (int i=0; i<serviceKeys.length; i++)
        {
            // services are editable
            ClusterModel model = new ClusterModel( true );
            
            // An unavailable service is also disabled, because setAvailable(false) calls
            // setEnabled(false).
            model.setAvailable( inst.serviceAvailable( serviceKeys[i] ) );

            // distributed transactions are not offered on 64-bit Windows
            if (Services.getServiceName( serviceKeys[i] ).equalsIgnoreCase( "Distributed Transaction" ) &&
                    PlatformInfo.isWindows64Bit())
            {
                // Once this bit is set, later setEnabled calls return early, and isEnabled reports
                // false.
                model.setPermanentlyDisabled( true );
            }
            clusterModels[i] = model;
            clusters.put(serviceKeys[i], clusterModels[i]);
        }

        for (int i=0; i<componentKeys.length; i++)
        {
            // components are not editable
            ClusterModel model = new ClusterModel( false );
            model.setAvailable( inst.componentAvailable( componentKeys[i] ) );
            // Only components get their enabled state set from availability here; available
            // services keep the button model's default enabled state.
            model.setEnabled( model.isAvailable() );
            clusterModels[i+serviceKeys.length] = model;
            clusters.put(componentKeys[i], model);
        }

        // the custom cluster is always available
        ClusterModel model = new ClusterModel(true);
        model.setAvailable( true );
        clusters.put("custom", model);

        // Must come after the map is filled, because initialiseClusters calls getCluster for every
        // key and would fail on a missing entry.
        initialise(isDeployed);
    }

    /**
     * Clusters are set before the tree is rebuilt.
     */
    protected void initialise(boolean isDeployed) {
        initialiseClusters(isDeployed);
        initialiseTree(isDeployed);
    }

    /**
     * Only service clusters are rechecked; components and "custom" keep their availability. A
     * service that becomes available again is not re-enabled, since setAvailable(true) only sets
     * the bit.
     */
    public void licenseFileChanged()
    {
        Installation inst = CfgApp.getApplication().getInstallation();
        String[] serviceKeys = Services.getServiceKeys();
        
        for (int i=0; i<serviceKeys.length; i++)
        {
            ClusterModel model = getCluster(serviceKeys[i]);
            model.setAvailable( inst.serviceAvailable( serviceKeys[i] ) );
        }
    }
    
    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    /**
     * A null collection is ignored; otherwise each entry goes through domainEntryInserted in
     * iteration order.
     */
    public void domainEntriesInserted(Collection domainEntries)
    {
        if (domainEntries == null)
        {
            return;
        }

        logger.debug( "total number of services inserted: " + domainEntries.size() );
        Iterator it = domainEntries.iterator();

        DomainEntry entry;
        while (it.hasNext())
        {
            entry = (DomainEntry)it.next();
            domainEntryInserted(entry);
        }
    }

    /**
     * The entry's name must be a key in the cluster map, or getCluster returns null and the
     * selection call fails.
     */
    public void domainEntryInserted(DomainEntry entry)
    {
        // events are ignored while the model is disabled
        if (enabled)
        {
            if (entry.isService())
            {
                createServiceEntry(entry);
                // On an editable cluster, selecting also enables its editor.
                getCluster(entry.getName()).setSelected(true);
            }
            // Non-service entries add no tree node but still mark the document changed.
            document.setChanged();
        }
        else
        {
            logger.debug( "ignoring event, model is disabled" );
        }
    }

    public void domainEntriesRemoved(Collection domainEntries)
    {
        if (domainEntries == null)
        {
            return;
        }

        logger.debug( "total number of services removed: " + domainEntries.size() );
        Iterator it = domainEntries.iterator();

        DomainEntry entry;

        while (it.hasNext())
        {
            entry = (DomainEntry)it.next();
            domainEntryRemoved(entry);
        }

    }

    public void domainEntryRemoved(DomainEntry entry)
    {
        if (enabled)
        {
            if (entry.isService())
            {
                removeServiceEntry(entry);
                // The cluster stays selected while the descriptor still reports a service of that
                // name as deployed.
                if (!document.getDescriptor().isServiceDeployed(entry.getName()))
                {
                    getCluster(entry.getName()).setSelected(false);
                }
            }
            document.setChanged();
        }
    }

    public void domainDefaultsModified()
    {
        document.setChanged();
    }

    public void clusterAttributesModified(String name)
    {
        document.setChanged();
    }

    public void instanceAttributesModified(DomainEntry entry)
    {
        document.setChanged();
    }

    public void domainPropertyChanged(String propertyname, String oldvalue, String newvalue)
    {
        if ("domainName".equals(propertyname))
        {
            // With null child indices, DefaultTreeModel reports the root node itself as changed,
            // so its label is redrawn.
            nodesChanged(getDomainRoot(), null);
        }
        document.setChanged();
    }

    /**
     * Only repaints the tree node and its direct children, and does not mark the document changed;
     * a node that is not in the tree is ignored.
     */
    public void domainNodeModified(DeployNode node)
    {
        DomainNode treeNode = getDomainRoot().getDomainNode(node);

        if (treeNode != null)
        {
            nodeChanged(treeNode);

            for (int i=0; i<treeNode.getChildCount(); i++)
            {
                nodeChanged(treeNode.getChildAt(i));
            }
        }
    }

    public void domainNodeInserted(DeployNode node)
    {
        insertNodeInto(new DomainNode(node), getDomainRoot(), getDomainRoot().getChildCount());
    }

    public ClusterModel getCluster(String key)
    {
        return (ClusterModel)clusters.get(key);
    }

    public Collection getClusters()
    {
        return clusters.values();
    }

    public DomainRootNode getDomainRoot()
    {
        return (DomainRootNode)getRoot();
    }

    /**
     * Always takes child 0, because each removal shifts the remaining children down. Service nodes
     * are removed before their host node, so each removal fires its own event.
     */
    public void removeAllNodes()
    {

        MutableTreeNode domainNode;
        MutableTreeNode serviceNode;
        while (getDomainRoot().getChildCount() > 0)
        {
            domainNode = (MutableTreeNode)getDomainRoot().getChildAt(0);
            while (domainNode.getChildCount() > 0)
            {
                serviceNode = (MutableTreeNode)domainNode.getChildAt(0);
                removeNodeFromParent(serviceNode);
            }
            removeNodeFromParent(domainNode);
        }
    }

    private void createServiceEntry(DomainEntry entry)
    {
        logger.debug( "create service node for: " + entry );

        // An empty host node that holds the node manager's default node is dropped, and a fresh
        // node for the entry's host takes its place.
        DomainNode node = getDomainRoot().getDomainNode(entry.getHost());
        if (node != null
            && node.getChildCount() == 0
            && node.getDeployNode() == document.getNodeManager().getDefaultNode())
        {
            removeNodeFromParent(node);
            node = null;
        }

        if (node == null)
        {
            node = new DomainNode(entry.getHost());
            insertNodeInto(node, getDomainRoot(), getDomainRoot().getChildCount());
        }

        ServiceNode domainNode = new ServiceNode(entry);
        int index = 0;
        // Finds the first child whose entry does not compare below the new one. With children A
        // and C, inserting B stops at index 1; an equal entry is inserted before the existing one.
        while (index < node.getChildCount())
        {
            // keep the service nodes ordered by their domain entries
            if (((ServiceNode)node.getChildAt(index)).getDomainEntry().compareTo(entry) < 0)
            {
                index++;
            }
            else
            {
                break;
            }
        }

        insertNodeInto(domainNode, node, index);

    }

    /**
     * Matches the entry by identity rather than equals and stops at the first hit. A host node
     * left with no children is removed too, and a host that is not in the tree is skipped.
     */
    private void removeServiceEntry(DomainEntry entry)
    {

        DomainNode domainNode = getDomainRoot().getDomainNode(entry.getHost());

        ServiceNode node;
        if (domainNode != null)
        {
            for (int i=0; i<domainNode.getChildCount(); i++)
            {
                node = (ServiceNode)domainNode.getChildAt(i);
                if (entry == node.getDomainEntry())
                {
                    logger.debug( "remove service node for: " + entry );
                    removeNodeFromParent(node);
                    if (domainNode.getChildCount() == 0)
                    {

                        removeNodeFromParent(domainNode);
                    }
                    return;
                }
            }
        }
    }

    private void initialiseClusters(boolean isDeployed)
    {
        DeploymentDescriptor dd = document.getDescriptor();
        String[] keys = Services.getServiceKeys();

        for (int i=0; i<keys.length; i++)
        {
            ClusterModel cluster = getCluster(keys[i]);
            // Each service cluster is selected exactly when the descriptor reports it deployed;
            // this also sets the editor's enabled state to match.
            cluster.setSelected(dd.isServiceDeployed(keys[i]));
        }

        keys = Components.getComponentKeys();
        for (int i=0; i<keys.length; i++)
        {
            getCluster(keys[i]).setSelected(dd.isComponentDeployed(keys[i]));
        }

        ClusterModel cluster = getCluster("custom");
        cluster.setSelected(document.hasCustomComponents());
        // The custom cluster is enabled only when the document has custom components, but its
        // editor is always enabled, overriding the value setSelected just gave it.
        cluster.setEnabled(cluster.isSelected(), true);
    }

    /**
     * Each domain node and each service node is inserted at index 0, so the tree shows them in
     * reverse iteration order: descriptor nodes N1, N2 appear as N2, N1.
     */
    private void initialiseTree(boolean isDeployed)
    {
        removeAllNodes();

        nodesChanged(getDomainRoot(), null);

        DeploymentDescriptor dd = document.getDescriptor();
        Collection nodes = dd.getAllNodes();
        DeployNode target;
        DeployNode option;
        DeployNode managed;
        boolean inList;

        target = CfgApp.getApplication().getOptions().getDeployNode();
        inList = false;

        DomainNode domainNode;
        ServiceNode serviceNode;

        for (Iterator it = nodes.iterator(); it.hasNext();)
        {
            option = (DeployNode)it.next();

            // Records whether the target deploy node from the options appears among the
            // descriptor's nodes.
            if (option.equals(target))
            {
                inList = true;
            }

            // the tree shows the node manager's instance of the node
            managed = document.getNodeManager().getManagedNode(option);

            domainNode = new DomainNode(managed);
            insertNodeInto(domainNode, getDomainRoot(), 0);

            // Service entries are looked up with the descriptor's node, even though the tree node
            // wraps the managed instance.
            Collection entries = document.getDescriptor().getAllServiceEntries(option);
            for (Iterator it2 = entries.iterator(); it2.hasNext();)
            {
                serviceNode = new ServiceNode((DomainEntry)it2.next());
                insertNodeInto(serviceNode, domainNode, 0);
            }
        }

        // The default node is shown as a placeholder only when deploying, when the target is not
        // already listed, and when the descriptor has no nodes or is not a file domain.
        if (!inList && isDeployed)
        {
            if (   dd.getAllNodes().size() == 0
                || !dd.isFileDomain())
            {
                insertNodeInto(new DomainNode(document.getNodeManager().getDefaultNode()), getDomainRoot(), 0);
            }

        }
    }

}
