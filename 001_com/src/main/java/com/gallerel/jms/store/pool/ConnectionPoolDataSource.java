/*
 * Creates pooled connections for a pool manager. Each getPooledConnection call takes a connection
 * from the SQLConnectionFactory and wraps it in a new PooledConnection. Every PooledConnection
 * made here shares the one DBInfo, which later decides which SQL errors are fatal. Nothing is
 * cached here, so each call makes its own request to the factory.
 */
package com.gallerel.jms.store.pool;

import com.gallerel.jms.store.sql.DBInfo;
import com.gallerel.jms.store.sql.SQLConnectionFactory;

import java.io.PrintWriter;
import java.sql.SQLException;

public class ConnectionPoolDataSource implements javax.sql.ConnectionPoolDataSource {

    private SQLConnectionFactory _factory;
    private final DBInfo _sqldb;

    public ConnectionPoolDataSource(final DBInfo sqldb, 
                                    final SQLConnectionFactory factory) {
        _factory = factory;
        _sqldb = sqldb;
    }

    public javax.sql.PooledConnection getPooledConnection() throws SQLException {
        return new PooledConnection(_sqldb, _factory.getConnection());
    }

    public javax.sql.PooledConnection getPooledConnection(String username, String password) throws
        SQLException {
        // The username and password go only to the factory; the DBInfo is the same as in the
        // no-argument form.
        return new PooledConnection(_sqldb, _factory.getConnection(username, password));
    }

    public PrintWriter getLogWriter() throws SQLException {
        throw new SQLException("NO IMPLEMENTATION");
    }

    public void setLogWriter(PrintWriter prv) throws SQLException {
        throw new SQLException("NO IMPLEMENTATION");
    }

    public int getLoginTimeout() throws SQLException {
        throw new SQLException("NO IMPLEMENTATION");
    }

    public void setLoginTimeout(int timeout) throws SQLException {
        throw new SQLException("NO IMPLEMENTATION");
    }

    public java.util.logging.Logger getParentLogger() throws java.sql.SQLFeatureNotSupportedException {
        throw new java.sql.SQLFeatureNotSupportedException("no parent logger");
    }
}
