package com.gallerel.corba.iiop;

import com.gallerel.common.concurrency.ThreadSafeMutex;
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

/**
 * Transport interceptor for one IIOP connection on the client or server side; the matching inbound
 * work goes to the sister connection handler built in the constructor. A small state machine
 * tracks binding, reaping and closing, so sends and reaps stay correct however their calls
 * interleave.
 */
public class IIOPTransportInterceptorImpl extends LocalObject implements
    TransportInterceptor, com.gallerel.corba.atli_protocol.ip.TransportInterceptor
{

    // -----------
    // Constants
    // -----------

    private static final String IIOP_INTERCEPTOR_NAME = "IIOP";

    protected final IIOPPerORBState per_orb_state() {
        return m_per_orb_state;
    }

    // -----------------------------------------------------------------------
    //    *****************************************************************
    //    * Accesses to m_ref_count, m_master_id and the state of
    //    * m_finite_state_machine require locking the interceptor's mutex.
    //    *****************************************************************
    // -----------------------------------------------------------------------
    private IIOPPerORBState             m_per_orb_state;
    private EffectivePolicySet          m_policies;
    private Object                      m_key;
    private boolean                     m_client_side;
    private boolean                     m_ok_to_send;
    private TransportInterceptorManager m_transport_interceptor_manager;
    private int                         m_master_id;
    private int                         m_ref_count;
    private IIOPConnectionHandlerImpl   m_sister_in_interceptor;
    private ThreadSafeMutex             m_interleaving_mutex;
    private FiniteStateMachine          m_finite_state_machine;

    // ==========
    // Interface
    // ==========

    public IIOPTransportInterceptorImpl()
    {
    } // end of default constructor

    /**
     * The manager is cast to ServiceEndpointManager only on the server side, so a server-side
     * instance must be given a manager of that type or the cast fails here.
     */
    protected IIOPTransportInterceptorImpl
    (   IIOPPerORBState       per_orb_state,
        EffectivePolicySet    policies,
        Object                key,
        TransportInterceptorManager
                              transport_interceptor_manager,
        boolean               client_side
    )
    {
        m_per_orb_state = per_orb_state;
        m_policies = policies;
        m_key = key;
        m_transport_interceptor_manager = transport_interceptor_manager;
        m_client_side = client_side;
        m_ok_to_send = true;
        m_finite_state_machine = new FiniteStateMachine();

        // Seeds request_id(): the client hands out even ids from 2 upward and the server odd ids
        // from 1 upward, so ids made on the two sides of one connection never clash.
        m_master_id = (m_client_side) ? 0 : -1;
        m_interleaving_mutex = new ThreadSafeMutex();
        ServiceEndpointManager service_endpoint_manager =
            null;
        if (! m_client_side)
        {
            service_endpoint_manager =
                (ServiceEndpointManager)m_transport_interceptor_manager;         
        } // end of if this is a server
        // The sister is built last because it takes "this", so every field it may read is set
        // first.
        m_sister_in_interceptor = new IIOPConnectionHandlerImpl
            (   m_per_orb_state,
                m_policies,
                this,
                m_client_side,
                service_endpoint_manager
            );
    } //end of parametrized constructor

    public String toString()
    {
        return ( "IIOPTransportInterceptorImpl" + "[connection="
            + m_sister_in_interceptor.connection() + "]"
        );
    } //end of toString()

    // ==================
    // Internal methods
    // ==================

    private Object mutex() {
        // The instance itself is the lock, so the state machine, the reference count and the
        // request id all share one monitor.
        return this;
    }

    public final IIOPConnectionHandlerImpl sister_in_interceptor()
    {
        return m_sister_in_interceptor;
    } // end of sister_in_interceptor()

    protected final boolean ok_to_send() {
        return m_ok_to_send;
    }

    protected final Connection connection()
    {
        return m_sister_in_interceptor.connection();
    } // end of connection()

    protected final ConnectionSettings connection_settings()
    {
        return m_sister_in_interceptor.connection_settings();
    } // end of connection_settings()

    // *************************************************************************
    // *                         Interceptor Interface                         *
    // *************************************************************************

    public String name()
    {
        return ( IIOP_INTERCEPTOR_NAME );
    } // end of name()

    public ClientInterceptor next_interceptor()
    {
        return ( null );
    } // end of next_interceptor()

    public boolean collocated()
    {
        return ( false );
    } // end of collocated()

    // ---------------------------
    // Client-side Interceptor Ops
    // ---------------------------

    public Buffer get_message_buffer( boolean interleaved, UtcT deadline )
    {
        Buffer  buffer = null;

        if( interleaved )
        {
            try
            {
                // With an interleaved send, only one message at a time may hold the connection,
                // and the wait for that right is bounded by the caller's deadline.
                long short_remaining_time = UTCUtility.short_remaining_time( deadline );

                // A deadline already reached skips the wait entirely and is handled like a failed
                // attempt.
                if( short_remaining_time <= 0L ||
                    ! m_interleaving_mutex.attempt( short_remaining_time ) )
                {
                    // -----------
                    // Failed to
                    // get lock...
                    // -----------
                    m_per_orb_state.log_message
                    (   104,
                        (short) 16,
                        IIOPEventMessages.GET_SEND_BUFFER_TIMEOUT_MSG
                    );
                    // A client caller gets a TIMEOUT that shows the request was not sent; a server
                    // caller gets a null buffer and must check for it.
                    if( m_client_side )
                    {
                        // ----------------------
                        // Client side, throw...
                        // ----------------------
                        throw new TIMEOUT
                        (   IIOPExceptionMessages.GET_SEND_BUFFER_TIMEOUT_MSG,
                            1230242562,
                            CompletionStatus.COMPLETED_NO
                        );
                    } // end of if client side
                    else
                    {
                        // -----------------------------------
                        // Server side, just return null...
                        // -----------------------------------
                        return ( null );
                    } // end of if server side
                } // end of if attempted lock failed...
            }
            catch( InterruptedException  ie )
            {
                // The mutex was not taken, so this is handled like a failed attempt.
                Thread.currentThread().interrupt();
                if( m_client_side )
                {
                    throw new TIMEOUT
                    (   IIOPExceptionMessages.GET_SEND_BUFFER_TIMEOUT_MSG,
                        1230242562,
                        CompletionStatus.COMPLETED_NO
                    );
                }
                return ( null );
            } // end of try interleaving section
        } // end of if interleaved
        try
        {
            int buffer_size = m_per_orb_state.default_buffer_size ();

            buffer =
                m_sister_in_interceptor.connection().get_send_buffer
                (   buffer_size,
                    deadline
                );
        }
        catch( TIMEOUT timeout )
        {
            // Every failure path here frees the interleaving mutex, since no buffer goes back to
            // the caller and return_message_buffer or send_message will never release it.
            if( interleaved )
            {
                m_interleaving_mutex.release();
            } // end of if interleaved
            throw timeout;
        }
        catch( Failure failure )
        {
            // -----------------------------------------------------
            // The connection has been declared dead by the ATLI2...
            // -----------------------------------------------------
            m_per_orb_state.log_message
            (   2,
                (short) 2,
                IIOPEventMessages.SEND_DATA_ERROR_MSG,
                failure.data.reason
            );
            if( interleaved )
            {
                m_interleaving_mutex.release();
            } // end of if interleaved
            // On the server side a Failure is only logged, and the method returns a null buffer.
            if( m_client_side )
            {
                throw new COMM_FAILURE
                (   IIOPExceptionMessages.GET_SEND_BUFFER_FAILED_MSG
                    + failure.data.reason,
                    failure.data.minor_code,
                    CompletionStatus.COMPLETED_NO
                );
            } // end of if this is a client side call
        }
        catch (BAD_INV_ORDER bio) {

            // ---------------------------------------------------------
            // The Connection set our state down to Error,
            // so we can't send a buffer now.
            // ---------------------------------------------------------
            m_per_orb_state.log_message
            (   2,
                (short) 2,
                IIOPEventMessages.SEND_DATA_ERROR_MSG,
                bio.toString()
            );
            if( interleaved )
            {
                m_interleaving_mutex.release();
            } // end of if interleaved
            if (m_client_side) {
                // Raise COMM_FAILURE on the client side.
                throw new COMM_FAILURE
                (   IIOPExceptionMessages.GET_SEND_BUFFER_FAILED_MSG
                    + bio.toString(),
                    1230242565,
                    CompletionStatus.COMPLETED_NO
                );
            } // end of if this is a client side call
        } // end of catch BAD_INV_ORDER
        
        return ( buffer );
    } // end of get_message_buffer()

    /**
     * Ends a get_message_buffer call that is not followed by a send; it releases the mutex that
     * call took.
     */
    public void return_message_buffer( Buffer buffer, boolean interleaved )
    {
        m_sister_in_interceptor.connection().return_send_buffer( buffer );
        if( interleaved )
        {
            m_interleaving_mutex.release();
        } // end of if interleaved
    } // end of return_message_buffer()

    // ----------------------------------------------------------------
    // interleaved: the caller holds m_interleaving_mutex, which is
    // released once the message has been sent or has failed.
    // ----------------------------------------------------------------
    public void send_message
    (   Buffer buffer,
        int message_type,
        boolean more_fragments,
        boolean interleaved,
        boolean flush
    )
    {
        // The state machine is asked first, and it may throw COMM_FAILURE on a closing client
        // before any data goes out.
        try
        {
            // ------------------------------------------------------------
            // Telling State Machine of what is happening so it is aware
            // of this API's usage, but will not respond just yet...
            // ------------------------------------------------------------
            m_finite_state_machine.send_message();
            // ------------------------------------------------------------
            // Send the data if the connection is still an open state...
            // ------------------------------------------------------------
            if( m_ok_to_send )
            {
                m_sister_in_interceptor.connection().send_data
                (   buffer,
                    flush
                );
            } // end of if ok to send
        }
        catch( Failure failure )
        {
            // ---------------------------------------------------------
            // The connection has been declared dead by the ATLI2, so...
            // ---------------------------------------------------------
            initiate_closure( CloseAction.ABORTIVE_CLOSE );
            m_per_orb_state.log_message
            (   2,
                (short) 2,
                IIOPEventMessages.SEND_DATA_ERROR_MSG,
                failure.data.reason
            );
            if ( interleaved ) {
                // Release interleaving mutex, if acquired.
                m_interleaving_mutex.release();
                // Clearing the flag stops the finally block from releasing the mutex a second
                // time.
                interleaved = false;
            } // end of if interleaved
            if (m_client_side)
            {
                // Raise COMM_FAILURE on the client side.
                throw new COMM_FAILURE
                (   IIOPExceptionMessages.WRITE_FAILED_MSG
                    + failure.data.reason,
                    failure.data.minor_code,
                    CompletionStatus.COMPLETED_NO
                );
            } // end of if this is a client side call
        }
        catch (BAD_INV_ORDER bio) {
            // ---------------------------------------------------------
            // The Connection set our state down to Error,
            // so we can't send any message now.
            // ---------------------------------------------------------
            m_per_orb_state.log_message
            (   2,
                (short) 2,
                IIOPEventMessages.SEND_DATA_ERROR_MSG,
                bio.toString()
            );
            if ( interleaved ) {
                // Release interleaving mutex, if acquired.
                m_interleaving_mutex.release();
                interleaved = false;
            } // end of if interleaved
            if (m_client_side) {
                // Raise COMM_FAILURE on the client side.
                throw new COMM_FAILURE
                (   IIOPExceptionMessages.WRITE_FAILED_MSG
                    + bio.toString(),
                    1230242565,
                    CompletionStatus.COMPLETED_NO
                );
            } // end of if this is a client side call
        } // end of catch BAD_INV_ORDER
        finally {
            // Covers the success path and a server-side failure; a client-side failure has already
            // cleared the flag before it throws.
            if( interleaved ) {
                m_interleaving_mutex.release();
            } // end of if interleaved
        } // end of finally 
    } // end of send_message()

    // ------------------------
    // Server-side Interceptor
    // ------------------------

    public void populate_thread_context( ThreadContext context )
    {
        // ---------------------------------------------------------
        // We have nothing to contribute to the ThreadContext at the
        // moment...
        // ---------------------------------------------------------
    } // end of populate_thread_context()

    /**
     * Each registration adds a reference; the sister is only unregistered once the count drops
     * back to zero.
     */
    public void register_interceptor
    (   InMessageInterceptor in_message_interceptor
    )
    {
        synchronized (mutex()) {
            m_ref_count++;
        } // end of synchronized on reference counter

        m_sister_in_interceptor.register_interceptor
        (   in_message_interceptor
        );
        // Binding completion may carry out a reap that was requested before binding finished.
        m_finite_state_machine.binding_complete();
    } // end of register_interceptor()

    public void unregister_interceptor
    (   InMessageInterceptor in_message_interceptor
    )
    {
        boolean last_finisher = false;

        synchronized (mutex()) {
            // Only the caller that takes the count to zero goes on to the teardown below, so it
            // runs once however many callers unregister.
            last_finisher = ((--m_ref_count) == 0);
        } // end of synchronized on reference counter

        if( last_finisher )
        {
            // -----------------------
            // Sister is at the TOP,
            // so start with her...
            // -----------------------
            m_sister_in_interceptor.unregister_interceptor
            (   in_message_interceptor
            );
        } // end of if we are the last finisher
    } // end of unregister_interceptor()

    public TransportInterceptor last_interceptor()
    {
        return ( (TransportInterceptor)this );
    } // end of last_interceptor()

    // ---------------------
    // Data retrieval
    // ---------------------

    public boolean version( ObjectKeyProfile  object_key_profile,
                            VersionHolder     version_holder)
    {
        boolean     version_determined = true;
        boolean     try_1_0 = false;
        Profile_1_0 profile_1_0_1_1;
        Version     version = null;
        try
        {
            // The 1.1 profile is tried first, then 1.0; failing to narrow to either leaves the
            // version undetermined and the holder set to null.
            profile_1_0_1_1 = Profile_1_1Helper.narrow( object_key_profile );
            if( profile_1_0_1_1 != null )
            {
                version = new Version 
                ( profile_1_0_1_1.version_major(),
                  profile_1_0_1_1.version_minor()
                );
            }
            else
            {
                try_1_0 = true;
            }
        }
        catch( BAD_PARAM bp )
        {
            try_1_0 = true;
        } // end of catching BAD_PARAM
        if( try_1_0 )
        {
            try
            {
                profile_1_0_1_1 = Profile_1_0Helper.narrow( object_key_profile );
                if( profile_1_0_1_1 != null )
                {
                    version = new Version 
                    ( profile_1_0_1_1.version_major(),
                      profile_1_0_1_1.version_minor()
                    );
                }
                else
                {
                    version_determined = false;
                }
            }
            catch( BAD_PARAM bp )
            {
                version_determined = false;
            } // end of catching BAD_PARAM
        } // end of if tring again

        if( version_determined )
        {
            // Caps the profile's minor version at the low byte of the client version policy, so a
            // profile at 1.2 with a policy minor of 1 is used as 1.1.
            byte minor = (byte)( m_per_orb_state.client_version_policy()
                & 0xFF );
            if( version.minor > minor )
            {
                version.minor = minor;
            } // end of if
        } // end of if ok...
        version_holder.value = version;
        return ( version_determined );
    } // end of version() method.

    public int request_id()
    {
        // Wraps round before overflow: the client goes from MAX_VALUE-1 back to 2, the server from
        // MAX_VALUE back to 1, so every id stays positive and keeps its parity.
        synchronized (mutex())
        {
            // ---------------------------------------
            // Check for request id about to overflow
            // ---------------------------------------
            if
            (   m_master_id ==
                    (   ( m_client_side ) ?               
                            ( Integer.MAX_VALUE -1 )
                        :   ( Integer.MAX_VALUE )
                    )
            )
            {
                m_master_id = (m_client_side) ? 0 : -1;
            } // end of if id about to overflow

            // --------------------------------------------------
            // Client-side: increment by 2, starting from 0
            //
            // Server-side: increment by 2, starting from -1
            // --------------------------------------------------
            m_master_id += 2;
            return ( m_master_id );
        }
    } // end of request_id()

    // --------------------------------------------------
    // Transient connection management
    // --------------------------------------------------

    public boolean connection_oriented()
    {
        return ( true );
    } // end of connection_oriented()

    /**
     * state is a bit value: 1, 2 and 4 report idle to both managers, the client only or the server
     * only; 8, 16 and 32 report busy the same way. Any other value, including combined bits, is
     * ignored.
     */
    public void idle( byte state )
    {
        switch( state )
        {
        case 1:
            m_per_orb_state.client_connection_manager().connection_idle
            ( this );
            m_per_orb_state.server_connection_manager().connection_idle
            ( this );
            break;
        case 2:
            m_per_orb_state.client_connection_manager().connection_idle
            ( this );
            break;
        case 4:
            m_per_orb_state.server_connection_manager().connection_idle
            ( this );
            break;
        case 8:
            m_per_orb_state.client_connection_manager().connection_busy
            ( this );
            m_per_orb_state.server_connection_manager().connection_busy
            ( this );
            break;
        case 16:
            m_per_orb_state.client_connection_manager().connection_busy
            ( this );
            break;
        case 32:
            m_per_orb_state.server_connection_manager().connection_busy
            ( this );
            break;
        default:
            break;
        } // end of switch
    } // end of idle()

    public void reader( ReaderAction action )
    {
        // Value 0 stops reading and 1 starts it; other values are ignored.
        switch( action.value() )
        {
        case 0:
            m_sister_in_interceptor.stop_reading();
            break;
        case 1:
            m_sister_in_interceptor.start_reading();
            break;
        default:
            break;
        } // end of switch
    } // end of reader()

    public void close( CloseAction action )
    {
        initiate_closure( action );
    } // end of close()

    public boolean message_associating()
    {
        return ( false );
    } // end of message_associating()

    public ConnectionHandler connection_handler() {
        return m_sister_in_interceptor;
    } // end of connection_handler()

    // ----------------------
    // EndpointStateListener
    // ----------------------

    public void endpoint_state( EndpointState state )
    {
        // -------------------------------------------------
        // Just hand the state down to our sister.
        // -------------------------------------------------
        m_sister_in_interceptor.endpoint_state( state );
    } // end of endpoint_state()

    // -----------------
    // Idle Reaper
    // -----------------

    public boolean is_reaping() {
        return m_finite_state_machine.is_reaping();
    }

    // Called by idle connection reaper...
    public void reap() {
        m_finite_state_machine.reap();
    } // end of reap()

    // --------------------------------------------
    // ATLI Interceptor aspects
    // --------------------------------------------

    public String protocol_name() {
        return ( "iiop" );
    } // end of protocol_name()

    public String local_address_literal()
    {
        IPAddress local_address =
            (IPAddress)(connection().local_address() );
        String      local_address_node =
            local_address.node_literal();
        short       local_address_port =
            local_address.port();

        // Formats node.port; the port is read as an unsigned short so ports above 32767 do not
        // come out negative.
        return
        (   (local_address_node) + "."
            +
            UnsignedUtility.shift_unsigned_short(local_address_port)
        );
    } // end of local_address_literal()

    public String remote_address_literal()
    {
        IPAddress remote_address =
            (IPAddress)(connection().remote_address() );
        String      remote_address_node =
            remote_address.node_literal();
        short       remote_address_port =
            remote_address.port();

        return
        (   (remote_address_node) + "."
            +
            UnsignedUtility.shift_unsigned_short(remote_address_port)
        );
    } // end of remote_address_literal()

    public org.omg.CORBA.Object local_address()
    {
        return ( connection().local_address() );
    } // end of local_address()

    public org.omg.CORBA.Object remote_address()
    {
        return ( connection().remote_address() );
    } // end of remote_address()

    // -------------------
    // Internal Helpers
    // -------------------

    // --------------------------------------------------
    // To be called when we want to issue the close.
    // --------------------------------------------------

    void initiate_closure( CloseAction action )
    {
        // Unregistering from the manager comes first so that no new request can pick up this
        // interceptor while it is closing.
        m_transport_interceptor_manager.unregister_interceptor
        (   m_key
        );
        // The state changes before the connection is closed, so a send racing with the close sees
        // the closing state.
        m_finite_state_machine.closing( action );
        perform_connection_closure( m_sister_in_interceptor.connection(), action ); 
    } // end of initiate_closure()

    /**
     * Moves to CLOSED and tells the connection manager for this side that the connection is gone.
     */
    void closed()
    {
        m_finite_state_machine.closed();
        if( m_client_side )
        {
            m_per_orb_state.client_connection_manager().connection_closed
            ( this );
        } // end of if
        else
        {
            m_per_orb_state.server_connection_manager().connection_closed
            ( this );
        } // end of if otherwise server side
    } // end of closed()

    /**
     * Graceful close sends EOF so the peer can drain; any other action closes at once. Failures
     * are ignored because the connection is going away either way.
     */
    protected void perform_connection_closure( Connection connection, CloseAction action )
    {
        try
        {
            if (action == CloseAction.GRACEFUL_CLOSE)
                connection.send_eof();
            else
                connection.close( false );
        }
        catch( Failure failure )
        {
        }
        catch (BAD_INV_ORDER e) {
        }
    } // end of perform_connection_closure()

    // ===================
    // Internal Classes
    // ===================

    // ----------------------
    // State enumerated type
    // ----------------------

    interface InterceptorState
    {
        byte UNBOUND             = 0;
        byte BINDING_COMPLETE    = 1;
        byte REAP_REQUESTED      = 2;
        byte REAP_PROPOGATED     = 3;
        byte CLOSING_GRACEFULLY  = 4;
        byte CLOSING_ABORTIVELY  = 5;
        byte CLOSED              = 6;
    } // end of InterceptorState

    /**
     * Tracks the life of the interceptor: UNBOUND, then BINDING_COMPLETE, then a reap or a close.
     * A reap asked for before binding is held in REAP_REQUESTED and carried out once binding
     * completes.
     */
    private class FiniteStateMachine
    {

        // *****************
        // Private Instance
        // *****************

        private byte m_interceptor_state = InterceptorState.UNBOUND;

        // *****************
        // Constructor(s)
        // *****************

        FiniteStateMachine()
        {
        } // end of parameterless constructor

        // **********************
        // Public API Interface
        // **********************

        void binding_complete()
        {
            // -------------------------------------------------------------
            // The connection has been bound to the creating connector.
            // If reap has been requested, request on to the sister in
            // interceptor and set the state so that the reaping is not
            // reported twice.
            // -------------------------------------------------------------

            boolean  requested_reaping = false;

            synchronized( mutex() )
            {
                // Only UNBOUND and REAP_REQUESTED move forward; any later state is left alone so a
                // late binding cannot undo a close.
                switch( m_interceptor_state )
                {
                case InterceptorState.UNBOUND:
                {
                    m_interceptor_state = InterceptorState.BINDING_COMPLETE;
                    break;
                }
                case InterceptorState.REAP_REQUESTED:
                {
                    requested_reaping = true;
                    m_interceptor_state = InterceptorState.REAP_PROPOGATED;
                    break;
                }
                default:
                {
                    break;
                }
                } // end of switch
            } // end of synchronized
            if( requested_reaping )
            {
                // The sister is called outside the lock so it cannot deadlock against this
                // monitor.
                m_sister_in_interceptor.reap();
            } // end of if
        } // end of binding_complete()

        void send_message()
        {
            // -----------------------------------------------------------------
            // This will prevent requests from being issued via a connection
            // that has been closed.
            // -----------------------------------------------------------------
            boolean client_in_closing = false;
            boolean server_in_closing = false;

            synchronized( mutex() )
            {
                switch( m_interceptor_state )
                {
                case InterceptorState.CLOSING_GRACEFULLY:
                case InterceptorState.CLOSING_ABORTIVELY:
                {
                    client_in_closing = true;
                    break;
                }
                case InterceptorState.CLOSED:
                {
                    server_in_closing = true;
                    break;
                }
                default:
                {
                    break;
                }
                } // end of switch
            } // end of synchronized
            // While closing, only the client fails the send. After the close, the send is logged
            // and a client stops sending, while a server is left to go on.
            if( client_in_closing && m_client_side )
            {
                throw new COMM_FAILURE
                (   IIOPExceptionMessages.INVALID_INTERCEPTOR_STATE_MSG,
                    1230242572,
                    CompletionStatus.COMPLETED_NO
                );
            } // end of if in closing with client
            else if( server_in_closing )
            {
                // The log is skipped during ORB shutdown, when closed connections are to be
                // expected.
                if (! m_per_orb_state.shutdown_in_progress())
                    m_per_orb_state.log_message
                    (   10,
                        (short) 16,
                        IIOPEventMessages.CONNECTION_ALREADY_CLOSED_MSG
                    );
                if( m_client_side )
                {
                    m_ok_to_send = false;
                }
            } // end of if in closed state
        } // end of send_message()

        void reap()
        {
            // -----------------------------------------------------------------
            // The connection is being reaped.
            // Propogate immediately if the binding is complete. Otherwise,
            // note the state transistion. Its propogation will be initiated
            // instead when the binding completes.
            // -----------------------------------------------------------------

            boolean reap_needed = false;

            synchronized( mutex() )
            {
                // A reap is acted on at most once; REAP_PROPOGATED and the closing states ignore
                // any further request.
                switch( m_interceptor_state )
                {
                case InterceptorState.UNBOUND:
                {
                    m_interceptor_state = InterceptorState.REAP_REQUESTED;
                    break;
                }
                case InterceptorState.BINDING_COMPLETE:
                {
                    m_interceptor_state = InterceptorState.REAP_PROPOGATED;
                    reap_needed = true;
                    break;
                }
                default:
                {
                    break;
                }
                } // end of switch
            } // end of synchronized
            if( reap_needed )
            {
                m_sister_in_interceptor.reap();
            } // end of if
        } // end of reap()

        boolean is_reaping()
        {
            // -------------------------------------------------------------
            // If the Interceptor is being reaped, closing or closed, the
            // connection is on the cusp of being removed.
            // -------------------------------------------------------------

            synchronized( mutex() )
            {
                return
                (   m_interceptor_state == InterceptorState.REAP_REQUESTED ||
                    m_interceptor_state == InterceptorState.REAP_PROPOGATED ||
                    m_interceptor_state == InterceptorState.CLOSING_GRACEFULLY ||
                    m_interceptor_state == InterceptorState.CLOSING_ABORTIVELY ||
                    m_interceptor_state == InterceptorState.CLOSED
                );
            } // end of synchronized
        } // end of is_reaping()

        void closing( CloseAction action )
        {
            // -----------------------------------------------------------------
            // Connection is on it's way down.
            // -----------------------------------------------------------------

            synchronized( mutex() )
            {
                // Values 0 and 1 both move to CLOSING_GRACEFULLY; the CLOSING_ABORTIVELY constant
                // is never set here.
                switch( action.value() )
                {
                case 0:
                {
                    m_interceptor_state =
                        InterceptorState.CLOSING_GRACEFULLY;
                    break;
                }
                case 1:
                {
                    m_interceptor_state =
                        InterceptorState.CLOSING_GRACEFULLY;
                    break;
                }
                default:
                {
                    break;
                }
                } // end of switch
            } // end of synchronized
        } // end of closing()

        void closed()
        {
            // -----------------------------------------------------------------
            // Connection is closed. Nothing more to do, except note that a
            // request here will fail.
            // -----------------------------------------------------------------

            synchronized( mutex() )
            {
                m_interceptor_state = InterceptorState.CLOSED;
            } // end of synchronized
        } // end of closed()

    } // end of FiniteStateMachine

} // end of IIOPTransportInterceptorImpl
