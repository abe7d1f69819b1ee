package com.gallerel.common.util;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Pools JDBC connections; every connection from getConnection should be handed back through
 * freeConnection or safeFree.
 */
public interface DatabaseConnectionPool
{
    // externally available methods

    public Connection getConnection();

    /** Free up a connection that was returned by getConnection().
     */
    public void freeConnection(Connection con);

    /** Does the same thing as freeConnection(Connection) with the
     *  exception that it will swallow any exceptions.
     */
    public void safeFree(Connection con);

    //convenience methods for freeing other jdbc classes

    public DatabaseConnectionPool safeFree(ResultSet rs);
    /**
     * These overloads return the pool so calls can be chained, for example
     * pool.safeFree(rs).safeFree(st).
     */
    public DatabaseConnectionPool safeFree(Statement st);
    public DatabaseConnectionPool safeFree(InputStream is);

    /** Convenience method for the case where a statement produced the
     *  the ResultSet rs.
     */
    public DatabaseConnectionPool safeFree(ResultSet rs, Statement st);

    /**
     * Frees the statement first and then the connection, without throwing any exceptions.
     */
    public void safeFree(Statement st, Connection con);

    /** Exception safe freeing of a result set, statement and connection.
     */
    public void safeFree(ResultSet rs, Statement st, Connection con);
}
