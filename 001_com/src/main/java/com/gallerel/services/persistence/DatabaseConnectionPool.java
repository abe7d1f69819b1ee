package com.gallerel.services.persistence;

import java.sql.SQLException;

/**
 * Interface for a generic database connection pool
 */ 
public interface DatabaseConnectionPool extends com.gallerel.common.util.DatabaseConnectionPool
{
	/**
	 * Extends the common pool interface with counting, bulk close and reporting of connections not
	 * given back.
	 */
	int GetConnectionCount();
	public int closeAllConnections() throws SQLException;
 public void reportUnfreedConns();
}
