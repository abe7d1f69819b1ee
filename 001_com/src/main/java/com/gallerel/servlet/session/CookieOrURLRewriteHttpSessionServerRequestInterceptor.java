/*
 * Routes each request through the base session interceptor with its servlet request and response
 * wrapped in cookie-or-URL-rewriting implementations. invoke builds the rewriting request from the
 * binding request, then the rewriting response around the original response and that request. It
 * packs both, with the original servant callback, into one WrappedServletRequestData. That object
 * is handed on as both request data and callback.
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
import com.gallerel.servlet.http.WrapperExtendedHttpResponse;

public class CookieOrURLRewriteHttpSessionServerRequestInterceptor
        extends HttpSessionServerRequestInterceptor {
    public CookieOrURLRewriteHttpSessionServerRequestInterceptor(
                                                                 HttpSessionPerORBState sessionState,
                                                                 ServerRequestInterceptor nextInterceptor) {
        super(sessionState, nextInterceptor);
    }

    /**
     * Returns the same name as URLRewriteHttpSessionServerRequestInterceptor.
     */
    public String name() {
        return "it_pluggable_http_sessions";
    }

    public void invoke(ServerRequestData req,
                       ServerRequestCallback servantCallback) {
        // Any ServerRequestData that is not a URLBindingRequest fails here with
        // ClassCastException.
        URLBindingRequest oldReq = (URLBindingRequest)req;

        ExtendedHttpServletRequest oldServletReq = oldReq.getServletRequest();
        ExtendedHttpServletResponse oldServletResp = oldReq
                .getServletResponse();
        CookieOrURLRewritingHttpServletRequestImpl rewritingServletReq = new CookieOrURLRewritingHttpServletRequestImpl(
                oldReq, oldServletReq);
        // The response wrapper takes the rewriting request, so the request has to be built first.
        WrapperExtendedHttpResponse rewritingServletResp = new CookieOrURLRewritingHttpServletResponseImpl(
                oldServletResp, rewritingServletReq);

        WrappedServletRequestData newReq = new WrappedServletRequestData(
                oldReq, servantCallback, rewritingServletReq,
                rewritingServletResp);
        // Links the response back to newReq, which only exists after both wrappers, so the link is
        // set last.
        rewritingServletResp.setCallback(newReq);

        // newReq serves as both request and callback, so callback steps pass through the wrapper
        // that holds servantCallback.
        super.invoke(newReq, newReq);
    }
}
