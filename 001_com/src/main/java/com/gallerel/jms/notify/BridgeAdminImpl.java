package com.gallerel.jms.notify;

import com.gallerel.common.management.MBeanWrappable;
import com.gallerel.common.management.MBeanWrapper;
import com.gallerel.jms.management.MBeanWrapperInfoHelper;
import com.gallerel.jms.orb.LoggingHelper;
import com.gallerel.jms.orb.ORBFacade;
import com.gallerel.jms.server.MessageBrokerImpl;
import com.gallerel.messaging.IT_MessagingBridge.Endpoint;
import com.gallerel.messaging.IT_MessagingBridge.EndpointAdmin;
import com.gallerel.messaging.IT_MessagingBridge.EndpointAdminHelper;
import com.gallerel.messaging.IT_MessagingBridge.SinkEndpoint;
import com.gallerel.messaging.IT_MessagingBridge.SinkEndpointHelper;
import com.gallerel.messaging.IT_MessagingBridge.SourceEndpoint;
import com.gallerel.messaging.IT_MessagingBridge.SourceEndpointHelper;
import com.gallerel.messaging.IT_MessagingBridgeAdmin.Bridge;
import com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeAdmin;
import com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeAdminPOA;
import com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeAlreadyExists;
import com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeNameAlreadyExists;
import com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeNotFound;
import com.gallerel.messaging.IT_MessagingBridgeAdmin.CannotCreateBridge;
import com.gallerel.messaging.IT_MessagingBridgeAdmin.EndpointInfo;
import com.gallerel.messaging.IT_MessagingBridgeAdmin.InvalidEndpoint;

import java.util.Iterator;
import java.util.LinkedList;

import javax.jms.JMSException;
import javax.management.ObjectName;

import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.StringHolder;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAPackage.ObjectAlreadyActive;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.ServantAlreadyActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;

/**
 * The BridgeAdminImpl implementation class.
 * 
 */
public class BridgeAdminImpl
    extends BridgeAdminPOA
    implements BridgeAdminImplMBean, MBeanWrappable
{
    public BridgeAdminImpl(MessageBrokerImpl broker, ORBFacade orbFacade)
    {
        m_broker = broker;
        m_orbFacade = orbFacade;
        m_bridges = new LinkedList();
        m_nextID = 1;
    }

    /*********************************************************************
     * BridgeAdmin IDL methods
     *********************************************************************/

    public Bridge create_bridge(String name, EndpointInfo source, EndpointInfo sink)
        throws InvalidEndpoint, BridgeAlreadyExists, BridgeNameAlreadyExists, CannotCreateBridge
    {
        BridgeImpl impl;

        // Registration and validation happen under the list lock; activation on the POA happens
        // after the lock is released.
        impl = createBridge(name, source, sink);
        return impl.activate(poa());
    }

    public Bridge find_bridge(EndpointInfo source, EndpointInfo sink, StringHolder name)
        throws BridgeNotFound
    {
        Iterator          i;
        BridgeImpl        b;

        // Holds the list lock so creation or removal cannot change the list during the scan; the
        // first bridge matching both endpoints is returned.
        synchronized (m_bridges) {
            i = m_bridges.iterator();
            while (i.hasNext()) {
                b = (BridgeImpl) i.next();
                if (b.equivalent(source, sink)) 
                {
                    return b._this();
                }
            }
        }
        throw new com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeNotFound();
    }
    
    public Bridge get_bridge(String name) throws BridgeNotFound
    {
        BridgeImpl b = findBridge(name);

        return b._this();
    }

    /**
     * Returns a list of the names of the bridges created on this
     *         broker
     *
     * 
     * @return a list of the names of the bridges created on this
     *         broker
     **/
    public String[] get_all_bridges()
    {
        // The array is sized and filled under the same lock, so its length always matches the
        // number of names written.
        synchronized (m_bridges) {
            String result[] = new String[m_bridges.size()];
            int i = 0;
            Iterator iterator = m_bridges.iterator();
            while (iterator.hasNext()) 
            {
                BridgeImpl b = (BridgeImpl) iterator.next();
                result[i++] = b.name();
            }
            return result;
        }
    }

    /**
     * Returns a reference to a bridge by name
     *
     * 
     * @return a reference to a bridge by name
     **/
    public synchronized BridgeImpl findBridge(String name) throws BridgeNotFound
    {
        BridgeImpl b = null;

        synchronized (m_bridges) {
            Iterator   i = m_bridges.iterator();
            while (i.hasNext()) {
                b = (BridgeImpl)i.next();
                if (b.name().equals(name)) {
                    return b;
                }
            }
        }
        throw new BridgeNotFound();
    }

    /**
     * Returns an array of object names of active bridges
     *
     * 
     * @return an array of object names of active bridges
     **/
    public ObjectName[] getBridges()
    {
        ObjectName[] result;
        synchronized (this)
        {
            try
            {
                result = new ObjectName[m_bridges.size()];
                // Fills the array from the end, so object names come out in reverse order of
                // bridge creation.
                int i = result.length;
                Iterator iterator = m_bridges.iterator();
                while (iterator.hasNext() && i > 0)
                {
                    BridgeImpl bridge = (BridgeImpl)iterator.next();
                    String bridgename = getBridgeObjectName(bridge.name());
                    result[--i] = new ObjectName(bridgename);
                }
            }
            catch (Exception e)
            {
                m_orbFacade.log_message(LoggingHelper.ACTIVE_QUEUE_LIST_FAILED_ID, LoggingHelper.ERROR, LoggingHelper.ACTIVE_QUEUE_LIST_FAILED_MSG, LoggingHelper.stack_trace(e));
                result = new ObjectName[0];
            }
        }
        return result;
    }

    /**
     * Creates a bridge between the indicated source and sink
     *
     * @param bridgeName The bridge name
     * @param sourceAdmin The admin reference for the source
     * @param sourceName The source name, as type:name
     * @param sinkAdmin The admin reference for the sink
     * @param sinkName The sink name, as type:name
     * @return an object name for the bridge
     **/
    public ObjectName createBridge(String bridgeName, String sourceAdmin,
                                   String sourceName,
                                   String sinkAdmin, String sinkName)
        throws JMSException
    {
        EndpointInfo sourceInfo;
        EndpointInfo sinkInfo;

        EndpointAdmin sourceAdministrator;
        EndpointAdmin sinkAdministrator;

        int separator;

        // Each admin string is a key for resolve_initial_references; an unknown key or a failed
        // narrow both become the same JMSException.
        try
        {
            sourceAdministrator = EndpointAdminHelper.narrow(m_orbFacade.orb().resolve_initial_references(sourceAdmin));
            sinkAdministrator = EndpointAdminHelper.narrow(m_orbFacade.orb().resolve_initial_references(sinkAdmin));
        }
        catch (InvalidName e)
        {
            throw new JMSException("Invalid admin reference");
        }
        catch (Exception e)
        {
            throw new JMSException("Invalid admin reference");
        }
        try
        {
            // Names are split at the first colon, so "queue:a:b" gives type "queue" and endpoint
            // name "a:b".
            separator = sourceName.indexOf(':');
            if (separator == -1)
            {
                throw new JMSException("Invalid source name");
            }
            short type = string2Type(sourceName.substring(0, separator), "source");
            sourceInfo = new EndpointInfo(sourceAdministrator, type, sourceName.substring(separator + 1));
        }
        catch (JMSException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new JMSException("Invalid source name");
        }
        try
        {
            separator = sinkName.indexOf(':');
            if (separator == -1)
            {
                throw new JMSException("Invalid sink name");
            }
            short type = string2Type(sinkName.substring(0, separator), "sink");
            sinkInfo = new EndpointInfo(sinkAdministrator, type, sinkName.substring(separator + 1));
        }
        catch (JMSException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new JMSException("Invalid sink name");
        }

        // All the parameters have been validated.  Try to create the bridge.
        try
        {
            // Any IDL failure while creating or activating is wrapped as a JMSException with the
            // original exception's text.
            BridgeImpl impl = createBridge(bridgeName, sourceInfo, sinkInfo);

            impl.activate(poa());
            return new ObjectName(getBridgeObjectName(bridgeName));
        }
        catch (Exception e)
        {
            throw new JMSException("Failed to create bridge: " + e);
        }
        
    }

    /**
     * Converts a string to an endpoint type
     *
     * @param typeString string containing the encoded type
     * @param endpointType endpoint kind for error messages
     * @return the endpoint type
     * @exception JMSException if the type string is invalid.
     **/
    short string2Type(String typeString, String endpointType) throws JMSException
    {
        // Matching ignores case; topic maps to 1, queue to 2, channel to 3. These codes differ
        // from the destination cache codes used in the naming contexts.
        if (typeString.compareToIgnoreCase("topic") == 0)
        {
            return 1;
        }
        else if (typeString.compareToIgnoreCase("queue") == 0)
        {
            return 2;
        }
        else if (typeString.compareToIgnoreCase("channel") == 0)
        {
            return 3;
        }
        else
        {
            throw new JMSException("Invalid " + endpointType + " type");
        }
    }
    
    /**
     * Removes an existing bridge.
     *
     * @param name The bridge name
     **/
    public void removeBridge(String name) throws JMSException
    {
        try
        {
            BridgeImpl bridge = findBridge(name);

            bridge.destroy();
        }
        catch (BridgeNotFound e)
        {
            throw new JMSException("Bridge not found");
        }
    }


    /*********************************************************************
     * Management
     *********************************************************************/

    private static final String MBEAN_NAME_ROOT            = "JMS:type=";
    private static final String ADMIN_MBEAN_NAME_COMPONENT = ",name=";
    private static final String ADMIN_MBEAN_NAME_TYPE      = "BridgeAdmin";

    private static final String BRIDGE_MBEAN_NAME_COMPONENT = ",name=";
    private static final String BRIDGE_MBEAN_NAME_TYPE      = "Bridge";
    private static final String BRIDGE_MBEAN_ADMIN_COMPONENT = ",admin=";

    /**
     * Returns the admin object name for this broker.
     *
     * 
     * @return the admin object name for this broker
     **/
    private String getAdminObjectName()
    {
        return MBEAN_NAME_ROOT + ADMIN_MBEAN_NAME_TYPE + ADMIN_MBEAN_NAME_COMPONENT + m_broker.getName();
    }

    /**
     * Returns an object name for a bridge
     *
     * @param name The name of the bridge
     * 
     * @return an object name for a bridge
     **/
    private String getBridgeObjectName(String name)
    {
        return MBEAN_NAME_ROOT + BRIDGE_MBEAN_NAME_TYPE + BRIDGE_MBEAN_ADMIN_COMPONENT + m_broker.getName() + BRIDGE_MBEAN_NAME_COMPONENT + name;
    }

    /**
     * Initializes the MBean.
     *
     * @param wrapper The wrapper containing the ModelMBean
     **/
    public void initializeMBean(MBeanWrapper wrapper)
    {
        MBeanWrapperInfoHelper.configure(wrapper, true);
    }

    /**
     * Refreshes the MBean.
     *
     * @param wrapper The wrapper containing the ModelMBean
     **/
    public void refreshMBean(MBeanWrapper wrapper)
    {
    }

    /*********************************************************************
     * General
     *********************************************************************/

    /**
     * Creates a bridge between two endpoints.  The endpoints must not already be bridged.
     *
     * @param name The bridge name
     * @param source The source endpoint
     * @param sink The sink endpoint
     **/
    public BridgeImpl createBridge(String                 name,
                                   EndpointInfo           source,
                                   EndpointInfo           sink)
        throws InvalidEndpoint, BridgeAlreadyExists, BridgeNameAlreadyExists, CannotCreateBridge
    {
        BridgeImpl   bridge;
        Iterator     i;
        BridgeImpl   b;
        SourceEndpoint  sourceInterface;
        SinkEndpoint    sinkInterface;

        // The duplicate checks, creation of both endpoints and the list insert all run under one
        // lock, so two concurrent calls cannot both pass the checks with the same name.
        synchronized (m_bridges) {
            i = m_bridges.iterator();
            while (i.hasNext()) {
                b = (BridgeImpl) i.next();
                if (b.name().equals(name))
                {
                    throw new BridgeNameAlreadyExists();
                }
                if (b.equivalent(source, sink)) {
                    throw new BridgeAlreadyExists(b.name());
                }
            }
            try
            {
                // The source endpoint is created before the sink; if the sink then fails, the
                // source endpoint already exists and is not removed here.
                sourceInterface = source.admin.create_source_endpoint(name, source.type, source.name);
            }
            catch (com.gallerel.messaging.IT_MessagingBridge.BridgeNameAlreadyExists e)
            {
                throw new BridgeNameAlreadyExists();
            }
            catch (com.gallerel.messaging.IT_MessagingBridge.InvalidEndpoint e)
            {
                throw new InvalidEndpoint(source, e.code);
            }
            try
            {
                sinkInterface = sink.admin.create_sink_endpoint(name, sink.type, sink.name);
            }
            catch (com.gallerel.messaging.IT_MessagingBridge.BridgeNameAlreadyExists e)
            {
                throw new BridgeNameAlreadyExists();
            }
            catch (com.gallerel.messaging.IT_MessagingBridge.InvalidEndpoint e)
            {
                throw new InvalidEndpoint(sink, e.code);
            }
            bridge = new BridgeImpl(sourceInterface, sinkInterface, source, sink, name, this);
            // The bridge is connected before it goes into the list, so a failed connect leaves it
            // unlisted.
            bridge.connect();
            m_bridges.add(bridge);
            // MBeans are registered only when registration of the admin MBean succeeded during
            // activate.
            if (m_instrumentation)
            {
                String objectName = getBridgeObjectName(name);
                m_broker.registerMBean(bridge, objectName);
            }
        }
        return bridge;
    }

    public void removeBridge(BridgeImpl bridge)
    {
        // Only the list update is locked; MBean unregistration and POA deactivation run outside
        // the lock.
        synchronized (m_bridges)
        {
            m_bridges.remove(bridge);
        }
        if (m_instrumentation)
        {
            String objectName = getBridgeObjectName(bridge.name());
            m_broker.unregisterMBean(objectName);
        }
        bridge.deactivate(poa());
    }

    /**
     * Removes a named bridge
     *
     * @param name The bridge name
     **/
    public void deleteBridge(String name) throws BridgeNotFound
    {
        removeBridge(findBridge(name));
    }

    /**
     * Recovers a bridge from existing endpoints and activates it
     **/
    public void recoverBridge(String name,
                              EndpointInfo           source,
                              EndpointInfo           sink,
                              Endpoint               sourceEndpoint,
                              Endpoint               sinkEndpoint)
        throws BridgeNameAlreadyExists, BridgeAlreadyExists, CannotCreateBridge
    {
        BridgeImpl     bridge;
        Iterator       i;
        BridgeImpl     b;
        SourceEndpoint sourceInterface;
        SinkEndpoint   sinkInterface;

        // Narrowing happens before the lock is taken. Unlike createBridge, a recovered bridge is
        // neither connected nor registered as an MBean.
        sourceInterface = SourceEndpointHelper.narrow(sourceEndpoint);
        sinkInterface = SinkEndpointHelper.narrow(sinkEndpoint);
        synchronized (m_bridges) {
            i = m_bridges.iterator();
            while (i.hasNext()) {
                b = (BridgeImpl) i.next();
                if (b.name().equals(name))
                {
                    throw new BridgeNameAlreadyExists();
                }
                if (b.equivalent(source, sink)) {
                    throw new BridgeAlreadyExists(b.name());
                }
            }
            bridge = new BridgeImpl(sourceInterface, sinkInterface, source, sink, name, this);
            m_bridges.add(bridge);
        }
        bridge.activate(poa());
    }
    
    /**
     * Activates the admin interface with a persistent object id
     *
     * 
     * @return the admin object reference
     * @exception JMSException if the bridge admin cannot be activated
     **/
    public BridgeAdmin activate() throws JMSException
    {
        try
        {
            // Activation uses a fixed object id, so the admin keeps the same object key across
            // broker restarts.
            poa().activate_object_with_id(ORBFacade.BRIDGE_VAR.m_oid, this);
        }
        catch (ObjectAlreadyActive e)
        {
            // Each activation failure is logged and rethrown as a JMSException, which ends
            // activate here.
            handle_activation_error("MessageBroker object already active: ", e);
        }
        catch (ServantAlreadyActive e)
        {
            handle_activation_error("MessageBroker servant already active: ", e);
        }
        catch (WrongPolicy e)
        {
            handle_activation_error("Wrong POA policy for Broker: ", e);
        }
        try
        {
            org.omg.CORBA.Object ref = poa().servant_to_reference(this);
            // Failing to publish the reference under the well-known key is only logged; activation
            // still returns a reference.
            m_orbFacade.key_forward_object(ORBFacade.BRIDGE_VAR, ref);
        }
        catch (Exception e)
        {
            m_orbFacade.log_message(LoggingHelper.REFERENCE_CREATION_FAILED_ID, LoggingHelper.ERROR, LoggingHelper.REFERENCE_CREATION_FAILED_MSG, LoggingHelper.stack_trace(e));
        }
        if (m_broker.isInstrumentationEnabled())
        { 
            try
            {
                String objectName = getAdminObjectName();
                javax.management.ObjectName mbeanName = m_broker.registerMBean(this, objectName);
                if (m_orbFacade.mgmt_svc_enabled())
                {
                    m_orbFacade.iiop_adaptor_server().addToRootMBean(mbeanName, MBEAN_ATTRIBUTE_NAME);
                }
                // Set only after registration fully succeeds; bridge MBean registration and
                // unregistration depend on this flag.
                m_instrumentation = true;
            }
            catch (Exception e)
            {
                m_orbFacade.log_message(LoggingHelper.MBEAN_REGISTRATION_FAILED_ID, LoggingHelper.ERROR, LoggingHelper.MBEAN_REGISTRATION_FAILED_MSG, LoggingHelper.stack_trace(e));
            }
        }
        return _this();
    }

    /**
     * Deactivates the bridge admin
     * 
     **/
    public void deactivate()
    {
        try 
        {
            // Deactivating an object that is already inactive, or a wrong policy, is silently
            // ignored.
            poa().deactivate_object(ORBFacade.BRIDGE_VAR.m_oid);
        } 
        catch (ObjectNotActive e) 
        {
        } 
        catch (WrongPolicy e) {}
    }

    /**
     * Handle an activation error.  The exception is thrown.
     *
     * @param message Log message describing the problem.
     * @param e The root cause for the activation error.
     * @exception JMSException The local error exception
     **/
    public void handle_activation_error(String message, java.lang.Exception e) throws JMSException
    {
        // The log names the message broker object id, not the bridge admin id, even though this
        // class activates under the bridge id.
        m_orbFacade.log_message(LoggingHelper.OBJECT_ACTIVATION_FAILED_ID, LoggingHelper.ERROR, LoggingHelper.OBJECT_ACTIVATION_FAILED_MSG, new String(ORBFacade.MESSAGE_BROKER_VAR.m_oid), LoggingHelper.stack_trace(e));

        JMSException     result;

        result = new JMSException(message + e);
        result.setLinkedException(e);
        throw result;
    }

    /**
     * Return a string representation of the bridge admin.  The string is not guaranteed to be unique.
     * 
     **/
    public String toString()
    {
        return "Bridge Factory";
    }

    /**
     * Returns the ORB.
     *
     * 
     * @return the ORB
     **/
    public final ORB orb()      
    { 
        return m_orbFacade.orb(); 
    }

    /**
     * Returns the POA.
     *
     * 
     * @return the POA
     **/
    public final POA poa()      
    { 
        return m_orbFacade.poa(); 
    }

    /*********************************************************************
     * Private members
     *********************************************************************/

    /** The broker */
    private final MessageBrokerImpl  m_broker;

    /** The ORB facade */
    private final ORBFacade          m_orbFacade;
    
    /** Flag indicating whether instrumentation has been started */
    private boolean                  m_instrumentation = false;

    /** List of registered bridges */
    private LinkedList               m_bridges;

    /** The next bridge id */
    private int                      m_nextID;
}
