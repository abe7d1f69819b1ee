/*
 * Passes when the running JVM's java.version starts with the "version" property of the test
 * definition. Otherwise it sets status 2 and appends the supported version and a solution line.
 */
package com.gallerel.imedic.builtin;

import com.gallerel.imedic.engine.definition.TestDefinitionDecorator;
import com.gallerel.imedic.lib.customtest.AbstractTestClass;

import java.util.Properties;

/**
 * CheckJVMVersion class checks for a specified JVM version
 *
 */
public class CheckJVMVersion
   extends AbstractTestClass {

    private String m_version;
    private TestDefinitionDecorator m_test;

    public CheckJVMVersion(TestDefinitionDecorator test)
    {
        m_test = test;
        m_version = test.getProperties().getProperty("version");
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

        // A prefix match: version "1.4" accepts "1.4.2_08" and rejects "1.5.0".
        if ( getOutput().startsWith( m_version ) )
        {
            setStatus( 0 );
        }
        else
        {
            setStatus( 2 );
            // The output already holds the detected version, so this message follows it.
            appendOutput( "\n - The only supported JVM version is: " + m_version + ".*" );
            appendOutput("\n\nSolution:\n");
            appendOutput("Please install and use the recommended version of JDK.");
            
        }

        return getStatus();
    }
}
