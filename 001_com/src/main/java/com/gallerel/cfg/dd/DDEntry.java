package com.gallerel.cfg.dd;

import java.util.Collection;

/**
 * Represents an entry within a deployment descriptor. Deployment descriptor entries
 * are essentially containers of completely domain-specific information read from the
 * deployment descriptor. Deployment descriptor entries can represent an entire node or
 * an internal ASP component. In essence, this interface is completely neutral, as the 
 * deployment descriptor dictates all specific information about the entry.
 */

public interface DDEntry
extends Comparable
{    

    /**
     * Obtain the entry's name. Entries are uniquely identified by their name, within its
     * deployment descriptor.
     * @return A String representation of the object.
     */
    public String getName();

    /**
     * Obtain the entry's xml name, which specifies the name used to associate 
     * this entry as a part of a deployment descriptor entry list.
     * @return A String representation of the object.
     */
    public String getXmlName();

    /**
     * Obtain the entry's xml source, which specifies the xml name used within the
     *  deployment descriptor where this entry was specified.
     * @return A String representation of the object.
     */
    public String getXmlSource();


    /**
     * Obtain the host's name. If the deployment descriptor entry is a node type,
     * then it will specify the node's host name. In the case where the deployment descriptor
     * entry is a component, then the host entry will specify the host of the the node 
     *that the component is hosted by.
     * @return A String representation of the object.
     */
    public String getShortHostName();

    /**
     * Obtain the host's long name (to support domains). If the deployment descriptor entry is a node type,
     * then it will specify the node's long host name. In the case where the deployment descriptor
     * entry is a component, then the host entry will specify the long host name of the the node 
     *that the component is hosted by.
     * @return A String representation of the object.
     */
    public String getLongHostName();


    /**
     * Obtain the IP address of the entry.
     * @return A String representation of the object.
     */
    public String getIPAddress();


    /**
     * Obtain the entry's host. If the deployment descriptor entry is a node type,
     * then it will specify the node's host. In the case where the deployment descriptor
     * entry is a component, then the host entry will specify the host of the the node 
     *that the component is hosted by.
     * @return The DeployNode hosting this entry.
     */
    public DeployNode getHost();


    /**
     * Obtain the entry's host name, as it should be used within IORs.
     * @return A String representation of the object.
     */
    public String getHostnameForIORs();


    /**
     * Obtain the entry's OS value. If the deployment descriptor entry is a node type,
     * then it will specify the node's os. In the case where the deployment descriptor
     * entry is a component, then the os entry will specify the os of the the node 
     *that the component is hosted by.
     * @return A String representation of the object.
     */
    public String getOs();

    /**
     * Obtain the entry's OS family value. If the deployment descriptor entry is a node type,
     * then it will specify the node's OS family. In the case where the deployment descriptor 
     *entry is a component, then the os entry will specify the os family of the the node that 
     *the component is hosted by.
     * @return A String representation of the object. 
     */
    public String getOsFamily();

    /**
     *Obtain the deployment descriptor associated with this Node;
     */
    public DeploymentDescriptor getDescriptor();

    /**
     * Set secure endpoint information for a given DDEntry.
     */
    public void setSecureEndpoint(String endpoint);
  
    /**
     * Set generic endpoint information for a given DDEntry.
     */
    public void setEndpoint(String endpoint);

    /**
     * Determine if the entry supports the named secure protocol.
     */
    public boolean supportsSecureProtocol(String protocol_name);

    /**
     * Determine if the entry supports the named protocol.
     */
    public boolean supportsProtocol(String protocol_name);

    /**
     * Determine if a given entry has an installed secure layer.
     * @return A boolean value indicating secure nature of this container.
     */
    public boolean isSecure();

    /**
     * Determine if a given entry is insecure.
     * @return A boolean value indicating the insecure nature of this container.
     */
    public boolean isInsecure();

    /**
     * Determine if a given entry supports both secure and insecure protocols.
     * @return A boolean value indicating the insecure nature of this container.
     */
    public boolean isSemiSecure();

    /**
     * Set this entry as authenticated.
     * @param a a boolean value indicating the authentication status of this container.
     * An authenticated entry is one that has had a principal associated with it.
     */
    public void setAuthenticated(boolean a);

    /**
     * Determines if the entry is authenticated.
     * An authenticated entry, is an entry that has had a principal defined for it.
     * @return a boolean value indicating the state of the container ...
     */
    public boolean isAuthenticated();


 /**
  * Add arbitrary information to the entry.
  * This method is provides a plug-in, application-specific data storage capability.
  */
    public void setMiscData(String key, Object value);


 /**
  * Retrieve arbitrary data stored with the entry by a prevous call to setMiscData.
  */
    public Object getMiscData(String key);


 /**
  * Obtain the ConfigurationOverrides associated with a property-file entry.
  * A domain entry may contain collection of property overrides. Only valid for all
  * application server domains.
  * @return A Collection of ConfigurationOverride objects.
  */
    public Collection getConfigurationOverrides();

 /**
  * Add a ConfigurationOverride to the domain entry.
  * @param o The object to add.
  */
    public void addConfigurationOverride(ConfigurationOverride o);

 /**
  * Remove a ConfigurationOverride with the same name as that 
  * of the method parameter.
  * @param name The name of a ConfigurationOverride object to remove.
  * @return A null object if no object was broken from the collection. If found, the object 
  * that is removed is returned.
  */
    public ConfigurationOverride removeConfigurationOverride(String name);


 /**
  * Obtain the collection of PolicyOverrides associated with a property-file entry.
  * A domain entry may contain collection of PolicyOverrides. Only valid for all
  * application server domains.
  * @return A Collection of PolicyOverride objects.
  */
    public Collection getPolicyOverrides();
    
    /**
     * Add a PolicyOverride to the domain entry.
     * @param o The object to add.
     */
    public void addPolicyOverride(PolicyOverride o);
    
    /**
     * Remove a PolicyOverride with the same name as that 
     * of the method paramter.
     * @param name The name of a PolicyOverride object to remove.
     * @return A null object if no object was broken from the collection. If found,
     * the object that is removed is returned. 
     */
    public PolicyOverride removePolicyOverride(String name);

}
