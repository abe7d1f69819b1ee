package com.gallerel.imedic.builtin;

import com.gallerel.imedic.engine.DiagnosticHelper;
import com.gallerel.imedic.engine.definition.TestDefinitionDecorator;
import com.gallerel.imedic.lib.customtest.AbstractTestClass;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * Class CheckEnvironmentIsDir  checks the environment variable to see if valid
 * directory and if the directory contains certain files or folders. The name
 * of the environment variable and the files that will be checked are contained
 * in the property collections. An example would look like the ff:
 * <TestDefinition name="run_ab_by_test.pl file exist">
 *   <Implementation>com.gallerel.imedic.builtin.CheckEnvironmentIsDir</Implementation>
 *   <Description>Checks if ab_by_test.pl file exist in the
 *                CORBA_BASE\corba_demos\local\bank_agent excel testing folder.
 *   </Description>
 *   <Arguments>
 *     <Property>
 *       <Name>variable</Name>
 *       <Value>CORBA_BASE</Value>
 *     </Property>
 *     <Property>
 *       <Name>contains</Name>
 *       <Value>corba_demos\local\bank_agent\excel_test\run_ab_by_test.pl</Value>
 *     </Property>
 *      <Property>
 *       <Name>solution1</Name>
 *       <Value>Change your current directory to the Java C++ Unit Cases Install folder (java\src)</Value>
 *     </Property>
 *     <Property>
 *       <Name>solution2</Name>
 *       <Value>Please run the installer.</Value>
 *     </Property>
 *   </Arguments>
 * </TestDefinition>
 *
 */
public class CheckEnvironmentIsDir extends AbstractTestClass
{
    
    
    private Properties m_prop;
    /**
     * Holds property keys, not values, so the values are looked up when the test runs.
     */
    private Vector m_containList;
    private Vector m_solutionList;
    private TestDefinitionDecorator m_test;
    
    public CheckEnvironmentIsDir(TestDefinitionDecorator test)
    {
        m_test = test;
        m_prop = test.getProperties();
        m_containList = new Vector();
        m_solutionList = new Vector();
        Enumeration keys = m_prop.keys();
        // Properties enumeration order is unspecified, so checks and solutions may be printed in
        // any order, not by their numbering.
        while(keys.hasMoreElements())
        {
            String key = (String) keys.nextElement();
            if(key.startsWith("contains"))
                m_containList.addElement(key);
            else if(key.startsWith("solution"))
                m_solutionList.addElement(key);
        }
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
        setOutput( "" );
        String envVar = m_prop.getProperty("variable");
        String envValue = DiagnosticHelper.getEnvironment(envVar);
        // If the directory check fails, the contains entries are not examined.
        if ( DiagnosticHelper.isEnvironmentDirectory( envVar ) )
	   {

            setStatus( 0 );
            appendOutput( envVar  + "=" + envValue + " is a valid directory." );
            if( m_containList.size() > 0) {
                for(int i=0;i<m_containList.size();i++)
                {
                    String fileCheck = m_prop.getProperty((String)m_containList.elementAt(i));
                    if ( DiagnosticHelper.isEnvironmentDirectoryContains( envVar, fileCheck ) )
                    {
                        appendOutput( "\n--> '" + fileCheck + "' has been verified." );
                    }
                    else
                    {
                        setStatus( 2 );
                        appendOutput( "\n--> '" + fileCheck + "' is NOT found!" );
                    }
                }
            }
        }
        else
        {
            setStatus( 2 );
            appendOutput( envVar  + "=" + envValue + " is not a valid directory." );
        }
             // Solutions are shown only on failure, whether the directory itself or one of its
             // entries is missing.
             if(getStatus() == 2)
            {
                if(m_solutionList.size()>0)
                appendOutput("\n\nSolution:");
                for(int i=0; i<m_solutionList.size(); i++)
                {
                    String solution = m_prop.getProperty((String) m_solutionList.elementAt(i));
                    appendOutput("\n" + solution);
                }
            }
        return getStatus();
    }
}
