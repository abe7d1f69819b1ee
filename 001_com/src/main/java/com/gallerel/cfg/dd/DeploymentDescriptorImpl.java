/*
 * Holds the deployment descriptor for one domain: its configuration entry, the local node, the
 * known nodes, the service and component entries, the enabled features, and a running security
 * classification. Creation and lookup calls are handed to the Services, Components and Nodes
 * collections. Single-argument overloads fill in the current local node, so a later setLocalNode
 * changes where those calls create and look. Getters throw ServiceNotDeployed or
 * ComponentNotDeployed when nothing matches, while the is...Deployed checks return false instead.
 * The package-private endpoint callbacks move the security status in one direction only, and save
 * writes all this state out through a DocumentBuilder.
 */
package com.gallerel.cfg.dd;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.log4j.Logger;

public class DeploymentDescriptorImpl
    implements DeploymentDescriptor
{

    /**
     * Default node for every overload that takes no DeployNode. It is not added to nodes
     * automatically.
     */
    private DeployNode      local_node;
    private Nodes           nodes;
    /**
     * Maps each feature's own name to its Feature, so adding a second feature with the same name
     * replaces the first.
     */
    private Hashtable       features;

    private Services                  services;
    private Components                components;
    private VersionInfo               version_info;
    /**
     * Starts false and changes only through set_validated.
     */
    private boolean validated;

    protected ConfigurationEntry      configuration;
    protected Properties              defaults;
    /**
     * Holds one of the four constants below and starts at security_unknown. The endpoint callbacks
     * change it, and the isSecure/isInsecure/isSemiSecure queries read it.
     */
    private int security_status = 0;
    private static final int security_unknown = 0;
    private static final int insecure_services = 1;
    private static final int semisecure_services = 2;
    private static final int secure_services = 3;
    private boolean validate_hosts;

    static Logger logger = Logger.getLogger(com.gallerel.cfg.dd.DeploymentDescriptor.class.getName());

    /**
     * Derives the location domain name by appending ".local" to the domain name, so the domain
     * "prod" gets "prod.local".
     */
    DeploymentDescriptorImpl(String domain_name, String domain_type, VersionInfo version_info)
    {
        // For the local node, we set the location_domain_name value with the
        // default convention.
        this(domain_name,
             domain_type,
             domain_name + ".local",
             version_info);
    }

    DeploymentDescriptorImpl(String domain_name,
                             String domain_type,
                             String location_domain_name,
                             VersionInfo version_info)
    {
        if (logger.isDebugEnabled())
            logger.debug("DeploymentDescriptor for domain_name=" +
                         domain_name +
                         " of type=" +
                         domain_type +
                         ", location_domain_name=" +
                         location_domain_name);

        // ConfigurationEntry receives this descriptor before local_node, nodes, services and the
        // other fields are assigned, so any use of them from inside that constructor would see
        // null.
        configuration = new ConfigurationEntry(domain_name, domain_type, location_domain_name, this);

        local_node = new DeployNode();
        logger.info("DeploymentDescriptor, local_node using hostName=" + local_node.getName());

        nodes = new Nodes();

        defaults = new Properties();

        services = new Services();

        components =  new Components();

        features = new Hashtable<String, Feature>();

        this.version_info = version_info;
    }

    public ServiceEntry createServiceEntry(String name)
    {
        // Uses whatever local_node holds at call time, not the node from construction.
        return createServiceEntry(name, local_node);
    }

    public ServiceEntry createServiceEntry(String name, DeployNode dn)
    {
        if (logger.isDebugEnabled())
            logger.debug("createServiceEntry for name=" +
                         name +
                         " and dn=" +
                         dn);

        return services.new_service(name, dn, this);
    }

    public ServiceEntry createContainerServiceEntry(String name) {
        return createContainerServiceEntry(name, local_node);
    }

    public ServiceEntry createContainerServiceEntry(String name, DeployNode node)
    {
        if (logger.isDebugEnabled())
            logger.debug("createContainerServiceEntry for name=" +
                         name +
                         " and node=" +
                         node);
        // The result of services.new_service must be a DomainEntryImpl, or the cast below throws
        // ClassCastException.
        ServiceEntry se = createServiceEntry(name, node);
        ((DomainEntryImpl) se).setContainer(true);
        return se;
    }

    /**
     * Creates a service placed inside an existing container entry rather than on a node.
     * Services.new_contained_service does the work.
     */
    ServiceEntry createContainedServiceEntry(String name, ServiceEntry container)
    {
        if (logger.isDebugEnabled())
            logger.debug("createContainerServiceEntry for name=" +
                         name +
                         " on container=" +
                         container);
        return services.new_contained_service(name, container, this);
    }

    /**
     * Package-private overload that creates a replica of master on node dn, as opposed to a fresh
     * service.
     */
    ServiceEntry createServiceEntry(String name, DeployNode dn, ServiceEntry master)
    {
        if (logger.isDebugEnabled())
            logger.debug("createServiceEntry for name=" +
                         name +
                         " and dn=" +
                         dn +
                         " and master=" +
                         master);

        return services.new_service_replica(name, master, dn, this);
    }

    public Collection getAllServiceEntries()
    {
        return services.get_all_services();
    }

    public Collection getAllServiceEntries(String name)
    {
        return services.get_all_services(name);
    }

    public Collection getAllServiceEntries(DeployNode dn)
    {
        Collection result = services.get_all_services(dn);
        if (logger.isDebugEnabled())
            logger.debug("getAllServiceEntries for node " + dn + ", result = " + result);
        return result;
    }

    public Collection getAllServiceEntries(String name,
                                           DeployNode dn)
    {
        Collection result = services.get_all_services(name, dn);
        if (logger.isDebugEnabled())
            logger.debug("getAllServiceEntries for service " + name + " on node " + dn + ", result = " + result);
        return result;
    }

    /**
     * Return the ServiceEntry for the service in the domain, or throw if none.
     */
    public ServiceEntry getServiceEntry(String name)
    {
        ServiceEntry result = services.lookup_service(name);
        if (logger.isDebugEnabled())
            logger.debug("getServiceEntry for service " + name + " on *any* host, result = " + result);
        if (result == null)
        {
            throw new ServiceNotDeployed(name, this);
        }
        return result;
    }

    /**
     * Node-scoped version of the lookup above. It throws the same ServiceNotDeployed when services
     * has no entry for the name on dn.
     */
    public ServiceEntry getServiceEntry(String name,
                                        DeployNode dn)
    {
        ServiceEntry result = services.lookup_service(name, dn);
        if (logger.isDebugEnabled())
            logger.debug("getServiceEntry for service " + name + " on node " + dn + ", result = " + result);
        if (result == null)
        {
            throw new ServiceNotDeployed(name, this);
        }
        return result;
    }
    
    /**
     * Scans every service entry in a straight line and returns the first one matching both name
     * and instance name. Unlike getServiceEntry, it returns null when nothing matches.
     */
    public ServiceEntry getServiceInstance(String name, String instname) {
        // This local shadows the services field, so from here on "services" means the returned
        // collection.
        Collection services = getAllServiceEntries();
        Iterator it = services.iterator();
        while (it.hasNext())
        {
            ServiceEntry dd = (ServiceEntry)it.next();
            if (dd.getName().equals(name) && dd.getInstanceName().equals(instname))
                return dd;
        }
        return null;
    }

    /**
     * Same lookup as getServiceEntry(String), but reports a miss as false instead of throwing.
     */
    public boolean isServiceDeployed(String name)
    {
        ServiceEntry se = services.lookup_service(name);
        return ((se != null) ? true : false);
    }

    public boolean isServiceDeployed(String name,
                                     DeployNode dn)
    {
        ServiceEntry se = services.lookup_service(name, dn);
        return ((se != null) ? true : false);
    }


    public void removeServiceEntry(ServiceEntry se)
    {
        if (logger.isDebugEnabled())
        {
            // Only when debug logging is on, se is dereferenced for its instance name and host
            // before removal.
            logger.debug("removeServiceEntry " + se.getInstanceName() + " from node = " + se.getHost());
        }

        services.remove_service(se);
    }

    
    public ComponentEntry createComponentEntry(String name)
    {
        return createComponentEntry(name, local_node);
    }

    /**
     * Returns the existing entry when one is already registered for this name on dn, and only
     * otherwise asks components to create one. Repeated calls with the same arguments therefore
     * return the first entry instead of making duplicates.
     */
    public ComponentEntry createComponentEntry(String name,
                                               DeployNode dn)
    {
        ComponentEntry retVal = null;
        try {
            retVal = getComponentEntry(name, dn);
            if (logger.isDebugEnabled()) {
                logger.debug("component entry already created for name=" + name + " node=" + dn);                
            }
        }
        catch (ComponentNotDeployed cnd) {
            if (logger.isDebugEnabled()) {
                logger.debug("createComponentEntry for name=" + name + " node=" + dn);
            }
            
            // Reaching this catch is the normal path for a component that is not yet registered:
            // the ComponentNotDeployed from the lookup is the "not found" signal.
            return components.new_component(name, dn, this);
        }
        return retVal;
    }

    public ComponentEntry getComponentEntry(String component_name)
    {
        // Looks only on the current local node, whereas isComponentDeployed(String) below checks
        // without a node.
        return getComponentEntry(component_name, local_node);
    }

    /**
     * Return the ComponentEntry for the component on the given node,
     * or throw if none.
     */    
    public ComponentEntry getComponentEntry(String component_name,
                                            DeployNode dn)
    {
        ComponentEntry ret = components.lookup_component(component_name, dn);

        if (logger.isDebugEnabled())
            logger.debug("getComponentEntry for component_name=" +
                         component_name +
                         " on host=" +
                         dn +
                         ", result=" +
                         ret);
                                                                             
        if (ret == null)
        {
            throw new ComponentNotDeployed(component_name, this);
        }

        return ret;
    }

    public Collection getAllComponentEntries()
    {
        return components.get_all_components();
    }

    /**
     * @return <code>Collection</code> of all custom components.
     */
    public Collection getAllCustomComponentEntries()
    {
        return components.get_all_custom_components();
    }

    public Collection getAllComponentEntries(DeployNode dn)
    {
        Collection result = components.get_all_components(dn);
        if (logger.isDebugEnabled())
        {
            logger.debug("getAllComponentEntries for Node" +
                         dn +
                         ", result=" +
                         result);
        }
        return result;
    }

    /**
     * @param dn Node to return components for.
     * @return <code>Collection</code> of the custom components on the node.
     */
    public Collection getAllCustomComponentEntries(DeployNode dn)
    {
        Collection result = components.get_all_custom_components(dn);
        if (logger.isDebugEnabled())
        {
            logger.debug("getAllCustomComponentEntries for Node" +
                         dn +
                         ", result=" +
                         result);
        }
        return result;
    }

    /**
     * Calls the node-less lookup_component, so the answer does not depend on local_node, unlike
     * getComponentEntry(String).
     */
    public boolean isComponentDeployed(String name)
    {
        ComponentEntry ce = components.lookup_component(name);
        return ((ce != null) ? true : false);
    }

    public boolean isComponentDeployed(String name, DeployNode dn)
    {
        ComponentEntry ce = components.lookup_component(name, dn);
        return ((ce != null) ? true : false);
    }

    public void removeComponentEntry(ComponentEntry ce)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("removeComponentEntry " + ce.getName() + " from node = " + ce.getHost());
        }

        components.remove_component(ce);
    }

    public String getDomainName()
    {
        return configuration.getDomainName();
    }

    /**
     * Domain name, type and location domain name are all stored in the shared ConfigurationEntry,
     * not in this class.
     */
    public void setDomainName(String name)
    {
        configuration.set_domain_name(name);
    }
    
    public void setDomainType(String domain_type) {
        configuration.set_domain_type(domain_type);
    }
    
    public String getDomainType() {
        return configuration.getDomainType();
    }

    public String getLocationDomainName()
    {
        return configuration.getLocationDomainName();
    }
    
    public void setLocationDomainName(String location_domain_name)
    {
        configuration.set_location_domain_name(location_domain_name);
    }

    ConfigurationEntry get_configuration_entry()
    {
        return configuration;
    }

    /**
     * build has to run before save: build gathers services, components, configuration, nodes and
     * features, and save writes the result to os. IOException passes through to the caller.
     */
    public void save(OutputStream os)
        throws IOException
    {
        DocumentBuilder b = new DocumentBuilder(os, version_info);
        b.build(services,
                components,
                configuration,
                nodes,
                features.values());
        b.save();
    }

    /**
     * FeatureFactory may return null for an unrecognised name. In that case nothing is stored and
     * null is handed back to the caller.
     */
    public Feature addFeature(String feat)
    {
        Feature f =  FeatureFactory.get_feature(feat);
        if (f != null)
        {
            features.put(f.getName(), f);
        }

        return f;
    }

    public Feature getFeature(String name)
    {
        return (Feature) features.get(name);
    }

    public Collection getAllFeatures()
    {
        return features.values();
    }


    public DeployNode getLocalNode()
    {
        return local_node;
    }

    /**
     * Returns the previous local node. The new node is not put into nodes, and entries already
     * created on the old node stay where they are.
     */
    public DeployNode setLocalNode(DeployNode local_node)
    {
        DeployNode old = this.local_node;
        this.local_node = local_node;
        return old;
    }

    public Collection getAllNodes()
    {
        return nodes.get_all_nodes();
    }

    public DeployNode getNode(DeployNode dn)
    {
        return nodes.getNode(dn);
    }

    protected Nodes getNodes()
    {
        return nodes;
    }

    /**
     * Adds dn only if getNode finds no match for it. When a match exists, the stored instance is
     * returned instead of dn, so callers should keep using the returned node.
     */
    public DeployNode addNode(DeployNode dn)
    {
        DeployNode result = getNode(dn);
        if (null == result)
        {
            nodes.add_node(dn);
            result = dn;
        }
        return result;
    }
    
    public boolean isSecureDomain() {
        return security_status == secure_services;
    }
    
    /**
     * An unknown status counts as insecure, so a domain with no reported endpoints yet answers
     * true here and false for both other queries.
     */
    public boolean isInsecureDomain() {
        return security_status == insecure_services ||
            security_status == security_unknown;
    }
    
    public boolean isSemiSecureDomain() {
        return security_status == semisecure_services;
    }


    /**
     * Inform the DeploymentDescriptor that an unsecure DomainEntry has
     * been added to it.
     */
    void insecure_endpoint_added() {
        switch(security_status) {
        case security_unknown:
            security_status = insecure_services;
            break;
        case secure_services:
            security_status = semisecure_services;
            break;
        default:
            // the other values are set, and reversal is not supported.
            break;
        }
    }

    /**
     * Inform the DeploymentDescriptor that a secure DomainEntry has
     * been added to it.
     */
    void secure_endpoint_added() {
        switch(security_status) {
        case security_unknown:
            security_status = secure_services;
            break;
        case insecure_services:
            security_status = semisecure_services;
            break;
        default:
            // the other values are set, and reversal is not supported.
            break;
        }
    }
 
    VersionInfo get_version_id()
    {
        return version_info;
    }
    
    /**
     * Returns true if there are authenticated services in this domain.
     */
    public boolean hasAuthenticatedServices()
    {
        // Passing null means every service in the domain is checked, not just those on one node.
        return hasAuthenticatedServices(null);
    }

    /**
     * Returns true if there are authenticated services on the given node
     * in this domain.
     */
    public boolean hasAuthenticatedServices( DeployNode node )
    {
        Collection ServiceEntries;
        if ( node == null ) {
            ServiceEntries = getAllServiceEntries();
        } else {
            ServiceEntries = getAllServiceEntries( node );
        }

        Iterator it = ServiceEntries.iterator();
        DDEntry entry;
        while (it.hasNext()){
            entry = (ServiceEntry) it.next();
            // An entry named "security" is skipped even when it is authenticated, so a domain
            // whose only authenticated service is "security" returns false.
            if (!("security".equals(entry.getName())) && entry.isAuthenticated()){
                logger.debug("There is at least one authenticated service: "+entry.getName());
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true if there is at least once indirect persistent service
     * in this domain.
     */
    public boolean hasIndirectPersistentServices()
    {
      return hasIndirectPersistentServices(null);
    }
 
    /**
     * Returns true if there are indirect persistent services on the given
     * node in this domain.
     */
    public boolean hasIndirectPersistentServices( DeployNode node )
    {
        Collection ServiceEntries;
        if ( node == null ) {
            ServiceEntries = getAllServiceEntries();
        } else {
            ServiceEntries = getAllServiceEntries( node );
        }

        Iterator it = ServiceEntries.iterator();
        ServiceEntry entry;
        while (it.hasNext()){
            entry = (ServiceEntry) it.next();
            if ("indirect_persistent".equals(entry.getRunMode())){
                logger.debug("There is at least one indirect persistent service: "+entry.getName());
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true if there is at least once on demand service
     * in this domain.
     */
    public boolean hasOnDemandServices()
    {
      return hasOnDemandServices(null);
    }
 
    /**
     * Returns true if there is at least once on demand service
     * on the given node in this domain.
     */
    public boolean hasOnDemandServices( DeployNode node )
    {
        Collection ServiceEntries;
        if ( node == null ) {
            ServiceEntries = getAllServiceEntries();
        } else {
            ServiceEntries = getAllServiceEntries( node );
        }

        Iterator it = ServiceEntries.iterator();
        ServiceEntry entry;
        while (it.hasNext()){
            entry = (ServiceEntry) it.next();
            if ("on_demand".equals(entry.getStartMode())){
                logger.debug("There is at least one on demand service: "+entry.getName());
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true if there is at least once proxified service
     * in this domain.
     */
    public boolean hasProxifiedServices()
    {
      return hasProxifiedServices(null);
    }
 
    /**
     * Returns true if there is at least once proxified service on the given
     * node in this domain.
     */
    public boolean hasProxifiedServices( DeployNode node )
    {
        Collection ServiceEntries;
        if ( node == null ) {
            ServiceEntries = getAllServiceEntries();
        } else {
            ServiceEntries = getAllServiceEntries( node );
        }

        Iterator it = ServiceEntries.iterator();
        ServiceEntry entry;
        while (it.hasNext()){
            entry = (ServiceEntry) it.next();
            if (entry.isProxified()){
                logger.debug("There is at least one proxified service: "+entry.getName());
                return true;
            }
        }
        return false;
    }
    
    public VersionInfo getVersionInfo()
    {
        return version_info;
    }

    public boolean isValidated()
    {
        return validated;
    }

    /**
     * This is the only place validated is changed. It is protected, so outside callers can read
     * the flag through isValidated but cannot set it.
     */
    protected void set_validated(boolean validated)
    {
        this.validated = validated;
    }

}
