package com.gallerel.protocol.dispatch;

import com.gallerel.corba.IT_Binding.ClientInterceptor;
import com.gallerel.corba.IT_Binding.ServerBinding;
import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.protocol.interceptors.TransportInterceptor;
import com.gallerel.protocol.streams.InputStream;
import com.gallerel.protocol.streams.OutputStream;
import com.gallerel.servlet.binding.ServletRequestData;

import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.LocalObject;

/**
 * Final dispatch step: turns an incoming request into a servlet invocation, and also serves as a
 * client interceptor.
 */
public class ServletDispatchTransportInterceptorImpl extends LocalObject
    implements TransportInterceptor, ClientInterceptor
{
    private static final String SERVLET_DISPATCH_INTERCEPTOR_NAME = "SERVLET-DISPATCH";
        
    private ServletDispatchPerORBState m_per_orb_state;
    
    private EffectivePolicySet m_policies;
    private ServletDispatchClientInterceptorFactoryImpl m_factory;
    
    // next in the transport interceptor chain (passed to ctor)
    private TransportInterceptor m_next_interceptor;
    
    private boolean m_reaping = false;

    // -----------------------------------------
    //              CTOR
    // -----------------------------------------
    public ServletDispatchTransportInterceptorImpl(
                                                   ServletDispatchPerORBState per_orb_state,
                                                   TransportInterceptor next,
                                                   EffectivePolicySet policies,
                                                   ServletDispatchClientInterceptorFactoryImpl factory) {
        m_per_orb_state = per_orb_state;
        m_policies = policies;
        m_factory = factory;
        m_next_interceptor = next;
        // The new interceptor registers with the next one as soon as it is built; next must not be
        // null.
        m_next_interceptor.register_interceptor(this);
        return;
    }
    
    // -----------------------------------------
    //              public interface
    // -----------------------------------------
    
    /**
     * Return this TransportInterceptors name
     */
    public String name() {
        return SERVLET_DISPATCH_INTERCEPTOR_NAME;
    }
    
    /**
     * callable on both the TransportInterceptor and the TI's
     * corresponding client interceptor
     */
    public ClientInterceptor next_interceptor() {
        // Always null, because this interceptor ends the client chain.
        return null;
    }
        
    /**
     * This plugin is never collocated.
     */
    public boolean collocated() {
        return false;
    }
    
    public void populate_thread_context(final ThreadContext context) {
    }

    public void recv(InputStream input, OutputStream output)
    {
        // The input and output streams are wrapped so the servlet can read from and write to them
        // directly.
        ServletRequestData servletRequestData = new ServletRequestData(m_per_orb_state.getORB(), input, output);
        // The URL is the servlet context plus any path info to the 
        // servlet.
        String URL = input.URL();
        // If there has been no path info to the servlet correct the
        // URL with a trailing slash
        ServerBinding binding = null;
        // A URL with only a leading slash, e.g. "/ctx", is looked up as "/ctx/". A URL with no
        // slash at all is left as it is.
        if (URL.lastIndexOf("/") == 0)
        {
            binding = m_per_orb_state.servlet_binding_manager().start_servlet_invocation(URL+"/");
        }
        else
        {
            binding = m_per_orb_state.servlet_binding_manager().start_servlet_invocation(URL);
        }
        if (binding != null)
        {
            binding.dispatch_request(servletRequestData);
        }
        else
        {
            // If no binding matches the URL, the result is a CORBA INTERNAL exception and not an
            // HTTP error.
            throw new INTERNAL();
        }
        return;
    }
    
    /**
     * Tells whether reap() has been called.
     */
    public boolean is_reaping()
    {
        return m_reaping;
    }

    /**
     * Marks this interceptor as reaping.
     */
    public void reap()
    {
        // This only sets the flag; nothing is closed or released here.
        m_reaping  = true;
    }

    public void close(boolean reaping)
    {
    }

    public void closed()
    {
    }

    public void  register_interceptor (TransportInterceptor y)
    {/*do nothing for now.*/}
    
    public void  unregister_interceptor (TransportInterceptor y)
    {/*do nothing for now*/}
    
    public TransportInterceptor last_interceptor ()
    {
        // Asks the next interceptor for the end of the chain, so the factory's cache key is the
        // same for every interceptor stacked on one connector.
        return  m_next_interceptor.last_interceptor ();
    }
    
    private final ServletDispatchPerORBState per_orb_state()
    {
        return m_per_orb_state;
    }
}
