/*
 * Wraps one environment variable as a runnable check, and also offers standalone queries on the
 * path that variable names. runTest reads the variable through GUIUtils.getEnv and records a
 * status and an output in the inherited AbstractTestClass state. exists, isDirectory, isEmpty and
 * contains each read the variable again and inspect the file system, sharing nothing but m_env.
 * isEmpty and contains call isDirectory first, so a missing path or one that is not a directory
 * short-circuits them.
 */
package com.gallerel.imedic.lib.basictest;

import com.gallerel.imedic.gui.util.Constants;
import com.gallerel.imedic.gui.util.GUIUtils;
import com.gallerel.imedic.lib.customtest.AbstractTestClass;

import java.io.File;

/**
 * This class checks whether a directory, or file, or environment variable
 * is set or not. This is more like a utility class than a test class
 *
 */
public class CheckEnvExist extends AbstractTestClass {
	
    public CheckEnvExist(String env) {
        super();
        m_env  = env;
        m_name = new String("Checking " + m_env);
        setGroup(Constants.ENV_TEST);
        // Status 3 with the not-yet-run message is the starting state, and runTest replaces both.
        setStatus(3);
        setOutput("Test has not yet been executed...");
    }

    public String getDesc() {
        return "Check that the environment variable " +
                m_env + " is properly set.";
    }
	
    public String toString() {
        return m_name;
    }

    public int runTest() {
		String output = GUIUtils.getEnv(m_env);
		setOutput(output);
		// The output is set first so that getOutput can detect an unset value. A null or
		// zero-length value gives status 2 and replaces the output with a message. Any other value
		// gives 0 and leaves the value itself as the output.
		if (getOutput() == null || getOutput().length() < 1) {
			setStatus(2);
			setOutput(m_env + " is not set.");		
		}
		else {
			setStatus(0);
		}
		return getStatus();
    }

    public boolean exists() {
        boolean result = false;
        String filename = GUIUtils.getEnv(m_env);
        // If getEnv yields null, new File(null) throws NullPointerException, and the catch turns
        // that into false.
        try {
            File file = new File(filename);
            if ( file.exists() ) {
                result = true;
            }
            else {
                result = false;
            }
        }
        catch (Exception ex) {
            result = false;
        }
        return result;
    }

    public boolean isDirectory() {
        // Starts true and is cleared when the path is absent, is not a directory, or throws on
        // construction; for example, a variable naming a regular file gives false.
        boolean result = true;
        String dir = GUIUtils.getEnv(m_env);
        try {
            File checkDir = new File(dir);
            if ( (! checkDir.exists()) || (! checkDir.isDirectory()) ) {
                result = false;
            }
        }
        catch (Exception ex) {
            result = false;
        }
        return result;
    }

    public boolean isEmpty() {
        boolean result = false;
        String dir = null;
        // A path that is not a directory counts as empty, so true here does not prove that an
        // empty directory exists.
        if ( isDirectory() == false ) {
            result = true;
        }
        else {
            dir = GUIUtils.getEnv(m_env);
            try {
                File thisDir = new File(dir);
                String[] subdirs = thisDir.list();
                // list() may return null on an I/O error; the NullPointerException that follows is
                // caught and reported as empty.
                if ( subdirs.length > 0 ) {
                    result = false;
                }
                else {
                    result = true;
                }
            }
            catch (Exception ex) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Compares exact entry names in the directory, with no recursion and no case folding, so
     * contains("lib") is true only if an entry is named exactly lib.
     */
    public boolean contains(String file) {
        boolean result = true;
        String dir = null;
        if ( isDirectory() == false ) {
            result = false;
        }
        else {
            dir = GUIUtils.getEnv(m_env);
            try {
                File thisDir = new File(dir);
                String[] subdirs = thisDir.list();
                // Reset to false so that only a match found by the loop makes it true; an empty
                // directory leaves it false.
                result = false;
				for (int i = 0; i < subdirs.length; i++) {
					if ( subdirs[i].equals(file) ) {
						result = true;
						break;
					}
				}
            }
            catch (Exception ex) {
                result = false;
            }
        }
        return result;
    }

    /** Member variables */
    protected String m_env;
    /**
     * Display name returned by toString, built from the variable name.
     */
    protected String m_name;
}
