/*
 * Maps host names, literals and raw octets to shared IPAddress objects for one ORB, and hands out
 * default TCP, UDP and multicast settings, leaving buffers, pools, concrete addresses and IPv6
 * checks to a subclass. Every address path ends in get_flyweight_address, which loads the inputs
 * into one reusable probe key and looks it up in a FlyweightMap whose factory calls
 * create_concrete_address, so equal inputs can share one object. Name resolution with an infinite
 * timeout blocks the calling thread, while a finite timeout runs the lookup as a
 * NameResolutionExecutorTask on the given pool's executor. A task whose waiter times out is parked
 * in a static map keyed by node name, so a later call for the same name can adopt it instead of
 * starting another lookup.
 */
package com.gallerel.corba.atli2.ip;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.common.time.UTCTimedWait;
import com.gallerel.common.time.UTCUtility;
import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_ATLI2.FailureData;
import com.gallerel.corba.IT_ATLI2.Pool;
import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_ATLI2_IP.IPMulticastSettings;
import com.gallerel.corba.IT_ATLI2_IP.IPTransport;
import com.gallerel.corba.IT_ATLI2_IP.TCPListenerSettings;
import com.gallerel.corba.IT_ATLI2_IP.UDPSettings;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_WorkQueue.WorkQueue;
import com.gallerel.corba.atli2.ExecutorTask;
import com.gallerel.corba.atli2.PoolBase;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import org.omg.CORBA.CompletionStatus;
import org.omg.TimeBase.UtcT;

/**
 * This implements <code>IPTransport</code> IDL interface and is extended by a subclass
 * tailored to a specific version of the JDK.
 **/
public abstract class IPTransportImplBase extends org.omg.CORBA.LocalObject
    implements IPTransport
{
    /**
     * Default constructor.
     **/
    public IPTransportImplBase()
    {
    }


    /**
     * This is called by subclass to perform any common transport state
     * initialization.
     *
     * @param per_orb_state the per-ORB state object for whose ORB this transport
     *        is being created.
     **/
    public IPTransportImplBase(PerORBStateImplBase per_orb_state)
    {
        m_per_orb_state = per_orb_state;

        // The subclass is asked for a new address only through this map's factory, which passes
        // the lookup key on; both the map and the probe key below must exist before any address
        // lookup runs.
        m_fw_address_map = new FlyweightMap(new FlyweightFactory()
        {
            public Object create(Object key)
            {
                return create_concrete_address(key);
            }
        });

        // Probe key reused for every lookup; get_flyweight_address overwrites it while holding the
        // map's lock, so it must never be touched without that lock.
        m_address_key = create_concrete_address(null);
        m_local_node_name_mutex = new Object();

        // The result goes into a static field, so each new transport recomputes it for every
        // instance; the match is exact, so a version string of "1.6.0_20" gives false.
        String version = System.getProperty("java.version");
        String vendor = System.getProperty("java.vendor");
        m_using_ibm_jdk16 = version.equals("1.6.0") && vendor.equals("IBM Corporation");
    }


    /**
     * Generate a string representation of the transport.
     *
     * @return The string representation.
     **/
    public String toString()
    {
        return "IPTransportImplBase[local_node_name="
            + m_local_node_name
            + "]";
    }


    /**
     * Counts parked lookups in the static map, which is shared by every transport in the JVM, not
     * only this one.
     */
    public final int lingering_name_resolution_count()
    {
        return NameResolutionExecutorTask.lingering_name_resolution_count();
    }


    /**
     * Return the per-ORB objects corresponding to this transport.
     *
     * @return the transport's per-ORB objects.
     **/
    public PerORBStateImplBase per_orb_state()
    {
        return m_per_orb_state;
    }


    public Pool create_pool(WorkQueue q, short poolMin, short poolMax)
    {
        return create_concrete_pool(q, poolMin, poolMax);
    }

    /**
     * Resolves the local host name on first use and caches it; the mutex serialises concurrent
     * first calls so only one resolves, and a failed lookup is not cached, so the next call tries
     * again.
     */
    public String local_node_name()
        throws Failure
    {
        synchronized (m_local_node_name_mutex)
        {
            if (m_local_node_name == null)
            {
                InetAddress address = null;

                try
                {
                    address = InetAddress.getLocalHost();
                }
                catch (UnknownHostException e)
                {
                    // Wraps the resolution error in a Failure that carries both the cause and its
                    // message.
                    FailureData fdata = new FailureData((byte) 2,
                                             e, 
                                             1230242752,
                                             ExceptionMessages.NAME_RESOLUTION_FAILURE_MSG + e,
                                             true, 0);

                    Failure f = new Failure(fdata);

                    throw f;
                }

                m_local_node_name = address.getHostName();
            }
        }

        return m_local_node_name;
    }


    public IPAddress[] name_to_addresses(String node_name, short port,
                                         byte protocol,
                                         Pool pool, UtcT timeout)
        throws Failure
    {
        // Both checks run before the try block, so a bad protocol or pool reaches the caller as
        // BAD_PARAM rather than being wrapped in a Failure.
        validate_protocol(protocol);
        validate_pool(pool, timeout);

        InetAddress[] resolved_addresses = null;

        try
        {
            // Infinite timeout means a blocking lookup on the calling thread with no pool, which
            // is why validate_pool lets a null pool through in this case.
            if (UTCUtility.is_infinite_time(timeout))
            {
                resolved_addresses = InetAddress.getAllByName(node_name);
            }
            else
            {
                // Adopts a parked lookup for the same name if one exists, otherwise starts a new
                // one; it throws TIMEOUT if the deadline has already passed or the executor
                // refuses the task.
                NameResolutionExecutorTask task =
                    NameResolutionExecutorTask.retrieve(node_name,
                                                        pool, timeout);

                task.wait_for_completion(timeout);

                resolved_addresses = task.resolved_addresses();

                // A finished task holds either the addresses or the exception from getAllByName;
                // rethrowing that exception lets the catch below wrap it.
                if (resolved_addresses == null)
                {
                    throw task.resolution_exception();
                }
            }
        }
        catch (java.lang.Exception e)
        {
            // Everything from both paths lands here, including the CORBA TIMEOUT raised by
            // retrieve or wait_for_completion, and leaves as a Failure.
            FailureData fdata = new FailureData(
                                    (byte) 2,
                                    e, 
                                    1230242752,
                                    ExceptionMessages.NAME_RESOLUTION_FAILURE_MSG
                                        + e,
                                    true, 0);

            throw new Failure(fdata);
        }

        // One flyweight per resolved address, all with the same port and protocol; for example, a
        // name that resolves to two addresses gives a two-element array.
        IPAddress[] ipaddresses = new IPAddress[resolved_addresses.length];

        // Holding the map's lock across the loop keeps other threads' lookups from interleaving
        // with this batch; get_flyweight_address locks the same object again, which Java monitors
        // allow.
        synchronized (m_fw_address_map)
        {
            for (int i = 0; i < resolved_addresses.length; i++)
            {
                ipaddresses[i] = get_flyweight_address(resolved_addresses[i],
                                                       port, protocol);
            }
        }

        return ipaddresses;
    }


    public IPAddress literal_to_address(String node_string,
                                        short port, byte protocol)
    {
        validate_protocol(protocol);

        // Accepts an IPv4 literal, or an IPv6 literal only when validate_ipv6_support(true)
        // agrees; because of short-circuiting, the support check runs only for strings that are
        // not IPv4 literals but are IPv6 literals.
        if (!IPAddressUtility.is_ipv4_literal(node_string) &&
            !(IPAddressUtility.is_ipv6_literal(node_string)
                 && validate_ipv6_support(true)))
        {
            throw new org.omg.CORBA.BAD_PARAM(
                          ExceptionMessages.INVALID_NODE_LITERAL_MSG
                              + node_string,
                          1230242753,
                          CompletionStatus.COMPLETED_NO);
        }

        IPAddressImplBase address = null;

        InetAddress inet_address = literal_to_inet_address(node_string);

        // Null is returned when the subclass cannot convert the literal.
        if (inet_address != null)
        {
            address = get_flyweight_address(inet_address, port, protocol);
        }

        return address;
    }


    public IPAddress octets_to_address(byte[] ip_node_octets,
                                       short port, byte protocol)
    {
        return get_address_for_octets(ip_node_octets, port, protocol);
    }


    public IPAddress node_any_address(boolean use_ipv6_if_available,
                                      short port, byte protocol)
    {
        // IPv6 or IPv4 is chosen by the flag alone; nothing here checks whether IPv6 is actually
        // supported.
        byte[] node_octets =
            use_ipv6_if_available ? IPAddressUtility.IPV6_ANY_OCTETS :
                                    IPAddressUtility.IPV4_ANY_OCTETS;

        return get_address_for_octets(node_octets, port, protocol);
    }


    public IPAddress node_loopback_address(boolean use_ipv6_if_available,
                                           short port, byte protocol)
    {
        byte[] node_octets =
            use_ipv6_if_available ? IPAddressUtility.IPV6_LOOPBACK_OCTETS :
                                    IPAddressUtility.IPV4_LOOPBACK_OCTETS;

        return get_address_for_octets(node_octets, port, protocol);
    }



    public TCPListenerSettings default_tcp_settings()
    {
        // Builds a new settings object on every call from the constants at the end of the class.
        return new TCPSettingsImpl
            (
                DEFAULT_TCP_MAX_UNSENT_DATA,
                DEFAULT_TCP_CONNECTION_REJECTION_MESSAGE,
                DEFAULT_TCP_LINGER_ON_CLOSE,
                DEFAULT_TCP_KEEP_ALIVE,
                DEFAULT_TCP_NO_DELAY,
                DEFAULT_TCP_BACKLOG,
                DEFAULT_TCP_PORT_RANGE_BASE,
                DEFAULT_TCP_PORT_RANGE_SIZE,
                DEFAULT_TCP_REINCARNATE_ATTEMPTS,
                DEFAULT_IP_SEND_BUFFER_SIZE,
                DEFAULT_IP_RECEIVE_BUFFER_SIZE,
                DEFAULT_IP_REUSE_LOCAL_ADDRESS,
                DEFAULT_IP_TYPE_OF_SERVICE
            );
   }


    public UDPSettings default_udp_settings()
    {
        // Shares max unsent data, packet sizes, buffer sizes and type of service with the
        // multicast defaults; only the reuse-local-address default differs (false here).
        return new UDPSettingsImpl
            (
                DEFAULT_UDP_MAX_UNSENT_DATA,
                DEFAULT_UDP_PACKET_SIZE,
                DEFAULT_VALID_PACKET_SIZE,
                DEFAULT_IP_SEND_BUFFER_SIZE,
                DEFAULT_IP_RECEIVE_BUFFER_SIZE,
                DEFAULT_UDP_REUSE_LOCAL_ADDRESS,
                DEFAULT_IP_TYPE_OF_SERVICE
            );
    }


    public IPMulticastSettings default_multicast_settings()
    {
        // Same values as the UDP defaults except that local address reuse is on, plus the loopback
        // mode, which defaults to false.
        return new
            IPMulticastSettingsImpl
                (
                    DEFAULT_UDP_MAX_UNSENT_DATA,
                    DEFAULT_UDP_PACKET_SIZE,
                    DEFAULT_VALID_PACKET_SIZE,
                    DEFAULT_IP_SEND_BUFFER_SIZE,
                    DEFAULT_IP_RECEIVE_BUFFER_SIZE,
                    DEFAULT_MC_REUSE_LOCAL_ADDRESS,
                    DEFAULT_IP_TYPE_OF_SERVICE,
                    DEFAULT_MC_LOOPBACK_MODE
                );
    }


    /**
     * Allocate and return a {@link com.gallerel.corba.IT_Buffer.Buffer} that
     * has at least the requested number of bytes available for writing.
     *
     * @param min_w_available the minimum amount of writable space needed.
     *
     * @return the <code>com.gallerel.corba.IT_Buffer.Buffer</code>.
     **/
    public abstract Buffer get_buffer(int min_w_available);


    //
    // This method is called by the constructor for any transport
    // implementation, and allows the concrete transport to return the
    // instance of Address which will be used by the transport as
    // key objects in the FlyweightMap.
    //
    protected abstract IPAddressImplBase create_concrete_address(Object key);


    //
    // This method allows the concrete transport to create a
    // transport-specific <code>Pool</code>.
    //
    protected abstract Pool create_concrete_pool(WorkQueue wq, short min, short max);


    //
    // This method returns true if jdk 1.3 is installed.
    //
    public abstract boolean using_jdk13();


    //
    // This method returns true if the IBM jdk 1.6.0 is in use.
    //
    public boolean using_ibm_jdk16()
    {
        return m_using_ibm_jdk16;
    }


    //
    // Checks whether IPV6 is supported by the jdk in use, returning false
    // if it is not; emit_noise asks the implementation to report the lack
    // of support.
    //
    protected abstract boolean validate_ipv6_support(boolean emit_noise);


    //
    // Utility method for converting from literal to inet_address.
    //
    protected abstract InetAddress literal_to_inet_address(String literal);


    //
    // Utility method for returning an IPAddress for the specified octets.
    //
    private IPAddress get_address_for_octets(byte[] ip_node_octets,
                                             short port, byte protocol)
    {
        // Builds a literal string from the octets and parses it with getByName; if parsing fails,
        // the failure is logged and null is returned instead of an exception.
        validate_protocol(protocol);

        IPAddressImplBase address = null;

        // IPv4 is tested first, so octets accepted by both checks are treated as IPv4.
        if (IPAddressUtility.is_ipv4_octets(ip_node_octets))
        {
            String literal =
                IPAddressUtility.stringify_ipv4_octets(ip_node_octets);

            InetAddress inet_address = null;

            try
            {
                inet_address = InetAddress.getByName(literal);
            }
            catch (UnknownHostException e)
            {
                // Logged only when the message's filter bit is set in the per-ORB state; the
                // caller then receives null.
                m_per_orb_state.log_message
                    (
                        0, (short) 32, 
                        EventMessages.UNEXPECTED_NAME_RESOLUTION_FAILURE_MSG,
                        e.getMessage()
                    );
            }

            if (inet_address != null)
            {
                address = get_flyweight_address(inet_address, port, protocol);
            }
        }
        else if (IPAddressUtility.is_ipv6_octets(ip_node_octets))
        {
            String literal =
                IPAddressUtility.stringify_ipv6_octets(ip_node_octets);

            InetAddress inet_address = null;

            try
            {
                inet_address = InetAddress.getByName(literal);
            }
            catch (UnknownHostException e)
            {
                m_per_orb_state.log_message
                    (
                        0, (short) 32,
                        EventMessages.UNEXPECTED_NAME_RESOLUTION_FAILURE_MSG,
                        e.getMessage()
                    );
            }

            if (inet_address != null)
            {
                address = get_flyweight_address(inet_address, port, protocol);
            }
        }
        else
        {
            // Octets that neither check accepts are rejected with BAD_PARAM.
            throw new org.omg.CORBA.BAD_PARAM(
                          ExceptionMessages.INVALID_NODE_OCTETS_MSG
                              + IPAddressUtility.stringify_ipv4_octets(
                                        ip_node_octets),
                          1230242754,
                          CompletionStatus.COMPLETED_NO);
        }

        return address;
    }


    //
    // Utility method for returning the flyweight IPAddressImplBase for the
    // specified InetAddress, port and protocol.
    //
    public IPAddressImplBase get_flyweight_address(InetAddress inet_address,
                                                   short port, byte protocol)
    {
        // Fills the shared probe key with the three inputs and asks the map for the matching
        // address; set and get must happen under one lock, or another thread could overwrite the
        // key between them.
        IPAddressImplBase address = null;

        synchronized (m_fw_address_map)
        {
            m_address_key.set(inet_address, port, protocol);

            address = (IPAddressImplBase)m_fw_address_map.get(m_address_key);
        }

        return address;
    }


    //
    // Ensure that the specified protocol is valid for an IP address,
    // throwing a <code>BAD_PARAM</code> if invalid.
    //
    static private final void validate_protocol(short protocol)
    {
        // Only protocol values 1 and 2 pass; callers' byte arguments widen to short here.
        if ((protocol != 2)
                &&
            (protocol != 1))
        {
            throw new org.omg.CORBA.BAD_PARAM(
                          ExceptionMessages.INVALID_PROTOCOL_MSG
                              + protocol,
                          1230242752,
                          CompletionStatus.COMPLETED_NO);
        }
    }


    //
    // For a finite timeout, ensure that the specified <code>Pool</code> is
    // non-null and a <code>PoolBase</code>, throwing a
    // <code>BAD_PARAM</code> if invalid.
    //
    static private final void validate_pool(Pool pool, UtcT timeout)
    {
        // With an infinite timeout the pool is not checked at all; with a finite one it must be a
        // non-null PoolBase, because retrieve casts it to reach its executor.
        if (!UTCUtility.is_infinite_time(timeout) &&
                (pool == null || !(pool instanceof PoolBase)))
        {
            throw new org.omg.CORBA.BAD_PARAM(
                          ExceptionMessages.INVALID_POOL_MSG
                              + pool,
                          1230242770,
                          CompletionStatus.COMPLETED_NO);
        }
    }


    /**
     * Runs one getAllByName call on a pool executor and hands the result to a waiting caller
     * through a UTCTimedWait. The orphaned and completed flags decide who owns a lookup that
     * outlives its waiter: the waiter parks it in the static map, and the task removes itself when
     * it finishes.
     */
    static private class NameResolutionExecutorTask implements ExecutorTask
    {
        private String m_node_name;
        private UTCTimedWait m_timed_wait;

        private InetAddress[] m_resolved_addresses;
        private Exception m_name_resolution_exception;
        private boolean m_orphaned; // Can only be modified/read/removed when
                                    // the sm_lingering_resolutions map is
                                    // locked.
        private boolean m_completed; // Can only be modified/read/removed when
                                     // the sm_lingering_resolutions map is
                                     // locked.

        static private Map sm_lingering_resolutions = new HashMap();

        /**
         * Create <code>NameResolutionExecutorTask</code> for the given
         * name.
         *
         * @param node_name The node name or literal to resolve.
         **/
        NameResolutionExecutorTask(String node_name)
        {
            // The node name is also the key under which this task is parked in the static map.
            m_node_name = node_name;
            m_timed_wait = new UTCTimedWait();
        }

        /**
         * Generate a string representation of the task.
         *
         * @return The string representation.
         **/
        public String toString()
        {
            return "NameResolutionExecutorTask[node_name="
                   + m_node_name
                   + "]";
        }

        /**
         * Stores either the addresses or the exception, then marks completion under the map lock;
         * an attached waiter is woken, while an orphaned task removes the map entry for its name
         * and its result is never read.
         */
        public boolean execute()
        {
            try
            {
                m_resolved_addresses = InetAddress.getAllByName(m_node_name);
            }
            catch (Exception e)
            {
                m_name_resolution_exception = e;
            }

            // The decision is taken under the lock, but the wake happens only after the lock is
            // released.
            boolean wake_waiter = false;
            synchronized (sm_lingering_resolutions)
            {
                m_completed = true;

                if (!m_orphaned)
                {
                    wake_waiter = true;
                }
                else
                {
                    if (m_resolved_addresses != null)
                    {
                        // A successful orphaned resolution is not kept.
                    }
                    sm_lingering_resolutions.remove(m_node_name);
                }
            }

            if (wake_waiter)
            {
                m_timed_wait.wake();
            }

            return true;
        }

        public final boolean is_reserved()
        {
            return true;
        }

        static NameResolutionExecutorTask retrieve(String node_name,
                                                   Pool pool,
                                                   UtcT timeout)
        {
            // Fails fast with TIMEOUT when the remaining time is below zero, before touching the
            // map or the pool.
            if (UTCUtility.short_remaining_time(timeout) < 0)
            {
                throw new org.omg.CORBA.TIMEOUT(
                          ExceptionMessages.TIMEOUT_ALREADY_EXPIRED_MSG,
                          1230242752,
                          CompletionStatus.COMPLETED_NO);
            }

            NameResolutionExecutorTask task = null;
            synchronized (sm_lingering_resolutions)
            {
                // Removing the parked task rather than just reading it makes this caller its sole
                // owner; a task found here has not completed, because execute removes an orphaned
                // task under this same lock when it finishes.
                task =
                    (NameResolutionExecutorTask)sm_lingering_resolutions.
                        remove(node_name);

                if (task != null)
                {
                    // No need to read or write to m_completed - this has been
                    // done by the time we pick this resolution up from the
                    // static map of lingering name resolutions.
                    task.m_orphaned = false;
                }
            }

            if (task == null)
            {
                task = new NameResolutionExecutorTask(node_name);

                // If the pool's executor refuses the reserved execution, the refusal is logged
                // through the pool's transport's per-ORB state and reported as TIMEOUT.
                if (!((PoolBase)pool).pool_executor().execute_reserved(task))
                {
                    PerORBStateImplBase per_orb_state =
                        ((IPPoolImplBase)pool).transport().per_orb_state();

                    per_orb_state.log_message
                                      (
                                          8, 
                                          (short) 64,
                                          EventMessages.NO_ASYNCH_EXECUTION_RESOURCE_MSG
                                      );

                    throw new org.omg.CORBA.TIMEOUT(
                                  ExceptionMessages.CANNOT_ASYNCRONOUSLY_RESOLVE_MSG,
                                  1230242754,
                                  CompletionStatus.COMPLETED_NO);
                }
            }

            return task;
        }

        static int lingering_name_resolution_count()
        {
            synchronized (sm_lingering_resolutions)
            {
                return sm_lingering_resolutions.size();
            }
        }

        /**
         * Waits up to the deadline; on timeout, a still-running task is parked and marked orphaned
         * so a later retrieve can adopt it. In every case except a successful wait, including
         * interruption, the caller gets TIMEOUT.
         */
        void wait_for_completion(UtcT timeout)
        {
            boolean wait_completed = false;

            try
            {
                if (m_timed_wait.wait(timeout))
                {
                    wait_completed = true;
                }
                else
                {
                    synchronized (sm_lingering_resolutions)
                    {
                        // Checked under the lock, so a task finishing at the same moment either
                        // sees m_orphaned and removes itself, or has already set m_completed and
                        // is never parked.
                        if (!m_completed)
                        {
                            sm_lingering_resolutions.put(m_node_name, this);
                            m_orphaned = true;

                        }
                    }
                }
            }
            catch (InterruptedException e)
            {
            }

            if (!wait_completed)
            {
                throw new org.omg.CORBA.TIMEOUT(
                              ExceptionMessages.TIMEOUT_WAITING_FOR_NAME_RESOLUTION_MSG,
                              1230242755,
                              CompletionStatus.COMPLETED_NO);
            }
        }

        InetAddress[] resolved_addresses()
        {
            // Null until a successful run; after a completed run, either this or
            // resolution_exception is set.
            return m_resolved_addresses;
        }

        Exception resolution_exception()
        {
            return m_name_resolution_exception;
        }
    }


    /**
     * Shared value -1 used by several defaults below, widened to short or int where needed.
     */
    static private final byte DEFAULT_VALUE = -1;

    static private final boolean DEFAULT_MC_LOOPBACK_MODE = false;
    static private final boolean DEFAULT_MC_REUSE_LOCAL_ADDRESS = true;

    static private final short DEFAULT_UDP_PACKET_SIZE = DEFAULT_VALUE;
    static private final boolean DEFAULT_UDP_REUSE_LOCAL_ADDRESS = false;

    static private final short DEFAULT_VALID_PACKET_SIZE = DEFAULT_VALUE;

    /**
     * 512*1024 = 524288, the same limit as the TCP default below.
     */
    private final static int DEFAULT_UDP_MAX_UNSENT_DATA = 512*1024;


    static private final int DEFAULT_TCP_MAX_UNSENT_DATA = 512*1024;

    /**
     * No rejection message by default.
     */
    static private final byte[] DEFAULT_TCP_CONNECTION_REJECTION_MESSAGE = null;

    static private final int DEFAULT_TCP_LINGER_ON_CLOSE = DEFAULT_VALUE;
    static private final boolean DEFAULT_TCP_KEEP_ALIVE = false;
    static private final boolean DEFAULT_TCP_NO_DELAY = false;

    /**
     * The largest int is used as the default backlog.
     */
    static private final int DEFAULT_TCP_BACKLOG = Integer.MAX_VALUE;
    static private final short DEFAULT_TCP_PORT_RANGE_BASE = DEFAULT_VALUE;
    static private final short DEFAULT_TCP_PORT_RANGE_SIZE = DEFAULT_VALUE;

    /**
     * No reincarnate attempts by default.
     */
    static private final short DEFAULT_TCP_REINCARNATE_ATTEMPTS = 0;

    static private final int DEFAULT_IP_SEND_BUFFER_SIZE = DEFAULT_VALUE;
    static private final int DEFAULT_IP_RECEIVE_BUFFER_SIZE = DEFAULT_VALUE;
    static private final boolean DEFAULT_IP_REUSE_LOCAL_ADDRESS = true;
    static private final byte DEFAULT_IP_TYPE_OF_SERVICE = DEFAULT_VALUE;

    protected PerORBStateImplBase m_per_orb_state;

    private FlyweightMap m_fw_address_map;

    private IPAddressImplBase m_address_key;

    private String m_local_node_name;
    private Object m_local_node_name_mutex;

    /**
     * Static, yet assigned by each constructor from the system properties.
     */
    private static boolean m_using_ibm_jdk16;
}
