package com.gallerel.management.service.server;

import com.gallerel.common.management.relation.RelationServiceHelper;
import com.gallerel.management.JMXRemote.Agent;
import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.JMXRemote.RemoteNotification;

import java.util.Vector;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;

/**
 * Helper class for the Management Server.
 * 
 * Thin wrapper around a specific mbean server instance and its
 * relation service, giving access to the management server interfaces.
 * 
 */
public class ManagementAgent {
        
    /**
     * Simple constructor.
     * 
     * Just save passed in params.
     * Does not init anything.
     */
    public ManagementAgent(AppManager appManager) {
                
        m_appManager = appManager;
        
    } // constructor
    
    /**
     * Init the Management Agent object.
     * 
     * Creates the mbeanServer which contains the Relation Service MBean.
     *    
     * @return true if the relation service was created.
     */
    public boolean init()
    {
        boolean result = false;
        // A new mbean server is created on every call; cleanUp releases only the one last
        // assigned.
        m_mbeanServer = MBeanServerFactory.createMBeanServer();
        String domain = m_mbeanServer.getDefaultDomain();
        String relServClassName = "javax.management.relation.RelationService";
        try {
            // If the name fails to build it stays null, and createRelationService then fails and
            // reports.
            m_relServObjName = new ObjectName(domain + ":type=RelationService,name=" + relServClassName);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The helper is only built when the relation service registered. Otherwise it stays null,
        // and the relation and child methods throw inside their catch blocks and report.
        result = createRelationService(relServClassName);
        if(result)
        {
            m_relServHelper = new RelationServiceHelper(m_mbeanServer, m_relServObjName);
        }
        return result;
    }
    
    /**
     * Create the cascading relationship through the relation service.
     * @param parentObjName	The parent object that is to be the parent of this agent in a tree.
     * @param childObjName	The object that is to be added to the existing tree.
     */
    public void createParentChildRelation(ObjectName parentObjName, ObjectName childObjName)
    {
        ObjectName[] childObjNames = new ObjectName[1];
        childObjNames[0] = childObjName;
        try
        {
            m_relServHelper.createParentChildRelation(parentObjName, childObjNames);
        } catch (Exception ex)
        {
            ex.printStackTrace();
            m_appManager.reportMessage(ManagementEvents.EXCEPTION_RAISED, 
                    new Object[] {"Error on creating relationship between " + parentObjName + "and " + childObjName, ex.getMessage()});   
        }
    }
    
     /**
     * Return a list of the children that the cascaded context has.
     * @param parent	The parent mbean for which to return the children.
     * @param type		The type of children to return eg. Process, Thread, MessagingDispatcher etc.
     * @return Vector	A list of ObjectNames to the children.
     */
    public Vector getChildren(ObjectName parent, String type)
    {
        String TYPE = "type";
        Vector result = new Vector();
        
        try
        {
            ObjectName[] allChildren = m_relServHelper.getChildren(parent);
          
            for(int i = 0; i < allChildren.length; i++)
            {
                // A child with no "type" key property throws here; the catch then reports it and
                // returns only the matches found so far.
                if(allChildren[i].getKeyProperty(TYPE).equals(type))
                {
                    result.add(allChildren[i]);
                }
            }
        } catch (Exception ex)
        {
            ex.printStackTrace();
            m_appManager.reportMessage(ManagementEvents.EXCEPTION_RAISED, new Object[] {
                "Error on getting Children of type " + type + " for parent "+parent, ex.getMessage()});
        }
        
        return result;
        
    }
        
    /**
     * Notify the Management Service that an Agent has an Event notification
     * 
     * 
     * @param event The event that just occured in the agent
     */
    public void notifyMS(RemoteNotification event)
    {
        // Sends the event through the same listener path as remote agents, including
        // consolidation.
        m_appManager.serverInterfaces().listenerImpl().push_notification(event);
    }
    
    /**
     * Clean up the Management Agent object.
     * 
     * Releases the mbeanServer which contains the Relation Service MBean.
     */
    public void cleanUp()
    {
        // prepare cleans up twice; the server is released once.
        if (m_mbeanServer != null)
        {
            MBeanServerFactory.releaseMBeanServer(m_mbeanServer);
            m_mbeanServer = null;
        }
    }
    
    /**
     * @return m_mbeanServer
     */
    public MBeanServer mbeanServer()
    {
        return m_mbeanServer;
    }
    /**
     * @return m_relServObjName
     */
    public ObjectName relationService()
    {
        return m_relServObjName;
    }
    
    /**
     * Removes the Relation Service from the Management Agent.
     */
    private void removeRelationService()
    {
        try
        {
            m_mbeanServer.unregisterMBean(m_relServObjName);
        } catch (Exception ex)
        {
            m_appManager.reportMessage(ManagementEvents.EXCEPTION_RAISED, new Object[] {"Error on unregistration relation service mbean", ex.getMessage()});   
        }
    }
    
    /**
     * Create the Relation Service and register it with the mbean server.
     * 
     * @param theRelServClassName String
     */
    private boolean createRelationService(String theRelServClassName)
    {
        boolean result = true;
        try
        {
            Object[] params = new Object[1];
            // Passes true to the RelationService constructor, whose boolean argument turns on
            // immediate purge of invalid relations.
            params[0] = new Boolean(true);
            String[] signature = new String[1];
            signature[0] = "boolean";
            m_mbeanServer.createMBean(theRelServClassName, m_relServObjName, params, signature);
        } catch (Exception ex)
        {
            ex.printStackTrace();
            m_appManager.reportMessage(ManagementEvents.EXCEPTION_RAISED, new Object[] {"Error on registration relation service mbean", ex.getMessage()});   
            result = false;
        }
        return result;
    }

    /**
     * Utility to find and shutdown a particular agent by name
     */
    public void shutdownAgent(ObjectName objname) {

       boolean hard = false;
       if (m_appManager != null) {

            
          // The agent id is the "name" key property of the object name.
          String agentId = objname.getKeyProperty("name");
          
          try {
             if (m_appManager.agentContainer().agentExists(agentId)) {
                   
                Agent agent = m_appManager.agentContainer().get(agentId);                
                // Only shuts down agents that respond; the agent is asked for a soft shutdown
                // (hard = false).
                if (ManagementUtil.isAgentAlive(m_appManager.timedAgent(agent))) {                   
                   agent.shutdown(hard);
                }
             }
          } catch (ManagementException ex) {
             m_appManager.reportMessage(ManagementEvents.EXCEPTION_RAISED, 
                                        new Object[] {"Error on shutting down agent:" + agentId, ex.getMessage()});   
          }          
       }
    } // shutdownAgent()


    public void shutdownMS() {

       // set to true since we're asking the service to shutdown
       boolean hard = true;
       
       if (m_appManager != null) {
          try {
             m_appManager.shutdown(hard);
          } catch (Exception ex) {
             ex.printStackTrace();
          }
       }
    }
// PRIVATE

    private static final String NAME    = "name";

    private AppManager m_appManager            = null;
    private MBeanServer m_mbeanServer           = null;    
    private ObjectName m_relServObjName         = null;
    private RelationServiceHelper m_relServHelper	= null;

    
} // ManagementAgent
