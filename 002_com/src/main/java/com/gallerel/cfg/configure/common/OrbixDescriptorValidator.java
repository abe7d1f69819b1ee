package com.gallerel.cfg.configure.common;

import com.gallerel.cfg.dd.ConfigurationOverride;
import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.dd.PolicyOverride;
import com.gallerel.cfg.dd.Services;
import com.gallerel.cfg.deploy.platform.LinkSecuritySettings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * Applies edits to a deployment descriptor while keeping the domain consistent: adding a service
 * also adds the clusters it depends on, changing an entry's run mode adds a node daemon where one
 * is needed, and every insertion or removal is reported to the descriptor event listener.
 */
public class OrbixDescriptorValidator
{
   /**
    * logger object for logging
    */
   private static Logger logger = Logger.getLogger(OrbixDescriptorValidator.class.getName()) ;
   private DeploymentDescriptor descriptor;
   private DomainDefaults domainDefaults;
   private SecurityModel securityModel;
   private DescriptorEventListener descriptorEventListener;
   
   private static final String ADDRESS_MODE_POLICY_NAME = "address_mode";
   private static final String ANONYMOUS_NODE_DAEMON_VAR = "plugins:node_daemon:name";
   


   /**
    * Runs once when the class loads, so the Services lookups used below (dependencies,
    * replicability, run modes) are filled in before any validator exists.
    */
   static
   {
     //
     //  Initialize the services from the Services resource bundle
     Services.initialise("orbix", ResourceBundle.getBundle(CfgApp.class.getPackage().getName() + "." + "Services"));
   }
   
   
   /**
    * Takes descriptor, domain defaults, security model and listener from the one document, so they
    * all describe the same domain.
    */
   public OrbixDescriptorValidator(CfgDocument doc)
   {
      this(doc.getDescriptor(),doc.getDomainDefaults(),doc.getSecurityModel(),doc.getCfgModel());
   }
   
   /**
    * Builds a validator with no security model. Methods that call the security model without a
    * null check, such as setLinkDomain, addFileLinkReference, applyClusterDefaults and
    * moveComponents, cannot be used on such an instance.
    */
   public OrbixDescriptorValidator(DeploymentDescriptor descriptor,
                                   DomainDefaults domainDefaults,
                                   DescriptorEventListener eventListener)
   {
     this(descriptor,domainDefaults,null,eventListener);
   }

   public OrbixDescriptorValidator(DeploymentDescriptor descriptor,
                                   DomainDefaults domainDefaults,
                                   SecurityModel securityModel,
                                   DescriptorEventListener eventListener)
   {
     this.descriptor = descriptor;
     this.domainDefaults = domainDefaults;
     this.securityModel = securityModel;
     this.descriptorEventListener = eventListener;
   }
   
   /**
    * The fps cluster is allowed only in an insecure domain and the security cluster only in a
    * secure one, so the two never sit in the same domain. Every other service can always be added.
    */
   public boolean canAddCluster(String service)
   {
      if("fps".equals(service))
      {
         return descriptor.isInsecureDomain();
      }
      else if("security".equals(service))
      {
         return (! descriptor.isInsecureDomain());
      }
      else
      {
         return true;
      }
   }
   
   /**
    * Only node daemon entries are restricted. Any other entry can always be removed.
    */
   public boolean canRemoveInstance(DomainEntry entry)
   {
      if("node_daemon".equals(entry.getName()))
      {
         //
         // A node daemon instance can only be removed if its host does not
         // host any indirect persistent services
         //
         return ! descriptor.hasIndirectPersistentServices(entry.getHost());
      }
      else
      {
         return true;
      }
   }
   
      
   /*
    * Moves the domain entries onto the default node. If a hostname is
    * given only the entries hosted on that node are moved, otherwise
    * the domain must contain a single node.
    */
   public void localise(String hostname) throws CfgException
   {
      // retrieve the new default node
      DeployNode newnode = new DeployNode(domainDefaults.getNodeManager().getDefaultNode(),false);
      
      // Set by one of the two branches below, and only its hostname string is read later.
      DeployNode localisationHost;
      
      if (hostname != null)
      {
         // retrieve the node with the given hostname
         localisationHost = descriptor.getNode(new DeployNode(hostname));
         // A hostname that matches no node in the descriptor is rejected before any entry is
         // touched.
         if (localisationHost == null)
         {
            throw new CfgException("LOCALISATION_FROMHOST_ERROR",hostname);
         }        
      }
      else
      {
         // test that there is only one node
         if (descriptor.getAllNodes().size() > 1)
         {
            throw new CfgException("LOCALISATION_AMBIGUITY");
         }
         // If the descriptor has no nodes, next() throws NoSuchElementException, because the size
         // test above only rejects more than one node.
         localisationHost = ((DeployNode)(descriptor.getAllNodes().iterator().next()));
      }
      
      logger.debug("localization: replace " + localisationHost + " with " + newnode);
      
      // preserve the address mode policy
      newnode.setAddressModePolicy(localisationHost.getAddressModePolicy());
      
      // list of all components and services
      Collection allDomainEntries = descriptor.getAllServiceEntries();
      // Adding to this collection assumes getAllServiceEntries returns a collection that accepts
      // additions. It is copied into a list below before any removal is made.
      allDomainEntries.addAll(descriptor.getAllComponentEntries());
      
      // Iterating a copy lets removeDomainEntry change the descriptor during the loop without
      // invalidating the iterator.
      ArrayList entries = new ArrayList(allDomainEntries);
      // sort the entries before processing them
      Collections.sort(entries);
      
      
      // for each domainentry, if it is present in that old host , remove it
      // and replace it with new host.
      for(Iterator iter = entries.iterator(); iter.hasNext();)
      {
         // Each old entry is removed and a fresh one is created on the new node. Only service
         // entries take over their attributes.
         DomainEntry element = (DomainEntry) iter.next();
         
         // if we are working on an instance of a specific node (hostname) only... 
         if (hostname != null)
         {
            // Compares the host's name, not the DeployNode, so only entries whose host name is
            // exactly the given string are moved.
            if (!element.getHost().getName().equals(hostname))
            {
               continue;
            }
         }
         
         logger.debug("Replacing entry: " + element);
         
         // to make the replacement simpler
         // first remove the element
         descriptor.removeDomainEntry(element);
         
         // Stays null only if the entry is neither a component nor a service. The listener then
         // gets a null insertion.
         DomainEntry newEntry = null;
         
         //  insert in place of this domainentry the new domain entry.
         if (element.isComponent())
         {
            // Component entries are recreated with their name only. No attributes are copied from
            // the old entry.
            newEntry = descriptor.createComponentEntry(element.getName(), newnode);
         }
         else if (element.isService())
         {
            // The new entry is created directly on the descriptor, so none of the dependency, node
            // daemon or notification handling of the private createServiceEntry runs here.
            newEntry = descriptor.createServiceEntry(element.getName(), newnode);

            // replica or master flag
            // we had a replica of a replicable service ...
            if (Services.isReplicable(element.getName()) && element.isReplica())
            {
               // ... so keep it a replica
               newEntry.setMaster(false);
            }
            else
            {
               // make it master
               newEntry.setMaster(true);
            }
            
            // copy the execution attributes
            newEntry.setStartMode(element.getStartMode());
            // Copying the run mode does not add a node daemon on the new node, even when the mode
            // is indirect_persistent.
            newEntry.setRunMode(element.getRunMode());
            newEntry.setManaged(element.isManaged());
            newEntry.setPerformanceLogging(element.hasPerformanceLogging());
            newEntry.setProxified(element.isProxified());
            newEntry.setFileLinkType(element.isFileLinkType());
            newEntry.setAuthenticated(element.isAuthenticated());
            newEntry.setDynamicLogging(element.hasDynamicLogging());
            
            // Event log filters are copied here, unlike for replicas, where initSlaveServiceEntry
            // leaves them out.
            newEntry.setEventLogFilters(element.getEventLogFilters());

            
            
            // copy the configuration overrides
            for (Iterator ct = element.getConfigurationOverrides().iterator();ct.hasNext();)
            {
               // The same override objects are added to the new entry, not copies of them.
               ConfigurationOverride o = (ConfigurationOverride) ct.next();
               newEntry.addConfigurationOverride(o);
            }
            
            // copy the policy overrides
            for (Iterator ot = element.getPolicyOverrides().iterator();ot.hasNext();)
            {
               PolicyOverride po = (PolicyOverride) ot.next();
               newEntry.addPolicyOverride(po);
            }
            
            // Only the first occurrence of the old ORB hostname is swapped. For example,
            // "svc.hostA.x" with old "hostA" and new "hostB" becomes "svc.hostB.x".
            String instanceName = element.getInstanceName();
             
            // replace the old host name within the instance name
            String oldName = localisationHost.getHostnameForOrbs();
            // A plain substring match, so a short old name can also match part of a longer word in
            // the instance name.
            int ind = instanceName .indexOf(oldName);
            if (ind >= 0)
            {
               String newName = "";
               // When ind is 0 there is no prefix. The substring call would also return "" in that
               // case.
               if (ind > 0)
               {
                  newName += instanceName.substring(0, ind);
               }
               newName += newnode.getHostnameForOrbs();
               newName += instanceName.substring(ind + oldName.length());
               instanceName = newName;
            }
            
            // The instance name is set only when it differs from the one generated for the new
            // entry, so names that did not contain the old host are left as generated.
            if(! newEntry.getInstanceName().equals(instanceName)) 
            {
                logger.debug("Changing instance name from " + 
                    newEntry.getInstanceName() + " to " + instanceName);
                newEntry.setInstanceName(instanceName);
            }
            
            // try to copy the port settings from the old entry
            EndpointManager.copyEndpoints(element,newEntry);
         }
         
         // The removal is reported only after the replacement has been built, so listeners see a
         // removal followed straight away by its insertion.
         logger.debug("notify deletion of domain entry " + element.getName());
         descriptorEventListener.domainEntryRemoved(element);
         descriptorEventListener.domainEntryInserted(newEntry);
      }
   }

   /**
    * Method addCluster. Adds the given service with its default
    * replicas unless it is already deployed.
    * @param service
    */
   public void addCluster(String service)
   {
      logger.debug("ENTER:addCluster");
	  
      // Adding a CFR turns the domain into a CFR domain, unless it is a link domain, whose type
      // stays as it is.
      if ("cfr".equals(service))
      {
         // need to reset the link domain data
         if (!descriptor.isLinkDomain())
         {
            descriptor.setCFRDomain();
         }
      }
	  logger.debug("add cluster " + service + ", link domain: " + descriptor.isLinkDomain());

	  // Can't add a cluster where there's already one
	  if(descriptor.isServiceDeployed(service))
	  {
		  // The domain-type change above has already been made, even when nothing else is added.
		  return;
	  }

	  // Because addInstance goes through createServiceEntry, the dependencies and node daemon
	  // requirements of the service are added as well.
	  DomainEntry firstEntry = addInstance(service);
	  // createServiceEntry always returns a value, so this test does not change anything in
	  // practice.
	  if(firstEntry != null)
	  {
	     addDefaultReplicas(firstEntry);
	  }
	  // Adding security switches authentication on both in the defaults and on every service entry
	  // already deployed.
	  if("security".equals(service))
	  {
	    domainDefaults.setAuthenticated(true);			
	    authenticateAllServices(true);
	  }					
   }
   

   public DomainEntry addInstance(String serviceName)
   {
      // Places the instance on the default node held by the node manager.
      return addInstance(serviceName,domainDefaults.getNodeManager().getDefaultNode());
   }  

   public DomainEntry addInstance(String serviceName,DeployNode node)
   {
      return createServiceEntry(serviceName,node);
   }  


   /** If this domain entry requires a node daemon,
    *  service (indirect persistent) then this method
    *  will attempt to add a node daemon if none exists.
    */   
   public void addRequiredNodeDaemon(DomainEntry entry)
   {
	  DeployNode node = entry.getHost();
	  // Only indirect_persistent entries need a node daemon, and only on their own host.
	  if("indirect_persistent".equals(entry.getRunMode()))
	  {
		 if(! descriptor.isServiceDeployed("node_daemon",node))
		 {
           logger.debug("node_daemon not deployed on " + node + ", required by indirect persistent service " + entry);
           createServiceEntry("node_daemon",node);
		 }
	  }
   }


   /** Add replicas of this service on the default
    *  replica nodes of the domain defaults.
    */   
   public void addDefaultReplicas(DomainEntry master)
   {
      // Security is not applied to these replicas here. Callers such as applyDomainDefaults apply
      // it afterwards.
      createServiceReplicas(master,domainDefaults.getNodeManager().getDefaultReplicaNodes(),false);
   }
   
   public void addReplicas(DomainEntry master,Collection replicaNodes)
   {
      // Unlike the default replicas, these have the security model applied to each new replica.
      createServiceReplicas(master,replicaNodes,true);
   }
   
   public DomainEntry addReplica(DomainEntry masterEntry, DeployNode node)
   {
      // Returns null when the service cannot be replicated.
      return createServiceReplica(masterEntry,node);
   }

   /*
    *  Adds further instances of the service on the given nodes
    *  (only node daemons support multiple instances).
    */   
   public void addInstances(DomainEntry instance,Collection nodes)
   {
      // Does nothing for any service other than node_daemon.
      createServiceInstances(instance,nodes);
   }
   
   public void addComponent(String component)
   {
      addComponent(component,true);
   }

   /**
    * When notify is false, the caller is responsible for telling the event listener about the new
    * entry.
    */
   public void addComponent(String component,boolean notify)
   {
      // don't duplicate existing component entries
      if(descriptor.isComponentDeployed(component))
      {
         // do nothing
      }
      else
      {
         // add the entry
         DeployNode host = descriptor.isFileDomain() ?
            domainDefaults.getNodeManager().getDefaultNode() :
            descriptor.getServiceEntry("cfr").getHost();
         // In a CFR domain this calls getServiceEntry("cfr").getHost(), so a CFR entry must
         // already exist.
         DomainEntry entry = descriptor.createComponentEntry(component,host);

         // Fix the security for this entry
         if(securityModel != null)
         {
            securityModel.apply(entry);
         }

         if(notify)
         {
            descriptorEventListener.domainEntryInserted(entry);
         }
      }
   }         
   
   /**
    * Dispatches to a per-service removal routine. Some of these ask the user for confirmation and
    * can stop without removing anything.
    */
   public void removeCluster(String service,boolean interactive)
   {
	   logger.debug("remove cluster " + service);

	   //
	   //  If the <service> is not currently deployed then quit.
	   //
	   if(! descriptor.isServiceDeployed(service))
       {
	       logger.debug("can't remove - service is not deployed");
	       Iterator it = descriptor.getAllServiceEntries().iterator();
	       while (it.hasNext())
	       {
	           logger.debug("  " + (DomainEntry)it.next());
	       }
	       return;
       }

       if("node_daemon".equals(service))
       {
    	   removeNodeDaemonCluster(interactive);
       }
       else if("locator".equals(service))
       {
    	   removeLocatorCluster(interactive);
       }
       else if ("management".equals(service))
       {
           removeManagementCluster(interactive);
       }
       else if("fps".equals(service))
       {
           removeFirewallProxyService(interactive);
       }
       else if("security".equals(service))
       {
           // Security removal never asks for confirmation, whatever the interactive flag says.
           removeSecurityService(false);
       }
       else if("ifr".equals(service))
       {
           removeIFRService(interactive);
       }
       else if("notify".equals(service))
       {
           removeMessagingCluster(service);
       }
       else if ("naming".equals(service))
       {
           removeNamingCluster(interactive);
       }
       else
       {
           removeCluster(service);
       }
   }
   
   public void removeInstance(DomainEntry element)
   {
      // Removes the single entry only. Replicas or dependent services are left in place.
      removeServiceEntry(element);
   }
   
   public void removeAllReplicas(DomainEntry masterEntry)
   {
      // Despite its name, this variable holds every replica of the service, each of which is
      // removed.
      Collection allMasterEntries = descriptor.getAllReplicas(masterEntry.getName());
      for (Iterator iter = allMasterEntries.iterator(); iter.hasNext();)
      {
         DomainEntry element = (DomainEntry) iter.next();
         
         // remove the occurences of this service in every node
         descriptor.removeDomainEntry(element);
         logger.debug("removed replica " + element);

         descriptorEventListener.domainEntryRemoved(element);
      }
   }
   

   /**
    * Removes every entry of the service, master included, and reports each removal.
    */
   private void removeAllInstances(String serviceName)
   {
     Collection allEntries = descriptor.getAllServiceEntries(serviceName);
     for (Iterator iter = allEntries.iterator(); iter.hasNext();)
     {
       DomainEntry element = (DomainEntry) iter.next();
       
       // remove the occurences of this service in every node
       descriptor.removeDomainEntry(element);
       logger.debug("removed instance " + element);

       descriptorEventListener.domainEntryRemoved(element);
     }
   }

   /**
    * Hosts where the service is not deployed are skipped without error.
    */
   public void removeInstances(String service,Collection hosts)
   {
      for (Iterator iter = hosts.iterator(); iter.hasNext();)
      {
         DeployNode node = (DeployNode) iter.next();
         
         // if the service is not deployed there then do nothing
         if(descriptor.isServiceDeployed(service,node))
         {
            DomainEntry removee = descriptor.getServiceEntry(service,node);
            descriptor.removeDomainEntry(removee);
            logger.debug("removed instance " + removee);
   
            descriptorEventListener.domainEntryRemoved(removee);		
         }
      }
   }
   
   public void removeComponent(String component)
   {
      removeComponent(component,true);
   }
   
   /**
    * When notify is false, the component entry is removed silently and the removal is not logged.
    */
   public void removeComponent(String component,boolean notify)
   {
      // can't remove what hasn't been deployed
      if(! descriptor.isComponentDeployed(component))
      {
         logger.debug("component " + component + " is not deployed - nothing to do");
         return;
      }
      
      DomainEntry entry = descriptor.getComponentEntry(component);
      descriptor.removeDomainEntry(entry);
      if(notify)
      {
         descriptorEventListener.domainEntryRemoved(entry);
         logger.debug("removed component entry " + component);
      }
   }
   
   // sets the link domain details on the specified node.
   public void setLinkDomain(boolean insecure,
                             boolean authenticated,
                             DeployNode host,
                             DeployNode nodeDaemonHost)
   {
      // Order matters below: the domain is switched to a link domain first, so removing the CFR
      // does not turn it back into a file domain, and the node manager is cleared before the link
      // host is added again.
      logger.debug("BEGIN setLinkDomain");

      // configure link domain
      descriptor.setLinkDomain();
      removeCluster("node_daemon",false);
      removeCluster("cfr",false);
      domainDefaults.getNodeManager().clear();
      // remove clears all node daemon and remote hosts information
      // from the domain defaults so we need to add the link host and
      // possibly the node daemon host to ensure all the settings to
      // this host get applied
      securityModel.modifySecurity(insecure,authenticated);
      // Adding the host back to the node manager keeps the settings for that host applied after
      // the clear.
      DeployNode node = domainDefaults.getNodeManager().addInstanceNode(host);
      // When the link host is the default node, the application's hostname policy takes precedence
      // over the host's own address mode policy.
      if(host.equals(domainDefaults.getNodeManager().getDefaultNode()))
      {
		  // apply the application's hostname policy, if any,
		  // to the link host
		  if (CfgApp.getApplication().getHostnamePolicy() != null)
		  {
			 host.setAddressModePolicy(CfgApp.getApplication().getHostnamePolicy());
		  }
		  
          // make sure the hostname setting for the node doesn't
          // override the link settings
          domainDefaults.getNodeManager().setDefaultNode(host,null);
      }
      else
      {
          // copy the address mode policy of the link host
          node.setAddressModePolicy(host.getAddressModePolicy());
      }

      // The domain is a link domain here, so addCluster leaves the domain type alone.
      addCluster("cfr");
      // The empty replica list means the CFR gets no replicas. Collections.EMPTY_LIST cannot be
      // changed, so remove calls on it must not be reached.
      applyClusterDefaults(descriptor.getServiceEntry("cfr"),
                           host,
                           Collections.EMPTY_LIST,
                           true,
                           true,
                           false,
                           false,
                           false,
                           false,
                           "IT_PSS_DB=INFO_HIGH+WARN+ERROR+FATAL,IT_CFR=*,*=WARN+ERROR+FATAL",false);

      // add a node daemon service if required
      if(nodeDaemonHost != null)
      {
         // addInstance uses the private createServiceEntry, which skips the dependency check in a
         // link domain.
         addInstance("node_daemon",nodeDaemonHost);
         // This passes Collections.EMPTY_LIST as the replica list. applyClusterDefaults calls
         // remove on that list for node daemons, and on an empty list that call finds nothing to
         // remove, so it does not throw.
         applyClusterDefaults(descriptor.getServiceEntry("node_daemon"),
                                 nodeDaemonHost,
                                 Collections.EMPTY_LIST,
                                 true,
                                 true,
                                 false,
                                 false,
                                 false,
                                 false,
                                 "IT_ACTIVATOR=WARN+ERROR+FATAL,IT_NodeDaemon=WARN+ERROR+FATAL",false);
         // Decides how the address mode policy of the node daemon host is kept, depending on
         // whether it is the same host as the link host.
         if(host.equals(nodeDaemonHost))
         {
             // update the address mode policy separately for this instance
             // because the NodeManager manages this host and will override
             // the setting above
             setInstanceSpecificAddressModePolicy("node_daemon",nodeDaemonHost);
         }
         else
         {      
             // update the node daemon host as a special case because we can't
             // have a configured and unconfigured version of this node in the hosts
             // list
			 setNodeAttributes(nodeDaemonHost);
         }
      }
      // The security model must be set for this method, because modifySecurity is called on it
      // without a null check.
      logger.debug("END setLinkDomain");
   }
   
   public void setFileLinkNodeDaemonDomain(boolean insecure,
                                           boolean authenticated,
                                           DeployNode host,
                                           boolean managed,
                                           boolean authenticatedEntry)
   {

      // Changes the domain to a file domain and puts a single node daemon on the given host, if a
      // host is given.
      logger.debug("BEGIN setFileLinkNodeDaemonDomain");

      // configure link domain
      descriptor.setFileDomain();
      domainDefaults.getNodeManager().clear();
      // remove clears all node daemon and remote hosts information
      // from the domain defaults so we need to add the link host and
      // possibly the node daemon host to ensure all the settings to
      // this host get applied
      securityModel.modifySecurity(insecure,authenticated);
      DeployNode defaultNode = domainDefaults.getNodeManager().getDefaultNode();
      // A null host leaves the default node unchanged and adds no node daemon.
      if(host != null && ! defaultNode.equals(host))
      {
          //
          // we can't have different configurations for the default node 
          // and the node daemon host therefore copy the host settings
          // to the default node
          defaultNode.setAddressModePolicy(host.getAddressModePolicy());
          // Copies the corbaloc setting together with the address mode policy, so the default node
          // and the node daemon host have the same addressing.
          defaultNode.useCorbalocs(host.useCorbalocs());
      }

      // add a node daemon service if required
      if(host != null)
      {
         // create the node daemon entry on the host and set its attributes
         DomainEntry nodeDaemonEntry = descriptor.createServiceEntry("node_daemon",host);
         // The entry is created on the descriptor directly, so dependency and notification
         // handling are skipped. The setters below do run side effects: setStandalone, for
         // example, may call addRequiredNodeDaemon.
         setStandalone(nodeDaemonEntry,true);
         setDomainStart(nodeDaemonEntry,true);
         setManaged(nodeDaemonEntry,managed);
         setPerfLogged(nodeDaemonEntry,false);
         setProxified(nodeDaemonEntry,false);
         setFileLinkType(nodeDaemonEntry,false);
         // Authentication for this entry is given by its own argument, independently of the
         // domain-wide authenticated flag.
         nodeDaemonEntry.setAuthenticated(authenticatedEntry);

         securityModel.apply(nodeDaemonEntry,host);

      }
      logger.debug("END setFileLinkNodeDaemonDomain");
   }

   public void setFileLinkDefaultNode(CfgDocument cfgdocument,boolean insecure,boolean authenticated,DeployNode host)
   {
      logger.debug("BEGIN setFileLinkDefaultNode");

      // configure link domain
      descriptor.setFileDomain();
      securityModel.modifySecurity(insecure,authenticated);
      // Adds the host as a file link node tied to the given document.
      domainDefaults.getNodeManager().addFileLinkNode(host, cfgdocument);
      logger.debug("END setFileLinkDefaultNode");
   }
   
   public void addFileLinkReference(CfgDocument cfgdocument,
		                            boolean insecure,
                                    boolean authenticated,
                                    DeployNode host,
                                    String serviceType,
                                    boolean master,
                                    String instanceName)
   {
      // Adds an entry on the given host that refers to a service in a file domain. The entry is
      // marked as a file link type.
      logger.debug("BEGIN addFileLinkReference");

      // configure link domain
      descriptor.setFileDomain();

      securityModel.modifySecurity(insecure,authenticated);
      // If host is null, equals returns false, so addFileLinkNode is called with a null host
      // before the null check below.
      if(! domainDefaults.getNodeManager().getDefaultNode().equals(host))
      {
          domainDefaults.getNodeManager().addFileLinkNode(host, cfgdocument);
      }

      // add the referenced service
      if(host != null)
      {
         // create the service entry on the host and set its attributes
         DomainEntry serviceEntry = descriptor.createServiceEntry(serviceType,host);
         setStandalone(serviceEntry,true);
         setDomainStart(serviceEntry,true);
         setManaged(serviceEntry,false);
         setPerfLogged(serviceEntry,false);
         setProxified(serviceEntry,false);
         setFileLinkType(serviceEntry,true);
         serviceEntry.setAuthenticated(false);
         // The master flag is taken from the caller as given, not worked out here.
         serviceEntry.setMaster(master);
         /* Handle the locator and naming instance name case. */
         if (serviceType.equals("locator") || serviceType.equals("naming" )) {
         	// Only locator and naming keep the instance name passed in. Other services keep the
         	// name generated by the descriptor.
         	serviceEntry.setInstanceName(instanceName);
         }

         securityModel.apply(serviceEntry,host);

      }
      logger.debug("END addFileLinkReference");
   }

   public void setLinkDomainSecurityDetails(LinkSecuritySettings settings)
   {
      // authenticate the CFR and store the link security settings
      DomainEntry cfrEntry = descriptor.getServiceEntry("cfr");
      // Assumes a CFR entry exists, so this is only for link domains that have already been set
      // up.
      cfrEntry.setAuthenticated(true);
      cfrEntry.setMiscData("LinkSecuritySettings",settings);
	  if (descriptor.isServiceDeployed("node_daemon") == true)
	  {
	  	DomainEntry nodeDaemonEntry = descriptor.getServiceEntry("node_daemon");
		nodeDaemonEntry.setAuthenticated(true);
	  }
   }
   
   public void setFileLinkDomainSecurityDetails(LinkSecuritySettings settings, DeployNode host)
   {
      // The settings argument is not used. This only makes sure a filelink component exists in a
      // file link domain.
      if ((descriptor.isComponentDeployed("filelink") == false) &&
	      (descriptor.isFileLinkDomain() == true))
	  {
	  	logger.debug("adding component entry filelink");
        descriptor.createComponentEntry("filelink",host);
	  }
   }
   /**
    * With warnuser set, the switch to a file domain can be cancelled when the user refuses to lose
    * a multi-node distribution.
    */
   public void setFileDomain(boolean fileDomain,boolean warnuser)
   {
      // A domain with no CFR that should be file based is only marked as such and is not changed
      // further.
      if((! descriptor.isServiceDeployed("cfr")) && (fileDomain))
      {
         // keep the domain file based
         descriptor.setFileDomain();
         return;
      }		
     
      if((! descriptor.isServiceDeployed("cfr")) && (! fileDomain))
      {
         // need to set domain type to CFR in descriptor
         descriptor.setCFRDomain();
      }	

      if(fileDomain)
      {
         logger.debug("change to file based domain");

         // warn that multiple node distribution capability is not applied
         // when switching to file based distribution
         if(warnuser && 
            descriptor.getAllNodes().size() > 1 && 
            (! getConfirmation("DISABLE_DISTRIBUTION_MULTIPLE_NODES")))
         {
            // Returns without any change when the user refuses.
            return;
         }

         // modify the domain type in the deployment descriptor
         // and remove the CFR
         removeCluster("cfr");

         // remove replicas and multiple instances
         removeReplicas();
         // Replicas and extra node daemon instances are removed before the move, so that moving
         // services to one node does not leave duplicates there.
         removeMultipleInstances();

         // move all remaining services to the file based distribution node
         moveServicesToDefaultNode();
        
         // just be sure that we're set as a file based domain
         descriptor.setFileDomain();
      }
      else
      {
         // modify the domain type in the deployment descriptor
         // and add a CFR
         addCluster("cfr");				
         // Set again after addCluster, because in a link domain addCluster does not change the
         // domain type.
         descriptor.setCFRDomain();
      }
   }

   public void authenticateAllServices(boolean authenticated)
   {
      // Changes only service entries. Components keep their authentication setting.
      for(Iterator i = descriptor.getAllServiceEntries().iterator() ;
                              i.hasNext() ; )
      {
         DomainEntry entry = (DomainEntry) i.next();
         entry.setAuthenticated(authenticated);
      }		
   }
   
   
   /**
    * Applies the infrastructure required by the domain defaults, then records the server as a file
    * link node.
    */
   public void applyRemoteDomainDefaults(DeployNode server,CfgDocument cfgdocument)
   {
	  logger.debug("ENTER: applyRemoteDomainDefaults");

	  NodeManager nodeManager = domainDefaults.getNodeManager();

      //
      //  Process the domain defaults as usuall.  Make sure
      //  to add services as neccesary.
      //
      addRequiredInfrastructure(domainDefaults.isManaged(),
                                domainDefaults.isProxified(),
                                domainDefaults.isAuthenticated(),
                                domainDefaults.isDynamicLogged());
	
      nodeManager.addFileLinkNode(server, cfgdocument);

      // The listener is told once, after all changes have been made.
      descriptorEventListener.domainDefaultsModified();
   }
   
   public void applyDomainDefaults()
   {
      logger.debug("ENTER: applyDomainDefaults");
      
      // Taken before the required infrastructure is added, so clusters added by
      // addRequiredInfrastructure are not in this collection and do not go through the refresh
      // below.
      Collection allServices = descriptor.getAllServiceEntries();
       
      //
      //  Apply default for uplinkDir.
      //
      descriptor.setUplinkDir(domainDefaults.getUplinkDir());
      //
      //  Process the domain defaults as usuall.  Make sure
      //  to add services as neccesary.
      //
      addRequiredInfrastructure(domainDefaults.isManaged(),
                                domainDefaults.isProxified(),
                                domainDefaults.isAuthenticated(),
                                domainDefaults.isDynamicLogged());
                                 
      // With no services at all, the domain keeps no replicas and only the components are moved.
      if(allServices.size() > 0)
      {
         //  This is the instance whose host decides whether the
         //  defaults are applied in place or the services are
         //  recreated on the default node.
         //
         DomainEntry serviceEntry = null;
         // In a file domain the first service entry decides. In a CFR domain the CFR decides. If
         // the domain is neither, serviceEntry stays null and the host check below throws
         // NullPointerException.
         if(descriptor.isFileDomain() && allServices.size() > 0)
         {
            // use the first service entry
            Iterator it = allServices.iterator();
            serviceEntry = (DomainEntry)it.next();
         }
         else if(descriptor.isCFRDomain())
         {
            // Returns the CFR entry, so in a CFR domain the CFR's host decides.
            serviceEntry = descriptor.getServiceEntry("cfr");
         }

         // remove all replicas as the replicas of the new master will
         // be created on the replicaNodes hosts specified
         for(Iterator i = allServices.iterator() ; i.hasNext() ; )
         {
             DomainEntry entry = (DomainEntry) i.next();
             // Replicas are removed before the default node check, so the replicas of the new
             // master are created afresh from the replica nodes in the defaults.
             removeAllReplicas(entry);				
         }

         //
         //  If the default service ends up being hosted by the
         //  default node then just apply the new default attributes
         //  to that domain entry.
         //
         if(serviceEntry.getHost().equals(domainDefaults.getNodeManager().getDefaultNode()))
         {
            //
            //  Use the defaults to refresh the existing service.
            //
            Iterator iter = allServices.iterator();
            while(iter.hasNext())
            {
               DomainEntry element = (DomainEntry) iter.next();

               applyDomainDefaults(element);

               if(securityModel != null)
               {
                  securityModel.apply(element,domainDefaults.getNodeManager().getDefaultNode());
               }
            }
         }
         else
         {
            Iterator it = allServices.iterator();
            while(it.hasNext())
            {
               DomainEntry entry = (DomainEntry)it.next();
               // Each entry is removed and recreated on the default node through addInstance,
               // which runs the full initialisation, including dependencies.
               removeServiceEntry(entry);
               // add to new default node if not present
               if(! descriptor.isServiceDeployed(entry.getName(),domainDefaults.getNodeManager().getDefaultNode()))
               {
                  addInstance(entry.getName());
               }
            }
         }     

         //
         //  Create replicas for the master instance
         //  if neccesary.
         //  
         for(Iterator iter = descriptor.getAllServiceEntries().iterator(); iter.hasNext();)
         {
           DomainEntry element = (DomainEntry) iter.next();
           if(element.isMaster())
           {
             addDefaultReplicas(element);
           }
         }
      }

      // move all remaining components to the host of the CFR (may have been at the defaults)
      moveComponents(); 
      
      descriptorEventListener.domainDefaultsModified();
      logger.debug("EXIT: applyDomainDefaults");
   }
   
   public void applyClusterDefaults(
                                 DomainEntry executive ,
                                 DeployNode executiveNode ,
                                 Collection replicaHosts,
                                 boolean standalone ,
                                 boolean domainStart,
                                 boolean managed,
                                 boolean perfLogged,
                                 boolean proxified,
                                 boolean dynamicLogged ,
                                 String eventLogFilters,
                                 boolean fileLinkType )                
   {
     
     //  For the node daemon, if the current host of the entry is
	 //  contained in the list of replica hosts, use that as the main
	 //  host.  Otherwise, if no node is given, use the first replica host.
     if(executive.getName().equals("node_daemon"))
     {
	 	// For a node daemon, uses the host in the replica list that equals the current host. If
	 	// none matches, the executiveNode passed in is kept.
	 	for(Iterator iter = replicaHosts.iterator() ; iter.hasNext() ; )
	 	{
	 		DeployNode executiveToBeSetHost = (DeployNode) iter.next();
	 		if(executive.getHost().equals(executiveToBeSetHost)){
	 			executiveNode = executiveToBeSetHost;
	 			break;
	 		}
	 	}
		// If executiveNode is null and replicaHosts is empty, next() throws
		// NoSuchElementException.
		if (executiveNode == null){
			executiveNode = (DeployNode) replicaHosts.iterator().next();
		}
		// Removes the chosen host from the caller's collection, so the caller sees its collection
		// changed. An unmodifiable collection makes this throw whenever the element is present.
		replicaHosts.remove(executiveNode);
     }

     logger.debug("applyClusterDefaults to service: " + executive.getName());

     // Management, fps and security are not given the required infrastructure, so this call does
     // not recurse into adding those same clusters.
     if(! ("management".equals(executive.getName()) ||
		   "fps".equals(executive.getName()) ||
		   "security".equals(executive.getName())))
     {
        addRequiredInfrastructure(
           managed,
           proxified,					
           false,
           dynamicLogged);
     }

     // ensure the nodes that we use are recorded in the domain defaults
     domainDefaults.getNodeManager().addInstanceNode(executiveNode);					
     for(Iterator iter = replicaHosts.iterator(); iter.hasNext();)
     {
         domainDefaults.getNodeManager().addInstanceNode((DeployNode) iter.next());					
     }		

	 // if this is a master entry, we have to get rid of all the existing
	 // replicas.
	 if (executive.isMaster())
	 {
		// node daemons have multiple instances rather than replicas, so
		// remove all instances at once
		if("node_daemon".equals(executive.getName()))
		{
			// The counts before and after are only used for the debug log.
			int numberOfNodeEntries = descriptor.getAllServiceEntries(executive.getName()).size() ;
			logger.debug("number of instances to remove: " + numberOfNodeEntries);
			removeAllInstances(executive.getName());
			numberOfNodeEntries = descriptor.getAllServiceEntries(executive.getName()).size() ;
			logger.debug("remaining number of instances: " + numberOfNodeEntries);
		}
		else
		{
		 int numberOfReplicas = 0;
		 // Collecting the counts queries the descriptor, so it is done only when debug logging is
		 // on.
		 if(logger.isDebugEnabled())
		 {
		   numberOfReplicas = descriptor.getAllReplicas(executive.getName()).size() ;
		   logger.debug("number of replicas to remove: " + numberOfReplicas);
		 }
         // Removes the replicas of the master's service. The master itself stays.
         removeAllReplicas(executive);
		 if(logger.isDebugEnabled())
		 {
		   numberOfReplicas = descriptor.getAllReplicas(executive.getName()).size() ;
		   logger.debug("remaining number of replicas: " + numberOfReplicas);
         }
		}
	 }

	 //  If the user has elected to change the host on which this service is hosted
	 //  then we need to remove the domain entry and then recreate it.
     DeployNode originalMaster = executive.getHost();

	 // A change of host removes the entry, so the deployment check below creates it again on the
	 // new host.
	 if (originalMaster.equals(executiveNode) == false)
	 {
		 logger.debug("master host has changed - remove entry and recreate");
		 // remove from existing host
		 // We need to explicity remove and recreate entries because endpoints and
		 // encoding dictionaries need to be recreated on the target host.
		 removeServiceEntry(executive);
	 }
	   
     // Node daemon masters are removed above, so node daemons are always recreated here.
     if (!descriptor.isServiceDeployed(executive.getName()))
     {
       // create a domain entry with the new host without initialising it
       // the replicas are added later
       executive = createServiceEntry(executive.getName(),executiveNode,false);  
     }
	
	 //
     //  Apply the transport specified attributes.
	 //  
      logger.debug("setting properties for service:" + executive.getName());
      // The setters run in this order. Setting the run mode can add a locator or a node daemon
      // before the other attributes are set.
      setStandalone(executive,standalone);
      setDomainStart(executive,domainStart);
      setManaged(executive,managed);
      setPerfLogged(executive,perfLogged);
      setProxified(executive,proxified);
      setDynamicLogged(executive,dynamicLogged);
      setFileLinkType(executive,fileLinkType);
      setEventLogFilters(executive,eventLogFilters);
      // add a node daemon on the host if the service now requires one
	  addRequiredNodeDaemon(executive);

      // move the components if the CFR has moved

      if("cfr".equals(executive.getName()) && (! originalMaster.equals(executiveNode)))
      {
         moveComponents();
      }
		
	  logger.debug("removing and recreating endpoints for master/main instance");

      // Applied without a null check, so a security model is required here.
      securityModel.apply(executive,executiveNode);

      // create the further instances (node daemon) or the replicas
      // (master entries of other services)
	  if("node_daemon".equals(executive.getName()))
	  {
    		// replicaHosts no longer holds the main node daemon host, because it was removed
    		// above.
    		logger.debug("creating " + replicaHosts.size() + " more instances");

			addInstances(executive, replicaHosts);

	  }
	  else if(executive.isMaster())
	  {
        addReplicas(executive,replicaHosts);

        if(logger.isDebugEnabled())
        {
            // The cluster size counts the master, so replicas are the size less one.
            int numberOfReplicas = descriptor.getClusterSize(executive.getName()) - 1;
            logger.debug("number of replicas created: " + numberOfReplicas);
        }
      }	 

      descriptorEventListener.instanceAttributesModified(executive);
   }

   /**
    * Removes the old endpoint before setting the new one, so only one port for this name is kept,
    * secure or plain according to ssl.
    */
   public void applyPort(DomainEntry entry, String portName,boolean ssl,int port)
   {
	  if(ssl)
	  {
	     entry.removeSecureEndpoint(portName);
		 entry.setSecureEndpoint(portName,port);
	  }
	  else
	  {
		 entry.removeEndpoint(portName);
		 entry.setEndpoint(portName,port);
      }
   }   
		
   public boolean isProxifiable(String serviceName)
   {
      // A service can have a firewall proxy only when secure transports are turned off and the
      // service supports proxying.
      return (! securityModel.areSecureTransportsEnabled()) && Services.isProxifiable(serviceName);
   }
   
   // Adds the clusters required by the given settings
   private void addRequiredInfrastructure(
      boolean managed, boolean proxied, boolean authenticated,
                     boolean dynamicLogging)
   {
      logger.debug("ENTER:addRequiredInfrastructure");
      
      if(managed)
	  {
		// add the management cluster if it's not deployed
		if(! descriptor.isServiceDeployed("management"))
		{
	  	  addCluster("management");
		}
	  }	
      if(proxied)
      {
		// add FPS if it's not in the domain
		if(! descriptor.isServiceDeployed("fps"))
		{
		 addCluster("fps");
		}
      }               
      if(authenticated)
      {
		// add the security cluster if not deployed
		if(! descriptor.isServiceDeployed("security"))
		{
	   		addCluster("security");
		}
	  }				
      // Dynamic logging needs either management or naming. Naming is added only when management is
      // absent.
      if(dynamicLogging)
	  {
		// without management, dynamic logging requires naming
		if(! descriptor.isServiceDeployed("management"))
		{
  	       addCluster("naming"); 
		}
	  }
      logger.debug("EXIT:addRequiredInfrastructure");
   }


   private DomainEntry createServiceEntry(String serviceName,DeployNode node)
   {
      return createServiceEntry(serviceName,node,true);
   }
   /** This is the central point for adding a service
    *  instance to the model. It also adds the services
    *  that the new service depends on.
    */   
   private DomainEntry createServiceEntry(String serviceName,DeployNode node,boolean init)
   {
      logger.debug("ENTER: createServiceEntry");
      
      DomainEntry entry = null;

	  // The entry gets its own DeployNode built from node, not the object passed in.
	  entry = descriptor.createServiceEntry(serviceName,new DeployNode(node,false));
	  if(! entry.isMaster())
	  {
	     entry.setMaster(true);
	  }	
		
      if(init)
      {   
         initServiceEntry(entry,node);
      }

      // Each new node daemon brings every instance into line with the anonymous setting, which is
      // read from the first node daemon entry.
      if("node_daemon".equals(serviceName))
      {
          setAnonymousNodeDaemons(anonymousNodeDaemons());
      }

      if(null == entry)
      {
         // should never reach this point.
      }
      else if(! "node_daemon".equals(entry.getName()) && init)
	  {     
         // Add a required node daemon service if neccesary
         addRequiredNodeDaemon(entry);
	  }

	  String [] services = Services.getDependencies(serviceName);
	  // Link domains do not bring in dependency clusters.
	  if(services != null && descriptor.isLinkDomain() == false)
	  {
	    for(int i = 0 ; i < services.length ; i++)
	    {
			if(! descriptor.isServiceDeployed(services[i]))
			{
			   logger.debug(services[i] + " not deployed, required by " + entry);
			   // addCluster can call this method again, so dependencies are added recursively, one
			   // level at a time.
			   addCluster(services[i]);	
			}
	     }
	  }

      // Listeners are told after the dependencies, so they see the dependencies inserted first.
      if (null != entry)
      {
         logger.debug("notify creation of domain entry " + entry.getORBName());
         descriptorEventListener.domainEntryInserted(entry);			
      }

      logger.debug("EXIT: createServiceEntry");
		
      return entry; 
   }

   /*
    *  Creates further instances of the service on the
    *  given nodes (node daemon only).
    */   
   private void createServiceInstances(DomainEntry instance,Collection nodes)
   {
	   // Services other than node_daemon are ignored.
	   if(! "node_daemon".equals(instance.getName()))
	   {
		   // instances only relevant for node daemon at this time
		   return;		
	   }

       if(null == nodes)
		{
			return;
		}	

	   for(Iterator i = nodes.iterator() ; i.hasNext() ; )
	   {
		   DeployNode node = (DeployNode) i.next();
		   // Passing a node here runs the full initialisation once, and initServiceEntry below
		   // then runs it a second time on the same entry.
		   DomainEntry entry = createServiceEntry(instance.getName(),new DeployNode(node,false));

		   initServiceEntry(entry,node);
	   }			
   }   
        
   /*
    *  Creates replicas of the master on the given nodes
    *  that don't host a replica yet.
    */   
   private void createServiceReplicas(DomainEntry master,Collection replicaNodes,boolean applySecurity)
   {
      // A null node collection means no replicas are added.
      if(null == replicaNodes)
      {
         return;
      }

      for(Iterator i = replicaNodes.iterator() ; i.hasNext() ; )
      {
         DeployNode node = (DeployNode) i.next();
         // check if there is a replica already on this node
         if(descriptor.getAllReplicas(master.getName(),node).size() > 0)
         {
            continue;
         }

         DomainEntry entry = createServiceReplica(master,new DeployNode(node,false));

         if(applySecurity && entry != null)
         {
			securityModel.apply(entry,node);
         }
      }			
   }      


   /*
    *  Creates a single replica of the master on the given node.
    */   
   private DomainEntry createServiceReplica(DomainEntry master,DeployNode node)
   {
     // For a service that cannot be replicated, nothing is created and null is returned. Callers
     // that use the result must check for null.
     if (Services.isReplicable(master.getName()) == false)
     {
   	  // service is not replicable
       return null;
     }

     DomainEntry entry = descriptor.createServiceEntry(master.getName(),node);
     if(! entry.isReplica())
     {
       entry.setMaster(false);
     }

     // The replica takes its run and start modes from the master.
     initSlaveServiceEntry(entry,master,node);

     logger.debug("notify creation of domain entry " + entry.getORBName());
     descriptorEventListener.domainEntryInserted(entry);

     // the replica may need a node daemon on its host
     addRequiredNodeDaemon(entry);
     
     return entry;
   }

   /**
    * The initial run mode is worked out from the standalone flag in the defaults, and the other
    * attributes are then taken from the defaults.
    */
   private void initServiceEntry(DomainEntry entry,DeployNode node)
   {
		logger.debug("ENTER: initServiceEntry");
		
		String name = entry.getName();
		
        // check if the run mode is supported as this may change
        // depending on the services in the domains
        String runMode = (domainDefaults.isStandalone()) ?
           "direct_persistent" :
           "indirect_persistent";

       
        // set preliminary execution attributes before
        // applying the defaults
	    if(! Services.supportsRunMode(entry.getName(),runMode))
	    {
	       // this mode is not supported - set everything according to the defaults
		   entry.setRunMode(Services.getDefaultRunMode(name));
	       // The service does not support the chosen run mode, so its own default run mode is used
	       // and the standalone flag is set to match it.
	       setStandalone(entry,"direct_persistent".equals(entry.getRunMode()));
           entry.setStartMode(domainDefaults.installSystemServices() ?
                                    "system_service" : 
                                    "manual");
	    }
	    else
	    {
	       // This branch sets the opposite of runMode: standalone maps to indirect_persistent
	       // here. applyDomainDefaults then calls setStandalone, which moves it to
	       // direct_persistent wherever that mode is supported.
	       entry.setRunMode(domainDefaults.isStandalone() ?
                                "indirect_persistent" :
                                "direct_persistent");

           if("indirect_persistent".equals(entry.getRunMode()))
           {
	          entry.setStartMode((domainDefaults.installSystemServices()) ?
                                    "system_service" :
                                    "manual");   
          }
          else
          {
		     entry.setStartMode("on_demand");
          }
       }

       // set the rest of the properties
       applyDomainDefaults(entry);

       // finally add the endpoints
	   if(securityModel != null)
	   {
		  securityModel.apply(entry,node);
	   }

       // proxy endpoints and address mode policy must 
       // only be allocated based on the data in the
       // node manager
	   DeployNode managedNode;
	   // Proxy endpoints and the address policy come from the node manager's copy of the host, so
	   // this expects getManagedNode to return an entry for the host.
	   managedNode = domainDefaults.getNodeManager().getManagedNode(entry.getHost());
	   EndpointManager.addProxyEndpoints(entry, managedNode);
	   entry.getHost().setAddressModePolicy(managedNode.getAddressModePolicy());
   }
   
   private void initSlaveServiceEntry(DomainEntry entry,DomainEntry master,DeployNode node)
   {
       // use the master settings for the execution attributes
       entry.setRunMode(master.getRunMode());
	   entry.setStartMode(master.getStartMode());
       entry.setManaged(master.isManaged());
       entry.setPerformanceLogging(master.hasPerformanceLogging());
       entry.setProxified(master.isProxified());
	   entry.setFileLinkType(master.isFileLinkType());
       entry.setAuthenticated(master.isAuthenticated());
       entry.setDynamicLogging(master.hasDynamicLogging());
       // the master event filter settings are not copied

	   if(securityModel != null)
       {
          securityModel.apply(entry,node);
       }

	   // The address mode policy comes from the node manager, as it does for masters.
	   DeployNode managedNode = domainDefaults.getNodeManager().getManagedNode(entry.getHost());
	   entry.getHost().setAddressModePolicy(managedNode.getAddressModePolicy());
   }
   
   /**
    * Each setter compares with the entry's current value, and some have side effects such as
    * adding a locator or a node daemon.
    */
   private void applyDomainDefaults(DomainEntry entry)
   {
     logger.debug("ENTER: applyDomainDefaults1");

     setInstrumented(entry,domainDefaults.isInstrumented());
     setStandalone(entry,domainDefaults.isStandalone());
     setDomainStart(entry,domainDefaults.isDomainStart());
     setManaged(entry,domainDefaults.isManaged());
     setPerfLogged(entry,domainDefaults.isPerfLogged());
     setProxified(entry,domainDefaults.isProxified());
     setAuthenticated(entry,domainDefaults.isAuthenticated());
     setDynamicLogged(entry,domainDefaults.isDynamicLogged());
	 setFileLinkType(entry,domainDefaults.isFileLinkType());

     logger.debug("EXIT: applyDomainDefaults");
   }      
   
    	
   public void setNodeAttributes(DeployNode node)
   {
       // Updates the node manager's copy of the node if it has one, and every equal node in the
       // descriptor.
       DeployNode targetNode = domainDefaults.getNodeManager().getManagedNode(node);
	   if(targetNode != null)
	   {
	      targetNode.setAddressModePolicy(node.getAddressModePolicy());
	      targetNode.useCorbalocs(node.useCorbalocs());
	   }

	   for(Iterator i = descriptor.getAllNodes().iterator() ; i.hasNext() ; )
	   {
		  DeployNode n = (DeployNode) i.next();
		  if(n.equals(node))
		  {
			 n.setAddressModePolicy(node.getAddressModePolicy());
			 n.useCorbalocs(node.useCorbalocs());
		  }
	   }
   }
   
   /** Updates the address mode policy for a service on a
    *  specified host iff the PolicyOverride exists or the
    *  specified node differs from the node manager's
    *  notion of the node.  This method allows service 
    *  instances running on managed hosts
    *  to have their address settings configured manually.
    */   
   public void setInstanceSpecificAddressModePolicy(String serviceName,DeployNode node)
   {	
	   logger.debug("set instance specific address mode policy for " +
                    serviceName + " on host: "+node+": " + node.getAddressModePolicy());
  	   if(! descriptor.isServiceDeployed(serviceName, node))
	   {
		   return;
	   }

	   DomainEntry entry = descriptor.getServiceEntry(serviceName,node);
	   PolicyOverride po = entry.getPolicyOverride(ADDRESS_MODE_POLICY_NAME);

	   DeployNode realNode = domainDefaults.getNodeManager().getManagedNode(node);

	   // a differing policy is stored in a policy override
	   if(po != null || (realNode == null || ! node.getAddressModePolicy().equals(realNode.getAddressModePolicy())))
	   {
		  // modify the override
		  entry.removePolicyOverride(ADDRESS_MODE_POLICY_NAME);
		  // Any existing override is removed first, so the entry holds at most one address mode
		  // override.
		  entry.addPolicyOverride(new PolicyOverride(ADDRESS_MODE_POLICY_NAME,node.getAddressModePolicy()));
	   }
   }
   
   /*
    *  Check to see if the node daemon is configured
    *  to use anonymous instances.(for example, 
    *  -ORBname iona_services.node_daemon)
    */
   public boolean anonymousNodeDaemons()
   {
      boolean anonymousInstances = false;
      // Only the first node daemon entry is looked at.
      if(descriptor.isServiceDeployed("node_daemon"))
      {
         DomainEntry nodeDaemon = descriptor.getServiceEntry("node_daemon");
         Collection coll = nodeDaemon.getConfigurationOverrides();
         Iterator iter = coll.iterator();

         while(iter.hasNext())
         {
            ConfigurationOverride override = (ConfigurationOverride)iter.next();
            // Action 1 means the override has been added.
            if(ANONYMOUS_NODE_DAEMON_VAR.equals(override.getId()) && 
               override.getAction() == 1)
            {
               anonymousInstances = true;
               break;
            }
         }
      }
   
      return anonymousInstances;
   }

   // Adds the anonymous node daemon name override to all node daemon
   // instances, or removes it from them.
   public void setAnonymousNodeDaemons(boolean enable)
   {
       for(Iterator i = descriptor.getAllServiceEntries("node_daemon").iterator() ; i.hasNext() ; )
       {
          DomainEntry nodeDaemon = (DomainEntry) i.next();
          if(enable)
          {
             // Does not add a second override to an instance that already has one.
             boolean addAnonymity = true;
 
             for(Iterator j = nodeDaemon.getConfigurationOverrides().iterator() ; j.hasNext() ; )
             {
                ConfigurationOverride override = (ConfigurationOverride) j.next();
                if(ANONYMOUS_NODE_DAEMON_VAR.equals(override.getId()) &&
                   override.getAction() == 1)
                {
                   addAnonymity = false;
                   break;
                }
             }
             if(addAnonymity)
             {
                nodeDaemon.addConfigurationOverride(new ConfigurationOverride(
                                                           ANONYMOUS_NODE_DAEMON_VAR,
                                                           "string",
                                                           1));
             }
          }
          else
          {
             nodeDaemon.removeConfigurationOverride(ANONYMOUS_NODE_DAEMON_VAR);
          }
       }
    }   
   
   
   public void setInstrumented(DomainEntry entry,boolean flag)
   {
      entry.setInstrumented(flag);
   }

   public void setStandalone(DomainEntry entry,boolean standalone)
   {
      String runMode = standalone ?
            "direct_persistent" : 
            "indirect_persistent";

	  // If the run mode is already the target, nothing happens, so no locator or node daemon is
	  // added.
	  if(runMode.equals(entry.getRunMode()))
	  {
		// no change occured
		return;
	  }
	  // A run mode the service does not support is ignored without any message.
	  if(Services.supportsRunMode(entry.getName(),runMode))
	  {
		entry.setRunMode(runMode);
		 
		if(! standalone)
		{
		   // Indirect persistence needs the locator, unless the domain is a link domain.
		   if (! descriptor.isServiceDeployed("locator") && (descriptor.isLinkDomain() == false))
		   {
			   addCluster("locator"); 
		   }
		}

		addRequiredNodeDaemon(entry);
	  }
	     
   }
   
   public void setDomainStart(DomainEntry entry,boolean domainStart)
   {
	  // check that we need to change the start mode
          if(domainStart && 
             ("manual".equals(entry.getStartMode()) ||
              "system_service".equals(entry.getStartMode())))
	     {
		    // do nothing
		    return;
	     }
	     if(! domainStart && "on_demand".equals(entry.getStartMode()))
	     {
		    // do nothing
		    return;
	     }
	     // A direct_persistent entry keeps its start mode when domain start is turned off.
	     if(! domainStart && "direct_persistent".equals(entry.getRunMode()))
	     {
		    // do nothing
		    return;						
	     }

  	 if(domainStart)
	 {
	     entry.setStartMode(domainDefaults.installSystemServices() ?
                                    "system_service" :
                                    "manual");
     }
     else
     {
        entry.setStartMode("on_demand");
     }
   }
   
   public void setManaged(DomainEntry entry,boolean managed)
   {
	   if(managed == entry.isManaged())
	   {
		   return;
	   }

       // Services that cannot be managed always end up unmanaged.
       if(managed && Services.isManageable(entry.getName()))
       {
          entry.setManaged(true);
       }
	   else
	   {
		   entry.setManaged(false);
	   }   
   }
   
   public void setPerfLogged(DomainEntry entry,boolean perfLogged)
   {
	   entry.setPerformanceLogging(perfLogged);
   }

   public void setFileLinkType(DomainEntry entry,boolean flag)
   {
      entry.setFileLinkType(flag);
   }

   public void setProxified(DomainEntry entry,boolean proxified)
   {
      if(proxified == entry.isProxified())
      {
         return;
      }

      // Services that cannot be proxied always end up unproxified.
      if(proxified && Services.isProxifiable(entry.getName()))
      {
         entry.setProxified(true);
      }
      else
      {
           entry.setProxified(false);
      }   
   }

   public void setDynamicLogged(DomainEntry entry,boolean dynamicLogged)
   {
      if(dynamicLogged == entry.hasDynamicLogging())
      {
         return;
      }

      if(dynamicLogged && Services.isDynamicLoggable(entry.getName()))
      {
        entry.setDynamicLogging(true);
      }
	  else
      {
        entry.setDynamicLogging(false);
      }   
   }
   
   private void setAuthenticated(DomainEntry entry,boolean authenticated)
   {
      if(authenticated == entry.isAuthenticated())
      {
         return;
      }

      entry.setAuthenticated(authenticated);
   }
   
   public void setEventLogFilters(DomainEntry entry,String eventLogFilters)
   {
	  logger.debug("OrbixDescriptorValidator - setEventLogFilters:"+eventLogFilters);
      entry.setEventLogFilters(eventLogFilters);
   }

   
   private void removeServiceEntry(DomainEntry entry)
   {
      descriptor.removeDomainEntry(entry);
      logger.debug("notify deletion of domain entry " + entry.getName());
      descriptorEventListener.domainEntryRemoved(entry);
   }


   /**
    * Removing the CFR turns a domain that is not a link domain into a file domain. Components are
    * not moved here.
    */
   private void removeCluster(String type)
   {
	   logger.debug("remove cluster " + type);
	   
	   // set domain type in deployment descriptor object
	   if("cfr".equals(type) && ! descriptor.isLinkDomain())
	   {
		   descriptor.setFileDomain();
	   }
	   
	   // remove service entry elements from the deployment descriptor object
	   Collection allEntries = descriptor.getAllServiceEntries(type);
	   for(Iterator i = allEntries.iterator() ; i.hasNext() ; )
	   {
		   DomainEntry entry = (DomainEntry) i.next();
		   removeServiceEntry(entry);			                        
	   }   
   }


   private void removeNodeDaemonCluster(boolean interactive)
   {	
   		logger.debug("removeNodeDaemonCluster");
    	Collection allNodeDaemonEntries = descriptor.getAllServiceEntries("node_daemon");
    	for(Iterator i = allNodeDaemonEntries.iterator() ; i.hasNext() ; )
    	{
        	DomainEntry nodeDaemon = (DomainEntry) i.next();
        	DeployNode node = nodeDaemon.getHost();

        	// if there are indirect persistent services then they need to be removed
        	if(descriptor.hasIndirectPersistentServices(node))
        	{
            	// The user is asked at most once. After agreeing, the remaining hosts are handled
            	// without asking again.
            	if(interactive && ! getConfirmation("CONFIRM_REMOVE_NODE_DAEMON_CLUSTER"))
            	{
                    logger.debug("removeNodeDaemonCluster cancelled");
            		return;
            	}
            	interactive = false;
            	// The indirect persistent services on the host are removed before its node daemon.
            	removeIndirectPersistentServices(node);
			}

			// remove node daemon
			removeServiceEntry(nodeDaemon);
		}
    }


    private void removeLocatorCluster(boolean interactive)
    {
    	logger.debug("removeLocatorCluster, require confirmation: " + interactive);
									
    	Collection allNodeDaemonEntries = descriptor.getAllServiceEntries("node_daemon");
    	for(Iterator i = allNodeDaemonEntries.iterator() ; i.hasNext() ; )
    	{
        	DomainEntry nodeDaemon = (DomainEntry) i.next();
        	DeployNode node = nodeDaemon.getHost();
        	// Asks before the first node daemon. Without any node daemon there is no prompt and
        	// the locator is removed at once.
        	if(interactive && ! getConfirmation("CONFIRM_REMOVE_LOCATOR_CLUSTER"))
        	{
                logger.debug("removeLocatorCluster cancelled");
        		return;
        	}
        	interactive = false;
        	// Removing the locator also removes every node daemon and every indirect persistent
        	// service.
        	removeIndirectPersistentServices(node);

			// remove node daemon
			removeServiceEntry(nodeDaemon);
		}
	     removeCluster("locator");
    }
    
    private void removeIndirectPersistentServices(DeployNode node)
    {
        // remove indirect persistent services
        Collection allNodeEntries = descriptor.getAllServiceEntries(node);
        for(Iterator j = allNodeEntries.iterator() ; j.hasNext() ; )
        {
           DomainEntry element = (DomainEntry) j.next();
           if("indirect_persistent".equals(element.getRunMode()))
           {
              removeServiceEntry(element);
           }
        }					
    }


    private void removeManagementCluster(boolean interactive)
    {
        // special case - if the web service controller is in the domain and we're
        // removing the management cluster then prompt to remove the web service
        // connector as well
        if(descriptor.isServiceDeployed("webservctr"))
        {
            // Refusing leaves both management and the web service controller in place.
            if(! interactive || getConfirmation("CONFIRM_REMOVE_MANAGEMENT_WSC"))
            {
                interactive = false;
                removeCluster("webservctr");
            }
            else
            {
                return;
            }
        }

        // disable management on all services if confirmed
        Collection allServiceEntries = descriptor.getAllServiceEntries();
        for(Iterator i = allServiceEntries.iterator() ; i.hasNext() ; )
        {
            DomainEntry entry = (DomainEntry) i.next();
            // skip the management service itself and unmanaged services
            if("management".equals(entry.getName()) || ! entry.isManaged())
            {					
                continue;
            }
            // Cancelling after the first entry leaves the entries already changed as they are and
            // keeps the cluster.
            if(!interactive || getConfirmation("CONFIRM_REMOVE_MANAGEMENT"))
            {
				// don't prompt again
				interactive = false;
                entry.setManaged(false);
				/* without naming, dynamic logging must be disabled too */
				if(! descriptor.isServiceDeployed("naming"))
				{
					domainDefaults.setDynamicLogged(false);
					entry.setDynamicLogging(false);
				}
            }
            else
            {
                return;
            }
        }
        // remove the cluster
        removeCluster("management");
    }

    private void removeFirewallProxyService(boolean interactive)
    {
        // disable firewall proxies on all services if confirmed
        Collection allServiceEntries = descriptor.getAllServiceEntries();
        for(Iterator i = allServiceEntries.iterator() ; i.hasNext() ; )
        {
            DomainEntry entry = (DomainEntry) i.next();
            if("fps".equals(entry.getName()) || ! entry.isProxified())
            {					
                continue;
            }
            // Cancelling after the first entry leaves the entries already changed as they are and
            // keeps the fps cluster.
            if(!interactive || getConfirmation("CONFIRM_REMOVE_FPS"))
            {
                // don't prompt again
                interactive = false;
                entry.setProxified(false);
            }
            else
            {
                return;
            }
        }

        // remove the cluster
        removeCluster("fps");
    }


    /**
     * The interactive argument is not used. Authentication is always turned off everywhere.
     */
    private void removeSecurityService(boolean interactive)
    {
        domainDefaults.setAuthenticated(false);
        authenticateAllServices(false);
        // remove the cluster
        removeCluster("security");
    }

    private void removeIFRService(boolean interactive)
    {
        // special case - if the web service controller is in the domain and we're
        // removing the IFR then prompt to remove the web service
        // connector as well
        if(descriptor.isServiceDeployed("webservctr"))
        {
            if(! interactive || getConfirmation("CONFIRM_REMOVE_IFR"))
            {
                int debug = 0;
                interactive = false;
                // remove the cluster
                removeCluster("webservctr");
            }
            else
            {
                return;
            }
        }
        // remove the cluster
        removeCluster("ifr");
    }

    private void removeMessagingCluster(String clusterType)
    {
       removeCluster(clusterType);
   }
      
   private void removeNamingCluster(boolean interactive)
   {
      // if there are services remaining which have dynamic logging enabled
      // then warn the user
   	  // Note that this only applies if there are no management services
	  if(! descriptor.isServiceDeployed("management"))
      {
		 for(Iterator i = descriptor.getAllServiceEntries().iterator() ; i.hasNext() ; )
		 {
			 DomainEntry entry = (DomainEntry) i.next();
			 if(entry.hasDynamicLogging())
			 {
				 // Asks only when at least one entry uses dynamic logging.
				 if(! interactive || getConfirmation("CONFIRM_REMOVE_NAMING"))
				 {
				   interactive = false;
			       entry.setDynamicLogging(false);
				   domainDefaults.setDynamicLogged(false);
				 }
				 else
				 {
					 return;
		  		 }
			 }
	   	  }
   	  }

      // remove the cluster
      removeCluster("naming");
    }

   private void removeReplicas()
   {
      logger.debug("removeReplicas");
	
      String [] keys = Services.getServiceKeys();
      for(int i = 0 ; i < keys.length ; i++)
      {
         // The master is kept. Only its replicas are removed.
         if(Services.isReplicable(keys[i]) && 
            descriptor.isServiceDeployed(keys[i]))
         {
            DomainEntry master = descriptor.getServiceEntry(keys[i]);
            Collection allReplicas = descriptor.getAllReplicas(master.getName());
            for(Iterator j = allReplicas.iterator() ; j.hasNext() ; )
            {
               DomainEntry entry = (DomainEntry) j.next();
               removeServiceEntry(entry);
            }
         }						
      }
   }
   
    private void removeMultipleInstances()
    {
      removeMultipleInstances("node_daemon");
    }

    private void removeMultipleInstances(String cluster)
    {
      logger.debug("removeMultipleInsances for " + cluster);
	
      if(! descriptor.isServiceDeployed(cluster))
      {
         return;
      }
      DomainEntry keeper;
      DeployNode node = domainDefaults.getNodeManager().getDefaultNode();

      // Prefers the instance on the default node, so the remaining node daemon ends up where the
      // services are moved.
      if (descriptor.isServiceDeployed(cluster, node))
      {
        // keep any instance on the new default node
        keeper = descriptor.getServiceEntry(cluster, node);
      }
      else
      {
        // keep one instance 
        keeper = descriptor.getServiceEntry(cluster);
      }

        for(Iterator j = descriptor.getAllServiceEntries(cluster).iterator() ; j.hasNext() ; )
        {
           DomainEntry entry = (DomainEntry) j.next();
           // Compares object identity, on the assumption that getServiceEntry returns the same
           // object as the list.
           if(entry != keeper)
           {
              removeServiceEntry(entry);
           }
         }
   }
   
   private void moveServicesToDefaultNode()
   {
	  DeployNode node = domainDefaults.getNodeManager().getDefaultNode();

      Collection allEntries = descriptor.getAllServiceEntries();
      for(Iterator i = allEntries.iterator() ; i.hasNext() ; )
      {
         DomainEntry element = (DomainEntry) i.next();
		 moveService(element,node);
      }			
   }
   
   private void moveService(DomainEntry executive,DeployNode executiveNode)
   {

      // Entries already on the target node are left alone.
      if(executive.getHost().equals(executiveNode))
      {
         return;
      }

      logger.debug("move service " + executive.getName() + " from " +
                    executive.getHost().getName() + " to " +
                    executiveNode.getName());

      // change in address mode requires that we recreate the
      // domain entry and it's endpoints

      removeServiceEntry(executive);		
      // Recreating the entry runs the full initialisation, so its settings are reset to the domain
      // defaults on the new node.
      createServiceEntry(executive.getName(),executiveNode);
   }

   private void moveComponents()
   {
      // components live on the default node or on the host of the CFR
      DeployNode applicationHost = descriptor.isFileDomain() ?
          new DeployNode(domainDefaults.getNodeManager().getDefaultNode(),false) :
          descriptor.getServiceEntry("cfr").getHost();

      for(Iterator i = descriptor.getAllComponentEntries().iterator() ;
                   i.hasNext() ; )
      {
         DomainEntry app = (DomainEntry) i.next();

         // if we need to move the component then do that
         if(! app.getHost().equals(applicationHost))
         {
            descriptor.removeDomainEntry(app);
            DomainEntry movedEntry = descriptor.createComponentEntry(app.getName(),applicationHost);

            // The security model is applied to the newly created component entry.
            securityModel.apply(movedEntry);
         }			
      }
   }


   private boolean getConfirmation(String message)
   {
	   return CfgMessage.getMessageHandler().getConfirmation(new CfgMessage(message).toString());
   }
   
}
