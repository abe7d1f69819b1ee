package com.gallerel.jdo.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a stream to its end; neither stream is closed.
 */
public class InputStreamHelper
{
    public static void drain(InputStream in, OutputStream out) throws IOException
    {
        byte[] buffer = new byte[4096];
        int read;
        // Each pass writes only the bytes actually read, so a short final read copies no stale
        // buffer contents.
        while ((read = in.read(buffer)) != -1)
        {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Holds the whole stream in memory; an empty stream gives an empty array.
     */
    public static byte[] drain(InputStream in) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        drain(in, out);
        return out.toByteArray();
    }
}
