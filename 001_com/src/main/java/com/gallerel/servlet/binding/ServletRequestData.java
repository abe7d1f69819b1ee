/*
 * Adapts a web input/output stream pair into the server request data used by the servlet binding.
 * The constructor casts the streams to their web forms, records the URL from the input stream and
 * builds servlet request and response objects around this instance. object_key() and operation()
 * come from that URL and the stream's method. write_outputs() copies the servlet response's
 * content type and status code onto the output stream. complete() flushes the servlet response and
 * then completes the stream; both methods are guarded by their own flags.
 */
package com.gallerel.servlet.binding;

import com.gallerel.corba.IT_Binding.TargetContext;
import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.art.binding.ThreadContextImpl;
import com.gallerel.protocol.streams.InputStream;
import com.gallerel.protocol.streams.OutputStream;
import com.gallerel.protocol.streams.WebInputStream;
import com.gallerel.protocol.streams.WebOutputStream;
import com.gallerel.servlet.http.ExtendedHttpServletRequest;
import com.gallerel.servlet.http.ExtendedHttpServletResponse;
import com.gallerel.servlet.http.HttpServletRequestImpl;
import com.gallerel.servlet.http.HttpServletResponseImpl;
import com.gallerel.servlet.msgs.ServletMessages;

import java.io.IOException;

import javax.servlet.ServletResponse;

import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringHolder;

/**
 * The Http Server ServerRequestData impl.
 */

public class ServletRequestData extends BaseServletRequestData
{
    //////////////////////////////////////////////////////////////////// 
    // Private Data Members
    //////////////////////////////////////////////////////////////////// 

    /**
     * The request input stream.
     */
    protected final WebInputStream           m_requestStream;

    /**
     * The response output stream.
     */
    protected final WebOutputStream               m_outputStream;
    
    /**
     * The HttpServletRequest that is wrapped. 
     */
    protected final HttpServletRequestImpl m_coreServletRequest;

    /**
     * The HttpServletResponse that is wrapped. 
     */
    protected final HttpServletResponseImpl m_coreServletResponse;

    /**
     * Flag indicating whether or not the call to complete() has been issued. 
     */
    protected boolean m_complete           = false;

    /**
     * Flag indicating whether or not the outputs have been written yet. 
     */
    protected boolean m_outputsWritten     = false;

    /**
     * The IT_ThreadContext instance for this request.
     */
    protected final ThreadContext          m_threadContext;

    /**
     * Cached host name; stays null until getHostNameFromConfiguration() first runs.
     */
    private String m_hostName;

    //////////////////////////////////////////////////////////////////// 
    // Constructors
    //////////////////////////////////////////////////////////////////// 

    public ServletRequestData()
    {
        // Every stream, wrapper and thread context is null here and no URL is set, so operation()
        // and object_key() cannot be used on an instance built this way.
        m_requestStream = null;
        m_outputStream = null;
        m_coreServletRequest = null;
        m_coreServletResponse = null;
        m_threadContext = null;
    }


    public ServletRequestData(
            ORB orb, InputStream in, OutputStream out)
    {
        // A null callback means getPreviousCallback() returns null for this request.
        super(orb, null);

        // Callers must pass the web stream implementations; any other stream type fails these
        // casts with ClassCastException.
        m_requestStream = (WebInputStream)in;
        m_outputStream = (WebOutputStream)out;
        // The URL is stored once here; object_key() and the complete() failure message read it
        // back through URL().
        setURL(m_requestStream.URL());
        m_coreServletRequest = new HttpServletRequestImpl(this);
        m_coreServletResponse = new HttpServletResponseImpl(this, this);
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
        // The key is the URL's bytes in the platform default charset, e.g. "/orders/1" yields nine
        // bytes.
        return URL().getBytes();
    }

    /**
     * The method that satisfies this request.
     */
    public String operation()
    {        
        // The operation is the request method as reported by the input stream, e.g. GET.
        return m_requestStream.method();
    }

    /**
     * The ORB used to dispatch the invocation.
     */
    public ORB orb()
    {
        return m_orb; 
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
        // A repeated call returns here without flushing or completing the stream again.
        if( m_complete )
        {
            return;
        }

        // Flushing precedes completing the stream; if either throws IOException, m_complete stays
        // false, so a later call repeats both steps.
        try {
            // Flush the buffered response, then complete the output stream
            ((ServletResponse)getServletResponse()).flushBuffer();
            getWebOutputStream().complete();
        }
        catch (IOException ex2) {
            // The IOException is replaced by a CORBA INTERNAL whose localized message names the
            // URL; the cause is not attached.
            throw new INTERNAL( 
                ServletMessages.FAILURE_COMPLETING_RESPONSE.getLocalMessage(
                    new Object[] {URL()}));        
        }


        m_complete = true;
    }

    /**
     * Unlike the base version, this never consults a callback.
     */
    public void read_inputs(TargetContext context)
    {
        // We do nothing... 
    }

    public void write_outputs(TargetContext context)
    {
        // Guards against writing the header and status code twice.
        if( m_outputsWritten )
        {
            return;
        }

        WebOutputStream outputStream = (WebOutputStream)getWebOutputStream();

        // A Content-Type header is added only when the servlet response has a content type set.
        if( getServletResponse().getContentType() != null )
        {
            outputStream.add_header( "Content-Type", 
                                        getServletResponse().getContentType(),
                                        true ) ;
        }


        // -1 is treated as no status set, so a servlet that never sets one produces 200.
        int returnCode = getServletResponse().getStatusCode();
        if( returnCode == -1 )
            returnCode = 200;        
        outputStream.status_code(returnCode);
        // The flag is set only after the status code reaches the stream.
        m_outputsWritten = true;
    }
    
    public InputStream getWebInputStream()
    {
        return m_requestStream;
    }


    public OutputStream getWebOutputStream()
    {
        return m_outputStream;
    }

    /**
     * Return the HttpServletRequest.
     */
    public ExtendedHttpServletRequest getServletRequest() {
        return m_coreServletRequest;
    }


    /**
     * Return the HttpServletResponse.
     */
    public ExtendedHttpServletResponse getServletResponse() {
        return m_coreServletResponse;
    }

    public String getHostNameFromConfiguration() 
    {
        // The lookup runs until a value is cached; afterwards the cached name is returned
        // directly.
        if( m_hostName == null ) 
        {
            try {
                // Any exception here, including a failed resolve or narrow, falls back to
                // localhost and caches it, so the lookup is not retried.
                Configuration cfg = ConfigurationHelper.narrow(
                    orb().resolve_initial_references("IT_Configuration"));

                StringHolder hostName = new StringHolder();
                cfg.get_string("plugins:servlet-adapter:host-name", hostName);

                // A configuration entry that leaves the holder null also yields localhost.
                if (hostName.value == null) {
                    // No host name configured, fall back to localhost
                    hostName.value = "localhost";
                }

                m_hostName = hostName.value;
            }
            catch(Exception ex) {
                m_hostName = "localhost";
            }
        }

        return m_hostName;
    }
}
