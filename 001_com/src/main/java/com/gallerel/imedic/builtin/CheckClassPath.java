/*
 * Checks the JVM class path against entries listed in the test definition. The constructor sorts
 * every property whose key starts with "contains" into plain entries and entries holding '*'.
 * runTest reads java.class.path, reports it, then checks each entry by substring search. Status
 * starts at 0, and any missing entry or an empty class path sets it to 2. One result line per
 * entry is appended to the output.
 */
package com.gallerel.imedic.builtin;

import com.gallerel.imedic.engine.definition.TestDefinitionDecorator;
import com.gallerel.imedic.lib.customtest.AbstractTestClass;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * CheckClassPath class to check specified path on the classpath.
 * This reads the environment property collections which has a prefix
 * name "contains". 
 * An example is:  contains=xerces.jar
 * This will check the classpath if the xerces.jar exists.
 *
 */
public class CheckClassPath
   extends AbstractTestClass {

    /**
     * Plain entries, each of which must occur somewhere in the class path as a substring.
     */
    private Vector m_containList;
    /**
     * Entries containing '*', checked piece by piece in runTest.
     */
    private Vector m_asteriskList;
    private Properties m_prop;
    private TestDefinitionDecorator m_test;
    
    public CheckClassPath(TestDefinitionDecorator test)
    {
        m_test = test;
        m_prop = test.getProperties();
        m_asteriskList = new Vector();
        m_containList = new Vector();
        // Any key with the prefix counts, so "contains", "contains1" and "containsXerces" are all
        // read. Keys come out in hash-table order, so the order of result lines need not follow
        // the definition.
        Enumeration keys = m_prop.keys();
        while(keys.hasMoreElements())
        {
            String key = (String) keys.nextElement();
            if(key.startsWith("contains"))
            {
                String value = m_prop.getProperty(key);
                if(value.indexOf("*") < 0)
                    m_containList.addElement(value);
                else
                    m_asteriskList.addElement(value);
            }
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
        setOutput("");

        Properties systemProperties = System.getProperties();
        setOutput(systemProperties.getProperty("java.class.path"));
        if ( getOutput() != null && getOutput().length() >= 1)
        {
            setStatus(0); 
            String classpath = getOutput();
            setOutput("CLASSPATH=" + getOutput());
            if(m_containList.size() > 0)
                appendOutput( "\n" );
            for(int i=0;i<m_containList.size();i++)
            {
                String pathCheck = (String) m_containList.elementAt(i);
                // A plain substring test: "xerces.jar" is satisfied by "/lib/xerces.jar" and
                // equally by "/lib/myxerces.jar".
                if ( classpath.indexOf( pathCheck ) < 0 )
                {
                    setStatus( 2 );
                    appendOutput( "\n--> '" + pathCheck +
                                  "' is NOT found on the "
                                  + "classpath." );
                }
                else
                    appendOutput( "\n--> '" + pathCheck +
                                  "' verified successfully." );
            }
            for(int i=0;i<m_asteriskList.size();i++)
            {
                boolean found = true;
                String testClasspath = (String) m_asteriskList.elementAt(i);
                int indexOf;
                // every part before a '*' must appear on the classpath
                while ((indexOf = testClasspath.indexOf("*")) >= 0 )
                {
                    String frontPart = testClasspath.substring(0,indexOf);
                    if ( classpath.indexOf( frontPart ) < 0 )
                    {
                        found = false;
                        break;
                    }
                    testClasspath = testClasspath.substring(indexOf+1);
                }
                
                if(found)
                {
                    
                    if ( classpath.indexOf( testClasspath ) < 0 )
                    {
                        setStatus( 2 );
                        appendOutput( "\n--> '" + m_asteriskList.elementAt(i) +
                                      "' is NOT found on the class path." );
                    }
                    else
                        appendOutput( "\n--> '" + m_asteriskList.elementAt(i) +
                                      "' verified successfully." );
                }
                else
                {
                    setStatus( 2 );
                    appendOutput( "\n--> '" + m_asteriskList.elementAt(i) +
                                  "' is NOT found on the class path." );
                }
            }
        }
        else
        {
            setStatus( 2 );
            setOutput( "CLASSPATH is not set. \n\nSolution:\nPlease run the corresponding setup " +
                       "scripts.\n\nDetected CLASSPATH=" + getOutput() );
        }

        // Status is 0 only when the class path is non-empty and every entry was found.
        return getStatus();
    }




}
