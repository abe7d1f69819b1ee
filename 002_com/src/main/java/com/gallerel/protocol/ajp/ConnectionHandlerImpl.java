/*
 * Abstract per-connection handler that turns data arriving on a transport connection into AJP work
 * items and reacts to connection events. The layer below first hands over the connection through
 * set_connection, which enables receiving. Each data_received call either starts a message,
 * building an input stream and an AJPWorkItem, or appends to the message in progress until
 * request_complete clears it. EOF and failures close the sister TransportInterceptorImpl
 * abortively; a failure first tries to answer with a 500 response. Subclasses supply the concrete
 * input and output streams.
 */
package com.gallerel.protocol.ajp;

import com.gallerel.corba.IT_ATLI2.Connection;
import com.gallerel.corba.IT_ATLI2.ConnectionHandler;
import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_ATLI2.FailureData;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_WorkQueue.WorkItem;
import com.gallerel.protocol.interceptors.TransportInterceptor;

import java.io.IOException;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.StringHolder;
import org.omg.TimeBase.UtcT;

public abstract class ConnectionHandlerImpl extends LocalObject implements ConnectionHandler
{

    private AJPPerORBState m_per_orb_state;
    private EffectivePolicySet m_policies;
    private Connection m_connection;
    /**
     * Non-null while a message is being assembled; data_received uses it to choose between
     * starting a message and appending to m_instream.
     */
    private Buffer m_message_in_progress;
    private TransportInterceptor m_prev_interceptor;
    private TransportInterceptorImpl m_sister_interceptor;
    private boolean m_eos;
    private StringHolder m_url_context = new StringHolder();
    protected InputStream m_instream;
    protected OutputStream m_outstream;
    private boolean m_initial_message;
    private boolean m_reading;
    /**
     * Lock held by start_reading and stop_reading while they test and change the reading flags.
     */
    private Object m_reading_mutex;
    private String m_remote_host_ip;

    public ConnectionHandlerImpl(AJPPerORBState orb_state,
          EffectivePolicySet policies,
          TransportInterceptorImpl sister_interceptor)

    {
        m_per_orb_state = orb_state;
        m_policies = policies;
        m_initial_message = true;
        m_prev_interceptor = null;
        m_sister_interceptor = sister_interceptor;
        m_eos = false;
        m_reading = false;
        m_reading_mutex = new java.lang.Object();
    }

    // Create an instance of the new HTTP InputStream subclass
    public abstract InputStream createInputStream(AJPPerORBState orb_state,
       Buffer buffer);

    // Create an instance of the new HTTP OutputStream subclass
    public abstract OutputStream createOutputStream(AJPPerORBState orb_state,
       InputStream instream,
       Buffer writeBuffer);

    /*
     * Called by superclass to print out handler's state
     */
    public String toString()
    {
        return "ajp.ConnectionHandlerImpl";
    }

   /*
    * Gives subclasses access to the underlying connection.
    */
    protected final Connection connection()
    {
        return m_connection;
    }

    /*
     * Called by layer below to hand us the connection
     */
    public WorkItem set_connection(Connection c)
    {
        m_connection = c;

        start_reading();

        m_reading = true;
        
        return null;
    }

    public WorkItem data_received(Buffer b, WorkItem work_item)
    {
        if (m_message_in_progress == null)
        {
            // Start of a new message
            m_instream = createInputStream(m_per_orb_state, b);
            m_message_in_progress = b;
            // The work item passed in is replaced by a new AJPWorkItem that shares this handler's
            // stream, interceptors, connection and policies.
            work_item = new AJPWorkItem(m_per_orb_state, this, m_instream, m_sister_interceptor,m_prev_interceptor,m_connection,m_policies);
        }
        else
        {
            // Further data for the message in progress
            try
            {
                m_instream.appendBuffer(b,true);
            }
            catch (IOException ioe)
            {
                // A buffer that cannot be appended aborts the whole stream instead of throwing,
                // and the caller gets its work item back unchanged.
                m_instream.abort();
            }
        }
        
        return work_item;
    }

   /*
    * Called when a EOF has been received on the underlying connection.
    */
    public WorkItem eof_received(WorkItem work_item)
    {
        // The sister interceptor is closed abortively before the event is logged and reading is
        // marked off.
        m_sister_interceptor.perform_closure(Helper.abortive_close());

        m_per_orb_state.log_message(205,
            (short)2,
            ExceptionMessages.EOF_RECEIVED_MSG,
            m_connection.toString());

        m_reading = false;
        
        return work_item;
    }

    public void receiving_state_changed(boolean state)
    {
    }

    public void failed(FailureData reason)
    {
        try
        {
            ajp_error(500, "Read Error - I/O error or bad message");
        }
        catch (Exception _ex)
        {
            //pass
        }
        finally
        {
            // Runs whether or not the 500 response could be written, because exceptions from
            // ajp_error are swallowed above.
            m_sister_interceptor.perform_closure(Helper.abortive_close());
        }
    }

    public void closed()
    {
        m_sister_interceptor.closed();
        m_per_orb_state.log_message(205,
            (short)2,
            ExceptionMessages.CONNECTION_CLOSED_MSG,
            m_connection.toString());
    }

    public void start_reading()
    {
        synchronized(m_reading_mutex)
        {
            // Receiving is enabled only by the first call that finds reading off. Later calls
            // change nothing, including calls made after stop_reading.
            if (!m_reading && m_initial_message )
            {
                m_initial_message = false;
                m_reading = true;

                m_connection.receiving_enabled(true);
            }
        }
    }

    // Disables receiving on the connection; the connection itself stays open.
    public void stop_reading()
    {
        synchronized(m_reading_mutex)
        {
            if (m_reading)
            {
                m_reading = false;
                m_connection.receiving_enabled(false);
            }
        }
    }

    public void reap()
    {
        // Reaping passes down to the previous interceptor, if one was set through
        // prev_interceptor.
        if (m_prev_interceptor != null)
        {
            m_prev_interceptor.reap();
        } 
    }

    public void prev_interceptor(TransportInterceptor prev_interceptor)
    {
        m_prev_interceptor = prev_interceptor;
    }

    public TransportInterceptor prev_interceptor()
    {
        return m_prev_interceptor;
    }

    protected AJPPerORBState getAJPPerORBState()
    {
        return m_per_orb_state;
    }

    protected int defaultBufferSize()
    {
        return m_per_orb_state.default_buffer_size();
    }

    protected UtcT defaultTimeout()
    {
        return m_per_orb_state.default_timeout();
    }

    private void ajp_error(int error, String reason)
        throws  Failure, IOException
    {
        // Builds a fresh output stream, tied to the current input stream, over a send buffer of
        // the per-ORB default size obtained with the default timeout; it replaces any earlier
        // m_outstream.
        m_outstream = createOutputStream(m_per_orb_state,
            m_instream,
            m_connection.get_send_buffer(defaultBufferSize(), defaultTimeout()));

        // The error response turns keep-alive off; flush then sends the status and the optional
        // reason, for example 500 with the read-error text that failed passes.
        m_outstream.keep_alive(false);
        m_outstream.status_code(error);

        if (reason != null) {
            m_outstream.reason(reason);
        }

        m_outstream.flush();
    }

  public void request_complete(){
    // Clearing the in-progress buffer makes the next data_received start a new message instead of
    // appending to the finished one.
    m_message_in_progress = null;
	if (m_instream != null) {
		m_instream.complete();
	}
  }

}
