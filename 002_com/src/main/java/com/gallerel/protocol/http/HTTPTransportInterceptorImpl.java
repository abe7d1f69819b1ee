/*
 * Acts as the HTTP transport interceptor for one server connection. It is paired with an
 * HTTPConnectionHandlerImpl, created in the constructor, which holds the connection and the
 * previous interceptor in the chain. Most chain calls are passed on to that handler, while reaping
 * and closure go through an inner state machine that has its own lock. perform_closure unregisters
 * the interceptor from its manager under its key, closes the connection, tells the server
 * connection manager and then records the closed state. A reap asked for before binding completes
 * is held back until binding_complete, and sends on a closed interceptor fail with COMM_FAILURE.
 */
package com.gallerel.protocol.http;

import com.gallerel.corba.IT_ATLI2.Connection;
import com.gallerel.corba.IT_ATLI2.ConnectionHandler;
import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_Binding.ClientInterceptor;
import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_IOR.EndpointState;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.atli_protocol.TransportInterceptorManager;
import com.gallerel.protocol.interceptors.TransportInterceptor;
import com.gallerel.protocol.streams.InputStream;
import com.gallerel.protocol.streams.OutputStream;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.StringHolder;

public class HTTPTransportInterceptorImpl extends LocalObject implements
    TransportInterceptor, com.gallerel.corba.atli_protocol.ip.TransportInterceptor,
    ClientInterceptor
{

    private static final String         HTTP_INTERCEPTOR_NAME = "HTTP_WEBAPP";
    private StringHolder                m_url_context         = new StringHolder();

    protected HTTPPerORBState             m_per_orb_state;
    private EffectivePolicySet            m_policies;
    private HTTPConnectionHandlerImpl     m_sister_interceptor;
    private FiniteStateMachine            m_finite_state_machine;
    private Object                        m_key;
    private TransportInterceptorManager   m_transport_interceptor_manager;

    /**
     * These are the closure modes for perform_closure: START_READING closes the connection
     * gracefully, and any other value closes it abortively.
     */
    public static final int               START_READING         = 0;
    public static final int               STOP_READING          = 1;

    protected HTTPTransportInterceptorImpl(HTTPPerORBState per_orb_state,
        EffectivePolicySet policies, Object key,
        TransportInterceptorManager manager)
    {
        m_per_orb_state = per_orb_state;
        m_policies = policies;
        m_finite_state_machine = new FiniteStateMachine();
        m_key = key;
        m_transport_interceptor_manager = manager;
        // The handler is given this interceptor, so the two refer to each other for the life of
        // the connection.
        m_sister_interceptor = new HTTPConnectionHandlerImpl(m_per_orb_state, m_policies, this);
    }

    public String toString()
    {
        return "HTTPTransportInterceptorImpl";
    }

    public ConnectionHandler connection_handler()
    {
        // The paired handler also serves as the connection handler for this interceptor.
        return (ConnectionHandler) m_sister_interceptor;
    }

    public Connection connection()
    {
        return m_sister_interceptor.connection();
    }

    public String name()
    {
        return HTTP_INTERCEPTOR_NAME;
    }

    public ClientInterceptor next_interceptor()
    {
        // This interceptor ends the client chain, so it has no next interceptor and reports itself
        // as not collocated.
        return null;
    }

    public boolean collocated()
    {
        return false;
    }

    public boolean is_reaping()
    {
        return m_finite_state_machine.is_reaping();
    }

    public void reap()
    {
        m_finite_state_machine.reap();
    }

    public void register_interceptor(
        com.gallerel.protocol.interceptors.TransportInterceptor in_int)
    {
        m_sister_interceptor.prev_interceptor(in_int);
    }

    public void unregister_interceptor(
        com.gallerel.protocol.interceptors.TransportInterceptor in_int)
    {
        // The argument is ignored: whatever previous interceptor was registered is cleared.
        m_sister_interceptor.prev_interceptor(null);
    }

    public TransportInterceptor prev_interceptor()
    {
        return m_sister_interceptor.prev_interceptor();
    }

    public void populate_thread_context(ThreadContext context)
    {
    }

    public void close(boolean reaping)
    {
        // A reaping close maps to START_READING, which perform_closure turns into a graceful
        // connection close; a non-reaping close is abortive.
        perform_closure(((reaping) ? START_READING : STOP_READING));
    }

    public void closed()
    {
        m_finite_state_machine.closed();
    }

    public void endpoint_state(EndpointState new_state)
    {
    }

    public void recv(InputStream in, OutputStream out)
    {
    }

    public TransportInterceptor last_interceptor()
    {
        return (TransportInterceptor) this;
    }

    public void perform_closure(int reaping)
    {
        // The manager forgets this interceptor, by the key given at construction, before the
        // connection is closed.
        m_transport_interceptor_manager.unregister_interceptor(m_key);
        boolean gracefully = (reaping == START_READING) ? true : false;
        // A Failure from the close is only logged. The server connection manager is still told,
        // and the state machine still records the close.
        try
        {
            m_sister_interceptor.connection().close(gracefully);
        }
        catch (Failure f)
        {
            m_per_orb_state.log_message(104, (short) 16, HTTPEventMessages.CONNECTION_CLOSE_MSG);
        }
        m_per_orb_state.server_connection_manager().connection_closed(
            this);
        m_finite_state_machine.close(reaping);
    }

    /**
     * These are the byte states of the machine. UNBOUND is the start, the two REAP states mark a
     * reap that is pending or already passed on, and the three CLOSED states make send_message
     * throw.
     */
    interface InterceptorState
    {
        final byte UNBOUND = 0;
        final byte BINDING_COMPLETE = 1;
        final byte REAP_REQUESTED = 2;
        final byte REAP_PROPOGATED = 3;
        final byte CLOSED_GRACEFULLY = 4;
        final byte CLOSED_ABORTIVELY = 5;
        final byte CLOSED = 6;
    }

    /**
     * Tracks binding, reaping and closure for the enclosing interceptor. Every read or change of
     * the state happens while holding the machine's own monitor, and calls out to the handler are
     * made only after that lock is released.
     */
    private class FiniteStateMachine
    {
        private byte m_interceptor_state;

        FiniteStateMachine()
        {
            m_interceptor_state = InterceptorState.UNBOUND;
        }

        void binding_complete()
        {
            boolean reap_required = false;
            synchronized (mutex())
            {
                // UNBOUND becomes BINDING_COMPLETE. If a reap arrived before binding, the state
                // becomes REAP_PROPOGATED and the held-back reap is passed to the handler now. Any
                // other state is left as it is.
                switch (m_interceptor_state)
                {
                case InterceptorState.UNBOUND:
                    m_interceptor_state = InterceptorState.BINDING_COMPLETE;
                    break;
                case InterceptorState.REAP_REQUESTED:
                    m_interceptor_state = InterceptorState.REAP_PROPOGATED;
                    reap_required = true;
                    break;
                }
            }
            if (reap_required)
            {
                sister_in_interceptor().reap();
            }
        }

        void send_message()
        {
            boolean must_raise_exception = false;
            synchronized (mutex())
            {
                // Only the three closed states fail; any other state, including a reap in
                // progress, lets the send go ahead.
                switch (m_interceptor_state)
                {
                case InterceptorState.CLOSED_GRACEFULLY:
                case InterceptorState.CLOSED_ABORTIVELY:
                case InterceptorState.CLOSED:
                    must_raise_exception = true;
                    break;
                }
            }
            if (must_raise_exception)
            {
                per_orb_state().log_message(7, (short) 32, HTTPEventMessages.SOCKET_NO_CONNECTION_MSG);
                throw new COMM_FAILURE(0x495409C0, CompletionStatus.COMPLETED_NO);
            }
        }

        void reap()
        {
            boolean reap_interceptor = false;
            synchronized (mutex())
            {
                // Before binding, a reap is only recorded as REAP_REQUESTED for binding_complete
                // to pass on; once bound, it is passed to the handler at once. In any later state,
                // including a repeated reap, nothing happens, so this machine reaps the handler at
                // most once.
                switch (m_interceptor_state)
                {
                case InterceptorState.UNBOUND:
                    m_interceptor_state = InterceptorState.REAP_REQUESTED;
                    break;
                case InterceptorState.BINDING_COMPLETE:
                    m_interceptor_state = InterceptorState.REAP_PROPOGATED;
                    reap_interceptor = true;
                    break;
                }
            }
            if (reap_interceptor)
            {
                sister_in_interceptor().reap();
            }
        }

        boolean is_reaping()
        {
            boolean status = false;
            synchronized (mutex())
            {
                status = ((m_interceptor_state == InterceptorState.REAP_REQUESTED) || (m_interceptor_state == InterceptorState.REAP_PROPOGATED));
            }
            return status;
        }

        void close(int close_action)
        {
            synchronized (mutex())
            {
                switch (close_action)
                {
                case START_READING:
                    m_interceptor_state = InterceptorState.CLOSED_GRACEFULLY;
                    break;
                case STOP_READING:
                    m_interceptor_state = InterceptorState.CLOSED_GRACEFULLY;
                    break;
                }
            }
        }

        void closed()
        {
            synchronized (mutex())
            {
                // Set without checking the current state, so it also ends any reap in progress.
                m_interceptor_state = InterceptorState.CLOSED;
            }
        }

        private final Object mutex()
        {
            // The machine locks on itself, not on the enclosing interceptor.
            return this;
        }

        private final HTTPPerORBState per_orb_state()
        {
            return m_per_orb_state;
        }

        private final HTTPConnectionHandlerImpl sister_in_interceptor()
        {
            return m_sister_interceptor;
        }
    }
}
