/*
 * Tries the file name in each listed directory in order, returns a stream for the first that opens
 * and registers that path with the root; if none opens, the next locator is asked.
 */
package com.gallerel.common.filelocator;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DirectoryListLocator extends FileLocator
{
    private String[]    m_directory_list;
    private String      m_file_name;

    public DirectoryListLocator( String file_name, String[] directory_list )
    {
        m_directory_list    = directory_list;
        m_file_name         = file_name;
        m_locator_type      = FileLocatorFactory.DIRECTORY_LIST;
    }

    public InputStream locate_file()
    {
        InputStream     input_stream    = null;
     
        for (int i=0; i<m_directory_list.length; i++)
        {
            FileInputStream     fp;

            fp = null;

            try
            {
                String  file_name;
            
                // e.g. "conf" and "app.cfg" give "conf/app.cfg" on Unix; a directory already
                // ending in a separator gets a doubled one.
                file_name   =   m_directory_list[i] +
                                File.separator +
                                m_file_name;

                fp = new FileInputStream(file_name);

                if ( fp != null )
                {
                    register_found_file(file_name);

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
