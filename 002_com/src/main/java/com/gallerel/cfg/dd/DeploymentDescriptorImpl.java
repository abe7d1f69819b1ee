/*
 * Holds an in-memory deployment model for one domain: a configuration entry (name, type, location
 * domain), a node list, service and component tables, named features and a security-status
 * bitmask. Entries are created and looked up through the service and component tables, which are
 * given this descriptor as the owner of each new entry. Removing the last entry on a node also
 * drops that node. Most queries scan the service entries for one property, either across the
 * domain or limited to one node. save hands the tables, configuration, nodes and features to a
 * DocumentBuilder that writes them to a stream.
 */
package com.gallerel.cfg.dd;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Internal representation of the configuration domain.
 * This implementation is not synchronized or immutable and uses the
 * default comparator.
 **/
public class DeploymentDescriptorImpl implements DeploymentDescriptor
{
    /**
     * Security status is a bitmask: 0 means nothing recorded yet, bit 0 marks insecure endpoints
     * and bit 4 marks secure ones. Semi-secure is both bits together, 16 | 1 = 17.
     */
    private static final int SECURITY_UNKOWN         = 0;
    private static final int INSECURE_SERVICES       = 1 << 0;
    /**
     * A domain with both insecure (1) and secure (16) endpoints reaches 17 through the |= updates
     * below, so it compares equal to this value.
     */
    private static final int SEMISECURE_SERVICES     = 1 << 4 | INSECURE_SERVICES;
    private static final int SECURE_SERVICES         = 1 << 4;
 

    /**
     * The logger is named after the interface's class name, not after this class.
     */
    private static Logger logger = Logger.getLogger (DeploymentDescriptor.class.getName ());

    /**
     * Holds domain name, type and location domain name; the domain-name and domain-type accessors
     * read and write through it.
     */
    protected ConfigurationEntry configuration;
    protected Properties defaults;
    private Nodes nodes;
    /**
     * Maps a feature's own name to the Feature. clone casts it back to Hashtable, so it must stay
     * a Hashtable.
     */
    private Map features;
    private ServiceTable services; 
    private ComponentTable components;    
    private VersionInfo versionInfo;
    private boolean validated;
    /**
     * Starts as DefaultDomainEntryComparator and can be replaced through setDomainEntryComparator.
     */
    private DomainEntryComparator domainEntryComparator;
    /**
     * Only resetSecurityStatus and the two endpoint-added methods change this value. The is*Domain
     * checks compare it for exact equality.
     */
    private int securityStatus = SECURITY_UNKOWN;
    /**
     * Stays null until setUplinkDir is called.
     */
    private String uplinkDir;

    /** Builds an empty model */
    DeploymentDescriptorImpl( String domainName,
                              String domainType,
                              VersionInfo versionInfo)
    {
        // The location domain name is derived from the domain name, so a domain "prod" gets
        // "prod.local".
        this(domainName,domainType,domainName+".local", versionInfo);
    }
   
    /** Builds an empty model */
    DeploymentDescriptorImpl( String domainName, 
                              String domainType,
                              String locationDomainName, 
                              VersionInfo versionInfo)
    {
        
        if (logger.isDebugEnabled())
            logger.debug("DeploymentDescriptor for domainName=" + domainName + " of type=" + domainType + ", locationDomainName="+locationDomainName);
        
        // All tables start empty and features start as a Hashtable. The domain type string is
        // stored as given; the is*Domain checks later compare it against "file", "cfr" and "link".
        this.configuration = new ConfigurationEntry( domainName, 
                                                     domainType, 
                                                     locationDomainName);
        this.nodes = new Nodes();
        this.defaults = new Properties();
        this.services = new ServiceTable();
        this.components = new ComponentTable();
        this.features = new Hashtable();
        this.versionInfo = versionInfo;
        this.domainEntryComparator = new DefaultDomainEntryComparator();
    }


    /**
     *  Clones this object; the features table is copied shallowly.
     */
    public synchronized Object clone()
    {
        DeploymentDescriptorImpl desc = null;
        try {
            // super.clone gives a field-by-field copy. Each mutable part is then replaced, so
            // changes to the copy do not reach this descriptor's configuration, defaults, nodes or
            // tables.
            desc = (DeploymentDescriptorImpl)super.clone();
        } catch(CloneNotSupportedException e) {
            throw new InternalError(e.toString()); // should never happen
        }
        
        // A new ConfigurationEntry is built from the three fields, so setDomainName or
        // setDomainType on the copy leaves the original unchanged.
        desc.configuration = new ConfigurationEntry( configuration.domainName, 
                                                     configuration.domainType, 
                                                     configuration.locationDomainName); 
        desc.defaults = (Properties)defaults.clone();
        desc.securityStatus = securityStatus;
        desc.domainEntryComparator = domainEntryComparator;
        desc.validated = validated;
        desc.versionInfo = versionInfo;
        
        // The node list is cloned before entries are re-added, so the copy's entries can refer to
        // hosts in its own node list.
        desc.nodes = (Nodes) nodes.clone();
        // Empty tables are created so that every entry is re-added through newService or
        // newComponent with desc as owner, rather than sharing this descriptor's tables.
        desc.services = new ServiceTable(); 
        desc.components = new ComponentTable();
        // We must add the masters first
        Collection services = getAllServiceEntries();
        for (Iterator it = services.iterator(); it.hasNext();)
        {
            DomainEntry entry = (DomainEntry) it.next();
            if (entry.isMaster())
            {
                // Each existing entry serves as the template, and its current host is passed as
                // the node for the copy.
                desc.services.newService(entry, entry.getHost(), desc);
            }
        }
        // Secondly replicas
        for (Iterator it = services.iterator(); it.hasNext();)
        {
            DomainEntry entry = (DomainEntry) it.next();
            if (!entry.isMaster())
            {
                desc.services.newService(entry, entry.getHost(), desc);
            }
        }
        
        // Only component entries whose isMaster() is true are re-added. Components have no second
        // pass for non-master entries.
        Collection components = getAllComponentEntries();
        for (Iterator it = components.iterator(); it.hasNext();) 
        {
            DomainEntry entry = (DomainEntry) it.next();
            if (entry.isMaster()) 
            {
                desc.components.newComponent(entry, entry.getHost(), desc);
            }   
        }
        // The cast depends on the constructor having created features as a Hashtable.
        desc.features = (Hashtable)((Hashtable)features).clone();
                
        return desc;
    }

    public DomainEntry createDomainEntry (DomainEntry entry)
    {
        // Delegates with the process-wide local node from DeployNode.getLocalNode().
        return createDomainEntry(entry, DeployNode.getLocalNode());
    }

    public DomainEntry createDomainEntry (DomainEntry entry, DeployNode node)
    {
        // Entries for which isService() is false go to the component table, so the entry's own
        // kind picks the table.
        if (entry.isService())
            return services.newService(entry, node, this);
        else
            return components.newComponent(entry, node, this);
    }

    public DomainEntry createServiceEntry (String name)
    {
        return createServiceEntry (name, DeployNode.getLocalNode()); 
    }

    public DomainEntry createServiceEntry (String name, DeployNode node)
    {
        if (logger.isDebugEnabled())
            logger.debug ("createServiceEntry for name=" + name + " and dn=" + node);
        // This path does not check for an existing entry with the same name and node; that check
        // is left to ServiceTable.newService.
        return services.newService(name, node, this);
    }
    
    public DomainEntry createContainerServiceEntry (String name, DeployNode node)
    {
        // The cast requires the service table to return a DomainEntryImpl; any other entry type
        // would raise ClassCastException before setContainer runs.
        DomainEntryImpl de = (DomainEntryImpl) createServiceEntry (name, node);
        de.setContainer();
        return de;
    }

    DomainEntry createContainedServiceEntry (String name, DomainEntry container)
    {
        if (logger.isDebugEnabled())
            logger.debug ("createContainerServiceEntry for name=" + name + " on container=" + container);
        // The contained service is placed through its container entry rather than through a node
        // argument.
        return services.newContainedService(name, container, this);
    }   
    
    public Collection getAllServiceEntries()
    {
        return services.getAllServices();
    }

    public Collection getAllServiceEntries(String name)
    {
        return services.getAllServices(name);
    }

    public Collection getAllReplicas(String name)
    {
        return services.getAllReplicas(name);
    }

    public Collection getAllServiceEntries(DeployNode node)
    {
        Collection result = services.getAllServices(node);
        if (logger.isDebugEnabled())
            logger.debug ("getAllServiceEntries for node " + node + ", result = " + result);

        return result;
    }

    public Collection getAllServiceEntries(String name, DeployNode node)
    {
        Collection result = services.getAllServices(name, node);
        if (logger.isDebugEnabled())
            logger.debug ("getAllServiceEntries for service " + name + " on node " + node + ", result = " + result);
        return result;
    }

    public Collection getAllReplicas(String name, DeployNode node)
    {
        return services.getAllReplicas(name, node);
    }

    /**
     * Reports the service table's count for this name, which is the number of entries sharing the
     * service name.
     */
    public int getClusterSize(String name)
    {
        return services.getCount(name);
    }

    public DomainEntry getServiceEntry (String name)
    {
        // Searches on any host. A missing service raises ServiceNotDeployed instead of returning
        // null; callers that only need a yes or no can use isServiceDeployed.
        DomainEntry result = services.lookupService(name);
        if (logger.isDebugEnabled())
            logger.debug ("getServiceEntry for service " + name + " on *any* host, result = " + result);

        if (result == null)
        {
            throw new ServiceNotDeployed(name, this);
        }

        return result;
    }

    public DomainEntry getServiceEntry(String name, DeployNode node)
    {
        DomainEntry result = services.lookupService(name, node);
        if (logger.isDebugEnabled())
            logger.debug ("getServiceEntry for service " + name + " on node " + node + ", result = " + result);

        if (result == null)
        {
            throw new ServiceNotDeployed(name, this);
        }

        return result;
    }

    public DomainEntry getServiceInstance(String name, String instanceName) {
        // Linear scan over all service entries that returns the first entry matching both the name
        // and the instance name. It returns null on no match, unlike getServiceEntry, which
        // throws.
        for (Iterator it = getAllServiceEntries().iterator(); it.hasNext();) {
            DomainEntry entry = (DomainEntry) it.next();
            if (entry.getName().equals(name) && entry.getInstanceName().equals(instanceName)) {
                return entry;
            }
        }
        return null;
    }
    
    public boolean isServiceDeployed(String name)
    {
        return (services.lookupService(name) != null);
    }

    public boolean isServiceDeployed(String name, DeployNode node)
    {
        return (services.lookupService(name, node) != null);
    }
   
    public DomainEntry createComponentEntry(String name)
    {
        return createComponentEntry(name, DeployNode.getLocalNode());
    }

    /**
     * Unlike createServiceEntry, this returns the entry already present on the node and creates a
     * component only when none exists, so calling it twice yields the same entry.
     */
    public DomainEntry createComponentEntry(String name, DeployNode node)
    {
        DomainEntry result = null;
        // Returns the existing entry on the node, or creates a new one

        try
        {
            // ComponentNotDeployed from the lookup is the signal to create the entry. The normal
            // path therefore returns early inside the try block.
            result = getComponentEntry(name, node);
            if (logger.isDebugEnabled())
                logger.debug ("component entry already created for name=" + name + " node=" + node);
            return result;
        } 
        catch (ComponentNotDeployed e) 
        {
            if (logger.isDebugEnabled())
                logger.debug ("createComponentEntry for name=" + name + " node=" + node);
            return components.newComponent(name, node, this);
        }
    }

    public DomainEntry getComponentEntry(String name)
    {
        // Like getServiceEntry, a miss raises ComponentNotDeployed rather than returning null;
        // isComponentDeployed is the non-throwing check.
        DomainEntry result = components.lookupComponent(name);
        if (logger.isDebugEnabled())
            logger.debug("getComponentEntry for component " + name + " on *any* host, result = " + result);

        if (result == null)
        {
            throw new ComponentNotDeployed(name, this);
        }
        return result;
    }

    public DomainEntry getComponentEntry(String name, DeployNode node)
    {
        DomainEntry result = components.lookupComponent(name, node);
        if (logger.isDebugEnabled())
            logger.debug("getComponentEntry for getComponentName=" + name + " on host=" + node + ", result=" + result);
        if (result == null)
        {
            throw new ComponentNotDeployed(name, this);
        }
        return result;
    }

    /**
     *  Returns a collection of all deployed components. 
     */
    public Collection getAllComponentEntries()
    {
        return components.getAllComponents();
    }

    /**
     *  Returns a collection of all deployed custom components. 
     */
    public Collection getAllCustomComponentEntries()
    {
        return components.getAllCustomComponents();
    }

    /**
     *  Returns a collection of all deployed components on the specified node. 
     */
    public Collection getAllComponentEntries(DeployNode node)
    {
        Collection result = components.getAllComponents(node);
        if (logger.isDebugEnabled())
            logger.debug("getAllComponentEntries for Node" + node + ", result=" + result);
        return result;
    }

    /**
     *  Returns a collection of all custom deployed components on the specified node. 
     */
    public Collection getAllCustomComponentEntries(DeployNode node)
    {
        Collection result = components.getAllCustomComponents(node);
        if (logger.isDebugEnabled())
            logger.debug("getAllCustomComponentEntries for Node" + node + ", result=" + result);
        return result;
    }

    public boolean isComponentDeployed(String name)
    {
        return (components.lookupComponent(name) != null);
    }

    public boolean isComponentDeployed(String name, DeployNode node)
    {
        return (components.lookupComponent(name, node) != null);
    }
 
    /** 
     *  Returns all the service and component entries. 
     */
    public Collection getAllDomainEntries() 
    {
        // Component entries are added to the collection returned for the services, so services
        // come first in the result, followed by components.
        Collection result = getAllServiceEntries();
        result.addAll(getAllComponentEntries());

        return result;
    }
    
    /** 
     * Returns all the service and component entries on node 
     */
    public Collection getAllDomainEntries(DeployNode node) 
    {
        Collection result = getAllServiceEntries(node);
        result.addAll(getAllComponentEntries(node));
        return result;
    }

    /**
     *  Removes the specified entry from the deployment descriptor. 
     */
    public void removeDomainEntry(DomainEntry entry)
    {
        if (logger.isDebugEnabled())
            logger.debug("removeDomainEntry " + entry.getName() + " from node = " + entry.getHost());
        
        // Entries for which isComponent() is false are treated as services.
        if (entry.isComponent())
            components.removeComponent(entry);
        else
            services.removeService(entry);

        // If there are no more services or components on the node - the node 
        // needs to be removed from the deployment descriptor
        if (getAllServiceEntries(entry.getHost()).size() == 0 &&
           getAllComponentEntries(entry.getHost()).size() == 0)
        {
            // A node is dropped only when both its service and its component lists are empty; a
            // node that still holds either kind stays.
            nodes.removeNode(entry.getHost());
        }
    }

    public String getDomainName()
    {
        return configuration.getDomainName();
    }

    public void setDomainName(String domainName)
    {
        configuration.setDomainName(domainName);
    }

    public String getDomainType()
    {
        return configuration.getDomainType();
    }

    public void setDomainType(String domainType)
    {
        configuration.setDomainType(domainType);
    }

    public DeployNode getLocalNode()
    {
        return DeployNode.getLocalNode();
    }

    public void setFileDomain()
    {
        // The three domain types are the strings "file", "cfr" and "link"; each setter overwrites
        // whatever type was set before.
        configuration.setDomainType("file");
    }

    public void setCFRDomain()
    {
        configuration.setDomainType("cfr");
    }

    public void setLinkDomain() 
    {
        configuration.setDomainType("link");
    }

    public boolean isFileDomain()
    {
        // Comparing with the literal on the left yields false rather than throwing when no domain
        // type is set.
        return "file".equals(configuration.getDomainType());
    }

    public boolean isFileLinkDomain()
    {
        // Independent of the domain type: returns true as soon as any service entry reports
        // getFileLinkType(), and false for a domain with no services.
        Collection entries = getAllServiceEntries();
        for (Iterator it = entries.iterator(); it.hasNext();)
        {
            DomainEntry entry = (DomainEntry) it.next(); 
            if (entry.getFileLinkType()) 
            {
                return true;
            }
        } 
        return false;
    }

    public boolean isCFRDomain()
    {
        return "cfr".equals(configuration.getDomainType());
    }
    
    public boolean isLinkDomain()
    {
        return "link".equals(configuration.getDomainType());
    }

    public String getLocationDomainName()
    {
        return configuration.getLocationDomainName();
    }

    public void setLocationDomainName(String locationDomainName) 
    {
        configuration.setLocationDomainName(locationDomainName);
    }

    ConfigurationEntry getConfigurationEntry() 
    {
        return configuration;
    }

    public void save(OutputStream out) throws IOException
    {
        // The document version comes from DeploymentDescriptorFactory.getVersion(), not from this
        // descriptor's versionInfo field. build must run before save writes to the stream.
        DocumentBuilder builder = new DocumentBuilder(out, DeploymentDescriptorFactory.getVersion());
        builder.build(services, components, configuration, nodes, features.values());
        builder.save();
    }

    public Feature addFeature(String featureName)
    {
        // The factory resolves the name. When it returns null, nothing is stored and null is
        // returned to the caller.
        Feature feature = FeatureFactory.getFeature(featureName);
        if (feature != null)
        {
            // The key is the feature's own name, not the argument. A feature with the same name
            // replaces the earlier one.
            features.put(feature.getName(), feature);
        }

        return feature;
    }

    public void removeFeature(String name)
    {
        // Removing a name that is not present changes nothing.
        Feature feature = (Feature)features.get(name);
        if (feature != null)
        {
           features.remove(name);
        }
    }

    public Feature getFeature(String name)
    {
        return (Feature) features.get(name);
    }

    public Collection getAllFeatures()
    {
        return features.values();
    }

    public Collection getAllNodes()
    {
        return nodes.getAllNodes();
    }

    /**
     * Each element of the service collection is a DomainEntry; its host node is added to the
     * result.
     */
    public Collection getAllNodes(String serviceName) 
    {
        // One host is added per service entry with no de-duplication, so a host with several
        // entries of the service appears several times.
        Collection result = new ArrayList();
        Collection services = getAllServiceEntries(serviceName);

        Iterator i = services.iterator();
        while (i.hasNext()) 
        {
            DeployNode node = ((DomainEntry)i.next()).getHost();
            result.add(node);
        }
        return result;
    }

    public DeployNode getNode(DeployNode node)
    {
        return nodes.getNode(node);
    }

    public void updateNode(DeployNode node, boolean activate)
    {
        nodes.updateNode(node, activate);
    }

    protected Nodes getNodes()
    {
        return nodes;
    }

    /**
     * Callers should use the returned node: when an equal node is already known, that stored
     * instance is returned and newNode is not added.
     */
    public DeployNode addNode(DeployNode newNode)
    {
        DeployNode result = newNode;
        DeployNode node = getNode(newNode);
        if (null == node)
        {
            nodes.addNode(newNode);
        }
        else
        {
            result = node;
        }
        return result;
    }

    public boolean isSecureDomain() 
    {
        // Exact comparison: a status of 17, meaning both kinds of endpoint, is semi-secure and not
        // secure.
        return securityStatus == SECURE_SERVICES;
    }

    public boolean isInsecureDomain() 
    {
        // A domain with no recorded status (0) also counts as insecure.
        return securityStatus == INSECURE_SERVICES 
                || securityStatus == SECURITY_UNKOWN; 
    }

    public boolean isSemiSecureDomain() 
    {
        return securityStatus == SEMISECURE_SERVICES;
    }

    void insecureEndpointAdded()
    {
        // OR-ing keeps any bit already set. For example, a secure endpoint (16) followed by an
        // insecure one (1) leaves 17, which isSemiSecureDomain reports.
        securityStatus |= INSECURE_SERVICES;
    }

    void secureEndpointAdded()
    {
        securityStatus |= SECURE_SERVICES;
    }

    void resetSecurityStatus()
    {
        // Recomputed from scratch: the status is cleared, then each service entry ORs in its bits.
        securityStatus = SECURITY_UNKOWN;
        Collection services = getAllServiceEntries();
        Iterator it = services.iterator();
        while(it.hasNext())
        {
            DomainEntry entry = (DomainEntry)it.next();
            // An insecure entry counts only if it has at least one endpoint protocol. Otherwise
            // the semi-secure and secure checks decide, and the first that matches is applied.
            if (entry.isInsecure() && entry.getEndpointProtocols().size() > 0)
            {
                securityStatus |= INSECURE_SERVICES;
            }
            else 
            {
                if (entry.isSemiSecure()) 
                {
                    // ORs in both bits at once (17), so one semi-secure entry makes the whole
                    // domain semi-secure unless other entries leave it there anyway.
                    securityStatus |= SEMISECURE_SERVICES; 
                }
                else if (entry.isSecure()) 
                {
                    securityStatus |= SECURE_SERVICES;
                }
            }
        }
    }

    /** For internal use */
    VersionInfo getVersionId()
    {
        return versionInfo;
    }

    /** For internal use */
    void setVersionId(VersionInfo versionInfo)
    {
        this.versionInfo = versionInfo;
    }

    /** True if there are any services requiring authentication */
    public boolean hasAuthenticatedServices() 
    {
        // Null means every service in the domain; the node overload treats null the same way.
        return hasAuthenticatedServices(null);
    }

    public boolean hasAuthenticatedServices(DeployNode node) 
    {
        Collection entries = (node == null) ? getAllServiceEntries() : getAllServiceEntries(node);
        Iterator it = entries.iterator();
        while (it.hasNext()) 
        {
            DomainEntry entry = (DomainEntry)it.next();
            // The entry named "security" is skipped, so that service alone never makes this return
            // true.
            if (!"security".equals(entry.getName())) 
            {
                if (entry.isAuthenticated()) 
                {
                    logger.debug("There is at least one authenticated service: " + entry.getName());
                    return true;
                }
            }
        }
        return false;
    }

    /** True if there are any CORBALOCs in IORs in domain */
    public boolean useCorbalocs()
    {
        // Returns true as soon as any known node reports useCorbalocs(); with no nodes the result
        // is false.
        Collection nodes = this.nodes.getAllNodes();
        Iterator it = nodes.iterator();
        while (it.hasNext()) 
        {
            DeployNode node = (DeployNode) it.next();
            if (node.useCorbalocs()) 
            {
                return true;
            }
        }
        return false;
    }
    
    public boolean useCorbalocs(DeployNode node)
    {
        // Asks the node directly, whether or not it is in this descriptor's node list.
        return node.useCorbalocs();
    }

    public boolean hasIndirectPersistentServices()
    {
        return hasIndirectPersistentServices(null);
    }

    public boolean hasIndirectPersistentServices(DeployNode node) 
    {
        Collection entries = node == null ? getAllServiceEntries() : getAllServiceEntries(node);
        Iterator it = entries.iterator();
        while (it.hasNext())
        {
            DomainEntry entry = (DomainEntry) it.next();
            // Matches the run-mode string "indirect_persistent" exactly; the literal is on the
            // left, so a null run mode gives false.
            if ("indirect_persistent".equals(entry.getRunMode())) 
            {
                logger.debug("There is at least one indirect persistent service: " + entry.getName());
                return true;
            }
        }
        return false;
    }

    public boolean hasOnDemandServices()
    {
        return hasOnDemandServices(null);
    }

    public boolean hasOnDemandServices(DeployNode node) 
    {
        Collection entries = node == null ? getAllServiceEntries() : getAllServiceEntries(node);
        Iterator it = entries.iterator();
        while (it.hasNext()) 
        {
            DomainEntry entry = (DomainEntry) it.next();
            // Matches the start mode "on_demand" exactly; a null start mode gives false.
            if ("on_demand".equals(entry.getStartMode())) 
            {
                logger.debug("There is at least one on demand service: " + entry.getName());
                return true;
            }
        }
        return false;
    }

    public boolean installSystemServices()
    {
        return installSystemServices(null);
    }

    public boolean installSystemServices(DeployNode node) 
    {
        Collection entries = node == null ? getAllServiceEntries() : getAllServiceEntries(node);
        Iterator it = entries.iterator();
        while (it.hasNext())
        {
            DomainEntry entry = (DomainEntry) it.next();
            // This test uses the start mode, not the run mode: an entry with start mode
            // "system_service" is enough to return true.
            if ("system_service".equals(entry.getStartMode())) 
            {
                logger.debug("At least one service is a system service: " + entry.getName());
                return true;
            }
        }
        return false;
    }

    public boolean hasProxifiedServices()
    {
        return hasProxifiedServices(null);
    }

    public boolean hasProxifiedServices(DeployNode node)
    {
        Collection entries = node == null ? getAllServiceEntries() : getAllServiceEntries(node);
        Iterator it = entries.iterator();
        while (it.hasNext())
        {
            DomainEntry entry = (DomainEntry) it.next();
            // Stops at the first entry for which isProxified() is true.
            if (entry.isProxified()) 
            {
                logger.debug("There is at least one proxified service: " + entry.getName());
                return true;
            }
        }
        return false;
    }

    public VersionInfo getVersionInfo()
    {
        return versionInfo;
    }

    public boolean isValidated()
    {
        return validated;
    }

    public DomainEntryComparator getDomainEntryComparator()
    {
        return domainEntryComparator;
    }

    public void setDomainEntryComparator(DomainEntryComparator other)
    {
        domainEntryComparator = other;
    }

    public boolean isPortInUse(DeployNode node, int port)
    {
        // The port check is delegated to the service table, so only service entries on the node
        // are considered and component entries are not.
        return services.isPortInUse(node, port);
    }

    public DomainEntry getServiceEntryUsingPort(DeployNode node, int port)
    {
        return services.getServiceEntryUsingPort(node, port);
    }

    protected void setValidated(boolean valid)
    {
        // Only this setter changes the flag. It starts false and clone carries it over.
        validated = valid;
    }

    protected int getSecurityStatus()
    {
        return securityStatus;
    }

    public String getUplinkDir()
    {
        return uplinkDir;
    }

    public void setUplinkDir(String path)
    {
        uplinkDir = path;
    }
    
    static Class classForName (String name)
    {
        Class result = null;
        try {
            // The checked ClassNotFoundException becomes an unchecked NoClassDefFoundError
            // carrying the same message, so callers need no catch block.
            result = Class.forName (name);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError (e.getMessage ());
        }
        return result;
    }

}
