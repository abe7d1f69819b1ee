package com.gallerel.transport.http;

import java.util.Properties;

/**
 * Holds the HTTP settings shared by every HTTP and HTTPS call the integration server makes:
 * http.connectTimeout and http.readTimeout, in milliseconds (0, the default, waits without limit).
 */
public class HttpURLStreamHandler
{
    static int _connectTimeout = 0;
    static int _readTimeout = 0;

    public static void initialize(Properties props)
    {
        if (props == null)
            return;
        // Each connection copies these when it is built, so a change affects only connections
        // opened afterwards.
        _connectTimeout = Integer.parseInt(props.getProperty("http.connectTimeout", "0").trim());
        _readTimeout = Integer.parseInt(props.getProperty("http.readTimeout", "0").trim());
    }
}
