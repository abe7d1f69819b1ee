package com.gallerel.common.misc;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * Builds URLs, also for schemes the JDK has no handler for (such as
 * "resourceadapter:"): those URLs can be parsed and inspected, and opening
 * them fails with an IOException.
 */
public final class URLFactory
{
    private URLFactory()
    {
    }

    public static URL createURL(String spec)
        throws MalformedURLException
    {
        try
        {
            // Tried first so that schemes with a JDK handler keep that handler.
            return new URL(spec);
        }
        catch (MalformedURLException e)
        {
            int colon = spec.indexOf(':');
            // a scheme needs at least two characters, so "C:\dir" stays malformed
            if (colon < 2 || !is_scheme(spec.substring(0, colon)))
            {
                throw e;
            }
            // Other well-formed schemes get a handler whose openConnection always throws, so the
            // URL parses but never opens.
            return new URL(null, spec, new UnknownSchemeHandler());
        }
    }

    /**
     * The scheme is a letter followed by letters, digits, '+', '-' or '.'. It is never empty,
     * since the colon is at index 2 or later.
     */
    private static boolean is_scheme(String s)
    {
        if (!Character.isLetter(s.charAt(0)))
        {
            return false;
        }
        for (int i = 1; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '+' && c != '-' && c != '.')
            {
                return false;
            }
        }
        return true;
    }

    private static class UnknownSchemeHandler extends URLStreamHandler
    {
        protected URLConnection openConnection(URL url)
            throws IOException
        {
            throw new IOException("no handler for protocol " + url.getProtocol());
        }
    }
}
