// Stand-in for the Cloudscape data source factory (COM.cloudscape.core.DataSourceFactory), which
// no registry serves: getDataSource gives a data source of the served Apache Derby embedded
// engine, on which the callers set the database directory (setDatabaseName) and
// setCreateDatabase("create").
package COM.cloudscape.core;

import javax.sql.DataSource;

import org.apache.derby.jdbc.EmbeddedDataSource;

public class DataSourceFactory
{
    /** Cloudscape's home directory setting, cloudscape.system.home, is Derby's derby.system.home. */
    static void systemHome()
    {
        String home = System.getProperty("cloudscape.system.home");
        if (home != null && System.getProperty("derby.system.home") == null) {
            System.setProperty("derby.system.home", home);
        }
    }

    public static DataSource getDataSource()
    {
        systemHome();
        return new EmbeddedDataSource();
    }
}
