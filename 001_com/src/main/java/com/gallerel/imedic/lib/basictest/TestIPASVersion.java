/*
 * Reads version data from a properties resource on the system class path, grades the
 * product.version value by its prefix, and records status and output in the inherited test state.
 * A load failure sets status 2 with advice and skips the grading. That skip depends on the status
 * still differing from 2 after the try block.
 */
package com.gallerel.imedic.lib.basictest;

import com.gallerel.imedic.gui.util.Constants;
import com.gallerel.imedic.lib.customtest.AbstractTestClass;

import java.util.Properties;

/**
 * This class check that iPAS exist, and has the correct version
 *
 */
public class TestIPASVersion extends AbstractTestClass {

    public TestIPASVersion() {
        super();
        setStatus(3);
        setGroup(Constants.BASIC_TEST);
        setOutput(new String("Test has not yet been executed..."));
    }

    public String getDesc() {
        return "Verify the version of iPAS from this shell";
    }

    public String toString() {
        return m_name;
    }

    public int runTest() {
        Properties prop = new Properties();
        try {
            // getSystemResource returns null when the resource is absent, so openStream throws
            // NullPointerException; that, like any I/O error, lands in the catch below.
            prop.load(ClassLoader.getSystemResource("com/gallerel/j2ee/constants.properties").openStream());
        }
  	    catch (Exception ex) {
            setOutput("iPAS version information cannot be accessed.\n" +
                     "Exception caught while trying to load " +
                     "constants.properties:\n  " + ex +
                     "\n\nSolution:\n" +
                     "Make sure that you have run 'setenvs' " +
                     "from your iPAS3.0 installation directory.\n\n" +
                     "If this problem persists, then check that " +
                     "ipas.jar is in the class-path of Manifest.mf" +
                     " within iportal.jar.");
            setStatus(2);
        }
        
        // The constructor's status 3 lets a successful load pass this test; only the catch above
        // sets 2 before this point.
        if (getStatus() != 2)
        {
            String productVersion = prop.getProperty("product.version");
            
            // The output shows the version and build number as read, and a missing key prints as
            // null.
            setOutput("IONA iPortal Application Server - Version " + productVersion +
                      " [build number: " + prop.getProperty("product.build.number") + 
                      "]");
          
            // The order of the prefix tests matters. "3.0.2" matches the first test and gets 0,
            // "3.1" falls to the second and gets 1, and "2.5" or "4.0" get 2. Testing "3" first
            // would grade 3.0 releases as 1.
            if ( productVersion.startsWith("3.0") ) {
                setStatus(0);
            }
            else if ( productVersion.startsWith("3") ) {
                setStatus(1);
                appendOutput("\n\nA later version of iPAS detected. This tool " +
                             "is designed for iPAS3.0.");
            }
            else {
                setStatus(2);
                appendOutput("\n\nWrong version of iPAS. The supported version " +
                             "for this tool is version 3.0."); 
            }
        }
        return getStatus();
    }

    /** member variables */
    private String m_name = new String("iPAS Version");
}
