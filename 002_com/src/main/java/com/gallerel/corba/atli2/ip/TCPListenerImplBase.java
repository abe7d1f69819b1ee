package com.gallerel.corba.atli2.ip;

import com.gallerel.corba.IT_ATLI2.Address;
import com.gallerel.corba.IT_ATLI2.ListenHandler;
import com.gallerel.corba.IT_ATLI2_IP.TCPListener;
import com.gallerel.corba.IT_ATLI2_IP.TCPListenerSettings;

import java.net.ServerSocket;

import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;

/**
 * Base for a TCP listener. It keeps the accepting and closing state in an
 * inner state machine, and subclasses supply the actual accepting and closing
 * through the abstract mechanics methods. All state changes lock on mutex (),
 * which is this listener object.
 */
public abstract class TCPListenerImplBase
    extends LocalObject
    implements TCPListener
{

    // ------------------------------------------------------------------
    // TCPListenerImplBase public constructor:
    // ------------------------------------------------------------------
    public TCPListenerImplBase (IPPoolImplBase pool,
                                ListenHandler handler,
                                IPAddressImplBase local_address,
                                ServerSocket server_socket,
                                TCPListenerSettings listener_settings)
    {
        m_pool = pool;
        m_handler = handler;
        m_local_address = local_address;
        m_server_socket = server_socket;
        m_listener_settings = listener_settings;

        // This runs a subclass method from the base constructor, before the subclass's own fields
        // are set, so the override must not depend on them. The state machine has to exist before
        // the pool and handler below get this listener and can query its state.
        m_finite_state_machine = create_finite_state_machine();

        // register with pool; a listener starts with accepting disabled

        m_pool.register (this);

        // hand the listener to its handler

        m_handler.set_listener (this);

        m_pool.transport ().per_orb_state ().log_message
            (203,
             (short) 1,
             EventMessages.LISTENER_CREATED_MSG,
             m_local_address.literal ());
    }


    public String toString ()
    {
        return ("TCPListenerImplBase[" +
                "local_address=" + m_local_address +
                ",server_socket=" + m_server_socket +
                ",listener_settings=" + m_listener_settings +
                ",state=" + m_finite_state_machine +
                ",hashcode=" + hashCode () +
                "]");
    }


    // ----------------------------------------------------------------------
    // NOTE: THIS METHOD IS FOR USE IN *ALL* LOCK STATEMENTS AND ALLOWS
    //       OTHER CLASSES TO REUSE THE THREAD MONITOR.
    // ----------------------------------------------------------------------
    public final Object mutex ()
    {
        // The listener itself is the monitor: every state machine method locks it, and waiters on
        // it are woken by disable_complete, socket_failure and reincarnate_complete.
        return this;
    }


    // Listener interface
    // ------------------------------------------------------------------

    public final Address local_address ()
    {
        return m_local_address;
    }


    public final boolean accepting_enabled ()
    {
        return m_finite_state_machine.accepting_enabled ();
    }


    /**
     * The subclass is asked to start or stop accepting only when the state
     * machine reports a real transition.
     */
    public void accepting_enabled (boolean enable)
    {
        // The state machine lock is released before accept_mechanics runs, so the subclass starts
        // or stops accepting outside it unless the caller holds mutex ().
        if (m_finite_state_machine.accepting_enabled (enable))
        {
            accept_mechanics (enable);
        }
    }


    public void close ()
    {
        BooleanHolder notify_handler_state = new BooleanHolder ();
        BooleanHolder accepting = new BooleanHolder ();
        BooleanHolder already_failed = new BooleanHolder ();

        // The holders start false and only initiate_close sets them. A false return means a
        // reincarnation is in progress and reincarnate_complete finishes the close.
        if (m_finite_state_machine.initiate_close (notify_handler_state,
                                                   accepting,
                                                   already_failed))
        {
            closure_mechanics (notify_handler_state.value,
                               accepting.value,
                               already_failed.value);
        }

        // This is logged even when the close was left to the reincarnating side.
        m_pool.transport ().per_orb_state ().log_message
            (204,
             (short) 1,
             EventMessages.LISTENER_CLOSED_MSG,
             m_local_address.literal ());
    }


    // TCPListener interface
    // ------------------------------------------------------------------

    public ServerSocket server_socket ()
    {
        return m_server_socket;
    }


    // ------------------------------------------------------------------
    // implementation dependencies
    // ------------------------------------------------------------------
    protected abstract FiniteStateMachine create_finite_state_machine ();
    /**
     * A blocking implementation keeps accepting while a disable is pending,
     * so enabling again just cancels the pending disable.
     */
    protected abstract boolean blocking ();
    protected abstract void accept_mechanics (boolean enable);
    protected abstract void closure_mechanics (boolean notify_handler_state,
                                               boolean accepting_enabled,
                                               boolean already_failed);


    // ------------------------------------------------------------------
    // TCPListenerImplBase protected state:
    // ------------------------------------------------------------------
    protected final IPPoolImplBase m_pool;
    protected final ListenHandler m_handler;
    protected final IPAddressImplBase m_local_address;
    /**
     * Unlike the other fields this is not final, so a subclass may assign a new server socket.
     */
    protected ServerSocket m_server_socket;
    protected final TCPListenerSettings m_listener_settings;
    protected final FiniteStateMachine m_finite_state_machine;


    // ------------------------------------------------------------------
    // TCPListenerImplBase protected state constants:
    // ------------------------------------------------------------------
    protected interface ListenerState
    {
        /**
         * The states are single bits so that several can be tested with one mask. DISABLED is zero
         * and cannot be tested that way.
         */
        public static final int DISABLED = 0x0;
        public static final int ENABLE_PENDING = 0x1;
        public static final int ENABLED = 0x2;
        public static final int DISABLE_PENDING = 0x4;
        public static final int FAILED = 0x8;
        public static final int CLOSE_PENDING = 0x10;
        public static final int CLOSED = 0x20;
    }


    // ------------------------------------------------------------------
    // TCPListenerImplBase protected helper class:
    // ------------------------------------------------------------------

    public class FiniteStateMachine
    {
        public FiniteStateMachine ()
        {
            // A new listener never accepts until accepting_enabled (true) is called.
            m_listener_state = ListenerState.DISABLED;
            m_reincarnating = false;
        }


        public String toString ()
        {
            return ("FiniteStateMachine[" +
                    "listener_state=" + m_listener_state +
                    ",reincarnating=" + m_reincarnating +
                    "]");
        }


        // ----------------------------------------------------------
        // accepting_enabled: true while accepting or about to.
        // ----------------------------------------------------------
        public final boolean accepting_enabled ()
        {
            synchronized (mutex ())
            {
                return (m_listener_state == ListenerState.ENABLED) ||
                    (m_listener_state == ListenerState.ENABLE_PENDING);
            }
        }


        // ----------------------------------------------------------
        // accepting_enabled (enable):
        //
        // DISABLED -> ENABLE_PENDING and ENABLED -> DISABLE_PENDING
        // (and ENABLE_PENDING -> DISABLE_PENDING) return true: the
        // subclass must start or stop accepting. A pending disable
        // of a blocking listener is simply cancelled. A closed or
        // failed listener raises BAD_INV_ORDER.
        // ----------------------------------------------------------
        public final boolean accepting_enabled (boolean enable)
        {
            synchronized (mutex ())
            {
                // FAILED, CLOSE_PENDING and CLOSED all refuse both enabling and disabling.
                if ((m_listener_state & (ListenerState.FAILED |
                                         ListenerState.CLOSE_PENDING |
                                         ListenerState.CLOSED)) != 0)
                {
                    throw new BAD_INV_ORDER (ExceptionMessages.INVALID_LISTENER_STATE_MSG,
                                             1230242753,
                                             CompletionStatus.COMPLETED_NO);
                }

                if (enable)
                {
                    if (m_listener_state == ListenerState.DISABLED)
                    {
                        m_listener_state = ListenerState.ENABLE_PENDING;
                        // While reincarnating there is no socket to act on yet. The new state is
                        // only recorded, and reincarnate_complete acts on it.
                        return !m_reincarnating;
                    }
                    if (m_listener_state == ListenerState.DISABLE_PENDING)
                    {
                        if (blocking ())
                        {
                            // A blocking listener never stopped accepting, so going back to
                            // ENABLED needs no mechanics call.
                            m_listener_state = ListenerState.ENABLED;
                            return false;
                        }
                        m_listener_state = ListenerState.ENABLE_PENDING;
                        return true;
                    }
                    // Already ENABLED or ENABLE_PENDING: nothing to do.
                    return false;
                }
                else
                {
                    if ((m_listener_state == ListenerState.ENABLED) ||
                        (m_listener_state == ListenerState.ENABLE_PENDING))
                    {
                        m_listener_state = ListenerState.DISABLE_PENDING;
                        // Disabling during reincarnation is likewise only recorded, for
                        // reincarnate_complete to settle.
                        return !m_reincarnating;
                    }
                    // Already DISABLED or DISABLE_PENDING: nothing to do.
                    return false;
                }
            }
        }


        // ----------------------------------------------------------
        // enable_complete: ENABLE_PENDING -> ENABLED.
        // ----------------------------------------------------------
        public final boolean enable_complete ()
        {
            synchronized (mutex ())
            {
                if (m_listener_state == ListenerState.ENABLE_PENDING)
                {
                    m_listener_state = ListenerState.ENABLED;
                    return true;
                }
                return false;
            }
        }


        // ----------------------------------------------------------
        // disable_complete: DISABLE_PENDING -> DISABLED and
        // CLOSE_PENDING -> CLOSED; waiters on the mutex are woken.
        // ----------------------------------------------------------
        public final boolean disable_complete ()
        {
            synchronized (mutex ())
            {
                boolean transitioned = false;
                if (m_listener_state == ListenerState.DISABLE_PENDING)
                {
                    m_listener_state = ListenerState.DISABLED;
                    transitioned = true;
                }
                else if (m_listener_state == ListenerState.CLOSE_PENDING)
                {
                    m_listener_state = ListenerState.CLOSED;
                    transitioned = true;
                }
                // Waiters are woken even when no transition happened, so a caller waiting on the
                // mutex must recheck the state itself.
                mutex ().notifyAll ();
                return transitioned;
            }
        }


        // ----------------------------------------------------------
        // socket_failure: any state -> FAILED (a closed listener
        // stays closed).
        // ----------------------------------------------------------
        public final void socket_failure ()
        {
            synchronized (mutex ())
            {
                // CLOSED is final. A failure also ends any reincarnation, so a later close goes
                // through the FAILED path.
                if (m_listener_state != ListenerState.CLOSED)
                {
                    m_listener_state = ListenerState.FAILED;
                }
                m_reincarnating = false;
                mutex ().notifyAll ();
            }
        }


        // ----------------------------------------------------------
        // initiate_reincarnation:
        //
        // An accepting listener whose server socket failed may get a
        // new one. Returns false when it may not (closing, failed).
        // A pending disable completes here, reported through
        // accepting_changed.
        // ----------------------------------------------------------
        public final boolean initiate_reincarnation (BooleanHolder accepting_changed)
        {
            synchronized (mutex ())
            {
                if (m_listener_state == ListenerState.ENABLED ||
                    m_listener_state == ListenerState.ENABLE_PENDING)
                {
                    m_reincarnating = true;
                    return true;
                }
                if (m_listener_state == ListenerState.DISABLE_PENDING)
                {
                    // No socket is left to stop, so the pending disable completes at once. The
                    // caller must report the change to the handler.
                    m_listener_state = ListenerState.DISABLED;
                    accepting_changed.value = true;
                    m_reincarnating = true;
                    return true;
                }
                // DISABLED, FAILED, CLOSE_PENDING and CLOSED never reincarnate.
                return false;
            }
        }


        // ----------------------------------------------------------
        // reincarnate_complete:
        //
        // Returns true when the new server socket is to be accepted on.
        // A disable requested meanwhile is reported through
        // accepting_changed, a close through close_requested (the
        // caller then closes the new socket itself).
        // ----------------------------------------------------------
        public final boolean reincarnate_complete (boolean success,
                                                   BooleanHolder accepting_changed,
                                                   BooleanHolder close_requested)
        {
            boolean close_failed = false;
            try
            {
            // The lock is inside the try, so it is already released when the finally block calls
            // into the subclass.
            synchronized (mutex ())
            {
                // Reincarnation ends whatever the outcome, so later enable, disable and close
                // calls act directly again.
                m_reincarnating = false;
                if (!success)
                {
                    // initiate_close deferred this close to here. With no new socket, the close
                    // completes as a failed closure below.
                    if (m_listener_state == ListenerState.CLOSE_PENDING)
                    {
                        m_listener_state = ListenerState.CLOSED;
                        close_failed = true;
                        mutex ().notifyAll ();
                    }
                    return false;
                }
                switch (m_listener_state)
                {
                case ListenerState.ENABLED:
                    return true;
                case ListenerState.ENABLE_PENDING:
                    m_listener_state = ListenerState.ENABLED;
                    return true;
                case ListenerState.DISABLE_PENDING:
                    m_listener_state = ListenerState.DISABLED;
                    accepting_changed.value = true;
                    return false;
                case ListenerState.CLOSE_PENDING:
                    m_listener_state = ListenerState.CLOSED;
                    close_requested.value = true;
                    mutex ().notifyAll ();
                    return false;
                default:
                    // DISABLED, FAILED or CLOSED: the new socket is not used.
                    return false;
                }
            }
            }
            finally
            {
                if (close_failed)
                {
                    // The handler is not notified, nothing is accepting, and the listener counts
                    // as already failed.
                    closure_mechanics (false, false, true);
                }
            }
        }


        // ----------------------------------------------------------
        // initiate_close:
        //
        // Returns true when the subclass must dismantle the listener:
        // notify_handler_state tells whether the handler is still to
        // hear that accepting stopped, accepting whether accepting
        // must first be stopped, already_failed whether the socket
        // had failed. While reincarnating, the close is left to the
        // accepting side. Closing twice raises BAD_INV_ORDER.
        // ----------------------------------------------------------
        public final boolean initiate_close (BooleanHolder notify_handler_state,
                                             BooleanHolder accepting,
                                             BooleanHolder already_failed)
        {
            synchronized (mutex ())
            {
                if ((m_listener_state == ListenerState.CLOSE_PENDING) ||
                    (m_listener_state == ListenerState.CLOSED))
                {
                    throw new BAD_INV_ORDER (ExceptionMessages.INVALID_LISTENER_STATE_MSG,
                                             1230242753,
                                             CompletionStatus.COMPLETED_NO);
                }

                // The close is only recorded. The reincarnating side finishes it in
                // reincarnate_complete, and close () does no mechanics.
                if (m_reincarnating)
                {
                    m_listener_state = ListenerState.CLOSE_PENDING;
                    return false;
                }

                switch (m_listener_state)
                {
                case ListenerState.ENABLED:
                case ListenerState.ENABLE_PENDING:
                case ListenerState.DISABLE_PENDING:
                    // CLOSED follows only when disable_complete reports that accepting has
                    // stopped.
                    m_listener_state = ListenerState.CLOSE_PENDING;
                    notify_handler_state.value = true;
                    accepting.value = true;
                    break;
                case ListenerState.FAILED:
                    // A failed listener has nothing accepting, so it closes at once, and only
                    // already_failed tells the subclass why.
                    m_listener_state = ListenerState.CLOSED;
                    already_failed.value = true;
                    break;
                default:
                    // DISABLED: nothing to stop, so it closes at once with all holders false.
                    m_listener_state = ListenerState.CLOSED;
                    break;
                }
                return true;
            }
        }


        // -- state ---------------------------------------------------
        protected int m_listener_state;
        protected boolean m_reincarnating;
    }
}
