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

import javax.servlet.ServletException;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

/**
 * The ServerRequestInterceptor comprises the Servlet Adapter's request
 * dispatch pattern. It asks its ServletHandler for the request target
 * and invokes the target servlet.
 *
 */
public class ServletAdapterServerRequestInterceptor 
	extends LocalObject
	implements ServerRequestInterceptor
{
    /** Creates the interceptor for the given handler and adapter */
    public ServletAdapterServerRequestInterceptor( ServletHandler servletHandler, ServletAdapter adapter)
    { 
        // Both are needed, since the ORB and the per-ORB state are taken from them at once.
        if (servletHandler == null || adapter == null)
        	throw new BAD_PARAM( ServletAdapterMessages.INVALID_PARAMETER.getLocalMessage() );
        
    	this.m_servletHandler = servletHandler;
    	this.m_adapter = adapter;
    	this.m_orb = this.m_adapter.the_orb( );
        m_perORBState = servletHandler.per_orb_state( );
    }
    
        
    /** Implements the interceptor */
    public void invoke( ServerRequestData request, ServerRequestCallback callback )
    {
		if( request == null || callback == null )
		{
            per_orb_state( ).report_message( 50,
                                             (short) 32, ServletAdapterMessages.INVALID_PARAMETER.getLocalMessage( ) );
        	throw new BAD_PARAM( ServletAdapterMessages.INVALID_PARAMETER.getLocalMessage( ) );
		}
		
        // The request data is always a URLBindingRequest
        if( request instanceof URLBindingRequest)
        {
        	URLBindingRequest binding_request = ( URLBindingRequest )request;
			
			// Make this the current request
			URLBindingRequestCurrent current = new URLBindingRequestCurrent( request.thread_context( ), binding_request, callback );
		
            // Decoded with the platform default charset.
            String objectkey = new String(binding_request.object_key());
            
    		RequestContext context = null;
            
    		// Perform the invocation
            RequestTarget target = null;
    		try
    		{
    		    context = new RequestContext( objectkey, binding_request.thread_context( ) );
        		// A null target means no servlet was chosen, so nothing is dispatched and no
        		// postdispatch runs.
        		target = preinvoke( objectkey, binding_request.operation(), request, callback );
                
        		if (target != null)  {
        			context.setServlet(target.servlet());

        			dispatchRequest( binding_request, callback, target );
        			
        			// Runs only after a dispatch that did not throw.
        			postdispatch( binding_request.operation(), objectkey, binding_request, callback, target );
        		}
    		}
	        catch( Throwable e )
    		{
	            e.printStackTrace( );
                // For servlet exceptions the root cause is printed too, since the wrapper alone
                // hides it.
                if( e instanceof ServletException )
                {
                    Throwable root = ((ServletException)e).getRootCause();
                    if( root != null)
                    {
                        root.printStackTrace( );
                    }
                }
	            
	            // Return the error to the client
	            fail_request( e, true, binding_request, callback );
	            
	            // The finally block still runs after this return, so the callback is completed on
	            // failure too.
	            return;
    		}
            
    		// Ensure the correct cleanup occurs during termination
            finally
            {
                // Null when constructing the context itself threw.
                if (context != null)
                {
                	// Clears the request context even when dispatch failed.
                	context.clear();
                }
                
                // Make certain we contact the interceptor when we're finished
                callback.complete( );
            }
        }
        else
        {
            // Only URLBindingRequest data can be served; anything else is reported and refused.
            per_orb_state( ).report_message( 51,
                                             (short) 32, ServletAdapterMessages.INVALID_REQUEST_DATA.getLocalMessage( ) );
            
            throw new BAD_PARAM( ServletAdapterMessages.INVALID_REQUEST_DATA.getLocalMessage( ) );
        }
	}
	
    /** Implements the interceptor */
    public void locate( ServerLocateRequestData request, ServerRequestCallback callback )
    {
		// Nothing to do...
	}
	
	public String name( )
	{
		return this.getClass( ).getName( );
	}
	
	/** Implements the interceptor */
	public ServerRequestInterceptor next_interceptor( )
	{
		// The servlet adapter does not chain to other interceptors
		return null;
	}	
    
	public ORB getOrb( ) { return m_orb; }
	
    // Implementation
	
	// Our creator
    private final ServletHandler m_servletHandler;
		
	// Our ORB
	private final ORB m_orb;
    
    // Our servlet adapter
    private final ServletAdapter m_adapter;
	
    // Cached Per ORB State
    private final ServletAdapterPerORBState m_perORBState;
    
    // Our cached Per ORB State
    private final ServletAdapterPerORBState per_orb_state( )
    {
        return m_perORBState;
    }
    
    /** The ServletHandler getter */
    public ServletHandler getServletHandler( ) { return m_servletHandler; }
    
    /**
     * Returns the servlet adapter.
     */
    protected ServletAdapter getServletAdapter( ) { return m_adapter; }
    
    /**
     * Asks the ServletHandler for the target of the request.
     */
    private RequestTarget preinvoke( String object_key, String operation, ServerRequestData request, ServerRequestCallback callback )
        throws ForwardRequest
    {
        
        RequestTarget target;
        
        target = getServletHandler().predispatch( object_key, request.operation( ) );

        return target;
    }
    
    /** Redispatches the operation to its Servlet Object and sets the servlet context for the duration of the call */
    private void dispatchRequest( URLBindingRequest binding_request, ServerRequestCallback callback, RequestTarget target )
        throws ServletException, IOException
    {
        // Make sure the right Servlet Context is associated with the running Servlet
        ServletCurrent currentServlet = new ServletCurrent( binding_request.thread_context( ), target.servlet( ) );
        
        // Invoke the servlet
        target.servlet().service( binding_request.getServletRequest( ),
                                  binding_request.getServletResponse( ) );
        
        // Flush any headers
        callback.write_outputs( null );
        // Success is packed up into the binding request
        binding_request.set_success( );
    }
    
    /**
     * Lets the ServletHandler conclude its processing of the request target.
     */
    private void postdispatch( String operation, String object_key, ServerRequestData local_request, ServerRequestCallback callback, RequestTarget target )
    {
        getServletHandler().postdispatch( operation, object_key, target );
    }

    /** Aborts the invocation and returns the error to the client. */
    private void fail_request( Throwable t, boolean needsPostdispatch, URLBindingRequest request, ServerRequestCallback callback )
    {
        try
        {
            // Reset the response and mark it as a server error
            request.getServletResponse( ).reset( );
            // Reset first so that partial output from the failed servlet does not reach the
            // client.
            request.getServletResponse( ).setStatus( 500 );
                       
            // Return the exception
            if (t != null)
            {
                // The exception is attached only when one was given; the status stays 500 either
                // way.
                request.set_exception( t );
                request.getServletResponse().setContentType( "text/plain" );
            }
            
            // Flush any headers
            callback.write_outputs( null );
        }
        catch( Exception e )
        {
            // Failures while writing the error are reported, not rethrown, so the caller can
            // still complete the callback.
            per_orb_state( ).report_message( 52,
                                             (short) 32, ServletAdapterMessages.SERVLET_REQUEST_FAILURE.getLocalMessage(new String[]{e.toString()}) );
        }
    }
}
