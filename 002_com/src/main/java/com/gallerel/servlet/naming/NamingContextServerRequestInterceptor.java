/*
 * Makes a naming context current for the length of each invoked request. It pushes a
 * NamingContextCurrent holding its ORB and resolver, hands the request to the next interceptor,
 * then pops that context. Locate requests go straight to the next interceptor with no context
 * pushed.
 */
package com.gallerel.servlet.naming;

import com.gallerel.corba.IT_Binding.ServerLocateRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.servlet.jndi.NamingResolver;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public class NamingContextServerRequestInterceptor
    extends LocalObject
    implements ServerRequestInterceptor {

    /**
     * The root name the factory passed in, read back only through getContextPath.
     */
    protected String m_contextPath;

    protected ServerRequestInterceptor m_nextInterceptor;

    protected org.omg.CORBA.ORB m_orb;

    protected NamingResolver m_resolver;

    public NamingContextServerRequestInterceptor(
        ORB orb,
        String servletRoot,
        NamingResolver resolver,
        ServerRequestInterceptor chainedInterceptor) {

        m_contextPath = servletRoot;
        m_nextInterceptor = chainedInterceptor;
        m_resolver = resolver;
        m_orb = orb;

    }

    public String name() {
        return NamingContextPlugIn.PLUGIN_NAME;
    }

    public void invoke(ServerRequestData request_data, ServerRequestCallback callback) {
		try
		{
			// the constructor pushes the new context onto the thread-local stack
			new NamingContextCurrent(m_orb, m_resolver);

			next_interceptor().invoke(request_data, callback);
		} finally {
			// Runs in finally so the context is popped even when the chained call throws; without
			// it the old context would stay on this thread's stack for later requests.
			NamingContextCurrent.clear();
		}
    }

    public void locate(ServerLocateRequestData locate_data, ServerRequestCallback callback) {
        m_nextInterceptor.locate(locate_data, callback);
        // Don't push a context for locate requests!
    }

    public ServerRequestInterceptor next_interceptor() {
        return m_nextInterceptor;
    }

    protected String getContextPath() {
        return m_contextPath;
    }
}
