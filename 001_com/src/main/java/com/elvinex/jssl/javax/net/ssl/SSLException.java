/*
 * Base IOException for this package's SSL errors; both constructors pass straight to IOException,
 * with or without a message.
 */
package com.elvinex.jssl.javax.net.ssl;

import java.io.IOException;

public class SSLException extends IOException{

    /**
     *@see java.io.IOException.
     */
    public SSLException()
    {
        super();
    }

    /**
     *@see java.io.IOException.
     */
    public SSLException(String msg)
    {
            super(msg);
    }

}
