package com.gallerel.util;

import com.gallerel.services.persistence.DatabaseConnectionPool;
import com.gallerel.services.persistence.DatabaseConnectionPoolFactory;

/**
 * The integration server's connection pool, as its services name it: the pool of the default
 * database that DatabaseConnectionPoolFactory builds from the "cdai." settings.
 */
public interface DBConnectionPool extends DatabaseConnectionPool
{
    /** The default database's pool, or null when none could be built. */
    public static DBConnectionPool getInstance()
    {
        // A null from the factory passes the cast and is returned as is; any other pool must
        // implement this interface.
        return (DBConnectionPool) DatabaseConnectionPoolFactory.getInstance();
    }
}
