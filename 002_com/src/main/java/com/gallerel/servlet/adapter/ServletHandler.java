package com.gallerel.servlet.adapter;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.servlet.IT_ServletAdapter.ForwardRequest;
import com.gallerel.servlet.IT_ServletAdapter.ServletAdapter;
import com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.NoServlet;
import com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongPolicy;
import com.gallerel.servlet.IT_ServletAdapter.ServletManager;

import javax.servlet.Servlet;

/**
 *
 * The servlet handler manages Servlets for a servlet adapter. The handler is an abstract class
 * that needs to be derrived by Servlet Handlers more specialized to support ServletAdapter
 * service policies.
 * 
 */
public abstract class ServletHandler 
{
    // Public Interface
    /**
    * Stores the servlet adapter and the per ORB state.
    */
    public ServletHandler( ServletAdapter adapter,   ServletAdapterPerORBState perORBState)
    {
      m_adapter = adapter;
      m_perORBState = perORBState;
    }
    
    /** Sets the request interceptor */
    protected void setRequestInterceptor (ServerRequestInterceptor interceptor)
    {
      m_interceptor = interceptor;
    }
    
    /**
    * Abstract method which must be overriden by derrived classes.
    * There is no default implementation
    */
    protected abstract RequestTarget predispatch( String object_key, String operation_name ) throws ForwardRequest;
    
    /**
    * Abstract method which must be overriden by derrived classes.
    * There is no default implementation
    */
    protected abstract void postdispatch( String object_key, String operation_name, RequestTarget target );

    /** Returns the request interceptor */
    public ServerRequestInterceptor _request_interceptor()
    {
        return m_interceptor;
    }
    /** Returns the servlet adapter specified during construction */
    public ServletAdapter getServletAdapter(  )
    { return m_adapter;}

    /** Sets up the servlet manager for a servlet handlers.
    * raises WrongPolicy Thrown if the servlet handler does not use a ServletManager request processing policy
    */
    protected void set_servlet_manager( ServletManager manager) throws WrongPolicy
    {
        // The base class rejects this call; only handlers using a servlet manager policy override
        // it.
        throw new WrongPolicy( );
    }
    /** Returns the servlet manager
    * raises WrongPolicy Thrown if the servlet handler does not use a ServletManager request processing policy
    */
    protected ServletManager get_servlet_manager( ) throws WrongPolicy
    {
        throw new WrongPolicy( );
    }
    /** Sets up the default servlet for a servlet handler.
    * raises WrongPolicy Thrown if the servlet handler does not use a USE_DEFAULT_SERVLET request processing policy
    */
    protected void set_servlet( Servlet servlet) throws WrongPolicy
    {
        // Rejected unless a subclass supports the USE_DEFAULT_SERVLET policy.
        throw new WrongPolicy( );
    }
    /** Returns the default servlet
    * raises WrongPolicy Thrown if the servlet handler does not use a USE_DEFAULT_SERVLET request processing policy
    * raises NoServlet If no servlet has been set 
    */
    protected Servlet get_servlet( ) throws WrongPolicy, NoServlet
    {
      throw new WrongPolicy( );
    }
    /** This method is to be implemented by derrived classes to clean up servlets and other persistant
     * objects associated with the adapter.
     */
    protected abstract void destroy_objects( );    
    
    // Implementation
    
    // Returns the per ORB state
    public final ServletAdapterPerORBState per_orb_state( )
    {
        return m_perORBState;
    }

    private ServletAdapterPerORBState m_perORBState;   
    private ServletAdapter m_adapter;
    /**
     * Stays null until a subclass sets it, usually in its constructor.
     */
    private ServerRequestInterceptor m_interceptor = null;

}
