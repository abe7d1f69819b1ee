/*
 * Registers itself with DriverManager for URLs of the form jdbc:spy:{target};options and hands the
 * target URL to each other registered driver in turn. Every public entry point calls decodeURL,
 * which checks the prefix, extracts the target, may load a driver class for it, and passes any
 * options to the logger. A connection returned by a real driver is wrapped in a SpyConnection that
 * shares this driver's logger, and each call is logged between enter and leave calls on that
 * logger.
 */
package com.gallerel.jdbcspy;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * The JDBC Spy driver.
 *
 * <p>Forwards calls to the registered driver that accepts the target URL
 * and logs them.
 *
 * The JDBC URL looks like:<br>
 * <i>jdbc:spy:{target-jdbc-url};spy-options</i><br>
 * or<br>
 * <i>jdbc:spy:{target-jdbc-url}</i><br>
 *
 * where <i>spy-options</i> is a list of <i>name=value</i> pairs separated by ';'.
 */
public class SpyDriver implements Driver {

    static String copyright = "Spy for JDBC, Copyright (c) 2002 Example Software Ltd., 1997 - 2002";
    /**
     * There is one logger per driver instance. decodeURL sets its options, and connect passes it
     * to each SpyConnection, so every connection from this driver logs through this object.
     */
    private SpyLoggerForDriver spyLogger = new SpyLoggerForDriver();

    static {
        // This runs once, when the class is initialized, so loading the class is enough to
        // register an instance. A failed registration is only reported through
        // DriverManager.println and is not thrown.
        try {
            DriverManager.registerDriver(new SpyDriver());
        } catch (SQLException ex) {
            DriverManager.println("SpyDriver: DriverManager.registerDriver() failed, " + ex);
        }
    }

    /**
     * Because the method is synchronized on the driver, concurrent acceptsURL and connect calls
     * run one at a time, including the option updates made by decodeURL.
     */
    public final synchronized boolean acceptsURL(String url) throws SQLException {
        spyLogger.println("\nDriver.acceptsURL(String url)");
        spyLogger.println("url = " + url);
        spyLogger.enter();

        boolean result;
        try {
            // A non-spy URL gives null here and the result false. A spy URL that is malformed,
            // such as jdbc:spy:target without braces, makes decodeURL throw, and control goes to
            // the catch below.
            String[] redirectedUrl = decodeURL(url);
            if (redirectedUrl == null) {
                // not a spy URL
                result = false;
            } else {
                result = tryAcceptsURL(redirectedUrl[0]);
            }
        } catch (Throwable ex) {
            // leave runs before the rethrow so the enter above is matched on the failure path too.
            // The exception thrown is whatever spyLogger.sqlException builds from the caught one.
            spyLogger.leave();
            throw spyLogger.sqlException(ex);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    public final synchronized Connection connect(String url, Properties info) throws SQLException {
        spyLogger.println("\nDriver.connect(String url, Properties info)");
        spyLogger.println("url = " + url);
        // The password is masked only in the logged copy. The caller's Properties object is not
        // altered.
        spyLogger.println("info = " + maskPassword(info));
        spyLogger.enter();

        Connection realConnection;
        try {
            String[] redirectedUrl = decodeURL(url);
            if (redirectedUrl == null) {
                // not a spy URL
                realConnection = null;
            } else {
                // The real drivers receive the original info, password included.
                realConnection = tryConnect(redirectedUrl[0], info);
            }
        } catch (Throwable ex) {
            spyLogger.leave();
            throw spyLogger.sqlException(ex);
        }
        spyLogger.leave();

        // If connection was accepted by a driver, create SpyConnection to represent it.
        SpyConnection connection;
        // Returning null follows the Driver contract for a URL this driver does not handle, so
        // DriverManager can go on to other drivers.
        if (realConnection == null) {
            connection = null;
        } else {
            spyLogger.println("Connection accepted by " + realConnection.getClass().toString());
            // The spy connection logs through the same logger as this driver.
            connection = new SpyConnection(realConnection, spyLogger);
        }
        spyLogger.println("OK (" + connection + ")");
        return connection;
    }

    // loads the known driver class matching the target url, if any
    private void decodeTargetURL(String url) {

        // The URL is split on its first two colons, and the text between them picks a driver
        // class. For one of those values, the text after the next colon picks the class instead,
        // so jdbc:x:y:host depends on x or, in the nested case, on y. Class.forName initializes
        // the class, and any failure is swallowed, so an unknown name leaves the lookup to drivers
        // that are already registered.
        String realurl = url;
        int cptdeb = realurl.indexOf(':');
        String tempstr;
        if (cptdeb == -1) {
            return;
        }
        tempstr = realurl.substring(0, cptdeb);
        if (!tempstr.equalsIgnoreCase("jdbc")) {
            return;
        }
        realurl = realurl.substring(cptdeb + 1, realurl.length());
        cptdeb = realurl.indexOf(':');
        if (cptdeb == -1) {
            return;
        }
        tempstr = realurl.substring(0, cptdeb);

        if (tempstr.equalsIgnoreCase("sequelink")) {
            try {
                Class.forName("com.gallerel.jdbc.sequelink.SequeLinkDriver").newInstance();
            } catch (Exception ex) {
            }
        } else if (tempstr.equalsIgnoreCase("ddtek")) {
            realurl = realurl.substring(cptdeb + 1, realurl.length());
            cptdeb = realurl.indexOf(':');
            if (cptdeb == -1) {
                return;
            }
            tempstr = realurl.substring(0, cptdeb);
            if (tempstr.equalsIgnoreCase("oracle")) {
                try {
                    Class.forName("com.gallerel.jdbc.oracle.OracleDriver").newInstance();
                } catch (Exception ex) {
                }
            } else if (tempstr.equalsIgnoreCase("informix")) {
                try {
                    Class.forName("com.gallerel.jdbc.informix.InformixDriver").newInstance();
                } catch (Exception ex) {
                }
            } else if (tempstr.equalsIgnoreCase("sybase")) {
                try {
                    Class.forName("com.gallerel.jdbc.sybase.SybaseDriver").newInstance();
                } catch (Exception ex) {
                }
            } else if (tempstr.equalsIgnoreCase("sqlserver")) {
                try {
                    Class.forName("com.gallerel.jdbc.sqlserver.SQLServerDriver").newInstance();
                } catch (Exception ex) {
                }
            } else if (tempstr.equalsIgnoreCase("db2")) {
                try {
                    Class.forName("com.gallerel.jdbc.db2.DB2Driver").newInstance();
                } catch (Exception ex) {
                }
            }
        }
    }

    // returns a two element string array containing the redirected url and the spy options,
    // or null if the url is not a spy url
    private String[] decodeURL(String url) throws SQLException {
        // Worked example: jdbc:spy:{jdbc:x:db};log=System.out gives array[0] = jdbc:x:db and
        // array[1] = ;log=System.out. makeProperties turns the second part into the single entry
        // log=System.out. The jdbc and spy prefixes are matched ignoring case.
        String[] array = new String[2];

        String realurl = url;
        int cptdeb = realurl.indexOf(':');
        if (cptdeb == -1) {
            return null;
        }

        String tempstr = realurl.substring(0, cptdeb);
        if (!tempstr.equalsIgnoreCase("jdbc")) {
            return null;
        }

        realurl = realurl.substring(cptdeb + 1, realurl.length());
        cptdeb = realurl.indexOf(':');
        if (cptdeb == -1) {
            return null;
        }

        tempstr = realurl.substring(0, cptdeb);
        if (!tempstr.equalsIgnoreCase("spy")) {
            return null;
        }

        realurl = realurl.substring(cptdeb + 1, realurl.length());
        // Once the spy prefix has matched, a missing opening or closing brace is an error rather
        // than a non-spy URL.
        if (!realurl.startsWith("{")) {
            throw invalidUrlSyntax();
        }
        // The target ends at the first closing brace, so the target URL itself cannot contain one.
        int ecurly = realurl.indexOf('}');
        if (ecurly == -1) {
            throw invalidUrlSyntax();
        }
        array[0] = realurl.substring(1, ecurly);
        // Because this runs on every decode, class loading is tried again on each acceptsURL,
        // connect or getPropertyInfo call.
        decodeTargetURL(array[0]);
        array[1] = realurl.substring(ecurly + 1, realurl.length());
        // setOptions is called only when text follows the brace, so jdbc:spy:{target} leaves the
        // logger's options as they were.
        if (array[1].length() != 0) {
            spyLogger.setOptions(makeProperties(array[1]));
        }
        return array;
    }

    /**
     * The version reported is the spy's own fixed value, together with getMinorVersion, whatever
     * driver the target would reach.
     */
    public final int getMajorVersion() {
        spyLogger.println("\nDriver.getMajorVersion()");
        spyLogger.println("Note: because the spy cannot determine target class, this is the version of the Spy");

        return 5;
    }

    public final int getMinorVersion() {
        spyLogger.println("\nDriver.getMinorVersion()");
        spyLogger.println("Note: because the spy cannot determine target class, this is the version of the Spy");

        return 0;
    }

    public final DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
        spyLogger.println("\nDriver.getPropertyInfo(String url, Properties info)");
        spyLogger.println("url = " + url);
        spyLogger.println("info = " + maskPassword(info));
        spyLogger.enter();

        DriverPropertyInfo[] result;
        try {
            String[] redirectedUrl = decodeURL(url);
            if (redirectedUrl == null) {
                // not a spy URL
                result = new DriverPropertyInfo[0];
            } else {
                // The first other driver that accepts the target supplies the answer. If no driver
                // accepts it, the result is an empty array, as for a non-spy URL.
                result = tryGetPropertyInfo(redirectedUrl[0], info);
            }
        } catch (Throwable ex) {
            spyLogger.leave();
            throw spyLogger.sqlException(ex);
        }
        spyLogger.leave();

        spyLogger.println("OK");
        return result;
    }

    private SQLException invalidUrlSyntax() {
        return new SQLException("SpyDriver: url syntax must be jdbc:spy:{target-url};options");
    }

    public final boolean jdbcCompliant() {
        spyLogger.println("Driver.jdbcCompliant()");
        spyLogger.println("Note: cannot determine target class");

        return true;
    } // jdbcCompliant()

    /**
     * The string is split on ';' and only tokens that contain '=' are kept, with the key taken
     * before the first '='. For ;a=1;;flag;b=x=y the result is a=1 and b=x=y: StringTokenizer
     * skips the empty token and flag is dropped. A repeated key keeps its last value.
     */
    private Properties makeProperties(String s) {
        Properties prop = new Properties();
        StringTokenizer tokenizer = new StringTokenizer(s, ";");
        while (tokenizer.hasMoreTokens()) {
            String str = tokenizer.nextToken();
            int k = str.indexOf('=');
            if (k != -1) {
                prop.put(str.substring(0, k), str.substring(k + 1));
            }
        }
        return prop;
    }

    // copy of the connection properties with the password hidden, for logging
    private static Properties maskPassword(Properties info) {
        if (info == null || info.getProperty("password") == null) {
            return info;
        }
        // Properties.clone makes a shallow copy, so the mask leaves the caller's object unchanged.
        Properties masked = (Properties) info.clone();
        masked.setProperty("password", "****");
        return masked;
    }

    private boolean tryAcceptsURL(String url) throws SQLException {
        // A driver that throws is treated as not accepting the URL, and the first true ends the
        // search.
        Enumeration drivers = DriverManager.getDrivers();
        while (drivers.hasMoreElements()) {
            Driver driver = (Driver) drivers.nextElement();
            // Skipping itself keeps the target URL from being routed back into the spy driver.
            if (driver == this) {
                continue;
            }

            try {
                if (driver.acceptsURL(url)) {
                    return true;
                }
            } catch (SQLException intentionallyIgnored) {
            }
        }

        return false;
    }

    private Connection tryConnect(String url, Properties info) throws SQLException {
        // Only the first SQLException is kept; later ones are discarded.
        SQLException reason = null;
        Enumeration drivers = DriverManager.getDrivers();
        while (drivers.hasMoreElements()) {
            Driver driver = (Driver) drivers.nextElement();
            if (driver == this) {
                continue;
            }

            try {
                // Each non-spy driver is tried until one returns a connection. A null return means
                // that driver does not take the URL.
                Connection connection = driver.connect(url, info);
                if (connection != null) {
                    return connection;
                }
            } catch (SQLException ex) {
                if (reason == null) {
                    reason = ex;
                }
            }
        }

        // attempted connect with all non-spy drivers failed
        if (reason != null) {
            // If no driver connected and at least one threw, the first exception surfaces. If all
            // of them returned null, the result is null and connect also returns null.
            throw reason;
        }
        return null;
    }

    private DriverPropertyInfo[] tryGetPropertyInfo(String url, Properties info) throws SQLException {
        Enumeration drivers = DriverManager.getDrivers();
        while (drivers.hasMoreElements()) {
            Driver driver = (Driver) drivers.nextElement();
            if (driver == this) {
                continue;
            }

            try {
                if (driver.acceptsURL(url)) {
                    return driver.getPropertyInfo(url, info);
                }
            } catch (SQLException intentionallyIgnored) {
            }
        }

        // attempted getPropertyInfo with all non-spy drivers failed
        return new DriverPropertyInfo[0];
    }

    /**
     * This always throws SQLFeatureNotSupportedException.
     */
    public java.util.logging.Logger getParentLogger() throws java.sql.SQLFeatureNotSupportedException {
        throw new java.sql.SQLFeatureNotSupportedException("getParentLogger");
    }
}
