package com.gallerel.servlet.binding;

import com.gallerel.corba.IT_Binding.TargetContext;
import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.art.binding.ThreadContextImpl;
import com.gallerel.servlet.http.ExtendedHttpServletRequest;
import com.gallerel.servlet.http.ExtendedHttpServletResponse;
import com.gallerel.servlet.http.WrapperExtendedHttpRequest;
import com.gallerel.servlet.http.WrapperExtendedHttpResponse;
import com.gallerel.servlet.msgs.ServletMessages;

import java.io.IOException;

import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.ORB;

/**
 * Adapts a request that arrives through an external servlet container. There is no main callback,
 * and inputs and outputs are not marshalled here; only the buffered response is flushed on
 * completion.
 */
public class ForeignServletRequestData extends BaseServletRequestData implements URLBindingRequest
{
    //////////////////////////////////////////////////////////////////// 
    // Private Data Members
    //////////////////////////////////////////////////////////////////// 

    /**
     * The HttpServletRequest that is wrapped. 
     */
    private ExtendedHttpServletRequest m_httpRequest;

    /**
     * The HttpServletResponse that is wrapped. 
     */
    private ExtendedHttpServletResponse m_httpResponse;
    
    /**
     * Flag indicating whether or not the call to complete() has been issued. 
     */
    private boolean m_complete           = false;

    /**
     * The IT_ThreadContext instance for this request.
     */
    private final ThreadContext          m_threadContext;

    //////////////////////////////////////////////////////////////////// 
    // Constructors
    //////////////////////////////////////////////////////////////////// 

    public ForeignServletRequestData(ORB orb, HttpServletRequest req, HttpServletResponse res)
    {
        // We have no main callback
        super(orb, null);
        m_httpRequest = new WrapperExtendedHttpRequest(req);
        // The response is wrapped as it is, so a plain HttpServletResponse is accepted.
        m_httpResponse = new WrapperExtendedHttpResponse(res);
        m_threadContext = new ThreadContextImpl(m_orb, false);
    }

    //////////////////////////////////////////////////////////////////// 
    // ServerRequestData operations
    //////////////////////////////////////////////////////////////////// 

    /**
     * The opaque object key passed in the GIOP Request header.
     */
    public byte[] object_key()
    {
        // The object key is the request URI encoded in the platform default charset.
        return ((HttpServletRequest)getServletRequest()).getRequestURI().getBytes();
    }

    /**
     * The method that satisfies this request.
     */
    public String operation()
    {
        // The HTTP method, such as GET or POST, serves as the operation name.
        return ((HttpServletRequest)getServletRequest()).getMethod();
    }

    public ThreadContext thread_context()
    {
        return m_threadContext;
    }

    /**
     * Complete the request, deleting any supporting resources.
     */
    public void complete()
    {
        // This flag is separate from the base class's. Once a flush has succeeded, repeated calls
        // do nothing.
        if( m_complete )
        {
            return;
        }

        try {
            // Flush the buffered response
            ((ServletResponse)getServletResponse()).flushBuffer();
        }
        catch (IOException ex2) {
            // An IOException from the flush becomes a CORBA INTERNAL naming the URI. The flag
            // stays false, so a later call flushes again.
            throw new INTERNAL( 
                ServletMessages.FAILURE_COMPLETING_RESPONSE.getLocalMessage(
                    new Object[] {((HttpServletRequest)getServletRequest()).getRequestURI()}));        
        }

        m_complete = true;
    }

    public void read_inputs(TargetContext context)
    {
        // We do nothing... 
    }

    public void write_outputs(TargetContext context)
    {
        // We do nothing... 
    }

    /**
     * Return the HttpServletRequest.
     */
    public ExtendedHttpServletRequest getServletRequest() {
        return m_httpRequest;
    }


    /**
     * Return the HttpServletResponse.
     */
    public ExtendedHttpServletResponse getServletResponse() {
        return m_httpResponse;
    }
}
