package com.gallerel.util;

import com.gallerel.services.persistence.DatabaseConnectionPool;
import com.gallerel.services.persistence.util.DatabaseSafeInputStream;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * A stream over database content that frees its result set, statement and connection on close.
 */
public class DBSafeInputStream extends DatabaseSafeInputStream
{
    /**
     * Frees through connPool, so a stream over a database other than the default one returns its
     * connection to the pool it came from.
     */
    public DBSafeInputStream(DatabaseConnectionPool connPool, Connection conn, Statement stmt, ResultSet rs, InputStream in)
    {
        super(connPool, conn, stmt, rs, in);
    }

    /** Frees through the default database's pool. */
    public DBSafeInputStream(Connection conn, Statement stmt, ResultSet rs, InputStream in)
    {
        super(conn, stmt, rs, in);
    }
}
