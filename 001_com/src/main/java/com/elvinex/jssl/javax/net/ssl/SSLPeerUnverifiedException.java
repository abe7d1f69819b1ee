/*
 * SSLException subtype; SSLParams throws it when fetching the peer certificate chain fails with an
 * IOException.
 */
package com.elvinex.jssl.javax.net.ssl;

public class SSLPeerUnverifiedException extends SSLException {

    /**
     *@see java.io.IOException.
     */
    public  SSLPeerUnverifiedException()
    {
        super();
    }

    /**
     *@see java.io.IOException.
     */
    public  SSLPeerUnverifiedException(String msg)
    {
            super(msg);
    }
}
