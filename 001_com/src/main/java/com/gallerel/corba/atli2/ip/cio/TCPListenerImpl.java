package com.gallerel.corba.atli2.ip.cio;

import com.gallerel.common.misc.UnsignedUtility;
import com.gallerel.corba.IT_ATLI2.ConnectionHandler;
import com.gallerel.corba.IT_ATLI2.FailureData;
import com.gallerel.corba.IT_ATLI2.ListenHandler;
import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_ATLI2_IP.ServerSocketFactory;
import com.gallerel.corba.IT_ATLI2_IP.TCPListenerSettings;
import com.gallerel.corba.atli2.ExecutorTask;
import com.gallerel.corba.atli2.ip.EventMessages;
import com.gallerel.corba.atli2.ip.ExceptionMessages;
import com.gallerel.corba.atli2.ip.IPAddressImplBase;
import com.gallerel.corba.atli2.ip.TCPListenerImplBase;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.CompletionStatus;

/**
 * TCP-specific implementation of the <code>Listener</code>
 * functionality based on ATLI2.
 *
 */
public class TCPListenerImpl 
    extends TCPListenerImplBase
{
    /**
     * The factory responsible for producing the ServerSocket instance 
     * provided to the server socket I/O service.
     */
    private ServerSocketFactory m_socket_factory;

    /**
     * Maximum number of bytes of the rejection message written to a
     * rejected connection.
     */
    private static final int CONNECTION_REJECTION_MESSAGE_MAX = 1024;

    /**
     * Creates a <code>TCPListenerImpl</code> instance.
     *
     * @param pool the object pool
     * @param handler the interface for listener notifications
     * @param local_address the local address of the listener
     * @param server_socket the connection-oriented server socket token
     * @param listener_settings the listener configuration settings
     * @param socket_factory the factory used to recreate the server socket
     */
    public TCPListenerImpl(IPPoolImpl pool, 
                           ListenHandler handler,
                           IPAddressImplBase local_address,
                           ServerSocket server_socket,
                           TCPListenerSettings listener_settings,
                           ServerSocketFactory socket_factory)
    {
        // The handler is wrapped before the base class sees it, so every notification the listener
        // issues goes through the serializing wrapper rather than straight to the caller's
        // handler.
        super(pool, 
              new SerializingListenHandlerImpl(handler),
              local_address,
              server_socket,
              listener_settings);
        // Kept because the accept task must build a fresh server socket with the same factory when
        // it reincarnates after a socket failure.
        m_socket_factory = socket_factory;
    }

    /**
     * Produces a String representation of the listener instance.
     */
    public String toString()
    {
        StringBuffer sbuf = new StringBuffer("TCPListenerImpl[");
        sbuf.append("base=").
             append(super.toString()).
             append(",").
             append("socket_factory=").
             append(m_socket_factory);
        sbuf.append("]");
        return sbuf.toString();
    }

    /**
     * Implemented to return an instance of the 
     * <code>TCPListenerImpl.FiniteStateMachine</code> class.
     */
     
    protected TCPListenerImplBase.FiniteStateMachine 
        create_finite_state_machine()
    { 
        // Returns the TCP subclass so that finite_state_machine() can cast m_finite_state_machine
        // and reach accept_complete and await_close_completion.
        return new FiniteStateMachine(); 
    }
    
    /**
     * Overrides the superclass implementation with a hard-coded
     * <code>true</code> value, since TCP implementations are
     * always blocking.
     *
     * @return always true
     */
    protected boolean blocking()
    {
        return true;
    }
    
    /**
     * This is the connection-specific template method that carries
     * out the mechanics of beginning I/O accepting in a
     * connect-specific context.
     */
    protected void accept_mechanics(boolean begin_accepting)
    {
        // Nothing is done when accepting is being turned off; the running accept task notices the
        // state change the next time accept() returns.
        if(begin_accepting)
        {
            AcceptExecutorTask accept_work = new AcceptExecutorTask();
            // The accept loop blocks on a reserved executor thread; if no reserved thread is free
            // the listener cannot accept, so the request fails with BAD_INV_ORDER after logging.
            if(!pool().pool_executor().execute_reserved(accept_work))
            {
                m_pool.transport().per_orb_state().
                    log_message(
                        8,
                        (short) 64,
                        EventMessages.NO_ASYNCH_EXECUTION_RESOURCE_MSG);            
                throw new BAD_INV_ORDER(
                    ExceptionMessages.INVALID_LISTENER_STATE_MSG,
                    1230242753,
                    CompletionStatus.COMPLETED_NO);          
                
            }
        }
    }

    /**
     * Connection-specific template method that executes any of the relevant
     * work to be carried shutting down and closing the listener.
     */
    protected void closure_mechanics(boolean notify_handler_state,
                                     boolean is_accepting_enabled,
                                     boolean is_failed)
    {
        // Closure runs on its own reserved thread because it may have to wake a blocked accept()
        // and then wait for the accept task to acknowledge.
        CloseExecutorTask closure_work = 
            new CloseExecutorTask(notify_handler_state,
                                  is_accepting_enabled,
                                  is_failed);
        // If no reserved thread is available the close is refused with BAD_INV_ORDER and the
        // listener is left open.
        if(!pool().pool_executor().execute_reserved(closure_work))
        {
            m_pool.transport().per_orb_state().
                log_message(
                    8,
                    (short) 16,
                    EventMessages.NO_ASYNCH_EXECUTION_RESOURCE_MSG);            
            throw new BAD_INV_ORDER(
                ExceptionMessages.INVALID_LISTENER_STATE_MSG,
                1230242753,
                CompletionStatus.COMPLETED_NO);          
        }
     }

    /**
     * Accessor override used for connection-specific cast operations.
     *
     * @return the finite state machine casted to the local subclass type.
     */
    private final FiniteStateMachine finite_state_machine()
    {
        // Safe only because create_finite_state_machine() always builds this subclass.
        return (FiniteStateMachine)m_finite_state_machine;
    }

    /**
     * Accessor override used for connection-specific cast operations.
     */
    private final IPPoolImpl pool()
    {
        return (IPPoolImpl)m_pool;
    }

    /**
     * TCP listener implementation-specific variation of the internal
     * class which applies the listener FSM.
     */
    protected class FiniteStateMachine 
        extends TCPListenerImplBase.FiniteStateMachine
    { 

        /**
         * Assumes declarations from superclass.
         */
        protected FiniteStateMachine()
        {
            //
            // Empty default constructor.
            //
        }       

        /**
         * Specially implemented as required for TCP listeners.
         */         
        final boolean accept_complete(BooleanHolder disabled_notifier,
                                      BooleanHolder closure_notifier)

        {
            boolean reject_connection = false;
            // The state read and transition happen under the listener mutex, so a concurrent
            // disable or close cannot interleave with this decision.
            synchronized(TCPListenerImpl.super.mutex()) 
            { 
                // Despite its name, a true return means keep accepting: the caller stops looping
                // on false. State 2 is the only state that keeps the loop going.
                if(m_listener_state == 2)
                {
                    //
                    // Condition in which no state transition takes place
                    // and work indicated, i.e., we process this connection.
                    //
                    reject_connection = true;
                }
                else if(m_listener_state == 4)
                {
                    //
                    // Change the state and indicate the transition via the 
                    // results.
                    //
                    disable_complete();
                    // Reaching state 4 means a disable was requested while accept() was blocked;
                    // the transition is finished here and the caller sends the disabled
                    // notification.
                    disabled_notifier.value = true;
                }
                else if(m_listener_state == 16)
                {
                    //
                    // Change the state and indicate the disposition.
                    //
                    disable_complete();
                    // Closing: the caller discards the socket unannounced, and the notify wakes
                    // the close task waiting in await_close_completion.
                    closure_notifier.value = true;
                    TCPListenerImpl.super.mutex().notify();
                }
            }
            return reject_connection;
        }

        /**
         * Waits while the listener is in the closing state.
         */
        final void await_close_completion()
        {
            synchronized(TCPListenerImpl.super.mutex())
            {
                // Bit 0x10 marks the closing state; the loop exits once accept_complete has moved
                // the state on via disable_complete.
                while((m_listener_state & 0x10) > 0)
                {
                    try
                    { 
                        // Interrupts are swallowed so the close task never goes ahead before the
                        // accept thread has let go of the server socket.
                        TCPListenerImpl.super.mutex().wait(); 
                    }
                    catch(java.lang.InterruptedException interrupted) 
                    { 
                        //
                        // Just keep waiting.
                        //
                    }
                }
            }
        }

    }

    /**
     * The assignment thread executor task that carries out the mechanics
     * of accepting TCP connections.
     */
    private class AcceptExecutorTask
        implements ExecutorTask
    {
        /**
         * Indicates that this task must be executed reserved.
         *
         * @return always true
         */
        public final boolean is_reserved() { return true; }

        /**
         * Executes the accept work.
         *
         * @return always true
         */
        public boolean execute()
        {
            /**
             * Set the state and notify the handler.
             */
            finite_state_machine().enable_complete();
            // The enabled notification is sent from the accept thread itself, after the state
            // change, so it always comes before any connection_accepted call.
            m_handler.accepting_state_changed(true);
            BooleanHolder disabled_notifier = new BooleanHolder();
            BooleanHolder closure_notifier = new BooleanHolder();
            //
            // Loop until notified otherwise and dispose of handling
            // any exceptions.
            //
            boolean working= true;
            Exception throwable = null;
            // A negative setting never reaches zero, because the decrement below only applies to
            // positive counts, so reincarnation is retried without limit.
            short reincarnate_attempts = m_listener_settings.
                reincarnate_attempts();
            while(working)
            {
                try
                {
                    // Blocks until a client connects; close() ends a blocked accept by connecting
                    // a throwaway socket to this port.
                    Socket socket = m_server_socket.accept();
                    
                    //
                    // We've successfully accepted, so reset the
                    // reincarnation count to the configured value.
                    //
                    reincarnate_attempts = m_listener_settings.
                        reincarnate_attempts();
                    //
                    // Extract the port/IP settings from the socket.
                    //
                    short port = UnsignedUtility.unshift_signed_int(
                        socket.getLocalPort());
                    // Ports are converted with unshift_signed_int so values above 32767 fit the
                    // signed short the address flyweight takes.
                    IPAddressImplBase local_address = pool().
                        transport().get_flyweight_address(
                            socket.getLocalAddress(), 
                            port,
                            (byte) 2);
                    port = UnsignedUtility.unshift_signed_int(socket.getPort());
                    IPAddressImplBase remote_address = pool().
                        transport().get_flyweight_address(
                            socket.getInetAddress(),
                            port,
                            (byte) 2);
                    //
                    // State examination and possible connection 
                    // socket closure followed by notification. Note that the
                    // current thread could be blocked during notification,
                    // but we proceed anyhow and process this connection since
                    // the atomic test below conveyed the state as of the
                    // state reading.
                    //
                    closure_notifier.value = false;
                    // Both flags are cleared on each pass, since accept_complete only ever sets
                    // them to true.
                    disabled_notifier.value = false;
                    // The connection just accepted is still handled below, even when this call
                    // ends the loop.
                    if(!finite_state_machine().accept_complete(
                        disabled_notifier, closure_notifier))
                    {
                        working = false;
                    }
                    // A closing listener drops the socket silently, with no rejection message and
                    // no handler call; this is also where the close task's throwaway socket ends
                    // up.
                    if(closure_notifier.value)
                    {
                        //
                        // If currently closing, close the socket without
                        // even notifying the event handler.
                        //
                        close_accepted_socket(false, socket, local_address, remote_address);
                    }
                    else
                    {
                        //
                        // Apply the settings and notify the handler of the
                        // accepted connection; if the handler declines it,
                        // reject and close the socket.
                        //
                        pool().apply_connection_settings(
                            socket, m_listener_settings);
                        ConnectionHandler connection_settings_handler = 
                            m_handler.connection_accepted(
                                local_address, remote_address);
                        // A null handler means the upper layer declined the connection, so the
                        // peer gets the rejection message and the socket is closed.
                        if(connection_settings_handler != null)
                        {
                            //
                            // At this point, in this context, all has gone well,
                            // so we create the new connection and assign the
                            // handler.
                            //
                            new TCPConnectionImpl(
                                pool(), 
                                connection_settings_handler, 
                                local_address, 
                                remote_address, 
                                false, 
                                socket, 
                                m_listener_settings);
                        }
                        else
                        {
                            close_accepted_socket(true, socket, local_address, remote_address);
                        }
                    }
                    //
                    // If we're disabling/disabled and the transition is
                    // complete, notify the handler. Note that this could
                    // happen because of the state above, or because of
                    // a state change operation.
                    //
                    if(!working && disabled_notifier.value)
                    {
                        // Only sent when the loop ends because of a disable. A close ends the loop
                        // with disabled_notifier false, and the close task sends its own
                        // notification.
                        m_handler.accepting_state_changed(false);
                    }
                }
                catch(SocketException socket_exception)
                {
                    //
                    // Start a reincarnation attempt.
                    //
                    disabled_notifier.value = false;
                    BooleanHolder reincarnate_closure_notifier = new BooleanHolder();
                    // Zero attempts left means the failure is final and goes through the fault
                    // path below.
                    if(reincarnate_attempts == 0)
                    {
                        throwable = socket_exception;
                    }
                    else if(!finite_state_machine().
                        initiate_reincarnation(disabled_notifier))
                    {
                        //
                        // If changing to the reincarnating state failed,
                        // something's amiss in the state, but we'll still
                        // assign the socket as the cause and fail.
                        //
                        throwable = socket_exception;
                    }
                    else
                    {
                        //
                        // Decrement the remaining reincarnation attempts.
                        //
                        if(reincarnate_attempts > 0)
                        {
                            --reincarnate_attempts;
                        }
                        //
                        // Now, if the pre-incarnation has caused the 
                        // transition to disabled, notify the handler
                        // first and clear the notification so that
                        // we don't carry this through the reincarnation
                        // state transitions themselves.
                        //
                        if(disabled_notifier.value)
                        {
                            m_handler.accepting_state_changed(false);
                            disabled_notifier.value = false;
                        }
                        //
                        // Close the server socket before the reincarnation
                        // attempt.
                        //
                        try
                        {
                            // The old socket is closed before a new one is created so the new
                            // socket can bind the same local address and port.
                            m_server_socket.close();
                            //
                            // Now we're clear to try to re-establish....
                            //
                            m_server_socket = pool().create_server_socket(
                                m_socket_factory, m_local_address, m_listener_settings);
                            // A true return restarts the accept loop on the new socket; false
                            // means a disable or close arrived during reincarnation.
                            working = finite_state_machine().reincarnate_complete(
                                true, disabled_notifier, reincarnate_closure_notifier);
                            //
                            // If the transition itself leads to disabled or
                            // closed states, notify the handler.
                            //
                            if(disabled_notifier.value)
                            {
                                m_handler.accepting_state_changed(false);
                            }
                            else if(reincarnate_closure_notifier.value)
                            {
                                //
                                // So that a close() socket exception
                                // doesn't halt processing here, just
                                // ignore it.
                                //
                                try
                                {
                                    m_server_socket.close();
                                }
                                catch(Exception e)
                                {
                                    //
                                    // Nothing to do.
                                    //
                                }
                                // A close requested while reincarnating finishes here, because no
                                // accept thread is left for the close task to wait on.
                                m_handler.closed();
                                pool().unregister(TCPListenerImpl.this);
                            }
                        }
                        catch(Exception e)
                        {
                            // If rebuilding fails, the state machine is told and the original
                            // SocketException is reported as the cause, not the rebuild error.
                            working = finite_state_machine().reincarnate_complete(
                                false, disabled_notifier, reincarnate_closure_notifier);
                            throwable = socket_exception;
                        }
                    }
                }
                catch(Exception e)
                {
                    throwable = e;
                }
                // Every unrecovered failure ends the loop for good: the state goes to fault, then
                // the failure is logged and handed to the handler.
                if(throwable != null)
                {
                    //
                    // We'll move to a fault state with no reincarnation 
                    // support if we get here.
                    //
                    finite_state_machine().socket_failure();
                    m_pool.transport().per_orb_state().
                        log_message(
                            104,
                            (short) 16,
                            EventMessages.LISTENER_ACCEPT_FAILED_MSG, 
                            throwable.getMessage());
                    FailureData failure_data = new FailureData(
                        8,
                        throwable,
                        1230242758,
                        new StringBuffer(ExceptionMessages.ACCEPT_FAILURE_MSG).
                            append(throwable).toString(),
                        false,
                        0);
                    m_handler.failed(failure_data);
                    working = false;
                }
            }
            // Always true, even after a failure, because failures are reported through the handler
            // rather than to the executor.
            return true;
        }

        /**
         * Closes an accepted socket, first sending the configured
         * rejection message when rejecting the connection.
         */
        private void close_accepted_socket(
            boolean reject,
            Socket socket,
            IPAddress local_address, 
            IPAddress remote_address)
        {
            //
            // Reject with the configured message if indicated.
            //
            if(reject)
            {
                m_pool.transport().per_orb_state().
                    log_message(
                        202,
                        (short) 1,
                        EventMessages.CONNECTION_REJECTED_MSG,
                        local_address.literal(),
                        remote_address.literal());
                byte[] rejection_message = m_listener_settings.
                    connection_rejection_message();
                // A null or empty message means the socket is just closed; longer messages are cut
                // to 1024 bytes, e.g. 3000 bytes sends the first 1024.
                if(rejection_message != null && rejection_message.length > 0)
                {
                    int len = rejection_message.length < CONNECTION_REJECTION_MESSAGE_MAX ?
                        rejection_message.length : CONNECTION_REJECTION_MESSAGE_MAX;
                    try
                    {
                        socket.getOutputStream().
                            write(rejection_message, 0, len);
                        socket.getOutputStream().flush();
                    }
                    catch(Exception exception)
                    {
                        // A failed rejection write is reported with the flag set to true (the
                        // loop's fatal failures pass false), the accept loop keeps running, and
                        // the socket is still closed below.
                        FailureData failure_data = new FailureData(
                            8,
                            exception,
                            1230242781,
                            new StringBuffer(ExceptionMessages.ACCEPT_FAILURE_MSG).
                                append(exception).toString(),
                            true,
                            0);
                        m_handler.failed(failure_data);                        
                    }
                }
            }
            //
            // Just close the accepted socket.
            //
            try { socket.close(); } catch(Exception exception) { }
        }

    }

    /**
     * The close thread executor task that carries out the mechanics
     * of closing the TCP listener.
     */
    private class CloseExecutorTask
        implements ExecutorTask
    {
        /**
         * Values carried from state machine transaction work.
         */
        private boolean m_notify_handler_state;
        private boolean m_accepting_enabled;
        private boolean m_already_failed;

        /**
         * Constructor sets the values.
         */
        CloseExecutorTask(boolean notify_handler_state,
                          boolean accepting_enabled,
                          boolean already_failed)
        {
            m_notify_handler_state = notify_handler_state;
            m_accepting_enabled = accepting_enabled;
            m_already_failed = already_failed;
        }

        /**
         * Executes the listener closure work.
         *
         * @return always true
         */
        public boolean execute()
        {
            // This flag is set by the caller's state transition, so the disabled notification is
            // never sent twice.
            if(m_notify_handler_state)
            {
                //
                // Only notify if we transitioned to
                // disabled or closed from an enabled state.
                //
                m_handler.accepting_state_changed(false);
            }
            try
            {
                // accept() has no timeout, so a real connection to our own port wakes it;
                // accept_complete then sees the closing state and discards that connection.
                if(m_accepting_enabled)
                {
                    //
                    // If currently accepting, we need to explicitly
                    // connect to jar the accept thread loose.
                    //
                    Socket dummy = null;
                    try
                    {
                        dummy = new Socket(
                            InetAddress.getLocalHost(),
                            m_server_socket.getLocalPort());
                    }
                    catch(Exception connect_exception)
                    {
                        //
                        // The close below makes the blocked accept() return instead.
                        //
                    }
                    //
                    // Wait until the accept thread has acknowledged
                    // the closure.
                    //
                    if(dummy != null)
                    {
                        finite_state_machine().await_close_completion();
                    }
                }
                //
                // Now close the actual server socket.
                //
                m_server_socket.close();
                m_handler.closed();
            }
            catch(Exception exception)
            {
                try
                {
                    m_server_socket.close();
                }
                catch(Exception close_exception)
                {
                    //
                    // Nothing to do.
                    //
                }
                // A listener already in the fault state has reported its failure once, so a close
                // error is not reported again.
                if(!m_already_failed)
                {
                    finite_state_machine().socket_failure();
                    m_pool.transport().per_orb_state().
                        log_message(
                            104,
                            (short) 16,
                            EventMessages.LISTENER_CLOSE_FAILED_MSG, 
                            exception.getMessage()); 
                    FailureData failure_data = new FailureData(
                        9,
                        exception,
                        1230242759,
                        new StringBuffer(ExceptionMessages.CLOSE_FAILURE_MSG).
                            append(exception).toString(),
                        false,
                        0);
                    m_handler.failed(failure_data);
                }
            }
            finally
            {
                // Runs on success and on failure, so the pool never keeps a listener whose close
                // has been attempted.
                m_pool.unregister(TCPListenerImpl.this);
            }
            return true;
        }

        /**
         * Indicates that this task must be executed reserved.
         *
         * @return always true
         */
        public final boolean is_reserved() { return true; }

    }

}
