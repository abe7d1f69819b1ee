/*
 * Tries each complete pathname in order, returns a stream for the first that opens, and otherwise
 * asks the next locator in the chain.
 */
package com.gallerel.common.filelocator;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileNameListLocator extends FileLocator
{
    private String[]    m_file_names        = null;

    public FileNameListLocator( String[] file_names )
    {
        m_file_names    = file_names;
        m_locator_type  = FileLocatorFactory.FILE_NAME_LIST;
    }

    public InputStream locate_file()
    {
        InputStream     input_stream    = null;
     
        for (int i=0; i<m_file_names.length; i++)
        {
            FileInputStream     fp;

            fp = null;

            try
            {
                fp = new FileInputStream(m_file_names[i]);

                // Reached only after the open succeeded, since FileInputStream throws on failure,
                // so the root records only a path that opened.
                register_found_file(m_file_names[i]);

                if ( fp != null )
                {
                    input_stream = fp;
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
