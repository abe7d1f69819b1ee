/*
 * Turns an incoming servlet request into a dispatch on the matching server binding. When built it
 * registers itself with the next transport interceptor, if one is given, so requests from that
 * transport reach recv(). recv() wraps the input and output streams in request data and reduces
 * the request URL to its path. It then asks the per-ORB binding manager for a binding for that
 * path and hands the request data to it. As a client interceptor it ends the outgoing chain, and
 * its close and registration hooks do nothing.
 */
package com.gallerel.servlet.dispatch;

import com.gallerel.corba.IT_Binding.ClientInterceptor;
import com.gallerel.corba.IT_Binding.ServerBinding;
import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.protocol.interceptors.TransportInterceptor;
import com.gallerel.protocol.streams.InputStream;
import com.gallerel.protocol.streams.OutputStream;
import com.gallerel.servlet.adapter.ServletAdapterMessages;
import com.gallerel.servlet.binding.ServletBindingManager;
import com.gallerel.servlet.binding.ServletRequestData;
import com.gallerel.servlet.msgs.ServletMessages;

import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.LocalObject;

/**
 * Implements both interfaces so one object can sit in the transport chain and also answer as a
 * client interceptor with no successor.
 */
public class ServletDispatchTransportInterceptorImpl extends LocalObject
    implements TransportInterceptor, ClientInterceptor {

    /**
     * Returned by name(); it identifies this interceptor in the chain.
     */
    private static final String SERVLET_DISPATCH_INTERCEPTOR_NAME =
        "SERVLET-DISPATCH";

    // instance data
    private ServletDispatchPerORBState m_per_orb_state;
    private EffectivePolicySet m_policies;
    private ServletDispatchClientInterceptorFactoryImpl m_factory;
    private TransportInterceptor m_next_interceptor;
    /**
     * Set by reap() and only read back by is_reaping(); nothing in this class acts on it.
     */
    private boolean m_reaping = false;

    public ServletDispatchTransportInterceptorImpl(ServletDispatchPerORBState per_orb_state,
                                           TransportInterceptor next_interceptor,
                                           EffectivePolicySet policies,
                                           ServletDispatchClientInterceptorFactoryImpl factory) {
        // Initialize member variables from constructor parameters and
        // register with the next interceptor, if there is one.
        m_per_orb_state = per_orb_state;
        m_policies = policies;
        m_factory = factory;
        m_next_interceptor = next_interceptor;

	// With no next interceptor the object is never registered with a transport, so recv() is
	// reached only if something else calls it.
	if (m_next_interceptor != null) {
	    m_next_interceptor.register_interceptor(this);
	}
    }

    public String name() {
        return SERVLET_DISPATCH_INTERCEPTOR_NAME;
    }

    public ClientInterceptor next_interceptor() {
        // This interceptor behaves like a terminal client interceptor, in the
        // sense that it does not forward the client invocation to the outgoing
        // direction. Therefore this operation always returns null.
        return null;
    }

    /**
     * Requests handled here always come in over the transport, so they are never treated as
     * collocated.
     */
    public boolean collocated() {
        return false;
    }

    public void populate_thread_context(ThreadContext thread_context) {
        // Nothing to populate.
    }

    /**
     * Every failure here is thrown to the caller rather than reported back on the output stream.
     */
    public void recv(InputStream is,
                     OutputStream os) {
        // Built before the URL checks so the binding receives the original streams; nothing is
        // read from them here.
        ServletRequestData req_data =
            new ServletRequestData(per_orb_state().getORB(), is, os);

        String URL = is.URL();

        // Tracing of each incoming URL happens only when reporting level 1 is enabled, and it
        // happens before any check.
        if (per_orb_state().is_reported((short) 1)) {
            per_orb_state().report_message
                (203,
                 (short) 1,
                 ServletMessages.SERVLET_DISPATCH_INFO.
                 getLocalMessage(new String[] { URL }));
        }

        // the URL is supposed to be a path, but a full URL is also accepted
        if (URL == null) {
            // In the worst case, there is no URL path
            throw new java.lang.RuntimeException
                ("unexpected null URL from incoming servlet request");
        }

        // A leading '/' means the value is already a path and is used unchanged.
        if (URL.charAt(0) != '/') {
            int index = URL.indexOf("://");
            if (index == -1) {
                throw new java.lang.RuntimeException
                    ("URL: " + "'" + URL + "'" +
                     " in servlet request is malformed");
            }
                
            // this is a URL, not a path
            index = URL.indexOf("/", index + 3);
            if (index == -1) {
                throw new java.lang.RuntimeException
                    ("URL: " + "'" + URL + "'" +
                     " in servlet request is malformed");
            }
                
            URL = URL.substring(index);
            if (per_orb_state().is_reported((short) 1)) {
                per_orb_state().report_message
                    (203,
                     (short) 1,
                     ServletMessages.SERVLET_DISPATCH_PATH_INFO.
                     getLocalMessage(new String[] { URL }));
            }
        }

        // The binding manager lives in the shared per-ORB state, so it can be absent if that state
        // was never given one.
        ServletBindingManager binding_manager =
            per_orb_state().getBindingManager();

        if (binding_manager == null) {
            throw new org.omg.CORBA.INTERNAL
                (ServletAdapterMessages.NO_BINDING_MANAGER_AVAILABLE.
                 getLocalMessage());
        }

        // Matching is done on the path alone, so the scheme and host of a full URL have no effect
        // on which binding is chosen.
        ServerBinding binding =
            binding_manager.start_servlet_invocation(URL);

        if (binding == null) {
            throw new java.lang.RuntimeException
                ("no Servlet binding found for URL: " +
                 "'" + URL + "'");
        }

        // The request data is dispatched on the caller's thread, and any exception from the
        // servlet side reaches the caller of recv().
        binding.dispatch_request(req_data);
    }

    public boolean is_reaping() {
        return m_reaping;
    }

    public void reap() {
        m_reaping = true;
    }

    public void close(boolean forever) {
    }

    public void closed() {
    }

    ///////////////////////////////////////////////////////////////////////
    // interceptor management
    ///////////////////////////////////////////////////////////////////////

    public void register_interceptor(TransportInterceptor interceptor) {
    }
    public void unregister_interceptor(TransportInterceptor interceptor) {
    }
    /**
     * Forwards the question down the chain, so the answer comes from the interceptor nearest the
     * transport.
     */
    public TransportInterceptor last_interceptor() {
        if (m_next_interceptor == null) {
            // Without a next interceptor there is no last interceptor.
            return null;
        } else {
            // Otherwise delegate to the next interceptor.
            return m_next_interceptor.last_interceptor();
        }
    }

    ////////////////////////////////////////////////////////////////////////
    // accessors
    ////////////////////////////////////////////////////////////////////////

    private final ServletDispatchPerORBState per_orb_state() {
        return m_per_orb_state;
    }
    
}
