/*
 * SSLException subtype with the same two constructors, letting callers catch it apart from other
 * SSLException kinds.
 */
package com.elvinex.jssl.javax.net.ssl;

public class SSLHandshakeException extends SSLException{

    /**
     *@see java.io.IOException.
     */
    public SSLHandshakeException()
    {
        super();
    }

    /**
     *@see java.io.IOException.
     */
    public SSLHandshakeException(String msg)
{
   super(msg);
}

}
