/*
 * Passes when the JVM's java.version starts with either the "version.upper" or the "version.lower"
 * property. Otherwise it sets status 2 and lists both accepted versions with a solution line.
 */
package com.gallerel.imedic.builtin;

import com.gallerel.imedic.engine.definition.TestDefinitionDecorator;
import com.gallerel.imedic.lib.customtest.AbstractTestClass;

import java.util.Properties;

/**
 * CheckMultipleJVMVersions class checks for a specified JVM versions
 *
 */
public class CheckMultipleJVMVersions
   extends AbstractTestClass {

    private String m_lowerVersion;
    private String m_upperVersion;
    private TestDefinitionDecorator m_test;

    public CheckMultipleJVMVersions(TestDefinitionDecorator test)
    {
        m_test = test;
        m_lowerVersion = test.getProperties().getProperty("version.lower");
        m_upperVersion = test.getProperties().getProperty("version.upper");
    }

    public String toString()
    {
        return m_test.getName();
    }

    public String getDesc()
    {
        return m_test.getDescription();
    }

    public int runTest()
    {
        Properties prop = System.getProperties();
        setOutput( prop.getProperty( "java.version" ) );

        // Only the two prefixes are accepted, not the range between them: with lower "1.4" and
        // upper "1.6", "1.6.0_10" and "1.4.2" pass but "1.5.0" fails. The upper version is tested
        // first, but either match gives the same status 0.
        if ( getOutput().startsWith( m_upperVersion ) )
        {
            setStatus( 0 );
        }
        else if ( getOutput().startsWith( m_lowerVersion ) )
        {
            setStatus( 0 );
        }
        else
        {
            setStatus( 2 );
            appendOutput( "\n - The only supported JVM versions are: " + m_lowerVersion + " or " + m_upperVersion+ ".*" );
            appendOutput("\n\nSolution:\n");
            appendOutput("Please install and use the recommended version of JDK.");
        }

        return getStatus();
    }
}
