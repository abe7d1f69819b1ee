/*
 * SSLException subtype whose no-argument and message constructors just delegate to SSLException,
 * adding no state of its own.
 */
package com.elvinex.jssl.javax.net.ssl;

public class SSLProtocolException extends SSLException{

    /**
     *@see java.io.IOException.
     */
    public SSLProtocolException()
    {
            super();
    }

    /**
     *@see java.io.IOException.
     */
    public SSLProtocolException(String msg)
    {
            super(msg);
    }
}
