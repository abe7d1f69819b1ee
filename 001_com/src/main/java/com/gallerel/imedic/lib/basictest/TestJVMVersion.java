/*
 * Compares the running JVM's java.version property against one accepted prefix, and records status
 * and output in the inherited test state. Construction sets status 3 with a not-yet-run message.
 */
package com.gallerel.imedic.lib.basictest;

import com.gallerel.imedic.gui.util.Constants;
import com.gallerel.imedic.lib.customtest.AbstractTestClass;

import java.util.Properties;

/**
 * This class test that the JVM in use is properly installed, 
 * and is supported by iPAS
 *
 */
public class TestJVMVersion extends AbstractTestClass {

    public TestJVMVersion() {
        super();
        setStatus(3);
        setGroup(Constants.BASIC_TEST);
        setOutput(new String("Test has not yet been executed..."));
    }

    public String getDesc() {
        return "Confirm that the JVM used is supported.";
    }

    public String toString() {
        return m_name;
    }

    public int runTest() {
        Properties prop = System.getProperties();
        // The raw version string becomes the output, so any failure text is appended after it.
        setOutput(prop.getProperty("java.version"));
        // A prefix match: "1.3.1_02" gives 0, while "1.4.2" or "1.2.2" give 2 with advice
        // appended.
        if ( getOutput().startsWith("1.3") ) {
            setStatus(0);
        }
        else
        {
            setStatus(2);
            appendOutput("\n - The only supported version for iPAS3.0 is: 1.3.*");
            appendOutput("\n\nSolution:\n");
            appendOutput("Please install and use the latest version of JDK.");
        }
        return getStatus();
    }

    /** Member variables */
    private String m_name = new String("JVM Version");

}
