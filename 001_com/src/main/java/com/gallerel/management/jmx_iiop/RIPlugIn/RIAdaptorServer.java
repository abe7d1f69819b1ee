package com.gallerel.management.jmx_iiop.RIPlugIn;

import com.gallerel.common.management.MBeanWrapper;
import com.gallerel.common.management.relation.RelationServiceException;
import com.gallerel.common.management.relation.RelationServiceHelper;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.art.artimpl.ORBImpl;
import com.gallerel.management.JMXRemote.Agent;
import com.gallerel.management.jmx_iiop.DuplicateRootMBeanException;
import com.gallerel.management.jmx_iiop.IT_DynamicLoading;
import com.gallerel.management.jmx_iiop.IT_IIOPAdaptorServer;
import com.gallerel.management.jmx_iiop.InvalidNotificationException;
import com.gallerel.management.jmx_iiop.MSNotContactableException;
import com.gallerel.management.jmx_iiop.Private.IT_DynamicLoadingPrivate;
import com.gallerel.management.jmx_iiop.Public.ActivationException;
import com.gallerel.management.jmx_iiop.Public.ActivationNotFoundException;
import com.gallerel.management.jmx_iiop.Public.AdaptorNotReadyException;
import com.gallerel.management.jmx_iiop.Public.DeactivationException;
import com.gallerel.management.jmx_iiop.Public.MBeanServerNotAttachedException;
import com.gallerel.management.jmx_iiop.ShutdownHandler;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.Notification;
import javax.management.ObjectInstance;
import javax.management.ObjectName;

import org.omg.CORBA.StringHolder;

/**
 * Implementation of the Reference Implementation Server Adaptor.
 * This class handles the creation and initialisation of a single JMXServerAdaptor.
 *
 */
public class RIAdaptorServer implements IT_IIOPAdaptorServer{

    /** Config key naming the class of the generic adaptor server */
    public static final String ADAPTOR_CLASS  = "plugin:mgmt:adaptor_class";
    /** Config key holding the ObjectName of the generic adaptor server */
    public static final String ADAPTOR_ARGS  = "plugin:mgmt:adaptor_args";

    /**
     * Builds a fresh MBeanServer per instance, optionally starts a generic adaptor named in
     * configuration, then installs itself and that MBeanServer as the process-wide defaults.
     */
    public RIAdaptorServer(ORBImpl orb) throws Exception{
        m_orb = orb;

        // Create a MBean server
        m_mbeanServer = MBeanServerFactory.createMBeanServer();

        // Now look in the configuration to get the details of the generic server
        Configuration config = null;
        // Requires the ORB to provide IT_Configuration; resolving or narrowing failures propagate
        // out of the constructor.
        config = ConfigurationHelper.narrow(
                                         m_orb.resolve_initial_references("IT_Configuration"));

        // Get the config strings
        //========================
        StringHolder serverClass = new StringHolder();
        StringHolder serverOName = new StringHolder();

        // Start the generic server (if specified in Config)
        //==================================================
        Object adaptorServerObj = null;
        // The class must have a public no-argument constructor; a missing class or failed
        // construction throws out of the constructor.
        if (config.get_string(ADAPTOR_CLASS, serverClass)){
            adaptorServerObj = Class.forName(serverClass.value).newInstance();
        }

        // The generic server is registered only when both config keys are present; with a class
        // but no ADAPTOR_ARGS the instance is created and then dropped.
        if (adaptorServerObj != null &&
            config.get_string(ADAPTOR_ARGS, serverOName)) {
            // register generic server with mbeanserver (objname in config)
            // and hence initialise it...
            m_mbeanServer.registerMBean(adaptorServerObj,
                                            new ObjectName(serverOName.value));
                // A Runnable generic server is given its own thread after registration, so it
                // starts with its MBeanServer already attached.
                if (adaptorServerObj instanceof Runnable) {
                    m_genericServerThread = new Thread((Runnable)
                                                       adaptorServerObj);
                m_genericServerThread.start();
            }
        }

        // Actually set the values - this provides access to the MBeanServer
        // to anything wanting to register MBeans.
        // Don't forget to set the dynamic Loading Static variables...
        //=====================================================
        IT_DynamicLoadingPrivate.setDefaultIIOPAdaptorServer(this);
        IT_DynamicLoadingPrivate.setDefaultMBeanServer(getMBeanServer());
        // Both the managed server id and process id are set from the ORB id, before the Process
        // MBean is built from them.
        IT_DynamicLoading.setManagedServerId(m_orb.it_orb_id());
        IT_DynamicLoading.setManagedProcessId(m_orb.it_orb_id());

        // When no relation service is available, m_relServHelper stays null and
        // createParentChildRelation always returns false.
        org.omg.CORBA.Object relServiceRef =
            m_orb.resolve_initial_references("IT_RelationService");

        if (relServiceRef != null) {
            String domain = m_mbeanServer.getDefaultDomain();
            String objName = "javax.management.relation.RelationService";
            //ObjectName = domain:type=RelationService,name=objname
            try {
                // Yields e.g.
                // "DefaultDomain:type=RelationService,name=javax.management.relation.RelationService".
                // If this fails, m_relServObjName stays null and the helper gets null.
                m_relServObjName = new ObjectName(domain+
                               ":type=RelationService"+
                               ",name="+
                               objName);
            } catch (Exception e) {
            }

            m_relServHelper = new RelationServiceHelper(m_mbeanServer, m_relServObjName);
        }

        // We now create the Process MBean
        //================================
        create_process_mbean();
    }

    /**
     * Reads the ids set in the constructor, so it must run after them.
     */
    private void create_process_mbean()
     throws Exception
    {
        com.gallerel.common.management.mbeans.Process processMBean =
            new com.gallerel.common.management.mbeans.Process("DefaultDomain", 
                                               IT_DynamicLoading.getManagedServerId(),
                                               IT_DynamicLoading.getManagedProcessId());

        ObjectName objname = processMBean.getObjectName();

        // If it is registered, we need to remove it before recreating it
        if (m_mbeanServer.isRegistered(objname)) {
            // Unregister failures are ignored so a stale registration does not stop the new
            // Process MBean from being created.
            try {
                m_mbeanServer.unregisterMBean(objname);
            } catch (Exception ex) {}
        }

        MBeanWrapper mbeanWrapper = new MBeanWrapper(m_mbeanServer, processMBean, objname);

        ObjectName[] children = new ObjectName[1];
        children[0] = objname;

        // Links the Process MBean under the server ObjectName; nothing is linked when that name is
        // null or not registered.
        createParentChildRelation(
                        IT_DynamicLoading.getServerObjectName(),
                        children);

        // And we're done
        //===============
        return;
    }


    /**
      * TODO
      * Retrieve the IIOP Adaptor Id
      *
      * @return String Adaptor Id
      */
    public String getAdaptorId(){return m_orb.it_orb_name();}

    /**
      * TODO
      * Retrieve a reference to the Agent.
      *
      * @return Agent
      */
    public Agent getAgentObjRef()
        throws AdaptorNotReadyException {return null;}

    /**
      * TODO
      * Shutdown this adaptor server instance.
      */
    public void destroy()
        throws MBeanServerNotAttachedException,
               AdaptorNotReadyException{return;}

    /**
      * Retrieve the MBean Server instance used by this IIOP adaptor.
      *
      * @return MBeanServer
      */
    public MBeanServer getMBeanServer()
        throws AdaptorNotReadyException{return m_mbeanServer;}

    /**
      * TODO
      * Ensure that the appropriate call is made whenever an MBean is
      * created on the MBeanServer.
      */
    public void enableAutoMBeanActivation()
        throws AdaptorNotReadyException{return;}

    /**
      * TODO
      * Disable auto MBean activation.
      */
    public void disableAutoMBeanActivation()
        throws AdaptorNotReadyException{return;}

    /**
      * TODO
      * Activate specified mbean.
      */
    public void activateMBean(ObjectInstance objInstance)
        throws ActivationException,
               AdaptorNotReadyException {return;}

    /**
      * TODO
      * Deactivate the mbean with the given objName.
      */
    public void deactivateMBean(ObjectName objName)
        throws DeactivationException,
               ActivationNotFoundException,
               AdaptorNotReadyException{return;}

    /**
      * Creates a relation in the MBeanServer's relation service between 
      * a parent mbean and a list of child mbeans, if a relation service
      * is available.
      *
      * @return true if the relation was created
      */    
    public boolean createParentChildRelation(javax.management.ObjectName parent,
                                             javax.management.ObjectName[] children) 
                                                throws RelationServiceException
    {
        // Returns false without error when there is no parent or no relation service.
        if(parent != null && m_relServHelper != null)
        {
            // Don't try to relate 'serverName' unless it's there, or will cause exception
            // when trying to relate it.
            if (!(parent.equals(IT_DynamicLoading.getServerObjectName()) && 
                        !m_mbeanServer.isRegistered(parent))) {
                // Reached unless the parent is the server ObjectName and is not yet registered,
                // since relating an unregistered server name would throw.
                m_relServHelper.createParentChildRelation(parent, children);
                return true;
            }
        }
        return false;
    }


    /**
      * TODO
      * Retrieve the names of the children (if any) of the mbean with 
      * the given objName, in specified relationship, from the 
      * MBeanServer's relation service. 
      * Children may not represent registered MBeans; these can be 
      * activated if necessary via autoActivation facility.
      */
    public ObjectName[] getChildren(ObjectName parent)
        throws RelationServiceException{return null;}

    /**
      * TODO
      * Send a notification to any management system that is currently 
      * receiving JMX Notifications.
      */
    public void sendNotification(Notification notification)
        throws InvalidNotificationException,
               MSNotContactableException,
               AdaptorNotReadyException{return;}

    /**
      * TODO
      * Gives a reference to the ShutdownHandler that is registered for 
      * this plugin and used when the SHUTDOWN stringified IOR or URL 
      * is queried for.
      */
    public ShutdownHandler getShutdownHandler()
        throws AdaptorNotReadyException { return null; }

    /**
      * TODO
      * Register a new object as the shutdownHandler for this plugin. 
      * NULL can be passed in to use the default handler provided by
      * the plugin.
      */
    public ShutdownHandler setShutdownHandler(ShutdownHandler handler)
        throws AdaptorNotReadyException { return null; }


    /**
     * TODO
     * Adds an object to the list of mbeans
     * generically related to the RootMBean.
     *
     * @param    objectName ObjectName of the mbean
     * @param    aType      Specialisation of relationship.
     *       
     * @throws DuplicateRootMBeanException 
     * if an MBean is already known to the rootMBean
     * @throws AdaptorNotReadyException
     * if the adaptor has not been fully initialised or partially
     * shutdown
     */
    public void addToRootMBean(javax.management.ObjectName objectName, String aType) throws DuplicateRootMBeanException, AdaptorNotReadyException {}
    /**
     * TODO
     * Removes a generically related MBean.
     * @param    objectName Name of the child to remove
     *
     * @throws ActivationNotFoundException
     * @throws AdaptorNotReadyException
     * if the adaptor has not been fully initialised or partially
     * shutdown
     */

    public void removeFromRootMBean(javax.management.ObjectName objectName) throws ActivationNotFoundException, AdaptorNotReadyException {}
    
    /**
     * Fields are package-visible and filled by the constructor; m_genericServerThread is set only
     * for Runnable generic servers.
     */
    ORBImpl m_orb = null;
    MBeanServer m_mbeanServer = null;
    Thread m_genericServerThread = null;
    javax.management.ObjectName m_relServObjName = null;
    RelationServiceHelper m_relServHelper = null;
    
}
