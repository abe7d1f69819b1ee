/*
 * Adapts an existing URLBindingRequest to the servlet layer. Identity, thread context, exception
 * and status calls are forwarded to the wrapped request, while the servlet request and response
 * supplied at construction are returned directly. The constructor also points the response's
 * callback at this wrapper and copies the wrapped request's URL, so the URL is fixed at that
 * moment.
 */
package com.gallerel.servlet.binding;

import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestStatus;
import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.servlet.http.ExtendedHttpServletRequest;
import com.gallerel.servlet.http.ExtendedHttpServletResponse;

import org.omg.CORBA.Any;

/**
 * WrappedServletRequestData.  Decorates a
 * URLBindingRequest with servlet specific request
 * and response objects.
 *
 */
public class WrappedServletRequestData
    extends BaseServletRequestData {

    private final URLBindingRequest m_wrappedRequest;
    private final ExtendedHttpServletRequest m_request;
    private final ExtendedHttpServletResponse m_response;

    public WrappedServletRequestData(URLBindingRequest request_data,
                                     ServerRequestCallback callback,
                                     ExtendedHttpServletRequest servlet_req,
                                     ExtendedHttpServletResponse servlet_rsp) {
        // request_data must be non-null because its orb() is read first; the callback is kept by
        // the base class.
        super(request_data.orb(), callback);
        m_request = servlet_req;
        m_response = servlet_rsp;

        m_wrappedRequest = request_data;
        
        // The response reports back through this wrapper, so servlet_rsp must be non-null.
        m_response.setCallback(this);

        setURL(request_data.URL());
    }

    public ThreadContext thread_context() {
        return m_wrappedRequest.thread_context();
    }

    public byte[] object_key() {
        return m_wrappedRequest.object_key();
    }

    public String operation() {
        return m_wrappedRequest.operation();
    }

    /**
     * Exception and status state lives only in the wrapped request, so it reads the same whether
     * accessed through this wrapper or directly.
     */
    public void set_exception(Any ex, boolean user_exception) {
        m_wrappedRequest.set_exception(ex, user_exception);
    }

    public void set_exception(Throwable ex) {
        m_wrappedRequest.set_exception(ex);
    }

    public Throwable get_exception() {
        return m_wrappedRequest.get_exception();
    }

    public void set_success() {
        m_wrappedRequest.set_success();
    }

    public void clear_exception() {
        m_wrappedRequest.clear_exception();
    }

    public ServerRequestStatus status() {
        return m_wrappedRequest.status();
    }

    /**
     * Obtain the servlet specific request object.
     */
    public ExtendedHttpServletRequest getServletRequest() {
        return m_request;
    }

    /**
     * Obtain the servlet specific response object.
     */
    public ExtendedHttpServletResponse getServletResponse() {
        return m_response;
    }

    public URLBindingRequest getWrappedRequest() {
        return m_wrappedRequest;
    }
}
