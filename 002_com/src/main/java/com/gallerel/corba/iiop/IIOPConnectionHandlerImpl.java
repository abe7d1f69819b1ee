package com.gallerel.corba.iiop;

import com.gallerel.corba.IT_ATLI2.Connection;
import com.gallerel.corba.IT_ATLI2.ConnectionHandler;
import com.gallerel.corba.IT_ATLI2.ConnectionSettings;
import com.gallerel.corba.IT_ATLI2.FailureData;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_GIOP_Binding.InMessageInterceptor;
import com.gallerel.corba.IT_GIOP_Binding.InMessageInterceptorPackage.CloseState;
import com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.CloseAction;
import com.gallerel.corba.IT_IOR.EndpointState;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_WorkQueue.WorkItem;
import com.gallerel.corba.IT_WorkQueue.WorkQueue;
import com.gallerel.corba.IT_WorkQueue.WorkQueuePolicy;
import com.gallerel.corba.IT_WorkQueue.WorkQueuePolicyHelper;
import com.gallerel.corba.atli_protocol.ServiceEndpointManager;
import com.gallerel.corba.giop.GIOPHelper;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

/**
 * Reassembles GIOP messages from the raw buffers a connection delivers and hands each complete
 * message to the registered in-message interceptor. It also turns peer EOF, connection failure and
 * closure into closure of the sister outbound interceptor plus a log entry.
 */
public class IIOPConnectionHandlerImpl extends LocalObject implements
        ConnectionHandler {
    //
    // Static constants
    //
    private static final int MESSAGE_ASSOCIATION_ID = 0;

    //
    // class instance data
    //
    private String WIN_JDK_READ_CLOSE_EXCEPTION_TEXT = "Connection reset by peer: JVM_recv in socket input stream read";

    /**
     * Matched with endsWith against the failure reason, so a reason that ends with the plain reset
     * text from a newer JDK is logged at low severity along with the older Windows text.
     */
    private String WIN_JDK14_READ_CLOSE_EXCEPTION_TEXT = "Connection reset";

    private IIOPPerORBState m_per_orb_state;

    private EffectivePolicySet m_policies;

    private IIOPTransportInterceptorImpl m_sister_out_interceptor;

    private InMessageInterceptor m_prev_in_interceptor;

    private Connection m_connection;

    private ConnectionSettings m_connection_settings;

    // Work queue taken from the policies; surplus work items are enqueued here
    private WorkQueue m_work_queue;

    private boolean m_client_side;

    /**
     * Guarded by m_reading_mutex in start_reading and stop_reading, so receiving_enabled is called
     * only when the state actually flips.
     */
    private boolean m_reading;

    private Object m_reading_mutex;

    private boolean m_waiting_for_header;

    // Holds any message data that has already been received for the message
    // in progress (either header or body). If m_header_in_progress_remainder
    // is zero, this is the body of a message that is in progress.
    private Buffer m_message_in_progress;

    // The number of octets remaining in the message header of the message
    // in progress (not counting any data already received, which is
    // counted by m_message_in_progress). Is zero otherwise.
    private int m_header_in_progress_remainder;

    // The number of octets remaining in the message body of the message
    // in progress (not counting any data already received, which is
    // counted by m_message_in_progress). Is zero otherwise.
    private int m_message_in_progress_remainder;

    private ServiceEndpointManager m_service_endpoint_manager;

    //
    // Constructor
    //
    IIOPConnectionHandlerImpl(IIOPPerORBState per_orb_state,
            EffectivePolicySet policies, IIOPTransportInterceptorImpl opaque,
            boolean client_side,
            ServiceEndpointManager sem) {
        // The policies are kept so that a server-side binding can be requested with them on the
        // first dispatched message.
        m_per_orb_state = per_orb_state;
        m_policies = policies;
        m_sister_out_interceptor = opaque;
        m_client_side = client_side;
        m_service_endpoint_manager = sem;

        // Get and save the appropriate WorkQueue from the policies
        Policy qpol = policies.get_policy(1230266195);
        if (qpol != null) {
            WorkQueuePolicy wq_pol = null;
            try {
                wq_pol = WorkQueuePolicyHelper.narrow(qpol);
            } catch (BAD_PARAM ex) {

            }

            // A policy that fails to narrow leaves m_work_queue null. handle_deferred_work then
            // dereferences it as soon as a second work item arrives while one is still pending.
            if (wq_pol != null)
                m_work_queue = wq_pol.work_queue();
        }

        // Server-side we begin in the reading state - the client side
        // enables reading through start_reading().
        if (!m_client_side) {
            // A server-side handler belongs to an accepted connection, so it reads from the start;
            // a client-side one waits for start_reading().
            m_reading = true;
        } else
            m_reading = false;

        m_reading_mutex = new Object();
    }

    public String toString() {
        return "IIOPConnectionHandlerImpl[connection=" + m_connection + "]";
    }

    //
    // Interface ConnectionHandler
    //
    final Connection connection() {
        return m_connection;
    }

    public final ConnectionSettings connection_settings() {
        return m_connection_settings;
    }

    public final void connection_settings(
            final ConnectionSettings connection_settings) {
        m_connection_settings = connection_settings;
    }

    /**
     * Returning null means no work item is produced by attaching the connection.
     */
    public WorkItem set_connection(Connection connection) {
        m_connection = connection;
        if (!m_client_side)
            m_reading = true;

        return null;
    }

    public WorkItem data_received(Buffer received, WorkItem pending) {
        // We could be in a number of states when we receive this data.
        //
        // 1. No message in progress: parse the buffer from its start,
        // dispatching every complete message it holds.
        //
        // 2. Partial header held: append the new data until the header
        // is complete, then parse the joined data from its start.
        //
        // 3. Partial body held: append the new data if it is still short,
        // dispatch on an exact fit, or join and parse from the start if
        // more data than needed arrived.

        if (m_message_in_progress == null) {
            // With nothing cached, the buffer must start on a message boundary.
            pending = process_message_data_ab_initio(received, pending);
        } else // message in progress
        {
            if (m_header_in_progress_remainder > 0) {
                if (received.length() < m_header_in_progress_remainder) {
                    // The remainder shrinks toward zero but stays positive, so the next call takes
                    // this same branch again.
                    m_header_in_progress_remainder -= received.length();
                    // We can't dispatch yet as we're waiting for the
                    // header, attach this packet onto the end of the one in
                    // progress
                    m_message_in_progress.append(received);
                } else {
                    // pick up from here once we've got header progress
                    // back into the front of the incoming packet
                    m_header_in_progress_remainder = 0;
                    // Joining the cached bytes in front of the new data turns it back into a
                    // buffer that starts on a message boundary. Example: 7 cached bytes with a
                    // 12-octet header need 5 more, so a 20-byte arrival becomes a 27-byte buffer
                    // that is parsed afresh.
                    received.prepend(m_message_in_progress);
                    m_message_in_progress = null;
                    pending = process_message_data_ab_initio(received, pending);
                }
            } else // header complete, message body in progress
            {
                // We have no data for the header left to read, but incoming
                // packet either has < remaining data (add the incoming packet
                // to the message in progress and try next time), = remaining
                // data (dispatch) or > remaining data (dispatch, recur).
                if (received.length() < m_message_in_progress_remainder) {
                    // Example: 100 octets still needed and 40 received leaves 60 for the next
                    // call.
                    m_message_in_progress_remainder -= received.length();
                    m_message_in_progress.append(received);
                } else if (received.length() == m_message_in_progress_remainder) {
                    // An exact fit completes the message with nothing left over, so it goes
                    // straight to dispatch without reparsing.
                    received.prepend(m_message_in_progress);
                    m_message_in_progress_remainder = 0;
                    m_message_in_progress = null;
                    WorkItem deferred = dispatch_message(received);
                    pending = handle_deferred_work(pending, deferred);
                } else // received.length() > whole message
                {
                    // The extra bytes begin the next message, so the joined buffer is reparsed
                    // from its start instead of being dispatched whole.
                    received.prepend(m_message_in_progress);
                    m_message_in_progress_remainder = 0;
                    m_message_in_progress = null;
                    // recur on data received, whose length could be
                    // anything
                    pending = process_message_data_ab_initio(received, pending);
                }
            }
        }

        return pending;
    }

    /**
     * The inbound side only triggers closure here; the outbound interceptor is told to close
     * abortively because the peer will read nothing more.
     */
    public WorkItem eof_received(WorkItem pending) {
        // The peer has closed its side of the connection; immediately
        // initiate abortive closure of the send side.
        m_sister_out_interceptor
                .initiate_closure(CloseAction.ABORTIVE_CLOSE);

        // m_connection must already be set through set_connection, or the toString call fails.
        m_per_orb_state.log_message(
                205, // event type
                (short) 2, // event severity
                IIOPEventMessages.EOF_RECEIVED_MSG, // message
                m_connection.toString()); // parameter

        return pending;
    }

    public void receiving_state_changed(boolean state) {
    }

    // Reports a failure on the connection.
    public void failed(FailureData failure) {
        // Forcibly handle the case that this is an abortive/failed
        // close - ensure that the send-side failed with an abortive
        // close
        if (!failure.recoverable) {
            m_sister_out_interceptor
                    .initiate_closure(CloseAction.ABORTIVE_CLOSE);
        }

        // A connection reset reported by the Windows JDK is logged at the
        // lowest severity rather than as a failure.
        if ((failure.reason.endsWith(WIN_JDK_READ_CLOSE_EXCEPTION_TEXT))
                || (failure.reason.endsWith(WIN_JDK14_READ_CLOSE_EXCEPTION_TEXT))) {
            // Severity 1 keeps an ordinary peer reset from being reported as a real failure.
            m_per_orb_state.log_message(
                    1, // event type
                    (short) 1, // event severity
                    IIOPEventMessages.CONNECTION_FAILURE_MSG, // message
                    failure.reason); // parameter

        } else {
            m_per_orb_state
                    .log_message(
                            1, // event type
                            (failure.recoverable ? (short) 16
                                    : (short) 32), // event severity
                                                   // (lower if
                                                   // recoverable)
                            IIOPEventMessages.CONNECTION_FAILURE_MSG, // message
                            failure.reason); // parameter
        }
    }

    public void closed() {
        // The outbound side is notified first, and then a registered inbound interceptor is told
        // that closure came from an I/O error.
        m_sister_out_interceptor.closed();
        if (m_prev_in_interceptor != null)
            m_prev_in_interceptor.closed(CloseState.CLOSED_IO_ERROR);

        m_per_orb_state.log_message(
                205, // event type
                (short) 2, // event severity
                IIOPEventMessages.CONNECTION_CLOSED_MSG, // message
                m_connection.toString()); // parameter
    }

    /**
     * The check and the receiving_enabled call sit under one lock, so concurrent calls cannot
     * toggle receiving twice.
     */
    void start_reading() {
        synchronized (m_reading_mutex) {
            if (!m_reading) {
                m_reading = true;
                m_connection.receiving_enabled(true);
            }
        }

    }

    void stop_reading() {
        synchronized (m_reading_mutex) {
            if (m_reading) {
                m_reading = false;
                m_connection.receiving_enabled(false);
            }
        }
    }

    void register_interceptor(InMessageInterceptor interceptor) {
        m_prev_in_interceptor = interceptor;
    }

    void unregister_interceptor(InMessageInterceptor interceptor) {
        // A null argument leaves the current registration untouched. Otherwise the registration is
        // cleared whichever interceptor was passed in.
        if (interceptor != null) {
            interceptor.unbind();
            m_prev_in_interceptor = null;
        }
    }

    void endpoint_state(EndpointState state) {
        if (m_prev_in_interceptor != null)
            m_prev_in_interceptor.endpoint_state(state);
    }

    void reap() {
        if (m_prev_in_interceptor != null)
            m_prev_in_interceptor.reap();
    }

    //
    // Private methods
    //
    //
    // Parses the buffer from its start, dispatching every complete message
    // it holds. A trailing partial header or body is kept in
    // m_message_in_progress for the next call.
    //
    private WorkItem process_message_data_ab_initio(Buffer received,
            WorkItem pending) {
        // Parsing always starts at position zero, whatever position an earlier append or prepend
        // left behind.
        received.rewind();
        if (received.length() < GIOPHelper.header_length()) {
            // Cache the message portion
            m_message_in_progress = received;
            // Example: a 12-octet header with 5 bytes received leaves a header remainder of 7.
            m_header_in_progress_remainder = GIOPHelper.header_length()
                    - received.length();
            // m_message_in_progress_remainder is undefined at this point
        } else {
            // Pull the message size out of the header; the buffer holds at
            // least a complete header here
            int message_length = GIOPHelper.read_message_length(received);
            // A negative length, or one so large that adding the header would overflow an int,
            // drops all cached data and closes the connection abortively.
            if (!valid_message_length(message_length)) {
                reject_message_data(message_length);
                return pending;
            }
            // The message length in the header excludes the header itself, so the header is added
            // back to get the total size. Example: a length of 100 with a 12-octet header gives
            // 112.
            int message_size = message_length + GIOPHelper.header_length();

            // If the message is partially read (ie the message size is bigger
            // than the buffer size), then we cache the buffer and save the
            // amount of data still required for next time.
            Object buff_fac = null;
            // The whole buffer is cached as body in progress; the header remainder stays zero,
            // which tells data_received that the header is complete.
            if (message_size > received.length()) {
                m_message_in_progress = received;
                m_message_in_progress_remainder = message_size
                        - received.length();
            }
            // The contents of the buffer just nicely fit our message
            // size
            else if (message_size == received.length()) {
                received.rewind();
                WorkItem deferred = dispatch_message(received);
                pending = handle_deferred_work(pending, deferred);
            } else {
                // The message size is less than the total data available
                boolean recur = false;

                do {
                    recur = false;
                    // The loop relies on extract removing the first message_size bytes from
                    // received, so received always holds the unconsumed tail.
                    if (received.length() == message_size) {
                        WorkItem deferred = dispatch_message(received);
                        pending = handle_deferred_work(pending, deferred);
                        // nothing more to do
                    } else {
                        // Each complete message is dispatched as its own extracted buffer, and its
                        // work item is merged into pending before the next one is read.
                        WorkItem deferred = dispatch_message(received
                                .extract(0, message_size));
                        pending = handle_deferred_work(pending, deferred);
                        // Pull the next message header out; this may be
                        // shorter than a complete header.
                        if (received.length() > 0) {
                            if (received.length() >= GIOPHelper.header_length()) {
                                // The next length is validated the same way as the first; on
                                // rejection the loop is abandoned and nothing further is
                                // dispatched.
                                int next_length = GIOPHelper
                                        .read_message_length(received);
                                if (!valid_message_length(next_length)) {
                                    reject_message_data(next_length);
                                    break;
                                }
                                message_size = next_length
                                        + GIOPHelper.header_length();
                                if (received.length() < message_size) {
                                    m_message_in_progress = received;
                                    m_message_in_progress_remainder = message_size
                                            - received.length();
                                    // no recurring
                                } else {
                                    // Go around the loop again
                                    recur = true;
                                }
                            } else {
                                // Fewer bytes than a header remain, so only the header count is
                                // tracked and the body count is left as it was.
                                m_message_in_progress = received;
                                m_header_in_progress_remainder = GIOPHelper
                                        .header_length() - received.length();
                                // m_message_in_progress_remainder is undefined
                                // at this point;
                                // no recurring
                            }
                        }
                    }
                } while (recur);
            }
        }

        return pending;
    }

    /**
     * The upper bound guarantees that message_length + header_length cannot overflow.
     */
    private boolean valid_message_length(int message_length) {
        return message_length >= 0
                && message_length <= Integer.MAX_VALUE
                        - GIOPHelper.header_length();
    }

    /**
     * All three fields are reset together so that the next data_received call starts with no
     * message in progress.
     */
    private void reject_message_data(int message_length) {
        m_message_in_progress = null;
        m_header_in_progress_remainder = 0;
        m_message_in_progress_remainder = 0;
        m_per_orb_state.log_message(
                1, // event type
                (short) 32, // event severity
                IIOPEventMessages.INVALID_BUFFER_SEGMENT_MSG, // message
                String.valueOf(message_length)); // parameter
        m_sister_out_interceptor
                .initiate_closure(CloseAction.ABORTIVE_CLOSE);
    }

    //
    // Keeps at most one work item to be returned to the caller; when a
    // second one arrives, the earlier one is put on the work queue.
    //
    private final WorkItem handle_deferred_work(WorkItem pending,
            WorkItem deferred) {
        // The first item is kept to be returned to the caller so that it can run on the current
        // thread.
        if (pending == null) {
            pending = deferred;
        } else if (deferred != null) // already have one deferred
        {
            // Put the old deferred work on the queue; if the queue is
            // full, close the connection gracefully
            if (!m_work_queue.enqueue(pending, 0)) {
                m_per_orb_state.log_message(
                        23, // event type
                        (short) 32, // event severity
                        IIOPEventMessages.FULL_WQ_CLOSE_CONNECTION_MSG); // message

                m_sister_out_interceptor
                        .close(CloseAction.GRACEFUL_CLOSE);
            }
            // The newest item is always the one returned, whether or not the older one was queued.
            pending = deferred;
        }
        return pending;
    }

    //
    // This function packages up the actual dispatch of the request
    // message. On the server side a binding is requested first if none
    // is registered yet.
    //
    private WorkItem dispatch_message(Buffer msg) {
        WorkItem deferred = null;
        if (m_prev_in_interceptor != null) {
            deferred = m_prev_in_interceptor.recv_message(msg,
                    MESSAGE_ASSOCIATION_ID, m_sister_out_interceptor);
        } else {
            if (m_client_side) {
                m_per_orb_state.log_message(
                        14, // event type
                        (short) 32, // event severity
                        IIOPEventMessages.INVALID_SERVER_MESSAGE_BINDING); // message
            } else {
                // The binding call is expected to register an interceptor on this handler as a
                // side effect; the null check below catches the case where it did not.
                m_per_orb_state
                        .server_factory_manager().get_server_binding(
                                m_policies, m_sister_out_interceptor,
                                m_work_queue);
                if (m_prev_in_interceptor != null) {
                    // A newly bound interceptor gets the current endpoint state before its first
                    // message.
                    m_prev_in_interceptor.endpoint_state(m_service_endpoint_manager
                            .endpoint_state());
                    deferred = m_prev_in_interceptor.recv_message(msg,
                            MESSAGE_ASSOCIATION_ID, m_sister_out_interceptor);
                } else {
                    m_per_orb_state.log_message(
                            14, // event type
                            (short) 32, // event severity
                            IIOPEventMessages.INVALID_SERVER_MESSAGE_BINDING); // message
                }
            }
        }
        return deferred;
    }
};
