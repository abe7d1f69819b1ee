/*
 * Creates and caches one DatabaseConnectionPool per database name, reading the pool class and
 * driver from the shared properties. initialize installs those properties and builds the pool for
 * the default database. getInstance returns cached pools or builds missing ones under a lock on
 * the factory's Class object. createPool instead takes the connection settings as arguments,
 * writes them into the shared properties under the name "oracle", closes any existing pool for
 * that name and builds a replacement.
 */
package com.gallerel.services.persistence;

import com.gallerel.common.util.Debug;
import com.gallerel.util.AppProperties;
import com.gallerel.util.ClassTool;

import java.sql.SQLException;
import java.util.HashMap;

public class DatabaseConnectionPoolFactory 
	extends BaseDatabaseServiceFactory
{
    public static final String PROP_SERVICE_CONNECTION_POOL = ".service.connectionPool";
    public static final String PROP_CDAI_DEFAULT = "cdai.default";
    public static final String PROP_CDAI         = "cdai.";

    // initial capacity of the pools map
    private static final int MAX_POOLS = 2;

    /**
     * Created when the class loads, so unlike the manager map it exists before initialize; nothing
     * here clears it.
     */
    private static HashMap   pools   = new HashMap(MAX_POOLS);
    /**
     * Set only by initialize; createPool does not change it, so getInstance() keeps using the name
     * read there.
     */
    private static String    defaultDatabase;
    static Class databaseConnectionPoolFactoryClass;

    public static void initialize(AppProperties properties) 
		throws InstantiationException
    {
		BaseDatabaseServiceFactory.props = properties;

		defaultDatabase = props.getProperty(PROP_CDAI_DEFAULT);
		// getInstance returns null on failure; this turns that back into an exception that names
		// the database.
		if (getInstance() == null)
			throw new InstantiationException("DatabaseConnectionPoolFactory: Unable to create pool for <"+defaultDatabase+">");
    }

    public static DatabaseConnectionPool getInstance(String database) 
    {
		DatabaseConnectionPool pool = null;
		
		try
		{
		
			pool = (DatabaseConnectionPool)pools.get(database);
			if (pool != null)
				return pool; 
			
	   		synchronized ( (databaseConnectionPoolFactoryClass == null) ? (databaseConnectionPoolFactoryClass= loadClass("com.gallerel.services.persistence.DatabaseConnectionPoolFactory")) : databaseConnectionPoolFactoryClass)
	   	    {
			
			// Read from "cdai.<database>.service.connectionPool", for example
			// "cdai.oracle.service.connectionPool".
			String className = getDatabaseProperty(database,PROP_SERVICE_CONNECTION_POOL);
			pool = create(className, database);
			pools.put(database,pool);
	   	    }
		}
		catch(InstantiationException ie)
		{
			// The failure is printed and null is returned; the map keeps no entry, so a later call
			// tries again.
			ie.printStackTrace();
		}
		
		return pool;
    }
    public static DatabaseConnectionPool createPool(String driverClass, 
                                                    String connectString, 
                                                    String userName,
                                                    String passWord, 
                                                    int init, 
                                                    int max, 
                                                    long waitTime, 
                                                    boolean monitor) 
    {
        DatabaseConnectionPool pool = null;
        
        try
        {
            pool = (DatabaseConnectionPool)pools.get("oracle");
            
            if (pool != null) {
                try {
                    // Done before taking the lock; a SQLException while closing is printed and the
                    // replacement goes ahead.
                    pool.closeAllConnections();    
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                
            }
            synchronized ( (databaseConnectionPoolFactoryClass == null) ? (databaseConnectionPoolFactoryClass= loadClass("com.gallerel.services.persistence.DatabaseConnectionPoolFactory")) : databaseConnectionPoolFactoryClass)
            {
                //set database property
                String database = "oracle";
                // The new settings go into the shared properties, which create reads
                // for the driver and the class name.
                AppProperties props = BaseDatabaseServiceFactory.props;
                // Must come first: each put helper below reads "cdai.default" from this store to
                // build its key, so all settings land under "cdai.oracle.". For example,
                // ".connectionMax" becomes "cdai.oracle.connectionMax".
                props.setProperty(PROP_CDAI_DEFAULT, database);
                putDatabaseProperty(props, ".driver",driverClass);
                putDatabaseProperty(props, ".driverType",connectString);
                putDatabaseProperty(props, ".dbname","");
                putDatabaseProperty(props, ".username",userName);
                putDatabaseProperty(props, ".password",passWord);
                putDatabasePropertyInt(props, ".connectionInit",init);
                putDatabasePropertyInt(props, ".connectionMax",max);
                putDatabasePropertyLong(props, ".timeout",waitTime);
                putDatabasePropertyBoolean(props, ".connMonitor",monitor);
                putDatabasePropertyBoolean(props, ".initializeOnStartup",true);

                // The pool class is not among the settings written above, so it must already be
                // configured for "oracle".
                String className = getDatabaseProperty(database,PROP_SERVICE_CONNECTION_POOL);
                // If creation throws, the map still holds the old pool whose connections were
                // closed above, and that same old pool is returned.
                pool = create(className, database);
                pools.put(database,pool);
            }
        }
        catch(InstantiationException ie)
        {
            ie.printStackTrace();
        }
        return pool;
    }

    public static DatabaseConnectionPool getInstance()
    {
		return getInstance(defaultDatabase);
    }

    private static DatabaseConnectionPool create(String className,String database)
	throws InstantiationException
    {
		try
		{
			DatabaseConnectionPool instance = null;
			Object args[] = new Object [2];
			
			args[0]=database;
			args[1]=props;
		
			// Empty or missing names, and databases with no ".driver" setting, all get a plain
			// JDBCConnectionPool built without arguments and without the configured class.
			if (null == database || database.equals(""))
			{
				instance = new JDBCConnectionPool();
			}
			else
			{
			
				String driver = getDatabaseProperty(database,".driver");

				//if we have a null driver then its null database so dont make def
				if (null == driver || driver.equals(""))
				{
					instance = new JDBCConnectionPool();
				}
				else
					instance = (DatabaseConnectionPool)ClassTool.newInstance(className,args);
			}

			return instance;
		}
		catch(java.sql.SQLException e)
		{
			String error = "DatabaseConnectionPoolFactory: Failed to connect to database.";
			System.err.println(error);
			Debug.printStackTrace(e);
			throw new InstantiationException(error);
		}
		catch( Exception e)
		{
			String error = "DatabaseConnectionPoolFactory: Unable to load service  <"+className+">:"+e.toString();
			System.err.println(error);
			Debug.printStackTrace(e);
			throw new InstantiationException(error);
		}
    }
    static Class loadClass(String className)
    {
        try {
            return Class.forName(className);
        }
        catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
}
