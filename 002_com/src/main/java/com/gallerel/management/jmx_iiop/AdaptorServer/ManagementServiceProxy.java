package com.gallerel.management.jmx_iiop.AdaptorServer;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_WorkQueue.AutomaticWorkQueue;
import com.gallerel.corba.IT_WorkQueue.AutomaticWorkQueueHelper;
import com.gallerel.management.IT_ManagementRegistration.Registration;
import com.gallerel.management.IT_ManagementRegistration.RegistrationHelper;
import com.gallerel.management.JMXRemote.Agent;
import com.gallerel.management.JMXRemote.Listener;
import com.gallerel.management.JMXRemote.RemoteNotification;
import com.gallerel.management.jmx_iiop.LoggingEventIds;
import com.gallerel.management.jmx_iiop.MSNotContactableException;
import com.gallerel.management.jmx_iiop.Util.Logging;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.TRANSIENT;

/**
 * A local CORBA object that tracks this agent's registration with the Management Service (MS)
 * through state objects. Each state decides whether register, shutdown and notify are allowed.
 */
public class ManagementServiceProxy extends LocalObject
{
    //
    // The state of the proxy
    //
    private ManagementServiceProxyState m_state;
    
    //
    // Flag that indicates if this IIOP adaptor is shutting down.
    //
    private boolean m_is_shutting_down;
    
    //
    // The retry delay in millis
    //
    private int m_retry_delay;
    
    //
    // The default retry delay
    //
    static final int DEFAULT_RETRY_DELAY = 5000;
    
    //
    // The configuration key used to set the retry delay
    //
    static final String RETRY_DELAY_CONFIG_KEY = "plugins:it_mgmt:ms_registration_retry_delay";

    
    // Service related variables
    private ORB m_mgmt_ORB = null;
    private Agent m_agent = null;
    private String m_agent_id = null;
    private IIOPAdaptorServer m_adaptorServer = null;

    // Sequence number for notifications
    private volatile int m_event_seq_number = 0;
    
    public ManagementServiceProxy( IIOPAdaptorServer i_adaptorServer ) 
    {
        m_adaptorServer = i_adaptorServer;
        m_mgmt_ORB = m_adaptorServer.mgmt_ORB();
            
        m_agent = m_adaptorServer.getAgentObjRef();
        m_agent_id =  m_adaptorServer.getAdaptorId();
        m_is_shutting_down = false;

        // Each state's instance() returns a new object, so checks must use instanceof, not
        // identity.
        m_state = ManagementServiceProxyInitialState.instance();

        // Reads the configuration through the ORB, so it must run after m_mgmt_ORB is set.
        setRetryInterval();
    }

    public void finalize()
    {
        m_mgmt_ORB = null;
        m_agent = null;
        m_agent_id = null;
    }
    
    //
    // Answer whether this proxy has registered this IIOP adaptor agent
    // with the Management Service
    //
    public boolean agent_is_registered() 
    { 
        return m_state instanceof ManagementServiceProxyRegisteredState; 
    }
    
    //
    // Answer whether this proxy has un-registered this IIOP adaptor agent
    // with the Management Service
    //
    public boolean agent_is_unregistered() 
    { 
        return m_state instanceof ManagementServiceProxyUnregisteredState; 
    }
    
    //
    // Answer whether this proxy is shutting down
    //
    public boolean is_shutting_down() 
    { 
        return m_is_shutting_down; 
    }
    
    public void shutDown()
    {
        // Set before the state call, so work in progress can see the shutdown while unregistering.
        m_is_shutting_down = true;
        try
        {
            m_state.shutDown( this );
        }
        catch( ManagementServiceProxyState.InvalidStateTransition t )
        {
            //
            // It's ok to ignore this exception because this means that
            // the system is already in the unregistered state.
            //
        }
    }
    
    //
    // Registers with the Management Service, depending on the current state
    //
    public void register()
    {
        try
        {
            m_state.register( this );
        }
        catch( ManagementServiceProxyState.InvalidStateTransition t )
        {
            //
            // It's ok to ignore this exception because this just means that
            // we are either already de-registered or registered while we
            // for example shut down
            //
        }
    }

    //
    // Sends a remote notification to the CE
    //
    public void sendNotification( RemoteNotification i_event )
        throws MSNotContactableException
    {
        try
        {
            m_state.sendNotification( this, i_event );
        }
        catch( ManagementServiceProxyState.InvalidStateTransition t )
        {
            //
            // The ManagementService is not contactable so turn the
            // InvalidStateTransition into a MSNotContactableException
            // 
            throw new MSNotContactableException();
        }
    }

    // Event creation methods

    /** 
     * Add cascaded objects to the MS. 
     * @param i_agent_id The agent where we'll add the cascaded objects 
     * @param i_mbean_id The parent MBean name
     * @param i_cascaded_objects The objects to add
     * @return Always true
     */
    public boolean addCascadedObjects( String i_agent_id, String i_mbean_id, String[] i_cascaded_objects )
    {
        // Resolves the MS on every call; null means it cannot be reached, and then the call is
        // skipped.
        Registration ms_registration = registration();
        
        if( ms_registration != null )
        {
            ms_registration.add_cascaded_objects( i_agent_id, i_mbean_id, i_cascaded_objects );            
        }
        
        return true;            
    }

    /** 
     * Tells CE wether or not an MBean is registered in it. 
     * @param i_mbean_name The MBean to find
     * @return True if the MBean is registered
     */
    public boolean isRegistered( String i_mbean_name )
    {
        boolean registered = false;
        
        Registration ms_registration = registration();
        
        if( ms_registration != null )
        {
            registered = ms_registration.is_registered( i_mbean_name );            
        }
        
        return registered;            
    }

    /** 
     * Tells CE to create an MBean in this agent. 
     * @param i_mbean_name The MBean to create
     * @return The MBean name returned by the MS, or null if the MS can't be reached
     */
    public String createServerMBean( String i_mbean_name )
    {
        String mbean_name = null;
        
        Registration ms_registration = registration();
        
        if( ms_registration != null )
        {
            mbean_name = ms_registration.create_server_mbean( i_mbean_name );            
        }
        
        return mbean_name;            
    }

    //
    // Pushes the notification i_event to the CE
    //
    /*package-protected*/ void pushNotificationToMS( RemoteNotification i_event ) 
        throws MSNotContactableException
    {
        Listener ms_listener = event_listener();
        try
        {
            i_event.agent_name = m_agent_id;

            //
            // Sending a notification involves getting a sequence number
            // and sending it. So this needs to be encapsulated in 
            // a synchronized block so that we don't lock one but send the other
            //
            synchronized( registration() )
            {
                // The counter is bumped inside the lock so numbers go out in the order they are
                // pushed; the post-increment is not atomic on its own.
                i_event.event_seq_number = m_event_seq_number++;
                ms_listener.push_notification( i_event );
            }
        }
        catch( COMM_FAILURE ma_e )
        {
            Logging.error( LoggingEventIds.MS_SEND_EVENT_FAILED, new Object[] { ma_e.toString() } );
            throw new MSNotContactableException();
        }
        catch( TRANSIENT ma_e )
        {
            Logging.error( LoggingEventIds.MS_SEND_EVENT_FAILED, new Object[] { ma_e.toString() } );
            throw new MSNotContactableException();
        }
        catch( OBJECT_NOT_EXIST ma_e )
        {
            Logging.error( LoggingEventIds.MS_SEND_EVENT_FAILED, new Object[] { ma_e.toString() } );
            throw new MSNotContactableException();
        }
        catch( java.lang.Exception jl_e )
        {
            Logging.error(LoggingEventIds.MS_SEND_EVENT_RAISED, jl_e);
            throw new MSNotContactableException();
        }
    }

    //
    // State change methods
    //
    
    synchronized void changeState( ManagementServiceProxyState newState )
    { 
        m_state = newState; 
    }

    
    //
    // The MS registration methods
    //
    
    //
    // Does a register with the CE: enqueue a workitem in the workqueue that
    // will invoke one of the register_agent methods
    //
    /*package-protected*/ void registerWithManagementService() 
    {
        try
        {
            AutomaticWorkQueue workQueue 
                = AutomaticWorkQueueHelper.narrow(
                    m_mgmt_ORB.resolve_initial_references( "IT_MultipleThreadWorkQueue" ) );
            
            // Registration runs on an ORB work queue thread so the caller does not block on a
            // remote call. A missing queue means it is silently never attempted, and the proxy
            // stays in the registering state.
            workQueue.enqueue( 
                    new ManagementServiceRegistrationWorkItem( this, m_agent, m_agent_id ), 
                    -1 );
        }
        catch( InvalidName ma_e )
        {
            //
            // do nothing
            //
        }
    }
  
    int getRetryInterval()
    {
        return m_retry_delay; 
    }
    
    /* package-protected resolve methods */

    /*package-protected*/ boolean register_agent( Agent i_agent, String i_agent_id ) 
    {
        try 
        {
            Registration ms_registration = agent_registration();
        
            if( ms_registration != null )
            {
                ms_registration.register_agent( i_agent, i_agent_id );
                // The state becomes registered before pending relations and notifications are
                // flushed, since sending them needs the registered state.
                changeState( ManagementServiceProxyRegisteredState.instance() );
                //
                // Send over any cached event notifications to the CE
                //
                if( !m_adaptorServer.createPendingRelations() )
                {
                }
                          
                if( !m_adaptorServer.sendPendingNotifications() )
                {
                }
            }
        }
        catch( MSNotContactableException exe )
        {
            Logging.error(LoggingEventIds.MS_REGISTER_FAILED, new Object[] {exe.toString()} );
        }
        catch( COMM_FAILURE ma_e )
        {
            Logging.error(LoggingEventIds.MS_REGISTER_FAILED, new Object[] {ma_e.toString()} );
        }
        catch( TRANSIENT ma_e )
        {
            Logging.error(LoggingEventIds.MS_REGISTER_FAILED, new Object[] {ma_e.toString()} );
        }
        catch( OBJECT_NOT_EXIST ma_e )
        {
            Logging.error(LoggingEventIds.MS_REGISTER_FAILED, new Object[] {ma_e.toString()} );
        }
        catch( java.lang.Exception jl_e )
        {
            Logging.error(LoggingEventIds.MS_REGISTER_RAISED, jl_e);
        }
        
        // Success is read from the state, so any exception above leaves the result false.
        return m_state instanceof ManagementServiceProxyRegisteredState;
    }

    /*package-protected*/ boolean unregister_agent() 
    { 
        try
        {
            Registration ms_registration = agent_registration();
        
            if( ms_registration != null )
            {
                ms_registration.unregister_agent( m_agent_id );
            }
        }
        catch( MSNotContactableException exe )
        {
            Logging.error(LoggingEventIds.MS_UNREGISTER_FAILED, new Object[] {exe.toString()} );
        }
        catch( COMM_FAILURE ma_e )
        {
            Logging.error(LoggingEventIds.MS_UNREGISTER_FAILED, new Object[] {ma_e.toString()} );
        }
        catch( TRANSIENT ma_e )
        {
            Logging.error(LoggingEventIds.MS_UNREGISTER_FAILED, new Object[] {ma_e.toString()} );
        }
        catch( OBJECT_NOT_EXIST ma_e )
        {
            Logging.error(LoggingEventIds.MS_UNREGISTER_FAILED, new Object[] {ma_e.toString()} );
        }
        catch( java.lang.Exception jl_e )
        {
            Logging.error(LoggingEventIds.MS_UNREGISTER_RAISED, jl_e);
        }
        
        // Always true, even if unregistering failed, so shutdown can go ahead.
        return true; 
    }
        
    //
    // Internally used methods
    //

    //
    // Resolves the MS without rasing an MSNotContactableException, but just
    // returning null in that case
    //
    private Registration registration() 
    {
        Registration registration = null;
        try
        {
            registration = agent_registration();
        }
        catch( MSNotContactableException exe )
        {
            // do nothing
        }
        return registration;
    }
    
    //
    // Resolves the MS servant (Registration)
    //
    private synchronized Registration resolve_MS()
        throws MSNotContactableException
    {
                
        try
        {
            org.omg.CORBA.Object ms_obj
                = m_mgmt_ORB.resolve_initial_references("IT_MgmtService");
            return RegistrationHelper.narrow(ms_obj);
        }
        catch( InvalidName ina_e )
        {
            Logging.error(LoggingEventIds.MS_RELATED_RESOLVE_RAISED,
                          new Object[] { "IT_MgmtService", ina_e });
            throw new MSNotContactableException();
        }
        catch( java.lang.Exception jl_e )
        {
            // Any other failure, for example narrowing, is logged under the other name before
            // reporting the MS as unreachable.
            Logging.error(LoggingEventIds.MS_RELATED_RESOLVE_RAISED,
                          new Object[] { "IT_ManagementService/Local", jl_e });
            throw new MSNotContactableException();
        }
    }

    //
    // Resolves the MS
    //
    private Registration agent_registration()
        throws MSNotContactableException 
    {
        return resolve_MS();            
    }

    //
    // Resolves the MS' listener
    //
    private Listener event_listener() 
        throws MSNotContactableException
    {
        Listener ms_listener = null;

        Registration ms_registration = agent_registration();
        
        try
        {

            ms_listener = ms_registration.event_listener();

        }
        catch( COMM_FAILURE ma_e )
        {
            Logging.error(LoggingEventIds.RESOLVE_OBJ_IN_MS_FAILED,
                          new Object[] { "Event Listener", ma_e.toString() });
            throw new MSNotContactableException();
        }
        catch( TRANSIENT ma_e )
        {
            Logging.error(LoggingEventIds.RESOLVE_OBJ_IN_MS_FAILED,
                          new Object[] { "Event Listener", ma_e.toString() });
            throw new MSNotContactableException();
        }
        catch( OBJECT_NOT_EXIST ma_e )
        {
            Logging.error(LoggingEventIds.RESOLVE_OBJ_IN_MS_FAILED,
                          new Object[] { "Event Listener", ma_e.toString() });
            throw new MSNotContactableException();
        }
        catch( java.lang.Exception jl_e )
        {
            Logging.error(LoggingEventIds.RESOLVE_OBJ_IN_MS_RAISED,
                          new Object[] { "Event Listener", jl_e });
            throw new MSNotContactableException();
        }
        
        return ms_listener;
    }
    
    //
    // Gets the value of the retry delay from the config
    //
    private void setRetryInterval() 
    {
        // Use the default value of 5 seconds as a fall back
        m_retry_delay = DEFAULT_RETRY_DELAY;
        
        try
        {                
            org.omg.CORBA.Object config_obj
            = m_mgmt_ORB.resolve_initial_references("IT_Configuration");
            
            Configuration config = ConfigurationHelper.narrow(config_obj);            
                            
            StringHolder value_holder = new StringHolder();
            
            boolean found = false;

            // Read the value from the config
            if( config.get_string( RETRY_DELAY_CONFIG_KEY, value_holder) == true )
            {
                found = true;
            }
            
            // User-defined value exists
            if( found )
            {
                // A value that is not a number throws NumberFormatException, which is not caught
                // here and so fails the constructor.
                m_retry_delay = Integer.parseInt( value_holder.value );
                
                // Make sure we don't have a negative interval
                if( m_retry_delay < 0 )
                {
                    m_retry_delay = DEFAULT_RETRY_DELAY;
                }
            }            
        }
        catch( TypeMismatch tmism_e )
        {
            // do nothing
        }
        catch( InvalidName ma_e )
        {
            // do nothing            
        }
    }
}
