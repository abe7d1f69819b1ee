/*
 * Command-line tool that boots the data system from a properties directory and runs one SQL script
 * file through JDBCScriptRunner on a pooled connection. The properties directory is derived from
 * the IONA_DIR system property, and any exception during setup or execution is logged with the
 * script name rather than thrown.
 */
package com.gallerel.services.persistence.tools;

import com.gallerel.common.util.Debug;
import com.gallerel.services.persistence.DatabaseConnectionPool;
import com.gallerel.services.persistence.DatabaseConnectionPoolFactory;
import com.gallerel.services.persistence.bootstrap.BootstrapServer;
import com.gallerel.services.persistence.bootstrap.WorkflowProperties;
import com.gallerel.services.persistence.util.JDBCScriptRunner;

import java.io.File;
import java.sql.Connection;

/**
 * Execute an SQL script file against the configured database.
 */
public class RunScript
{

	/**
	 * @param argv the script file to run
	 */
	public static void main(String[] argv)
	{
		if (argv.length != 1)
        {
            System.out.println("usage: com.gallerel.services.persistence.tools.RunScript <scriptFile>");
            return;
        }
        String script = argv[0];

        try
        {
            //
            // Setup the data system.
            //
            BootstrapServer.startWithoutLicense(getPropertiesDir());
            WorkflowProperties.getProperties();
            DatabaseConnectionPool pool = DatabaseConnectionPoolFactory.getInstance();
            Connection con = pool.getConnection();

            // The runner gets the script path, the borrowed connection and the fixed string user
            // as its third argument.
            JDBCScriptRunner runner = new JDBCScriptRunner(script, con, "user");
            runner.executeScript();
        }
        catch (Exception e)
        {
        	Debug.println("Error running Script:"+script+"Exception: "+e);
        }

	}

    public static String getPropertiesDir()
    {
        // Example: with IONA_DIR set to /opt/app the result is /opt/app/properties on Unix; when
        // it is unset the result falls back to ./properties.
        String appRoot = System.getProperty("IONA_DIR");

        if (appRoot == null)
        {
            appRoot = ".";
        }
        String propsRoot = appRoot + File.separator + PROPERTIES_ROOT_DIR;
        return propsRoot;
    }

    static final String PROPERTIES_ROOT_DIR = "properties";

}
