/*
 * Wraps one physical JDBC connection as the logical connection a pool hands out, and forwards each
 * call to it unchanged. Every forwarding method that catches a SQLException first passes it to
 * handleError and then rethrows the same exception. handleError asks the owning PooledConnection
 * whether any exception in the chain is fatal and, if so, has it tell its listeners of the error.
 * close() leaves the physical connection alone and only tells the PooledConnection's listeners
 * that the logical connection was closed. realClose(), reached through PooledConnection.close(),
 * is the path that closes the physical connection.
 */
package com.gallerel.jms.store.pool;

import java.sql.CallableStatement;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.Map;

public class Connection implements java.sql.Connection {

    /**
     * Physical connection that every call is forwarded to; among the methods here, only
     * realClose() closes it.
     */
    private final java.sql.Connection _connection;
    /**
     * Owner that decides which exceptions are fatal and sends close and error events to the pool's
     * listeners.
     */
    private final PooledConnection _pc;

    /**
     * PooledConnection's constructor builds one wrapper per physical connection and passes itself
     * as pc.
     */
    public Connection(PooledConnection pc, java.sql.Connection connection) {
        _pc = pc;
        _connection = connection;
    }

    /**
     * Pattern used by every forwarding method below: the result comes straight from the physical
     * connection. An exception is first shown to handleError, so a fatal one reaches the pool's
     * listeners before the caller sees it. The same exception object is then rethrown, not a new
     * one.
     */
    public Statement createStatement() throws SQLException {
        try {
            return _connection.createStatement();
        } catch (SQLException e) {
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

    /**
     * somethingA and somethingB are passed unchanged to the physical connection's two-int
     * overload.
     */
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

    /**
     * A failed commit still goes through handleError, so if the failure is fatal the pool hears
     * about it even while the transaction is left unfinished.
     */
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
        // Nothing is forwarded here, so the physical connection keeps its open statements,
        // autocommit setting and transaction state for its next user. A runtime exception from a
        // listener goes straight to the caller.
        _pc.notifyClose();
    }

    /**
     * Package-private, so only classes in this package, here PooledConnection.close(), can end the
     * physical connection. It skips handleError, so a failure to close reaches the caller without
     * any error event.
     */
    void realClose() throws SQLException {

        _connection.close();
    }

    /**
     * Reports the physical connection's state, which this wrapper's own close() leaves unchanged.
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
     * Walks the chain linked by getNextException and stops at the first exception the
     * PooledConnection judges fatal, sending only that one in a single error event. For a chain A,
     * B, C where only B is fatal: A is checked and passed over, B triggers notifyError(B), and C
     * is never examined. If no link is fatal, or e is null, the loop ends with no event, and the
     * caller still rethrows the original exception.
     */
    public void handleError(SQLException e) {
        SQLException i = e;

        while (i != null) {
            if (_pc.isFatalException(i)) {
                _pc.notifyError(i);
                // Returning here means a single failure raises at most one error event, even when
                // several links in the chain are fatal.
                return;
            }

            i = i.getNextException();
        }
    }

    // JDBC 3 and 4 members, forwarded to the physical connection like the others.

    public void setHoldability(int holdability) throws SQLException { try { _connection.setHoldability(holdability); } catch (SQLException e) { handleError(e); throw e; } }
    public int getHoldability() throws SQLException { try { return _connection.getHoldability(); } catch (SQLException e) { handleError(e); throw e; } }
    /**
     * Savepoints come from the physical connection, so rollback(savepoint) and releaseSavepoint
     * below hand them back to the same object that made them.
     */
    public java.sql.Savepoint setSavepoint() throws SQLException { try { return _connection.setSavepoint(); } catch (SQLException e) { handleError(e); throw e; } }
    public java.sql.Savepoint setSavepoint(String name) throws SQLException { try { return _connection.setSavepoint(name); } catch (SQLException e) { handleError(e); throw e; } }
    public void rollback(java.sql.Savepoint savepoint) throws SQLException { try { _connection.rollback(savepoint); } catch (SQLException e) { handleError(e); throw e; } }
    public void releaseSavepoint(java.sql.Savepoint savepoint) throws SQLException { try { _connection.releaseSavepoint(savepoint); } catch (SQLException e) { handleError(e); throw e; } }
    public Statement createStatement(int type, int concurrency, int holdability) throws SQLException { try { return _connection.createStatement(type, concurrency, holdability); } catch (SQLException e) { handleError(e); throw e; } }
    public PreparedStatement prepareStatement(String sql, int type, int concurrency, int holdability) throws SQLException { try { return _connection.prepareStatement(sql, type, concurrency, holdability); } catch (SQLException e) { handleError(e); throw e; } }
    public CallableStatement prepareCall(String sql, int type, int concurrency, int holdability) throws SQLException { try { return _connection.prepareCall(sql, type, concurrency, holdability); } catch (SQLException e) { handleError(e); throw e; } }
    public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException { try { return _connection.prepareStatement(sql, autoGeneratedKeys); } catch (SQLException e) { handleError(e); throw e; } }
    public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException { try { return _connection.prepareStatement(sql, columnIndexes); } catch (SQLException e) { handleError(e); throw e; } }
    public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException { try { return _connection.prepareStatement(sql, columnNames); } catch (SQLException e) { handleError(e); throw e; } }

    public java.sql.Clob createClob() throws SQLException { try { return _connection.createClob(); } catch (SQLException e) { handleError(e); throw e; } }
    public java.sql.Blob createBlob() throws SQLException { try { return _connection.createBlob(); } catch (SQLException e) { handleError(e); throw e; } }
    public java.sql.NClob createNClob() throws SQLException { try { return _connection.createNClob(); } catch (SQLException e) { handleError(e); throw e; } }
    public java.sql.SQLXML createSQLXML() throws SQLException { try { return _connection.createSQLXML(); } catch (SQLException e) { handleError(e); throw e; } }
    public boolean isValid(int timeout) throws SQLException { try { return _connection.isValid(timeout); } catch (SQLException e) { handleError(e); throw e; } }
    /**
     * SQLClientInfoException is a subclass of SQLException, so handleError accepts it. Catching
     * the narrower type lets both setClientInfo overloads keep their narrower throws clause.
     */
    public void setClientInfo(String name, String value) throws java.sql.SQLClientInfoException { try { _connection.setClientInfo(name, value); } catch (java.sql.SQLClientInfoException e) { handleError(e); throw e; } }
    public void setClientInfo(java.util.Properties properties) throws java.sql.SQLClientInfoException { try { _connection.setClientInfo(properties); } catch (java.sql.SQLClientInfoException e) { handleError(e); throw e; } }
    public String getClientInfo(String name) throws SQLException { try { return _connection.getClientInfo(name); } catch (SQLException e) { handleError(e); throw e; } }
    public java.util.Properties getClientInfo() throws SQLException { try { return _connection.getClientInfo(); } catch (SQLException e) { handleError(e); throw e; } }
    public java.sql.Array createArrayOf(String typeName, Object[] elements) throws SQLException { try { return _connection.createArrayOf(typeName, elements); } catch (SQLException e) { handleError(e); throw e; } }
    public java.sql.Struct createStruct(String typeName, Object[] attributes) throws SQLException { try { return _connection.createStruct(typeName, attributes); } catch (SQLException e) { handleError(e); throw e; } }
    public void setSchema(String schema) throws SQLException { try { _connection.setSchema(schema); } catch (SQLException e) { handleError(e); throw e; } }
    public String getSchema() throws SQLException { try { return _connection.getSchema(); } catch (SQLException e) { handleError(e); throw e; } }
    /**
     * abort goes straight to the physical connection and sends no close event. The pool hears of
     * it only if it throws an exception judged fatal.
     */
    public void abort(java.util.concurrent.Executor executor) throws SQLException { try { _connection.abort(executor); } catch (SQLException e) { handleError(e); throw e; } }
    public void setNetworkTimeout(java.util.concurrent.Executor executor, int milliseconds) throws SQLException { try { _connection.setNetworkTimeout(executor, milliseconds); } catch (SQLException e) { handleError(e); throw e; } }
    public int getNetworkTimeout() throws SQLException { try { return _connection.getNetworkTimeout(); } catch (SQLException e) { handleError(e); throw e; } }
    /**
     * unwrap and isWrapperFor ask the physical connection, so they answer for the driver's types
     * rather than for this wrapper class.
     */
    public <T> T unwrap(Class<T> iface) throws SQLException { try { return _connection.unwrap(iface); } catch (SQLException e) { handleError(e); throw e; } }
    public boolean isWrapperFor(Class<?> iface) throws SQLException { try { return _connection.isWrapperFor(iface); } catch (SQLException e) { handleError(e); throw e; } }
}
