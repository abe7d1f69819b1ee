package com.gallerel.jms.store.jdbc;

import com.gallerel.jdbc.sequelink.SequeLinkDriver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Properties;

/**
 *
 * Wraps SequeLink driver to be able to set the license key.
 */
public class SequeLinkDriverWrapper implements Driver {
    /**
     * Every wrapper instance builds its own delegate driver, and all calls except the URL
     * rewriting are forwarded to it.
     */
    private Driver m_delegate = new SequeLinkDriver();

    static {
        try {
            // Loading this class registers a wrapper with DriverManager, so a URL of the form
            // jdbc:iona:sequelink:... resolves without naming the driver class.
            DriverManager.registerDriver(new SequeLinkDriverWrapper());
        } catch (SQLException e) {
            // Registration failure is ignored.
        }
    }

    private static final String JDBC_URL_PREFIX = "jdbc:";
    private static final String IONA_URL_IDENTIFIER = "iona:";
    private static final String SEQUELINK_URL_IDENTIFIER =
        "sequelink:";

    private static final String SET_LICENSE_METHOD_NAME = "setOemId";
    private static final Class[] SET_LICENSE_METHOD_PARAM_TYPES = new Class[] { String.class };
    private static final Object[] SET_LICENSE_METHOD_PARAMS =
                                      new Object[] { "OEM-ID-PLACEHOLDER" };

    /**
     * @see java.sql.Driver#connect(String, Properties)
     * @param url a string representing the database to connect to in the form
     * <code>jdbc:iona:sequelink:<em>local_DB_name</em></code>
     */
    public Connection connect(String url, Properties info) throws SQLException {
        Connection result = null;
        String sequelinkURL = parseURL(url);
        if (sequelinkURL != null) {
            // The delegate receives the rewritten URL, so "jdbc:iona:sequelink:db" reaches it as
            // "jdbc:sequelink:db".
            result = m_delegate.connect(sequelinkURL, info);
            if (result != null) {
                // This is a SequeLink connection, set the licence key
                try {
                    // The method is found by reflection because the type of the returned
                    // connection is not known when this class is compiled.
                    Method setLicenseMethod = result.getClass().getMethod(SET_LICENSE_METHOD_NAME,
                                                                          SET_LICENSE_METHOD_PARAM_TYPES);
                    setLicenseMethod.invoke(result,
                                            SET_LICENSE_METHOD_PARAMS);
                } catch (NoSuchMethodException e) {
                    // The driver has no such method. Just ignore.
                } catch (IllegalAccessException e) {
                    // The method can't be called. Just ignore.
                } catch (InvocationTargetException e) {
                    // An exception thrown by setOemId itself fails the connect, while a missing or
                    // inaccessible method is skipped and the connection is returned unchanged.
                    throw new SQLException("failed to set OEM license: " + e);
                }
            }
        }
        // Null means the URL is not of the iona:sequelink form or the delegate declined it, so
        // DriverManager goes on to try other drivers.
        return result;
    }

    public boolean acceptsURL(String url) throws SQLException {
        String sequelinkURL = parseURL(url);
        boolean result = false;
        if (sequelinkURL != null) {
            result = m_delegate.acceptsURL(sequelinkURL);
        }
        return result;
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
            throws SQLException {
        // The URL is passed through unrewritten here, unlike in connect and acceptsURL.
        return m_delegate.getPropertyInfo(url, info);
    }

    public int getMajorVersion() {
        return m_delegate.getMajorVersion();
    }

    public int getMinorVersion() {
        return m_delegate.getMinorVersion();
    }

    public boolean jdbcCompliant() {
        return m_delegate.jdbcCompliant();
    }

    /**
     * If the given URL is recognized as a valid URL to a SequeLink driver,
     * returns the corresponding SequeLink URL.
     *
     * @param url a URL that may point to a SequeLink driver.
     * @return <code>null</code> if the given URL doesn't appear to refer to a
     * SequeLink driver, or a corresponding SequeLink driver URL if it does.
     */
    private String parseURL(String url) {
        String result = null;
        if (recognizeURL(url)) {
            // Only "iona:" is removed, so "jdbc:iona:sequelink:x" becomes "jdbc:sequelink:x", and
            // the original case of the remaining text is kept.
            result = JDBC_URL_PREFIX +
                     url.substring(JDBC_URL_PREFIX.length() +
                                   IONA_URL_IDENTIFIER.length());
        }
        return result;
    }

    /**
     * All three prefix checks ignore case, and regionMatches returns false instead of throwing
     * when the URL is shorter than the prefix.
     */
    private boolean recognizeURL(String url) {
        // This'd better start with "jdbc:"
        return (url.regionMatches(true, 0, JDBC_URL_PREFIX, 0, JDBC_URL_PREFIX.length()) &&
                // the 5 characters that follow had better be "iona:"
                url.regionMatches(true, JDBC_URL_PREFIX.length(), IONA_URL_IDENTIFIER, 0,
                                  IONA_URL_IDENTIFIER.length()) &&
                // followed by "sequelink:"
                url.regionMatches(true, JDBC_URL_PREFIX.length() + IONA_URL_IDENTIFIER.length(),
                                  SEQUELINK_URL_IDENTIFIER, 0,
                                  SEQUELINK_URL_IDENTIFIER.length()));
    }


    public java.util.logging.Logger getParentLogger() throws java.sql.SQLFeatureNotSupportedException {
        return m_delegate.getParentLogger();
    }
}
