/*
 * Builds and holds the per-ORB state of the lease plug-in. The constructor resolves the event log,
 * reads the lease configuration, creates the client and server lease managers, and registers the
 * agents and the current object as initial references. It then hooks a component factory and the
 * lease service into the IOR manager, and registers client and server interceptor factories with
 * the binding manager. Objects created here receive this state as their argument and read its
 * settings and managers through the getters. The naming service connection is opened lazily by
 * get_naming_service and then cached. Shutdown releases acquired client leases and withdraws the
 * server lease.
 */
package com.gallerel.corba.plugin.lease;

import com.gallerel.corba.IT_Binding.BindingManager;
import com.gallerel.corba.IT_Binding.BindingManagerHelper;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_IOR.IORManager;
import com.gallerel.corba.IT_IOR.IORManagerHelper;
import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.EventLogHelper;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.OrbixWeb;

import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;
import org.omg.CosNaming.NamingContextPackage.AlreadyBound;
import org.omg.CosNaming.NamingContextPackage.CannotProceed;
import org.omg.CosNaming.NamingContextPackage.NotFound;

class LeasePerORBState extends LocalObject implements PerORBState
{
    
    private ORB m_orb;
    private EventLog m_event_log;

    // Default values (in msecs)
    private static int IT_DEFAULT_PING_TIME = 15 * 60 * 1000;
    private static int IT_DEFAULT_REAP_TIME = 30 * 60 * 1000;
    /**
     * The naming context used when the configuration gives no context string.
     */
    private static String IT_LEASE_NS_CONTEXT = "IT_Leases";

    // Config. stuff 
    private int m_ping_time;
    /**
     * After load_config, m_ping_time is never greater than m_reap_time.
     */
    private int m_reap_time;
    /**
     * Either the configured name to advertise or the default lease name, optionally followed by
     * "-" and a millisecond time.
     */
    private String m_server_id;
    private String m_naming_context_string;
    private boolean m_enable_client_lease_id;
    private boolean m_is_unique_server_id;
    private boolean m_allow_lease_overwrites;

    // naming service stuff
    private boolean m_connected_to_naming_service;
    private NamingContextExt m_naming_service;
    /**
     * The context named by m_naming_context_string, which get_naming_service resolves or creates.
     */
    private NamingContext m_callback_context;

    // misc. managers
    private BindingManager m_binding_mgr;
    private IORManager m_ior_manager;
    
    // client-side purposes
    private LeaseClientManager m_client_lease_mgr;
    private LeaseClientInterceptorFactory m_client_factory;
    private LeaseClientAgentImpl m_ClientLeaseAgentImpl;
    
    // server-side purposes
    private LeaseServerManager m_server_lease_mgr;
    private LeaseServerInterceptorFactory m_server_factory;
    private LeaseServerAgentImpl m_ServerLeaseAgentImpl;
    private LeaseService m_service;
    private LeaseCurrentImpl m_current;
    
    LeasePerORBState(ORB orb) throws INTERNAL
    {
        m_orb = orb;
        m_connected_to_naming_service = false;

        org.omg.CORBA.Object obj = null;
        try
        {
            // The event log is resolved first because load_config and every later failure path
            // report through it. Without it, construction fails with INTERNAL.
            obj = m_orb.resolve_initial_references("IT_EventLog");
        }
        catch (org.omg.CORBA.ORBPackage.InvalidName ex)
        {
            throw new INTERNAL();
        }
        m_event_log = EventLogHelper.narrow(obj);
        if (m_event_log == null)
        {
            throw new INTERNAL();
        }

        // Must run before the managers are built, because LeaseServerManager is given the reap
        // time and server id as they stand after this call.
        load_config();

        m_client_lease_mgr = 
            new LeaseClientManager(this, m_event_log);
        m_server_lease_mgr = 
            new LeaseServerManager(m_reap_time, 
                                   m_server_id,
                                   m_event_log,
                                   m_orb);

        // register the server lease agent implementation
        m_ServerLeaseAgentImpl = new LeaseServerAgentImpl(this);
        // The agent implementations receive this object, so they can reach the managers created
        // just above.
        OrbixWeb.ORB(m_orb).it_register_initial_reference("IT_ServerLeaseAgent",
                                                          m_ServerLeaseAgentImpl,
                                                          true);

        // register the client lease agent implementation
	m_ClientLeaseAgentImpl = new LeaseClientAgentImpl(this);
        OrbixWeb.ORB(m_orb).it_register_initial_reference("IT_ClientLeaseAgent",
                                                          m_ClientLeaseAgentImpl,
                                                          true);

	m_current = new LeaseCurrentImpl(m_orb);
        OrbixWeb.ORB(m_orb).it_register_initial_reference
            ("LeaseCurrent", m_current, true);

        try {
            // InvalidName and system exceptions both become INTERNAL with the same text. The IOR
            // manager must be set here before the component factory and the lease service are
            // registered below.
            m_ior_manager = IORManagerHelper.narrow(m_orb.resolve_initial_references("IT_IORManager"));
        }
        catch ( org.omg.CORBA.ORBPackage.InvalidName e) {
            throw new INTERNAL("LEASE: narrow to IORManager failed");
        }
        catch ( SystemException ex ) {
            throw new INTERNAL("LEASE: narrow to IORManager failed");
        }

        // Register the lease component factory.
        LeaseComponentFactoryImpl component_factory =
            new LeaseComponentFactoryImpl(m_orb);
        // The component factory is registered with the IOR manager under this fixed numeric id.
        m_ior_manager.register_component_factory
        (
            1230266178,
            component_factory
        );
          
        // Create the Lease Service impl.
        m_service = new LeaseService(this);
          
        // Register the Lease Service with the IOR Manager.
        m_ior_manager.register_service (m_service);

        org.omg.CORBA.Object binding_mgr_ref = null;
        try 
        {
            binding_mgr_ref = m_orb.resolve_initial_references
                ("IT_BindingManager");
        }
        catch (org.omg.CORBA.ORBPackage.InvalidName ex)
        {
            throw new INTERNAL
                ("LEASE: Caught InvalidName exception resolving for IT_BindingManager");
        }
        // The binding manager receives both interceptor factories. The server factory is kept in a
        // field so that shutdown_client can unregister it.
        m_binding_mgr = BindingManagerHelper.narrow(binding_mgr_ref);

        m_client_factory = new LeaseClientInterceptorFactory(this); 
        m_binding_mgr.register_client_interceptor_factory
            (m_client_factory);
	
        m_server_factory = new LeaseServerInterceptorFactory(this); 
        m_binding_mgr.register_server_request_interceptor_factory
            (m_server_factory);

    }

    /**
     * Needs no work after plug-in initialisation.
     */
    public void init_complete() { }

    public String get_server_id()
    {
        return m_server_id;
    }

    /**
     * Always false; the lease state never reports itself as inside an invocation.
     */
    public boolean in_invocation_context()
    {
        return false;
    }

    /**
     * Acquired client leases are released before the server lease is withdrawn. If the release
     * throws, the withdraw is skipped. Either failure logs the single withdraw-failure message, id
     * 101, with no arguments.
     */
    public void shutdown_server()
    {
        try
        {
            m_client_lease_mgr.release_all_acquired_leases();
            m_ServerLeaseAgentImpl.withdraw_lease();
        }
        catch (SystemException ex) 
        {
            m_event_log.report_message
                ("IT_LEASE", 
                 101,
                 (short) 16,
                 LeaseEventMessages.IT_LEASE_SERVER_LEASE_WITHDRAW_FAILURE_MSG,
                 new Any[0]);
        }
        catch (Exception ex) 
        {
            m_event_log.report_message
                ("IT_LEASE", 
                 101,
                 (short) 16,
                 LeaseEventMessages.IT_LEASE_SERVER_LEASE_WITHDRAW_FAILURE_MSG,
                 new Any[0]);
        }
    }
   
    /**
     * Only the server request interceptor factory is unregistered; the client interceptor factory
     * stays registered with the binding manager.
     */
    public void shutdown_client() 
    {
        m_binding_mgr.unregister_server_request_interceptor_factory
            (m_server_factory);
    }

    public void shutdown_complete() {}
    
    public EventLog get_event_log()
    {
        return m_event_log;
    }

    /**
     * Connects on the first call, or after a CannotProceed failure, and returns null when any step
     * fails. The connect step resolves NameService, then resolves the callback context under
     * m_naming_context_string, creating the context if it is absent.
     */
    public NamingContextExt get_naming_service() 
    {
        if (!m_connected_to_naming_service)
        {
	    org.omg.CORBA.Object obj = null;
	    try
	    {
		obj = m_orb.resolve_initial_references("NameService");
		m_naming_service = NamingContextExtHelper.narrow(obj);
                // The flag is set before the callback context is resolved, so failures below
                // return null even though the naming reference is already cached.
                m_connected_to_naming_service = true;
	    }
	    catch (InvalidName ex)
	    {
	        m_event_log.report_message
                    ("IT_LEASE",
                     1,
                     (short) 16,
                     LeaseEventMessages.IT_LEASE_NAMING_SERVICE_UNREACHABLE_MSG,
                     new Any[0]);
                return null;
	    }
	    catch (SystemException ex)
	    {
	        m_event_log.report_message
                    ("IT_LEASE",
                     1,
                     (short) 32,
                     LeaseEventMessages.IT_LEASE_NAMING_SERVICE_UNREACHABLE_MSG,
                     new Any[0]);
                return null;
	    }

            try
            {
                try
                {
	            // With no configured context, the string is the default "IT_Leases", resolved
	            // relative to the root naming context.
	            m_callback_context = 
                        NamingContextExtHelper.narrow
                            (m_naming_service.resolve_str(m_naming_context_string));
                }
                catch (NotFound ex)
                {
                    // the context does not exist yet, so create it
                    NameComponent[] name = new NameComponent[1];
                    // to_name parses the stringified name into components; the one-element array
                    // created above is replaced by its result.
                    name = m_naming_service.to_name(m_naming_context_string);
                    // NotFound, AlreadyBound and InvalidName from bind_new_context propagate to
                    // the outer catches below.
                    m_callback_context = m_naming_service.bind_new_context(name);
                }
            }
            catch (CannotProceed e)
            {
                // Only this path clears the flag, so the next call tries the whole connection
                // again.
                m_connected_to_naming_service = false;
                m_event_log.report_message
                    ("IT_LEASE",
                     1,
                     (short) 32,
                     LeaseEventMessages.IT_LEASE_NAMING_SERVICE_UNREACHABLE_MSG,
                     new Any[0]);
                return null;
            } 
            catch (org.omg.CosNaming.NamingContextPackage.InvalidName e) 
            {
                m_event_log.report_message
                    ("IT_LEASE",
                     1,
                     (short) 32,
                     LeaseEventMessages.IT_LEASE_NAMING_SERVICE_UNREACHABLE_MSG,
                     new Any[0]);
                return null;
            }
            catch (AlreadyBound e)
            {
                m_event_log.report_message
                    ("IT_LEASE",
                     1,
                     (short) 32,
                     LeaseEventMessages.IT_LEASE_NAMING_SERVICE_UNREACHABLE_MSG,
                     new Any[0]);
                return null;
            }
            catch (NotFound ex)
            {
                m_event_log.report_message
                    ("IT_LEASE",
                     1,
                     (short) 32,
                     LeaseEventMessages.IT_LEASE_NAMING_SERVICE_UNREACHABLE_MSG,
                     new Any[0]);
                return null;

            }

	}
        
        return m_naming_service;
    }

    /**
     * Fills the configuration fields from the plugins:lease settings and then applies bounds. A
     * ping time of 1 or less, or a reap time of 2 or less, falls back to its default and is
     * logged. A ping time above the reap time is halved down from the reap time. Any exception
     * while reading resets only ping, reap and overwrites. The method then settles the server id
     * and the naming context, and logs a dump of the result as message 202.
     */
    private void load_config()
    {
        Configuration config = null;
        
        // Default values
        m_ping_time = IT_DEFAULT_PING_TIME;
        m_reap_time = IT_DEFAULT_REAP_TIME;
        m_allow_lease_overwrites = false;
        m_server_id = "";
        m_naming_context_string = "";
        m_is_unique_server_id = true;
        m_enable_client_lease_id = false;

        // config strings
        String ping_time_str = 
            "plugins:lease:lease_ping_time";
        String reap_time_str = 
            "plugins:lease:lease_reap_time";
        String name_to_advertise_str =
            "plugins:lease:lease_name_to_advertise";
        String name_to_advertise_is_unique_str =
            "plugins:lease:lease_name_to_advertise_is_unique";
        String naming_context_str =
            "plugins:lease:lease_ns_context";
        String allow_overwrites_str = 
            "plugins:lease:allow_advertisement_overwrites";
        // Not a configuration key; this literal itself becomes the server id when no name to
        // advertise is configured.
        String default_lease_name_str =
            "default_lease_name";
        String enable_client_lease_id_str =
            "plugins:lease:current:enable_client_lease_id";
        
        try
        {
            config = 
                ConfigurationHelper.narrow(m_orb.resolve_initial_references("IT_Configuration"));
        }
        catch (InvalidName e) 
        {
            throw new INTERNAL();
        }
        catch (Exception e)
        {
            throw new INTERNAL();
        }

        if (config == null)
        {
            throw new INTERNAL();
        }

        // Read plugin config
        try
        {
            IntHolder holder = new IntHolder();
            // A fresh holder is used for each read, so a value from the ping read cannot become
            // the reap time.
            config.get_long(ping_time_str, holder);
            m_ping_time = holder.value;
            holder = new IntHolder();
            config.get_long(reap_time_str, holder);
            m_reap_time = holder.value; 
            
            // For example, a configured ping time of 0 becomes 900000. Message 103 is then logged
            // with the key and "900000" as its two arguments.
            if (m_ping_time <= 1)
            {
                Any[] args = new Any[2];

                m_ping_time = IT_DEFAULT_PING_TIME;

                args[0] = m_orb.create_any();
                args[0].insert_string(ping_time_str);
                args[1] = m_orb.create_any();
                args[1].insert_string(Integer.toString(IT_DEFAULT_PING_TIME));
                m_event_log.report_message
                    ("IT_LEASE",
                     103,
                     (short) 16,
                     LeaseEventMessages.IT_LEASE_DEFAULT_PING_TIME_USED_MSG,
                     args);
            }

            // For example, a reap time of 2 becomes 1800000, and message 102 is logged with the
            // key and the default.
            if (m_reap_time <= 2)
            {
                Any[] args = new Any[2];
                m_reap_time = IT_DEFAULT_REAP_TIME;

                args[0] = m_orb.create_any();
                args[0].insert_string(reap_time_str);
                args[1] = m_orb.create_any();
                args[1].insert_string(Integer.toString(IT_DEFAULT_REAP_TIME));
                m_event_log.report_message
                    ("IT_LEASE",
                     102,
                     (short) 16,
                     LeaseEventMessages.IT_LEASE_DEFAULT_REAP_TIME_USED_MSG,
                     args);
            }

            // For example, with ping 600000 and reap 400000, new_time is 200000. The message logs
            // all three values and ping becomes 200000. Integer division means a reap time of 5
            // gives a ping of 2.
            if (m_ping_time > m_reap_time)
            {
                Any[] args = new Any[3];
                int new_time = m_reap_time / 2;

                args[0] = m_orb.create_any();
                args[0].insert_string(Integer.toString(m_ping_time));
                args[1] = m_orb.create_any();
                args[1].insert_string(Integer.toString(m_reap_time));
                args[2] = m_orb.create_any();
                args[2].insert_string(Integer.toString(new_time));

                m_event_log.report_message
                    ("IT_LEASE",
                     104,
                     (short) 16,
                     LeaseEventMessages.IT_LEASE_PING_TIME_ALTERED_MSG,
                     args);
                m_ping_time = m_reap_time / 2;
            }            

            // Each string or boolean setting is read into a fresh holder, and the field takes the
            // holder's value as it is.
            StringHolder str_holder = new StringHolder();
            config.get_string(name_to_advertise_str, str_holder);
            m_server_id = str_holder.value;

            BooleanHolder bool_holder = new BooleanHolder();
            config.get_boolean(name_to_advertise_is_unique_str, bool_holder);
            m_is_unique_server_id = bool_holder.value;

            StringHolder str_holder2 = new StringHolder();
            config.get_string(naming_context_str, str_holder2);
            m_naming_context_string = str_holder2.value;
            
            BooleanHolder bool_holder3 = new BooleanHolder();
            config.get_boolean(allow_overwrites_str, bool_holder3);
            m_allow_lease_overwrites = bool_holder3.value;

            BooleanHolder bool_holder2 = new BooleanHolder();
            config.get_boolean(enable_client_lease_id_str, bool_holder2);
            m_enable_client_lease_id = bool_holder2.value;
        }
        catch (Exception ex)
        {
            m_ping_time = IT_DEFAULT_PING_TIME;
            m_reap_time = IT_DEFAULT_REAP_TIME;
            m_allow_lease_overwrites = false;
        }

        // choose the server id
        if (m_server_id == null)
        {
            // if no name to advertise was configured, use default lease name
            m_server_id = default_lease_name_str;
        }
        
        // For example, a server id "srv" read at time 12345 becomes "srv-12345". An empty id
        // becomes "-12345".
        if (m_is_unique_server_id)
        {
            long time = System.currentTimeMillis();
            String ext = Long.toString(time);
            m_server_id = m_server_id.concat("-").concat(ext);
        }

        // Only null is replaced here; a configured empty string is kept as the context string.
        if (m_naming_context_string == null)
        {
            m_naming_context_string = IT_LEASE_NS_CONTEXT;
        }

        // One setting per line, each line starting with the platform line separator. The client
        // lease id flag is not included in the dump.
        StringBuffer config_string = new StringBuffer(1000);
        String line_sep = System.getProperty("line.separator");
        config_string.append(line_sep)
                     .append("Ping time:        ")
                     .append(m_ping_time)
                     .append(line_sep)
                     .append("Reap time:        ")
                     .append(m_reap_time)
                     .append(line_sep)
                     .append("Server ID:        ")
                     .append(m_server_id)
                     .append(line_sep)
                     .append("Unique Server ID: ")
                     .append(m_is_unique_server_id)
                     .append(line_sep)
                     .append("NamingContext:    ")
                     .append(m_naming_context_string)
                     .append(line_sep)
                     .append("Lease overwrites: ")
                     .append(m_allow_lease_overwrites);

        Any[] args = new Any[1];
        args[0] = m_orb.create_any();
        args[0].insert_string(config_string.toString());
        m_event_log.report_message
            ("IT_LEASE",
             202,
             (short) 1,
             LeaseEventMessages.IT_LEASE_CONFIGURATION_DUMP_MSG,
             args);
   }

    public LeaseClientManager get_client_lease_mgr() 
    { 
        return m_client_lease_mgr; 
    }

    public IORManager get_ior_manager() 
    { 
        return m_ior_manager; 
    }

    public String get_naming_context_string() 
    { 
        return m_naming_context_string; 
    }

    /**
     * Never greater than get_reap_time, per the adjustment in load_config.
     */
    public int get_ping_time() 
    { 
        return m_ping_time; 
    }

    public boolean allowed_lease_overwrites() 
    { 
        return m_allow_lease_overwrites; 
    }

    public LeaseCurrentImpl get_current()
    {
        return m_current;
    }

    /**
     * Returns the same value as get_server_id.
     */
    public String server_id() 
    { 
        return m_server_id; 
    }

    public boolean is_unique_server_id() 
    { 
        return m_is_unique_server_id; 
    }

    public boolean enable_client_lease_id()
    {
        return m_enable_client_lease_id;
    }

    public int get_reap_time() 
    { 
        return m_reap_time; 
    }

    public LeaseServerManager get_server_lease_mgr() 
    { 
        return m_server_lease_mgr; 
    }

    /**
     * Package-level access to the ORB this state was built for.
     */
    final ORB orb()
    {
        return m_orb;
    }

    public String toString()
    {
        return "LeasePerORBState for ORB: " + m_orb.toString();
    }
}
