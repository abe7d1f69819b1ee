/*
 * Checks one environment variable and, depending on its name, the directory it points to,
 * recording status and output in the inherited test state. runTest reads the value through
 * GUIUtils.getEnv, and a missing or empty value fails at once with advice chosen by the variable
 * name. Otherwise every variable except IT_DOMAIN_NAME must name an existing directory, checked by
 * checkDirectoryExist. IT_PRODUCT_DIR is then passed to checkITProductDir, which also requires an
 * expected subdirectory. The helpers return a status and append explanations, so the output grows
 * from the value read toward its diagnostics.
 */
package com.gallerel.imedic.lib.basictest;

import com.gallerel.imedic.gui.util.Constants;
import com.gallerel.imedic.gui.util.GUIUtils;
import com.gallerel.imedic.lib.customtest.AbstractTestClass;

import java.io.File;
import java.util.Properties;

/**
 * This class checks that an environment variable is properly
 * set. Depending on what this evnironment variable is supposed
 * to point at:
 * (a) If it is IT_DOMAIN_NAME, then no directory checks are needed
 * (b) If it is IT_PRODUCT_DIR, then must have a sub-directory
 * called "ipas3"
 * (c) For other variables, just check that the directory exists
 * for now.
 *
 */
public class TestEnv extends AbstractTestClass {

    public TestEnv(String envVar) {
        super();
        m_env  = envVar;
        m_name = new String("Checking " + m_env);
        setGroup(Constants.ENV_TEST);
        setStatus(3);
        setOutput(new String("Test has not yet been executed..."));
    }

    public String getDesc() {
        return "Check that the environment variable " +
                m_env + " is set.";
    }

    public String toString() {
        return m_name;
    }

    public int runTest() {
		String output = GUIUtils.getEnv(m_env);
		setOutput(output);
		// The value was placed in the output just before, so a successful run keeps it on display;
		// only a null or zero-length value fails here.
		if (getOutput() == null || getOutput().length() < 1)
        {
            setStatus(2);
            setOutput(m_env + " is not set.");
            // Only JAVA_HOME gets shell-specific advice, picked from os.name: a name beginning
            // with Windows gets the set command, and anything else gets the export command.
            if (m_env.equals("JAVA_HOME")) {
                appendOutput("\n\nSolution:\n");
                Properties prop = System.getProperties();
                String os = prop.getProperty("os.name");
                if (os.startsWith("Windows")) {
                    appendOutput("Type 'set JAVA_HOME=<YourJavaHome>' from " +
                                 "MSDos prompt and restart this application " +
                                 "from the same window.\n" +
                                 "(where <YourJavaHome> is the root directory " +
                                 "of a valid JDK 1.3.x installation)");
                }
                else {
                    appendOutput("Type 'export JAVA_HOME=<YourJavaHome>' from " +
                                 "your shell prompt and restart this application.\n" +
                                 "(where <YourJavaHome> is the root directory " +
                                 "of a valid JDK 1.3.x installation)");
                }
            }
            else if (m_env.startsWith("IT_")) {
                appendOutput(SETENV_SOLN);
            }
		}
		else
        {
            // currently assume success, depending on further tests
            setStatus(0);
            
            // IT_DOMAIN_NAME is exempt from the directory check; every other variable must name a
            // directory, and a failure returns at once so the step below cannot overwrite it.
            if ( ! (m_env.equals("IT_DOMAIN_NAME")) )
            {
                // run a test for existence of directory only
                setStatus(checkDirectoryExist());
                // if the directory does not exist, there is no point
                // on performing any more checks
                if (getStatus() != 0)
                    return getStatus();
            }
                
            // Reached only when the directory check passed or was skipped. For IT_PRODUCT_DIR the
            // value already names a directory here, so the result turns on the subdirectory
            // search.
            if ( m_env.equals("IT_PRODUCT_DIR") ) {
                setStatus(checkITProductDir(output));
            }
        }
                
		return getStatus();
    }
          
    /**
     * Reads the variable again rather than using the value runTest read, and returns 0 on success
     * or 2 on any failure. The missing and not-a-directory branches append only the reason, while
     * the exception branch also appends the setenvs advice.
     */
    private int checkDirectoryExist() {
        int result = 0;
        String dir = GUIUtils.getEnv(m_env);
        
        try {
            File file = new File(dir);
            if ( ! file.exists() )
            {
                appendOutput("\n\nThe directory pointed to by " + m_env + 
                             " does not exist.");
                return 2;
            }
                
            else if ( ! file.isDirectory() ) {
                appendOutput("\n\nThe value of " + m_env + " is not " +
                             "a directory.");
                return 2;
            }
        }
        catch (Exception ex) {
            appendOutput("\n\nException caught while trying to access " + 
                         m_env + ": " + ex);
            appendOutput(SETENV_SOLN);
            result = 2;
        }
        return result;
    }
                
    /**
     * Takes the value runTest already read. Returns 2, with the reason and the setenvs advice,
     * when the path is missing, is not a directory, lacks the expected entry, or throws; otherwise
     * returns 0.
     */
    private int checkITProductDir(String dir) {
        int result = 0;
        
        try {
            File file = new File(dir);
            if ( ! file.exists() )
            {
                appendOutput("\n\nThe directory pointed to by IT_PRODUCT_DIR does " +
                             "not exist");
                appendOutput(SETENV_SOLN);
                return 2;
            }
            else if ( ! file.isDirectory() ) {
                appendOutput("\n\nThe value of IT_PRODUCT_DIR is " +
                             "not a directory.");
                appendOutput(SETENV_SOLN);
                return 2;
            }
            else {
                // perform a further check to make sure that
                // there is an "ipas3" subdirectory
                String[] subdirs = file.list();
                boolean foundipas3 = false;
                // Matches by exact entry name without checking the entry's type, so a regular file
                // with that name also passes; if list() returns null, the NullPointerException is
                // caught below and gives 2.
                for (int i=0; i < subdirs.length; i++) {
                    if (subdirs[i].equals("ipas3")) {
                        foundipas3 = true;
                        break;
                    }
                }
                if ( ! foundipas3 ) {
                    appendOutput("\n\nExpected directory 'ipas3' is " +
                                 "not found in IT_PRODUCT_DIR.");
                    appendOutput(SETENV_SOLN);
                    return 2;
                }
            }
        }
        catch (Exception ex) {
            appendOutput("\n\nException caught while trying to access IT_PRODUCT_DIR: " + 
                         ex);
            appendOutput(SETENV_SOLN);
            result = 2;
        }
        return result;
    }
        


    /** Member variables */
    private String m_name;
    private String m_env;

    /**
     * Advice text appended by several failure paths in this class.
     */
    private final String SETENV_SOLN = 
         "\n\nSolution:\nMake sure that you have run " + 
         "'setenvs' from your iPAS3.0 installation directory.";
}
