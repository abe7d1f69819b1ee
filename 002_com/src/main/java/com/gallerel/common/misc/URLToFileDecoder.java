package com.gallerel.common.misc;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;

/**
 * Turns <code>file:</code> URLs into local file names, decoding %xx escapes
 * (UTF-8) such as <code>%20</code> for a space.
 */
public final class URLToFileDecoder
{
    private URLToFileDecoder()
    {
    }

    public static String convertURLToFile(URL url)
    {
        return convertURLToFile(url.toString());
    }

    public static String convertURLToFile(String url)
    {
        return Text.URLtoFilename(url);
    }

    /**
     * Decodes the %xx escapes of a URL path; '+' stays as it is.
     */
    static String decode(String path)
    {
        // Without a '%', nothing can change.
        if (path.indexOf('%') < 0)
        {
            return path;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < path.length(); i++)
        {
            char c = path.charAt(i);
            // Only a '%' followed by two hex digits counts as an escape; a short or invalid one,
            // as in "50%" or "%zz", is kept literally.
            if (c == '%' && i + 2 < path.length()
                && Character.digit(path.charAt(i + 1), 16) >= 0
                && Character.digit(path.charAt(i + 2), 16) >= 0)
            {
                // Escaped bytes collect until a literal character arrives, so a multi-byte
                // sequence such as "%C3%A9" decodes as one character.
                bytes.write(Integer.parseInt(path.substring(i + 1, i + 3), 16));
                i += 2;
                continue;
            }
            flush(bytes, result);
            result.append(c);
        }
        flush(bytes, result);
        return result.toString();
    }

    private static void flush(ByteArrayOutputStream bytes, StringBuffer result)
    {
        if (bytes.size() > 0)
        {
            try
            {
                // Malformed UTF-8 becomes replacement characters rather than an exception.
                result.append(bytes.toString("UTF-8"));
            }
            catch (UnsupportedEncodingException e)
            {
                // Every Java platform must support UTF-8, so this default-charset branch is not
                // expected to run.
                result.append(bytes.toString());
            }
            bytes.reset();
        }
    }
}
