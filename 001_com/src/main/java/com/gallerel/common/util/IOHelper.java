package com.gallerel.common.util;

import com.gallerel.common.misc.InputStreamHelper;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;

/**
 * This is a utility class that has static methods for the following:
 * - Converting InputStream to byte array
 * - Converting Reader to char array
 * - Converting InputStream to OutputStream
 */
public class IOHelper
{
    /**
     * Converts InputStream to byte[], closing the stream afterwards
     * 
     * @param is InputStream to convert to byte[]
     * @return byte[] result
     */
    public static byte[] inputStreamToByteArray(InputStream is) throws IOException
    {
        try
        {
            // The stream is closed in finally even when reading throws, so callers must not reuse
            // it.
            byte[] byteArr = InputStreamHelper.streamToByteArray(is);
            return byteArr;
        }
        finally
        {
            if (is != null)
                is.close();
        }
    }

    /**
     * Converts Reader to char[]
     * 
     * @param reader Reader to convert to char[]
     * @return char[] result
     */
    public static char[] readerToCharArray(Reader reader) throws IOException
    {
        // The reader is left open; only the InputStream variants close their input.
        char[] buf;
        buf = new char[1024];
        int charsRead;
        CharArrayWriter caw = new CharArrayWriter();

        while ((charsRead = reader.read(buf)) != -1)
        {
            caw.write(buf, 0, charsRead);
        }

        char[] charArr = caw.toCharArray();
        caw.close();
        return charArr;
    }

    /**
     * Copies InputStream to OutputStream, closing the InputStream afterwards
     * 
     * @param is InputStream to copy from
     * @param os OutputStream to copy to
     */
    public static void inputStreamToOutputStream(InputStream is, OutputStream os) throws IOException
    {

        try
        {
            // Only the input stream is closed; the output stream stays open and unflushed for the
            // caller.
            InputStreamHelper.drainInputStream(is, os);
        }
        finally
        {
            if (is != null)
                is.close();
        }
    }
}
