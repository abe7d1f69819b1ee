/*
 * Session interceptor variant that wraps the servlet request and response in
 * cookie-or-URL-rewriting implementations before the base session handling runs. The wrapped
 * request is built from the binding request and the original request. The wrapped response is
 * built from the original response and the wrapped request. Both travel in a
 * WrappedServletRequestData, which then acts as the response wrapper's callback and as both data
 * and callback for the superclass invoke.
 */
package com.gallerel.servlet.session;

import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.servlet.binding.URLBindingRequest;
import com.gallerel.servlet.binding.WrappedServletRequestData;
import com.gallerel.servlet.dispatcher.CookieOrURLRewritingHttpServletRequestImpl;
import com.gallerel.servlet.dispatcher.CookieOrURLRewritingHttpServletResponseImpl;
import com.gallerel.servlet.http.ExtendedHttpServletRequest;
import com.gallerel.servlet.http.ExtendedHttpServletResponse;

import javax.servlet.http.HttpServletRequest;

public class CookieOrURLRewriteHttpSessionServerRequestInterceptor extends HttpSessionServerRequestInterceptor {

    /**
     * Constructor for CookieOrURLRewriteHttpSessionServerRequestInterceptor.
     * @param perOrbState
     */
    public CookieOrURLRewriteHttpSessionServerRequestInterceptor(HttpSessionPerORBState perOrbState, ServerRequestInterceptor nextInterceptor) {
        super(perOrbState, nextInterceptor);
    }

    /*
     * @see com.gallerel.corba.IT_Binding.ServerRequestInterceptor#name()
     */
    public String name() {
        // Reports its own name rather than the plug-in name the base class returns.
        return "it_pluggable_http_sessions";
    }

    /*
     * @see com.gallerel.corba.IT_Binding.ServerRequestInterceptor#invoke(com.gallerel.corba.IT_Binding.ServerRequestData, com.gallerel.corba.IT_Binding.ServerRequestCallback)
     */
    public void invoke(ServerRequestData data, ServerRequestCallback callback) {
        // Expects a URLBindingRequest; any other request data fails this cast with
        // ClassCastException.
        URLBindingRequest req = (URLBindingRequest)data;
        ExtendedHttpServletRequest httpRequest = req.getServletRequest();
        ExtendedHttpServletResponse httpResponse = req.getServletResponse();
        
        CookieOrURLRewritingHttpServletRequestImpl sessionRequest = new CookieOrURLRewritingHttpServletRequestImpl(req, (HttpServletRequest)httpRequest);
        CookieOrURLRewritingHttpServletResponseImpl sessionResponse = 
            new CookieOrURLRewritingHttpServletResponseImpl(httpResponse, sessionRequest);
        
        WrappedServletRequestData wrappedData =
                                    new WrappedServletRequestData(req, callback, sessionRequest, sessionResponse);
        // Links the response wrapper to the combined data object before invoking, so the link
        // exists when the superclass passes the request on.
        sessionResponse.setCallback(wrappedData);
        super.invoke(wrappedData, wrappedData);
    }

}
