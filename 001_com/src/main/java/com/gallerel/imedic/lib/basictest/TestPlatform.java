/*
 * Pairs os.name with os.arch from the system properties to decide whether the platform is
 * supported, and records status and output in the inherited test state. Construction sets status 3
 * with a not-yet-run message.
 */
package com.gallerel.imedic.lib.basictest;

import com.gallerel.imedic.gui.util.Constants;
import com.gallerel.imedic.lib.customtest.AbstractTestClass;

import java.util.Properties;

/**
 * To checks that the plarform that is used, is supported by 
 * iPAS3.0
 *
 */
public class TestPlatform extends AbstractTestClass {

    public TestPlatform() {
        super();
        setStatus(3);
        setGroup(Constants.BASIC_TEST);
        setOutput(new String("Test has not yet been executed..."));
    }

    public String getDesc() {
        return "Check if this application is being run on a supported platform.";
    }

    public String toString() {
        return m_name;
    }

    public int runTest() {
        Properties prop = System.getProperties();
        String os = prop.getProperty("os.name");
        String arch = prop.getProperty("os.arch");
        setOutput("Architecture: " + arch);
        
        // Only two pairings pass, with the architecture compared case-insensitively: Windows with
        // x86 and SunOS with sparc. Windows on "amd64", or Linux on "x86", gets status 1 with the
        // release-notes advice, never 2.
        if ( (os.startsWith("Windows") && arch.equalsIgnoreCase("x86")) ||
             (os.startsWith("SunOS") && arch.equalsIgnoreCase("sparc")) )
        {
            setStatus(0);
        }
        else {
            setStatus(1);
            appendOutput("\n\nPlease check the release notes for supported " +
                         "platforms");
        }
        return getStatus();
    }

    /** Member vairable */
    private String m_name = new String("Platform");
}
