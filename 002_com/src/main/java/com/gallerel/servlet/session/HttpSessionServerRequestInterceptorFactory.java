/*
 * Supplies the binding layer with an HTTP session interceptor for each servlet context, and first
 * makes sure that context has a session manager. get_interceptor checks its arguments and reads
 * the context root from the context policy. The first time a root is seen, it creates a manager
 * and registers it with the per-ORB state. It then wraps the next interceptor in an
 * HttpSessionServerRequestInterceptor that shares the same per-ORB state.
 */
package com.gallerel.servlet.session;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.servlet.IT_ServletPolicy.ServletContextPolicy;
import com.gallerel.servlet.IT_ServletPolicy.SessionTimeoutPolicy;
import com.gallerel.servlet.msgs.ServletMessages;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.INV_POLICY;
import org.omg.CORBA.LocalObject;

public class HttpSessionServerRequestInterceptorFactory extends LocalObject implements ServerRequestInterceptorFactory {

    protected HttpSessionPerORBState m_perOrbState;
    /**
     * Timeout given to a new HttpSessionManager when the policy set carries no session timeout
     * policy.
     */
    private int DEFAULT_TIMEOUT = 60000;

    public HttpSessionServerRequestInterceptorFactory(HttpSessionPerORBState per_orb_state) {
        m_perOrbState = per_orb_state;
    }

    public String toString() { return "[HttpSessionServerRequestInterceptorFactory]";}

    public String name() {
        return "it_http_sessions";
    } 

    public ServerRequestInterceptor get_interceptor(
        EffectivePolicySet policies, 
	ServerRequestInterceptor next) 
    {
        // A missing successor is reported and then rejected with BAD_PARAM, because the returned
        // interceptor is built around it.
        if (next == null) {
            final String msg = 
		ServletMessages.INTERCEPTOR_NOT_FOUND.getLocalMessage(
		    new String[]{ toString() }
		);

            per_orb_state().report_message(50, (short) 32, msg);

            throw new BAD_PARAM(msg);
        }

        // With no policies the chain is returned unchanged, so no session handling is added for
        // this binding.
        if (policies == null) {
            per_orb_state().report_message(203, (short) 1, 
                ServletMessages.NOT_USING_HTTP_SESSION_INTERCEPTOR.getLocalMessage());

            return next;
        }

	ServletContextPolicy context_policy = (ServletContextPolicy)
            policies.get_policy(1230266221);

        String contextRoot = context_policy.servlet_context_root();
        // Without a context root there is no key for the session manager registry, so the policy
        // is rejected with INV_POLICY.
        if (contextRoot == null) {
            per_orb_state().report_message(57, (short) 32, 
                ServletMessages.INVALID_CONTEXT_NAME.getLocalMessage());

            throw new INV_POLICY(
                ServletMessages.INVALID_CONTEXT_NAME.getLocalMessage());
        }

        // Only the first binding for a context root builds a manager; later bindings for the same
        // root reuse the registered one, and their timeout policy is never read.
        if(m_perOrbState.getSessionManagerManager().getSessionManager(contextRoot) == null) {
            SessionTimeoutPolicy context_timeout = (SessionTimeoutPolicy)policies.get_policy(1230266225);
            int timeout = (((context_timeout != null)) ? context_timeout.timeout() : DEFAULT_TIMEOUT);

            per_orb_state().report_message(203, (short) 1, 
                ServletMessages.HTTP_SESSION_TIMEOUT.getLocalMessage(
                    new String[]{ Integer.toString(timeout)}));

	    HttpSessionManager manager = new HttpSessionManager(m_perOrbState.getORB(), timeout);
            m_perOrbState.getSessionManagerManager().registerSessionManager(contextRoot, manager);
            // The dispatcher is attached after registration, which has already set the servlet
            // context and started the manager.
            manager.setLifeCycleEventDispatcher(m_perOrbState.getLifeCycleEventDispatcherManager().getLifeCycleEventDispatcher(contextRoot));
        }

        per_orb_state().report_message(203, (short) 1, 
            ServletMessages.USING_HTTP_SESSION_INTERCEPTOR.getLocalMessage(
                new String[]{ contextRoot }));

        return new HttpSessionServerRequestInterceptor(m_perOrbState, next);
    }

    public HttpSessionPerORBState per_orb_state() {
        return m_perOrbState;
    }
}
