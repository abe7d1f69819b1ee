/*
 * Creates and caches one DataAccessManager per database name and starts the other persistence
 * factories. initialize must run first. It installs the shared properties, creates the map and
 * builds the manager for the default database. It then initializes the pool, database utils,
 * schema utils, ID broker, catalogue procedures and catalogue service factories in that order,
 * stopping at the first one that throws. getInstance serves managers from the map. On a miss it
 * builds one under a lock on the factory's Class object, taking the implementation class from the
 * property "cdai.<database>.service.dataAccessManager".
 */
package com.gallerel.services.persistence;

import com.gallerel.common.util.Debug;
import com.gallerel.services.persistence.catalogue.CatalogueProceduresFactory;
import com.gallerel.services.persistence.catalogue.CatalogueServiceFactory;
import com.gallerel.services.persistence.util.DatabaseUtilsFactory;
import com.gallerel.services.persistence.util.SchemaUtilsFactory;
import com.gallerel.util.AppProperties;
import com.gallerel.util.ClassTool;

import java.sql.SQLException;
import java.util.HashMap;

public class DataAccessManagerFactory
	extends BaseDatabaseServiceFactory
{
	public static final String PROP_SERVICE_ACCESS_MANAGER		= ".service.dataAccessManager";	
	
	
	public static final String PROP_SERVICE_CONNECTION_POOL	= ".service.connectionPool";
	public static final String PROP_SERVICE_SCHEMA_UTILS		= ".service.schemaUtils";
	public static final String PROP_SERVICE_DATABASE_UTILS		= ".service.databaseUtils";
	public static final String PROP_SERVICE_CATALOGUE			= ".service.catalogue";
	/**
	 * Same values as the base class constants, which these hide.
	 */
	public static final String PROP_CDAI_DEFAULT				= "cdai.default";
	public static final String PROP_CDAI						= "cdai.";

	/**
	 * Null until initialize runs, so a getInstance call made earlier fails with
	 * NullPointerException.
	 */
	private static HashMap managers	= null;
	private static String defaultDatabase;
    /**
     * Filled lazily with the Class object that getInstance locks on.
     */
    static Class dataAccessManagerFactoryClass;

	// initial capacity of the managers map
	private static final int MAX_MANAGERS = 2;
	
    public static void initialize(AppProperties properties) 
		throws InstantiationException
    {


		BaseDatabaseServiceFactory.props = properties;

		// Each call to initialize starts with an empty map and drops managers built earlier.
		managers = new HashMap(MAX_MANAGERS);
		
		defaultDatabase = props.getProperty(PROP_CDAI_DEFAULT);
		// getInstance reports failure by returning null, which is turned back into an exception
		// here.
		if (getInstance() == null)
			throw new InstantiationException("DataAccessManagerFactory: Failed to create service.");
		
		initializeDatabaseConnectionPool();
		initializeDatabaseUtils();
		initializeSchemaUtils();
		initializeIDBroker();
		initializeCatalogueProcedures();
		initializeCatalogueService();
    }
	
	public static DataAccessManager getInstance(String database)
	{
		DataAccessManager manager = null;
		
		try
		{
			// A hit returns without taking the lock. A miss builds a new manager with no second
			// lookup inside the lock, and a later put for the same name replaces the earlier
			// entry.
			manager = (DataAccessManager)managers.get(database);
			if (manager != null)
				return manager;
			
	   		synchronized ( (dataAccessManagerFactoryClass == null) ? (dataAccessManagerFactoryClass= loadClass("com.gallerel.services.persistence.DataAccessManagerFactory")) : dataAccessManagerFactoryClass)
	   	    {
			
			String className = getDatabaseProperty(database,PROP_SERVICE_ACCESS_MANAGER);
			manager = create(className, database);
			managers.put(database,manager);
	   	    }
		}
		catch(InstantiationException ie)
		{
			// A creation failure is printed and yields null; nothing is stored, so the next call
			// for the same name tries again.
			ie.printStackTrace();
		}
		
		return manager;
	}
	
	public static DataAccessManager getInstance()
	{
		return getInstance(defaultDatabase);
	}
	
	
	// create the data access manager for a database
	private static DataAccessManager create(String className,String database)
		throws InstantiationException
	{
		try
		{
			DataAccessManager instance = null;
			// Arguments passed to ClassTool.newInstance along with the class name: the database
			// name and the shared properties.
			Object args[] = new Object [2];
		
			args[0]=database;
			args[1]=props;
			
			// null database means no data access manager required
			if (null == database || database.equals(""))
			{
				// An empty name gets this plain implementation without the configured class name
				// being consulted; its vendor becomes DB_CLOUDSCAPE.
				instance = new DataAccessManagerService(database,props);
			}
			// create the data access manager ADC
			else
			{
				instance = (DataAccessManager)ClassTool.newInstance(className,args);
			}
			
			return instance;	
		}
		// if we fail to create the data access manager ADC then all is lost...
		catch(SQLException e)
		{
			String error = "DataAccessManagerFactory: Failed to create service.";
			System.err.println(error);
			Debug.printStackTrace(e);
			// The new exception carries only the message; the cause is printed through Debug
			// beforehand.
			throw new InstantiationException(error);
		}
		// if we fail to create the data access manager ADC then all is lost...
		catch( Exception e)
		{
			String error = "DataAccessManagerFactory: Unable to load service  <"+className+"> not found.";
			System.err.println(error);
			Debug.printStackTrace(e);
			throw new InstantiationException(error);
		}
	}

	// initialize the database connection pool factory
	protected static void initializeDatabaseConnectionPool()
		throws InstantiationException
	{
			try
			{
				// Any exception from the factory, checked or not, is rewrapped as
				// InstantiationException carrying only its toString text.
				DatabaseConnectionPoolFactory.initialize(props);
			}
			catch(Exception e)
			{
				System.err.println("Unable to create database connections: "+e.toString());
				Debug.printStackTrace(e);
				throw new InstantiationException(e.toString());
			}
	}

	// initialize the id broker factory
	protected static void initializeIDBroker()
		throws InstantiationException
	{
			try
			{
				IDBrokerFactory.initialize(props);
			}
			catch(Exception e)
			{
				System.err.println("Unable to create id broker: "+e.toString());
				Debug.printStackTrace(e);
				throw new InstantiationException(e.toString());
			}
	}

		// initialize the schema utils factory
	protected static void initializeSchemaUtils()
		throws InstantiationException
	{
			try
			{
				SchemaUtilsFactory.initialize(props);
			}
			catch(Exception e)
			{
				System.err.println("Unable to create schema utils: "+e.toString());
				Debug.printStackTrace(e);
				throw new InstantiationException(e.toString());
			}
	}
	
		// initialize the database utils factory
	protected static void initializeDatabaseUtils()
		throws InstantiationException
	{
			try
			{
				DatabaseUtilsFactory.initialize(props);
			}
			catch(Exception e)
			{
				System.err.println("Unable to create database utils: "+e.toString());
				Debug.printStackTrace(e);
				throw new InstantiationException(e.toString());
			}
	}

 // initialize the catalogue service factory
    protected static void initializeCatalogueService()
		throws InstantiationException
    {
		try
		{
			CatalogueServiceFactory.initialize(props);
		}
		catch(Exception e)
		{
			System.err.println("Unable to create catalogue service: "+e.toString());
            Debug.printStackTrace(e);
			throw new InstantiationException(e.toString());
		}

    }

	 // initialize the catalogue procedures factory
    protected static void initializeCatalogueProcedures()
		throws InstantiationException
    {
		try
		{
			CatalogueProceduresFactory.initialize(props);
		}
		catch(Exception e)
		{
			System.err.println("Unable to create catalogue procedures: "+e.toString());
            Debug.printStackTrace(e);
			throw new InstantiationException(e.toString());
		}

    }
	 static java.lang.Class loadClass(String className)
    {
        try {
            return java.lang.Class.forName(className);
        }
        catch (java.lang.ClassNotFoundException e) {
            // A missing class surfaces as an Error, which the InstantiationException handler in
            // getInstance does not catch.
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
        


}
