/*
 * SSLException subtype whose constructors only forward an optional message up the IOException
 * chain.
 */
package com.elvinex.jssl.javax.net.ssl;

public class SSLKeyException extends SSLException{

    /**
     *@see java.io.IOException.
     */
    public  SSLKeyException()
{
        super();
}

    /**
     *@see java.io.IOException.
     */
    public  SSLKeyException(String msg)
{
        super(msg);
 }
}
