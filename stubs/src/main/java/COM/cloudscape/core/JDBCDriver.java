// Stand-in for the Cloudscape embedded JDBC driver (COM.cloudscape.core.JDBCDriver), which no
// registry serves: it takes "jdbc:cloudscape:" URLs and hands them to the served Apache Derby
// embedded driver as "jdbc:derby:" URLs, attributes passed on as they are (Derby takes create,
// upgrade, shutdown and ignores current). Loading the class registers it with DriverManager.
package COM.cloudscape.core;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import org.apache.derby.jdbc.EmbeddedDriver;

public class JDBCDriver implements Driver
{
    static final String PREFIX = "jdbc:cloudscape:";

    static
    {
        DataSourceFactory.systemHome();
        try {
            DriverManager.registerDriver(new JDBCDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** The Derby URL for a Cloudscape one: the same database name and attributes. */
    static String derbyURL(String url)
    {
        return "jdbc:derby:" + url.substring(PREFIX.length());
    }

    public Connection connect(String url, Properties info) throws SQLException
    {
        if (!acceptsURL(url)) {
            return null;
        }
        // a new Derby driver each time: it boots the engine again after a system shutdown
        return new EmbeddedDriver().connect(derbyURL(url), info == null ? new Properties() : info);
    }

    public boolean acceptsURL(String url)
    {
        return url != null && url.startsWith(PREFIX);
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException
    {
        return new EmbeddedDriver().getPropertyInfo(derbyURL(url), info);
    }

    public int getMajorVersion()
    {
        return new EmbeddedDriver().getMajorVersion();
    }

    public int getMinorVersion()
    {
        return new EmbeddedDriver().getMinorVersion();
    }

    public boolean jdbcCompliant()
    {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException
    {
        throw new SQLFeatureNotSupportedException();
    }
}
