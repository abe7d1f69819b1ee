/*
 * Stream and reader helpers that differ in who closes what. Both InputStream methods close the
 * input stream they are given, even on failure, while the OutputStream and the Reader are left
 * open for the caller.
 */
package com.gallerel.common.util;

import com.gallerel.common.misc.InputStreamHelper;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;

public class IOHelper
{

    public IOHelper()
    {
    }

    public static byte[] inputStreamToByteArray(InputStream is)
        throws IOException
    {
        try
        {
            return InputStreamHelper.streamToByteArray(is);
        }
        finally
        {
            if(is != null)
                is.close();
        }
    }

    public static char[] readerToCharArray(Reader r)
        throws IOException
    {
        // Reads in 1024-char chunks until -1; an empty reader gives a zero-length array.
        char buffer[] = new char[1024];
        CharArrayWriter out = new CharArrayWriter();
        int read;
        while((read = r.read(buffer)) != -1) 
            out.write(buffer, 0, read);
        char rc[] = out.toCharArray();
        out.close();
        return rc;
    }

    public static void inputStreamToOutputStream(InputStream is, OutputStream os)
        throws IOException
    {
        try
        {
            InputStreamHelper.drainInputStream(is, os);
        }
        finally
        {
            if(is != null)
                is.close();
        }
    }
}
