package com.gallerel.transport.http;

import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

/**
 * Hands https URLs to HttpsURLStreamHandler; every other protocol keeps the JDK's handler.
 */
public class HttpsURLStreamHandlerFactory implements URLStreamHandlerFactory
{
    public URLStreamHandler createURLStreamHandler(String protocol)
    {
        // Returning null makes URL use the JDK's own handler for that protocol.
        return "https".equalsIgnoreCase(protocol) ? new HttpsURLStreamHandler() : null;
    }
}
