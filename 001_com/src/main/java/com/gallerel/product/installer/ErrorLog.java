package com.gallerel.product.installer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

/**
 * Keeps the outcome of the package install for the installer variables ($ENOUGH_DISK_SPACE$,
 * $INSTALL_PACKAGES_FAILURE$) and writes a failed install into registry/logs/install.log of the
 * install folder.
 */
public class ErrorLog {
    public static final String LOG_FILE = "registry/logs/install.log";

    private static ErrorLog instance = new ErrorLog();

    private boolean enoughSpace = true;
    private boolean errOccured = false;

    private ErrorLog() {
    }

    public static ErrorLog getInstance() {
        return instance;
    }

    /** Called by the Installer when a new install starts. */
    void reset() {
        // Both flags return to their success values, so a new install does not report an earlier
        // install's failure.
        enoughSpace = true;
        errOccured = false;
    }

    void setEnoughSpace(boolean enough) {
        enoughSpace = enough;
    }

    public boolean enoughSpace() {
        return enoughSpace;
    }

    public boolean errOccured() {
        return errOccured;
    }

    /**
     * Appends the failure and its causes to the log in installDir and marks the install as failed.
     */
    public void writeErrorLog(InstallExceptionLogging e, File installDir) {
        // Set first, so the install counts as failed even when the log cannot be written.
        errOccured = true;
        File log = new File(installDir, LOG_FILE);
        // The registry/logs folders may not exist yet. If they cannot be made, the FileWriter
        // below fails, and that IOException is printed, not thrown.
        log.getParentFile().mkdirs();
        PrintWriter out = null;
        try {
            // true appends, so earlier failures logged in the same install folder are kept.
            out = new PrintWriter(new FileWriter(log, true));
            out.println(new Date() + ": the packages could not be installed: " + e.getMessage());
            e.printStackTrace(out);
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }
}
