package com.gallerel.build.ant;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.tools.ant.Project;

/**
 * Parses the summary file produced by the test runner and counts the
 * passed, failed and skipped tests listed after the matching
 * "Test Results for" line.
 *
 * Data can be taken from a subset of these results using setTestGroup.
 */
public class JMetricSummaryParser extends JMetricTask {

    /** The default summary file name. */
    public static final String DEFAULT_FILENAME = "Summary";

    /** The test group name from the summary results file to use when parsing
        the file. */
    protected String testGroup;

    /**
     * Sets the test group. File separators in the name are replaced
     * with '-' to form the sub test group.
     *
     * @param value the attribute value
     */
    public void setTestGroup(String value) {
        log("Set sub test group : " + value, Project.MSG_VERBOSE);
        testGroup = value;
        // The group is kept as given for matching summary lines, while the reported sub test group
        // swaps file separators for '-', so "java/tls" on a Unix host becomes "java-tls".
        addSubTestGroup( value.replace(File.separatorChar, '-') );
    }

    /**
     * Handles the summary file from the test runner.
     */
    protected void parseTestDataFile() {

        log("JMetricSummaryParser.parseTestDataFile()", Project.MSG_VERBOSE);
        File file = getDestinationFile(DEFAULT_FILENAME);

        log("Parsing summary file : " + file.getPath(), Project.MSG_VERBOSE);

        BufferedReader in = null;


        try {

            String root = project.getProperty("vob.root");
            if (root == null) {
                log("Found no vob.root property." , Project.MSG_VERBOSE);
                root = project.getProperty("vob_root");
            }   
                
            // reformat the vob root for searching
            if ( "".equals(root) || (root == null) ) {
                log("Found no vob_root property using default." , Project.MSG_VERBOSE);
                root = "" + File.separator + "vob";
            } else {
                root = root.replace('\\', '/');

                // Trailing "/.." segments are folded off textually: "/a/b/../.." finds the last
                // "/.." at 9 and cuts at the '/' before it, leaving "/a/b/.."; only one level is
                // removed per call.
                int ln = root.lastIndexOf("/..");
                if ( ln > 0 ) {
                    ln = root.lastIndexOf('/', ln - 1);
                    if (ln != -1) {
                        root = root.substring(0, ln);
                    }
                }
            }
            // The header match is a substring test, so a group line of "Test Results for /vob/x"
            // also matches a later header such as "/vob/xy".
            String testGroupLine = new String("Test Results for " + root);
            if (testGroup != null) {
                testGroupLine += "/" + testGroup;
            }

            log("Searching for " + testGroupLine, Project.MSG_VERBOSE);
            in = new BufferedReader(new InputStreamReader(
                                        new FileInputStream(file)));

            int testCount = 0;
            int failCount = 0;
            int skipCount = 0;
            String line;

            // Everything up to and including the matching header is skipped; if no header matches,
            // the reader is exhausted and all counts stay zero.
            while ((line = in.readLine()) != null) {
                if (line.indexOf(testGroupLine) != -1) {
                    log("Found " + testGroupLine, Project.MSG_VERBOSE);
                    break;
                }
            }

            // Counting runs to end of file, not to the next header, so results of later groups are
            // also counted unless the group-name filter excludes them.
            while ((line = in.readLine()) != null) {
                if (testGroup != null) {
                    if (line.indexOf(testGroup) == -1) {
                        continue;
                    }
                }
                // Order matters: a line holding both "FAIL" and "PASS" counts as a failure, and
                // "SKIPPED" wins over "PASS".
                if (line.indexOf("FAIL") != -1) {
                    failCount += 1;
                    testCount += 1;
                } else if (line.indexOf("SKIPPED") != -1) {
                    skipCount += 1;
                    testCount += 1;                    
                } else if (line.indexOf("PASS") != -1) {
                    testCount += 1;
                }
            }
            // These calls replace rather than add to the stored totals; a zero test count later
            // stops submission in determineJmetricData.
            addNumTests(testCount);
            addNumSkipped(skipCount);
            addNumFailures(failCount);

            in.close();
            in = null;
            file = null;

        } catch (IOException ioe) {
            StringBuffer output = new StringBuffer("Error while reading: ");
            output.append(ioe.getMessage());
            log(output.toString(), Project.MSG_ERR);
        } catch (NumberFormatException e) {
            StringBuffer output =
                new StringBuffer("Error parsing Integer in summary file ");
            output.append(toFile);
            output.append(" : ").append(e.getMessage());
            log(output.toString(), Project.MSG_ERR);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ioe) { }
            }
        }
    }

    /**
     * Cleans up the task.
     */
    protected void cleanup() {
        log("JMetricSummaryParser.cleanup()", Project.MSG_VERBOSE);
        testGroup = null;
        // The group is cleared before the shared state so the task can be reused by the next
        // execute.
        super.cleanup();
    }

} // end JMetricSummaryParser class
