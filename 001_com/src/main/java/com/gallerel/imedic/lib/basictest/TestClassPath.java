/*
 * Checks the running JVM's java.class.path system property for a required jar by a substring
 * search, and records status and output in the inherited test state. Construction sets status 3
 * with a not-yet-run message, and runTest overwrites both.
 */
package com.gallerel.imedic.lib.basictest;

import com.gallerel.imedic.gui.util.Constants;
import com.gallerel.imedic.lib.customtest.AbstractTestClass;

import java.util.Properties;

/**
 * This class tests whether in the System property there exists an entry 
 * called Classpath which points to "iportal.jar"
 *
 */
public class TestClassPath extends AbstractTestClass {

    public TestClassPath() {
        super();
        setGroup(Constants.BASIC_TEST);
        setStatus(3);
        m_name = new String("CLASSPATH");
        setOutput(new String("Test has not yet been executed..."));
    }

    public String getDesc() {
        return "Check that 'iportal.jar' is on the class path";
    }

    public String toString() {
        return m_name;
    }

    public int runTest() {
		Properties prop = System.getProperties();
		setOutput(prop.getProperty("java.class.path"));
		// The class path is stored as the output first so that later messages can quote it; a null
		// or empty class path gives status 2.
		if (getOutput() != null && getOutput().length() >= 1) {
            // A plain substring match, so any class path text containing the jar name counts,
            // wherever it appears.
            if (getOutput().indexOf("iportal.jar") < 0) {
				setStatus(2);
                // getOutput here still returns the raw class path, because the concatenation is
                // evaluated before setOutput replaces it.
                setOutput("'iportal.jar' is not found in the classpath!\n" +
                          "\nSolution:\nMake sure that you have run " + 
                          "'setenvs' from your iPAS3.0 installation directory." +
                          "\n\nDetected CLASSPATH = " + getOutput());
			}
			else {
                setStatus(0);
                setOutput("CLASSPATH = " + getOutput());
			}
		}
		else {
            setStatus(2);
			setOutput("CLASSPATH is not set");		
		}
        return getStatus();
    }

    /** Member variables */
    private String m_name;

}
