/*
 * Accepts TCP connections on a non-blocking ServerSocketChannel that the pool's selection engine
 * drives. The constructor queues the listener with an interest set of 0. accept_mechanics and
 * closure_mechanics queue interest changes through pending_selectable, and the engine answers
 * through registered, interest_set_updated, ready and cancelled. Each ready call accepts at most
 * one connection and resolves the local and peer addresses. It then applies the listener settings
 * and asks the ListenHandler for a ConnectionHandler. If one is returned, a TCPConnectionImpl is
 * wired to it; otherwise the socket gets an optional rejection message and is closed. The
 * selection key is shared state guarded by mutex().
 */
package com.gallerel.corba.atli2.ip.nio;

import com.gallerel.common.misc.UnsignedUtility;
import com.gallerel.corba.IT_ATLI2.ConnectionHandler;
import com.gallerel.corba.IT_ATLI2.FailureData;
import com.gallerel.corba.IT_ATLI2.ListenHandler;
import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_ATLI2_IP.TCPListenerSettings;
import com.gallerel.corba.IT_WorkQueue.WorkItem;
import com.gallerel.corba.atli2.ip.EventMessages;
import com.gallerel.corba.atli2.ip.ExceptionMessages;
import com.gallerel.corba.atli2.ip.IPAddressImplBase;
import com.gallerel.corba.atli2.ip.TCPListenerImplBase;

import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;

public class TCPListenerImpl extends TCPListenerImplBase implements Selectable {

    ////////////////////////////////////////////////
    //
    // constructor, etc.
    //
    ////////////////////////////////////////////////

    public TCPListenerImpl(IPPoolImpl pool,
                           ListenHandler handler,
                           IPAddressImplBase cookie,
                           ServerSocketChannel server_socket_channel,
                           TCPListenerSettings settings) {
        // The base class gets the channel's underlying ServerSocket, while the channel itself is
        // kept here for registration and for accept().
        super(pool,
              handler,
              cookie,
              server_socket_channel.socket(),
              settings);
        // Stored before the selectable is queued, so channel() can return it; with an interest set
        // of 0 nothing is accepted until accept_mechanics enables it.
        m_server_socket_channel = server_socket_channel;

        //
        // initialise the channel's selection key
        //
        pool().selection_engine().pending_selectable(this,
                                                     0,
                                                     0);
    }   

    /**
     * Combines the base description with the channel and the current selection key, for logging.
     */
    public String toString() {
        return "TCPListenerImpl[base=" + super.toString()
            + ",server_socket_channel=" + m_server_socket_channel
            + ",selection_key=" + m_selection_key + "]";
    }

    ////////////////////////////////////////////////
    //
    // Selectable implementation
    //
    ////////////////////////////////////////////////

    public SelectableChannel channel() {
        // The server channel is what the selection engine registers and what ready() accepts from.
        return m_server_socket_channel;
    }

    /**
     * Read under the same mutex() that registered() writes under, so callers see the key from the
     * latest registration; it is null before that.
     */
    public SelectionKey key() {
        synchronized (mutex()) {
            return m_selection_key;
        }
    }

    /**
     * Keeps the key the engine assigned when it registered this listener's channel.
     */
    public void registered(SelectionKey selection_key) {
        synchronized (mutex()) {
            m_selection_key = selection_key;
        }
    }

    /**
     * Completes the state machine's pending enable or disable; for example, the interest set 0
     * queued by closure_mechanics, or OP_ACCEPT combined with any other bit, leads to
     * disable_complete and accepting_state_changed(false).
     */
    public void interest_set_updated(int interest_set) {
        // accepting only while the interest set is exactly OP_ACCEPT
        boolean enable = (interest_set == SelectionKey.OP_ACCEPT);
        if (enable) {
            m_finite_state_machine.enable_complete();
        } else {
            m_finite_state_machine.disable_complete();
        }
        // The handler is told only after the state machine has taken the transition.
        m_handler.accepting_state_changed(enable);
    }

    /**
     * Returns the work item the caller should keep processing: the reserved item passed in, or
     * deferred work produced by the new connection's handler. Every exception from accept through
     * the handler calls is caught below and reported rather than thrown.
     */
    public WorkItem ready(WorkItem original_reserved_work_item) {
        try {
            // accept the connection
            SocketChannel socket_channel =
                m_server_socket_channel.accept();
            // A non-blocking accept() returns null when no connection is pending, so readiness
            // without a connection changes nothing.
            if (socket_channel == null) {
                // nothing pending to accept
                return original_reserved_work_item;
            }

            // set up the (accepted) socket
            Socket accepted_socket = socket_channel.socket();

            // The local port is narrowed to a short with UnsignedUtility, as the flyweight address
            // lookup takes it.
            short my_port =
                UnsignedUtility.unshift_signed_int(accepted_socket.getLocalPort());

            // Local and peer ends are both turned into flyweight addresses by the same transport
            // call; only the socket address and port differ.
            IPAddressImplBase my_address =
                pool().transport().get_flyweight_address(accepted_socket.getLocalAddress(),
                                                         my_port,
                                                         (byte)2);


            // getPort() gives the remote end's port, as opposed to getLocalPort() above.
            short peer_port =
                UnsignedUtility.unshift_signed_int(accepted_socket.getPort());

            IPAddressImplBase peer_address =
                pool().transport().get_flyweight_address(accepted_socket.getInetAddress(),
                                                         peer_port,
                                                         (byte)2);

            
            // set up the socket channel
            socket_channel.configureBlocking(false);

            // apply this listener's socket settings ...
            pool().apply_connection_settings(accepted_socket,
                                             m_listener_settings);

            // notify the handler, queueing any resulting deferred work
            ConnectionHandler handler = m_handler.connection_accepted(my_address,
                                                                      peer_address);
            // A null handler means the listen handler declined this connection.
            if (handler != null) {

                // set_connection may hand back deferred work; handle_deferred_work decides whether
                // ready() returns it or the original reserved item.
                original_reserved_work_item =
                    handle_deferred_work(original_reserved_work_item,
                                         handler.set_connection(new TCPConnectionImpl(pool(),
                                                                                      handler,
                                                                                      my_address,
                                                                                      peer_address,
                                                                                      false, // not shutdown for output yet
                                                                                      socket_channel,
                                                                                      m_listener_settings)));

            } else {

                // just close this socket channel
                close_accepted_socket_channel(socket_channel,
                                              my_address,
                                              peer_address);

            }
        } catch (Exception failure) {

            // The state machine records the failure first; then it is logged and passed to the
            // handler. The reserved work item keeps whatever value it had when the exception was
            // raised.
            m_finite_state_machine.socket_failure();

            m_pool.transport().per_orb_state().
                log_message(104,
                            (short)16,
                            EventMessages.LISTENER_ACCEPT_FAILED_MSG,
                            failure.getMessage());

            // The message joins ACCEPT_FAILURE_MSG with the exception's string form.
            FailureData failure_data =
                new FailureData(8,
                                failure,
                                1230242758,
                                ExceptionMessages.ACCEPT_FAILURE_MSG + failure,
                                false,
                                0L);
            m_handler.failed(failure_data);

        }

        // On the declined and failed paths this is still the item passed in.
        return original_reserved_work_item;
    }

    /**
     * Closes the server channel, logging instead of throwing on failure; m_handler.closed() runs
     * whether or not close() threw.
     */
    public void cancelled() {
        try {
            // close the server socket channel
            m_server_socket_channel.close();

        } catch (Exception failure) {
            // NB: don't throw it, just log it

            m_pool.transport().per_orb_state().
                log_message(104,
                            (short)16,
                            EventMessages.LISTENER_CLOSE_FAILED_MSG,
                            failure.getMessage());
        }

        //
        // NB: handler delegation invoked *after* the invocation of
        // m_server_socket_channel.close()
        //
        m_handler.closed();
    }

    //////////////////////////////////////////////////
    //
    // utilities
    //
    //////////////////////////////////////////////////

    protected TCPListenerImplBase.FiniteStateMachine
    create_finite_state_machine() {
        // Uses the base state machine unchanged.
        return new TCPListenerImplBase.FiniteStateMachine();
    }

    /**
     * Tells the base class the listener works in non-blocking mode.
     */
    protected boolean blocking() {
        // the channel is non-blocking
        return false;
    }

    /**
     * Both cases queue OP_ACCEPT as the interest; only the third argument differs, 1 when enabling
     * and 2 when disabling. The outcome arrives later through interest_set_updated.
     */
    protected void accept_mechanics(boolean enable) {
        int outgoing_interest = (enable)
            ? 1
            : 2;
        pool().selection_engine().pending_selectable(this,
                                                     SelectionKey.OP_ACCEPT,
                                                     outgoing_interest);
    }

    /**
     * None of the three parameters is used; every closure queues the same request with interest 0
     * and third argument 4.
     */
    protected void closure_mechanics(boolean wait_for_completion,
                                     boolean discard_pending,
                                     boolean deactivate_first)
        {
            // just drop all interest ops
            pool().selection_engine().pending_selectable(this,
                                                         0,
                                                         4);

        }

    ////////////////////////////////////////////////
    //
    // utilities
    //
    ////////////////////////////////////////////////

    //
    // convenience method
    //
    private final IPPoolImpl pool() {
        // Narrows m_pool to IPPoolImpl for access to selection_engine, transport, pool_executor
        // and apply_connection_settings.
        return (IPPoolImpl)m_pool;
    }

    /**
     * Used when the listen handler declines a connection: optionally sends the configured
     * rejection message, then always closes the channel.
     */
    private void close_accepted_socket_channel(SocketChannel socket_channel,
        com.gallerel.corba.IT_ATLI2_IP.IPAddress local_address,
                                               IPAddress remote_address) {

        // write feedback message
        byte[] rejection_message =
            m_listener_settings.connection_rejection_message();
        // A null or empty message means the channel is closed silently, with nothing logged or
        // written.
        if (rejection_message != null && rejection_message.length > 0) {

            m_pool.transport().per_orb_state()
                .log_message(202,
                             (short)1,
                             EventMessages.CONNECTION_REJECTED_MSG,
                             local_address.literal(),
                             remote_address.literal());
            ByteBuffer buffer = ByteBuffer.wrap(rejection_message);

            // One write call on a non-blocking channel writes only what fits at once; any
            // remainder is lost when the channel is closed below.
            try {
                socket_channel.configureBlocking(false);
                socket_channel.write(buffer); // may fail without raising exception

            } catch (Exception failure) {
                // NB: don't throw it, just report it to the handler ...

                FailureData failure_data =
                    new FailureData(8,
                                    failure,
                                    1230242781,
                                    ExceptionMessages.ACCEPT_FAILURE_MSG + failure,
                                    true,
                                    0L);
                // Write failures are reported to the handler rather than thrown, so the close
                // below still runs.
                m_handler.failed(failure_data);
            }
        }

        // close the socket channel
        try {
            // Close errors are ignored, since the connection is being discarded anyway.
            socket_channel.close();
        } catch (Exception failure) {
            // swallow it
        }
    }

    //
    // convenience method
    //
    private final WorkItem handle_deferred_work(WorkItem original_reserved_work_item,
                                                WorkItem deferred_reserved_work_item) {
        // With both items non-null, the original goes to the pool executor (or runs inline if it
        // is refused) and the deferred one is returned. With no deferred work, the original is
        // returned. With no original, the deferred item is returned, which may be null.
        if (original_reserved_work_item != null) {

            // check if there is any deferred work
            if (deferred_reserved_work_item != null) {

                // hand the original work item over to the pool executor
                if (!pool().pool_executor().execute_reserved(original_reserved_work_item)) {

                    // no resource to execute it asynchronously
                    m_pool.transport().per_orb_state().
                        log_message(8,
                                    (short)16,
                                    EventMessages.NO_ASYNCH_EXECUTION_RESOURCE_MSG);

                    // put up with the longer latency
                    original_reserved_work_item.execute();
                }
                // now queue the deferred work
                return deferred_reserved_work_item;
            }

            // keep processing this work item anyway
            return original_reserved_work_item;
        }

        // possibly null, or possibly not
        return deferred_reserved_work_item;
    }

    ///////////////////////////////////////////////
    //
    // state
    // 
    ///////////////////////////////////////////////

    private ServerSocketChannel
        m_server_socket_channel;
    /**
     * Null until registered() runs; read and written only under mutex().
     */
    private SelectionKey
        m_selection_key;

}
