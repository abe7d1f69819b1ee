/*
 * Associates the URLBindingRequest and ServerRequestCallback of the request in progress with a
 * thread context or an ORB, so code reached later can fetch them through currentContext. Creating
 * an instance writes it into the shared top store as a side effect, and clear stores null for a
 * thread context.
 */
package com.gallerel.servlet.binding;

import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.art.binding.ThreadContextData;

import org.omg.CORBA.ORB;

public class URLBindingRequestCurrent {

    /**
     * One store shared by all instances; each constructor writes into it under the context or ORB
     * it is given.
     */
    static ThreadContextData top = new ThreadContextData();

    protected URLBindingRequest     m_requestData;
    protected ServerRequestCallback m_requestCallback;

    public URLBindingRequestCurrent(ThreadContext ctx,
                                    URLBindingRequest requestData,
                                    ServerRequestCallback requestCallback) {
        m_requestData     = requestData;
        m_requestCallback = requestCallback;
        top.set(ctx, this);
    }

    public URLBindingRequestCurrent(ORB orb,
                                    URLBindingRequest request_data,
                                    ServerRequestCallback request_callback) {
        m_requestData     = request_data;
        m_requestCallback = request_callback;
        top.set(orb, this);
    }

    public URLBindingRequest getURLBindingRequest() {
        return m_requestData;
    }

    public ServerRequestCallback getServerRequestCallback() {
        return m_requestCallback;
    }

    public static URLBindingRequestCurrent currentContext(ORB orb) {
        return (URLBindingRequestCurrent) top.get(orb);
    }

    public static URLBindingRequestCurrent currentContext(ThreadContext ctx) {
        return (URLBindingRequestCurrent) top.get(ctx);
    }

    public static void clear(ThreadContext ctx) {
        // Stores null as ctx's entry, dropping the reference to the instance that a constructor
        // put there.
        top.set(ctx, null);
    }
}
