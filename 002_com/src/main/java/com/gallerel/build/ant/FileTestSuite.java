package com.gallerel.build.ant;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Build a test suite populated from files
 */
public final class FileTestSuite
{
    public static final String TEST_FILE_PROPERTY
        = "com.gallerel.build.ant.test-file";

    /**
     * Private constructor to prevent instantiation.
     */
    private FileTestSuite()
    {
        // empty
    }

    /**
     * Return populated test suite from list of test case classes.
     *
     * @return populated test suite
     *
     * @exception Exception if an error occurs
     */
    public static Test suite() throws Exception
    {
        final TestSuite suite = new TestSuite();

        InputStream in = null;
        try
        {
            in = new FileInputStream(System.getProperty(TEST_FILE_PROPERTY));
        }
        catch (final FileNotFoundException fnfe)
        {
            //Maybe it is an url
            final URL url = new URL(System.getProperty(TEST_FILE_PROPERTY));
            in = url.openStream();
        }
        
        final BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        for ( String line = reader.readLine(); line != null; line = reader.readLine() )
        {
            if (!line.equals(""))
                suite.addTest(createSuite(Class.forName(line)));
        }

        return suite;
    }

    /**
     * Uses the class's own static suite() when it exists, otherwise builds a suite from its test
     * methods.
     */
    private static Test createSuite(final Class clazz)
    {
        try
        {
            final Method suiteMethod = clazz.getMethod("suite");
            return (Test)suiteMethod.invoke(null);
        }
        catch (final Exception e)
        {
            return new TestSuite(clazz);
        }
    }
}
