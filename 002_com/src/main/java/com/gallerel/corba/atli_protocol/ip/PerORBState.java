/*
 * Holds the per-ORB state of the IP transport plugin: the ORB services it looked up, every
 * transport, buffer, connection-limit, thread-pool and server-address setting read from
 * configuration, the two connection managers, and a map of pool adapters. The protected
 * constructor fixes the order: services are resolved first, then load_configuration fills each
 * setting from built-in defaults and configured overrides and builds the listener settings from
 * the transport, and only then are the connection managers created from the limits just read.
 * After construction the settings are read through accessors and are never reloaded.
 * retrieve_pool_adapter lazily creates one PoolAdapter per work queue in a synchronized map, and
 * shutdown_complete shuts those pools down before stopping the logger.
 */
package com.gallerel.corba.atli_protocol.ip;

import com.gallerel.corba.IT_ATLI2_IP.IPPool;
import com.gallerel.corba.atli_protocol.EventLoggerImpl;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.omg.CORBA.CompletionStatus;

/**
 * Subclasses must supply default_buffer_size_default and may override the connection-manager and
 * pool factories; all three are called while this base constructor is still running.
 */
public abstract class PerORBState
    extends org.omg.CORBA.LocalObject
    implements com.gallerel.corba.IT_ORBPlugIn.PerORBState 
{
    //
    // minimum accepted buffer size
    //
    private static final int MIN_BUFFER_SIZE = 80;

    // No maximum default for max_buffer_size config variable.
    private static final int DEFAULT_MAX_BUFFER_SIZE = -1;

    //
    // Default configuration policy values.
    //
    private static final boolean DEFAULT_NO_DELAY = true;
    /**
     * Defaults applied before configuration is read; a setting keeps its default when its key is
     * absent, has the wrong type, or the lookup raises a CORBA system exception.
     */
    private static final boolean DEFAULT_KEEP_ALIVE = true;
    /**
     * Passed to the listener settings unchanged; neither this default nor a configured value is
     * range checked.
     */
    private static final int DEFAULT_LINGER_ON_CLOSE = -1;
    /**
     * A size of 0 leaves the transport's own default in place, because get_tcp_settings only
     * applies send and receive sizes above zero.
     */
    private static final int DEFAULT_SEND_BUFFER_SIZE = 0;
    private static final int DEFAULT_RECV_BUFFER_SIZE = 0;
    private static final boolean DEFAULT_REUSE_ADDRESS = true;
    /**
     * 512 * 1024 = 524288 bytes.
     */
    private static final int DEFAULT_MAX_UNSENT_DATA = 512 * 1024;
    /**
     * Kept as a short to match the listener settings; configured values outside the short range
     * are ignored.
     */
    private static final short DEFAULT_REINCARNATE_ATTEMPTS = 1;

    // 
    // Unlimited connection counts
    //
    private static final int UNLIMITED_CONNECTIONS = Integer.MAX_VALUE;

    //
    // Minimum limit on all connection limits
    //
    private static final int MINIMUM_LIMIT = 1;

    //
    // Connection defaults
    //
    private static final int DEFAULT_INCOMING_HARD_LIMIT = UNLIMITED_CONNECTIONS;
    /**
     * Integer.MAX_VALUE for all four means no limit; they only matter once a configured limit
     * switches that direction to an ActiveConnectionManager.
     */
    private static final int DEFAULT_INCOMING_SOFT_LIMIT = UNLIMITED_CONNECTIONS;
    private static final int DEFAULT_OUTGOING_HARD_LIMIT = UNLIMITED_CONNECTIONS;
    private static final int DEFAULT_OUTGOING_SOFT_LIMIT = UNLIMITED_CONNECTIONS;

    /**
     * Default for the min size of the pool.
     */
    private static final short DEFAULT_MIN_POOL_THREADS = 10;

    /**
     * Default for max size of the thread pool.
     */
    private static final short DEFAULT_MAX_POOL_THREADS = 512;

    //
    // Default for the server address mode policy "publish_hostname".
    //
    private static final boolean DEFAULT_PUBLISH_HOSTNAME = false;

    /**
     * Separates the lower and upper port in the port_range value, not a host from a port.
     */
    private static final char HOST_AND_PORT_SEPARATOR = ':';

    /**
     * The ORB.
     */
    private org.omg.CORBA.ORB m_orb;

    /**
     * The binding manager.
     */
    private com.gallerel.corba.IT_Binding.BindingManager m_binding_manager;

    /**
     * The IOR Manager.
     */
    private com.gallerel.corba.IT_IOR.IORManager m_ior_manager;

    /**
     * The default work queue.
     */
    private com.gallerel.corba.IT_WorkQueue.WorkQueue m_default_work_queue;

    /**
     * The IP Transport
     */
    private com.gallerel.corba.IT_ATLI2_IP.IPTransport m_transport;

    /**
     * The pool map.
     */
    private Map m_pool_adapter_map;    

    /**
     * The configuration.
     */
    private com.gallerel.corba.IT_Config.Configuration m_config;

    /**
     * The server connection manager.
     */
    private com.gallerel.corba.atli_protocol.ConnectionManager m_server_connection_manager;

    /**
     * The client connection manager.
     */
    private com.gallerel.corba.atli_protocol.ConnectionManager m_client_connection_manager;

    /**
     * The event logger.
     */
    private com.gallerel.corba.atli_protocol.EventLogger m_logger;

    /**
     * Default and maximum buffer sizes
     */
    private int m_buffer_size;
    /**
     * Stays -1 unless a value above MIN_BUFFER_SIZE is configured, and a configured maximum also
     * caps m_buffer_size.
     */
    private int m_max_buffer_size;

    /**
     * Listener connection settings
     */
    private com.gallerel.corba.IT_ATLI2_IP.TCPListenerSettings m_tcp_settings;

    //
    // TCP related settings
    //
    private boolean m_no_delay;
    /**
     * These plain values are copied into m_tcp_settings by get_tcp_settings, and tcp_settings()
     * returns that structure.
     */
    private boolean m_keep_alive;
    private int m_linger_on_close;
    private int m_send_buffer_size;
    private int m_recv_buffer_size;
    private boolean m_reuse_address;
    private int m_max_unsent_data;
    private short m_reincarnate_attempts;

    //
    // Connection retry parameters
    //
    private int m_connection_attempts;
    private int m_connection_retry_delay;

    //
    // Connection limit parameters
    //
    private int m_incoming_hard_limit;
    /**
     * After loading, each soft limit is at most its hard limit, because each is clamped right
     * after its pair is read.
     */
    private int m_incoming_soft_limit;
    private int m_outgoing_hard_limit;
    private int m_outgoing_soft_limit;

    //
    // Thread pool parameters
    //
    private short m_min_pool_threads;
    /**
     * When configured, min lies in 1..32767 and max in min..32767; both are read through the
     * accessors and passed to create_pool for each new pool.
     */
    private short m_max_pool_threads;

    //
    // Connection management enable flags
    //
    private boolean m_in_connection_management_enabled;
    /**
     * Set true when either limit of that direction is configured at 1 or more, never reset, and
     * read once when the connection managers are created.
     */
    private boolean m_out_connection_management_enabled;

    //
    // Value of the server address mode policy "local_hostname".
    //
    private String m_local_hostname;

    //
    // Value of the server address mode policy "publish_hostname".
    //
    private boolean m_publish_hostname;

    //
    // Value of the server address mode policy "port_range_min" and "port_range_max".
    //
    private short m_port_range_min;
    /**
     * Both stay 0 when port_range is absent.
     */
    private short m_port_range_max;
    
    /**
     * Leaves every field at its Java default: null services, logger and map, zero limits and false
     * flags; only the protected constructor loads configuration.
     */
    public PerORBState() { };

    /**
     * Constructor.
     */
    protected PerORBState(org.omg.CORBA.ORB orb, 
                          String config_name, 
                          String logger_name) 
    {
        m_orb			= orb;
        m_logger		= new EventLoggerImpl(m_orb, logger_name);
        // The binding and IOR managers come from OrbServicesUtility, and no exception is caught
        // around these two calls, unlike the two initial-reference lookups below.
        m_binding_manager	= com.gallerel.corba.util.OrbServicesUtility.get_binding_manager(m_orb);
        m_ior_manager		= com.gallerel.corba.util.OrbServicesUtility.get_ior_manager(m_orb);

        try {
            // An unknown initial reference or a failed narrow is swallowed and
            // m_default_work_queue stays null; retrieve_pool_adapter then uses that null as the
            // default queue and as its map key.
            m_default_work_queue	= com.gallerel.corba.IT_WorkQueue.WorkQueueHelper.narrow(m_orb.resolve_initial_references("IT_MultipleThreadWorkQueue"));
        } catch (org.omg.CORBA.ORBPackage.InvalidName e) {        
        } catch (org.omg.CORBA.SystemException e) {
        }

        try {
            // m_transport must be set here, because load_configuration ends in get_tcp_settings,
            // which starts from the transport's default listener settings.
            m_transport		= com.gallerel.corba.IT_ATLI2_IP.IPTransportHelper.narrow(m_orb.resolve_initial_references("IT_IPTransport"));
        } catch (org.omg.CORBA.ORBPackage.InvalidName e) {
        } catch (org.omg.CORBA.SystemException e) {
        }

        // Must precede load_configuration, which reads through both configuration() and m_config.
        m_config		= com.gallerel.corba.util.OrbServicesUtility.get_configuration(m_orb);

        // load the configuration. This must be done after the transport is initialized and 
        // before the default connection settings are used. The order is very important.
        //
        load_configuration(config_name);

        // Created after load_configuration because both factories read the enable flags and limits
        // it sets; an override of either runs during base construction, before any subclass field
        // initializer has run.
        m_server_connection_manager = create_server_connection_manager();
        m_client_connection_manager = create_client_connection_manager();

        // retrieve_pool_adapter and shutdown_complete both synchronize on this map object, so it
        // must stay the same instance for their locking to exclude each other.
        m_pool_adapter_map	= new HashMap();
    }

    //
    // Implementation of interface PerORBState.
    //

    public org.omg.CORBA.ORB orb()
    {
        return m_orb;
    }

    public final com.gallerel.corba.IT_Binding.BindingManager binding_manager()
    {
        return m_binding_manager;
    }

    public com.gallerel.corba.IT_IOR.IORManager ior_manager() 
    {
        return m_ior_manager;
    }

    public com.gallerel.corba.IT_ATLI2_IP.IPTransport transport() 
    {
        return m_transport;
    }

    public final com.gallerel.corba.IT_WorkQueue.WorkQueue default_work_queue()
    {
        return m_default_work_queue;
    }

    public com.gallerel.corba.IT_Config.Configuration configuration() 
    {
        return m_config;
    }

    /**
     * Either an ActiveConnectionManager built from the incoming limits or an
     * UnlimitedConnectionManager, fixed at construction.
     */
    public com.gallerel.corba.atli_protocol.ConnectionManager server_connection_manager() 
    {
        return m_server_connection_manager;
    }

    /**
     * Same choice as the server manager, driven by the outgoing flag and limits.
     */
    public com.gallerel.corba.atli_protocol.ConnectionManager client_connection_manager() 
    {
        return m_client_connection_manager;
    }

    /**
     * The configured default_buffer_size rounded down to a multiple of 8, or the subclass default,
     * and in both cases capped at a configured max_buffer_size.
     */
    public int default_buffer_size() 
    {
        return m_buffer_size;
    }

    public final int max_buffer_size() 
    {
        return m_max_buffer_size;
    }

    /**
     * Called from load_configuration during base construction, so an implementation runs before
     * its own class's fields are initialized and should not depend on them.
     */
    public abstract int default_buffer_size_default();

    /**
     * Integer.MAX_VALUE unless a value of 1 or more is configured.
     */
    public final int incoming_hard_limit()
    {
        return m_incoming_hard_limit;
    }
    
    public final int incoming_soft_limit()
    {
        // Never above incoming_hard_limit once loading has finished.
        return m_incoming_soft_limit;
    }

    public final int outgoing_hard_limit()
    {
        return m_outgoing_hard_limit;
    }

    public final int outgoing_soft_limit()
    {
        return m_outgoing_soft_limit;
    }
    
    /**
     * Not final, so a subclass override also changes the minimum that create_pool_adapter passes
     * to create_pool.
     */
    public short min_pool_threads() 
    {
        return m_min_pool_threads;
    }

    public short max_pool_threads() 
    {
        return m_max_pool_threads;
    }

    /**
     * null when local_hostname is not configured; the string is returned as read, without checks.
     */
    public final String local_hostname()
    {
        return m_local_hostname;
    }

    /**
     * false unless publish_hostname is configured as true.
     */
    public final boolean publish_hostname()
    {
        return m_publish_hostname;
    }

    public final short port_range_min()
    {
        return m_port_range_min;
    }

    /**
     * Parsed with shortValue, so a port above 32767 comes back negative: 40000 gives 40000 - 65536
     * = -25536.
     */
    public final short port_range_max()
    {
        return m_port_range_max;
    }

    public com.gallerel.corba.IT_ATLI2_IP.TCPListenerSettings tcp_settings()
    {
        // Built once at construction from the transport defaults with configured values applied on
        // top.
        return m_tcp_settings;
    }

    public final void shutdown_logger() 
    {
        // m_logger is null only after the no-argument constructor; this method and every
        // log_message overload skip the call in that case.
        if (m_logger != null) {
            m_logger.shutdown_logger();
        }
    }

    public void log_message(int msgid, 
                            short severity, 
                            String msg) 
    {
        if (m_logger != null) {
            m_logger.log_message(msgid, severity, msg);
        }
    }

    public void log_message(int msgid, 
                            short severity, 
                            String msg, 
                            String str) 
    {
        if (m_logger != null) {
            m_logger.log_message(msgid, severity, msg, str);
        }
    }

    public void log_message(int msgid, 
                            short severity, 
                            String msg, 
                            int num) 
    {
        if (m_logger != null) {
            m_logger.log_message(msgid, severity, msg, num);
        }
    }

    public void log_message(int msgid, 
                            short severity, 
                            String msg, 
                            String str1, 
                            String str2) 
    {
        if (m_logger != null) {
            m_logger.log_message(msgid, severity, msg, str1, str2);
        }
    }

    public void log_message(int msgid, 
                            short severity, 
                            String msg, 
                            String str, 
                            int num) 
    {
        if (m_logger != null) {
            m_logger.log_message(msgid, severity, msg, str, num);
        }
    }
    
    public void log_message(int msgid, 
                            short severity, 
                            String msg, 
                            String str1, 
                            String str2, 
                            int num) 
    {
        if (m_logger != null) {
            m_logger.log_message(msgid, severity, msg, str1, str2, num);
        }
    }

    /**
     * Init_complete hook called by the ORB.
     */
    public void init_complete() 
    {
    }

    /**
     * Hook to notify plugin when in invocation context within the ORB.
     *
     * @return true if within an invocation context  
     */
    public boolean in_invocation_context() {
        // Always false in this class.
        return false;
    }

    /**
     * Shutdown_server hook called by the ORB.
     */    
    public void shutdown_server() {
    }

    /**
     * Shutdown_client hook called by the ORB.
     */
    public void shutdown_client() {
    }

    /**
     * Shutdown_complete hook called by the ORB.
     */
    public void shutdown_complete() {
        //
        // Destroy thread pools.
        //
        synchronized (m_pool_adapter_map) {
	    // Every adapter's pool is shut down while the map lock is held, so retrieve_pool_adapter
	    // cannot add a pool during the sweep; the entries themselves stay in the map.
	    Set s = m_pool_adapter_map.entrySet();
	    Iterator iter = s.iterator();
            
	    while (iter.hasNext()) { 
                Map.Entry entry = (Map.Entry)iter.next();
                ((PoolAdapter)entry.getValue()).pool().shutdown();
            }
        }

        //
        // shutdown the logger.
        //
        shutdown_logger();
    }
    
    //
    // API specific to this class.
    //
 
    //
    // Create or retrieve a pool.
    //
    public PoolAdapter retrieve_pool_adapter(com.gallerel.corba.IT_Policy.EffectivePolicySet info)
    {
        // Starts from the ORB-wide default queue; a work queue policy in the effective set, when
        // present and of the right type, replaces it.
        com.gallerel.corba.IT_WorkQueue.WorkQueue recv_queue	= m_default_work_queue;
    
        // 1230266195 is the work queue policy id
        org.omg.CORBA.Policy policy	= info.get_policy(1230266195);
        if (policy != null) {
            com.gallerel.corba.IT_WorkQueue.WorkQueuePolicy work_queue_policy = null;
            try {
                // A policy of another type makes narrow throw BAD_PARAM, which is swallowed so the
                // default queue is kept.
                work_queue_policy = com.gallerel.corba.IT_WorkQueue.WorkQueuePolicyHelper.narrow(policy);
            } catch (org.omg.CORBA.BAD_PARAM e) {
            }
        
            if (work_queue_policy != null) {
                recv_queue	= work_queue_policy.work_queue();
            }
        }

        //
        // At this point, we know the WorkQueue we're seeking...use it as the key to find the pool adapter
        // in the pool_map.
        //
        PoolAdapter pool_adapter	= null;

        // Lookup and creation share one lock, so concurrent callers asking for the same queue get
        // the same adapter and only one pool is created for it; create_pool_adapter runs while the
        // lock is held.
        synchronized (m_pool_adapter_map) {
            pool_adapter	= (PoolAdapter)m_pool_adapter_map.get(recv_queue);
            if (pool_adapter == null) {

                // No pool adapter associated with the current WorkQueue, create one for it.
                pool_adapter	= create_pool_adapter(info, recv_queue);
                m_pool_adapter_map.put(recv_queue, pool_adapter);
            }
        } // synch

        return pool_adapter;
    }

    //
    // Create the server connection manager according to the incoming connection management settings.
    //
    protected com.gallerel.corba.atli_protocol.ConnectionManager create_server_connection_manager()
    {
        // True when either incoming limit was configured at 1 or more; for example, only
        // soft_limit=50 gives ActiveConnectionManager(Integer.MAX_VALUE, 50), with the hard limit
        // first.
        if (m_in_connection_management_enabled) {
            return new com.gallerel.corba.atli_protocol.ActiveConnectionManager(m_incoming_hard_limit, m_incoming_soft_limit);                        
        } 

        return new com.gallerel.corba.atli_protocol.UnlimitedConnectionManager();
    }

    //
    // Create the client connection manager according to the outgoing connection management settings.
    //
    protected com.gallerel.corba.atli_protocol.ConnectionManager create_client_connection_manager()
    {
        // For example, only hard_limit=100 gives ActiveConnectionManager(100, 100), because the
        // unset soft limit was clamped down to the hard one.
        if (m_out_connection_management_enabled) {
            return new com.gallerel.corba.atli_protocol.ActiveConnectionManager(m_outgoing_hard_limit, m_outgoing_soft_limit);                        
        }

        return new com.gallerel.corba.atli_protocol.UnlimitedConnectionManager();
    }

    //
    // Create a pool.
    //
    protected PoolAdapter create_pool_adapter(com.gallerel.corba.IT_Policy.EffectivePolicySet info,
                                              com.gallerel.corba.IT_WorkQueue.WorkQueue wq)
    {

        //
        // Wrap a new pool on the given work queue in a pool adapter.
        //
        return new PoolAdapter(
            (IPPool) m_transport.create_pool(
                wq, 
                this.min_pool_threads(), 
                this.max_pool_threads()
            )
        );
    }

    /**
     * Gives subclasses the logger created in the constructor; it is null after the no-argument
     * constructor.
     */
    protected final com.gallerel.corba.atli_protocol.EventLogger get_event_logger()
    {
        return m_logger;
    }

    /**
     * Each key is a prefix, the name passed in and a suffix; for example, the name "demo" gives
     * "plugins:demo:tcp_connection:no_delay". Every field is first set to its default, then each
     * key is read in its own try block, so a missing key, a type mismatch or a system exception
     * only affects that one setting and later reads still run.
     */
    private void load_configuration(String orb_name)
    {
        String default_buffer_name	=
            new StringBuffer()
            .append("policies:")
            .append(orb_name)
            .append(":buffer_sizes_policy:default_buffer_size")
            .toString();

        String max_buffer_name	=
            new StringBuffer()
            .append("policies:")
            .append(orb_name)
            .append(":buffer_sizes_policy:max_buffer_size")
            .toString();

        //
        // Tcp settings mappings
        //
        String no_delay_name =
            new StringBuffer()
            .append("plugins:")
            .append(orb_name)
            .append(":tcp_connection:no_delay")
            .toString();
        String keep_alive_name =
            new StringBuffer()
            .append("plugins:")
            .append(orb_name)
            .append(":tcp_connection:keep_alive")
            .toString();
        String linger_on_close_name =
            new StringBuffer()
            .append("plugins:")
            .append(orb_name)
            .append(":tcp_connection:linger_on_close")
            .toString();
        String send_buffer_size_name =
            new StringBuffer()
            .append("plugins:")
            .append(orb_name)
            .append(":ip:send_buffer_size")
            .toString();
        String recv_buffer_size_name =
            new StringBuffer()
            .append("plugins:")
            .append(orb_name)
            .append(":ip:recv_buffer_size")
            .toString();
        String reuse_addr_name =
            new StringBuffer()
            .append("plugins:")
            .append(orb_name)
            .append(":ip:reuse_addr")
            .toString();
        String max_unsent_data_name =
            new StringBuffer()
            .append("plugins:")
            .append(orb_name)
            .append(":connection:max_unsent_data")
            .toString();
        String reincarnate_attempts_name =
            new StringBuffer()
            .append("plugins:")
            .append(orb_name)
            .append(":tcp_listener:reincarnate_attempts")
            .toString();

        //
        // Incoming connection management limits
        //
        String incoming_soft_limit_name =
            new StringBuffer()
            .append("plugins:")
            .append(orb_name)
            .append(":incoming_connections:soft_limit")
            .toString();
        String incoming_hard_limit_name =
            new StringBuffer()
            .append("plugins:")
            .append(orb_name)
            .append(":incoming_connections:hard_limit")
            .toString();

        //
        // Outgoing connection management limits
        //
        String outgoing_soft_limit_name =
            new StringBuffer()
            .append("plugins:")
            .append(orb_name)
            .append(":outgoing_connections:soft_limit")
            .toString();
        String outgoing_hard_limit_name =
            new StringBuffer()
            .append("plugins:")
            .append(orb_name)
            .append(":outgoing_connections:hard_limit")
            .toString();

        //
        // Thread pool min/max sizes
        //
        String min_pool_threads_name =
            new StringBuffer()
            .append("plugins:")
            .append(orb_name)
            .append(":pool:java_min_threads")
            .toString();
        String max_pool_threads_name =
            new StringBuffer()
            .append("plugins:")
            .append(orb_name)
            .append(":pool:java_max_threads")
            .toString();

        //
        // Server address mode policy local_hostname and publish_hostname.
        //
        String publish_hostname_name =
            new StringBuffer()
            .append("policies:")
            .append(orb_name)
            .append(":server_address_mode_policy:publish_hostname")
            .toString();
        String local_hostname_name =
            new StringBuffer()
            .append("policies:")
            .append(orb_name)
            .append(":server_address_mode_policy:local_hostname")
            .toString();

        //
        // The local_domain name is built but not read.
        //
        String local_domain_name =
            new StringBuffer()
            .append("policies:")
            .append(orb_name)
            .append(":server_address_mode_policy:local_domain")
            .toString();
        String port_range_name =
            new StringBuffer()
            .append("policies:")
            .append(orb_name)
            .append(":server_address_mode_policy:port_range")
            .toString();

        //
        // Initialize default, i.e. if configuration is not set
        //
        m_buffer_size = default_buffer_size_default();
        m_max_buffer_size = DEFAULT_MAX_BUFFER_SIZE;

        //
        // Initialize TCP settings to defaults
        //
        m_no_delay = DEFAULT_NO_DELAY;
        m_keep_alive = DEFAULT_KEEP_ALIVE;
        m_linger_on_close = DEFAULT_LINGER_ON_CLOSE;
        m_send_buffer_size = DEFAULT_SEND_BUFFER_SIZE;
        m_recv_buffer_size = DEFAULT_RECV_BUFFER_SIZE;
        m_reuse_address = DEFAULT_REUSE_ADDRESS;
        m_max_unsent_data = DEFAULT_MAX_UNSENT_DATA;
        m_reincarnate_attempts = DEFAULT_REINCARNATE_ATTEMPTS;

        // Initialize connection management limits
        m_incoming_hard_limit = DEFAULT_INCOMING_HARD_LIMIT;
        m_incoming_soft_limit = DEFAULT_INCOMING_SOFT_LIMIT;
        m_outgoing_hard_limit = DEFAULT_OUTGOING_HARD_LIMIT;
        m_outgoing_soft_limit = DEFAULT_OUTGOING_SOFT_LIMIT;

        //
        // Initialize pool settings to default.
        //
        m_min_pool_threads	= DEFAULT_MIN_POOL_THREADS;
        m_max_pool_threads	= DEFAULT_MAX_POOL_THREADS;
    
        //
        // Initialize the server address mode policy to default.
        //
        m_publish_hostname	= DEFAULT_PUBLISH_HOSTNAME;

        //
        // Temp variables
        //
        org.omg.CORBA.IntHolder int_val			= new org.omg.CORBA.IntHolder();
        org.omg.CORBA.BooleanHolder bool_val		= new org.omg.CORBA.BooleanHolder();
        org.omg.CORBA.StringHolder str_val		= new org.omg.CORBA.StringHolder();

        //
        // Try and read the buffer size from the configuration
        //
        try {
            // Values below 80 are ignored; accepted values are rounded down, so 100 & ~7 = 96 and
            // 87 gives 80.
            if(configuration().get_long(default_buffer_name, int_val) &&
               int_val.value >= MIN_BUFFER_SIZE)
            {
                // Adjust to ensure the default_buffer_size is aligned to multiples of 8.
                //
                int_val.value   &= ~7;
                m_buffer_size	= int_val.value;
            }
        }
        catch (com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch matched) {
        }
        catch (org.omg.CORBA.SystemException se) {
        }

        //
        // Try and read the maximum buffer size from the configuration
        //
        try {
            // Accepted only when strictly above 80, so exactly 80 is ignored. The cap below runs
            // whether or not a default was configured, and takes the maximum as is: a subclass
            // default of 4096 with a maximum of 1001 gives a default size of 1001, not a multiple
            // of 8.
            if(configuration().get_long(max_buffer_name, int_val) &&
               int_val.value > MIN_BUFFER_SIZE)
            {
                m_max_buffer_size = int_val.value;

                // If we have been given a value for max but not for default then
                // we should default the default to the max value.
                //
                if(m_buffer_size > m_max_buffer_size)
                    m_buffer_size = m_max_buffer_size;
            }
        }
        catch (com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch matched) {
        }
        catch (org.omg.CORBA.SystemException se) {
        }

        //
        // Try and read the TCP settings
        //
        try {
            // From here the reads use m_config directly, the same object that configuration()
            // returns.
            if (m_config.get_boolean(no_delay_name, bool_val)) {
                m_no_delay = bool_val.value;
            }
        }
        catch (com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch matched) { 
        }
        catch (org.omg.CORBA.SystemException se) {
        }

        try {
            if (m_config.get_boolean(keep_alive_name, bool_val)) {
                m_keep_alive = bool_val.value;
            }
        }
        catch (com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch matched) {
        }
        catch (org.omg.CORBA.SystemException se) {
        }

        try {
            // Taken as is, with no range check.
            if (m_config.get_long(linger_on_close_name, int_val)) {
                m_linger_on_close = int_val.value;
            }
        }
        catch (com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch matched) {
        }
        catch (org.omg.CORBA.SystemException se) {
        }

        try {
            // A value of 0 or less is stored but ignored by get_tcp_settings, which keeps the
            // transport's size instead.
            if (m_config.get_long(send_buffer_size_name, int_val)) {
                m_send_buffer_size = int_val.value;
            }
        }
        catch (com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch matched) {
        }
        catch (org.omg.CORBA.SystemException se) {
        }

        try {
            if (m_config.get_long(recv_buffer_size_name, int_val)) {
                m_recv_buffer_size = int_val.value;
            }
        }
        catch (com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch matched) {
        }
        catch (org.omg.CORBA.SystemException se) {
        }

        try {
            if (m_config.get_boolean(reuse_addr_name, bool_val)) {
                m_reuse_address = bool_val.value;
            }
        }
        catch (com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch matched) {
        }
        catch (org.omg.CORBA.SystemException se) {
        }

        try {
            if (m_config.get_long(max_unsent_data_name, int_val)) {
                m_max_unsent_data = int_val.value;
            }
        }
        catch (com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch matched) {
        }
        catch (org.omg.CORBA.SystemException se) {
        }

        try {
            // The range check keeps the cast to short from wrapping; for example, 40000 is ignored
            // and the default of 1 is kept.
            if (m_config.get_long(reincarnate_attempts_name, int_val) &&
		int_val.value >= Short.MIN_VALUE &&
		int_val.value <= Short.MAX_VALUE
	    ) {
                m_reincarnate_attempts = (short) int_val.value;
            }
        }
        catch (com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch matched) {
        }
        catch (org.omg.CORBA.SystemException se) {
        }

        //
        // Connection management limits
        //
        try {
            // Any incoming limit configured at 1 or more turns on incoming management, even when
            // the other limit stays at Integer.MAX_VALUE; 0 or negative values are ignored and do
            // not enable it.
            if (m_config.get_long(incoming_hard_limit_name, int_val)
                && int_val.value >= MINIMUM_LIMIT) {
                m_in_connection_management_enabled = true;
                m_incoming_hard_limit = int_val.value;
            }
        }
        catch (com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch matched) {
        }
        catch (org.omg.CORBA.SystemException se) {
        }

        try {
            if (m_config.get_long(incoming_soft_limit_name, int_val)
                && int_val.value >= MINIMUM_LIMIT) {
                m_in_connection_management_enabled = true;
                m_incoming_soft_limit = int_val.value;
            }
        }
        catch (com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch matched) {
        }
        catch (org.omg.CORBA.SystemException se) {
        }

        // Make sure soft limit is no more than hard limit
        if (m_incoming_soft_limit > m_incoming_hard_limit) {
            // Example: hard 100 and soft 200 give soft 100, while an unset hard limit with soft 50
            // keeps hard at Integer.MAX_VALUE and soft at 50.
            m_incoming_soft_limit = m_incoming_hard_limit;
        }

        try {
            // Same rules as the incoming limits, applied to outgoing connections.
            if (m_config.get_long(outgoing_hard_limit_name, int_val)
                && int_val.value >= MINIMUM_LIMIT) {
                m_out_connection_management_enabled = true;
                m_outgoing_hard_limit = int_val.value;
            }
        }
        catch (com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch matched) {
        }
        catch (org.omg.CORBA.SystemException se) {
        }

        try {
            if (m_config.get_long(outgoing_soft_limit_name, int_val)
                && int_val.value >= MINIMUM_LIMIT) {
                m_out_connection_management_enabled = true;
                m_outgoing_soft_limit = int_val.value;
            }
        }
        catch (com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch matched) {
        }
        catch (org.omg.CORBA.SystemException se) {
        }

        // Make sure soft limit is no more than hard limit
        if (m_outgoing_soft_limit > m_outgoing_hard_limit) {
            m_outgoing_soft_limit = m_outgoing_hard_limit;
        }

        //
        // Pool settings
        //
        try {
            // Min must be 1..32767 and is read before max, because the max check compares against
            // it; for example, a min of 20 with a max of 15 leaves max at its default of 512.
            if (m_config.get_long(min_pool_threads_name, int_val)
                && int_val.value >= 1
		&& int_val.value <= Short.MAX_VALUE
	    ) {
                m_min_pool_threads = (short)int_val.value;
            }
        }
        catch (com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch matched) {
        }
        catch (org.omg.CORBA.SystemException se) {
        }

        try {
            if (m_config.get_long(max_pool_threads_name, int_val)
                && int_val.value >= m_min_pool_threads
		&& int_val.value <= Short.MAX_VALUE
	    ) {
                m_max_pool_threads = (short)int_val.value;
            }
        }
        catch (com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch matched) {
        }
        catch (org.omg.CORBA.SystemException se) {
        }

        //
        // local_hostname
        //
        try {
            // Stays null when absent.
            if (configuration().get_string(local_hostname_name, str_val)) {
                m_local_hostname = str_val.value;
            }
        } catch (com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch matched) {
        }
        catch (org.omg.CORBA.SystemException se) {
        }
        
        
        //
        // publish_hostname
        //
        try {        
            if (configuration().get_boolean(publish_hostname_name, bool_val)) {
                m_publish_hostname = bool_val.value;
            }
        } catch (com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch matched) {
        }
        catch (org.omg.CORBA.SystemException se) {
        }

        //
        // port_range
        //
        try {        
            if (configuration().get_string(port_range_name, str_val)) {
                // Expects "min:max", for example "4000:4010" gives 4000 and 4010. Without a colon
                // the value is rejected as BAD_PARAM. shortValue wraps ports above 32767 to
                // negative values.
                int hp_index = str_val.value.indexOf(HOST_AND_PORT_SEPARATOR);
                if (hp_index < 0) {
                    // BAD_PARAM is a CORBA SystemException, so the outer handler below catches it
                    // and loading continues with get_tcp_settings; in this case both port fields
                    // are left at 0.
                    throw new org.omg.CORBA.BAD_PARAM(
                        com.gallerel.corba.atli_protocol.ip.ExceptionMessages.INVALID_PORT_SYNTAX_MSG,
                        1230242756,
                        CompletionStatus.COMPLETED_NO);
                }
                
                try {
                    // Only the text before the first colon is parsed, and new Integer throws
                    // NumberFormatException for an empty part or surrounding spaces; for example,
                    // ":4010" fails here.
                    m_port_range_min = (new Integer(str_val.value.substring(0, hp_index))).shortValue();
                } catch(NumberFormatException e) {
                    throw new org.omg.CORBA.BAD_PARAM(
                        com.gallerel.corba.atli_protocol.ip.ExceptionMessages.INVALID_PORT_SYNTAX_MSG,
                        1230242756,
                        CompletionStatus.COMPLETED_NO);
                }
    
                try {
                    // Everything after the first colon is parsed, so "4000:4010:1" fails here;
                    // m_port_range_min has already been assigned by then.
                    m_port_range_max = 
                        (new Integer(str_val.value.substring(hp_index + 1))).shortValue();
                } catch(NumberFormatException e) {
                    throw new org.omg.CORBA.BAD_PARAM(
                        com.gallerel.corba.atli_protocol.ip.ExceptionMessages.INVALID_PORT_SYNTAX_MSG,
                        1230242756,
                        CompletionStatus.COMPLETED_NO);
                }
            } else {
                //
                // if port_range is not set, then set the min and max to 0.
                //
                m_port_range_min	= 0;
                m_port_range_max	= 0;        
            }
        } catch (com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch matched) {
        }
        catch (org.omg.CORBA.SystemException se) {
        }

        // Update the TCPListenerSettings for the transport being used.
        get_tcp_settings();

    }

    /**
     * Must run after every TCP field is loaded, which is why it is the last step of
     * load_configuration. Send and receive sizes of 0 or less keep the transport's defaults, while
     * the six settings below always overwrite the defaults with the loaded or default values.
     */
    private void get_tcp_settings()
    {
        // Start with an TCPListenerSettings structure containing the current defaults.
        m_tcp_settings = m_transport.default_tcp_settings();

        // Update non default settings from user configuration.
        if(m_send_buffer_size > 0)
            m_tcp_settings.send_buffer_size(m_send_buffer_size);

        // A configured recv_buffer_size is applied as the receive size.
        if(m_recv_buffer_size > 0)
            m_tcp_settings.receive_buffer_size(m_recv_buffer_size);

        m_tcp_settings.reuse_local_address(m_reuse_address);
        m_tcp_settings.no_delay(m_no_delay);
        m_tcp_settings.keep_alive(m_keep_alive);
        m_tcp_settings.linger_on_close(m_linger_on_close);
        m_tcp_settings.max_unsent_data(m_max_unsent_data);
        m_tcp_settings.reincarnate_attempts(m_reincarnate_attempts);
    }
    
}
