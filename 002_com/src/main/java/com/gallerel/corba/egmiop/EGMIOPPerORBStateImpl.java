package com.gallerel.corba.egmiop;

import com.gallerel.common.licensing2.IT_FileBasedLicenseMessage;
import com.gallerel.common.licensing2.IT_LocalLicense;
import com.gallerel.common.time.UTCUtility;
import com.gallerel.common.timeout.TimeOutScheduler;
import com.gallerel.corba.IT_ATLI2.Address;
import com.gallerel.corba.IT_ATLI2.DatagramEndpoint;
import com.gallerel.corba.IT_ATLI2.DatagramEndpointHandler;
import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_ATLI2.FailureData;
import com.gallerel.corba.IT_ATLI2.Pool;
import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_ATLI2_IP.IPMulticastSettings;
import com.gallerel.corba.IT_ATLI2_IP.IPTransport;
import com.gallerel.corba.IT_ATLI2_IP.IPTransportHelper;
import com.gallerel.corba.IT_ATLI2_IP.UDPSettings;
import com.gallerel.corba.IT_Binding.BindingManager;
import com.gallerel.corba.IT_Binding.BindingManagerHelper;
import com.gallerel.corba.IT_Binding.ClientInterceptorFactory;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_EGMIOP_Component.EGMIOPComponentFactory;
import com.gallerel.corba.IT_EGMIOP_Component.MulticastReliabilityProtocolComponentFactory;
import com.gallerel.corba.IT_GIOP_Binding.ServerFactoryManager;
import com.gallerel.corba.IT_GIOP_Binding.ServerFactoryManagerHelper;
import com.gallerel.corba.IT_IOR.IORManager;
import com.gallerel.corba.IT_IOR.IORManagerHelper;
import com.gallerel.corba.IT_IOR.Service;
import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.EventLogHelper;
import com.gallerel.corba.IT_Logging.FilterObserver;
import com.gallerel.corba.IT_Logging.FilterObserverRegistration;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_WorkQueue.WorkItem;
import com.gallerel.corba.IT_WorkQueue.WorkQueue;
import com.gallerel.corba.IT_WorkQueue.WorkQueueHelper;
import com.gallerel.corba.OrbixWeb;
import com.gallerel.corba.licensing.LicenseImpl;
import com.gallerel.corba.util.WorkQueueExecutor;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.DoubleHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;

/**
 * Per-ORB state of the EGMIOP plug-in. After licensing, it resolves the ORB services, loads the
 * egmiop configuration, and owns the pool, the UDP endpoint, the timeout scheduler, and the
 * registered interceptor factory and service.
 */
public class EGMIOPPerORBStateImpl extends LocalObject implements PerORBState
{
    ////////////////////////////////////////////////////////////////////
    // Constants
    ////////////////////////////////////////////////////////////////////

    /**
     * The default global multicast packet size.
     */
    private final static short DEFAULT_MAX_PACKET_SIZE = 1280;

    /**
     * The maximum packet size variable name.
     */
    private final static String MAX_PACKET_SIZE_VAR =
        "plugins:egmiop:udp:packet_size";

    /**
     * The minimum packet size.
     */
    private final static short MIN_PACKET_SIZE = 128;

    /**
     * The default server's version policy.
     */
    private final static int DEFAULT_SERVER_VERSION_POLICY = 258;

    /**
     * The server version policy variable name.
     */
    private final static String SERVER_VERSION_POLICY_VAR =
        "policies:egmiop:server_version_policy";


    /**
     * The default client's version policy.
     */
    private final static int DEFAULT_CLIENT_VERSION_POLICY = 258;

    /**
     * The client version policy variable name.
     */
    private final static String CLIENT_VERSION_POLICY_VAR =
        "policies:egmiop:client_version_policy";


    /**
     * The default pool min size.
     */
    private final static short DEFAULT_MIN_POOL_THREADS = 10;

    /**
     * The default pool max size.
     */
    private final static short DEFAULT_MAX_POOL_THREADS = 100;

    /**
     * The minimum threads pool variable name.
     */
    private final static String JAVA_MIN_THREADS_VAR =
        "plugins:egmiop:pool:java_min_threads";

    /**
     * The maximum threads pool variable name.
     */
    private final static String JAVA_MAX_THREADS_VAR =
        "plugins:egmiop:pool:java_max_threads";

    /**
     * The default socket send buffer size.
     */
    private final static int DEFAULT_SEND_BUFFER_SIZE = 0;

    /**
     * The default socket receive buffer size.
     */
    private final static int DEFAULT_RECV_BUFFER_SIZE = 0;

    /**
     * The socket send buffer size variable.
     */
    private final static String SEND_BUFFER_SIZE_VAR = 
        "plugins:egmiop:ip:send_buffer_size";

    /**
     * The socket receive buffer size variable.
     */
    private final static String RECV_BUFFER_SIZE_VAR = 
        "plugins:egmiop:ip:recv_buffer_size";

    /**
     * The default inactivity prune frequency.
     * 2 minutes in 100ns ticks.
     */
    private final static long DEFAULT_INACTIVITY_PRUNE_FREQUENCY = 1200000000L;

    /**
     * The prune frequency variable name.
     */
    private final static String INACTIVITY_PRUNE_FREQUENCY_VAR =
        "plugins:egmiop:inactivity_prune_frequency";


    /**
     * The default inactive message tolerance.
     * 2 minutes in 100ns ticks.
     */
    private final static long DEFAULT_INACTIVE_MESSAGE_TOLERANCE = 1200000000L;

    /**
     * The inactive message tolerance variable name.
     */
    private final static String INACTIVE_MESSAGE_TOLERANCE_VAR =
        "plugins:egmiop:inactive_message_tolerance";


    //
    // Converts configured time values (milliseconds) to 100ns ticks.
    //
    private final static long CONFIG_TIME_FACTOR = 10000L;
    
    private final static String LICENSE_APPLICATION_ID = "EnterpriseServices";
    private final static String LICENSE_FEATURE_ID = "Multicast";
    private final static short LICENSE_APPLICATION_MAJOR_VERSION = 6;
    private final static short LICENSE_APPLICATION_MINOR_VERSION = -1;
    private final static int NUM_LICENSES_REQUIRED = 1;
    private final static IT_FileBasedLicenseMessage LICENSE_MESSAGES = null;

    ////////////////////////////////////////////////////////////////////
    // Attributes
    ////////////////////////////////////////////////////////////////////

    private ORB m_orb;
    private boolean m_operative;
    private IORManager m_ior_manager;
    private BindingManager m_binding_manager;
    private Configuration m_configuration;
    private ServerFactoryManager m_server_factory_manager;
    private EventLog m_event_log;
    private WorkQueue m_work_queue;
    private IPTransport m_ip_transport;
    private Pool m_pool;
    private EGMIOPComponentFactory m_egmiop_component_factory;
    private MulticastReliabilityProtocolComponentFactory 
        m_reliability_protocol_component_factory;
    private ClientInterceptorFactory m_client_interceptor_factory;
    private Service m_service;
    private volatile short m_subsystem_filter;
    private FilterObserverRegistration m_filter_observer_registration;

    // Handler
    private long m_start_time;
    private DatagramEndpoint m_udp_endpoint;
    private IPAddress m_source_address;
    private TimeOutScheduler m_timeout_scheduler;

    // Settings
    private short m_max_packet_size;
    private int m_server_version_policy;
    private int m_client_version_policy;
    private short m_min_pool_threads;
    private short m_max_pool_threads;
    private int m_recv_buffer_size;
    private int m_send_buffer_size;
    private UDPSettings m_udp_settings;
    private IPMulticastSettings m_multicast_settings;
    private long m_inactivitiy_prune_frequency;
    private long m_inactive_message_tolerance;

    ////////////////////////////////////////////////////////////////////
    // Operations
    ////////////////////////////////////////////////////////////////////

    public EGMIOPPerORBStateImpl(ORB orb)
    {
        m_orb = orb;

        //
        // Create event log so we can report any licensing problems.
        //
        try
        {
            // The event log is resolved before licensing so that a missing or invalid license can
            // still be reported in init_complete.
            m_event_log = EventLogHelper.narrow
                (
                 m_orb.resolve_initial_references("IT_EventLog")
                 );
        }
        catch(InvalidName | SystemException ex)
        {
            // ignore
        }

        //
        // Initialize the logging filter.
        //
        m_subsystem_filter = m_event_log.get_filter("IT_EGMIOP");
        // The observer holds a reference back to this state, so filter changes reach
        // m_subsystem_filter for the lifetime of the registration.
        m_filter_observer_registration = m_event_log.register_filter_observer
            (
             "IT_EGMIOP", 
             new FilterObserverImpl(this)
             );

        // m_operative gates every later lifecycle step. When no license is acquired, none of the
        // first-phase fields are set, and the shutdown notifications skip the managers and
        // endpoint.
        m_operative = acquire_license();
        if (m_operative)
        {
            initialize_first_phase();
        }
    }

    ////////////////////////////////////////////////////////////////////
    // Operations
    ////////////////////////////////////////////////////////////////////

    /**
     * Returns the object reference as a string.
     */
    public String toString()
    {
        return "EGMIOPPerORBStateImpl[orb=" + m_orb + "]";
    }

    /**
     * The ORB instance associated with this state.
     */
    final ORB orb()
    {
        return m_orb;
    }

    /**
     * The configuration instance associated with this state.
     */
    final Configuration configuration()
    {
        return m_configuration;
    }

    /**
     * The IP trasnport instance associated with this state.
     */
    final IPTransport ip_transport()
    {
        return m_ip_transport;
    }

    /**
     * The multithreaded pool instance  associated with this state.
     */
    final Pool pool()
    {
        return m_pool;
    }

    /**
     * The UDP settings instance  associated with this state.
     */
    final UDPSettings udp_settings()
    {
        return m_udp_settings;
    }

    /**
     * The multicast settings instance  associated with this state.
     */
    final IPMulticastSettings multicast_settings()
    {
        return m_multicast_settings;
    }

    final public ServerFactoryManager server_factory_manager()
    {
        return m_server_factory_manager;
    }

    /**
     * The source address of the server.
     */
    final IPAddress source_address()
    {
        return m_source_address;
    }

    /**
     * The EGMIOP component factory.
     */
    final EGMIOPComponentFactory egmiop_component_factory()
    {
        return m_egmiop_component_factory;
    }

    /**
     * The multicast reliability protocol factory.
     */
    final MulticastReliabilityProtocolComponentFactory
    multicast_reliability_protocol_component_factory()
    { 
        return m_reliability_protocol_component_factory;
    }

    /**
     * The time (UTC) at which the PLUG-IN was loaded into the ORB.
     */
    final public long start_time()
    {
        return m_start_time;
    }

    /**
     * The default packet size for a multicast
     */
    final public short max_packet_size()
    {
        return m_max_packet_size;
    }

    /**
     * The server's version policy.
     */
    final public int server_version_policy()
    {
        return m_server_version_policy;
    }

    /**
     * The client's version policy.
     */
    final public int client_version_policy()
    {
        return m_client_version_policy;
    }

    /**
     *  The thread pool minimum number of threads.
     */
    public short min_pool_threads()
    {
        return m_min_pool_threads;
    }

    /**
     *  The thread pool maximum number of threads.
     */
    public short max_pool_threads()
    {
        return m_max_pool_threads;
    }

    /**
     *  The Inactivity prune frequency in 100ns units.
     */
    public long inactivitiy_prune_frequency()
    {
        return m_inactivitiy_prune_frequency;
    }

    /**
     *  The Inactive message tolerance in 100ns units.
     */
    public long inactive_message_tolerance()
    {
        return m_inactive_message_tolerance;
    }

    /**
     * The timeout scheduler for delayed timers.
     */
    public TimeOutScheduler timeout_scheduler()
    {
	return m_timeout_scheduler;
    }


    ////////////////////////////////////////////////////////////////////
    // Lifecycle
    ////////////////////////////////////////////////////////////////////


    /**
     * The ``initialization complete'' notification. If licensed, completes
     * initialization and logs that the plug-in was loaded; otherwise logs
     * that the plug-in is inoperative.
     */
    public void init_complete()
    {
        if (m_operative)
        {
            // The component factories are looked up only here, after construction has completed.
            // If either lookup fails, INITIALIZE is thrown and the loaded message is not logged.
            initialize_second_phase();

            log_message(200, 
                        (short) 2,
                        EGMIOPEventMessages.PLUGIN_LOADED_MSG,
                        OrbixWeb.ORB(this.orb()).it_orb_id());
        }
        else
        {
            log_message(100,
                        (short) 16,
                        EGMIOPEventMessages.PLUGIN_INOPERATIVE_NO_LICENSE_MSG,
                        LICENSE_APPLICATION_ID,
                        LICENSE_FEATURE_ID);
        }
    }

    /**
     * Indicates whether the current thread is currently executing in an
     * invocation context; always false here.
     *
     * @return false.
     */
    public boolean in_invocation_context()
    {
        return false;
    }


    /**
     * The ``server shutdown'' notification. Unregisters the service from
     * the IOR manager.
     */
    public void shutdown_server()
    {
        if (m_operative)
        {
            m_ior_manager.unregister_service(m_service);
        }
    }


    /**
     * The ``client shutdown'' notification. Unregisters the client
     * interceptor factory and closes the datagram endpoint.
     */
    public void shutdown_client()
    {
        if (m_operative)
        {
            m_binding_manager.unregister_client_interceptor_factory
                (
                 m_client_interceptor_factory
                 );

            // Closes the endpoint created in initialize_first_phase. Its received datagrams were
            // never processed.
            m_udp_endpoint.close(false);
        }
    }


    /**
     * The ``Lifecycle shutdown'' request. Shuts down the pool and
     * interrupts the timeout scheduler.
     */
    public void shutdown_complete()
    {
        if (m_operative)
        {
            m_pool.shutdown();
            m_timeout_scheduler.interrupt();
        }
    }


    ////////////////////////////////////////////////////////////////////
    // Implementation
    ////////////////////////////////////////////////////////////////////

    /**
     * Log a message with one arg in the IT_EGMIOP subsystem.
     */
    protected final void log_message
    (
        int event_id,
        short severity,
        String format,
        String arg
    )
    {
        // The severity is a bit tested against the current subsystem filter. The Anys are only
        // built when that bit is set, so messages that are filtered out cost no allocation.
        if ((m_subsystem_filter & severity) != 0)
        {
            Any[] template_data = new Any[1];

            //
            // Prepare the Any to contain the argument.
            //
            template_data[0] = m_orb.create_any();
            template_data[0].insert_string(arg);

            report_message(event_id, severity, format, template_data);
        }
    }

    /**
     * Log a message with two args in the IT_EGMIOP subsystem.
     */
    protected final void log_message
    (
         int event_id,
         short severity,
         String format,
         String arg0,
         String arg1
    )
    {
        // Same filter test as the one-argument form; the two Anys are created only when the
        // message will be reported.
        if ((m_subsystem_filter & severity) != 0)
        {
            Any[] template_data = new Any[2];

            //
            // Prepare the Anys to contain the arguments.
            //
            template_data[0] = m_orb.create_any();
            template_data[0].insert_string(arg0);
            template_data[1] = m_orb.create_any();
            template_data[1].insert_string(arg1);

            report_message(event_id, severity, format, template_data);
        }
    }

    /**
     * Report a message in the IT_EGMIOP subsystem.
     */
    private void report_message
    (
         int event_id,
         short severity,
         String format,
         Any[] template_data
    )
    {
        m_event_log.report_message
            (
                "IT_EGMIOP",
                event_id,
                severity,
                format,
                template_data
            );
    }

    /**
     * Initialize the state: resolve initial references, load the
     * configuration, and create the pool, datagram endpoint, client
     * interceptor factory, service and timeout scheduler.
     */
    private void initialize_first_phase()
    {
        //
        // Calculate the current time.
        //
        m_start_time = UTCUtility.absolute_short_to_long
            (
                System.currentTimeMillis()
            );

        //
        // Initialize references to the IOR manager, binding manager and
        // configuration.
        //
        try
        {
            m_ior_manager = IORManagerHelper.narrow
                (
                 m_orb.resolve_initial_references("IT_IORManager")
                 );
        }
        catch(InvalidName | SystemException ex)
        {
            // ignore
        }
        try
        {
            m_binding_manager = BindingManagerHelper.narrow
                (
                 m_orb.resolve_initial_references("IT_BindingManager")
                 );
        }
        catch(InvalidName | SystemException ex)
        {
            // ignore
        }
        // Every initial reference here is resolved with failures ignored, so a missing service
        // leaves its field null.
        try
        {
            m_configuration = ConfigurationHelper.narrow
                (
                 m_orb.resolve_initial_references("IT_Configuration")
                 );
        }
        catch(InvalidName | SystemException ex)
        {
            // ignore
        }

        //
        // Initialize the work queue.
        //
        try
        {
            m_work_queue = WorkQueueHelper.narrow
                (
                 m_orb.resolve_initial_references
                    (
                     "IT_MultipleThreadWorkQueue"
                     )
                 );
        }
        catch(InvalidName | SystemException ex)
        {
            // ignore
        }

        //
        //  Initialize the server factory manager instance.
        //
        try
        {
            m_server_factory_manager = ServerFactoryManagerHelper.narrow
                (
                 m_orb.resolve_initial_references
                    (
                     "IT_GIOPServerFactoryManager"
                     )
                 );
        }
        catch(InvalidName | SystemException ex)
        {
            // ignore
        }

        try
        {
            m_ip_transport = IPTransportHelper.narrow
                (
                 m_orb.resolve_initial_references("IT_IPTransport")
                 );
        }
        catch(InvalidName | SystemException ex)
        {
            // ignore
        }

        //
        // Load runtime configuration as much as possible
        //
        load_configuration();

        // 
        // Create pool
        //
        m_pool = m_ip_transport.create_pool
            (
             m_work_queue,
             min_pool_threads(),
             max_pool_threads()
             );

        //
        // Create datagram endpoint on the first local address
        //
        try
        {
            IPAddress[] source_addresses = m_ip_transport.name_to_addresses
                (
                 m_ip_transport.local_node_name(),
                 (short)0,
                 (byte)1,
                 null,
                 UTCUtility.INFINITE_TIME
                 );

            // The endpoint binds to the first address returned for the local node name. Only
            // Failure is translated into INITIALIZE; other exceptions propagate out of the
            // constructor unchanged.
            m_udp_endpoint = m_pool.create_datagram_endpoint
                (
                 new DiscardingDatagramEndpointHandlerImpl(this), 
                 source_addresses[0],  
                 udp_settings()
                 );
        }
        catch(Failure ex)
        {
            throw new org.omg.CORBA.INITIALIZE
                (
                 EGMIOPExceptionMessages.UDP_ENDPOINT_CREATION_FAILED_MSG +
                 ex.data.reason, 
                 1230244737, 
                 CompletionStatus.COMPLETED_NO
                 );
        }

        // Taken from the endpoint after creation rather than from source_addresses[0], so it
        // reflects the address the endpoint actually bound.
        m_source_address = (IPAddress)m_udp_endpoint.local_address();

        //
        // Register the client interceptor
        //
        m_client_interceptor_factory =
            new EGMIOPClientInterceptorFactoryImpl(this);    
        // Registered here and unregistered in shutdown_client, which uses the same instance.
        m_binding_manager.register_client_interceptor_factory
            (
                m_client_interceptor_factory
            );

        //
        // Register the service with the IOR manager
        //
        m_service = new EGMIOPServiceImpl(this);
        // Registered here and unregistered in shutdown_server, which uses the same m_service
        // instance.
        m_ior_manager.register_service(m_service);

	//
	// Now we got a workqueue register a timeout scheduler.
	//
	m_timeout_scheduler = new TimeOutScheduler();

	// The scheduler runs as a task on the multiple-thread work queue. That queue must therefore be
	// resolved before this point, and shutdown_complete interrupts the scheduler.
	new WorkQueueExecutor(m_work_queue).execute(m_timeout_scheduler);
    }

    /**
     * Look up the component factories; throws INITIALIZE if either is
     * not available.
     */
    private void initialize_second_phase()
    {
        // EGMIOPComponentFactory
        try
        {
            m_egmiop_component_factory =
                com.gallerel.corba.IT_EGMIOP_Component.EGMIOPComponentFactoryHelper.narrow
                (
                 m_ior_manager.find_component_factory
                 (
                  1230266164
                  )
                );
        }
        catch(BAD_PARAM ex)
        {
            // ignore
        }
        // A BAD_PARAM from the lookup is swallowed and leaves the field null. This check turns
        // both a failed lookup and a null result into INITIALIZE.
        if (m_egmiop_component_factory == null)
        {
            throw new org.omg.CORBA.INITIALIZE
                (
                 EGMIOPExceptionMessages.NO_EGMIOP_COMPONENT_FACTORY_MSG, 
                 1230244736, 
                 CompletionStatus.COMPLETED_NO
                 );
        }

        // MulticastReliabilityProtocolComponentFactory
        try
        {
            m_reliability_protocol_component_factory =
                com.gallerel.corba.IT_EGMIOP_Component.MulticastReliabilityProtocolComponentFactoryHelper.narrow
                (
                 m_ior_manager.find_component_factory
                 (
                  1230266165
                  )
                );
        }
        catch(BAD_PARAM ex)
        {
            // ignore
        }
        // Same handling as the EGMIOP factory: a swallowed BAD_PARAM or a null narrow result both
        // end in INITIALIZE.
        if (m_reliability_protocol_component_factory == null)
        {
            throw new org.omg.CORBA.INITIALIZE
                (
                 EGMIOPExceptionMessages.NO_RELIABILITY_PROTOCOL_COMPONENT_FACTORY_MSG, 
                 1230244736, 
                 CompletionStatus.COMPLETED_NO
                 );
        }
    }


    /**
     * Check for the required license.
     * @return true if license is acquired.
     */
    private boolean acquire_license()
    {
        LicenseImpl helper = new LicenseImpl();

        IT_LocalLicense[] licenses = helper.acquire_licenses
            (
                m_orb,
                LICENSE_APPLICATION_ID,
                LICENSE_FEATURE_ID,
                LICENSE_APPLICATION_MAJOR_VERSION,
                LICENSE_APPLICATION_MINOR_VERSION,
                NUM_LICENSES_REQUIRED, 
                LICENSE_MESSAGES
            );

        boolean result = true;

        if (licenses.length != 0)
        {
        }

	// Short-circuit evaluation means licenses[0] is only read when at least one license was
	// returned. The first license must be valid, unexpired and appropriate; an empty array yields
	// false.
	if (
		(licenses.length < 1) ||
		!licenses[0].is_valid() ||
		licenses[0].is_expired() ||
		!licenses[0].is_appropriate()
	)
        {
            result = false;
        }

        return result;
    }

    /**
     * Load the configuration for use with the EGMIOP.
     */
    private void load_configuration()
    {
        // Default values.
        m_max_packet_size = DEFAULT_MAX_PACKET_SIZE;
        m_server_version_policy = DEFAULT_SERVER_VERSION_POLICY;
        m_client_version_policy = DEFAULT_CLIENT_VERSION_POLICY;
        m_min_pool_threads = DEFAULT_MIN_POOL_THREADS;
        m_max_pool_threads = DEFAULT_MAX_POOL_THREADS;
        m_send_buffer_size = DEFAULT_SEND_BUFFER_SIZE;
        m_recv_buffer_size = DEFAULT_RECV_BUFFER_SIZE;
        m_inactivitiy_prune_frequency = DEFAULT_INACTIVITY_PRUNE_FREQUENCY;
        m_inactive_message_tolerance = DEFAULT_INACTIVE_MESSAGE_TOLERANCE;

        // Holders.
        IntHolder long_holder = new IntHolder();
        BooleanHolder boolean_holder = new BooleanHolder();
        DoubleHolder double_holder = new DoubleHolder();
        StringHolder string_holder = new StringHolder();

        //
        // MAX_PACKET_SIZE_VAR
        //

        try
        {
            // The value must be at least MIN_PACKET_SIZE (128), and is then rounded down to a
            // multiple of 8 by clearing the low three bits. For example, 1285 becomes 1280 and 130
            // becomes 128. Values below 128, or a missing variable, leave the default of 1280.
            if 
                (
                 (configuration().get_long(MAX_PACKET_SIZE_VAR, long_holder))
                 &&
                 (long_holder.value >= MIN_PACKET_SIZE)
                 )
            {
                // Force SIZE to be 8-byte aligned.
                long_holder.value &= ~7;
                m_max_packet_size = (short) long_holder.value;                
            }
        }

        catch(TypeMismatch exception)
        {
            // ignore and use default
        }

        catch(SystemException exception)
        {
            // ignore and use default
        }

        //
        // SERVER_VERSION_POLICY_VAR
        //
        try
        {
            if (configuration().get_double
                (
                 SERVER_VERSION_POLICY_VAR, 
                 double_holder
                 ))
            {
                // The configured double is multiplied by 10 and truncated, so both forms are
                // accepted: 1.2 gives 12, and 12 gives 120. Any other value falls to the default
                // branch, so an unrecognised setting is silently replaced by
                // DEFAULT_SERVER_VERSION_POLICY.
                int value = (int)(double_holder.value * 10);
                boolean found = false;

                switch (value)
                {
                case 10:        // Version 1.0
                case 100:       // Version 1.0
                    m_server_version_policy = 258;
                    found = true;
                    break;
                case 11:        // Version 1.1
                case 110:       // Version 1.1
                    m_server_version_policy = 257;
                    break;
                case 12:        // Version 1.2
                case 120:       // Version 1.2
                    m_server_version_policy = 258;
                    break;
                default:
                    m_server_version_policy = DEFAULT_SERVER_VERSION_POLICY;
                    found = true;
                    break;
                }
            }
        }

        catch(TypeMismatch exception)
        {
            // ignore and use default
        }

        catch(SystemException exception)
        {
            // ignore and use default
        }

        //
        // CLIENT_VERSION_POLICY_VAR
        //
        try
        {
            if (configuration().get_double
                (
                 CLIENT_VERSION_POLICY_VAR, 
                 double_holder
                 ))
            {
                // Same scaling as the server policy: 1.0 or 10 selects 256, 1.1 or 11 selects 257,
                // and 1.2 or 12 selects 258. Anything else gives DEFAULT_CLIENT_VERSION_POLICY.
                int value = (int)(double_holder.value * 10);

                switch (value)
                {
                case 10:        // Version 1.0
                case 100:       // Version 1.0
                    m_client_version_policy = 256;
                    break;
                case 11:        // Version 1.1
                case 110:       // Version 1.1
                    m_client_version_policy = 257;
                    break;
                case 12:        // Version 1.2
                case 120:       // Version 1.2
                    m_client_version_policy = 258;
                    break;
                default:
                    m_client_version_policy = DEFAULT_CLIENT_VERSION_POLICY;
                    break;
                }
            }
        }
        catch(TypeMismatch exception)
        {
            // ignore and use default
        }
        catch(SystemException exception)
        {
            // ignore and use default
        }

        //
        // JAVA_MIN_THREADS_VAR
        //
        try
        {
            // Only values from 1 to Short.MAX_VALUE are taken, so the cast to short below cannot
            // wrap. Out-of-range values keep the default of 10.
            if (configuration().get_long(JAVA_MIN_THREADS_VAR, long_holder)
                &&
                (long_holder.value >= 1)
                &&
                (long_holder.value <= Short.MAX_VALUE)
                 )
            {
                m_min_pool_threads = (short)long_holder.value;
            }
        }
        catch(TypeMismatch exception)
        {
            // ignore and use default
        }
        catch(SystemException exception)
        {
            // ignore and use default
        }

        //
        // JAVA_MAX_THREADS_VAR
        //
        try
        {
            // This lower bound reads m_min_pool_threads after the min-threads variable has been
            // applied, so the two blocks must stay in this order. A configured max below the
            // configured min is ignored and leaves the default of 100.
            if (configuration().get_long(JAVA_MAX_THREADS_VAR, long_holder)
                &&
                (long_holder.value >= m_min_pool_threads)
                &&
                (long_holder.value <= Short.MAX_VALUE)
                 )
            {
                m_max_pool_threads = (short)long_holder.value;
            }
        }
        catch(TypeMismatch exception)
        {
            // ignore and use default
        }
        catch(SystemException exception)
        {
            // ignore and use default
        }

        //
        // SEND_BUFFER_SIZE_VAR
        //
        try
        {
            // Any value is stored, but get_udp_settings and get_multicast_settings only apply
            // sizes greater than zero. The default of 0 therefore keeps the transport's own buffer
            // size.
            if (configuration().get_long(SEND_BUFFER_SIZE_VAR, long_holder))
            {
                m_send_buffer_size = long_holder.value;
            }
        }
        catch(TypeMismatch exception)
        {
            // ignore and use default
        }
        catch(SystemException exception)
        {
           // ignore and use default
        }

        //
        // RECV_BUFFER_SIZE_VAR
        //
        try
        {
            if (configuration().get_long(RECV_BUFFER_SIZE_VAR, long_holder))
            {
                m_recv_buffer_size = long_holder.value;
            }
        }
        catch(TypeMismatch exception)
        {
            // ignore and use default
        }
        catch(SystemException exception)
        {
           // ignore and use default
        }


        //
        // INACTIVITY_PRUNE_FREQUENCY_VAR
        //
        try
        {
            if (configuration().get_long(INACTIVITY_PRUNE_FREQUENCY_VAR, long_holder))
            {
                // The configured value is in milliseconds and is scaled to 100ns ticks. For
                // example, 30000 ms becomes 300,000,000 ticks. Because CONFIG_TIME_FACTOR is a
                // long, the product is computed in long arithmetic, so an int-range input cannot
                // overflow. No range check is applied to the configured value.
                m_inactivitiy_prune_frequency = long_holder.value * CONFIG_TIME_FACTOR;
            }
        }
        catch(TypeMismatch exception)
        {
            // ignore and use default
        }
        catch(SystemException exception)
        {
           // ignore and use default
        }

        //
        // INACTIVE_MESSAGE_TOLERANCE_VAR 
        //
        try
        {
            if (configuration().get_long(INACTIVE_MESSAGE_TOLERANCE_VAR, long_holder))
            {
                // Scaled the same way as the prune frequency. The default of 1,200,000,000 ticks
                // equals 120000 ms times 10000.
                m_inactive_message_tolerance = long_holder.value * CONFIG_TIME_FACTOR;
            }
        }
        catch(TypeMismatch exception)
        {
            // ignore and use default
        }
        catch(SystemException exception)
        {
           // ignore and use default
        }


        // Both helpers read the buffer sizes and packet size set above, and they call
        // m_ip_transport. They therefore need the transport to be resolved already and must run
        // after the individual variables are read.
        get_udp_settings();
        get_multicast_settings();
    }

    /**
     * Get the UDP settings.
     */
    private void get_udp_settings()
    {
        m_udp_settings = m_ip_transport.default_udp_settings();
        // Configure the settings
        if (this.m_send_buffer_size > 0)
        {
            m_udp_settings.send_buffer_size(this.m_send_buffer_size);
        }
        if (this.m_recv_buffer_size > 0)
        {
            m_udp_settings.receive_buffer_size(this.m_recv_buffer_size);
        }
        // Local address reuse is always turned off for the plug-in's UDP settings.
        m_udp_settings.reuse_local_address(false);
    }

    /**
     * Get the multicast settings.
     */
    private void get_multicast_settings()
    {
        m_multicast_settings = m_ip_transport.default_multicast_settings();
        // Configure the settings
        if (this.m_send_buffer_size > 0)
        {
            m_multicast_settings.send_buffer_size(this.m_send_buffer_size);
        }
        if (this.m_recv_buffer_size > 0)
        {
            m_multicast_settings.receive_buffer_size(this.m_recv_buffer_size);
        }
        // The multicast packet size is the aligned value from load_configuration, or 1280 by
        // default.
        m_multicast_settings.packet_size(m_max_packet_size);
    }

    ////////////////////////////////////////////////////////////////////
    // Inner Classes
    ////////////////////////////////////////////////////////////////////


    /**
     * Private FilterObserver implementation.
     */
    private static class FilterObserverImpl 
        extends LocalObject 
        implements FilterObserver
    {
        private final EGMIOPPerORBStateImpl outer;

        private FilterObserverImpl(EGMIOPPerORBStateImpl outer)
        {
            this.outer = outer;
        }

	/**
	 * Notify the observer of a filter change.  The subsystem is the
	 * subsystem whose filter is changing.
	 */
	public void notify_change(String subsystem, short flags)
        {
            // The subsystem is ignored.
            this.outer.m_subsystem_filter = flags;
        }

    }


    /**
     * Discarding DatagramEndpointHandler implementation. 
     */
    private static class DiscardingDatagramEndpointHandlerImpl 
        extends LocalObject
        implements DatagramEndpointHandler
    {
        private final EGMIOPPerORBStateImpl outer;

        private DiscardingDatagramEndpointHandlerImpl(EGMIOPPerORBStateImpl outer)
        {
            this.outer = outer;
        }

        public void set_datagram_endpoint
                (DatagramEndpoint datagram_endpoint)
        {
            // Do nothing
        }

        /**
         * Returning the old work item unchanged means no work is queued for a received datagram,
         * so incoming data on this endpoint is dropped.
         */
        public WorkItem datagram_received
                (Buffer buffer, Address source, WorkItem old_work_item)
        {
            return old_work_item;
        }

        public void receiving_state_changed
                (boolean is_receiving)
        {
            // Do nothing
        }

        public void failed
                (FailureData data)
        {
            // Do nothing
        }

        public void closed()
        {
            // Do nothing
        }

    }


}
