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

/**
 * Client-side interceptor on one HTTP connection. It hands I/O to a paired
 * HTTPConnectionHandlerImpl and tracks its closing and reaping state.
 */
public class HTTPTransportInterceptorImpl
    extends LocalObject
    implements TransportInterceptor, com.gallerel.corba.atli_protocol.ip.TransportInterceptor, ClientInterceptor
{
    // Private statics
    private static final String HTTP_INTERCEPTOR_NAME = "HTTP_WEBAPP";

    // private instance variables
    private StringHolder m_url_context = new StringHolder();
    /**
     * Protected so subclasses share the per-ORB state for logging and connection management.
     */
    protected HTTPPerORBState m_per_orb_state;
    private EffectivePolicySet m_policies;
    private HTTPConnectionHandlerImpl m_sister_interceptor;
        /** Tracks the state of this interceptor */
    private FiniteStateMachine m_finite_state_machine;
    /**
     * The key this interceptor is registered under with the manager; perform_closure uses it to
     * unregister.
     */
    private Object m_key;
    private TransportInterceptorManager m_transport_interceptor_manager;

    /**
     * Read-control constants with the values 0 and 1.
     */
    public static final int START_READING = 0;
    public static final int STOP_READING = 1;

    protected HTTPTransportInterceptorImpl(
        HTTPPerORBState per_orb_state,
        EffectivePolicySet policies,
        Object key,
        TransportInterceptorManager transport_interceptor_manager
    )
    {
        m_per_orb_state     = per_orb_state;
        m_policies          = policies;
        m_finite_state_machine   = new FiniteStateMachine();
        m_key = key;
        m_transport_interceptor_manager = transport_interceptor_manager;
        // The sister handler gets this object as its owner, so both sides of the pair refer to
        // each other.
        m_sister_interceptor = new HTTPConnectionHandlerImpl(
            per_orb_state,
            policies,
            this
        );
    }

    public String toString()
    {
        return "HTTPTransportInterceptorImpl";
    }

    public ConnectionHandler connection_handler()
    {
        return m_sister_interceptor;
    }

    public Connection connection()
    {
    
        return m_sister_interceptor.connection();
    }


        /**
         * This method returns the unique name for this interceptor.
         *
         * @return The name of this interceptor.
         */
    public String name()
    {
        return HTTP_INTERCEPTOR_NAME;
    }

        /**
         * This method returns a reference to the next interceptor in the chain.
         *
         * For client side interceptors, this method returns the "higher"
         * interceptor (ie. the one that is closer to the stub/proxy).
         *
         * For server side interceptors, this method returns null.
         *
         * @return The next interceptor in the plug-in chain.
         */
    public ClientInterceptor next_interceptor()
    {
        // Always null: this is the lowest interceptor in the chain.
        return null;
    }

    public boolean collocated()
    {
        return false;
    }


    /**
     * Method used by ChainedConnectionManager to check
     * if interceptor is being reaped.
     * @return true if being reaped.
     */
    public boolean is_reaping()
    {
        return m_finite_state_machine.is_reaping();
    }

    /**
     * Method used by ChainedConnectionManager to request
     * interceptor to be reaped.
     */
    public void reap()
    {
        m_finite_state_machine.reap();
    }

    public void register_interceptor(TransportInterceptor interceptor)
    {
        // Only the most recently registered interceptor is kept; another registration overwrites
        // it.
        m_sister_interceptor.prev_interceptor(interceptor);
    }

    public void unregister_interceptor(TransportInterceptor interceptor)
    {
        // The argument is ignored and any registered interceptor is cleared.
        m_sister_interceptor.prev_interceptor(null);
    }

    public TransportInterceptor prev_interceptor()
    {
        return m_sister_interceptor.prev_interceptor();
    }
        /**
         * This method is used by interceptors to populate a thread context
         * with data required for the transport component to send an outgoing
         * message.
         *
         * @param context contains the data required for the transport component to service
         *                outgoing messages.
         */
    public void populate_thread_context(ThreadContext context)
    {
    }

    /**
     * A true flag maps to 0 and false to 1, the close codes used by perform_closure and
     * FiniteStateMachine.close.
     */
    public void close(boolean graceful)
    {
        // 0 = graceful close, 1 = abortive close
        perform_closure(graceful ? 0 : 1);
    }

    public void closed()
    {
        m_finite_state_machine.closed();
    }

    public void endpoint_state(EndpointState endpoint_state)
    {
    }

    public void recv(InputStream input_stream, OutputStream output_stream)
    {
    }

    public TransportInterceptor last_interceptor()
    {
        return this;
    }

    /**
     * close_type 0 closes gracefully; any other value closes abortively.
     */
    public void perform_closure(int close_type)
    {
        /*
         * First do some clean up
         * before physically closing the connection..
         */
        m_transport_interceptor_manager.unregister_interceptor(m_key);

        // Unregistering first keeps the manager from handing this interceptor out while the
        // connection is closing.
        boolean graceful = close_type == 0;

        try
        {
            // A Failure here is only logged, so the connection manager notification and the state
            // update below still run.
            m_sister_interceptor.connection().close(graceful);
        }
        catch (Failure ex)
        {
            //
            // Connection close failure.
            //
            m_per_orb_state.log_message(
                104,
                (short) 16,
                HTTPEventMessages.CONNECTION_CLOSE_MSG
                );
        }
        // The state machine is updated only after the connection manager has been told, so a send
        // that races with closure can still pass the check until this point.
        m_per_orb_state.server_connection_manager().connection_closed(this);
            /*
             * Now update the FSM state
             */
        m_finite_state_machine.close(close_type);
    }

    /**
     * Interceptor State Tracking
     * <p>
     * States of this interceptor as tracked by the FiniteStateMachine.
     */
    interface InterceptorState
    {
        /** Constants for current state */

            /** No binding has yet resolved and no reap request has been received yet */
        byte UNBOUND                 = 0;

            /** Binding complete and no reap request has been received yet */
        byte BINDING_COMPLETE        = 1;

            /** Reap request made before binding completed */
        byte REAP_REQUESTED          = 2;

            /** Reap request received and binding complete and pending rebinding */
        byte REAP_PROPOGATED         = 3;

            /** Termination request received and connection closed gracefully*/
        byte CLOSED_GRACEFULLY       = 4;

            /** Termination request received and connection closed abortively*/
        byte CLOSED_ABORTIVELY       = 5;

            /** Connection closed*/
        byte CLOSED                  = 6;
    }

    /**
    * Maintains the necessary state of each interceptor
    */
    private class FiniteStateMachine
    {
        /** Connection state, initially unbound */
        private byte m_interceptor_state;

        /**
         * Every method locks on this object, so state changes are serialised per interceptor.
         */
        FiniteStateMachine()
        {
            m_interceptor_state = InterceptorState.UNBOUND;
        }

        /**
            * Record that the state is binding complete
            */
        void binding_complete()
        {
            // Never set to true, so this method never reaps the sister handler; a deferred reap
            // only moves to REAP_PROPOGATED.
            boolean reap = false;
            synchronized(mutex())
            {
                // Only UNBOUND and REAP_REQUESTED change state; any other state is left as it is.
                switch (m_interceptor_state)
                {
                case InterceptorState.UNBOUND:
                    m_interceptor_state = InterceptorState.BINDING_COMPLETE;
                    break;
                case InterceptorState.REAP_REQUESTED:
                    m_interceptor_state = InterceptorState.REAP_PROPOGATED;
                    break;
                }
            }

            // The sister call is made outside the lock so no lock is held while calling into the
            // other object.
            if (reap)
            {
                sister_in_interceptor().reap();
            }

        }


        /**
            * Method called when about to write to connection
            * Check that connection is active and throw Exception if not
            */
        void send_message()
        {
            // Unbound, bound and reaping states all let the send go ahead; only the three closed
            // states block it.
            boolean closed = false;

            synchronized(mutex())
            {
                switch (m_interceptor_state)
                {
                case InterceptorState.CLOSED_ABORTIVELY:
                case InterceptorState.CLOSED_GRACEFULLY:
                case InterceptorState.CLOSED:
                    closed = true;
                    break;
                }
            }

            if (closed)
            {
                // The failure is logged before throwing, so every rejected send leaves a log
                // entry.
                per_orb_state().log_message(
                    7,
                    (short) 32,
                    HTTPEventMessages.SOCKET_NO_CONNECTION_MSG
                    );
                // COMPLETED_NO tells the caller nothing was written, so a retry cannot cause a
                // duplicate request.
                throw new COMM_FAILURE(
                    1230250240,
                    CompletionStatus.COMPLETED_NO
                    );
            }
        }


        /**
            * Reap this connection at the first available opportunity.
            * If in state UNBOUND just record the request for when
            * binding is complete, otherwise reap the sister interceptor.
            */
        void reap()
        {
            // The reap is propagated to the sister only when leaving BINDING_COMPLETE, so it is
            // sent at most once.
            boolean propogate_reap = false;

            synchronized(mutex())
            {
                // A reap in the REAP or CLOSED states is ignored, so repeated reap calls are
                // harmless.
                switch (m_interceptor_state)
                {
                case InterceptorState.UNBOUND:
                    m_interceptor_state = InterceptorState.REAP_REQUESTED;
                    break;
                case InterceptorState.BINDING_COMPLETE:
                    m_interceptor_state = InterceptorState.REAP_PROPOGATED;
                    propogate_reap = true;
                    break;
                }
            }

            if (propogate_reap)
            {
                sister_in_interceptor().reap();
            }
        }


        /** Indicates whether a reap has been requested */
        boolean is_reaping()
        {
            synchronized(mutex())
            {
                return (m_interceptor_state == InterceptorState.REAP_REQUESTED
                    || m_interceptor_state == InterceptorState.REAP_PROPOGATED);
            }
        }

        /** Close the interceptor. */
        void close(int type)
        {
            synchronized(mutex())
            {
                // Both codes store CLOSED_GRACEFULLY. Unknown codes leave the state unchanged.
                switch (type)
                {
                case 0:
                    m_interceptor_state = InterceptorState.CLOSED_GRACEFULLY;
                    break;
                case 1:
                    m_interceptor_state = InterceptorState.CLOSED_GRACEFULLY;
                    break;
                }
            }
        }

        /** Closed event. */
        void closed()
        {
            synchronized(mutex())
            {
                // Unconditional: this overrides any earlier closing or reaping state.
                m_interceptor_state = InterceptorState.CLOSED;
            }
        }

            /** Get the mutual exclusion object for this class instance */
        private final Object mutex()
        { return this; }

        private final HTTPPerORBState per_orb_state()
        { return m_per_orb_state; }

        private final HTTPConnectionHandlerImpl sister_in_interceptor()
        { return m_sister_interceptor; }

    }
}
