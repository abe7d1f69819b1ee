/*
 * Loads the file as a class path resource, registers the bare file name on success, and otherwise
 * defers to the next locator.
 */
package com.gallerel.common.filelocator;

import java.io.InputStream;

public class JarLocator extends FileLocator
{
    private String  m_file_name;

    public JarLocator( String file_name )
    {
        m_file_name     = file_name;
        m_locator_type  = FileLocatorFactory.JAR_BASED;
    }

    public InputStream locate_file()
    {
        InputStream     input_stream    = null;

        try
        {
            // The leading "/" resolves the name from the class path root, not from this class's
            // package.
            input_stream = this.getClass().getResourceAsStream("/" + m_file_name);
        }
        catch (SecurityException se) {}

        if ( input_stream != null )
        {
            register_found_file(m_file_name);
            return input_stream;
        }
        else
            return try_next_locator();
    }
}
