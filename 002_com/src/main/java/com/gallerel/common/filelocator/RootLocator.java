package com.gallerel.common.filelocator;

import java.io.InputStream;

/**
 * Head of the chain. It keeps the path and locator type of the last successful search.
 */
public class RootLocator extends FileLocator
{
    private String m_file_found;
    private int    m_successful_locator;

    public RootLocator( FileLocator locator )
    {
        // this class differs from other FileLocator
        // classes in that it just returns
        // the result of calling the locate_file()
        // on the supplied first locator

        set_next(locator);
    }

    public InputStream locate_file()
    {
        return try_next_locator();
    }

    /**
     * Runs a complete search, so it also updates file_name_found and successful_locator.
     */
    public boolean file_exists()
    {
        if ( try_next_locator() == null )
            return false;
        else
            return true;
    }

    public void successful_locator( int locator_type )
    {
        // Before any success this holds 0, which equals FILE_NAME_LIST.
        m_successful_locator = locator_type;
    }

    public int successful_locator()
    {
        return m_successful_locator;
    }

    public void file_name_found( String file_name )
    {
        m_file_found = file_name;
    }

    public String file_name_found()
    {
        return m_file_found;
    }
}
