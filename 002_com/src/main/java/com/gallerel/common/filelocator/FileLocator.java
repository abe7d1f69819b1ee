/*
 * Base of a chain of locators: each subclass tries its own search in locate_file() and, when that
 * fails, calls try_next_locator(), which returns null at the end of the chain. The root must be
 * set before a file is found, because register_found_file stores the path and locator type there.
 */
package com.gallerel.common.filelocator;

import java.io.InputStream;

public abstract class FileLocator
{
    private FileLocator m_next_locator;
    private RootLocator m_root;
    protected int       m_locator_type;

    public abstract InputStream locate_file();

    public FileLocator get_next()
    {
        return m_next_locator;
    }

    public void set_next( FileLocator locator )
    {
        m_next_locator = locator;
    }

    InputStream try_next_locator()
    {
        if ( m_next_locator == null )
            return null;
        else
            return m_next_locator.locate_file();
    }

    public void root_locator( RootLocator locator )
    {
        m_root = locator;
    }

    public RootLocator root_locator()
    {
        return m_root;
    }

    public void register_found_file( String file_name )
    {
        m_root.file_name_found(file_name);
        m_root.successful_locator(m_locator_type);
    }
}
