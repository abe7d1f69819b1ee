/*
 * Builds a URL for one binding and wraps matching servlet requests in a LOGRequestWrapper so that
 * they get logged. The constructor joins the servlet context root and the URL pattern from the
 * effective policies into m_url, and registers any URL logging policy with the per-ORB URL logger
 * under that URL. Each call to invoke checks the shared logger state, may wrap both request and
 * callback, and then hands them to the next interceptor. locate passes straight through.
 */
package com.gallerel.servlet.urllogger;

import com.gallerel.corba.IT_Binding.ServerLocateRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.servlet.IT_ServletPolicy.ServletContextPolicy;
import com.gallerel.servlet.IT_ServletPolicy.URLLoggingPolicy;
import com.gallerel.servlet.IT_ServletPolicy.UrlMappingPolicy;
import com.gallerel.servlet.binding.URLBindingRequest;

import org.omg.CORBA.LocalObject;

/**
 * Used to add a LOGRequestWrapper when the logging of a URL is enabled via a
 * LoggingPolicy.
 * 
 */
public class URLLoggerRequestInterceptor extends LocalObject
        implements ServerRequestInterceptor {
    protected final URLLoggerPerORBState m_perOrbState;

    protected final ServerRequestInterceptor m_nextInterceptor;

    protected final String m_url;

    /**
     * Not final: it starts as the policy found at construction, or null, and invoke may fill it
     * later from the logger's registry.
     */
    protected URLLoggingPolicy m_loggingPolicy;

    public URLLoggerRequestInterceptor(URLLoggerPerORBState perOrbState,
            EffectivePolicySet effectivePolicies,
            ServerRequestInterceptor nextInterceptor) {
        m_perOrbState = perOrbState;
        m_nextInterceptor = nextInterceptor;

        // policy types: URL logging, servlet context, URL mapping
        m_loggingPolicy = (URLLoggingPolicy) effectivePolicies.get_policy(1230266232);
        ServletContextPolicy servletContextPolicy = (ServletContextPolicy) effectivePolicies.get_policy(1230266221);
        UrlMappingPolicy urlMappingPolicy = (UrlMappingPolicy) effectivePolicies.get_policy(1230266224);
        String url = "";
        if (servletContextPolicy != null) {
            url += servletContextPolicy.servlet_context_root();
        }
        if (urlMappingPolicy != null) {
            url += urlMappingPolicy.url_pattern();
        }
        m_url = url;

        // Registering under m_url lets other interceptors built for the same URL without a logging
        // policy find this one later through getLoggingPolicy.
        if (m_loggingPolicy != null) {
            m_perOrbState.getURLLogger().addLoggingPolicy(m_url,
                    m_loggingPolicy);
        }

    }

    public String name() {
        return "it_url_logger";
    }

    public void invoke(ServerRequestData request,
            ServerRequestCallback callback) {
        // Other request types, and all requests while logging is off, reach the next interceptor
        // unwrapped.
        if (request instanceof URLBindingRequest) {

            if (m_perOrbState.getURLLogger().isLoggingOn()) {

                // This wrapper gets no policy. If the policy check below also passes, the second
                // wrapper wraps this one rather than the original request.
                if (m_perOrbState.getURLLogger().isLoggingAll()) {
                    URLBindingRequest r = (URLBindingRequest) request;
                    LOGRequestWrapper lrw = new LOGRequestWrapper(m_url,
                            null, r, callback, m_perOrbState);
                    request = lrw;
                    callback = lrw;
                }

                // A policy registered later by another interceptor for the same URL is cached here
                // once found. While none exists, the lookup is repeated on every request.
                if (m_loggingPolicy == null) {
                    m_loggingPolicy = m_perOrbState.getURLLogger()
                            .getLoggingPolicy(m_url);
                }
                if ((m_loggingPolicy != null) && m_loggingPolicy.logging_url()) {
                    URLBindingRequest r = (URLBindingRequest) request;
                    LOGRequestWrapper lr = new LOGRequestWrapper(m_url,
                            m_loggingPolicy, r, callback, m_perOrbState);
                    request = lr;
                    callback = lr;
                }
            }
        }
        // Runs for every request, wrapped or not, so this interceptor never ends the chain itself.
        next_interceptor().invoke(request, callback);
    }

    public void locate(ServerLocateRequestData request,
            ServerRequestCallback callback) {
        next_interceptor().locate(request, callback);
    }

    public ServerRequestInterceptor next_interceptor() {
        return m_nextInterceptor;
    }
}
