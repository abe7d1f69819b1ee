package com.gallerel.common.misc;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies streams to their end.
 */
public final class InputStreamHelper
{
    private static final int BUFFER_SIZE = 8192;

    private InputStreamHelper()
    {
    }

    /**
     * Copies everything left in <code>in</code> to <code>out</code>. Neither
     * stream is closed.
     */
    public static void drainInputStream(InputStream in, OutputStream out)
        throws IOException
    {
        byte[] buffer = new byte[BUFFER_SIZE];
        int count;
        // A zero-byte read loops again; only -1 ends the copy, so this blocks until the stream
        // ends.
        while ((count = in.read(buffer)) != -1)
        {
            out.write(buffer, 0, count);
        }
        // Flushes so a buffered out holds every copied byte on return; out stays open.
        out.flush();
    }

    /**
     * Everything left in <code>in</code>, as a byte array. The stream is not
     * closed.
     */
    public static byte[] streamToByteArray(InputStream in)
        throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        drainInputStream(in, out);
        return out.toByteArray();
    }
}
