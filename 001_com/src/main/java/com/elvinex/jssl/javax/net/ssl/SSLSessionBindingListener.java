package com.elvinex.jssl.javax.net.ssl;

import java.util.EventListener;

/**
 * Implemented by objects that need to know when they are bound to or unbound from a session.
 */
public interface SSLSessionBindingListener extends EventListener{

    /**
     * Called when this object is bound to a session.
     */
    public void valueBound(SSLSessionBindingEvent event);

    /**
     * Called when this object is unbound from a session.
     */
    public void valueUnbound(SSLSessionBindingEvent event);

}
