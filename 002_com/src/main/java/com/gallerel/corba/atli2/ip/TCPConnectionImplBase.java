/*
 * Base for a TCP connection that limits sending by counting reserved bytes and tracks receive,
 * send and socket state in an inner state machine. The constructor registers the connection with
 * the pool and hands it to the handler. It then either runs the handler's work item (outgoing) or
 * starts receiving (incoming). send_data, send_eof, close and receiving_enabled each ask the
 * FiniteStateMachine for a transition under the connection's monitor, and call the abstract
 * *_mechanics methods only when the FSM reports that work is needed. send_status_change,
 * socket_failure and enable_complete are not called by these operations; they serve as entry
 * points for send completions, failures and receive-enable completions. The send queue, reserved
 * byte count and stream index are shared state guarded by mutex().
 */
package com.gallerel.corba.atli2.ip;

import com.gallerel.common.time.UTCConcurrentTimedWait;
import com.gallerel.common.time.UTCUtility;
import com.gallerel.corba.IT_ATLI2.Address;
import com.gallerel.corba.IT_ATLI2.ConnectionHandler;
import com.gallerel.corba.IT_ATLI2.ConnectionSettings;
import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_ATLI2_IP.TCPConnection;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_WorkQueue.WorkItem;
import com.gallerel.corba.IT_WorkQueue.WorkItemStatus;

import java.net.Socket;
import java.util.LinkedList;
import java.util.ListIterator;

import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.LongHolder;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.TIMEOUT;
import org.omg.TimeBase.UtcT;

public abstract class TCPConnectionImplBase
    extends LocalObject
    implements TCPConnection
{

    // ------------------------------------------------------------------
    // TCPConnectionImplBase public constructor:
    // ------------------------------------------------------------------
    public TCPConnectionImplBase (IPPoolImplBase pool,
                                  ConnectionHandler handler,
                                  IPAddress local_address,
                                  IPAddress remote_address,
                                  boolean outgoing,
                                  Socket socket,
                                  ConnectionSettings connection_settings)
    {
        // Fields are assigned before the state machine is created because the FiniteStateMachine
        // constructor reads m_outgoing and mutex() of this connection.
        m_pool = pool;
        m_handler = handler;
        m_local_address = local_address;
        m_remote_address = remote_address;
        m_outgoing = outgoing;
        m_socket = socket;
        m_connection_settings = connection_settings;
        
        // Holds buffers accepted by send_data while another send is in progress; it must exist
        // before any FSM method can run.
        m_send_queue = new LinkedList<>();
        // create_finite_state_machine is an overridable call made from a constructor, so a
        // subclass override runs before that subclass's own field initializers and constructor
        // body.
        m_finite_state_machine = create_finite_state_machine();
        
        // register with pool

        m_pool.register (this);

        // send creation signal to handler, get work item

        WorkItem deferred_work = m_handler.set_connection (this);

        // The FSM starts incoming connections in ENABLED receive state, so they begin receiving at
        // once with on_construction true and take the handler's work item along; outgoing ones
        // only run the work item, if one was returned.
        if (m_outgoing)
        {
            if (deferred_work != null)
            {
                // Any exception from the work item is caught inside execute_deferred_work, so
                // construction still completes and the creation message is still logged.
                execute_deferred_work (deferred_work);
            }
        }
        else // incoming connection
        {
            receive_mechanics (true,
                               true,
                               deferred_work);
        }

        // log creation

        m_pool.transport ().per_orb_state ().log_message
            (200,
             (short) 1,
             EventMessages.CONNECTION_CREATED_MSG,
             m_local_address.literal (),
             m_remote_address.literal ());
    }


    // ------------------------------------------------------------------
    // TCPConnectionImplBase public methods:
    // ------------------------------------------------------------------

    public String toString ()
    {
        return ("TCPConnectionImplBase[" +
                "local_address=" + m_local_address +
                ",remote_address=" + m_remote_address +
                ",socket=" + m_socket +
                ",connection_settings=" + m_connection_settings +
                ",state=" + m_finite_state_machine +
                ",hashcode=" + hashCode () +
                "]");
    }


    // public methods:
    // ----------------------------------------------------------------------
    // NOTE: THIS METHOD IS FOR USE IN *ALL* LOCK STATEMENTS AND ALLOWS
    //       OTHER CLASSES TO REUSE THE THREAD MONITOR.
    // ----------------------------------------------------------------------
    public final Object mutex ()
    {
        // Because the monitor is the connection itself, the inner FiniteStateMachine locks its
        // outer connection rather than itself, and the timed wait used for send throttling shares
        // that same lock.
        return this;
    }


    // inherits documentation from supertype
    // ------------------------------------------------------------------
    public final Address local_address ()
    {
        return m_local_address;
    }


    // inherits documentation from supertype
    // ------------------------------------------------------------------
    public final Address remote_address ()
    {
        return m_remote_address;
    }


    // inherits documentation from supertype
    // ------------------------------------------------------------------
    public final boolean receiving_enabled ()
    {
        // True only in ENABLED; ENABLE_PENDING reads as false here, although the FSM counts it as
        // enabled when deciding whether a change is needed.
        return m_finite_state_machine.receiving_enabled ();
    }


    // inherits documentation from supertype
    // ------------------------------------------------------------------
    public void receiving_enabled (boolean enable)
    {
        // receive_mechanics runs only when the FSM reports a transition; repeated requests, a
        // failed or closed socket, receive EOF and a blocking re-enable during DISABLE_PENDING all
        // skip it.
        if (m_finite_state_machine.receiving_enabled (enable))
        {
            receive_mechanics (enable, false, null);
        }
    }


    // inherits documentation from supertype
    // ------------------------------------------------------------------
    public Buffer get_send_buffer (int length, UtcT deadline)
        throws Failure
    {
        // ----------------------------------------------------------
        // Check the deadline and length.
        // ----------------------------------------------------------
        if (UTCUtility.short_remaining_time (deadline) <= 0)
        {
            // An already expired deadline is rejected before anything is reserved, so this path
            // holds no bandwidth.
            throw new TIMEOUT (ExceptionMessages.TIMEOUT_ALREADY_EXPIRED_MSG,
                               1230242752,
                               CompletionStatus.COMPLETED_NO);
        }

        // A request larger than the whole limit could never be admitted by reserve_bandwidth even
        // with nothing outstanding, so it is refused here instead of waiting until the deadline.
        if (length > m_connection_settings.max_unsent_data ())
        {
            throw new BAD_PARAM (ExceptionMessages.EXCESSIVE_SEND_BUFFER_LENGTH_MSG,
                                 1230242771,
                                 CompletionStatus.COMPLETED_NO);
        }

        // May block until earlier reservations are released; if it times out, the TIMEOUT
        // propagates and nothing was added to the outstanding count.
        m_finite_state_machine.reserve_bandwidth (length, deadline);

        return m_pool.transport ().get_buffer (length);
    }


    // inherits documentation from supertype
    // ------------------------------------------------------------------
    public void return_send_buffer (Buffer buffer)
    {
        // Releases the buffer's whole original reservation, so each buffer from get_send_buffer
        // should end either in send_data or here to keep the outstanding count balanced.
        recycle_unsent_buffer (buffer);
    }


    // inherits documentation from supertype
    // ------------------------------------------------------------------
    public long send_data (Buffer buffer, boolean ignored)
        throws Failure
    {
        buffer.rewind ();

        LongHolder send_index = new LongHolder ();
        BooleanHolder invalid_state = new BooleanHolder ();

        // Three outcomes: a QUIESCENT to IN_PROGRESS transition starts sending now; a buffer
        // queued behind a send in progress needs nothing more here and is later handed out by
        // send_status_change; an invalid state recycles the buffer and throws.
        if (m_finite_state_machine.initiate_send (buffer,
                                                  send_index,
                                                  invalid_state))
        {
            send_mechanics (buffer);
        }
        else if (invalid_state.value)
        {
            // initiate_send flags the invalid state before adjusting the reservation, so recycling
            // releases the full original length reserved by get_send_buffer.
            recycle_unsent_buffer (buffer);
            throw new BAD_INV_ORDER (ExceptionMessages.INVALID_CONNECTION_STATE_MSG,
                                     1230242752,
                                     CompletionStatus.COMPLETED_NO);
        }

        // Returns the stream offset of the buffer's first byte: with the index at 0, sending 600
        // bytes returns 0 and the next send returns 600.
        return send_index.value;
    }


    // inherits documentation from supertype
    // ------------------------------------------------------------------
    public void send_eof ()
        throws Failure
    {
        // The holders start false; initiate_close always writes send_eof and failure, but writes
        // the disable and invalid flags only when they apply.
        BooleanHolder receive_eof = new BooleanHolder ();
        BooleanHolder send_eof = new BooleanHolder ();
        BooleanHolder invalid_state = new BooleanHolder ();
        BooleanHolder failure = new BooleanHolder ();

        // An orderly logical close of the send side. With a send in progress the FSM moves to
        // EOF_PENDING and returns false, so nothing more happens here and the EOF is finished
        // through send_status_change; otherwise queued data is discarded and closure_mechanics
        // runs now.
        if (m_finite_state_machine.initiate_close (true,
                                                   true,
                                                   receive_eof,
                                                   send_eof,
                                                   invalid_state,
                                                   failure))
        {
            // The first argument comes from the disable_complete_out slot, so it reports whether a
            // pending receive disable was finished during this call.
            closure_mechanics (receive_eof.value,
                               send_eof.value,
                               true,
                               failure.value);
        }
        else if (invalid_state.value)
        {
            // Raised for a repeated send_eof, a send_eof on a socket that is not OPERATIONAL, or
            // after an orderly close is already pending.
            throw new BAD_INV_ORDER (ExceptionMessages.INVALID_CONNECTION_STATE_MSG,
                                     1230242752,
                                     CompletionStatus.COMPLETED_NO);
        }
    }


    // inherits documentation from supertype
    // ------------------------------------------------------------------
    public void close (boolean orderly)
        throws Failure
    {
        BooleanHolder receive_eof = new BooleanHolder ();
        BooleanHolder send_eof = new BooleanHolder ();
        BooleanHolder invalid_state = new BooleanHolder ();
        BooleanHolder failure = new BooleanHolder ();

        // Unlike send_eof, a close that runs now also marks the socket CLOSED; an orderly close
        // with a send in progress only records ORDERLY_CLOSE_PENDING and returns false.
        if (m_finite_state_machine.initiate_close (false,
                                                   orderly, 
                                                   receive_eof,
                                                   send_eof,
                                                   invalid_state,
                                                   failure))
        {
            closure_mechanics (receive_eof.value,
                               send_eof.value,
                               false,
                               failure.value);
            // Logged only when closure ran at once; a deferred orderly close writes no log entry
            // in this call.
            m_pool.transport ().per_orb_state ().log_message
                (201,
                 (short) 1,
                 EventMessages.CONNECTION_CLOSED_MSG,
                 m_local_address.literal (),
                 m_remote_address.literal ());
        }
        else if (invalid_state.value)
        {
            // Raised when an orderly close is already pending or the socket is already CLOSED; a
            // close after a socket failure or after send_eof is still accepted.
            throw new BAD_INV_ORDER (ExceptionMessages.INVALID_CONNECTION_STATE_MSG,
                                     1230242752,
                                     CompletionStatus.COMPLETED_NO);
        }
    }


    // TCPConnection interface
    // ------------------------------------------------------------------

    // inherits documentation from supertype
    // ------------------------------------------------------------------
    public short socket_fd ()
    {
        // Always throws NO_IMPLEMENT; the Socket itself is available from socket().
        throw new NO_IMPLEMENT ();
    }


    // ------------------------------------------------------------------
    public Socket socket ()
    {
        return m_socket;
    }

    // implementation dependencies
    // -----------------------------------------------------------------
    protected final void execute_deferred_work (WorkItem work_item)
    {
        // Any exception from the work item is caught and dropped, so it never reaches the caller,
        // such as the constructor.
        try
        {
            if (work_item.execute () == WorkItemStatus.STOP_WORKING)
            {
            }
        }
        catch (Exception e)
        {
            // suppress from this point
        }
    }


    // ------------------------------------------------------------------
    // private helper methods:
    // ------------------------------------------------------------------
    private final void recycle_unsent_buffer (Buffer buffer)
    {
        // The release uses the original length, which is the amount get_send_buffer reserved,
        // rather than the buffer's current length.
        int original_length = buffer.original_length ();

        buffer.recycle ();
        
        // ----------------------------------------------------------
        // IMPORTANT: the argument is *negated*.
        // ----------------------------------------------------------
        m_finite_state_machine.reserve_bandwidth (-original_length, null);
    }
    

    // ------------------------------------------------------------------
    // implementation dependencies
    // ------------------------------------------------------------------
    protected abstract FiniteStateMachine create_finite_state_machine ();
    /**
     * Consulted by the FSM: when true, re-enabling during DISABLE_PENDING goes straight back to
     * ENABLED without a receive_mechanics call.
     */
    protected abstract boolean blocking ();
    /**
     * Called from the constructor for incoming connections with on_construction true and the
     * handler's work item, and from receiving_enabled(boolean) with false and null after each
     * reported transition.
     */
    protected abstract void receive_mechanics (boolean enable_receiving,
                                               boolean on_construction,
                                               WorkItem deferred_work);
    /**
     * Called only for the buffer that moved the FSM from QUIESCENT to IN_PROGRESS; buffers queued
     * behind it are obtained from send_status_change.
     */
    protected abstract void send_mechanics (Buffer send_buffer);
    /**
     * eof is true when called from send_eof and false from close; receive_eof carries the
     * disable_complete result, send_eof whether the socket was OPERATIONAL, the send side not yet
     * at EOF and the close orderly, and failure whether the socket had FAILED.
     */
    protected abstract void closure_mechanics (boolean receive_eof,
                                               boolean send_eof,
                                               boolean eof,
                                               boolean failure);

    // ------------------------------------------------------------------
    // TCPConnectionImplBase protected state:
    // ------------------------------------------------------------------

    protected final IPPoolImplBase m_pool;
    protected final ConnectionHandler m_handler;
    protected final IPAddress m_local_address;
    protected final IPAddress m_remote_address;
    protected final boolean m_outgoing;
    protected final Socket m_socket;
    protected final ConnectionSettings m_connection_settings;
    /**
     * Raw list of Buffer, read and changed only while holding mutex(). Each queued buffer's
     * current length is already what it holds in m_outstanding_unsent_data, which is why the
     * draining loops sum length() rather than original_length().
     */
    protected final LinkedList m_send_queue;
    protected final FiniteStateMachine m_finite_state_machine;
    /**
     * Bytes reserved and not yet released, changed only under mutex(); with a limit of 1000 and
     * 800 outstanding, a request for 300 waits until at least 100 is released.
     */
    protected int m_outstanding_unsent_data;
    protected int m_total_bytes_sent;
    /**
     * Next send-stream offset. A long, so it does not wrap after 2^31 bytes.
     */
    protected long m_send_index;


    // ------------------------------------------------------------------
    // TCPConnectionImplBase protected state constants:
    // ------------------------------------------------------------------

    protected interface SendState
    {
        /**
         * The send state holds one of these values at a time; the distinct bits let several states
         * be tested with a single mask.
         */
        public static final int QUIESCENT = 0x0;
        public static final int IN_PROGRESS = 0x1;
        public static final int EOF_PENDING = 0x2;
        public static final int ORDERLY_CLOSE_PENDING = 0x4;
        /**
         * Equals EOF_PENDING | ORDERLY_CLOSE_PENDING (0x2 | 0x4), so as a mask it matches either
         * close-pending state.
         */
        public static final int TERMINATION_PENDING = 0x6;
        public static final int EOF = 0x8;
    }


    /**
     * The mask ENABLED | ENABLE_PENDING (0x3) is used to ask whether receiving is on or about to
     * be.
     */
    protected interface ReceiveState
    {
        /**
         * Zero, so a mask test never matches it; only equality does.
         */
        public static final int DISABLED = 0x0;
        public static final int ENABLE_PENDING = 0x1;
        public static final int ENABLED = 0x2;
        public static final int DISABLE_PENDING = 0x4;
        public static final int EOF = 0x8;
    }


    /**
     * Compared only by equality. OPERATIONAL is 0, and the FSM constructor never assigns
     * m_socket_state, so a new FSM starts operational through Java's default int value.
     */
    protected interface SocketState
    {
        public static final int OPERATIONAL = 0x0;
        public static final int FAILED = 0x1;
        public static final int CLOSED = 0x2;
    }

    
    // ------------------------------------------------------------------
    // TCPConnectionImplBase protected helper class:
    // ------------------------------------------------------------------

    public class FiniteStateMachine
    {
        // ----------------------------------------------------------
        // Note: 
        //
        // The send and receive state components are bit-vectors:
        //
        // receive_state |=  DISABLED   | ENABLE_PENDING | 
        //                   ENABLED    | DISABLE_PENDING |
        //                   EOF
        //
        // send_state    |=  QUIESCENT   | IN_PROGRESS | EOF_PENDING |
        //                   ORDERLY_CLOSE_PENDING | EOF 
        //
        // The socket state is not a bit-vector.
        // ----------------------------------------------------------

        // -- constructors ----------------------------------------------

        public FiniteStateMachine ()
        {
            // Incoming connections start ENABLED to match the constructor's immediate
            // receive_mechanics call; outgoing ones start DISABLED until receiving_enabled(true).
            m_receive_state = m_outgoing ?
                ReceiveState.DISABLED :
                ReceiveState.ENABLED;
            m_send_state = SendState.QUIESCENT;
            // The timed wait is built on the connection's monitor, the same lock that
            // reserve_bandwidth and initiate_send hold when they wait or wake waiters.
            m_timed_wait = new UTCConcurrentTimedWait (mutex ());
        }
        

        // -- public methods ----------------------------------------------

        public String toString ()
        {
            return ("FiniteStateMachine[" +
                    "socket_state=" + m_socket_state +
                    ",receive_state=" + m_receive_state +
                    ",send_state=" + m_send_state +
                    "]");
        }


        // ----------------------------------------------------------
        // enable_complete:
        // 
        // The method transitions ENABLE_PENDING -> ENABLED
        // and returns true if the transition succeeded, 
        // or false if it failed.
        // ----------------------------------------------------------

        public final boolean enable_complete ()
        {
            boolean transitioned = false;

            synchronized (mutex ())
            {
                // Any other state, for example after a disable request overtook the pending
                // enable, leaves the state as it is and returns false.
                if (m_receive_state == ReceiveState.ENABLE_PENDING)
                {
                    transitioned = true;
                    m_receive_state = ReceiveState.ENABLED;
                }
            }

            return transitioned;
        }


        // ----------------------------------------------------------
        // disable_complete:
        // 
        // The method transitions DISABLE_PENDING -> DISABLED
        // and returns true if the transition succeeded, 
        // or false if it failed.
        // ----------------------------------------------------------

        public final boolean disable_complete ()
        {
            boolean transitioned = false;

            synchronized (mutex ())
            {
                // Also called from initiate_close while it already holds the lock; Java monitors
                // are reentrant, so the nested synchronized does not block.
                if (m_receive_state == ReceiveState.DISABLE_PENDING)
                {
                    transitioned = true;
                    m_receive_state = ReceiveState.DISABLED;
                }
            }

            return transitioned;
        }
        

        // ----------------------------------------------------------
        // send_status_change:
        //
        // Called when a send operation finishes.  Returns the
        // next queued buffer to send, or null if there is none.
        // Also outputs a readable send_eof flag and a dismantling
        // flag which are set when the FSM transitions from
        // EOF_PENDING OR ORDERLY_CLOSE_PENDING to EOF, respectively.
        // ----------------------------------------------------------
        public final Buffer send_status_change (int unsent_length,
                                                Buffer send_context,
                                                BooleanHolder dispatch_work,
                                                BooleanHolder eof_pending_out,
                                                BooleanHolder terminating_out)
        {
            // The eof and terminating flags are cleared first, but dispatch_work is written only
            // in the EOF_PENDING and ORDERLY_CLOSE_PENDING branches, so elsewhere the caller's
            // value stays.
            Buffer output_send_context = null;
            eof_pending_out.value = false;
            terminating_out.value = false;

            synchronized (mutex ())
            {
                boolean operational =
                    (m_socket_state == SocketState.OPERATIONAL);

                // A returned context takes priority: it is requeued and nothing is handed out, so
                // the send state stays as it was.
                if (send_context != null)
                {
                    // -----------------------------------------------
                    // We got a context from the dispatch event,
                    // must re-use -- put at head of queue.
                    // -----------------------------------------------

                    m_send_queue.addFirst (send_context);
                }
                else if ((m_send_queue.size () > 0) &&
                         operational)
                {
                    // -----------------------------------------------
                    // No context returned, but we have more work.
                    // -----------------------------------------------

                    output_send_context = (Buffer)m_send_queue.remove (0);
                }
                else if (m_send_state == SendState.EOF_PENDING)
                {
                    // -----------------------------------------------
                    // All send operations are complete and the
                    // application has requested a *logical*
                    // (i.e., not physical) closure.
                    // -----------------------------------------------

                    eof_pending_out.value = true;
                    // The logical close completes once nothing is left to send; dispatch_work
                    // reports whether the socket is still OPERATIONAL.
                    m_send_state = SendState.EOF;
                    dispatch_work.value = operational;
                }
                else if (m_send_state == SendState.ORDERLY_CLOSE_PENDING)
                {
                    // -----------------------------------------------
                    // All send operations are complete and the
                    // application has requested a *physical*
                    // (i.e., not logical) closure.
                    // -----------------------------------------------

                    terminating_out.value = true;
                    // Both send EOF and a CLOSED socket are set here, after which initiate_close
                    // rejects further calls and reserve_bandwidth no longer waits.
                    m_send_state = SendState.EOF;
                    m_socket_state = SocketState.CLOSED;
                    dispatch_work.value = (m_send_state != SendState.EOF);
                }
                else
                {
                    // -----------------------------------------------
                    // All send operations are complete and queue
                    // is drained.
                    // -----------------------------------------------

                    m_send_state = SendState.QUIESCENT;
                }

                // ---------------------------------------------------
                // Release bandwidth held by the unsent data.
                // ---------------------------------------------------
                if (unsent_length > 0)
                {
                    // An unsent_length of 200 lowers the outstanding count by 200 and wakes
                    // waiters; zero or a negative value releases nothing.
                    reserve_bandwidth (-unsent_length, null);
                }
            }

            return output_send_context;
        }


        // ----------------------------------------------------------
        // socket_failure:
        //
        // The method transitions to a FAILED state 
        // and returns true, or returns false if the
        // socket was already closed.
        // ----------------------------------------------------------

        public final boolean socket_failure (int unsent_length,
                                             BooleanHolder eof_pending_out,
                                             BooleanHolder terminating_out)
        {
            // The out flags are only ever set true here, never cleared, so callers pass them in as
            // false.
            boolean transitioned = false;
            // unsent_length is released even when the socket was already CLOSED, because the
            // release step sits outside the state check.
            int reserved_bandwidth_to_release = unsent_length;

            synchronized (mutex ())
            {
                if (m_socket_state != SocketState.CLOSED)
                {
                    transitioned = true;

                    // A pending close is completed as EOF and reported through the matching flag;
                    // any other send state drops to QUIESCENT.
                    if (m_send_state == SendState.EOF_PENDING)
                    {
                        eof_pending_out.value = true;
                        m_send_state = SendState.EOF;
                    }
                    else if (m_send_state == SendState.ORDERLY_CLOSE_PENDING)
                    {
                        terminating_out.value = true;
                        m_send_state = SendState.EOF;
                    }
                    else
                    {
                        m_send_state = SendState.QUIESCENT;
                    }

                    // FAILED makes initiate_send refuse new sends and ends any reserve_bandwidth
                    // wait loop.
                    m_socket_state = SocketState.FAILED;

                    // ---------------------------------------------------
                    // Cleanup the outstanding send data.
                    // ---------------------------------------------------
                    if (m_send_queue.size () > 0)
                    {
                        ListIterator i = m_send_queue.listIterator ();
                        while (i.hasNext ())
                        {
                            Buffer context = (Buffer)i.next ();
                            // Each queued buffer's length() is exactly the amount it still has
                            // reserved, since initiate_send adjusted the count to that length.
                            reserved_bandwidth_to_release += context.length ();
                            context.recycle ();
                        }

                        m_send_queue.clear ();
                    }
                }

                // ---------------------------------------------------
                // Release reserved bandwidth.
                // ---------------------------------------------------
                if (reserved_bandwidth_to_release > 0)
                {
                    // For example, unsent_length 100 plus queued buffers of 300 and 200 releases
                    // 600 in one call and wakes all waiters.
                    reserve_bandwidth (-reserved_bandwidth_to_release, null);
                }
            }

            return transitioned;
        }


        // ----------------------------------------------------------
        // reserve_bandwidth:
        // 
        // Implements the send throttling semantics.
        // Internal.
        // ----------------------------------------------------------

        public final void reserve_bandwidth (int requested, UtcT deadline)
        {
            synchronized (mutex ())
            {
                // Positive values reserve, negative values release, and zero changes nothing.
                if (requested > 0) // wait case and consume case
                {
                    // NOTE: binary semantics!  No group admission.

                    while (((m_outstanding_unsent_data + requested) >
                            m_connection_settings.max_unsent_data ()) &&
                           (m_socket_state == SocketState.OPERATIONAL))
                    {
                        // InterruptedException is caught inside the loop, so an interrupt restarts
                        // the wait instead of ending the call.
                        try
                        {
                            // Each wake-up rechecks the limit and the socket state, so a release
                            // that frees too little makes the caller wait again.
                            boolean in_time =
                                m_timed_wait.absolute_wait (deadline);
                            
                            if (!in_time)
                            {
                                TIMEOUT timeout = new TIMEOUT 
                                    (ExceptionMessages.TIMEOUT_WAITING_FOR_SEND_BUFFER_MSG,
                                     1230242756,
                                     CompletionStatus.COMPLETED_NO);

                                // Thrown before anything is added, so a timed-out request holds no
                                // bandwidth.
                                throw timeout;
                            }
                        }
                        catch (InterruptedException ex)
                        {
                            // self-interrupted; no reserved
                            // bandwidth 
                        }
                    } // end outer loop

                    // Reached when there is room or the socket is no longer OPERATIONAL; in the
                    // latter case the bytes are added even if they exceed the limit.
                    m_outstanding_unsent_data += requested;
                }
                else if (requested < 0) // release case
                {
                    m_outstanding_unsent_data += requested;
                    // wake_all lets every waiting reservation recheck the limit against the
                    // reduced count.
                    m_timed_wait.wake_all ();
                }
            }
        }


        // ----------------------------------------------------------
        // receiving_enabled:
        // 
        // Indicates if the receive operation is enabled.
        // Internal.
        // ----------------------------------------------------------

        final boolean receiving_enabled ()
        {
            boolean enabled = false;

            synchronized (mutex ())
            {
                enabled = (m_receive_state == ReceiveState.ENABLED);
            }

            return enabled;
        }


        // ----------------------------------------------------------
        // receiving_enabled:
        // 
        // Sets the receiving status.
        // Internal.
        // ----------------------------------------------------------

        final boolean receiving_enabled (boolean enable)
        {
            boolean transitioned = false;

            synchronized (mutex ())
            {
                // A socket that is not OPERATIONAL never changes receive state, and the call
                // returns false.
                if (m_socket_state == SocketState.OPERATIONAL)
                {
                    // ENABLE_PENDING counts as enabled, so a second enable while one is pending
                    // changes nothing.
                    boolean previously_enabled =
                        ((m_receive_state & 
                          (ReceiveState.ENABLED |
                           ReceiveState.ENABLE_PENDING)) > 0);

                    // Nothing changes once receive EOF is reached or when the requested setting
                    // already matches.
                    if ((m_receive_state != ReceiveState.EOF) &&
                        (previously_enabled != enable))
                    {
                        // Possible only when enabling, since DISABLE_PENDING counts as disabled: a
                        // blocking connection cancels the pending disable by going straight back
                        // to ENABLED, and returns false so no receive_mechanics call is made.
                        boolean applicable_while_enabled =
                            blocking () &&
                            (m_receive_state == ReceiveState.DISABLE_PENDING);

                        transitioned = !applicable_while_enabled;

                        if (enable)
                        {
                            m_receive_state =
                                applicable_while_enabled ?
                                ReceiveState.ENABLED :
                                ReceiveState.ENABLE_PENDING;
                        }
                        else
                        {
                            // Disabling from ENABLED or ENABLE_PENDING always passes through
                            // DISABLE_PENDING, which disable_complete finishes.
                            m_receive_state = ReceiveState.DISABLE_PENDING;
                        }
                    }
                }
            }

            return transitioned;
        }


        // ----------------------------------------------------------
        // initiate_send:
        // 
        // Sets the send status for an outgoing send operation.
        // Returns true if a state transition occurred from
        // QUIESCENT to IN_PROGRESS.
        // ----------------------------------------------------------
        final boolean initiate_send (Buffer send_context,
                                     LongHolder send_index,
                                     BooleanHolder invalid_state)
            throws Failure
        {
            boolean transitioned = false;

            synchronized (mutex ())
            {
                // Sends are refused once the socket is not OPERATIONAL or any close is pending or
                // done; the caller then recycles the buffer and throws.
                boolean operational =
                    (m_socket_state == SocketState.OPERATIONAL);
                boolean close_pending =
                    ((m_send_state & 
                          (SendState.EOF_PENDING |
                           SendState.TERMINATION_PENDING |
                           SendState.EOF)) > 0);

                if (!operational || close_pending)
                {
                    // ---------------------------------------------------
                    // Caller throws an exception and recycles the context.
                    // ---------------------------------------------------
                    invalid_state.value = true;
                }
                else
                {
                    // A null context changes nothing and returns false.
                    if (send_context != null)
                    {
                        if (m_send_state == SendState.IN_PROGRESS)
                        {
                            // -----------------------------------------------
                            // There's a send operation in progress, 
                            // queue this request; no state transition.
                            // -----------------------------------------------

                            m_send_queue.add (send_context);
                        }
                        else // QUIESCENT
                        {
                            // -----------------------------------------------
                            // There is no send operation in progress, 
                            // initate the call.
                            // -----------------------------------------------

                            m_send_state = SendState.IN_PROGRESS;
                            transitioned = true;
                        }

                        // -----------------------------------------------
                        // Assign the index.
                        // -----------------------------------------------
                        send_index.value = m_send_index;
                        // Offsets are assigned under the lock in acceptance order, so queued
                        // buffers get consecutive ranges of the stream.
                        m_send_index += send_context.length ();

                        // -----------------------------------------------
                        // Release the unused allocation of bandwidth.
                        // -----------------------------------------------
                        int original_length = send_context.original_length ();
                        // A buffer with original length 1000 and length 600 gives -400, cutting
                        // the outstanding count by 400 and waking waiters; a zero or positive
                        // difference adds to the count without waiting. From here on the buffer
                        // holds exactly its length() in reservation.
                        int released =
                            send_context.length () - original_length;

                        m_outstanding_unsent_data += released;
                        if (released < 0)
                        {
                            m_timed_wait.wake_all ();
                        }
                    }
                }
            }

            return transitioned;
        }


        // ----------------------------------------------------------
        // initiate_close:
        // 
        // Sets the send status for a closure operation.
        // If the close is orderly and the FSM is in the IN_PROGRESS
        // state, it transitions to EOF_PENDING or ORDERLY_CLOSE_PENDING.
        // Otherwise the method transitions to the EOF state.
        // 
        // Returns the following readable flags:
        // receive_disable_complete: if receiving was disabled synchronously
        // send_eof: if a send_eof () call is necessary
        // invalid_state: indicates to BAD_INV_ORDER client
        // failure: if the socket had failed
        // ----------------------------------------------------------
        final boolean initiate_close (boolean eof,
                                      boolean orderly,
                                      BooleanHolder disable_complete_out,
                                      BooleanHolder send_eof_out,
                                      BooleanHolder invalid_state_out,
                                      BooleanHolder failure_out)
        {
            // Returns true only when closure happens now (abortive, or no send in progress); an
            // orderly close with a send in progress returns false and is finished later by
            // send_status_change or socket_failure.
            boolean send_dismantle = false;
            int unused_bandwidth = 0;

            synchronized (mutex ())
            {
                boolean operational =
                    (m_socket_state == SocketState.OPERATIONAL);
                // True once send_eof has been requested, whether or not it has completed.
                boolean eof_state_close =
                    ((m_send_state == SendState.EOF_PENDING) ||
                     (m_send_state == SendState.EOF));

                // -----------------------------------------------
                // Sample the failure state.
                // -----------------------------------------------
                failure_out.value = 
                    (m_socket_state == SocketState.FAILED);

                // -----------------------------------------------
                // Determine if we need a send_eof() call.
                // -----------------------------------------------
                send_eof_out.value = 
                    (operational && m_send_state != SendState.EOF && orderly);

                // ---------------------------------------------------
                // Validate our state.
                // ---------------------------------------------------
                if ((m_send_state == SendState.ORDERLY_CLOSE_PENDING) ||
                    (m_socket_state == SocketState.CLOSED) ||
                    (eof && (!operational || eof_state_close)))
                {
                    // -----------------------------------------------
                    // Invalid state: no further work.
                    // -----------------------------------------------

                    invalid_state_out.value = true;
                }
                else // state checks pass
                {
                    // -------------------------------------------
                    // Send state change.
                    // -------------------------------------------
                    if (m_receive_state == ReceiveState.DISABLE_PENDING)
                    {
                        // A pending receive disable is finished here and reported through
                        // disable_complete_out.
                        disable_complete_out.value = disable_complete ();
                    }

                    // Only an orderly close waits for the send in progress; eof picks the logical
                    // or the physical pending state.
                    if (orderly && (m_send_state == SendState.IN_PROGRESS))
                    {
                        m_send_state = eof ?
                            SendState.EOF_PENDING :
                            SendState.ORDERLY_CLOSE_PENDING;
                    }
                    else // abortive EOF or send queue empty
                    {
                        // ---------------------------------------
                        // Cleanup the outstanding send data.
                        // ---------------------------------------
                        if (m_send_queue.size () > 0)
                        {
                            // Queued buffers are recycled unsent; their reservations are summed
                            // and released once at the end.
                            ListIterator i = m_send_queue.listIterator ();
                            while (i.hasNext ())
                            {
                                Buffer context = (Buffer)i.next ();
                                unused_bandwidth +=
                                    context.length ();
                                context.recycle ();
                            }

                            m_send_queue.clear ();
                        }

                        // With eof the socket state is kept so receiving and a later close still
                        // work; otherwise the socket becomes CLOSED.
                        m_send_state = SendState.EOF;

                        // ---------------------------------------
                        // Socket close state change.
                        // ---------------------------------------
                        m_socket_state = eof ?
                            m_socket_state :
                            SocketState.CLOSED;

                        send_dismantle = true;
                    }
                }

                // Released while still holding the lock, which reserve_bandwidth re-enters.
                if (unused_bandwidth > 0)
                {
                    reserve_bandwidth (-unused_bandwidth, null);
                }
            }

            return send_dismantle;
        }


        // -- protected attributes ----------------------------------------
        
        protected int m_socket_state;
        /**
         * Receive and send state each hold one constant from ReceiveState or SendState and are
         * read and changed only under mutex().
         */
        protected int m_receive_state;
        protected int m_send_state;
        protected UTCConcurrentTimedWait m_timed_wait;
    }


    // ------------------------------------------------------------------
    // TCPConnectionImplBase protected constants:
    // ------------------------------------------------------------------

    protected static final int READ_BUFFER_SIZE = 0;
    /**
     * Same value that java.io InputStream.read returns at end of stream.
     */
    protected static final int READ_EOF = -1;


    // ------------------------------------------------------------------
    // TCPConnectionImplBase protected static resources:
    // ------------------------------------------------------------------

    protected static final BooleanHolder IGNORE_OUT_PARAM =
        new BooleanHolder ();
}
