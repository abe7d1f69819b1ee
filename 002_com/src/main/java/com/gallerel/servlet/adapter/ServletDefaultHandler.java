package com.gallerel.servlet.adapter;

import com.gallerel.servlet.IT_ServletAdapter.ForwardRequest;
import com.gallerel.servlet.IT_ServletAdapter.ServletAdapter;
import com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.NoServlet;

import javax.servlet.Servlet;

import org.omg.CORBA.BAD_INV_ORDER;

/**
 * Servlet handler that directs every request to a single default
 * servlet. It is also the request target for the requests it handles.
 * 
 */

public class ServletDefaultHandler
    extends ServletHandler
    implements RequestTarget
{
    // Public Interface
    /** The constructor */
    public ServletDefaultHandler( ServletAdapter adapter, ServletAdapterPerORBState perORBState )
    {
        super( adapter, perORBState );
        // Register the default request interceptor      
        setRequestInterceptor( new ServletAdapterServerRequestInterceptor( this, adapter ) );
    }
    
    /** Sets the default servlet */
    public void set_servlet( Servlet servlet )
    {
      m_servlet = servlet;
    }
    /** Returns the default servlet; throws NoServlet if none is set. */
    public Servlet get_servlet( ) throws NoServlet
    {
      // Null means no default servlet has been set.
      if(servlet( ) == null) throw new NoServlet( );

      return servlet( );
    }   
    /** The internal servlet object getter */
    public Servlet servlet( ) { return m_servlet; }
    
    /**
     * Called by the Servlet Adapter for predispatching requests. Returns this
     * handler as the request target; throws BAD_INV_ORDER if no default
     * servlet is set.
     */
    public RequestTarget predispatch( String object_key, String sub_uri_path_info ) throws ForwardRequest
    {
        try
        {
            get_servlet( );
            // This handler is its own request target, so every request goes to the one default
            // servlet.
            return this;
        }
        catch (NoServlet e)
        {
            // A request that arrives before a default servlet is set fails as an invocation-order
            // error.
            throw new BAD_INV_ORDER( ServletAdapterMessages.DEFAULT_SERVLET_NOT_SET.getLocalMessage( ) );
        }
    }
    /**
     * Nothing needs to be done after a request to the default servlet.
     */
    public void postdispatch(String object_key, String sub_uri_path_info, RequestTarget target )
    {
    }

    // Implementation

    /** The servlet that requests are directed towards */
    private Servlet m_servlet;
    
    /** Destroys the servant objects */
    protected void destroy_objects( )
    {
        if( m_servlet != null )
        {
            try
            {
                // Only a servlet holding a config is destroyed; an uninitialised one is skipped.
                if( m_servlet.getServletConfig( ) != null )
                    m_servlet.destroy( );
            }
            catch( Exception e )
            {
                // Exceptions while destroying the servlet are ignored
            }
        }
    }   
}
