/*
 * Listener interface whose single method receives a HandshakeCompletedEvent.
 */
package com.elvinex.jssl.javax.net.ssl;

import java.util.EventListener;

public interface HandshakeCompletedListener extends EventListener {

    /**
     *@see java.util.EventListener
     */
    public void handshakeCompleted(HandshakeCompletedEvent event);

}
