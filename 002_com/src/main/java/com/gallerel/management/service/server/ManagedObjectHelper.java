package com.gallerel.management.service.server;

import com.gallerel.common.management.MBeanWrapper;
import com.gallerel.management.common.InitializationException;
import com.gallerel.management.mbeans.Domain;
import com.gallerel.management.mbeans.Server;

import javax.management.MBeanServer;
import javax.management.NotificationListener;
import javax.management.ObjectName;

/**
 * Helper to create MBeans.
 * 
 * Helper to create and register various Management Service-related
 * managed objects, MBeans.
 *
 */
public class ManagedObjectHelper {      

   /**
    * Takes the domain name, agent and mbean server from the application manager once. The agent
    * must already be initialised so its mbean server exists.
    */
   public ManagedObjectHelper(AppManager appManager) throws InitializationException {

      m_appManager   = appManager;  
      m_domainName   = m_appManager.domainName();
      m_agent        = m_appManager.managementAgent();
      m_mbeanServer  = m_agent.mbeanServer();
          
   } // ManagedObjectHelper()
         
   /*
    *******************************************************
    * Native Bean Creation
    *******************************************************
    */
             
     
   /**
    * Create the domain mbean.  
    * 
    * This domain mbean provides a simple anchor for the system
    * and is also registered as the listener for the mbean 
    * server delegate notifications.
    */       
   public boolean createDomainMBean() {
   
      boolean result = true;
                  
      try {
         Domain domain = new Domain(m_domainName, m_agent);       
                           
         // Registration and listener hookup are skipped if the name is already registered, so
         // repeated calls add no second listener.
         if (!m_mbeanServer.isRegistered(domain.getObjectName())) {
            // The wrapper constructor performs the registration; its reference is not kept.
            new MBeanWrapper(m_mbeanServer, domain, domain.getObjectName());
            addDomainNotificationListener(domain);                               
         }
      } catch (Exception ex) {
         ex.printStackTrace();
         result = false;
         // Failures are printed and reported, and the result is false rather than an exception.
         m_appManager.reportMessage(ManagementEvents.EXCEPTION_RAISED, new Object[] {"Error on creating the domain mbean", ex.getMessage()});   
      }
      
      return result;
   } // createDomainMBean()
   
   /**
    * Create the Server and Process MBeans.
    * 
    * Create the MBeans representing the Management Server itself
    * and the parent-child relation between them.
    * 
    */
   public boolean createManagementMBeans() {
      boolean result = true;
      try {

         // Server
         Server server = new Server(m_domainName, "Management Server", m_agent);       
         ObjectName serverObjName = server.getObjectName();   
         
         // Server and Process are each registered only if absent. The parent-child relation is
         // still created on every call.
         if (!m_mbeanServer.isRegistered(serverObjName)) {                       
            new MBeanWrapper(m_mbeanServer, server, serverObjName);
         } 
                  
         // Process
         com.gallerel.common.management.mbeans.Process process = new com.gallerel.common.management.mbeans.Process(m_domainName, "Management Server", "Management Server Process" );
         ObjectName processObjName = process.getObjectName();   
         
         if (!m_mbeanServer.isRegistered(processObjName)) {            
            new MBeanWrapper(m_mbeanServer, process, processObjName);
         }
     
         // Relationship between Server and Process        
         m_agent.createParentChildRelation(serverObjName,processObjName);                    
         
      } catch (Exception ex) {
         ex.printStackTrace();
         m_appManager.reportMessage(ManagementEvents.EXCEPTION_RAISED, new Object[] {"Error on creating Management mbeans", ex.getMessage()});   
         result = false;
      }

         return result;
   } // createManagementMBeans()  
        
        
    public String getDomainName() {
        return m_domainName;
    }     
    
// PRIVATE

    private AppManager m_appManager      = null; 
    private MBeanServer m_mbeanServer    = null;   
    private String m_domainName          = null;
    private ManagementAgent m_agent      = null;
    private final static String filesep = System.getProperty("file.separator");
    
    /**
     * Adds the domain mbean as listener for the notifications
     * of the mbean server delegate.
     * 
     * @param domainObj The domain mbean.
     */
    private void addDomainNotificationListener(NotificationListener domainObj) {
        
        // Listens to the standard JMX delegate, which sends registration and unregistration
        // notifications for every mbean. A failure here is reported, but createDomainMBean still
        // returns true.
        try {
          m_mbeanServer.addNotificationListener(
             new ObjectName("JMImplementation:type=MBeanServerDelegate"), 
             domainObj, null, null);
        } catch (Exception ex) {
           m_appManager.reportMessage(ManagementEvents.EXCEPTION_RAISED, new Object[] {"Error on creating a DomainNotificationListener", ex.getMessage()});                    
        }
        
    }

} // ManagedObjectHelper
