/*
 * Reports free disk space from CommonUtils.getDiskSpace as a check result, converting bytes to
 * megabytes for display and grading the value against a fixed byte threshold. Construction sets
 * status 3 and a not-yet-run message. runTest then sets status 0, 1 or 2 and the output.
 */
package com.gallerel.imedic.lib.basictest;

import com.gallerel.imedic.gui.util.Constants;
import com.gallerel.imedic.lib.CommonUtils;
import com.gallerel.imedic.lib.customtest.AbstractTestClass;

/**
 *  This class test whether there is at least 5Mb of disk space
 *  available on the machine
 */
public class TestDiskSpace extends AbstractTestClass {
	
    public TestDiskSpace() {
        super();
        setGroup(Constants.BASIC_TEST);
        setStatus(3);
        m_name = new String("Available Disk Space");
        setOutput(new String("Test has not yet been executed..."));
        m_outputValue = 0;
    }

    public String getDesc() {
        return "Check that there is at least 5Mb of disk space for the building " +
                "and running of iPAS";
    }

    public String toString() {
        return m_name;
    }

    public int runTest() {
        m_outputValue = CommonUtils.getDiskSpace();
        // A result of exactly 0 is treated as a failure to read the value, not as a full disk, and
        // gives status 2.
        if (m_outputValue == 0) {
            setStatus(2);
            setOutput("Could not obtain Available Disk Space");
        }
        else {
            // Divides by 1048576 (2^20) to print megabytes; for example, 3145728 bytes prints 3.0
            // Mb.
            float megaByte = (float) ((m_outputValue) / 1048576.0);
            setOutput("Available disk space: " + megaByte + " Mb");
            // The threshold is 5000000 bytes, so 3145728 bytes gets status 1 and the appended
            // advice, while 6000000 gets status 0.
            if (m_outputValue < 5000000) {
                appendOutput("\n\nYou are recommended to have at least 5Mb of " +
                             "disk space to build in iPAS.");
                setStatus(1);
            }
            else {
                setStatus(0);
            }
        }
        return getStatus();
    }

    /** Member Variables */
    private String m_name;
    /**
     * Last value read from getDiskSpace, in bytes, as the division above assumes.
     */
    private long  m_outputValue;

}
