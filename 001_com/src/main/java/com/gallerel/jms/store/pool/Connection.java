package com.gallerel.jms.store.pool;

import java.sql.CallableStatement;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.Map;

/**
 * Logical handle given out by a PooledConnection; every call is forwarded to the physical
 * connection, and any SQLException is checked for fatal errors before it is rethrown unchanged.
 */
public class Connection implements java.sql.Connection {

    private final java.sql.Connection _connection;
    private final PooledConnection _pc;

    /**
     * The pc is needed for close notification and for deciding which errors are fatal; it is not
     * checked for null.
     */
    public Connection(PooledConnection pc, java.sql.Connection connection) {
        _pc = pc;
        _connection = connection;
    }

    public Statement createStatement() throws SQLException {
        try {
            return _connection.createStatement();
        } catch (SQLException e) {
            // Every wrapped method follows this pattern: report to the pool first, then rethrow
            // the same exception so the caller still sees the driver's error.
            handleError(e);
            throw e;
        }
    }

    public PreparedStatement prepareStatement(String name) throws SQLException {
        try {
            return _connection.prepareStatement(name);
        } catch (SQLException e) {
            handleError(e);
            throw e;
        }
    }

    public CallableStatement prepareCall(String name) throws SQLException {
        try {
            return _connection.prepareCall(name);
        } catch (SQLException e) {
            handleError(e);
            throw e;
        }
    }

    public Statement createStatement(int somethingA, int somethingB) throws SQLException {
        try {
            return _connection.createStatement(somethingA, somethingB);
        } catch (SQLException e) {
            handleError(e);
            throw e;
        }
    }

    public PreparedStatement prepareStatement(String name, int somethingA, int somethingB)
        throws SQLException {
        try {
            return _connection.prepareStatement(name, somethingA, somethingB);
        } catch (SQLException e) {
            handleError(e);
            throw e;
        }
    }

    public CallableStatement prepareCall(String name, int somethingA, int somethingB) throws SQLException {
        try {
            return _connection.prepareCall(name, somethingA, somethingB);
        } catch (SQLException e) {
            handleError(e);
            throw e;
        }
    }

    public void setAutoCommit(boolean b) throws SQLException {
        try {
            _connection.setAutoCommit(b);
        } catch (SQLException e) {
            handleError(e);
            throw e;
        }
    }

    public boolean getAutoCommit() throws SQLException {
        try {
            return _connection.getAutoCommit();
        } catch (SQLException e) {
            handleError(e);
            throw e;
        }
    }

    public void commit() throws SQLException {
        try {
            _connection.commit();
        } catch (SQLException e) {
            handleError(e);
            throw e;
        }
    }

    public void rollback() throws SQLException {
        try {
            _connection.rollback();
        } catch (SQLException e) {
            handleError(e);
            throw e;
        }
    }

    // hands the connection back to the pool; the physical connection stays open
    public void close() throws SQLException {
        _pc.notifyClose();
    }

    /**
     * Package-private so only PooledConnection.close can shut down the physical connection.
     */
    void realClose() throws SQLException {

        _connection.close();
    }

    /**
     * Reports the physical connection's state, so this stays false after close() has returned the
     * handle to the pool.
     */
    public boolean isClosed() throws SQLException {
        try {
            return _connection.isClosed();
        } catch (SQLException e) {
            handleError(e);
            throw e;
        }
    }

    public DatabaseMetaData getMetaData() throws SQLException {
        try {
            return _connection.getMetaData();
        } catch (SQLException e) {
            handleError(e);
            throw e;
        }
    }

    public void setReadOnly(boolean b) throws SQLException {
        try {
            _connection.setReadOnly(b);
        } catch (SQLException e) {
            handleError(e);
            throw e;
        }
    }

    public boolean isReadOnly() throws SQLException {
        try {
            return _connection.isReadOnly();
        } catch (SQLException e) {
            handleError(e);
            throw e;
        }
    }

    public void setCatalog(String name) throws SQLException {
        try {
            _connection.setCatalog(name);
        } catch (SQLException e) {
            handleError(e);
            throw e;
        }
    }

    public String getCatalog() throws SQLException {
        try {
            return _connection.getCatalog();
        } catch (SQLException e) {
            handleError(e);
            throw e;
        }
    }

    public SQLWarning getWarnings() throws SQLException {
        try {
            return _connection.getWarnings();
        } catch (SQLException e) {
            handleError(e);
            throw e;
        }
    }

    public void clearWarnings() throws SQLException {
        try {
            _connection.clearWarnings();
        } catch (SQLException e) {
            handleError(e);
            throw e;
        }
    }

    public void setTypeMap(Map map) throws SQLException {
        try {
            _connection.setTypeMap(map);
        } catch (SQLException e) {
            handleError(e);
            throw e;
        }
    }

    public Map getTypeMap() throws SQLException {
        try {
            return _connection.getTypeMap();
        } catch (SQLException e) {
            handleError(e);
            throw e;
        }
    }

    public void setTransactionIsolation(int something) throws SQLException {
        try {
            _connection.setTransactionIsolation(something);
        } catch (SQLException e) {
            handleError(e);
            throw e;
        }
    }

    public int getTransactionIsolation() throws SQLException {
        try {
            return _connection.getTransactionIsolation();
        } catch (SQLException e) {
            handleError(e);
            throw e;
        }
    }

    public String nativeSQL(String name) throws SQLException {
        try {
            return _connection.nativeSQL(name);
        } catch (SQLException e) {
            handleError(e);
            throw e;
        }
    }

    /**
     * Walks the getNextException chain and reports only the first exception the DBInfo treats as
     * fatal, so listeners get at most one error event per failed call. A null or non-fatal chain
     * raises no event.
     */
    public void handleError(SQLException e) {
        SQLException i = e;

        while (i != null) {
            // A fatal entry may sit anywhere in the chain, not only at its head, so every link is
            // tested.
            if (_pc.isFatalException(i)) {
                _pc.notifyError(i);
                return;
            }

            i = i.getNextException();
        }
    }

    // JDBC 3 and 4 members, forwarded to the physical connection like the others.

    public void setHoldability(int holdability) throws SQLException { _connection.setHoldability(holdability); }
    public int getHoldability() throws SQLException { return _connection.getHoldability(); }
    public java.sql.Savepoint setSavepoint() throws SQLException { return _connection.setSavepoint(); }
    public java.sql.Savepoint setSavepoint(String name) throws SQLException { return _connection.setSavepoint(name); }
    public void rollback(java.sql.Savepoint savepoint) throws SQLException { _connection.rollback(savepoint); }
    public void releaseSavepoint(java.sql.Savepoint savepoint) throws SQLException { _connection.releaseSavepoint(savepoint); }
    public Statement createStatement(int type, int concurrency, int holdability) throws SQLException { return _connection.createStatement(type, concurrency, holdability); }
    public PreparedStatement prepareStatement(String sql, int type, int concurrency, int holdability) throws SQLException { return _connection.prepareStatement(sql, type, concurrency, holdability); }
    public CallableStatement prepareCall(String sql, int type, int concurrency, int holdability) throws SQLException { return _connection.prepareCall(sql, type, concurrency, holdability); }
    public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException { return _connection.prepareStatement(sql, autoGeneratedKeys); }
    public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException { return _connection.prepareStatement(sql, columnIndexes); }
    public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException { return _connection.prepareStatement(sql, columnNames); }

    public java.sql.Clob createClob() throws SQLException { return _connection.createClob(); }
    public java.sql.Blob createBlob() throws SQLException { return _connection.createBlob(); }
    public java.sql.NClob createNClob() throws SQLException { return _connection.createNClob(); }
    public java.sql.SQLXML createSQLXML() throws SQLException { return _connection.createSQLXML(); }
    public boolean isValid(int timeout) throws SQLException { return _connection.isValid(timeout); }
    public void setClientInfo(String name, String value) throws java.sql.SQLClientInfoException { _connection.setClientInfo(name, value); }
    public void setClientInfo(java.util.Properties properties) throws java.sql.SQLClientInfoException { _connection.setClientInfo(properties); }
    public String getClientInfo(String name) throws SQLException { return _connection.getClientInfo(name); }
    public java.util.Properties getClientInfo() throws SQLException { return _connection.getClientInfo(); }
    public java.sql.Array createArrayOf(String typeName, Object[] elements) throws SQLException { return _connection.createArrayOf(typeName, elements); }
    public java.sql.Struct createStruct(String typeName, Object[] attributes) throws SQLException { return _connection.createStruct(typeName, attributes); }
    public void setSchema(String schema) throws SQLException { _connection.setSchema(schema); }
    public String getSchema() throws SQLException { return _connection.getSchema(); }
    public void abort(java.util.concurrent.Executor executor) throws SQLException { _connection.abort(executor); }
    public void setNetworkTimeout(java.util.concurrent.Executor executor, int milliseconds) throws SQLException { _connection.setNetworkTimeout(executor, milliseconds); }
    public int getNetworkTimeout() throws SQLException { return _connection.getNetworkTimeout(); }
    public <T> T unwrap(Class<T> iface) throws SQLException { return _connection.unwrap(iface); }
    public boolean isWrapperFor(Class<?> iface) throws SQLException { return _connection.isWrapperFor(iface); }
}
