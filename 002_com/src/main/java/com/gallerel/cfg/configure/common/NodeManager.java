/*
 * Keeps the deployment nodes known to a configuration session in allNodes and matches them with
 * DeployNode.equals. One of these nodes is the default node, and some are default replica nodes.
 * The constructor seeds the default node from the descriptor and command-line options, then
 * registers every descriptor node. setDefaultNode and setDefaultReplicaNodes change this state
 * and, when given a CfgDocument, push the change into its descriptor and tree model. Static
 * helpers store ports on a node as string resources keyed by protocol name, protocol plus
 * "_secure", or "baseport", and derive default ports from a node's base port.
 */
package com.gallerel.cfg.configure.common;

import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.dd.EndpointNotAvailable;
import com.gallerel.cfg.dd.PolicyOverride;
import com.gallerel.cfg.dd.ProtocolNotAvailable;
import com.gallerel.cfg.dd.Services;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.Properties;

import org.apache.log4j.Logger;

public class NodeManager
{

    private static Logger logger = Logger.getLogger(NodeManager.class.getName());
    /**
     * setDefaultNode makes the default node an element of allNodes, and clear keeps it as the only
     * element.
     */
    private DeployNode defaultNode;
    private ArrayList defaultReplicaNodes;
    /**
     * All registered nodes, default and replica nodes included; getManagedNode returns the first
     * element equal to the node it is given.
     */
    private ArrayList allNodes;
    public static final int DEFAULT_BASE_PORT = 3075;
    public static final String RESOURCE_BASE_PORT = "baseport";
    public static final String RESOURCE_SECURE_PRROTOCOL_SFX = "_secure";
    /**
     * Used in place of the standard base port 3075, both as a base for offsets and as the start of
     * free-port searches; it comes from Services, or is 50000 when Services reports 0.
     */
    private int defaultBasePort;

    public NodeManager(DeploymentDescriptor dd)
    {
        allNodes = new ArrayList();

        // determine the default node

        DeployNode node = new DeployNode();
        // The descriptor is asked for a node equal to a fresh default DeployNode, and only an
        // equal result has its settings copied in.
        DeployNode dd_node = dd.getNode(node);
        if (node.equals(dd_node))
        {
            // copy the descriptor's settings, including the IP address
            node.copy(dd_node);
        }
        logger.debug("first choice for default node: " + node);

        // if the host or multihome argument has been specified,
        // use it to create the default node instead

        if (null != CfgApp.getApplication().getHost())
        {
            node = new DeployNode(CfgApp.getApplication().getHost());
            if (logger.isDebugEnabled())
                logger.debug("host was specified - override default node by: " + node);
        }
        if (null != CfgApp.getApplication().getMultihome())
        {
            // Multihome is applied after host, so when both are given, the multihome value wins.
            node = new DeployNode(CfgApp.getApplication().getMultihome());
            if (logger.isDebugEnabled())
                logger.debug("multihome was specified - override default node by: " + node);
        }

        // allNodes is still empty here, so the node is simply added and becomes the default.
        setDefaultNode(node, null);

        // set the address mode policy specified on CL
        String policy = CfgApp.getApplication().getHostnamePolicy();
        if (policy != null)
        {
            defaultNode.setAddressModePolicy(policy);
        }

        if (CfgApp.getApplication().corbalocs())
        {
            defaultNode.useCorbalocs(CfgApp.getApplication().useCorbalocs());
        }

        // for now just use the default default
        defaultNode.assignResource(RESOURCE_BASE_PORT, new Integer(DEFAULT_BASE_PORT).toString());

        // create the default replica nodes from the dd
        defaultReplicaNodes = new ArrayList();
        // Each descriptor node is registered in allNodes only; a node equal to the default node
        // maps onto it unchanged, and defaultReplicaNodes stays empty here.
        for (Iterator iter = dd.getAllNodes().iterator(); iter.hasNext();)
        {
            addInstanceNode((DeployNode)iter.next());
        }

        // get the default service base port
        defaultBasePort = Services.getDefaultServiceEndpoint();
        if (defaultBasePort == 0)
        {
            defaultBasePort = 50000;
        }

    }

    public final DeployNode getDefaultNode()
    {
        return defaultNode;
    }

    /**
     * Sets the default node. In case an equivalent node exists already, that
     * one will be updated, otherwise this node will be added and become the default node.
     *
     * @param node
     *        a DeployNode used to lookup the default node
     * @param doc
     *        the CfgDocument providing the tree model that contains the node, possibly null
     */
    public void setDefaultNode(DeployNode node, CfgDocument doc)
    {
        DeployNode old = defaultNode;
        DeployNode managed = getManagedNode(node);
        if (null != managed)
        {
            logger.debug("Copying properties into existing managed node:");
            logger.debug("before:");
            dumpNode(managed);
            // The managed node keeps its identity, so existing references to it, in allNodes for
            // instance, see the new settings.
            managed.copy(node);
            logger.debug("after:");
            dumpNode(managed);
            // The managed node becomes the default node if it is not the default already.
            if (managed != old)
            {
                logger.debug("Making it the default node");
                defaultNode = managed;
            }
        }
        else
        {
            // The previous default stays in allNodes, and the new node is appended next to it.
            allNodes.add(node);
            if (null != doc)
            {
                // update user object in tree root 
                DomainNode domainNode = doc.getCfgModel().getDomainRoot().getDomainNode(defaultNode);
                // defaultNode still refers to the previous default at this point, so the root is
                // swapped only when it currently shows that node; the assignment below must come
                // after this lookup.
                if (domainNode != null && domainNode.getDeployNode() == defaultNode)
                {
                    logger.debug("Changing user object on tree root");
                    domainNode.setUserObject(node);
                }
            }
            defaultNode = node;
        }
        if (null != doc)
        {
            // update the corresponding descriptor node and notify the model
            DeployNode domainNode = doc.getDescriptor().getNode(node);
            if (domainNode != null && node.equals(domainNode))
            {
                // This writes defaultNode, which is the updated managed node when an equal managed
                // node was found, and is node otherwise.
                doc.getDescriptor().updateNode(defaultNode, true);
                doc.getCfgModel().domainNodeModified(domainNode);
            }
        }
    }

    public void addFileLinkNode(DeployNode node, CfgDocument doc)
    {
        // The node is registered before it is added to the descriptor, and the descriptor receives
        // the caller's node, not the managed copy.
        addRemoteInstanceNode(node);
        doc.getDescriptor().addNode(node);
    }

    private DeployNode addRemoteInstanceNode(DeployNode node)
    {
        DeployNode managed = getManagedNode(node);
        if (managed == null)
        {
            // Unlike addInstanceNode, this puts no base port resource on the new copy, which
            // carries only name, DNS domain and IP address.
            managed = new DeployNode(node.getName(), node.getDNSDomain(), node.getIPAddress());
            allNodes.add(managed);
            logger.debug("added new remote instance node: " + managed);
        }
        return managed;
    }

    public void clear()
    {
        // Afterwards allNodes holds only the default node, and there are no default replica nodes.
        defaultReplicaNodes.clear();
        allNodes.clear();
        allNodes.add(defaultNode);
    }

    public final Collection getAllDomainNodes()
    {
        // The live list is returned, so changes made by callers alter this manager's state.
        return allNodes;
    }

    public final Collection getDefaultReplicaNodes()
    {
        return defaultReplicaNodes;
    }

    /**
     * Sets the default replica nodes.
     *
     * @param nodes
     *        a collection of DeployNode objects.
     *        Managed nodes equal to one of them are replaced;
     *        equal descriptor nodes with a different name are updated
     * @param doc
     *        the CfgDocument providing access to model and descriptor, possibly null
     */
    public void setDefaultReplicaNodes(Collection nodes, CfgDocument doc)
    {
        // rewrite the allNodes collection at once
        for (Iterator iter = nodes.iterator(); iter.hasNext();)
        {
            DeployNode node = (DeployNode)iter.next();
            DeployNode managed = getManagedNode(node);
            if (null != managed)
            {
                // Removing an equal managed node first keeps addAll below from leaving two equal
                // nodes in allNodes; the incoming instance takes the old one's place.
                allNodes.remove(managed);
            }
            if (null != doc)
            {
                // update corresponding domain node with a different name
                DeployNode domainNode = doc.getDescriptor().getNode(node);
                // The descriptor node is overwritten only when it is equal but carries a different
                // name, for example an equal node that was renamed.
                if (domainNode != null && node.equals(domainNode) && !node.getName().equals(domainNode.getName()))
                {
                    domainNode.copy(node);
                    doc.getCfgModel().domainNodeModified(domainNode);
                }
            }
        }
        // rewrite the defaultReplicaNodes collection at once
        defaultReplicaNodes.clear();
        defaultReplicaNodes.addAll(nodes);
        allNodes.addAll(nodes);
    }

    public DeployNode addInstanceNode(DeployNode node)
    {
        // An existing equal node is returned as it is, with its own resources; a new one copies
        // name, DNS domain and IP address and gets base port 3075.
        DeployNode managed = getManagedNode(node);
        if (managed == null)
        {
            managed = new DeployNode(node.getName(), node.getDNSDomain(), node.getIPAddress());
            setBasePort(managed, DEFAULT_BASE_PORT);
            allNodes.add(managed);
            logger.debug("added new instance node: " + managed);
        }
        return managed;
    }

    public DeployNode getManagedNode(DeployNode node)
    {
        for (Iterator iter = allNodes.iterator(); iter.hasNext();)
        {
            DeployNode managed = (DeployNode)iter.next();
            if (managed.equals(node))
            {
                return managed;
            }
        }
        return null;
    }

    public int getDefaultPort(DomainEntry service, String protocol, boolean securePort)
    {
        logger.debug("getDefaultPort for service " + service.getName() + " on host :");
        dumpNode(service.getHost());
        logger.debug("managed node: ");
        dumpNode(getManagedNode(service.getHost()));
        // The service's host is mapped onto its managed node, so the base port configured there is
        // the one used.
        return getDefaultPort(getManagedNode(service.getHost()), service.getName(), protocol, securePort);
    }

    public int getDefaultPort(DeployNode node, String serviceName, String protocol, boolean securePort)
    {
        int port = 0;
        int baseport = getBasePort(node);

        // A node on base port 3075 gets the fixed endpoint from Services. If none is defined, the
        // base becomes 3075 + defaultBasePort, for example 53075 with the 50000 fallback, and the
        // service offset is added to it. A node on base port 4000 gets 4000 plus the offset.
        if (baseport == DEFAULT_BASE_PORT)
        {
            try
            {
                port = securePort ?
                    Services.getDefaultSecureEndpoint(serviceName, protocol) :
                    Services.getDefaultEndpoint(serviceName, protocol);
                // A fixed endpoint from Services is returned directly, even when it is 0.
                return port;
            }
            catch (MissingResourceException e)
            {
                port = 0;
                // use resource baseport + default baseport as fallback
                // if nothing else specified
                baseport += defaultBasePort;
            }
        }
        if (port == 0)
        {
            port = baseport + (securePort ?
                Services.getDefaultSecureEndpointOffset(serviceName, protocol) :
                Services.getDefaultEndpointOffset(serviceName, protocol));
        }
        return port;
    }

    public String getDefaultPortAsString(DomainEntry service, String protocol, boolean securePort)
    {
        return getPortString(getDefaultPort(service, protocol, securePort));
    }

    public static String getPortString(int port)
    {
        return new Integer(port).toString();
    }

    public static int getEndpoint(DeployNode node, String protocol)
    {
        // Endpoint resources are keyed by the bare protocol name; an absent or unparseable value
        // yields 0.
        String value = node.resolveResource(protocol);
        int port = 0;
        if (value != null)
        {
            try
            {
                port = FormatHelper.getPort(value);
            }
            catch (CfgException e)
            {
                //should never happen -> return default 0
            }
        }
        return port;
    }

    public static int getSecureEndpoint(DeployNode node, String protocol)
    {
        // The secure variant reads the key with the "_secure" suffix, for example iiop_secure for
        // iiop.
        String value = node.resolveResource(protocol + RESOURCE_SECURE_PRROTOCOL_SFX);
        int port = 0;
        if (value != null)
        {
            try
            {
                port = FormatHelper.getPort(value);
            }
            catch (CfgException e)
            {
                //should never happen -> return default 0
            }
        }
        return port;
    }

    public static void setBasePort(DeployNode node, int port)
    {
        node.assignResource(RESOURCE_BASE_PORT, new Integer(port).toString());
    }

    public static int getBasePort(DeployNode node)
    {
        String value = node.resolveResource(RESOURCE_BASE_PORT);
        // A node without a parseable base port resource counts as using the standard base port
        // 3075.
        int port = DEFAULT_BASE_PORT;
        if (value != null)
        {
            try
            {
                port = FormatHelper.getPort(value);
            }
            catch (CfgException e)
            {
                //should never happen -> keep the default base port
                logger.debug("Unexpected format of value " + RESOURCE_BASE_PORT + " in node " + node);
            }
        }

        return port;
    }

    public static void setEndpoint(DeployNode node, String protocol, int port)
    {
        node.assignResource(protocol, new Integer(port).toString());
    }

    public static void setSecureEndpoint(DeployNode node, String protocol, int port)
    {
        node.assignResource(protocol + RESOURCE_SECURE_PRROTOCOL_SFX, new Integer(port).toString());
    }

    /**
     * The endpoint string is stored as given, without port parsing, under the protocol key or
     * under protocol plus "_secure".
     */
    public static void setEndpoint(DeployNode node, String protocol, boolean secure, String endpoint)
    {
        String name = protocol;
        if (secure)
        {
            name += RESOURCE_SECURE_PRROTOCOL_SFX;
        }
        node.assignResource(name, endpoint);
    }

    public static void setAddressModePolicyBasedOnHostName(DeployNode node, String hostName)
    {
        // determine address mode 
        if (node.getLongName().equals(hostName) && !node.getLongName().equals(node.getName()))
        {
            node.setAddressModePolicy("long");
        }
        else if (node.getIPAddress().equals(hostName))
        {
            node.setAddressModePolicy("ip");
        }
        else if ("127.0.0.1".equals(hostName))
        {
            node.setAddressModePolicy("localhost_ip");
        }
        else if ("localhost".equals(hostName))
        {
            node.setAddressModePolicy("localhost");
        }
        logger.debug("set address mode policy to : " + node.getAddressModePolicy());
    }

    /**
     * Full equality needs DeployNode.equals, the same address mode policy and the same base port,
     * where a missing base port counts as 3075 on either side.
     */
    public static boolean equalNodes(DeployNode node1, DeployNode node2)
    {
        if (!node1.equals(node2))
        {
            logger.debug("nodes differ in ip address");
            return false;
        }
        // Policies are compared by value; two null policies count as equal.
        String policy1 = node1.getAddressModePolicy();
        String policy2 = node2.getAddressModePolicy();
        if (policy1 == null ? policy2 != null : !policy1.equals(policy2))
        {
            logger.debug("nodes differ in address mode policy");
            return false;
        }
        if (getBasePort(node1) != getBasePort(node2))
        {
            logger.debug("nodes differ in base port");
            return false;
        }
        return true;
    }

    public static boolean equalNodes(Collection nodes1, Collection nodes2)
    {
        // A null collection is treated like an empty one, so null and an empty list compare equal.
        if (nodes1 == null)
        {
            return (nodes2 == null || nodes2.size() == 0);
        }
        if (nodes2 == null)
        {
            return (nodes1 == null || nodes1.size() == 0);
        }
        if (nodes1.size() != nodes2.size())
        {
            return false;
        }
        // Each node of nodes1 is looked up in nodes2 by equals and then compared in full; the
        // sizes were already checked to match.
        for (Iterator iter1 = nodes1.iterator(); iter1.hasNext();)
        {
            DeployNode node1 = (DeployNode)iter1.next();
            DeployNode node2 = getNode(node1, nodes2);
            if (null == node2 || !equalNodes(node1, node2))
            {
                return false;
            }
        }
        return true;
    }

    public boolean isDefaultReplicaNode(DeployNode node)
    {
        // Membership is decided by DeployNode.equals, not by identity.
        return getNode(node, defaultReplicaNodes) != null;
    }

    public Collection getReplicaNodes(DomainEntry entry)
    {
        Collection nodes = new ArrayList();
        logger.debug("replica instance nodes for " + entry.getName());
        for (Iterator iter = entry.getDescriptor().getAllReplicas(entry.getName()).iterator(); iter.hasNext();)
        {

            DomainEntry replica = (DomainEntry)iter.next();
            // Each replica yields a freshly built instance node carrying that replica's endpoints,
            // not the managed node of its host.
            DeployNode node = getInstanceNode(replica);
            nodes.add(node);
            dumpNode(node);
        }
        return nodes;
    }

    public static Collection getInstanceNodes(DeploymentDescriptor dd, String service, boolean withInstancePolicies)
    {
        Collection nodes = new ArrayList();
        // One instance node per service entry of the descriptor, in the descriptor's iteration
        // order.
        for (Iterator iter = dd.getAllServiceEntries(service).iterator(); iter.hasNext();)
        {
            DomainEntry entry = (DomainEntry)iter.next();
            DeployNode node = NodeManager.getInstanceNode(entry, withInstancePolicies);
            nodes.add(node);
        }
        return nodes;
    }

    public static Collection getInstanceNodes(DeploymentDescriptor dd, String service)
    {
        return getInstanceNodes(dd, service, false);
    }

    public static DeployNode getInstanceNode(DomainEntry service)
    {
        return getInstanceNode(service, false);
    }

    public static DeployNode getInstanceNode(DomainEntry service, boolean withInstancePolicies)
    {
        // Built from the service's host; endpoints come from the descriptor entry, and protocols
        // whose endpoint or protocol is not available are skipped.
        DeployNode node = new DeployNode(service.getHost());
        String[] protocols = Services.getSupportedProtocols(service.getName());
        if (protocols != null)
        {
            for (int i = 0; i < protocols.length; i++)
            {
                try
                {
                    int port = service.getEndpoint(protocols[i]);
                    NodeManager.setEndpoint(node, protocols[i], port);
                }
                catch (EndpointNotAvailable e)
                {
                    // continue
                }
                catch (ProtocolNotAvailable e)
                {
                    // continue
                }
            }
        }
        protocols = Services.getSupportedSecureProtocols(service.getName());
        if (protocols != null)
        {
            for (int i = 0; i < protocols.length; i++)
            {
                try
                {
                    int port = service.getSecureEndpoint(protocols[i]);
                    NodeManager.setSecureEndpoint(node, protocols[i], port);
                }
                catch (EndpointNotAvailable e)
                {
                    // continue
                }
                catch (ProtocolNotAvailable e)
                {
                    // continue
                }
            }
        }

        // remove the base port resource after setting the endpoints
        node.unassignResource(RESOURCE_BASE_PORT);
        // set address mode policy
        node.setAddressModePolicy(service.getHost().getAddressModePolicy());

        // With instance policies, an address_mode override on the entry replaces the policy copied
        // from the host.
        if (withInstancePolicies)
        {
            logger.debug("getInstanceNode with instance policies:");
            // check instance policy address mode
            PolicyOverride policy = service.getPolicyOverride("address_mode");
            if (policy != null)
            {
                logger.debug("using instance policy " + "address_mode" + ", value: " + policy.getValue());
                node.setAddressModePolicy(policy.getValue());
            }
        }
        return node;
    }

    public int getNextFreePort(DeploymentDescriptor dd, DeployNode nodePatten, int originalPort)
    {
        // A port not yet in use on the node pattern is returned unchanged.
        if (!dd.isPortInUse(nodePatten, originalPort))
        {
            return originalPort;
        }
        else
        {
            // A node that is not registered is used as given, so its own base port resource
            // applies.
            DeployNode managedNode = getManagedNode(nodePatten);
            if (managedNode == null)
            {
                managedNode = nodePatten;
            }
            // A node on the standard base port 3075 searches from defaultBasePort instead, and the
            // search starts 200 above the base: for example 50200 with the 50000 fallback, or 4200
            // for base port 4000.
            int basePort = getBasePort(managedNode);
            if (basePort == NodeManager.DEFAULT_BASE_PORT)
            {
                basePort = defaultBasePort;
            }
            int newport = EndpointManager.findFreePort(dd, managedNode, basePort + 200);
            logger.debug("Replaced default port: " + originalPort + " by: " + newport);
            return newport;
        }
    }

    private static DeployNode getNode(DeployNode patten, Collection nodes)
    {
        // Returns the first element equal to patten, or null when there is none or the collection
        // is null.
        if (nodes != null)
        {
            for (Iterator iter = nodes.iterator(); iter.hasNext();)
            {
                DeployNode node = (DeployNode)iter.next();
                if (patten.equals(node))
                {
                    return node;
                }
            }
        }
        return null;
    }

    public static void dumpNode(DeployNode node)
    {
        // Keys come from getAllResources, and each value is logged as resolveResource returns it
        // for that key.
        Properties resolved = node.getAllResources();
        logger.debug(node + "(hashcode: " + node.hashCode() + ")");
        logger.debug("  address mode policy: " + node.getAddressModePolicy());
        for (Enumeration en = resolved.keys(); en.hasMoreElements();)
        {
            String name = (String)en.nextElement();
            logger.debug("  " + name + ": " + node.resolveResource(name));
        }
    }

}
