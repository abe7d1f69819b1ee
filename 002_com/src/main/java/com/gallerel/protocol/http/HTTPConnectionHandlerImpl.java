package com.gallerel.protocol.http;

import com.gallerel.common.misc.UnsignedUtility;
import com.gallerel.corba.IT_ATLI2.Address;
import com.gallerel.corba.IT_ATLI2.Connection;
import com.gallerel.corba.IT_ATLI2.ConnectionHandler;
import com.gallerel.corba.IT_ATLI2.FailureData;
import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_WorkQueue.WorkItem;
import com.gallerel.protocol.interceptors.TransportInterceptor;

import java.io.IOException;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.StringHolder;

/**
 * implementation class for ConnectionHandler which assumes
 * that data received by calling data_received is in
 * the correct order; the first alert received
 * on any given connection will be the arrival of the first buffer
 * of data.
 *
 *
 * Multiple HTTP requests over a single connection are supported,
 * e.g. (keep-alive). This handler is assigned to a given connection
 * and stays shared between different HTTP requests. To do this a
 * specialist InputStream is used that can handle new Buffer's coming in
 * for processing, whilst previous data is being extracted and processed
 * (e.g. GIOP).
 *
 * Since the same handler is used for multiple HTTP request/reply
 * sequences over a connection, care needs to be taken over
 * synchronising state, since multiple threads will be processing
 * request/replies.
 */
public class HTTPConnectionHandlerImpl
        extends LocalObject
        implements ConnectionHandler
{

    /**
     * Replaced for each new message and kept across requests on a kept-alive connection.
     */
    private HTTPInputStream m_instream;

    HTTPConnectionHandlerImpl(HTTPPerORBState per_orb_state,
                              EffectivePolicySet policies,
                              HTTPTransportInterceptorImpl sister_interceptor)
    {
        m_per_orb_state = per_orb_state;
        m_policies = policies;
        m_initial_message = true;
        m_prev_interceptor = null;
        m_sister_interceptor = sister_interceptor;
        m_eos = false;
        m_reading = false;
        m_timeout_msg = true;
        m_reading_mutex = new Object();
    }

    public String toString()
    {
        return "HTTPConnectionHandlerImpl";
    }

    public HTTPConnectionHandlerImpl()
    {
        m_reading_mutex = new Object();
    }

    final Connection connection()
    {
        return m_connection;
    }

    // initialize stuff after this ConnectionHandler gets a connection

    public WorkItem set_connection(Connection connection)
    {
        m_connection = connection;

        Address local = m_connection.local_address();
        Address remote = m_connection.remote_address();

        // Endpoint details are recorded only for IP addresses; otherwise a fatal event is logged
        // and the remote host and local port keep their defaults.
        if (local instanceof IPAddress && remote instanceof IPAddress)
        {
            m_remote_host_ip = ((IPAddress)remote).node_literal();
            // The port arrives as a signed short, so it is widened unsigned; e.g. a short of -1
            // gives port 65535.
            m_local_port = UnsignedUtility.shift_unsigned_short(
                ((IPAddress)local).port());
        }
        else
        {
            // Assume local and remote expecting IP based addressing.
            m_per_orb_state.log_message(103, (short)16,    // fatal
                                        HTTPEventMessages.IP_ADDRESS_EXPECTED_MSG,
                                        local.literal(), remote.literal());
        }
        // Receiving is enabled only after the endpoint fields are set, so the first data_received
        // sees them.
        start_reading();

        // Returning null means no work item is scheduled until data arrives.
        return null;
    }


    /**
     *
     * @param message A new data Buffer.
     * @param old_handler A WorkItem
     * @return A HTTPWorkItem object, representing the transport specific
     * plug-in upcall.
     */
    public WorkItem data_received(Buffer message,
                                  WorkItem old_handler)
    {
        // A null in-progress message marks the start of a new request; later Buffers are appended
        // to the same stream until request_complete clears it.
        if (m_message_in_progress == null)
        {
            // Create a new stream to stream req data reception
            try
            {
                m_instream = new HTTPInputStream(m_per_orb_state, message);
                m_instream.setConnectionHandler(this);
            }
            catch (IOException e)
            {
                m_per_orb_state.log_message(12, (short)32,    // error
                                            HTTPEventMessages.CREATING_INPUT_STREAM_MSG);
                // On stream creation failure the caller's work item is returned unchanged and no
                // message is marked in progress, so the next Buffer retries creation.
                return old_handler;
            }

            m_message_in_progress = message;

            // Only the first Buffer of a request produces a new work item; continuation Buffers
            // return the caller's item.
            old_handler = new HTTPWorkItem(m_per_orb_state,
                                    this,
                                    m_instream,
                                    m_sister_interceptor,
                                    m_prev_interceptor,
                                    m_connection,
                                    m_policies);

            // Need to set the endpoint information here, rather
            // than wait for HTTP request body parsing, since the
            // thread used for server side dispatch may be different
            // that that needed by the transfer of  the HTTP body.
            m_instream.set_endpoint_info(m_remote_host_ip, get_local_port());
        }
        else
        {
            try
            {
                // An append failure aborts the stream so readers waiting on the body do not block.
                m_instream.appendBuffer(message, true);
            }
            catch (IOException e)
            {
                // Request has been interrupted - server-side failure
                m_instream.abort();
            }
        }

        return old_handler;
    }

    public WorkItem eof_received(WorkItem old_handler)
    {
        // tell the our sister interceptor to
        // close off the connection from the client
        // side.
        m_sister_interceptor.perform_closure(1);
        // The stream is null when EOF arrives before any data.
        if (m_instream != null)
            m_instream.closed();

        // @@OPT: Could release the HTTPInputStream here.

        m_per_orb_state.log_message(205,         // n.b. no ATLI2 CORBA event.
                                    (short)2,    // info
                                    HTTPEventMessages.EOF_RECEIVED_MSG,
                                    m_connection.toString());

        return old_handler;
    }

    /**
     * Must be called after each request so the next data_received starts a fresh stream.
     */
    public void request_complete()
    {
        if (m_instream != null)
            m_instream.complete();

        // We no longer need to hold an underlying Buffer reference, it
        // will have been pushed down to the local InputStream
        m_message_in_progress = null;
    }

    public void receiving_state_changed(boolean receiving_enabled)
    {
        // ignore this for now. The following cases require investigation:
        // (1) what to do if recv. enabled turned off in the middle of another
        // pending invocation ?
    }

    public void failed(FailureData failure_data)
    {
        // Only non-recoverable failures close the sister interceptor; recoverable ones are just
        // logged at info level.
        if (!failure_data.recoverable)
            // tell the interceptor to go into
            // closed state because this connection
            // failed

            // leaving the omg_interceptor in the open state
            // will causes a permanent leak since its branch
            // of the client_request_info_stack will never
            // be removed.

            m_sister_interceptor.perform_closure(1);

        m_per_orb_state.log_message(11,
                                    failure_data.recoverable
                                         ? (short)2       // info
                                         : (short)32,     // error
                                    HTTPEventMessages.CONNECTION_FAILURE_MSG,
                                    failure_data.reason);
    }

    public void closed()
    {
        // inform the interceptor so that it can
        // close off the omg_connection

        m_sister_interceptor.closed();

        m_per_orb_state.log_message(205,         // n.b. no ATLI2 CORBA event.
                                    (short)2,    // info
                                    HTTPEventMessages.CONNECTION_CLOSED_MSG,
                                    m_connection.toString());

    }

    /**
     * Enable the receipt of incoming HTTP requests on this connection.
     */
    public void start_reading()
    {
        // Only enable receiving if it is not already enabled.
        synchronized (m_reading_mutex)
        {
            // Guarded by the mutex so concurrent callers enable receiving on the connection at
            // most once.
            if (!m_reading)
            {
                m_initial_message = false;
                m_reading = true;
                m_connection.receiving_enabled(true);
            }
        }
    }

    public void stop_reading()
    {
        synchronized (m_reading_mutex)
        {
            // Skips the connection call when receiving is already disabled, keeping repeated calls
            // harmless.
            if (m_reading)
            {
                m_reading = false;
                m_connection.receiving_enabled(false);
            }
        }
    }

    /**
     * Has no effect when no previous interceptor has been set.
     */
    public void reap()
    {
        // pass-up the reaping request to
        // the next stacked handler.

        if (m_prev_interceptor != null)
            m_prev_interceptor.reap();
    }

    public void prev_interceptor(TransportInterceptor prev_interceptor)
    {
        m_prev_interceptor = prev_interceptor;
    }

    public TransportInterceptor prev_interceptor()
    {
        return m_prev_interceptor;
    }

    private HTTPPerORBState m_per_orb_state;

    // IOR policies
    private EffectivePolicySet m_policies;

    // the previous handler, saved so that
    // reap requests can be passed up to it.
    private TransportInterceptor m_prev_interceptor;

    // the active connection ref
    private Connection m_connection;

    // currently active message
    private Buffer m_message_in_progress;

    // local reference to the sister (i.e. corresponding client
    // side) interceptor; we need this to inform the interceptor of
    // a connection closure from the server-side.
    private HTTPTransportInterceptorImpl m_sister_interceptor;

    private boolean m_eos;

    private boolean m_timeout_msg;
    private boolean m_reading;
    private Object m_reading_mutex;
    private String m_remote_host_ip;
    private int m_local_port;

    private StringHolder m_url_context = new StringHolder();

    private boolean m_initial_message;

    int get_local_port()
    {
        return m_local_port;
    }

}
