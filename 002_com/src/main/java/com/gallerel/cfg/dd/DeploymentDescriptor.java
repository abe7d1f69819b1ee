package com.gallerel.cfg.dd;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Collection;

/**
DeploymentDescriptor interface defines the behavior of deployment
descriptors.
*/
public interface DeploymentDescriptor extends Cloneable {
	
    // General Deployment Descriptor policy methods
    
    /**
        Creates a new DeploymentDescriptor object that is the same class as this
        object.
        
        @return the new DeploymentDescriptor object
    */
    public Object clone();    

    /** 
        Creates a new DomainEntry object that is of the same class as the one 
        supplied, and adds this domain entry to the Deployment Descriptor. 
        
        @param contained Domain Entry of the same class as the one to be returned

        @return the new DomainEntry object
    */
    public DomainEntry createDomainEntry(DomainEntry contained);
    
    /** 
    Creates a new DomainEntry object that is of the same class as the one 
    supplied, and adds this domain entry to the Deployment Descriptor. 
    
    @param   contained Domain Entry of the same class as the one to be returned.
    @param   node DeployNode to be associated with the new DomainEntry.
    
    @return  new DomainEntry object.
    */
    public DomainEntry createDomainEntry
        (DomainEntry contained, DeployNode node);

    // Service policy methods
    
    /**
    create a service entry with the given 'logical' service name.
    
    @param   name name used as logical identifier for this service within the
    domain.
    
    @return  the entry if new, null if an entry with such name already exists.
    */
    public DomainEntry createServiceEntry(String name);

    /**
    create a service entry with the given 'logical' service name and
    aimed at the supplied deployment node.
    
    @param   name name used as logical identifier for this service within the
    domain.
    @param   node target host for the deployment.
    @return  the entry if new, null if an entry with such name already exists
    on this descriptor.
    */
    public DomainEntry createServiceEntry(String name, DeployNode node);
    
    /**
        Returns a collection of DomainEntry objects found in this 
        Deployment Descriptor. 
        
        @return the collection of domain entries
    */
    public Collection getAllDomainEntries();
    
    /**
        Returns a collection of DomainEntry objects found on the specified 
        DeployNode. 
        
        @param node specifies the deploy node to filter on

        @return the collection of domain entries on the specified node
    */
    public Collection getAllDomainEntries(DeployNode node);
    
    /**
        Remove a particular DomainEntry instance from the Deployment Descriptor. 

        @param domainEntry the DomainEntry to remove
    */
    public void removeDomainEntry(DomainEntry domainEntry);
    
    /**
        Returns a collection of DomainEntry objects that reference a
        Logical Service found in this Deployment Descriptor.
        
        @return the collection of logical services
    */
    public Collection getAllServiceEntries();
    
    /**
        Returns a collection of DomainEntry objects that reference a
        Logical Service found in this Deployment Descriptor that match
        the specified service name.
        
        @param serviceName the filter used to select Logical Service objects
        
        @return the collection of logical services matching given name.
    */
    public Collection getAllServiceEntries(String serviceName);

    /**
        Returns a collection of DomainEntry objects that are replicas of
        the specified service.
        
        @param serviceName the name for which to extract replicas
        
        @return the collection of replicas matching the given name.
    */
    public Collection getAllReplicas(String serviceName);
    
    /**
        Returns a collection of DomainEntry objects that reference a
        Logical Service found on the specified DeployNode.
   
        @param node the deploy node to filter on

        @return the collection of logical services on the specified node.
    */
    public Collection getAllServiceEntries(DeployNode node);
    
    /**
        Returns a collection of DomainEntry objects that reference a
        Logical Service found on the specified DeployNode that 
        match the specified service name.

        @param serviceName the filter used to select Logical Service objects
        @param node the deploy node to filter on
        
        @return the collection of logical services matching given name.
    */
    public Collection getAllServiceEntries
        (String serviceName, DeployNode node);

    /**
        Returns a collection of DomainEntry objects that are replicas of
        the specified service on the specified DeployNode.

        @param serviceName the name for which to extract replicas
        @param node the deploy node to filter on
        
        @return the collection of replicas matching given name.
    */
    public Collection getAllReplicas
        (String serviceName, DeployNode node);

    /**
        Returns the size of a cluster based upon the cluster name.
   
        @param clusterName Name of the cluster
        
        @return the size of the cluster
    */
    public int getClusterSize(String clusterName);

    /**
        Finds a service entry whose name matches the given
        service name. 
        
        @param name logical name used as service identifier.
        
        @return the entry, null if not found.
    */
    public DomainEntry getServiceEntry(String name);

    /**
        Finds a service entry whose name matches the given
        service name and deploy node.

        @param name logical name used as service identifier.
        @param node DeployNode on which to locate the entry.
        
        @return the entry, null if not found.
    */
    public DomainEntry getServiceEntry(String name, DeployNode node);

    /**
        Finds a service entry associated with the given service instance name.
   
        @param serviceName The logical service name, or <b><code>null</code></b>
        @param instanceName The instance service name
   
        @return the entry, null if not found.
    */
    public DomainEntry getServiceInstance(
            String serviceName, String instanceName);
    
    /**
        Return true if the given service name has been deployed

        @param serviceName The logical service name
    */
    public boolean isServiceDeployed(String serviceName);

    /**
        Return true if the given service name has been deployed on
        the specified DeployNode.

        @param serviceName The logical service name
        @param node The deploy node to filter on
    */
    public boolean isServiceDeployed(String serviceName, DeployNode node);

    // Component-specific deployment descriptor methods
    
    /** 
    create a component entry with the given logical component name.
    
    @param name name used as logical identifier for this component within the
    domain.
    @return the entry if new, null if an entry with such name already exists.
    */
    public DomainEntry createComponentEntry(String name);

    /** 
    create a component entry with the given logical component name
    and given node on domain.
    
    @param name name used as logical identifier for this component within the
    domain.
    @param node target host for the deployment.
    @return the entry if new, null if an entry with such name already exists
    on the given node.
    */
    public DomainEntry createComponentEntry(String name, DeployNode node);

    /**
    Finds a component entry associated with this descriptor whose name matches the given
    component name. 
    
    @param componentName name that uniquely identifies component within domain
    @return the entry, null if not found.
    */
    public DomainEntry getComponentEntry(String componentName);

    /**
    Finds a component entry associated with this descriptor whose name matches the given
    component name and deploy node. 
    
    @param componentName name that uniquely identifies component within domain
    @param node the deploy node to filter on
    @return the entry, null if not found.
    */
    public DomainEntry getComponentEntry(String componentName, DeployNode node);

    /**
    Returns all DomainEntries that define components in this domain
    
    @return Collection of DomainEntries that define components in this domain
    */
    public Collection getAllComponentEntries();
    
    /**
    Returns all DomainEntries that define custom components in this domain.
    
    @return Collection of DomainEntries that define custom components in this domain
    */
    public Collection getAllCustomComponentEntries();

    /**
    Returns all DomainEntries that define components on this node
    
    @return Collection of DomainEntries that define components on this node
    */
    public Collection getAllComponentEntries(DeployNode node);
    
    /**
    Returns all DomainEntries that define custom components on this node.
    
    @return Collection of DomainEntries that define custom components on this node
    */
    public Collection getAllCustomComponentEntries(DeployNode node);

    /**
        Return true if the given component name has been deployed somewhere on the
        domain
    */
    public boolean isComponentDeployed(String componentName);
    
    /**
        Return true if the given component name has been deployed on a specific node in the
        domain
    */
    public boolean isComponentDeployed(String componentName, DeployNode node);

    // other policy methods

    /**
        Retrieve local domain's name.
        
        @return the name of this domain
    */
    public String getDomainName();
    
    /**
        Assign local domain's name.
    */
    public void setDomainName(String domainName);

    /**
        Returns a boolean depending on whether the Deployment Descriptor is a file
        domain.
    
        @return true if the Deployment Descriptor is a file domain
    */
    public boolean isFileDomain();
    
    /**
        Returns a boolean depending on whether the Deployment Descriptor is a linked
        file domain
        
        @return true if the Deployment Descriptor is a linked file domain
    */
    public boolean isFileLinkDomain();
    
    /**
        Returns a boolean depending on whether this Deployment Descriptor is a 
        CFR domain.
        
        @return true if this Deployment Descriptor is a CFR domain.
    */
    public boolean isCFRDomain();
    
    /**
        Returns a boolean depending on whether this Deployment Descriptor is a 
        link domain.
        
        @return true if this Deployment Descriptor is a link domain.
    */
    public boolean isLinkDomain();
    
    /**
        Configures local Deployment Descriptor to be of a file domain type.
    */
    public void setFileDomain();
    
    /**
        Configures local Deployment Descriptor to be of a CFR domain type.
    */
    public void setCFRDomain();
    
    /**
        Configures local Deployment Descriptor to be of a linked domain type
    */
    public void setLinkDomain();    

    /**
        Retrieve local domain's location domain name.
    
        @return the location domain name of this domain
    */
    public String getLocationDomainName();
    
    /**
        Assign local domain's location domain name.
    */
    public void setLocationDomainName(String location_domain_name);

    /**
        Saves this Deployment Descriptor to the given output stream
        
        @param outputStream the output stream to store this Deployment Descriptor

        @throws IOException if there is an error writing to the output stream
    */
    public void save(OutputStream outputStream) throws IOException;
    
    /**
        Retrieves the DeployNode object of this Deployment Descriptor that 
        matches the specified node.
        
        @param deployNodeIdentifier the node identifier

        @return the corresponding DeployNode object, or <b><code>null</code></b> if 
        none were found
    */
    public DeployNode getNode(DeployNode deployNodeIdentifier);

    /**
        Adds the specified DeployNode to the Deployment Descriptor. 
        
        @param deployNode the DeployNode to add

        @return the specified DeployNode, or the matching DeployNode already associated with this Deployment Descriptor.
    */
    public DeployNode addNode(DeployNode deployNode);

    /** 
        Updates the specified DeployNode in the Deployment Descriptor. 
        
        @param newNode the DeployNode to update
        
        @param updateAliasNamesOnly if true, only the alias names are updated
    */
    public void updateNode(DeployNode newNode, boolean updateAliasNamesOnly);
    
    /** 
        Returns all the DeployNode objects referenced in this
        Deployment Descriptor.
   
        @return Collection of DeployNode objects
    */
    public Collection getAllNodes();
    
    /** 
        returns all nodes referenced in this deployment descriptor
        for the given layout.
    
        @param  Layout a deployment time layout
        
        @return Collection of DeployNode objects
    */
    public Collection getAllNodes(String Layout);

    /**
        Specifies whether or not this deployment descriptor has assigned
        security.
        
        @return true if the domain is secure.
    */
    public boolean isSecureDomain();
    
    /**
        Specifies whether this domain is semi-secure.

        @return true if the domain is semi-secure.
    */
    public boolean isSemiSecureDomain();
    
    /**
        Specifies whether this domain is insecure.

        @return true if the domain is not secure
    */
    public boolean isInsecureDomain();
    
    /**
        Specifies whether or not any server-side application has assigned  
        security.

        @return true if any application is secure.
    */
    public boolean hasAuthenticatedServices();
    /**
     * Same test as the method above, limited to entries on the given node.
     */
    public boolean hasAuthenticatedServices(DeployNode node);

    /**
        Specifies whether or not any server-side application has assigned
        use-corbaloc-endpoint property.    

        @return true if any application is corbalocs.
    */
    public boolean useCorbalocs();
    /**
     * Same test as the method above, limited to entries on the given node.
     */
    public boolean useCorbalocs(DeployNode node);

    /**
        Specifies whether or not any server-side application has assigned
        persistence.    

        @return true if any application has indirect persistence.
    */
    public boolean hasIndirectPersistentServices();
    /**
     * Same test as the method above, limited to entries on the given node.
     */
    public boolean hasIndirectPersistentServices(DeployNode node);

    /**
        Specifies whether or not any server-side application has assigned
        on-demand property.    

        @return true if any application is on-demand.
    */
    public boolean hasOnDemandServices();
    /**
     * Same test as the method above, limited to entries on the given node.
     */
    public boolean hasOnDemandServices(DeployNode node);

    /**
        Specifies whether or not any server-side application has assigned
        install-service property.    

        @return true if any application is installed as a service.
    */
    public boolean installSystemServices();
    /**
     * Same test as the method above, limited to entries on the given node.
     */
    public boolean installSystemServices(DeployNode node);

    /**
        Specifies whether or not any server-side application has assigned
        use-servant-loader property.    

        @return true if any application uses Servant Loaders.
    */
    public boolean hasProxifiedServices();
    /**
     * Same test as the method above, limited to entries on the given node.
     */
    public boolean hasProxifiedServices(DeployNode node);

    /**
        addFeature

        @param featureName Feature Name
    */
    public Feature addFeature(String featureName);

    /**
        removeFeature

        @param featureName Feature Name
    */
    public void removeFeature(String featureName);

    /**
        getFeature

        @param featureName Feature Name

        @return the feature object, if exists   
    */
    public Feature getFeature(String featureName);

    /**
        getAllFeatures

        @return the feature collection
    */
    public Collection getAllFeatures();

    /**
        Retrieve the version used for this deployment descriptor.
    
        @return the version
    */
    public VersionInfo getVersionInfo();

    /**
        Return the DomainEntry comparator.

        @return the domain entry comparator.
    */
    public DomainEntryComparator getDomainEntryComparator();
    
    /**
        Specify the default DomainEntry comparator.

        @param comparator The domain entry comparator.
    */
    public void setDomainEntryComparator(DomainEntryComparator comparator);
    
    /**
        Checks whether a port number is already in use on the given node
        in this domain.

        @param  node An input DeployNode
        @param  port The TCP/IP port number
        
        @return true if the port number is used in this deployment descriptor. 
    */
    public boolean isPortInUse(DeployNode node, int port);

    /**
        Returns a service entry that uses the given port number on the
        given node.
        
        @param  node An input DeployNode
        @param  port The TCP/IP port number
        
        @return a service domain entry with a conflicting port endpoint, null if
            not used in this deployment descriptor. 
    */
    public DomainEntry getServiceEntryUsingPort (DeployNode node, int port);

    /**
        Returns the link domain uplink directory.
        
        @return the uplink directory, as a string.
     */
    public String getUplinkDir ();

    /**
        Sets the uplink directory for a link domain.
        
        @param uplinkDir The directory, as a string.
        
     */ 
    public void setUplinkDir (String uplinkDir);


    public String getDomainType();

    public void setDomainType(String domainType);

    /** The node the entries go to when none is given. */
    public DeployNode getLocalNode();
}
