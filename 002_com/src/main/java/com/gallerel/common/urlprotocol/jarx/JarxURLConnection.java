/*
 * Connection for jarx URLs that needs no setup: connect does nothing, and each getInputStream call
 * passes the full URL string to JarxInputStreamHelper.
 */
package com.gallerel.common.urlprotocol.jarx;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class JarxURLConnection extends URLConnection 
{

    public JarxURLConnection(URL url) 
    {   
        super(url);
    }

    public void connect() 
        throws IOException 
    {
    }

    public InputStream getInputStream() 
        throws IOException 
    {
        return JarxInputStreamHelper.getInputStream(getURL().toString());
    }
}
