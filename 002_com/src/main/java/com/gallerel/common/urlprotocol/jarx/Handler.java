/*
 * Handler for the jarx protocol; each URL opens a JarxURLConnection, which does the actual lookup.
 */
package com.gallerel.common.urlprotocol.jarx;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public final class Handler extends URLStreamHandler 
{

    protected URLConnection openConnection(URL u) throws IOException 
    {
        return new JarxURLConnection(u);
    }
}
