/*
 * Server-side CSI link in a request interceptor chain. It is built from a CSIServerInterceptorKey,
 * whose next interceptor it forwards every call to, and it holds the per-ORB state that its CSI
 * callbacks and exception encoding need. invoke() either passes the caller's callback through
 * unchanged or puts a CSI callback in its place. locate() always passes straight through.
 */
package com.gallerel.corba.security.csi;

import com.gallerel.corba.IT_Binding.ServerLocateRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_StreamBinding.ServerStreamRequestData;
import com.gallerel.corba.art.streamables.SystemExceptionStreamable;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.SystemException;

public class CSIServerInterceptorImpl 
    extends LocalObject
    implements ServerRequestInterceptor
{
    private final static String CSI_INTERCEPTOR_NAME = new String("CSI");

    private CSIPerORBState m_orb_state;

    private ServerRequestInterceptor m_next_interceptor;
    
    /*******************************************************************************************
     * Server side CSI interceptor. Requests other than "_is_a" and collocated calls are
     * passed to the next interceptor together with a CSI callback (stream requests are
     * wrapped in a CSIServerStreamRequestImpl which serves as the callback).
     *******************************************************************************************/

    public CSIServerInterceptorImpl(CSIPerORBState orb_state, CSIServerInterceptorKey interceptor_key)
    {                 
        m_orb_state = orb_state;
        // Fixed at construction. next_interceptor() exposes it so that walks along the chain, such
        // as the factory's search for the transport interceptor, can follow it.
        m_next_interceptor = interceptor_key.next_interceptor();
    }    
    
    public ServerRequestInterceptor next_interceptor()
    {
        return m_next_interceptor;
    }
                                                                                 
    public void invoke(ServerRequestData request_data, ServerRequestCallback request_cb)
    {
        SystemException except = null;
       
        if (request_data == null)
        {
            except = new BAD_PARAM(1, CompletionStatus.COMPLETED_NO);
            streamException(except, request_data, request_cb);
            return;
        }
        
        // A missing callback is reported as BAD_PARAM with minor code 1 and COMPLETED_NO, written
        // into the request through streamException rather than thrown.
        if (request_cb == null)
        {
            except = new BAD_PARAM(1, CompletionStatus.COMPLETED_NO);
            streamException(except, request_data, request_cb);
            return;
        }
        
        // Either check being true skips CSI wrapping, and the next interceptor gets the original
        // callback.
        if (is_normal_operation(request_data) || is_collocated_call(request_data))       
        {
            m_next_interceptor.invoke(request_data, request_cb);
        }
        else
        {
            CSIServerRequestCallbackImpl cb = null;
            if (request_data instanceof ServerStreamRequestData)
            {
                // request_data is replaced so the next interceptor sees the wrapper. The cast
                // relies on CSIServerStreamRequestImpl also being a CSIServerRequestCallbackImpl,
                // so one object serves as both request and callback.
                request_data = new CSIServerStreamRequestImpl(m_orb_state, request_cb, (ServerStreamRequestData)request_data);
                cb = (CSIServerRequestCallbackImpl)request_data;
            }
            else
            {
                cb = new CSIServerRequestCallbackImpl(m_orb_state, request_cb, request_data);
            }

            m_next_interceptor.invoke(request_data, cb);
        }
    }
    
    public void locate(ServerLocateRequestData request_data, ServerRequestCallback request_cb)
    {
        m_next_interceptor.locate(request_data, request_cb);        
    }
    
    public String name()
    {
        return CSI_INTERCEPTOR_NAME;
    }
    
    /**
     * Puts the exception into an Any through a streamable, marks it on the request, writes no
     * outputs and then completes the callback. The exception must be set before write_outputs and
     * complete.
     */
    private void streamException(SystemException exception, ServerRequestData request_data, ServerRequestCallback request_cb)
    {
        Any any = null;

        SystemExceptionStreamable stream = new SystemExceptionStreamable(exception);
        
        any = m_orb_state.get_orb().create_any();
        any.insert_Streamable(stream);
        
        request_data.set_exception(any, true);
        request_cb.write_outputs(null);
        request_cb.complete();
    }
    
    /**
     * Only an exact "_is_a" match counts; request_data.operation() must be non-null.
     */
    boolean is_normal_operation(ServerRequestData request_data)
    {
        boolean bret = false;
        String corba_opname = request_data.operation();
        
        if (corba_opname.equals("_is_a"))
            bret = true;
        
        return bret;
    }
    
    /**
     * A call counts as collocated when the thread context names a colocated caller. Any exception
     * during the check counts as not collocated, so the request still gets CSI handling.
     */
    private boolean is_collocated_call(ServerRequestData request_data)
    {
        boolean ret = true;

        try
        {
            if (request_data.thread_context().colocated_caller() == null)
                ret = false;
        }
        catch(Exception e)
        {
            ret = false;
        }

        return ret;
    }
}
