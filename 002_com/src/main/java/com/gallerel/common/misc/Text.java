package com.gallerel.common.misc;

import java.io.File;
import java.net.URL;

/**
 * String helpers.
 */
public final class Text
{
    private Text()
    {
    }

    /**
     * A printable form of an octet sequence: printable ASCII characters as
     * themselves, every other byte as <code>\xx</code> in hex; null gives "null".
     */
    public static String toString(byte[] bytes)
    {
        if (bytes == null)
        {
            return "null";
        }
        StringBuffer buffer = new StringBuffer(bytes.length);
        for (int i = 0; i < bytes.length; i++)
        {
            // Masking gives 0..255, so bytes from 0x80 up are escaped instead of becoming negative
            // values.
            int b = bytes[i] & 0xFF;
            // The backslash itself is escaped, as \5c, so every backslash in the output starts an
            // escape.
            if (b >= 0x20 && b < 0x7F && b != '\\')
            {
                buffer.append((char) b);
            }
            else
            {
                buffer.append('\\');
                buffer.append(Character.forDigit(b >> 4, 16));
                buffer.append(Character.forDigit(b & 0x0F, 16));
            }
        }
        return buffer.toString();
    }

    /**
     * <code>source</code> with every occurrence of <code>from</code> replaced
     * by <code>to</code>.
     */
    public static String replace(String source, String from, String to)
    {
        // An empty from would match at every index without advancing, so it returns source
        // unchanged, as null input does.
        if (source == null || from == null || from.length() == 0)
        {
            return source;
        }
        StringBuffer buffer = new StringBuffer();
        int start = 0;
        int index;
        while ((index = source.indexOf(from, start)) >= 0)
        {
            buffer.append(source.substring(start, index)).append(to);
            // The search resumes after the match, so inserted text is never replaced again:
            // replace("aa", "a", "aa") gives "aaaa".
            start = index + from.length();
        }
        buffer.append(source.substring(start));
        return buffer.toString();
    }

    /**
     * The local file name of a <code>file:</code> URL (escapes decoded, a
     * trailing separator kept).
     */
    public static String URLtoFilename(URL url)
    {
        return URLtoFilename(url.toString());
    }

    /**
     * The local file name of a <code>file:</code> URL given as a string
     * (escapes decoded, a trailing separator kept). A string that is not a
     * file URL is returned unchanged.
     */
    public static String URLtoFilename(String url)
    {
        if (!url.startsWith("file:"))
        {
            return url;
        }
        String path = url.substring("file:".length());
        // "file://host/path" and "file:///path": drop the authority part
        if (path.startsWith("//"))
        {
            int slash = path.indexOf('/', 2);
            path = (slash < 0) ? "" : path.substring(slash);
        }
        // Decoding only after the authority is cut off means an encoded "%2F" is never taken as
        // the slash that ends the host.
        path = URLToFileDecoder.decode(path);
        // "/C:/dir" on Windows
        if (path.length() > 2 && path.charAt(0) == '/' && path.charAt(2) == ':')
        {
            path = path.substring(1);
        }
        // A trailing "/" becomes a trailing separator.
        return path.replace('/', File.separatorChar);
    }
}
