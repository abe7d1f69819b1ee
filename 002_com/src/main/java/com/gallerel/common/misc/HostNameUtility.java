package com.gallerel.common.misc;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * The name of the local host.
 */
public final class HostNameUtility
{
    private HostNameUtility()
    {
    }

    /**
     * The local host name, or "localhost" when it cannot be found.
     */
    public static String getLocalHostName()
    {
        try
        {
            // getHostName may do a reverse lookup and block. Only UnknownHostException falls back
            // to "localhost".
            return InetAddress.getLocalHost().getHostName();
        }
        catch (UnknownHostException e)
        {
            return "localhost";
        }
    }
}
