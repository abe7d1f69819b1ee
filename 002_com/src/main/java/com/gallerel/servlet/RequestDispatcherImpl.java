/*
 * Sends a request on to another URL through a ServerBinding. forward and include each wrap the
 * caller's request and response in path-specific wrappers. They bundle these with the current
 * URLBindingRequest and ServerRequestCallback into request data, make that data the wrapped
 * response's callback, and pass it to dispatch_request. Forward resets the response before the
 * dispatch and calls complete after it. Include leaves the response alone unless the included
 * resource reported an exception; then it resets the response and throws.
 */
package com.gallerel.servlet;

import com.gallerel.corba.IT_Binding.ServerBinding;
import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.servlet.binding.ForwardedServletRequestData;
import com.gallerel.servlet.binding.IncludedServletRequestData;
import com.gallerel.servlet.binding.URLBindingRequest;
import com.gallerel.servlet.binding.URLBindingRequestCurrent;
import com.gallerel.servlet.dispatcher.IncludedHttpServletResponseImpl;
import com.gallerel.servlet.dispatcher.PathForwardedHttpServletRequestImpl;
import com.gallerel.servlet.dispatcher.PathIncludedHttpServletRequestImpl;
import com.gallerel.servlet.http.WrapperExtendedHttpResponse;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.omg.CORBA.ORB;

public class RequestDispatcherImpl implements RequestDispatcher {
    
    protected final Map m_parameters = new HashMap();
    protected final ServerBinding m_binding;
    protected final ORB m_orb;
    protected final String m_requestedURL;
	
    public RequestDispatcherImpl(ORB orb, ServerBinding binding, String requestedURL) {
        m_orb = orb;
        m_binding = binding;
        m_requestedURL = requestedURL;
    }

    /**
     * Returns the text after the first '?', or null if there is none. For example "/a/b?x=1&y=2"
     * gives "x=1&y=2", and "/a?" gives an empty string.
     */
    protected String extractQueryStringFromRequestedURL() {
        return m_requestedURL.indexOf('?') != -1 ? m_requestedURL.substring(m_requestedURL.indexOf('?') + 1) : null;
    }

    /**
     * Uses the URLBindingRequest of the current context that the ORB holds.
     */
    public void forward(ServletRequest request, ServletResponse response) {
        forward(request, response, getRequestData());
    }
	
    public void forward(ServletRequest request, ServletResponse response, URLBindingRequest currentData) {
        // Output already buffered by the caller is discarded before the target handles the
        // request.
        response.reset();
         
        // The request and response must be HTTP ones, or these casts throw ClassCastException.
        PathForwardedHttpServletRequestImpl newRequest = new PathForwardedHttpServletRequestImpl((HttpServletRequest)request,  extractQueryStringFromRequestedURL(), m_requestedURL);
        WrapperExtendedHttpResponse newResponse = new WrapperExtendedHttpResponse((HttpServletResponse)response);
		
        ForwardedServletRequestData data = new ForwardedServletRequestData(currentData, getRequestCallback(), newRequest, newResponse, m_requestedURL);
        // this is just intended to allow a potentially different callback to be used
        newResponse.setCallback(data);
		
        m_binding.dispatch_request(data);
		
        // Only the forward path calls complete, and only after dispatch_request has returned.
        data.complete();
    }
	
    public void include(ServletRequest request, ServletResponse response) throws ServletException {
        include(request, response, getRequestData());
    }
	
    /**
     * Even though the paths are read only for HTTP requests, the cast below still needs the
     * request to be an HttpServletRequest.
     */
    public void include(ServletRequest request, ServletResponse response, URLBindingRequest currentData) throws ServletException {
        // the paths of the including request are kept for the included request
        String contextPath = request instanceof HttpServletRequest ? ((HttpServletRequest)request).getContextPath() : null;
        String servletPath = request instanceof HttpServletRequest ? ((HttpServletRequest)request).getServletPath() : null;
        String pathInfo = request instanceof HttpServletRequest ? ((HttpServletRequest)request).getPathInfo() : null;
        
        // The new request gets the including request's context path, servlet path and path info,
        // and only its query string comes from the requested URL.
        PathIncludedHttpServletRequestImpl newRequest = new PathIncludedHttpServletRequestImpl(m_orb, (HttpServletRequest)request, contextPath, servletPath, pathInfo, extractQueryStringFromRequestedURL());
         
        IncludedHttpServletResponseImpl newResponse = new IncludedHttpServletResponseImpl((HttpServletResponse)response);
		
        IncludedServletRequestData data = new IncludedServletRequestData(currentData, getRequestCallback(), newRequest, newResponse, m_requestedURL);
        // this is just intended to allow a potentially different callback to be used
        newResponse.setCallback(data);
		
        // The included resource writes through the wrapped response, and any exception it raises
        // is stored in data rather than thrown here.
        m_binding.dispatch_request(data);
		
        // a ServletException raised by the included resource is rethrown, any other is wrapped
        Throwable throwable = data.get_exception();
        // Reset discards buffered output before the rethrow.
        if (throwable != null) {
            response.reset();
            if (throwable instanceof ServletException) {
                throw (ServletException)throwable;
            }
            // The original throwable becomes the root cause of the ServletException.
            throw new ServletException(throwable);
        }
    }
	
    /**
     * Each call looks up the ORB's current context again, and so does getRequestCallback; the two
     * values are fetched separately.
     */
    public URLBindingRequest getRequestData() {
        return URLBindingRequestCurrent.currentContext(m_orb).getURLBindingRequest();
    }
	
    public ServerRequestCallback getRequestCallback() {
        return URLBindingRequestCurrent.currentContext(m_orb).getServerRequestCallback();
    }
	
}
