package com.gallerel.cfg.dd;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** this class manages all domain services by storing them in a 
  * collection of {@link com.gallerel.cfg.dd.DomainEntryImpl} objects.
  * indexed by their host names.
  */
public class ServiceTable
{

  DomainEntry newService(DomainEntry parent, DeployNode node, 
                         DeploymentDescriptor owner)
  {
    DomainEntryImpl service = new DomainEntryImpl(parent, node, owner);
    addToServices(service);
    return service;
  }

  DomainEntry newService(String serviceType, DeployNode node,
                         DeploymentDescriptor owner)
  {
    DomainEntryImpl service = 
        new DomainEntryImpl(serviceType, node, owner,
                            2);
    addToServices(service);
    return service;
  }

  /**
   * Contained services are not added to servicesByNode, so none of the lookups here can find them.
   */
  DomainEntry newContainedService(String serviceType,
                                  DomainEntry parent,
                                  DeploymentDescriptor owner)
  {
    DomainEntryImpl service = 
        new DomainEntryImpl(serviceType, parent, owner,
                            2);
    return service;
  }

  private void addToServices(DomainEntry service)
  {
    // Services are grouped by getHost(); the lookups by DeployNode only match if getHost() returns
    // a key equal to that node.
    List profileList = (List)(this.servicesByNode.get(service.getHost()));
    
    if (profileList == null)
    {
      profileList = new ArrayList();
      profileList.add(service);
      servicesByNode.put(service.getHost(), profileList);
    }
    else
    {
      profileList.add(service);
    }
  }


  /** removes the profile corresponding to the parameter service. */
  void removeService(DomainEntry service)
  {
    Collection profileList = (Collection)(this.servicesByNode.get(service.getHost()));

    // Throws NullPointerException if the host has no list; an emptied list stays in the map, so
    // its host still appears in getAllProfileIds.
    profileList.remove(service);
  }
  
  /** returns the collection of all services
    * @return collection of {@link com.gallerel.cfg.dd.DomainEntryImpl} objects
    */
  Collection getAllServices()
  {
    // multiple read operations are safe

    Collection result = new ArrayList();

    // Hashtable iteration order is not defined, so the order of services across hosts is not
    // fixed.
    Collection profileLists = this.servicesByNode.values();

    Iterator it = profileLists.iterator();

    while (it.hasNext()) {
      Collection profileList = (Collection)(it.next());

      result.addAll(profileList);
    }

    return result;
  }

  /** Return the collection of services for serviceType, on all nodes
    * @param serviceType Name of the service to search for
    * @return collection of {@link com.gallerel.cfg.dd.DomainEntryImpl} objects 
    *         representing all instances of serviceType
    */
  Collection getAllServices(String serviceType)
  {
    Collection result = new ArrayList();

    Collection profileLists = this.servicesByNode.values();

    Iterator it = profileLists.iterator();
    while (it.hasNext())
    {
      Collection profileList = (Collection)(it.next());
      Iterator listIt = profileList.iterator();
      while (listIt.hasNext())
      {
        DomainEntry profile = (DomainEntry)listIt.next();
        if (profile.getName().equals(serviceType))
        {
          result.add(profile);
        }
      }
    }
    
    return result;
  }

  /** Return the collection of replicas of replicated service serviceType
    * @param serviceType Name of the replicated service to search for
    * @return collection of {@link com.gallerel.cfg.dd.DomainEntryImpl} objects 
    *         representing instances of serviceType with isReplica() true
    */
  Collection getAllReplicas(String serviceType)
  {
    Collection result = new ArrayList();

    Collection profileLists = this.servicesByNode.values();

    Iterator it = profileLists.iterator();
    while (it.hasNext())
    {
      Collection profileList = (Collection)(it.next());
      Iterator listIt = profileList.iterator();
      while (listIt.hasNext())
      {
        DomainEntry profile = (DomainEntry)listIt.next();
        if (profile.getName().equals(serviceType) &&
            profile.isReplica())
        {
          result.add(profile);
        }
      }
    }
    
    return result;
  }

  /** Return number of instances of named service in entire domain
    * (includes instances where isReplica() is true)
    * @param serviceType Name of the service to look for
    * @return number of instances of serviceType
    */
  int getCount(String serviceType)
  {
    int result = 0;

    Collection profileLists = this.servicesByNode.values();

    Iterator it = profileLists.iterator();
    while (it.hasNext())
    {
      Collection profileList = (Collection)(it.next());
      Iterator listIt = profileList.iterator();
      while (listIt.hasNext())
      {
        DomainEntry profile = (DomainEntry)listIt.next();
        // This counts replicas as well, the same set that getAllServices(serviceType) returns.
        if (profile.getName().equals(serviceType))
        {
          ++result;
        }
      }
    }
    
    return result;
  }

  
  /** Return collection of services in domain on host node
    * @param node node to look on 
    * @return collection of {@link com.gallerel.cfg.dd.DomainEntryImpl} objects
    *         representing current services on node
    */
  Collection getAllServices(DeployNode node)
  {
    // multiple read operations are safe
    Collection result = new ArrayList();

    Object service = this.servicesByNode.get(node);

    if (null != service)
    {
      Collection profileList = (Collection)service;
      result.addAll(profileList);
    }

    return result;
  }
  
  /** Return collection of instances of service with name serviceType on host node
    * @param serviceType Name of service to lookup
    * @param node node identifier
    * @return collection of {@link com.gallerel.cfg.dd.DomainEntryImpl} objects 
    *         representing instance(s) of serviceType on node
    */
  Collection getAllServices(String serviceType, DeployNode node)
  {
    Collection result = new ArrayList();

    Collection profileList = (Collection)(this.servicesByNode.get(node));

    if (profileList == null)
    {
      return result;
    }

    Iterator listIt = profileList.iterator();
    while (listIt.hasNext())
    {
      DomainEntry profile = (DomainEntry)listIt.next();
      if (profile.getName().equals(serviceType))
      {
        result.add(profile);
      }
    }
    
    return result;
  }

  /** Return collection of replicas of replicated service serviceType on host
    * node
    * @param serviceType Name of the replicated service to search for
    * @param node Node to look on
    * @return collection of {@link com.gallerel.cfg.dd.DomainEntryImpl} objects 
    *         representing instance(s) of serviceType (with isReplica() true)
    *         on node
    */
  Collection getAllReplicas(String serviceType, DeployNode node)
  {
    Collection profileList = (Collection)(this.servicesByNode.get(node));

    if (profileList == null)
    {
      // This returns the shared immutable empty list, while the other paths return a new ArrayList
      // the caller may change.
      return Collections.EMPTY_LIST;
    }

    Collection result = new ArrayList();

    Iterator listIt = profileList.iterator();
    while (listIt.hasNext())
    {
      DomainEntry profile = (DomainEntry)listIt.next();
      if (profile.getName().equals(serviceType) && 
          profile.isReplica())
      {
        result.add(profile);
      }
    }
    
    return result;
  }

  
  /** Returns reference to non-replica service with specified name
    * @param serviceName Name of service to get entry for
    * @return {@link com.gallerel.cfg.dd.DomainEntry} object for specified service
    */
  DomainEntry lookupService(String serviceName)
  {
    DomainEntry result = null;

    Iterator it = this.getAllServices().iterator();

    // Stops at the first non-replica match; if hosts have duplicates, which one comes first
    // depends on Hashtable order.
    while (it.hasNext() && result == null)
    {
      DomainEntry profile = (DomainEntry)it.next();
      if (profile.getName().equals(serviceName) &&
          !profile.isReplica())
      {
        result = profile;
      }
    }

    return result;
  }
  
  /** Returns reference to non-replica service on specified host
    * @param serviceName Name of service to get entry for
    * @param node Node to look on
    * @return {@link com.gallerel.cfg.dd.DomainEntry} object for specified 
    *          service on node
    */
  DomainEntry lookupService(String serviceName, DeployNode node)
  {
    DomainEntry result = null;

    Iterator it = this.getAllServices(node).iterator();

    while (it.hasNext() && result == null)
    {
      DomainEntry profile = (DomainEntry)it.next();
      if (profile.getName().equals(serviceName) &&
          !profile.isReplica())
      {
        result = profile;
      }
    }

    return result;
  }


  Collection getAllProfiles()
  {
    // This is a live view of the map, so removing from it changes the table.
    return servicesByNode.values();
  }

  /** Return collection of DeployNode items representing the hosts involved
    * in the deployment.
    * @return Collection of DeployNode host names {@link com.gallerel.cfg.dd.DeployNode}
    */
  Collection getAllProfileIds()
  {
    return servicesByNode.keySet();
  }

  boolean isPortInUse(DeployNode node, int port) 
  {
    Collection profileList = (Collection)(this.servicesByNode.get(node));

    if (profileList == null)
    {
      return false;
    }

    Iterator it = profileList.iterator();

    while (it.hasNext())
    {
      // Every stored entry must be a DomainEntryImpl, or this cast throws ClassCastException.
      DomainEntryImpl profile = (DomainEntryImpl)(it.next());
      if (profile.isUsingPort(port))
      {
        return true;
      }
    }
    return false;
  }

  DomainEntry getServiceEntryUsingPort(DeployNode node, int port)
  {
    Collection profileList = (Collection)(this.servicesByNode.get(node));

    if (profileList == null)
    {
      return null;
    }

    Iterator it = profileList.iterator();

    while (it.hasNext())
    {
      DomainEntry profile = (DomainEntry)(it.next());
      if (((DomainEntryImpl)profile).isUsingPort(port))
      {
        return profile;
      }
    }
    return null;
  }

  // lists of service profiles indexed by node
  private Map            servicesByNode = 
                                    new Hashtable();
}
