/*
 * Closes a stream when it is not null and swallows any IOException, so finally blocks need not
 * catch it.
 */
package com.gallerel.imedic.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * Helper class for IO purposes.
 */
public class IOHelper
{

    public static void closeInputStreamIgnoreErrors(InputStream is)
    {
        try
        {
            if (is != null)
                is.close();
        } catch (IOException e)
        {
        }
    }

}
