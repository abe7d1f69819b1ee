package com.gallerel.jdbc.slbase;

import com.gallerel.slutil.UtilDebug;
import com.gallerel.slutil.UtilResource;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;

/**
 * The JDBC Driver of a driver named by its class (com.gallerel.jdbc.foo.FooDriver is driver
 * "Foo"): its URL parser (FooURLParser) reads the URL into the connection properties, and its
 * connection class (FooConnection) opens the connection.
 */
public abstract class BaseDriver implements Driver
{
    /**
     * Registers a driver instance with DriverManager; a failure goes to the DriverManager log.
     */
    public static void registerDriver(BaseDriver driver)
    {
        try
        {
            DriverManager.registerDriver(driver);
        }
        catch (SQLException e)
        {
            // DriverManager writes this only when a log writer is set; otherwise the failure goes
            // unseen.
            DriverManager.println("BaseDriver: DriverManager.registerDriver() failed, " + e);
        }
    }

    /**
     * The debug output of a connection: the DriverManager log writer.
     */
    public static UtilDebug setupDebugging(BaseConnectionProperties connectProperties)
    {
        UtilDebug debug = new UtilDebug();
        // The log writer is read once per connection, so a writer set later does not reach an open
        // connection.
        debug.setPrintWriter(DriverManager.getLogWriter());
        return debug;
    }

    private String getDriverName()
    {
        return BaseClassUtility.getRootName(this);
    }

    /**
     * Parses url into properties.
     */
    private boolean parseURL(String url, BaseConnectionProperties properties) throws SQLException
    {
        BaseURLParser parser = BaseClassUtility.getURLParser(getDriverName());
        // A null URL, or no parser class for this driver name, means the URL is not accepted.
        return url != null && parser != null && parser.parse(getDriverName(), url, properties);
    }

    /**
     * The URL is parsed into properties that are then dropped (a parser may store into them
     * while it checks the URL).
     */
    public boolean acceptsURL(String url) throws SQLException
    {
        return parseURL(url, new BaseConnectionProperties());
    }

    public Connection connect(String url, Properties info) throws SQLException
    {
        // A URL this driver does not take gives null rather than an exception, so DriverManager
        // can try the next registered driver.
        if (!acceptsURL(url))
            return null;

        BaseConnectionProperties properties = new BaseConnectionProperties();
        properties.putUserSpecifed(info);
        // The URL is parsed a second time, now into the properties the connection will use;
        // acceptsURL has already checked it.
        parseURL(url, properties);

        BaseExceptions exceptions = new BaseExceptions(getDriverName());
        BaseConnection connection = BaseClassUtility.getConnection(this);
        if (connection == null)
            throw exceptions.getException(6023, "08001");
        // the implementation connection copies the properties it knows (the property infos) into
        // its connect attributes when it opens, so they are gathered first
        connection.getPropertyInfo();
        connection.open(properties, exceptions, setupDebugging(properties));
        return connection;
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException
    {
        BaseConnectionProperties properties = new BaseConnectionProperties();
        properties.putUserSpecifed(info);
        if (url != null)
            parseURL(url, properties);
        // This connection object is only asked for its property infos and is never opened.
        BaseConnection connection = BaseClassUtility.getConnection(this);
        if (connection == null)
            return new DriverPropertyInfo[0];
        return connection.getPropertyInfo().get(properties);
    }

    /**
     * A version number from the driver's properties file (foo.properties beside the driver
     * class); 0 when it is not there.
     */
    private int getVersion(String key)
    {
        try
        {
            // The file name is the driver name in lower case, so "Foo" reads foo.properties, found
            // relative to the concrete driver class.
            String v = new UtilResource(getClass(), getDriverName().toLowerCase() + ".properties")
                .getAsProperties().getProperty(key);
            // A missing file, a missing key or a non-numeric value all give 0; surrounding blanks
            // are allowed, so " 3 " gives 3.
            return v == null ? 0 : Integer.parseInt(v.trim());
        }
        catch (Exception e)
        {
            return 0;
        }
    }

    public int getMajorVersion()
    {
        return getVersion("driverMajorVersion");
    }

    public int getMinorVersion()
    {
        return getVersion("driverMinorVersion");
    }

    public boolean jdbcCompliant()
    {
        return true;
    }

    public java.util.logging.Logger getParentLogger() throws SQLFeatureNotSupportedException
    {
        throw new SQLFeatureNotSupportedException("getParentLogger");
    }
}
