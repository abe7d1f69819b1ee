/*
 * Contract for a per-database access point that hands out the persistence services: connection
 * pool, ID broker, catalogue service, schema and database utilities, and catalogue procedures.
 * Every accessor has a form without arguments and a form that names a database, and each may fail
 * with InstantiationException.
 */
package com.gallerel.services.persistence;

import com.gallerel.services.catalogue.CatalogueService;
import com.gallerel.services.persistence.catalogue.CatalogueProcedures;
import com.gallerel.services.persistence.util.DatabaseUtils;
import com.gallerel.services.persistence.util.SchemaUtils;

public interface DataAccessManager
{
	// Vendor constants
	public static final int DB_ORACLE		= 1;
	public static final int DB_CLOUDSCAPE	= 2;
	
	/**
	 * Returns DB_ORACLE or DB_CLOUDSCAPE; DataAccessManagerService picks DB_ORACLE only for the
	 * exact name "oracle".
	 */
	public int getDatabaseVendor();
	
	public DatabaseConnectionPool getConnectionPool()
		throws InstantiationException;

	public DatabaseConnectionPool getConnectionPool(String database)
		throws InstantiationException;

	public IDBroker getIDBroker()
		throws InstantiationException;

	public IDBroker getIDBroker(String database)
		throws InstantiationException;

	public CatalogueService getCatalogueService() 
		throws InstantiationException;

	public CatalogueService getCatalogueService(String database) 
		throws InstantiationException;

	public SchemaUtils getSchemaUtils() 
		throws InstantiationException;

	public SchemaUtils getSchemaUtils(String database) 
		throws InstantiationException;

	public DatabaseUtils getDatabaseUtils() 
		throws InstantiationException;

	public DatabaseUtils getDatabaseUtils(String database) 
		throws InstantiationException;

	public CatalogueProcedures getCatalogueProcedures() 
		throws InstantiationException;

	public CatalogueProcedures getCatalogueProcedures(String database) 
		throws InstantiationException;
}
