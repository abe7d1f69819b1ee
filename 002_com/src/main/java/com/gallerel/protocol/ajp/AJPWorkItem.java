package com.gallerel.protocol.ajp;

import com.gallerel.corba.IT_ATLI2.Connection;
import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_WorkQueue.WorkItem;
import com.gallerel.corba.IT_WorkQueue.WorkItemStatus;
import com.gallerel.protocol.interceptors.TransportInterceptor;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.omg.CORBA.LocalObject;

/*
 * A thread pool work item (job) used to process http requests received by the
 * container plugin
 */
public class AJPWorkItem extends LocalObject implements WorkItem
{
    private AJPPerORBState           m_orb_state;
    private ConnectionHandlerImpl    m_handler;
    private InputStream              m_instream;
    private OutputStream             m_outstream;
    private TransportInterceptorImpl m_sister_interceptor;
    private TransportInterceptor     m_prev_interceptor;
    private Connection               m_connection;
    private EffectivePolicySet       m_policies;

    public AJPWorkItem(AJPPerORBState           orb_state,
                       ConnectionHandlerImpl    handler,
                       InputStream              instream,
                       TransportInterceptorImpl sister_interceptor,
                       TransportInterceptor     prev_interceptor,
                       Connection               connection,
                       EffectivePolicySet       policies)
    {
        m_instream = instream;
        m_handler = handler;
        m_orb_state = orb_state;
        m_connection = connection;
        m_sister_interceptor = sister_interceptor;
        m_prev_interceptor = prev_interceptor;
    }

    /*
     * Called by thread pool to process/execute work item
     */
    public WorkItemStatus execute()
    {
        try
        {
        	String method = m_instream.method();
        	
        	// A missing method or an empty version gets 505 before any dispatch.
        	if (method == null || method.length() == 0 || "".equals(m_instream.version())) {
        		ajp_error(505, null);
        		return WorkItemStatus.CONTINUE_WORKING;
        	}

            // TRACE is matched without regard to case and is always refused.
            if(method.equalsIgnoreCase("trace"))
            {
                method_trace();
            }
            else
            {
                process_request();
            }
        }
        catch (Failure f)
        {
        }
        catch (IOException ioe)
        {
        }
        finally
        {
            try
            {
        		// The input stream is completed only after all of its data has been consumed. If
        		// the check or the completion fails, the connection is closed abortively.
        		if (m_instream != null && m_instream.available() == 0)
                	m_instream.complete();
            } catch (IOException ioe) {
                m_sister_interceptor.perform_closure( Helper.abortive_close());
            }
        }
        return WorkItemStatus.CONTINUE_WORKING;
    }

    private void process_request()
    {
        try
        {
            // establish connection policies
            if (m_sister_interceptor != null)
            {
                m_sister_interceptor.populate_thread_context( null );
            }

            // obtain next transport for negotiation
            if (m_prev_interceptor == null)
            {
                // On the first request the binding is resolved through the factory manager, which
                // records the next interceptor on the sister interceptor.
                m_orb_state.server_factory_manager().get_server_binding(
                   m_policies, m_sister_interceptor);

                m_prev_interceptor = m_sister_interceptor.prev_interceptor();
            }
            if (m_outstream == null)
            {
                m_outstream = m_handler.createOutputStream(m_orb_state,
                    m_instream,
                    m_connection.get_send_buffer(m_orb_state.default_buffer_size(),
                    m_orb_state.default_timeout()));
            }
                
            m_prev_interceptor.recv(m_instream, m_outstream);
            // Cleared after a successful recv, so the finally block below only runs
            // request_complete when a stream is still left over.
            m_outstream = null;
        }
        catch (Exception e)
        {
            try
            {
                ajp_error(500, null);
                m_outstream = null;
            }
            catch (Exception _ex2)
            {
                // If even the 500 response cannot be sent, the connection is dropped abortively.
                m_sister_interceptor.perform_closure(Helper.abortive_close());
            }
        }
		finally 
		{
			if (m_outstream != null) 
			{
				m_handler.request_complete();
			}
		}
    }

    private void method_trace()
    {
        // TRACE is not supported, so a 501 response is returned.
        try
        {
            ajp_error(501, null);
        }
        catch (IOException e)
        {
            m_sister_interceptor.perform_closure(Helper.abortive_close());
        }
        catch (Failure e2)
        {
            m_sister_interceptor.perform_closure(Helper.abortive_close());
        }
    }

    // Appends every value stored for one header entry.
    private void append_values(StringBuffer result, Map.Entry entry)
    {
        List valuesList = (List)entry.getValue();

        for (int i = 0; i < valuesList.size(); i++)
        {
            String valueStr = (String)valuesList.get(i);

            result.append(valueStr);
        }
    }

    /**
     * Sends a status-only response with keep-alive turned off, then flushes and completes the
     * stream. This replaces any output stream that was already held.
     */
    private void ajp_error(int error, String reason)
        throws  Failure, IOException
    {
        m_outstream = m_handler.createOutputStream(m_orb_state,
            m_instream,
            m_connection.get_send_buffer(m_orb_state.default_buffer_size(),
            m_orb_state.default_timeout()));

        m_outstream.keep_alive(false);
        m_outstream.status_code(error);

        if (reason != null) {
            m_outstream.reason(reason);
        }

        m_outstream.flush();
        m_outstream.complete();
    }
    
    public void destroy()
    {
    }
}
