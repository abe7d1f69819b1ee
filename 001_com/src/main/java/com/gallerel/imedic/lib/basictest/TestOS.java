/*
 * Reads os.name and os.version from the system properties, grades the pair, and records status and
 * output in the inherited test state. Construction sets status 3 with a not-yet-run message.
 */
package com.gallerel.imedic.lib.basictest;

import com.gallerel.imedic.gui.util.Constants;
import com.gallerel.imedic.lib.customtest.AbstractTestClass;

import java.util.Properties;

/**
 * To retrieve the Operating System from the System property
 * and see if it is supported
 *
 */
public class TestOS extends AbstractTestClass {

    public TestOS() {
        super();
        setStatus(3);
        setGroup(Constants.BASIC_TEST);
        setOutput(new String("Test has not yet been executed..."));
    }

    public String getDesc() {
        return "Check if the Operating System is supported by iPAS3.0";
    }

    public String toString() {
        return m_name;
    }

    public int runTest() {
        Properties prop = System.getProperties();
        String os = prop.getProperty("os.name");
        String version = prop.getProperty("os.version");
        setOutput(os + ' '+  "Version " + version);
        // Starts from 2, so any operating system not matched below stays at 2 and receives the
        // unsupported note.
        setStatus(2);

        if (os.startsWith("Windows"))
        {
            // Both name and version must match. "Windows 2000" with "5.0" or "Windows NT" with
            // "4.0" give 0, while "Windows XP" stays at 2.
            if ( (os.endsWith("2000") || os.endsWith("NT")) &&
                 (version.startsWith("5") || version.startsWith("4")) )
            {
                    setStatus(0);
            }
        }
        else if (os.startsWith("SunOS")) {
            // SunOS always leaves status 2. Version "5.8" gives 0, and any other version, such as
            // "5.9", gives 1 with the release-notes advice.
            if ( version.startsWith("5.8") ) {
                setStatus(0);
            }
            else {
                setStatus(1);
                appendOutput("\n\nThis is not a supported version of Solaris. " +
                             "Please refer to the release notes for supported " +
                             "versions of Solaris.");
            }
        }

        // Catches both unknown systems and Windows releases that failed the check above; for
        // example, "Linux" ends here with status 2.
        if (getStatus() == 2) {
            appendOutput("\n\nThis is not currently a supported platform for " +
                         "iPAS3.0");
        }

        return getStatus();
    }

    /** Member vairable */
    private String m_name = new String("O/System");
}
