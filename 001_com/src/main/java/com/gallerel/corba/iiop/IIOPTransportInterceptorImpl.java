/*
 * Serves as the bottom, IIOP-level transport interceptor of a GIOP binding, wrapping one
 * connection through a sister IIOPConnectionHandlerImpl that it creates for the inbound side.
 * Outgoing messages take a buffer from get_message_buffer, which can take a one-permit semaphore,
 * then finish through send_message or return_message_buffer, which give the permit back. An inner
 * state machine tracks binding, reaping and closing, and holds a reap back until binding
 * completes. On the client side failures become CORBA exceptions; on the server side they are
 * logged and the call returns.
 */
package com.gallerel.corba.iiop;

import com.gallerel.common.concurrency.Semaphore;
import com.gallerel.common.misc.UnsignedUtility;
import com.gallerel.common.time.UTCUtility;
import com.gallerel.corba.IT_ATLI2.Connection;
import com.gallerel.corba.IT_ATLI2.ConnectionHandler;
import com.gallerel.corba.IT_ATLI2.ConnectionSettings;
import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_Binding.ClientInterceptor;
import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_GIOP_Binding.InMessageInterceptor;
import com.gallerel.corba.IT_GIOP_Binding.TransportInterceptor;
import com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.CloseAction;
import com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.ReaderAction;
import com.gallerel.corba.IT_IIOP_Profile.Profile_1_0;
import com.gallerel.corba.IT_IIOP_Profile.Profile_1_0Helper;
import com.gallerel.corba.IT_IIOP_Profile.Profile_1_1Helper;
import com.gallerel.corba.IT_IOR.EndpointState;
import com.gallerel.corba.IT_IOR.ObjectKeyProfile;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.atli_protocol.ServiceEndpointManager;
import com.gallerel.corba.atli_protocol.TransportInterceptorManager;

import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.TIMEOUT;
import org.omg.GIOP.Version;
import org.omg.GIOP.VersionHolder;
import org.omg.TimeBase.UtcT;

public class IIOPTransportInterceptorImpl
    extends LocalObject
    implements TransportInterceptor,
               com.gallerel.corba.atli_protocol.ip.TransportInterceptor
{

    private final static String IIOP_INTERCEPTOR_NAME = "IIOP";
    
    private IIOPPerORBState m_per_orb_state;
    private EffectivePolicySet m_policies;
    /**
     * Key under which the manager holds this interceptor; initiate_closure unregisters it with
     * this key.
     */
    private Object m_key;

    private TransportInterceptorManager m_transport_interceptor_manager;

    /**
     * Chooses the side: request id parity, whether failures throw, and which connection manager is
     * told of closure.
     */
    private boolean m_client_side;
    
    /**
     * Last request id issued; starting at 0 on the client and -1 on the server makes the first ids
     * 2 and 1.
     */
    private int m_master_id;
    /**
     * Count of register_interceptor calls not yet matched by unregister_interceptor; the sister is
     * unregistered only when it returns to zero.
     */
    private int m_ref_count;
    
    /**
     * This is the "sister" connection handler which is instantiated by us and
     * registered below.
     */
    private IIOPConnectionHandlerImpl m_sister_in_interceptor;

    /**
     * One-permit semaphore that lets one caller at a time hold the send path between taking a
     * buffer and sending or returning it.
     */
    private Semaphore m_interleaving_mutex;
    private FiniteStateMachine m_finite_state_machine;

    /**
     * Once a closing or closed state is reached, binding_complete and reap leave it unchanged.
     */
    interface InterceptorState {
        final byte UNBOUND           = 0;
        final byte BINDING_COMPLETE  = 1;
        final byte REAP_REQUESTED    = 2;
        final byte REAP_PROPOGATED   = 3;
        final byte CLOSING_GRACEFULLY= 4;
        final byte CLOSING_ABORTIVELY= 5;
        final byte CLOSED            = 6;
    }

    /**
     * Every transition locks mutex(), the outer interceptor, and reaps the sister only after that
     * lock is released.
     */
    private class FiniteStateMachine
    {
        private byte m_interceptor_state = InterceptorState.UNBOUND;
        
        FiniteStateMachine()
        {
        }

        /** Called once the transport interceptor is being registered as an interceptor
         *  on an InMessageInterceptor.
         */
        void binding_complete()
        {
            // Moves UNBOUND to BINDING_COMPLETE; a reap requested while unbound is carried out now
            // and marked propagated, so the sister is reaped once.
            boolean reap = false;
            
            synchronized(mutex()) {
                switch(m_interceptor_state) {
                case InterceptorState.UNBOUND:
                    m_interceptor_state = InterceptorState.BINDING_COMPLETE;
                    break;
                    
                case InterceptorState.REAP_REQUESTED:
                    m_interceptor_state = InterceptorState.REAP_PROPOGATED;
                    reap = true;
                    break;
                    
                case InterceptorState.BINDING_COMPLETE:
                case InterceptorState.CLOSING_GRACEFULLY:
                case InterceptorState.CLOSING_ABORTIVELY:
                case InterceptorState.CLOSED:
                case InterceptorState.REAP_PROPOGATED:
                    break;

                default:
                    break;
                }
            }

            if(reap) m_sister_in_interceptor.reap();
        }

        /** Called just before we are about to send data.
         */
        void send_message()
        {
            // In a closing or closed state the attempt is logged; the client gets COMM_FAILURE,
            // while the server caller goes on to send.
            boolean raise_exception = false;
            
            synchronized(mutex()) {
                switch(m_interceptor_state) {
                case InterceptorState.CLOSING_GRACEFULLY:
                case InterceptorState.CLOSING_ABORTIVELY:
                case InterceptorState.CLOSED:
                    raise_exception = true;
                    break;

                default:
                    break;
                }
            }
            
            if(raise_exception) {
                m_per_orb_state.log_message
                (10,
                 (short) 16,
                 IIOPEventMessages.CONNECTION_ALREADY_CLOSED_MSG);
                
                if(m_client_side) 
                    throw new COMM_FAILURE(IIOPExceptionMessages.INVALID_INTERCEPTOR_STATE_MSG,
                                           1230242572,
                                           CompletionStatus.COMPLETED_NO);
            }
        }
        
        /**
         * Before binding the reap is only recorded for binding_complete to carry out; after
         * binding the sister is reaped at once; repeated calls change nothing.
         */
        void reap()
        {
            boolean reap = false;
            
            synchronized(mutex()) {
                switch(m_interceptor_state) {
                case InterceptorState.UNBOUND:
                    m_interceptor_state = InterceptorState.REAP_REQUESTED;
                    break;
                    
                case InterceptorState.BINDING_COMPLETE:
                    m_interceptor_state = InterceptorState.REAP_PROPOGATED;
                    reap = true;
                    break;
                    
                case InterceptorState.REAP_REQUESTED:
                case InterceptorState.REAP_PROPOGATED:
                case InterceptorState.CLOSING_GRACEFULLY:
                case InterceptorState.CLOSING_ABORTIVELY:
                case InterceptorState.CLOSED:
                    break;

                default:
                    break;
                }
            }

            if(reap) m_sister_in_interceptor.reap();
        }

        boolean is_reaping()
        {
            boolean is_reaping;
            
            synchronized(mutex()) {
                is_reaping = (m_interceptor_state == InterceptorState.REAP_REQUESTED ||
                              m_interceptor_state == InterceptorState.REAP_PROPOGATED);
            }

            return is_reaping;
        }

        /**
         * Values 0 and 1 both lead to CLOSING_GRACEFULLY; any other value leaves the state as it
         * is.
         */
        void closing(CloseAction close_action)
        {
            synchronized(mutex()) {
                switch(close_action.value()) {
                case 0:
                    m_interceptor_state = InterceptorState.CLOSING_GRACEFULLY;
                    break;

                case 1:
                    m_interceptor_state = InterceptorState.CLOSING_GRACEFULLY;
                    break;

                default:
                    break;
                }
            }
        }

        /**
         * Sets CLOSED whatever the current state.
         */
        void closed()
        {
            synchronized(mutex()) {
                m_interceptor_state = InterceptorState.CLOSED;
            }
        }
    }
    
    /**
     * On the server side the manager is cast to ServiceEndpointManager and handed to the sister;
     * the client passes null. The sister is created after the other fields are set because it
     * receives this interceptor.
     */
    protected IIOPTransportInterceptorImpl(IIOPPerORBState per_orb_state,
                                           EffectivePolicySet policies,
                                           Object locate_key,
                                           TransportInterceptorManager manager,
                                           boolean client_side)
    {
        m_per_orb_state = per_orb_state;
        m_policies = policies;
        m_key = locate_key;
        m_transport_interceptor_manager = manager;
        m_client_side = client_side;

        m_finite_state_machine = new FiniteStateMachine();
        m_master_id = m_client_side ? 0 : -1;

        m_interleaving_mutex = new Semaphore(1L);
        
        ServiceEndpointManager service_endpoint_manager =
            m_client_side ? null : (ServiceEndpointManager) m_transport_interceptor_manager;

        m_sister_in_interceptor = new IIOPConnectionHandlerImpl(m_per_orb_state,
                                                                m_policies,
                                                                this,
                                                                m_client_side,
                                                                service_endpoint_manager);
    }
    
    public String toString()
    {
        return "IIOPTransportInterceptorImpl[connection=" +
            m_sister_in_interceptor.connection() + "]";
    }

    protected final IIOPPerORBState per_orb_state()
    {
        return m_per_orb_state;
    }

    /**
     * Every synchronized block here and in the state machine locks this object, so state,
     * reference count and request ids share one monitor.
     */
    private Object mutex()
    {
        return this;
    }

     final public IIOPConnectionHandlerImpl sister_in_interceptor()
    {
        return m_sister_in_interceptor;
    }


    protected final Connection connection()
    {
        return m_sister_in_interceptor.connection();
    }


    protected final ConnectionSettings connection_settings()
    {
        return m_sister_in_interceptor.connection_settings();
    }    

    public String name()
    {
        return IIOP_INTERCEPTOR_NAME;
    }

    public ClientInterceptor next_interceptor()
    {
        // This is a closed stack
        return null;
    }

    public boolean collocated()
    {
        return false;
    }

    /**
     * With obtain_mutex, waits for the permit only for the time left before time_limit. If no time
     * remains or the permit is not obtained, the client gets TIMEOUT, while the server logs and
     * still asks for a buffer of the default size.
     */
    public Buffer get_message_buffer(boolean obtain_mutex,
                                     UtcT  time_limit)
    {
        if(obtain_mutex) {
            try {
                long short_remaining_time = UTCUtility.short_remaining_time(time_limit);

                if(short_remaining_time <= 0L ||
                   !m_interleaving_mutex.attempt(short_remaining_time))
                {
                    m_per_orb_state.log_message
                        (104,
                         (short) 16,
                         IIOPEventMessages.GET_SEND_BUFFER_TIMEOUT_MSG);

                    if(m_client_side) 
                        throw new TIMEOUT(IIOPExceptionMessages.GET_SEND_BUFFER_TIMEOUT_MSG,
                                          1230242562,
                                          CompletionStatus.COMPLETED_NO);
                }
            } catch(InterruptedException e) {
                // Restores the interrupt flag cleared by the exception; the server side then gets
                // null.
                Thread.currentThread().interrupt();

                if(m_client_side)
                    throw new TIMEOUT(IIOPExceptionMessages.GET_SEND_BUFFER_TIMEOUT_MSG,
                                      1230242562,
                                      CompletionStatus.COMPLETED_NO);
                return null;
            }
        }

        Buffer buf = null;
        
        try {
            buf = m_sister_in_interceptor.connection().get_send_buffer
                (m_per_orb_state.default_buffer_size(), time_limit);
        } catch(Failure f) {
            m_per_orb_state.log_message
                (2,
                 (short) 2,
                 IIOPEventMessages.SEND_DATA_ERROR_MSG,
                 f.data.reason);
            
            // The permit taken above is released before throwing, so a failed client request
            // leaves the send path open for other callers.
            if(m_client_side) {
                if(obtain_mutex)
                    m_interleaving_mutex.release();
                throw new COMM_FAILURE(IIOPExceptionMessages.GET_SEND_BUFFER_FAILED_MSG
                                       + f.data.reason,
                                       f.data.minor_code,
                                       CompletionStatus.COMPLETED_NO);
            }
        } catch(BAD_INV_ORDER boi) {
            m_per_orb_state.log_message
                (2,
                 (short) 2,
                 IIOPEventMessages.SEND_DATA_ERROR_MSG,
                 boi.toString());
            
            if(m_client_side) 
            {
                if(obtain_mutex)
                    m_interleaving_mutex.release();
                throw new COMM_FAILURE(IIOPExceptionMessages.GET_SEND_BUFFER_FAILED_MSG + boi.toString(),
                                       1230242565,
                                       CompletionStatus.COMPLETED_NO);
            }
        }
        
        // Null on the server side when fetching the buffer failed.
        return buf;
    }

    /**
     * Hands back a buffer that will not be sent; the permit is released only when release_mutex is
     * set, matching an obtain_mutex call.
     */
    public void return_message_buffer(Buffer buffer,
                                      boolean release_mutex)
    {
        m_sister_in_interceptor.connection().return_send_buffer(buffer);

        if(release_mutex)
            m_interleaving_mutex.release();
    }


    /**
     * Runs the state check first. A COMM_FAILURE it raises is not caught by the handlers below and
     * leaves without writing, but the finally block still runs.
     */
    public void send_message(Buffer           buffer,
                             int              peer_type,
                             boolean          first_message_fragment,
                             boolean          release_mutex,
                             boolean          reset_fragment_timeout)
    {
        try {
            m_finite_state_machine.send_message();
            m_sister_in_interceptor.connection().send_data
                (buffer, reset_fragment_timeout);
        } catch(Failure f) {
            // An abortive closure starts before logging, so the connection is unregistered and
            // closed before the client sees COMM_FAILURE.
            initiate_closure(CloseAction.ABORTIVE_CLOSE);
            
            m_per_orb_state.log_message
                (2,
                 (short) 2,
                 IIOPEventMessages.SEND_DATA_ERROR_MSG,
                 f.data.reason);
            
            if(m_client_side)
                throw new COMM_FAILURE(IIOPExceptionMessages.WRITE_FAILED_MSG
                                       + f.data.reason,
                                       f.data.minor_code,
                                       CompletionStatus.COMPLETED_NO);
        } catch(BAD_INV_ORDER boi) {
            m_per_orb_state.log_message
                (2,
                 (short) 2,
                 IIOPEventMessages.SEND_DATA_ERROR_MSG,
                 boi.toString());
            
            if(m_client_side)
                throw new COMM_FAILURE(IIOPExceptionMessages.WRITE_FAILED_MSG
                                       + boi.toString(),
                                       1230242565,
                                       CompletionStatus.COMPLETED_NO);
        } finally {
            // Runs on every path, exceptions included, so the permit for this message is given
            // back whenever release_mutex is true.
            if(release_mutex)
                m_interleaving_mutex.release();
        }
    }

    public void populate_thread_context(ThreadContext thread_info)
    {
    }

    public void register_interceptor(InMessageInterceptor interceptor)
    {
        // We're going to the next InMessageInterceptor in the stack.  This
        // represents a reference to us, so we wouldn't be surprised to have 
        // an unregister in the future.
        synchronized(mutex()) {
            // Counted before delegating. binding_complete runs after the sister has its
            // interceptor, so a pending reap reaches a registered handler.
            m_ref_count++;
        }

        m_sister_in_interceptor.register_interceptor(interceptor);

        // If possible, advances us to the binding complete state.
        m_finite_state_machine.binding_complete();
    }

    public void unregister_interceptor(InMessageInterceptor interceptor)
    {
        boolean unregister = false;
        
        synchronized(mutex()) {
            m_ref_count--;
            // Only an exact return to zero delegates; extra calls drive the count negative without
            // unregistering again.
            if(m_ref_count == 0)
                unregister = true;
        }

        if(unregister)
            m_sister_in_interceptor.unregister_interceptor(interceptor);
    }

    public TransportInterceptor last_interceptor()
    {
        return this;
    }

    /**
     * Tries the 1.1 narrow first and then 1.0; if neither yields a profile, the holder gets null
     * and false is returned. The minor is capped by the low byte of the client version policy, so
     * a 1.2 profile with that byte at 1 yields 1.1.
     */
    public boolean version(ObjectKeyProfile profile,
                           VersionHolder version_holder)
    {
        Version version = null;
        boolean version_holder_set = true;
        boolean try_1_0 = false;
        
        try {
            Profile_1_0 p2 = Profile_1_1Helper.narrow(profile);
            if(p2 != null) {
                version = new Version(p2.version_major(),
                                      p2.version_minor());
            } else {
                try_1_0 = true;
            }
        } catch(BAD_PARAM e) {
            try_1_0 = true;
        }
        
        if(try_1_0) {
            try {
                Profile_1_0 p1 = Profile_1_0Helper.narrow(profile);
                if(p1 != null) {
                    version = new Version(p1.version_major(),
                                          p1.version_minor());
                } else {
                    version_holder_set = false;
                }
            } catch(BAD_PARAM e) {
                version_holder_set = false;
            }
        }

        if(version_holder_set) { 
        
            byte max_client_minor
                =  (byte)(m_per_orb_state.client_version_policy() & 0xFF);

            // Use the client's version policy to reduce this down to what the client
            // will support.
            if((int) version.minor > max_client_minor)
                version.minor = max_client_minor;
        }

        version_holder.value = version;

        return version_holder_set;
    }

    public int request_id()
    {
        synchronized(mutex()) {
            // Client ids are even, server ids are odd.
            if(m_master_id == (m_client_side ? 2147483646 : Integer.MAX_VALUE)) {
                // Wrap around to the initial value.
                m_master_id = (m_client_side ? 0 : -1);
            }

            return m_master_id += 2;
        }
    }

    public boolean connection_oriented()
    {
        return true;
    }

    public void idle(byte idle_action)
    {
        // 1 marks idle with both connection managers, 2 with the client one only, 4 with the
        // server one only; 8, 16 and 32 do the same for busy; other values are ignored.
        switch(idle_action) {
        case 1:
            m_per_orb_state.client_connection_manager().connection_idle(this);
            m_per_orb_state.server_connection_manager().connection_idle(this);
            
            break;
            
        case 2:
            m_per_orb_state.client_connection_manager().connection_idle(this);

            break;
            
        case 4:
            m_per_orb_state.server_connection_manager().connection_idle(this);
            
            break;

        case 8:
            m_per_orb_state.client_connection_manager().connection_busy(this);
            m_per_orb_state.server_connection_manager().connection_busy(this);

            break;
            
        case 16:
            m_per_orb_state.client_connection_manager().connection_busy(this);
            
            break;
        case 32:
            m_per_orb_state.server_connection_manager().connection_busy(this);
            
            break;
            
        default:
        }
    }

    public void reader(ReaderAction action)
    {
        // 0 stops and 1 starts the sister's reading; any other value does nothing.
        switch(action.value()) {
        case 0:
            m_sister_in_interceptor.stop_reading();
            
            break;
            
        case 1:
            m_sister_in_interceptor.start_reading();

            break;
            
        default:            
        }
    }

    public void close(CloseAction action)
    {
        initiate_closure(action);
    }

    public boolean message_associating()
    {
        return false;
    }

    public ConnectionHandler connection_handler()
    {
        return m_sister_in_interceptor;
    }

    public void endpoint_state(EndpointState endpoint_state)
    {
        m_sister_in_interceptor.endpoint_state(endpoint_state);
    }

    public boolean is_reaping()
    {
        return m_finite_state_machine.is_reaping();
    }

    public void reap()
    {
        m_finite_state_machine.reap();
    }

    ///////////////////////////////////////////////////////////////////////
    // Implementation of the atli_protocol.ip.TransportInterceptor interface
     public String protocol_name()
    {
        return "iiop";
    }

    public String local_address_literal()
    {
        // Assumes the connection's address is an IPAddress; the literal is the node, a dot, then
        // the port, as in "node.2809".
        IPAddress ip_address = (IPAddress)connection().local_address();
            
        String node = ip_address.node_literal();
        short port_56 = ip_address.port();
        // Port is shown as an unsigned value
        int port_64k = UnsignedUtility.shift_unsigned_short(port_56) ;
        return node + "." + port_64k;
    }

    public String remote_address_literal()
    {
        IPAddress ip_address = (IPAddress)connection().remote_address();
            
        String node = ip_address.node_literal();
        short port_56 = ip_address.port();
        // Port is shown as an unsigned value
        int port_64k = UnsignedUtility.shift_unsigned_short(port_56) ;
        return node + "." + port_64k;

    }

    public org.omg.CORBA.Object local_address()
    {
        return connection().local_address();
    }

    public org.omg.CORBA.Object remote_address()
    {
        return connection().remote_address();
    }
    // TransportInterceptor methods
    ///////////////////////////////////////////////////////////////////////

    void initiate_closure(CloseAction close_action)
    {
        // The manager entry is removed first, then the state moves to closing so send_message
        // rejects later messages, and only then is the connection closed.
        m_transport_interceptor_manager.unregister_interceptor(m_key);
        m_finite_state_machine.closing(close_action);
        perform_connection_closure(m_sister_in_interceptor.connection(),
                                   close_action);
    }

    /**
     * Marks the state CLOSED and tells the connection manager for this side that the connection
     * has closed.
     */
    void closed()
    {
        m_finite_state_machine.closed();
        
        if(m_client_side)
            m_per_orb_state.client_connection_manager().connection_closed(this);
        else
            m_per_orb_state.server_connection_manager().connection_closed(this);
    }

    protected void perform_connection_closure(Connection connection,
                                              CloseAction close_action)
    {
        // GRACEFUL_CLOSE sends EOF; any other action calls close(false). Failure and BAD_INV_ORDER
        // are swallowed so closure from send_message's error path cannot raise a second exception.
        try {
            if(close_action == CloseAction.GRACEFUL_CLOSE)
                connection.send_eof();
            else
                connection.close(false);
        } catch(Failure f) {
        } catch(BAD_INV_ORDER boi) {}
    }
}
