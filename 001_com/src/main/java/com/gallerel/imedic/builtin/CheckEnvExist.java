/*
 * Checks one environment variable, read through GUIUtils.getEnv, as a test in the ENV_TEST group.
 * runTest passes when the variable has a non-empty value. The helpers exists, isDirectory, isEmpty
 * and contains treat the value as a path and re-read the variable on every call, and isEmpty and
 * contains build on isDirectory. Each helper catches exceptions, so an unset variable, which makes
 * new File throw NullPointerException, yields that helper's fallback answer.
 */
package com.gallerel.imedic.builtin;

import com.gallerel.imedic.gui.util.Constants;
import com.gallerel.imedic.gui.util.GUIUtils;
import com.gallerel.imedic.lib.customtest.AbstractTestClass;

import java.io.File;

/**
 * CheckEnvExist class checks that an environment variable is set.
 *
 */
public class CheckEnvExist
        extends AbstractTestClass
{

    protected String m_env = null;
    protected String m_name = null;


    /**
     * Constructor for the CheckEnvExist object
     *
     * @param env name of the environment variable to check
     */
    public CheckEnvExist( String env )
    {
        m_env = env;
        m_name = new String( "Checking " + env );
        setGroup( Constants.ENV_TEST );
        // Status 3 with placeholder output marks a test that has not run yet, and runTest
        // overwrites both.
        setStatus( 3 );
        setOutput( "Test has not yet been executed..." );
    }


    public String getDesc()
    {
        return new String( "Check that the environment variable " + m_env + " is properly set." );
    }


    public String toString()
    {
        return m_name;
    }


    public int runTest()
    {
        String env = GUIUtils.getEnv( m_env );

        // The value itself becomes the output, so a passing test shows the variable's value.
        setOutput( env );

        if ( getOutput() != null && getOutput().length() >= 1 )
        {
            setStatus( 0 );
        }
        else
        {
            setStatus( 2 );
            setOutput( m_env + " is not set." );
        }

        return getStatus();
    }

    
    /**
     * True only when the value names an existing file or directory, and false when the variable is
     * unset.
     */
    public boolean exists()
    {
        boolean ret = false;
        String filename = GUIUtils.getEnv( m_env );
        try
        {
            File test = new File( filename );
            if ( test.exists() )
            {
                ret = true;
            }
            else
            {
                ret = false;
            }
        }
        catch ( Exception ex )
        {
            ret = false;
        }

        return ret;
    }


    public boolean isDirectory()
    {
        boolean ret = true;
        String dir = GUIUtils.getEnv( m_env );
        try
        {
            File testDir = new File( dir );
            if ( !testDir.exists() || !testDir.isDirectory() )
            {
                ret = false;
            }
        }
        catch ( Exception ex )
        {
            ret = false;
        }

        return ret;
    }


    /**
     * Counts a non-directory as empty. It also counts a directory whose listing fails as empty,
     * since list() then returns null and the length check throws.
     */
    public boolean isEmpty()
    {
        boolean ret = false;

        if ( !isDirectory() )
        {
            ret = true;
        }
        else
        {
            String dir = GUIUtils.getEnv( m_env );
            try
            {
                File testDir = new File( dir );
                String[] list = testDir.list();
                if ( list.length > 0 )
                {
                    ret = false;
                }
                else
                {
                    ret = true;
                }
            }
            catch ( Exception ex )
            {
                ret = true;
            }
        }

        return ret;
    }


    /**
     * Compares file with the directory's immediate entries by exact name, so a nested path such as
     * "a/b.txt" never matches. Returns false when the value is not a directory.
     */
    public boolean contains( String file )
    {
        boolean ret = true;

        if ( !isDirectory() )
        {
            ret = false;
        }
        else
        {
            String dir = GUIUtils.getEnv( m_env );
            try
            {
                File testDir = new File( dir );
                String[] list = testDir.list();

                ret = false;

                for ( int i = 0; i < list.length; i++ )
                {
                    if ( list[i].equals( file ) )
                    {
                        ret = true;
                        break;
                    }
                }
            }
            catch ( Exception ex )
            {
                ret = false;
            }
        }

        return ret;
    }
}
