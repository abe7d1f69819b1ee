/*
 * Console step that runs the package installation while drawing a progress bar between square
 * brackets, then copies the error log's disk-space and failure results into installer variables.
 * The progress indicator writes through ConsolePrintWriter, which forwards text to the console
 * service. An InstallExceptionLogging from the installer is caught, printed and written to the
 * error log in the install directory, so the closing bracket and the variables are still set.
 */
package com.gallerel.product.ia.customcode;

import com.gallerel.product.installer.ErrorLog;
import com.gallerel.product.installer.InstallExceptionLogging;
import com.gallerel.product.installer.Installer;
import com.gallerel.xsume.progress.PercentProgressIndicator;
import com.gallerel.xsume.progress.Progress;
import com.zerog.ia.api.pub.ConsoleUtils;
import com.zerog.ia.api.pub.CustomCodeConsoleAction;
import com.zerog.ia.api.pub.PreviousRequestException;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

public class ConsoleInstall extends CustomCodeConsoleAction {
    private Progress progress = new Progress();
    private ConsoleUtils consoleUtils;

    public ConsoleInstall() {
    }

    public boolean setup() {
        return true;
    }

    public void executeConsoleAction() throws PreviousRequestException {
        if (consoleUtils == null) {
            consoleUtils = (ConsoleUtils)consoleProxy.getService(ConsoleUtils.class);
        }

        ConsolePrintWriter consolePrintWriter = new ConsolePrintWriter(this, consoleUtils);
        // The indicator needs a PrintWriter, so a new console writer is built on each call around
        // the console service.
        progress.setIndicator(new PercentProgressIndicator(200, '.', 5, consolePrintWriter));

        consolePrintWriter.print("[");
        try {
            Installer.getInstance().execute(progress);
        } catch (InstallExceptionLogging e) {
            e.printStackTrace();
            ErrorLog.getInstance().writeErrorLog(e, new File(consoleProxy.substitute("$USER_INSTALL_DIR$")));
        }
        consolePrintWriter.print("]\n");

        // Both values are read from the shared ErrorLog instance after installation, whether or
        // not an exception was caught.
        consoleProxy.setVariable("$ENOUGH_DISK_SPACE$", ErrorLog.getInstance().enoughSpace());
        consoleProxy.setVariable("$INSTALL_PACKAGES_FAILURE$", ErrorLog.getInstance().errOccured());
    }

    public String getTitle() {
        return ("Installing Packages");
    }

    /**
     * Only print(String), println(String) and print(char) go to the console; other PrintWriter
     * methods still write into the StringWriter given to super.
     */
    public static class ConsolePrintWriter extends PrintWriter {
        private final ConsoleInstall consoleInstall;
        ConsoleUtils consoleUtils;

        public ConsolePrintWriter(ConsoleInstall consoleInstall, ConsoleUtils consoleUtils) {
            super(new StringWriter());
            this.consoleInstall = consoleInstall;
            this.consoleUtils = consoleUtils;
        }

        public void print(String string) {
            consoleUtils.wprint(string);
        }

        public void println(String string) {
            consoleUtils.wprintln(string);
        }

        public void print(char c) {
            print(String.valueOf(c));
        }
    }
}
