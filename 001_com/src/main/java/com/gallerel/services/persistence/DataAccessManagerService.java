/*
 * DataAccessManager implementation that stores a database name and properties, derives the vendor
 * from the name, and answers every service request by calling the matching factory's static
 * getInstance. It keeps no services of its own: each call returns whatever the factory hands back
 * at that moment.
 */
package com.gallerel.services.persistence;

import com.gallerel.services.catalogue.CatalogueService;
import com.gallerel.services.persistence.catalogue.CatalogueProcedures;
import com.gallerel.services.persistence.catalogue.CatalogueProceduresFactory;
import com.gallerel.services.persistence.catalogue.CatalogueServiceFactory;
import com.gallerel.services.persistence.util.DatabaseUtils;
import com.gallerel.services.persistence.util.DatabaseUtilsFactory;
import com.gallerel.services.persistence.util.SchemaUtils;
import com.gallerel.services.persistence.util.SchemaUtilsFactory;
import com.gallerel.util.AppProperties;

public class DataAccessManagerService
	implements DataAccessManager
{
	protected String database;
	protected int vendor;
	
	protected AppProperties props = null;

	private static SchemaUtils schemaUtils			= null;
	private static DatabaseUtils databaseUtils		= null;
	private static CatalogueService catalogue			= null;

	
	
	
	
	/**
	 * Leaves database and props null and assumes DB_CLOUDSCAPE.
	 */
	protected DataAccessManagerService()
	{
		vendor = DB_CLOUDSCAPE;
	}
	

	
	public DataAccessManagerService(String database, AppProperties props)
		throws InstantiationException
	{
		// In this class only the vendor check below reads it.
		this.database = database;
		this.props = props;

		// identify the DB vendor from the database name
		if ("oracle".equals(database))
			vendor = DB_ORACLE;
		else
			vendor = DB_CLOUDSCAPE;
	}

	public int getDatabaseVendor()
	{
		return vendor;
	}
	
	public DatabaseConnectionPool getConnectionPool()
		throws InstantiationException
	{
		// The no-argument accessors ask each factory for its own default, not for this.database.
		// To reach the database this manager was built for, pass the name explicitly.
		return DatabaseConnectionPoolFactory.getInstance();
	}

	public DatabaseConnectionPool getConnectionPool(String database)
		throws InstantiationException
	{
		// The given name is passed straight through and may differ from this.database.
		return DatabaseConnectionPoolFactory.getInstance(database);
	}
	
	public IDBroker getIDBroker()
		throws InstantiationException
	{
		return IDBrokerFactory.getInstance();
	}
  


	public IDBroker getIDBroker(String database)
		throws InstantiationException
	{
		return IDBrokerFactory.getInstance(database);
	}

	public CatalogueService getCatalogueService() 
		throws InstantiationException
	{
		return CatalogueServiceFactory.getInstance();
	}

	public CatalogueService getCatalogueService(String database) 
		throws InstantiationException
	{
		return CatalogueServiceFactory.getInstance(database);
	}
	
	public SchemaUtils getSchemaUtils() 
		throws InstantiationException
	{
		return SchemaUtilsFactory.getInstance();
	}
	
	public SchemaUtils getSchemaUtils(String database) 
		throws InstantiationException
	{
		return SchemaUtilsFactory.getInstance(database);
	}

	public DatabaseUtils getDatabaseUtils() 
		throws InstantiationException
	{
		return DatabaseUtilsFactory.getInstance();
	}
	
	public DatabaseUtils getDatabaseUtils(String database) 
		throws InstantiationException
	{
		return DatabaseUtilsFactory.getInstance(database);
	}

	public CatalogueProcedures getCatalogueProcedures() 
		throws InstantiationException
	{
		return CatalogueProceduresFactory.getInstance();
	}
	
	public CatalogueProcedures getCatalogueProcedures(String database) 
		throws InstantiationException
	{
		return CatalogueProceduresFactory.getInstance(database);
	}
}
