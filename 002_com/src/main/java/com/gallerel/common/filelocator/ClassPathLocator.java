/*
 * Looks for a file by joining its name to each java.class.path entry in order and opens the first
 * that exists; otherwise the next locator in the chain is asked.
 */
package com.gallerel.common.filelocator;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.StringTokenizer;

public class ClassPathLocator extends FileLocator
{
    private String  m_file_name;

    public ClassPathLocator( String file_name )
    {
        m_file_name     = file_name;
        m_locator_type  = FileLocatorFactory.CLASS_PATH;
    }

    /**
     * An IO or security error skips that entry. The path is registered before the open, so if
     * opening then fails, the root keeps that path unless a later entry replaces it.
     */
    public InputStream locate_file()
    {
        InputStream input_stream    = null;
        String      path_separator  = File.pathSeparator;
        String      path            = System.getProperty("java.class.path");

        StringTokenizer tok         = new StringTokenizer(path, path_separator, false);
        int             nTokens     = tok.countTokens(); 

        // while we have more tokens to check, and no file has yet been found

        for (int i=0; i<nTokens ; i++)
        {
            try
            {
                String      directory;
        
                directory = tok.nextToken();

                File fp = new File(directory, m_file_name);
                if (fp.exists())
                {
                    register_found_file(fp.getAbsolutePath());

                    input_stream    = new FileInputStream(fp);
                    break;
                }
            }
            catch (IOException ex) {}
            catch (SecurityException se) {}
        }

        if ( input_stream == null )
          input_stream = try_next_locator();

        return input_stream;
    }
}
