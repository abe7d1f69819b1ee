package com.gallerel.webservices.handlers;

import java.util.HashMap;
import java.util.Map;

/**
 * The context of the message a thread is processing. The container sets it before it calls a
 * service and clears it afterwards; outside a container there is none and getContext returns
 * null.
 */
public class MessageContextImpl implements MessageContext {

    /**
     * One context per thread, so calls running on different threads never see each other's
     * message.
     */
    private static final ThreadLocal _current = new ThreadLocal();

    private final org.omg.CORBA.ORB _orb;
    private final EndpointInfo _endpointInfo;
    /**
     * Each context has its own attributes, starting empty.
     */
    private final Map _attributes = new HashMap();

    public MessageContextImpl(org.omg.CORBA.ORB orb, EndpointInfo endpointInfo) {
        _orb = orb;
        _endpointInfo = endpointInfo;
    }

    /** The context of the current thread's message, or null. */
    public static MessageContextImpl getContext() {
        return (MessageContextImpl) _current.get();
    }

    /** Makes the context current for this thread; null clears it. */
    public static void setContext(MessageContextImpl context) {
        if (context == null) {
            // remove, not set(null), drops the entry, so a pooled thread keeps no reference to its
            // last context.
            _current.remove();
        } else {
            _current.set(context);
        }
    }

    public org.omg.CORBA.ORB getLocalORB() {
        return _orb;
    }

    public EndpointInfo getEndpointInfo() {
        return _endpointInfo;
    }

    public Object getAttribute(String name) {
        return _attributes.get(name);
    }

    public void setAttribute(String name, Object value) {
        _attributes.put(name, value);
    }
}
