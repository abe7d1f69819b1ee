package com.gallerel.servlet.binding;

import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestStatus;
import com.gallerel.corba.IT_Binding.TargetContext;
import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.servlet.http.ExtendedHttpServletRequest;
import com.gallerel.servlet.http.ExtendedHttpServletResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.omg.CORBA.Any;
import org.omg.CORBA.Context;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NVList;
import org.omg.CORBA.ORB;
import org.omg.IOP.ServiceContext;
import org.omg.TimeBase.UtcT;

/**
 * A core header class for use by Servlet bindings when processing ServerRequestData.
 */

public abstract class BaseServletRequestData extends LocalObject
    implements URLBindingRequest
{
    //////////////////////////////////////////////////////////////////// 
    // Private Data Members
    //////////////////////////////////////////////////////////////////// 

    /**
     * The ORB used to dispatch the invocation.
     */
    protected final ORB m_orb; 

    /**
     * The main ServerRequestCallback. 
     */
    protected final ServerRequestCallback m_callback;

    /**
     * The URL requested.
     */
    private String m_url; 

    /**
     * Flag indicating whether or not the inputs have been read yet. 
     */
    private boolean m_inputsRead         = false;

    /**
     * Flag indicating whether or not the outputs have been written yet. 
     */
    private boolean m_outputsWritten     = false;

    /**
     * Flag indicating whether or not the call to complete() has been issued. 
     */
    private boolean m_complete           = false;

    /**
     * The server request status.
     */
    protected ServerRequestStatus m_status = 
        ServerRequestStatus.REQUEST_NO_EXCEPTION;

    /**
     * The Throwable that was raised.
     */
    protected Throwable m_exceptionRaised = null;

    //////////////////////////////////////////////////////////////////// 
    // Constructors
    //////////////////////////////////////////////////////////////////// 


    /**
     * Default constructor.
     */
    public BaseServletRequestData()
    {
        // The no-argument form leaves both the ORB and the callback null, so orb() returns null
        // and read_inputs, write_outputs and complete() delegate nothing.
        m_orb = null;
        m_callback = null;
    }

    /**
     * Constructor with orb and main callback. 
     */
    public BaseServletRequestData(ORB orb, ServerRequestCallback callback)
    {
        m_orb = orb;
        m_callback = callback;
    }

    //////////////////////////////////////////////////////////////////// 
    // ServerRequestData operations
    //////////////////////////////////////////////////////////////////// 

    /**
     * The arguments of this request.
     */
    public NVList arguments()
    {
        // These ServerRequestData accessors are not supported by this base class; a subclass that
        // does not override one fails with a RuntimeException when it is called.
        throw new RuntimeException("NOT IMPLEMENTED");
    }

    /**
     * Sets the arguments of this request.
     */
    public void arguments(NVList list)
    {
        throw new RuntimeException("NOT IMPLEMENTED");
    }

    /**
     * The exception raised by this request.
     */
    public Any except()
    {
        throw new RuntimeException("NOT IMPLEMENTED");
    }

    /**
     * The IOR this request is forwarded to.
     */
    public IOR forward_ior()
    {
        throw new RuntimeException("NOT IMPLEMENTED");
    }

    /**
     * Sets the IOR this request is forwarded to.
     */
    public void set_forward_ior(IOR ior, boolean permanent)
    {
        throw new RuntimeException("NOT IMPLEMENTED");
    }

    /**
     * The result of this request.
     */
    public Any result()
    {
        throw new RuntimeException("NOT IMPLEMENTED");
    }

    /**
     * Sets the result of this request.
     */
    public void result(Any any)
    {
        throw new RuntimeException("NOT IMPLEMENTED");
    }

    /**
     * The method that satisfies this request.
     */
    public String operation()
    {
        throw new RuntimeException("NOT IMPLEMENTED");
    }

    /**
     * The opaque object key passed in the GIOP Request header.
     */
    public byte[] object_key()
    {
        throw new RuntimeException("NOT IMPLEMENTED");
    }

    /**
     * The IT_ThreadContext instance for this request.
     */
    abstract public ThreadContext thread_context();

    /**
     * The ORB used to dispatch the invocation.
     */
    public ORB orb()
    {
        return m_orb; 
    }

    /**
     * The security principal unit name.
     */
    public byte[] requesting_principal()
    {
        // No security principal is carried by this binding, so callers must accept null.
        return null;
    }

    /**
     * The effective policy set applying to this request.
     */
    public EffectivePolicySet policies()
    {
        throw new RuntimeException("NOT IMPLEMENTED");
    }

    /**
     * The client context object used by the client to define its request-level
     * context.
     */
    public Context client_context()
    {
        throw new RuntimeException("NOT IMPLEMENTED");
    }

    /**
     * An unordered list of contexts sent by the client.
     */
    public ServiceContext[] request_contexts()
    {
        throw new RuntimeException("NOT IMPLEMENTED");
    }

    /**
     * An unordered list of contexts to be sent by the server.
     */
    public ServiceContext[] reply_contexts()
    {
        throw new RuntimeException("NOT IMPLEMENTED");
    }

    /**
     * Sets the list of reply contexts to be sent.
     */
    public void reply_contexts( ServiceContext[] contexts )
    {
        throw new RuntimeException("NOT IMPLEMENTED");
    }

    /**
     * The end time of the request.
     */
    public UtcT request_end_time()
    {
        throw new RuntimeException( "NOT IMPLEMENTED" );
    }

    /**
     * The end time of the reply.
     */
    public UtcT reply_end_time()
    {
        throw new RuntimeException( "NOT IMPLEMENTED" );
    }

    /**
     * Read the request payload, which may include invoking
     * operation parameters and raised exceptions.
     */
    public void read_inputs( TargetContext context )
    {
        // Returns without delegating once the flag is set; otherwise forwards to the main
        // callback, if there is one.
        if( m_inputsRead )
            return;

        // A null callback, as with the no-argument constructor or the subclasses that pass none,
        // makes this a no-op.
        if( m_callback != null )
            m_callback.read_inputs( context );
    }

    /**
     * Write the reply payload, which may include out/inout
     * operation parameters and return values 
     */
    public void write_outputs( TargetContext context )
    {
        // Same pattern as read_inputs: skip once written, else delegate to the callback if
        // present.
        if( m_outputsWritten )
        {
            return;
        }

        if( m_callback != null )
        {
            m_callback.write_outputs( context );
        }
    }

    /**
     * Complete the request, deleting any supporting resources.
     */
    public void complete()
    {
        // Same pattern: skip once complete, else let the callback release its resources.
        if( m_complete )
        {
            return;
        }

        if( m_callback != null )
        {
            m_callback.complete();
        }
    }

    /**
     * Indicates whether or not a reply is expected.
     */
    public boolean response_expected()
    {
        // Every request is treated as two-way, so a reply is always expected.
        return true;
    }

    /**
     * The sync scope of this request.
     */
    public short sync_scope()
    {
        // Every request reports sync scope 0.
        return 0;
    }
    
    /**
     * Set the request-raised exception.
     */
    public void set_exception(Any any, boolean system) { }

    /**
     * Set the raised exception.
     */
    public void set_exception( Throwable ex )
    {
        // remember to tell the client that we have raised
        // an exception.

        m_status = ServerRequestStatus.REQUEST_USER_EXCEPTION;
        // Any Throwable is recorded with user-exception status, whatever its kind;
        // clear_exception() resets both fields together.
        m_exceptionRaised = ex;
    }

    /**
     * If an exception has been raised within this request, it
     * is returned.
     */
    public Throwable get_exception()
    {
        return m_exceptionRaised;
    }

    public void set_success()
    {
    }

    /**
     * Clear a previously raised exception
     */
    public void clear_exception()
    {
        // Restores the constructor defaults, so status() and get_exception() agree again.
        m_status = ServerRequestStatus.REQUEST_NO_EXCEPTION;
        m_exceptionRaised = null;
    }

    /**
     * The finalised status of the server request.
     */
    public ServerRequestStatus status()
    {
        return m_status;
    }

    /**
     * 
     * @param op The requested URL.
     */
    public void setURL(String op) {
        m_url = op;
    }

    public String URL() {
        return m_url;
    }

    /**
     * Return the HttpServletRequest.
     */
    abstract public ExtendedHttpServletRequest getServletRequest();

    /**
     * Return the HttpServletResponse.
     */
    abstract public ExtendedHttpServletResponse getServletResponse();

    /**
     * Return the InputStream.
     */
    public InputStream getInputStream() throws IOException 
    {
        // The cast selects the plain servlet getInputStream(); which request object supplies it is
        // up to the subclass.
        return ((ServletRequest)getServletRequest()).getInputStream();
    }


    /**
     * Return the OutputStream.
     */
    public OutputStream getOutputStream() throws IOException 
    {
        return ((ServletResponse)getServletResponse()).getOutputStream();
    }

    /**
     * Returns the main interceptor.
     */
    protected ServerRequestCallback getPreviousCallback()
    {
        // The callback given to the constructor; null when the subclass supplied none.
        return m_callback;
    }

}
