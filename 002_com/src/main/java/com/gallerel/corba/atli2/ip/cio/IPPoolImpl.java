/*
 * Creates TCP connections, TCP listeners and UDP or multicast datagram endpoints on java.net
 * sockets. Inputs are first checked with the inherited validators, and I/O errors are wrapped in a
 * recoverable Failure. A connection whose expiry is infinite is built on the caller's thread. Any
 * other connection is built by a ConnectExecutorTask run through the pool executor while the
 * caller blocks on a timed wait; on timeout the caller marks the task orphaned and abandoned, so a
 * late connect is discarded. Unless the transport reports JDK 1.3, sockets are created unbound and
 * then bound and connected by reflection, with the factory's address-taking create calls as the
 * fallback. The Class caches are static and shared by every pool and task.
 */
package com.gallerel.corba.atli2.ip.cio;

import com.gallerel.common.misc.UnsignedUtility;
import com.gallerel.common.time.UTCTimedWait;
import com.gallerel.common.time.UTCUtility;
import com.gallerel.corba.IT_ATLI2.Address;
import com.gallerel.corba.IT_ATLI2.Connection;
import com.gallerel.corba.IT_ATLI2.ConnectionHandler;
import com.gallerel.corba.IT_ATLI2.ConnectionSettings;
import com.gallerel.corba.IT_ATLI2.DatagramEndpoint;
import com.gallerel.corba.IT_ATLI2.DatagramEndpointHandler;
import com.gallerel.corba.IT_ATLI2.DatagramEndpointSettings;
import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_ATLI2.FailureData;
import com.gallerel.corba.IT_ATLI2.ListenHandler;
import com.gallerel.corba.IT_ATLI2.Listener;
import com.gallerel.corba.IT_ATLI2.ListenerSettings;
import com.gallerel.corba.IT_ATLI2_IP.IPMulticastSettings;
import com.gallerel.corba.IT_ATLI2_IP.ServerSocketFactory;
import com.gallerel.corba.IT_ATLI2_IP.SocketFactory;
import com.gallerel.corba.IT_ATLI2_IP.TCPConnectionSettings;
import com.gallerel.corba.IT_ATLI2_IP.TCPListenerSettings;
import com.gallerel.corba.IT_ATLI2_IP.UDPSettings;
import com.gallerel.corba.IT_WorkQueue.WorkQueue;
import com.gallerel.corba.atli2.ExecutorTask;
import com.gallerel.corba.atli2.PoolExecutor;
import com.gallerel.corba.atli2.ip.EventMessages;
import com.gallerel.corba.atli2.ip.ExceptionMessages;
import com.gallerel.corba.atli2.ip.IPAddressImplBase;
import com.gallerel.corba.atli2.ip.IPPoolImplBase;
import com.gallerel.corba.atli2.ip.IPTransportImplBase;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.DatagramSocket;
import java.net.MulticastSocket;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.TIMEOUT;
import org.omg.TimeBase.UtcT;

/**
 * Pool for 'classic' (java.net socket based) IP connections,
 * listeners and datagram endpoints.
 */
public class IPPoolImpl extends IPPoolImplBase
{
    /**
     * Default client factory shared by every pool; the four-argument create_connection passes it
     * to the factory-taking overload.
     */
    private static final SocketFactory TCP_SOCKET_FACTORY 
        = new TCPSocketFactory();
    /**
     * Default server factory shared by every pool; the three-argument create_listener passes it
     * on, and it is also handed to each TCPListenerImpl created that way.
     */
    private static ServerSocketFactory TCP_SERVER_SOCKET_FACTORY 
        = new TCPServerSocketFactory();

    /**
     * Class objects filled on first use through load_class and then reused by the reflective bind
     * and connect code; each stays null until its first lookup.
     */
    static Class inet_address_class, socket_class, server_socket_class;
    /**
     * Constructs an IPPoolImpl.
     *
     * @param transport Transport upon which this Pool is created.
     * @param work_queue Worker thread to perform callback invocations.
     * @param accept_pool_min_workers Minimum number of accept pool workers.
     * @param accept_pool_max_workers Maximum number of accept pool workers.
     */
    public IPPoolImpl(
        IPTransportImplBase transport,
        WorkQueue           work_queue,
        short               accept_pool_min_workers,
        short               accept_pool_max_workers)
    {
        super(transport, 
              work_queue,
              accept_pool_min_workers,
              accept_pool_max_workers);
    }

    public String toString() {
        return "IPPoolImpl[base=" + super.toString() + "]";
    }

    /**
     * @return The number of connects that are still lingering.
     */
    protected final int lingering_connect_count()
    {
        // The count comes from a static map in ConnectExecutorTask, so it covers tasks from every
        // pool, not just this one.
        return ConnectExecutorTask.lingering_connect_count();
    }

    /*
     * Local helper class used to handle asynchronous connects.
     */

    static private class AsyncConnectKey
    {
        /**
         * Carries the local and remote addresses, settings and owning pool of one asynchronous
         * connect; execute reads the ports and InetAddresses from it.
         */
        AsyncConnectKey(IPAddressImplBase local_ip_address,
                        IPAddressImplBase remote_ip_address,
                        TCPConnectionSettings connection_settings,
                        IPPoolImpl pool)
        {
            m_local_ip_address = local_ip_address;
            m_remote_ip_address = remote_ip_address;
            m_connection_settings = connection_settings;
            m_pool = pool;
        }

        /**
         * Sums the two address hashes; keys that equals accepts hold the very same address
         * objects, so they always hash alike, while a key with local and remote swapped hashes the
         * same but is not equal.
         */
        public int hashCode()
        {
            return m_local_ip_address.hashCode()
                +  m_remote_ip_address.hashCode();
        }

        /**
         * Connection settings and pool take no part in equality.
         */
        public boolean equals(java.lang.Object o)
        {
            // Keys are equal when they refer to the same local and
            // remote address objects.

            return     o==this
                    || (   o!=null
                        && o instanceof AsyncConnectKey
                        && ((AsyncConnectKey)o).local_ip_address()==m_local_ip_address
                        && ((AsyncConnectKey)o).remote_ip_address()==m_remote_ip_address);
        }

        IPAddressImplBase local_ip_address()
        {
            return m_local_ip_address;
        }

        TCPConnectionSettings connection_settings()
        {
            return m_connection_settings;
        }

        IPAddressImplBase remote_ip_address()
        {
            return m_remote_ip_address;
        }

        IPPoolImpl pool()
        {
            return m_pool;
        }

        private IPAddressImplBase m_local_ip_address;
        private TCPConnectionSettings m_connection_settings;
        private IPAddressImplBase m_remote_ip_address;
        private IPPoolImpl m_pool;
    }

    /*
     * Local helper class to execute the connect as a task.
     * This allows the TIMEOUT exception to be thrown
     * while the reactor is in a blocking state waiting
     * for the connect to be serviced.
     */

    static private class ConnectExecutorTask
        implements ExecutorTask
    {
        public String toString() {
            return "ConnectExecutorTask"
                + "[local_ip_address=" + m_async_connect_key.local_ip_address() 
                + ",remote_ip_address=" + m_async_connect_key.remote_ip_address() 
                + "]";
        }

        /**
         * Called by create_connection after a TIMEOUT. The flag is set under the task's lock so
         * the executor thread sees it at either of its two checks in execute.
         */
        synchronized public void abandon()
        {
            m_abandoned = true;
        }

        /**
         * Each task owns a fresh UTCTimedWait, which is woken once by execute and waited on once
         * by wait_for_completion; all flags start false.
         */
        ConnectExecutorTask(IPTransportImplBase     transport,
                            IPPoolImpl              pool,
                            ConnectionHandler       connection_handler,
                            TCPConnectionSettings   connection_settings,
                            IPAddressImplBase       local_ip_address,
                            IPAddressImplBase       remote_ip_address,
                            SocketFactory           socket_factory,
                            AsyncConnectKey         async_connect_key,
                            UtcT                    expiry)
        {
            m_transport = transport;
            m_pool = pool;
            m_connection_handler = connection_handler;
            m_connection_settings = connection_settings;
            m_local_ip_address = local_ip_address;
            m_remote_ip_address = remote_ip_address;
            m_abandoned = false;
            m_socket_factory = socket_factory;
            m_async_connect_key = async_connect_key;
            m_timed_wait = new UTCTimedWait();
            m_expiry = expiry;
        }

        /**
         * Locks the static map itself, not a task, since the map is shared by every task.
         */
        static int lingering_connect_count()
        {
            synchronized(sm_lingering_connects)
            {
                return sm_lingering_connects.size();
            }
        }

        /**
         * Runs on an executor thread and always returns true; the outcome travels through fields
         * instead. The steps run in order: check abandonment, create and connect the socket,
         * publish it, apply settings, check abandonment again, then build the connection. Any
         * exception is stored for the waiting caller and the socket is closed. Last, the waiter is
         * woken, or the socket is closed if the caller already gave up.
         */
        public boolean execute()
        {
            // Ports are read from the key and converted by UnsignedUtility into the int form that
            // the socket calls take.
            int local_port = UnsignedUtility.shift_unsigned_short(m_async_connect_key.local_ip_address().port());
            int remote_port = UnsignedUtility.shift_unsigned_short(m_async_connect_key.remote_ip_address().port());

            Socket connected_socket = null;
            try
            {
                boolean abandoned;
                // The flag is copied under the lock and then tested outside it, so the lock is not
                // held during the slow connect.
                synchronized(this)
                {
                    abandoned = m_abandoned;
                }
                if(!abandoned)
                {
                    // Outside JDK 1.3 the socket is created unbound so that pre-bind settings can
                    // be applied, and so that connect can be given a timeout.
                    if (!m_transport.using_jdk13()) {
                        // The factory may return null here, in which case the fallback at the end
                        // of this block creates a socket that is already bound and connected.
                        connected_socket = m_socket_factory.createSocket();
                        if (connected_socket != null) {
                            // These settings are applied while the socket is still unbound, before
                            // the reflective bind and connect.
                            m_pool.apply_pre_bind_connection_settings( connected_socket, m_connection_settings );
                            // Reflective Socket.bind(local address) and
                            // Socket.connect(remote address, timeout).
			    try {
				Class inet_addr_class = Class.forName ("java.net.InetSocketAddress");

				// Looks up the InetSocketAddress(InetAddress, int) constructor; the same
				// constructor is reused below for the remote address.
				Class cparams[] = {inet_address_class == null ?
						   (inet_address_class = load_class("java.net.InetAddress")) :
						   inet_address_class, Integer.TYPE};
				Integer local_port_int = new Integer(local_port);
				Object cargs[] = {m_async_connect_key.local_ip_address().inet_address(), local_port_int};
				Constructor cons = inet_addr_class.getConstructor(cparams);
				Object local_inet_addr = cons.newInstance(cargs);

				// Reflective Socket.bind(SocketAddress) with the local address and port from the
				// key.
				Class[] sparams = {Class.forName ("java.net.SocketAddress")};
				(socket_class == null ? socket_class = load_class("java.net.Socket") : socket_class).getMethod ("bind", sparams)
				    .invoke (connected_socket, local_inet_addr);

				Integer remote_port_int = new Integer(remote_port);
				Object remote_inet_addr = cons.newInstance(m_async_connect_key.remote_ip_address().inet_address(), remote_port_int);
				Method invoc_target = 
					(socket_class == null ? socket_class = load_class("java.net.Socket") : socket_class).getMethod ("connect", 
															new Class[] {Class.forName ("java.net.SocketAddress"), Integer.TYPE}); 
				// Derives the connect timeout from the time left before expiry. A value of zero or
				// less raises TIMEOUT instead, because Socket.connect treats a timeout of 0 as
				// waiting with no limit. For example, an expiry that has just passed yields 0 and
				// fails here rather than blocking.
				int timeout = (int) UTCUtility.short_remaining_time(m_expiry);
				if (timeout <= 0) {
				    // This TIMEOUT is caught by the outer handler and stored, and
				    // create_connection rethrows it after the wait.
				    throw new TIMEOUT(ExceptionMessages.CANNOT_ASYNCRONOUSLY_CONNECT_MSG,
						      1230242752,
						      CompletionStatus.COMPLETED_NO);
				}
				Object[] iparams = {remote_inet_addr, new Integer(timeout)};
				invoc_target.invoke (connected_socket, iparams);
			    } catch (InvocationTargetException ite) {
				// Unwraps the reflective wrapper so that the socket's own exception, such as a
				// connect failure or timeout, is what gets stored and later rethrown to
				// create_connection.
				throw (Exception)ite.getTargetException();
			    }
                        }
                    }
                    // Reached on JDK 1.3 or when the factory could not make an unbound socket;
                    // this call binds and connects in one step and takes no timeout argument.
                    if (connected_socket == null) {
			connected_socket = m_socket_factory.createSocket(m_async_connect_key.remote_ip_address().inet_address(),
									 remote_port,
									 m_async_connect_key.local_ip_address().inet_address(),
									 local_port);
                    }

                    // Published under the lock so that create_connection's TIMEOUT handler,
                    // through connected_socket(), can find the socket and shut down its input.
                    synchronized(this)
                    {
                        m_connected_socket = connected_socket;
                    }

                    // These settings are applied after connecting, on whichever path produced the
                    // socket.
                    m_pool.apply_connection_settings( m_connected_socket, m_connection_settings );

                    // realise the strongly typed address object
                    // from socket
                    IPAddressImplBase local_ip_address
                        = m_transport.get_flyweight_address(
                            m_connected_socket.getLocalAddress(),
                            UnsignedUtility.unshift_signed_int(m_connected_socket.getLocalPort()),
                            m_local_ip_address.protocol()
                          );

                    // Rechecked because create_connection may have timed out while the connect was
                    // in progress; if so, no TCPConnectionImpl is built and the caller never
                    // receives one.
                    boolean abandoned_now;
                    synchronized(this)
                    {
                        abandoned_now = m_abandoned;
                    }
                    if(!abandoned_now)
                    {
                        m_connection = new TCPConnectionImpl(m_pool, 
                                                             m_connection_handler, 
                                                             local_ip_address, 
                                                             m_remote_ip_address, 
                                                             true,
                                                             m_connected_socket, 
                                                             m_connection_settings);
                    }
                }
            }
            catch (Exception e)
            {
                // Saved for create_connection to rethrow; a socket that was created but failed
                // during binding, connecting or setup is closed here because no other code holds
                // it.
                m_connection_exception = e;
                if(connected_socket!=null)
                {
                    try
                    {
                        connected_socket.close();
                    }
                    catch (Exception close_e)
                    {
                        // Nothing more can be done; ignore.
                    }
                }
            }
            boolean wake_waiter = false;
            m_completed = true;
            // m_orphaned is set by wait_for_completion only after its wait fails. If it is set, no
            // caller will collect the result, so the socket is closed here; otherwise the waiting
            // caller is woken to collect it.
            if(!m_orphaned)
            {
                wake_waiter = true;
            }
            else
            {
                // The connection happened too late for the caller
                // to use. We must dispose of such connections ourselves.
                if(m_connected_socket!=null)
                {
                    try
                    {
                        m_connected_socket.close();
                    }
                    catch (Exception e)
                    {
                        // Too late to do anything here,
                        // just ignore it.
                    }
                }
            }
            if(wake_waiter)
            {
                // Woken only after all result fields and m_completed are set, so the caller reads
                // a finished result.
                m_timed_wait.wake();
            }
            return true; 
        }

        /**
         * Always reports the task as reserved, which matches retrieve submitting it through
         * execute_reserved.
         */
        public final boolean   is_reserved   ()  
        {
            return true;
        }

        /**
         * Builds a task and submits it for execution. TIMEOUT is thrown before submission if the
         * expiry has already passed, and also if the executor refuses the task, in which case the
         * refusal is logged first. The check here is a strict less-than, so an expiry with exactly
         * zero time left is accepted here and then fails in execute's own check of zero or less.
         */
        static ConnectExecutorTask retrieve(IPTransportImplBase transport, 
                                            IPPoolImpl pool,
                                            ConnectionHandler connection_handler,
                                            TCPConnectionSettings connection_settings,
                                            SocketFactory socket_factory,
                                            IPAddressImplBase local_ip_address,
                                            IPAddressImplBase remote_ip_address,
                                            PoolExecutor pool_executor,
                                            UtcT expiry)       
                                            
        {
            if (UTCUtility.short_remaining_time(expiry) < 0) {
                throw new TIMEOUT(ExceptionMessages.TIMEOUT_ALREADY_EXPIRED_MSG,
                                  1230242752,
                                  CompletionStatus.COMPLETED_NO);
            }

            // A new key is built for every call, and the task takes its ports and InetAddresses
            // from it.
            AsyncConnectKey async_connect_key = new AsyncConnectKey(local_ip_address,
                                                                    remote_ip_address,
                                                                    connection_settings,
                                                                    pool);
            ConnectExecutorTask connect_reactor_service
                = new ConnectExecutorTask(transport, 
                                          pool, 
                                          connection_handler, 
                                          connection_settings, 
                                          local_ip_address, 
                                          remote_ip_address, 
                                          socket_factory,
                                          async_connect_key,
                                          expiry);
            // A refusal by the executor means no thread ran the connect, so it is reported as
            // TIMEOUT with COMPLETED_NO.
            if(    !pool_executor.execute_reserved(connect_reactor_service) )
            {
                transport.per_orb_state().log_message(
                    8,
                    (short) 64,
                    EventMessages.NO_ASYNCH_EXECUTION_RESOURCE_MSG
                );
                throw new TIMEOUT(ExceptionMessages.CANNOT_ASYNCRONOUSLY_CONNECT_MSG,
                                  1230242754,
                                  CompletionStatus.COMPLETED_NO);

            }
            return connect_reactor_service;
        }

        /**
         * Blocks until execute wakes the wait or the expiry passes. An interrupt is handled the
         * same as running out of time. On failure, m_orphaned is set before TIMEOUT is thrown, so
         * a connect finishing later closes its own socket instead of leaking it.
         */
        void wait_for_completion(UtcT expiry)
        {
            boolean completed = false;
            try
            {
                completed = m_timed_wait.wait(expiry);
            }
            catch (InterruptedException ie)
            {
                // Treated as not completed below.
            }
            if(!completed)
            {
                synchronized(this)
                {
                    m_orphaned = true;
                }
                throw new TIMEOUT(ExceptionMessages.TIMEOUT_WAITING_FOR_CONNECT_MSG,
                                  1230242753,
                                  CompletionStatus.COMPLETED_NO);
            }
        }

        /**
         * Synchronized to pair with the locked write in execute, because it is called from the
         * caller's thread after a TIMEOUT.
         */
        synchronized Socket connected_socket()
        {
            return m_connected_socket;
        }

        /**
         * Meaningful only after wait_for_completion returns normally; it is null if execute stored
         * an exception.
         */
        Connection tcp_connection()
        {
            return m_connection;
        }

        Exception connection_exception()
        {
            return m_connection_exception;
        }

        private IPTransportImplBase m_transport;
        private IPPoolImpl m_pool;
        private ConnectionHandler m_connection_handler;
        private TCPConnectionSettings m_connection_settings;
        private IPAddressImplBase m_local_ip_address;
        private IPAddressImplBase m_remote_ip_address;
        /**
         * Written by abandon and read by execute, always under the task's lock.
         */
        private boolean m_abandoned;
        private SocketFactory m_socket_factory;
        private AsyncConnectKey m_async_connect_key;
        private UTCTimedWait m_timed_wait;
        /**
         * Written by execute and read by connected_socket() under the task's lock; execute also
         * closes it when the task is orphaned.
         */
        private Socket m_connected_socket;
        private Exception m_connection_exception;
        private Connection m_connection;
        /**
         * Set by wait_for_completion when its wait fails, and read by execute to choose between
         * waking the caller and closing the socket itself.
         */
        private boolean m_orphaned;
        private boolean m_completed;
        private UtcT m_expiry;

        /**
         * Static and shared by every task; its size is what lingering_connect_count reports, and
         * it is accessed under its own lock.
         */
        static private Map sm_lingering_connects = new HashMap();
    }

    /**
     * Creates a TCP Connection using the default socket factory.
     *
     * @param connection_handler Specifies the entry points client Connection 
     * callbacks. 
     * @param local_address Specifies the address of the local resource 
     * within the Connection to be created.   
     * @param remote_address Specifies the address of the remote resource 
     * within the Connection to be created. 
     * @param connection_settings Specifies the Connection settings. 
     * @param expiry Specifies the maximum delay in connection 
     * creation before the creation attempt is aborted and TIMEOUT is thrown. 
     *
     * @return The created Connection.
     * @exception Failure Transport-specific failure reason(s).
     * @exception TIMEOUT Connection creation cannot be completed in the 
     * specified time. 
     */

    public Connection create_connection(
        ConnectionHandler connection_handler,
        Address           local_address,
        Address           remote_address,
        ConnectionSettings  connection_settings,
        UtcT              expiry
        ) throws Failure
    {
        // Same as the factory-taking overload below, using the shared TCP_SOCKET_FACTORY.
        return create_connection(TCP_SOCKET_FACTORY, connection_handler,
                                 local_address, remote_address,
                                 connection_settings, expiry);
    }
   
    /**
    * Creates a TCP Listener using the default server socket factory.
    *
    * @param listen_handler Specifies the entry points client Listener 
    * callbacks. 
    * @param address Specifies the address to use for the Listener. 
    * @param listener_settings Specifies the Listener settings. 
    *
    * @return The created Listener.
    *
    * @exception Failure Transport-specific failure reason(s).
    */

    public Listener create_listener(
        ListenHandler      listen_handler,
        Address            address,
        ListenerSettings listener_settings
        ) throws Failure
    {
        // Same as the factory-taking overload below, using the shared TCP_SERVER_SOCKET_FACTORY.
        return create_listener(TCP_SERVER_SOCKET_FACTORY, listen_handler, address, listener_settings);
    }

   
    /**
     * Creates a datagram Endpoint, a multicast one if the settings
     * are multicast settings.
     *
     * @param dgram_endpoint_handler Specifies the entry points client Endpoint 
     * callbacks.
     * @param local_address Specifies the address of the resource within 
     * the Endpoint.
     * @param endpoint_settings Specifies the Endpoint settings.
     * 
     * @return The created Endpoint.
     * @exception Failure Transport-specific failure reason(s).
     */

    public DatagramEndpoint create_datagram_endpoint(
        DatagramEndpointHandler    dgram_endpoint_handler,
        Address                    local_address,
        DatagramEndpointSettings endpoint_settings
        ) throws Failure
    {
        Object termination_reason = null;
    
        // Validate the parameters.
        validate_handler(dgram_endpoint_handler);
        IPAddressImplBase validated_local_address
            = DatagramEndpointImpl.validate_address(local_address);
        int local_port = UnsignedUtility.shift_unsigned_short(validated_local_address.port());

        UDPSettings validated_endpoint_settings = null;
        IPMulticastSettings validated_multicast_settings = null;

        // The runtime type of the settings selects the endpoint kind, and exactly one of the two
        // validated variables ends up non-null; the null test below relies on that.
        if(endpoint_settings instanceof IPMulticastSettings)
        {
            validated_multicast_settings
                = validate_multicast_settings(endpoint_settings);
        }
        else
        {
            validated_endpoint_settings
                = validate_udp_settings(endpoint_settings);
        }

        DatagramEndpointImpl endpoint;

        if(validated_multicast_settings==null)
        {
            DatagramSocket datagram_socket;
            try
            {
                // The socket is bound to the requested address and port when it is constructed,
                // and UDP settings are applied after binding.
                datagram_socket = new DatagramSocket(local_port,
                                                     validated_local_address.inet_address());
                apply_udp_settings(datagram_socket, validated_endpoint_settings);
            }
            catch(IOException io_e)
            {
                // Any I/O error from binding or from applying settings becomes a recoverable
                // Failure carrying the original exception and its text.
                int minor = 1230242755;
                FailureData failure_data = new FailureData(
                    5,
                    io_e,
                    minor,
                    ExceptionMessages.ENDPOINT_CREATION_FAILURE_MSG
                        + io_e,
                    true, // recoverable
                    0
                );
                throw new Failure(failure_data);
            }

            // The address is read back from the bound socket, so a request for port 0 reports the
            // ephemeral port the system actually chose.
            IPAddressImplBase real_local_address
                = m_transport.get_flyweight_address(
                      datagram_socket.getLocalAddress(),
                      UnsignedUtility.unshift_signed_int(datagram_socket.getLocalPort()),
                      validated_local_address.protocol()
                  );   

            // Packet sizes come from the validated UDP settings, which are non-null on this
            // branch.
            endpoint = new DatagramEndpointImpl(this,
                                                dgram_endpoint_handler,
                                                real_local_address,
                                                datagram_socket,
                                                validated_endpoint_settings.packet_size(),
                                                validated_endpoint_settings.minimum_valid_packet_size());
        }
        else
        {
            MulticastSocket multicast_socket;
            try
            {
                // A MulticastSocket bound by port only listens on the wildcard address. The
                // requested address instead selects the outgoing interface, except when it is the
                // any-address or the transport reports the IBM JDK 1.6.
                multicast_socket = new MulticastSocket(local_port);
                if ((!validated_local_address.is_node_any()) && (!transport().using_ibm_jdk16()))
                    multicast_socket.setInterface(validated_local_address.inet_address());
                apply_multicast_settings(multicast_socket, validated_multicast_settings);
            }
            catch(IOException io_e)
            {
                int minor = 1230242755;
                FailureData failure_data = new FailureData(
                    5,
                    io_e,
                    minor,
                    ExceptionMessages.ENDPOINT_CREATION_FAILURE_MSG
                        + io_e,
                    true, // recoverable
                    0
                );
                throw new Failure(failure_data);
            }

            // Since the bind was by port only, the reported local address is the socket's own
            // wildcard address, not the requested one.
            IPAddressImplBase real_local_address
                = m_transport.get_flyweight_address(
                      multicast_socket.getLocalAddress(),
                      UnsignedUtility.unshift_signed_int(multicast_socket.getLocalPort()),
                      validated_local_address.protocol()
                  );   

            endpoint = new IPMulticastEndpointImpl(this,
                                                   dgram_endpoint_handler,
                                                   real_local_address,
                                                   multicast_socket,
                                                   validated_multicast_settings.packet_size(),
                                                   validated_multicast_settings.minimum_valid_packet_size());
        }

        return endpoint;
    }

    /**
     * Validates all inputs, then connects. With an infinite expiry the connect runs on the calling
     * thread; otherwise a ConnectExecutorTask performs it and this thread waits until the expiry.
     * A TIMEOUT is rethrown unchanged after the task is abandoned. Any other exception closes a
     * socket made on this thread and is wrapped in a recoverable Failure.
     */
    public Connection create_connection(
        SocketFactory       socket_factory,
        ConnectionHandler   connection_handler,
        Address             local_address,
        Address             remote_address,
        ConnectionSettings  connection_settings,
        UtcT                expiry
        ) throws Failure
    {
        // Validate parameters.
        validate_handler(connection_handler);
        IPAddressImplBase validated_local_address
            = validate_address(local_address);
        IPAddressImplBase validated_remote_address
            = validate_address(remote_address);
        TCPConnectionSettings validated_connection_settings 
            = validate_connection_settings(connection_settings);

        Object termination_reason = null;
        ConnectExecutorTask connect_executor_task = null;

        Socket socket = null;
        try
        {
            Connection ret_val;
            // With no expiry the connect may block for as long as the network takes, so no task or
            // timed wait is used.
            if (UTCUtility.is_infinite_time (expiry)) {
                // No timeout. Do it synchronously.
                int local_port = UnsignedUtility.shift_unsigned_short(validated_local_address.port());
                int remote_port = UnsignedUtility.shift_unsigned_short(validated_remote_address.port());
	    
                // Obtain socket with or w/o local address bind.
                Method invoc_target = null;
                if (!transport().using_jdk13()) {
                    socket = socket_factory.createSocket();
                    // As in execute, a null unbound socket falls back to the four-argument factory
                    // call below.
                    if (socket != null) {
			apply_pre_bind_connection_settings( socket, validated_connection_settings );
			// Reflective Socket.bind(local address) and
			// Socket.connect(remote address).
			// Do localAddr and localport first
			Class inet_addr_class = Class.forName ("java.net.InetSocketAddress");
			
			Class cparams[] = {inet_address_class == null ?
					   (inet_address_class = load_class("java.net.InetAddress")) :
					   inet_address_class, Integer.TYPE};
			Integer local_port_int = new Integer(local_port);
			Object cargs[] = {validated_local_address.inet_address(), local_port_int};
			Constructor cons = inet_addr_class.getConstructor(cparams);
			Object local_inet_addr = cons.newInstance(cargs);

			Class[] sparams = {Class.forName ("java.net.SocketAddress")};
			(socket_class == null ? socket_class = load_class("java.net.Socket") : socket_class).getMethod ("bind", sparams)
			    .invoke (socket, local_inet_addr);
			Integer remote_port_int = new Integer(remote_port);
			Object remote_inet_addr = cons.newInstance(validated_remote_address.inet_address(), remote_port_int);

                        sparams[0] = Class.forName ("java.net.SocketAddress");
			// Unlike execute, this uses the one-argument Socket.connect, which has no timeout, to
			// match the infinite expiry.
			invoc_target = (socket_class == null ? socket_class = load_class("java.net.Socket") : socket_class).getMethod ("connect", sparams[0]);
				
			Object[] iparams = {remote_inet_addr};
			invoc_target.invoke (socket, iparams);
                    }
                }
                // Reached on JDK 1.3 or when the factory returned no unbound socket.
                if (socket == null) {
                    socket = socket_factory.createSocket (validated_remote_address.inet_address(), 
                                                          remote_port,
                                                          validated_local_address.inet_address(), 
                                                          local_port);
                }
                apply_connection_settings( socket, validated_connection_settings );
                // realise a strongly typed address object from socket
                IPAddressImplBase returned_local_address
                    = m_transport.get_flyweight_address(
                          socket.getLocalAddress(),
                          UnsignedUtility.unshift_signed_int(socket.getLocalPort()),
                          validated_local_address.protocol()
                      );
                ret_val = new TCPConnectionImpl( this, 
                                                 connection_handler,
                                                 returned_local_address,
                                                 validated_remote_address,
                                                 true,
                                                 socket, 
                                                 validated_connection_settings );
            } else {
                // Throws TIMEOUT without creating a task if the expiry has already passed or the
                // executor refuses the task.
                connect_executor_task = ConnectExecutorTask.retrieve(
                                                                     m_transport, this, connection_handler, 
                                                                     validated_connection_settings,
                                                                     socket_factory,
                                                                     validated_local_address, 
                                                                     validated_remote_address, 
                                                                     m_pool_executor, expiry);
                connect_executor_task.wait_for_completion(expiry);
                Exception connection_exception = connect_executor_task.connection_exception();
                // An exception recorded by the task is rethrown here. A TIMEOUT from the task's
                // own expiry check goes to the TIMEOUT handler below, and anything else becomes a
                // Failure.
                if (connection_exception != null) {
                    throw connection_exception;
                }
                ret_val = connect_executor_task.tcp_connection();
            }
            return ret_val;

        }
        catch(TIMEOUT timeout)
        {          
            // The task is null when retrieve itself threw, and then there is nothing to abandon.
            if(connect_executor_task!=null)
            {
                // Abandoning stops a connect that finishes later from building a connection; a
                // socket the task has already published has its input shut down.
                connect_executor_task.abandon();
                Socket connected_socket
                    = connect_executor_task.connected_socket();
                if(connected_socket!=null)
                {
                    try
                    {
                        connected_socket.shutdownInput();
                    }
                    catch (IOException ioe)
                    {
                        // Just ignore the exception, there is something
                        // wrong with the connection but we're forced into
                        // abandoning the socket anyway...
                    }
                }
            }
            // Rethrown unchanged, so callers see TIMEOUT and not a Failure.
            throw timeout;
        }
        catch(Exception e)
        {
            // Only the synchronous path assigns socket here; on the asynchronous path it stays
            // null because the task closes its own socket on error.
            if(socket!=null)
            {
                try
                {
                    socket.close();
                }
                catch (IOException close_e)
                {
                    // Nothing more can be done; ignore.
                }
            }
            int minor = 1230242753;
            FailureData failure_data = new FailureData(
                3,
                e,
                minor,
                ExceptionMessages.CONNECTION_CREATION_FAILURE_MSG
                    + e,
                true, // recoverable
                0
            );
            throw new Failure(failure_data);
        }

    }

    /**
     * Validates the inputs and creates the bound server socket, whose failures arrive already
     * wrapped as Failure. The address is then read back from the socket, so a port of 0 becomes
     * the real one. The factory is passed to TCPListenerImpl along with the socket.
     */
    public Listener create_listener(ServerSocketFactory servsocket_factory, 
                                    ListenHandler      listen_handler,
                                    Address            address,
                                    ListenerSettings   listener_settings
        ) throws Failure
    {
        // Validate parameters.
        validate_handler(listen_handler);
        IPAddressImplBase validated_address
            = validate_address(address);
        TCPListenerSettings validated_listener_settings
            = validate_listener_settings(listener_settings);
    
        // Create the socket.
        ServerSocket server_socket = create_server_socket(servsocket_factory,
            validated_address,
            validated_listener_settings);
    
        IPAddressImplBase returned_address
            = m_transport.get_flyweight_address(
                server_socket.getInetAddress(),
                UnsignedUtility.unshift_signed_int(server_socket.getLocalPort()),
                validated_address.protocol()
            );

        // Return the listener.
        return new TCPListenerImpl(
            this,
            listen_handler,
            returned_address,
            server_socket,
            validated_listener_settings,
            servsocket_factory);
    }

    protected boolean supports_multicast()
    {
        return true;
    }

    /**
     * Binds a server socket to the given address with the settings' backlog. Outside JDK 1.3 the
     * socket is created unbound, pre-bind settings are applied, and it is bound by reflection;
     * otherwise, or if the factory returned null, the factory binds it. Post-bind settings are
     * applied on both paths.
     */
    protected ServerSocket create_server_socket(ServerSocketFactory servsocket_factory,
                                                IPAddressImplBase address, 
                                                TCPListenerSettings listener_settings
        ) throws Failure
    {
        // Obtain the port and any inet address.
        int port = UnsignedUtility.shift_unsigned_short( address.port() );

        ServerSocket ret_val = null;

        // Create the server socket.
        // Unless on JDK 1.3, create it unbound and bind it reflectively
        // with the backlog; otherwise let the factory bind it.
        try {
            ret_val = null;

            Method invoc_target = null;
            if (!transport().using_jdk13()) {
                ret_val = servsocket_factory.createServerSocket();
                if (ret_val != null) {
                    apply_pre_bind_listener_settings( ret_val, listener_settings );
		    Class inet_addr_class = Class.forName ("java.net.InetSocketAddress");

		    Class cparams[] = {inet_address_class == null ?
				       (inet_address_class = load_class("java.net.InetAddress")) :
				       inet_address_class, Integer.TYPE};
		    Integer port_int = new Integer(port);
		    Object cargs[] = {address.inet_address(), port_int};
		    Constructor cons = inet_addr_class.getConstructor(cparams);
		    Object server_inet_addr = cons.newInstance(cargs);
                    // Reflective ServerSocket.bind(SocketAddress, int), which passes the backlog
                    // from the listener settings.
                    invoc_target = 
			(server_socket_class == null ? server_socket_class = load_class("java.net.ServerSocket") : server_socket_class).
			getMethod ("bind", new Class[] {Class.forName ("java.net.SocketAddress"), Integer.TYPE});
                    Object[] iparams = {server_inet_addr, new Integer(listener_settings.backlog())};
                    invoc_target.invoke (ret_val, iparams);
                }
            }
            if (ret_val == null) {
                ret_val = servsocket_factory.createServerSocket(port, 
                                                  listener_settings.backlog(), 
                                                  address.inet_address());
            }
            apply_listener_settings( ret_val, listener_settings );
        }
        catch(Exception e)
        {
            // A socket that was created but failed during bind or setup is closed before the
            // Failure is thrown, since no caller will receive it.
            if(ret_val!=null)
            {
                try
                {
                    ret_val.close();
                }
                catch (IOException close_e)
                {
                    // Nothing more can be done; ignore.
                }
            }
            int minor = 1230242754;
            FailureData failure_data = new FailureData(
                4,
                e,
                minor,
                ExceptionMessages.LISTENER_CREATION_FAILURE_MSG
                    + e,
                true, // recoverable
                0
            );
            throw new Failure(failure_data);
        }
        return ret_val;
    }
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError. Because that is an Error, it passes
     * through the catch (Exception) handlers in this class instead of becoming a Failure or a
     * stored connection exception.
     */
    static Class load_class (String class_name) {
	Class loaded = null;
	try {
	    loaded = Class.forName (class_name);
	} catch (ClassNotFoundException ce) {
	    throw new NoClassDefFoundError (ce.getMessage());
	}
	return loaded;
    }
}
