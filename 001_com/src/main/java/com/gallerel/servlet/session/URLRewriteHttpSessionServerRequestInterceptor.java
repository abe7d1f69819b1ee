/*
 * Hands each request to the base session interceptor with its servlet request and response
 * replaced by URL-rewriting wrappers. The wrapped request is built from the original binding
 * request and its servlet request. The wrapped response encloses the original response and refers
 * to the wrapped request. Both, together with the servant callback, go into a
 * WrappedServletRequestData that is then given to super.invoke.
 */
package com.gallerel.servlet.session;

import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.servlet.binding.URLBindingRequest;
import com.gallerel.servlet.binding.WrappedServletRequestData;
import com.gallerel.servlet.dispatcher.URLRewritingHttpServletRequestImpl;
import com.gallerel.servlet.dispatcher.URLRewritingHttpServletResponseImpl;
import com.gallerel.servlet.http.ExtendedHttpServletRequest;
import com.gallerel.servlet.http.ExtendedHttpServletResponse;
import com.gallerel.servlet.http.WrapperExtendedHttpResponse;

public class URLRewriteHttpSessionServerRequestInterceptor
        extends
            HttpSessionServerRequestInterceptor {
    public URLRewriteHttpSessionServerRequestInterceptor(
                                                         HttpSessionPerORBState sessionState,
                                                         ServerRequestInterceptor nextInterceptor) {
        super(sessionState, nextInterceptor);
    }

    /**
     * Same name as the cookie-or-URL-rewriting variant.
     */
    public String name() {
        return "it_pluggable_http_sessions";
    }

    public void invoke(ServerRequestData req,
                       ServerRequestCallback servantCallback) {
        // Assumes the binding always supplies a URLBindingRequest; other request data throws
        // ClassCastException.
        URLBindingRequest oldReq = (URLBindingRequest)req;

        ExtendedHttpServletRequest oldServletReq = oldReq.getServletRequest();
        ExtendedHttpServletResponse oldServletResp = oldReq
                .getServletResponse();
        URLRewritingHttpServletRequestImpl rewritingServletReq = new URLRewritingHttpServletRequestImpl(
                oldReq, oldServletReq);
        // Built after the request wrapper because it receives that wrapper as an argument.
        WrapperExtendedHttpResponse rewritingServletResp = new URLRewritingHttpServletResponseImpl(
                oldServletResp, rewritingServletReq);

        WrappedServletRequestData newReq = new WrappedServletRequestData(
                oldReq, servantCallback, rewritingServletReq,
                rewritingServletResp);
        // The response needs newReq as its callback, and newReq needs the response, so this link
        // is made after construction.
        rewritingServletResp.setCallback(newReq);

        // Passing newReq twice lets the base interceptor drive callbacks through the wrapper,
        // which forwards to servantCallback.
        super.invoke(newReq, newReq);
    }
}
