package com.gallerel.protocol.ajp;

import com.gallerel.common.concurrency.SynchronizedInt;
import com.gallerel.corba.IT_ATLI2.Connection;
import com.gallerel.corba.IT_ATLI2.ConnectionHandler;
import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_Binding.ClientInterceptor;
import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_IOR.EndpointState;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.atli_protocol.TransportInterceptorManager;
import com.gallerel.protocol.interceptors.TransportInterceptor;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.StringHolder;

public class TransportInterceptorImpl
extends LocalObject
implements TransportInterceptor,
           com.gallerel.corba.atli_protocol.ip.TransportInterceptor,
           ClientInterceptor
{
    private static final String AJP_INTERCEPTOR_NAME = "AJP_WEBAPP";

    private StringHolder          m_url_context = new StringHolder();
    private AJPPerORBState        m_per_orb_state;
    private EffectivePolicySet    m_policies;
    private ConnectionHandlerImpl m_sister_interceptor;

    private SynchronizedInt             m_master_id;
    private SynchronizedInt             m_ref_count;

    private FiniteStateMachine    m_finite_state_machine;

    private Object m_key;
    private TransportInterceptorManager m_transport_interceptor_manager;

    // Constant used when closing the connection
    public static final int START_READING = 0;
    public static final int STOP_READING  = 1;

    
    
    public TransportInterceptorImpl(AJPPerORBState per_orb_state,
                                    EffectivePolicySet policies,
                                    Object key,
                                    TransportInterceptorManager ta)
    {
        m_per_orb_state = per_orb_state;

        m_policies = policies;
        m_finite_state_machine = new FiniteStateMachine();

        m_key = key;
        m_transport_interceptor_manager = ta;
        
        // The plugin scope picks the protocol: exactly "ajp13" selects AJP13, any other scope
        // AJP12.
        if( ajp13() ) {
            m_sister_interceptor = new com.gallerel.protocol.ajp13.ConnectionHandlerImpl(
                perORBState(), m_policies, this);
        }
        else {
            m_sister_interceptor = new com.gallerel.protocol.ajp12.ConnectionHandlerImpl(
                perORBState(), m_policies, this);
        }

        m_master_id = new SynchronizedInt(0);
        m_ref_count = new SynchronizedInt(0);
    }


    protected AJPPerORBState perORBState()
    {
        return m_per_orb_state;
    }
    
    protected String getPluginScope()
    {
        return perORBState().getPluginScope();
    }

    protected boolean ajp13()
    {
        // A null plugin scope throws NullPointerException here.
        return getPluginScope().equals("ajp13");
    }

    public String toString()
    {
        return "ajpTransportInterceptorImpl";
    }


    public ConnectionHandler connection_handler()
    {
        return m_sister_interceptor;
    }


    public Connection connection()
    {
        return m_sister_interceptor.connection();
    }

    public String name() {
        return AJP_INTERCEPTOR_NAME;
    }

    // This is not supported for Servlet
    public ClientInterceptor next_interceptor()
    {
        return null;
    }

    // Always return false for Servlet
    public boolean collocated() {
        return false;
    }

    // For servlet, this method doesn't do anything.
    public void populate_thread_context(ThreadContext pt) {}

    /***************************************************************************
     * 'is_reaping()' and 'reap()' delegate to the finite state machine.
     ***************************************************************************/

    public boolean is_reaping()
    {
        return m_finite_state_machine.is_reaping();
    }


    public void reap()
    {
        m_finite_state_machine.reap();
    }


    /*
     *  @see TransportInterceptor
     */
    public void register_interceptor(TransportInterceptor transport_interceptor)
    {
        m_sister_interceptor.prev_interceptor(transport_interceptor);
    }

    public void unregister_interceptor(TransportInterceptor transport_interceptor)
    {
        m_sister_interceptor.prev_interceptor(null);
    }

    public TransportInterceptor prev_interceptor()
    {
        return m_sister_interceptor.prev_interceptor();
    }

    public void close(boolean graceful) {
        // true sends EOF, false closes the connection.
        perform_closure(graceful==true ? 0 : 1);
    }

    public void closed() {
        m_finite_state_machine.closed();
    }

    public void endpoint_state(EndpointState state) {}

    /**
     * Not supported for Servlet.
     */
    public void recv(com.gallerel.protocol.streams.InputStream inDmb,
                     com.gallerel.protocol.streams.OutputStream outDmb) {}

    public TransportInterceptor last_interceptor() { 
        return this;
    }

    public void perform_closure(int form) {
        // Unregistering comes first so the manager stops handing out this interceptor before the
        // connection is touched.
        m_transport_interceptor_manager.unregister_interceptor(m_key);
        switch(form) {
          // START_READING (graceful) only sends EOF; the state machine is not moved to CLOSED
          // here.
          case START_READING:
            try {
                // This throws a Failure if there's something wrong.
                m_sister_interceptor.connection().send_eof();
            }
            catch(Failure t){}
            catch(Exception e){}

            break;
            
          default:
            try {
                // A non-hard close is requested, and the state becomes CLOSED only if that close
                // returns without throwing.
                boolean hard = false;
                m_sister_interceptor.connection().close(hard);
                m_finite_state_machine.closed();
            }
            catch(Failure t){}
            catch(Exception e){}
            
            break;
        }

        m_per_orb_state.server_connection_manager().connection_closed(this);
    }

    /************
     * Finite State Machine (nested class)
     ************/


    /**
     * Symbolic constant names for the 'interceptor states'.
     */
    interface InterceptorState {
        /**
         * Default state of the TransportInterceptor.
         */
        byte UNBOUND             = 0;

        /**
         * 'bind_complete' state.
         */
        byte BINDING_COMPLETE    = 1;

        /**
         * 'reap_requested' state.
         */
        byte REAP_REQUESTED      = 2;

        /**
         * 'reap_propigated' state.
         */
        byte REAP_PROPOGATED     = 3;

        /**
         * 'closed_gracefully' state.
         */
        byte CLOSED_GRACEFULLY  = 4;

        /**
         * 'closed_abortively' state.
         */
        byte CLOSED_ABORTIVELY   = 5;

        /**
         * 'closed' state - The connection is closed.
         */
        byte CLOSED              = 6;

    }

    private class FiniteStateMachine {
        /**
         * Integer variable containing the 'interceptor states' value.
         */
        private byte m_interceptor_state;


        FiniteStateMachine() {
            m_interceptor_state = InterceptorState.UNBOUND;
        }



        /********************************
         * Public Member Methods
         ********************************/


        /**
         * Method 'binding_complete()' records that binding has completed.
         */
        void binding_complete() {
            //
            // The following fragment declares a boolean that controls
            // whether the state transition requires the IN transport
            // interceptor to perform some processing, and contains
            // the state transition logic.
            //
            boolean needs_processing = false;

            // sync on itself.
            synchronized (mutex()) {

                switch (m_interceptor_state) {
                  case InterceptorState.UNBOUND:
                    m_interceptor_state = InterceptorState.BINDING_COMPLETE;
                    break;

                  case InterceptorState.REAP_REQUESTED:
                    // needs_processing stays false here, so a reap requested before binding is
                    // recorded but the sister interceptor's reap is not called.
                    m_interceptor_state = InterceptorState.REAP_PROPOGATED;
                    break;
                }

            } // synchronized (mutex())

            if (needs_processing) {
                sister_in_interceptor().reap();
            }
        }


        /**
         * Member method 'send_message()' checks the binding state of proposed
         * transmission, and throws COMM_FAILURE if the connection is closed.
         */
        void send_message() {
            //
            // The following fragment declares a boolean that controls
            // whether the state transition requires the IN transport
            // interceptor to perform some processing, and contains
            // the state transition logic.
            //
            boolean needs_processing = false;

            // sync on itself
            synchronized (mutex()) {

                switch (m_interceptor_state) {
                  case InterceptorState.UNBOUND: // falling through
                  case InterceptorState.BINDING_COMPLETE:
                    break;

                  case InterceptorState.CLOSED_GRACEFULLY: // falling through
                  case InterceptorState.CLOSED_ABORTIVELY: // falling through
                  case InterceptorState.CLOSED:
                    // Any closed state makes sending fail with COMM_FAILURE, not completed;
                    // reaping states are let through.
                    needs_processing = true;
                    break;

                  default:
                    // ignore
                }

            } // synchronized (mutex())

            if (needs_processing) {
                throw new COMM_FAILURE(
                    1230244288,
                    CompletionStatus.COMPLETED_NO);
            }

        }


        void reap() {
            //
            // The following fragment declares a boolean that controls
            // whether the state transition requires the IN transport
            // interceptor to perform some processing, and contains
            // the state transition logic.
            //
            boolean needs_processing = false;

            // sync on itself
            synchronized (mutex()) {

                switch (m_interceptor_state) {
                  case InterceptorState.UNBOUND:
                    // Before binding, reap is deferred by recording REAP_REQUESTED;
                    // binding_complete then moves it on.
                    m_interceptor_state = InterceptorState.REAP_REQUESTED;
                    break;

                  case InterceptorState.BINDING_COMPLETE:
                    m_interceptor_state = InterceptorState.REAP_PROPOGATED;
                    // The sister's reap is called outside the lock so its work cannot block other
                    // state checks.
                    needs_processing = true;
                    break;
                }

            } // synchronized (mutex())

            if (needs_processing) {
                sister_in_interceptor().reap();
            }
        }


        /**
         * Method 'is_reaping()' checks the 'interceptor state' to determine
         * whether this TransportInterceptor is in one of the 'reaping'
         * states, either 'REAP_REQUESTED' or 'REAP_PROPOGATED'.
         *
         * @return True if this TransportInterceptor is 'reaping', else false.
         */
        boolean is_reaping() {
            boolean is_reaping = false;

            synchronized (mutex()) {
                is_reaping =
                    (  (m_interceptor_state == InterceptorState.REAP_REQUESTED)
                       ||
                       (m_interceptor_state == InterceptorState.REAP_PROPOGATED));
            }

            return is_reaping;
        }


        /**
         *  Responsible for assessing how the 'close' occurred and
         *  making the proper transitions in the state machine.
         *
         *  @param close_form Integer that tells how channel was closed.
         */
        void close(int close_form) {
            synchronized (mutex()) {
                // Both close forms set CLOSED_GRACEFULLY, so CLOSED_ABORTIVELY is never reached
                // through this method.
                switch (close_form) {
                 case TransportInterceptorImpl.START_READING:
                    m_interceptor_state = InterceptorState.CLOSED_GRACEFULLY;
                    break;

                  case TransportInterceptorImpl.STOP_READING:
                    m_interceptor_state = InterceptorState.CLOSED_GRACEFULLY;
                    break;
                }
            } // synchronized (mutex())
        }

        /**
         *  Marks the connection as closed.
         */
        void closed() {
            synchronized (mutex()) {
                m_interceptor_state = InterceptorState.CLOSED;
            }
        }


        private final Object mutex() {
            // The lock is the state machine instance itself.
            return this;
        }


        private final AJPPerORBState per_orb_state() {
            return TransportInterceptorImpl.this.m_per_orb_state;
        }


        private final ConnectionHandlerImpl sister_in_interceptor() {
            return TransportInterceptorImpl.this.m_sister_interceptor;
        }

    }
}
