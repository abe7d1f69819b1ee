/*
 * Creates a URLLoggerRequestInterceptor for each set of effective policies. Every interceptor it
 * creates shares this factory's single per-ORB state, so all of them use the same URL logger and
 * the same policy registry.
 */
package com.gallerel.servlet.urllogger;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.LocalObject;

/**
 * The URLLoggerRequestInterceptorFactory is used to create a
 * URLLoggerRequestInterceptor.
 * 
 */
public class URLLoggerRequestInterceptorFactory extends
        LocalObject implements ServerRequestInterceptorFactory {

    protected URLLoggerPerORBState m_perOrbState;

    public URLLoggerRequestInterceptorFactory(
            URLLoggerPerORBState perOrbState) {
        m_perOrbState = perOrbState;
    }

    public String toString() {
        return "[URLLoggerRequestInterceptorFactory]";
    }

    public String name() {
        return "it_url_logger";
    }

    public ServerRequestInterceptor get_interceptor(
            EffectivePolicySet effectivePolicies,
            ServerRequestInterceptor nextInterceptor) {
        // The interceptor forwards every invoke and locate to this one, so a null would only fail
        // later, on the first request.
        if (nextInterceptor == null) {
            throw new BAD_PARAM();
        }
        ServerRequestInterceptor requestInterceptor = new URLLoggerRequestInterceptor(
                m_perOrbState, effectivePolicies, nextInterceptor);
        return requestInterceptor;
    }
}
