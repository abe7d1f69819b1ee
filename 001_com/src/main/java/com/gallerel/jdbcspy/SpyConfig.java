package com.gallerel.jdbcspy;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.Properties;

/**
 * This class reads the JDCBSpy configuration parameters from a set of properties.
 * The properties can be replaced using the method <code>setProperties</code>.
 * This method can be called at any time.
 */
public class SpyConfig implements SpyConfigInterface {

    /**
     * Every getter reads this field directly, so setProperties must be called before any getter.
     */
    Properties props;

    /**
     * Returns the classname property. This is the driver classname to load.
     *
     * @return name of the driver to load
     */
    public String getClassnameToLoad() {
        return props.getProperty("load");
    }

    /**
     * Returns a <tt>PrintStream</tt> if <b>filename</b> is valid.
     *
     * @param filename name of the output file
     * @return PrintStream
     */
    private PrintStream getFileLogStream(String filename) {
        try {
            // Opens without the append flag, so an existing file is truncated. Any failure, such
            // as a bad path, yields null instead of an exception.
            return new PrintStream(new FileOutputStream(filename));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns a <tt>PrintWriter</tt> if <b>filename</b> is valid.
     *
     * @param filename name of the output file
     * @return PrintWriter
     */
    private PrintWriter getFileLogWriter(String filename) {
        try {
            // Opens in append mode, so repeated runs add to the same file. Any open failure yields
            // null.
            return new PrintWriter(new FileOutputStream(filename, true));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns a <tt>Integer</tt> number of line to be displayed.
     *
     * @return number of line to be printed
     */
    public Integer getLineLimit() {
        // Null means the limit is unset. This holds both when the key is absent and when the value
        // is not an integer.
        String ll = props.getProperty("linelimit");
        if (ll == null) {
            return null;
        }
        try {
            // Any text Integer.valueOf accepts is returned as is, including zero and negative
            // numbers. For example, "abc" gives null.
            return Integer.valueOf(ll);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns a <tt>Integer</tt> to control logging
     * of InputStream streams used for Lobs.
     *
     * @return log input stream or not
     */
    public Integer getLogInputStreams() {
        String str = props.getProperty("logIS");
        if (str == null) {
            return null;
        }

        // Matching is case-insensitive. Any value other than yes, no or NoSingleRead gives null,
        // the same as an absent key.
        if (str.equalsIgnoreCase("yes")) {
            return new Integer(CFG_YES);
        }
        if (str.equalsIgnoreCase("no")) {
            return new Integer(CFG_NO);
        }
        if (str.equalsIgnoreCase("NoSingleRead")) {
            return new Integer(CFG_NO_SINGLE_READ);
        }

        return null;
    }

    /**
     * Returns a <tt>Integer</tt> to control logging
     * of Lob values using setXXX() methods.
     *
     * @return log Lobs or not
     */
    public Integer getLogLobs() {
        // Only yes and no are recognised here. Unlike logIS, there is no NoSingleRead form.
        String str = props.getProperty("logLobs");
        if (str == null) {
            return null;
        }

        if (str.equalsIgnoreCase("yes")) {
            return new Integer(CFG_YES);
        }
        if (str.equalsIgnoreCase("no")) {
            return new Integer(CFG_NO);
        }

        return null;
    }

    /**
     * Returns a <tt>boolean</tt> to control logging
     * of Thread name.
     *
     * @return log threadname or not
     */
    public boolean getLogThreadName() {
        // Returns a primitive, so an absent or unrecognised value reads as false rather than
        // unset.
        return "YES".equalsIgnoreCase(props.getProperty("logTName"));
    }

    /**
     * Returns a <tt>Boolean</tt> to control timestamping.
     *
     * @return suppress timestamping or not
     */
    public Boolean getLogTimestamp() {
        // Three states: TRUE for yes, FALSE for no, null when the key is absent or holds any other
        // value.
        String str = props.getProperty("timestamp");
        if (str == null) {
            return null;
        }

        if (str.equalsIgnoreCase("yes")) {
            return Boolean.TRUE;
        }
        if (str.equalsIgnoreCase("no")) {
            return Boolean.FALSE;
        }
        return null;
    }

    /**
     * Returns a <tt>PrintWriter</tt> for logging of Spy events
     *
     * @return log writer
     */
    public PrintWriter getLogWriter() {
        // The prefix of the value selects the destination. A value with no known prefix gives
        // null, the same as no log at all.
        String str = props.getProperty("log");

        if (str == null) {
            return null;
        }

        // Only the prefix is tested, so any value that begins with System.out selects standard
        // output.
        if (str.startsWith("System.out")) {
            // Open an autoflushing PrintWriter for System.out.
            return new PrintWriter(System.out, true);
        }

        if (str.startsWith("(file)")) {
            // Skips the 6 characters of "(file)", so "(file)spy.log" opens "spy.log" in append
            // mode.
            return getFileLogWriter(str.substring(6));
        }

        if (str.startsWith("(socket)")) {
            // Skips the 8 characters of "(socket)", so "(socket)localhost:4000" connects to host
            // "localhost", port 4000.
            return getSocketLogWriter(str.substring(8));
        }

        return null;
    }

    /**
     * Returns a <tt>PrintStream</tt> if <b>serverURL</b> is valid socket address.
     *
     * @param serverURL host:port where the logging stream will be sent
     * @return PrintStream
     */
    private PrintStream getSocketLogStream(String serverURL) {
        try {
            // Splits at the first ':'. A value with no ':' gives null.
            int idx = serverURL.indexOf(':');
            if (idx == -1) {
                return null;
            }

            String host = serverURL.substring(0, idx);
            // A non-numeric port throws NumberFormatException. The catch below turns it into null.
            int portnum = Integer.parseInt(serverURL.substring(idx + 1));

            Socket socket = new Socket(host, portnum);
            PrintStream logStream = new PrintStream(socket.getOutputStream());

            // The first line on every socket log is the marker #logserver#, written before any
            // event.
            logStream.println("#logserver#");
            return logStream;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns a <tt>PrintWriter</tt> if <b>serverURL</b> is valid socket address.
     *
     * @param serverURL host:port where the logging stream will be sent
     * @return PrintWriter
     */
    private PrintWriter getSocketLogWriter(String serverURL) {
        try {
            int idx = serverURL.indexOf(':');
            if (idx == -1) {
                return null;
            }

            String host = serverURL.substring(0, idx);
            int portnum = Integer.parseInt(serverURL.substring(idx + 1));

            Socket socket = new Socket(host, portnum);
            PrintWriter logStream = new PrintWriter(socket.getOutputStream());

            logStream.println("#logserver#");
            return logStream;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Replaces the properties the configuration is read from.
     *
     * @param p connection properties
     */
    public void setProperties(Properties p) {
        // Replaces the reference without copying. Later getter calls read the new properties, and
        // nothing is cached.
        props = p;
    }
}
