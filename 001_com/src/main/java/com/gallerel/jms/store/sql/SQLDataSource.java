/*
 * Presents `PooledConnMgr` as a standard DataSource. Construction builds the manager, which opens
 * the minimum number of connections immediately and can throw. Each `getConnection` takes a pooled
 * connection from the manager and returns its logical Connection. Closing that Connection returns
 * the physical connection to the pool through the manager's listener.
 */
package com.gallerel.jms.store.sql;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.ConnectionPoolDataSource;
import javax.sql.DataSource;

public class SQLDataSource implements DataSource {
	
	public SQLDataSource(ConnectionPoolDataSource pooledConnSrc, 
			DBInfo dbInfo, int minConnCount, int maxConnCount) 
			throws SQLException {
		this(pooledConnSrc, dbInfo, null, null, minConnCount, maxConnCount);
	}

	public SQLDataSource(ConnectionPoolDataSource pooledConnSrc, 
			DBInfo dbInfo, String username, String password, 
			int minConnCount, int maxConnCount) throws SQLException {
		_connMgr = new PooledConnMgr(pooledConnSrc, dbInfo, username, password, 
				minConnCount, maxConnCount);
	}
	
	public void setMinConnCount(int min) {
		// Raising the minimum opens connections right away; lowering the maximum closes only idle
		// ones.
		_connMgr.setMinConnCount(min);
	}

	public void setMaxConnCount(int max) {
		_connMgr.setMaxConnCount(max);
	}

	// implementation of DataSource interface methods
	public Connection getConnection() throws SQLException {
		// Null credentials pass the manager's check, and any new connection is opened with the
		// credentials given at construction.
		return getConnection(null, null);
	}
	public Connection getConnection(String username, String password) 
			throws SQLException {
		// May block until a pooled connection is free when the pool is at its maximum.
		return _connMgr.getPooledConnection(username, password).getConnection();
	}
	public PrintWriter getLogWriter() throws SQLException {
		return _connMgr.getLogWriter();
	}
	public void setLogWriter(PrintWriter out) throws SQLException {
		_connMgr.setLogWriter(out);
	}
	public void setLoginTimeout(int seconds) throws SQLException {
		_connMgr.setLoginTimeout(seconds);
	}
	public int getLoginTimeout() throws SQLException {
		return _connMgr.getLoginTimeout();
	}

	private final PooledConnMgr _connMgr;

    public java.util.logging.Logger getParentLogger() throws java.sql.SQLFeatureNotSupportedException {
        // There is no parent logger, so this always throws.
        throw new java.sql.SQLFeatureNotSupportedException("no parent logger");
    }

    public <T> T unwrap(Class<T> iface) throws java.sql.SQLException {
        // Only this object itself can be unwrapped; no delegate is exposed.
        if (iface.isInstance(this))
            return iface.cast(this);
        throw new java.sql.SQLException("not a wrapper for " + iface.getName());
    }

    public boolean isWrapperFor(Class<?> iface) {
        return iface.isInstance(this);
    }
}
