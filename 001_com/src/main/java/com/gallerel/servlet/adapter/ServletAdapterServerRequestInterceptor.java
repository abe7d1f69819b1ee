package com.gallerel.servlet.adapter;

import com.gallerel.corba.IT_Binding.ServerLocateRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.servlet.IT_ServletAdapter.ForwardRequest;
import com.gallerel.servlet.IT_ServletAdapter.ServletAdapter;
import com.gallerel.servlet.binding.URLBindingRequest;
import com.gallerel.servlet.binding.URLBindingRequestCurrent;

import java.io.IOException;
import java.io.PrintStream;

import javax.servlet.ServletException;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

/**
* Server request interceptor for the Servlet adapter. Its main job is to
* invoke the target Servlet's service() method for URL binding requests.
*
*/
public class ServletAdapterServerRequestInterceptor extends LocalObject
                                          implements ServerRequestInterceptor
{			
    private final ServletHandler  m_servletHandler;
    private final ORB             m_orb;
    private final ServletAdapter  m_adapter;
    private final ServletAdapterPerORBState m_perORBState;

    public ServletAdapterServerRequestInterceptor(final ServletHandler servletHandler,
                                        final ServletAdapter servletAdapter)
    {
        // The ORB and per-ORB state are read from these two arguments right away, so both must be
        // non-null.
        if(servletHandler == null || servletAdapter == null)
        {
            throw new BAD_PARAM(ServletAdapterMessages.INVALID_PARAMETER.getLocalMessage());
        }

        m_servletHandler = servletHandler;
        m_adapter   = servletAdapter;
        m_orb       = m_adapter.the_orb();
        m_perORBState = m_servletHandler.per_orb_state();
    }

    /**
     * Called to process an operation request
     * @param aData data for the request.
     * @param aCallback used to regain control of the request.
     */
    public void invoke(final ServerRequestData aData, ServerRequestCallback aCallback)
    {        
        // Null arguments are reported and rejected before any work, and the callback is not
        // completed in that case.
        if(aData == null || aCallback == null)
        {
            per_orb_state().report_message(50, (short)32, ServletAdapterMessages.INVALID_PARAMETER.getLocalMessage());
            throw new BAD_PARAM(ServletAdapterMessages.INVALID_PARAMETER.getLocalMessage());
        }
        
        RequestTarget target = null;
        RequestContext requestContext = null;
        // Only URL binding requests are served. Any other request data is reported and rejected
        // with BAD_PARAM, and the callback is not completed.
        if (aData instanceof URLBindingRequest)
        {                       
            URLBindingRequest urlRequest = (URLBindingRequest) aData;            
            URLBindingRequestCurrent urlRequestCurrent = new URLBindingRequestCurrent(aData.thread_context(), urlRequest, aCallback);
            // The object key bytes are decoded with the platform default charset to form the URI
            // used for dispatch.
            String uri = new String(urlRequest.object_key());
            try
            {
                requestContext = new RequestContext(uri, urlRequest.thread_context());
                target = preinvoke(uri, urlRequest.operation(), aData, aCallback);

                // A null target means nothing is dispatched, but the request still ends normally
                // and the callback is completed in the finally block.
                if (target != null)
                {
                    requestContext.setServlet(target.servlet());
                    dispatchRequest(urlRequest, aCallback, target);
                    postdispatch(urlRequest.operation(), uri, urlRequest, aCallback, target);
                }
                // Returning here still runs the finally block, so complete() is called exactly
                // once on both the success and the failure path.
                return;      
            }    
            catch (Throwable t)
            {
                // Any Throwable, including Errors and failures while writing the outputs, is
                // turned into a 500 reply.
                t.printStackTrace();
                if (t instanceof ServletException)
                {                                        
                    // A ServletException may wrap the real failure, so its root cause is printed
                    // as well.
                    Throwable rootCause = ((ServletException)t).getRootCause();
                    if (rootCause != null)
                        rootCause.printStackTrace();                                        
                }  
                fail_request(t, true, urlRequest, aCallback);   
            }
            finally
            {
                // requestContext stays null if its constructor threw.
                if (requestContext != null)
                    requestContext.clear();
                aCallback.complete();      
            }                         
        }
        else
        {
            per_orb_state().report_message(51, (short)32, ServletAdapterMessages.INVALID_REQUEST_DATA.getLocalMessage());
            throw new BAD_PARAM(ServletAdapterMessages.INVALID_REQUEST_DATA.getLocalMessage());
        }                
    }

    /**
    * Location requests are not handled by this interceptor.
    * @param aData is data about the location request.
    * @param aCallback is the callback for the request.
    */
    public void locate(final ServerLocateRequestData aData, ServerRequestCallback aCallback)
    {        
    }

    /**
     * The name of the interceptor
     */
    public String name()
    {
        return this.getClass().getName();
    }
    
    /**
     * Returns the next interceptor in the chain.
     * Return null always.
     */
    public ServerRequestInterceptor next_interceptor()
    {
        return null;
    }

    public ORB getOrb()
    {
        return m_orb;
    }

    /**
     * Returns the servlet handler requests are dispatched through.
     */
    public ServletHandler getServletHandler()
    {
        return m_servletHandler;
    }

    protected ServletAdapter getServletAdapter()
    {
        return m_adapter;
    }

    private final ServletAdapterPerORBState per_orb_state()
    {
        return m_perORBState;
    }                           

    private RequestTarget preinvoke(String uri, String operation, ServerRequestData aData, ServerRequestCallback aCallback)
        throws ForwardRequest
    {
        return getServletHandler().predispatch(uri, aData.operation());
    }
    
    private void dispatchRequest(URLBindingRequest urlRequest, ServerRequestCallback aCallback, RequestTarget target)
        throws ServletException, IOException
    {
        ServletCurrent current = new ServletCurrent(urlRequest.thread_context(), target.servlet());
        target.servlet().service(urlRequest.getServletRequest(), urlRequest.getServletResponse());  
        // Outputs are written only after service() returns. If service() throws, set_success is
        // never reached and fail_request answers instead.
        aCallback.write_outputs(null);      
        urlRequest.set_success();                  
    }        
    
    private void postdispatch(String operation, String uri, ServerRequestData aData, ServerRequestCallback aCallback, RequestTarget target)
    {
        getServletHandler().postdispatch(operation, uri, target);         
    }
    
    /**
     * Answers a failed request: resets the response, sets status 500,
     * writes a generic error message as plain text and writes the
     * outputs through the callback.
     *
     * @param aThrowable is the cause of the failure, it may be null.
     * @param mustSendResponse whether a response must be sent to the client.
     * @param urlRequest is the request currently being invoked.
     * @param aCallback is used to write the reply data.
     */
    private void fail_request(final Throwable aThrowable, boolean mustSendResponse,
                              final URLBindingRequest urlRequest, final ServerRequestCallback aCallback
                             )
    {
        // reset() discards whatever the servlet had buffered before the 500 status is set. If the
        // response is already committed, the Servlet API makes reset() throw
        // IllegalStateException, which lands in the Exception handler below and is only reported.
        try
        {
            ((ServletResponse) urlRequest.getServletResponse()).reset();
            ((HttpServletResponse) urlRequest.getServletResponse()).setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            // With a null throwable only the status is set: no body is written and no exception is
            // recorded on the request.
            if (aThrowable != null)
            {
                urlRequest.set_exception(aThrowable);
                ((ServletResponse) urlRequest.getServletResponse()).setContentType("text/plain");
                new PrintStream(((ServletResponse) urlRequest.getServletResponse()).getOutputStream()).print("Internal Server Error");
            }
            
            // Outputs are written even for a null throwable, so the reply is still sent.
            aCallback.write_outputs(null);                                    
        }
        catch(final IOException ex)
        {
             // ignored
        }
        catch(final Exception ex)
        {
            // Failures other than IOException are reported, not rethrown, so invoke() still
            // reaches complete().
            per_orb_state().report_message(52, (short)32, 
                    ServletAdapterMessages.SERVLET_REQUEST_FAILURE.getLocalMessage(new String[]{ex.toString()}));
        }
    }
}
