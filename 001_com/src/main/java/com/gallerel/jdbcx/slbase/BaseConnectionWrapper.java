/*
 * Stands in for a JDBC Connection by forwarding each call to the wrapped realConnection and
 * handing back wrapper objects for the statements and metadata it creates. A null realConnection
 * marks the closed state. Each method reaches the real object inside a try block and turns the
 * resulting NullPointerException into the SQLException built by BaseExceptions for code 6009. A
 * few calls instead answer from the local warnings field or report closed as true. Statement,
 * result set and metadata wrappers are kept in three BaseDependents lists that the package methods
 * add to, remove from and notify when a wrapper is garbage collected. Subclasses supply close and
 * any driver-specific behavior.
 */
package com.gallerel.jdbcx.slbase;

import com.gallerel.jdbc.slbase.BaseExceptions;
import com.merant.datadirect.jdbc.extensions.ExtEmbeddedConnection;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Savepoint;
import java.sql.Statement;
import java.util.Map;

/***
 * The BaseConnectionWrapper is the actual implementation of the Connection wrapper.
 * It is inherited by driver-specific wrappers which either override or add methods to perform
 * as required by those specific connections.
 */
public abstract class BaseConnectionWrapper implements Connection,
                                                       ExtEmbeddedConnection,
                                                       com.ddtek.jdbc.extensions.ExtEmbeddedConnection {

    /*** A reference to the wrapped connection */
    protected Connection realConnection;
    /*** The warnings attached to this connection if the real connection has been closed */
    protected SQLWarning warnings;
    /*** The statement objects derived from this connection object */
    protected BaseDependents statementDependents;
    /*** The ResultSet objects derived from this connection object */
    protected BaseDependents resultSetDependents;
    /*** The DatabaseMetaData objects derived from this connection object */
    protected BaseDependents databaseMetaDataDependents;
    /*** The driver-specific exception creator */
    BaseExceptions exceptions;


// Construction

    /***
     * Constructor for BaseConnectionWrapper.
     *
     */
    protected BaseConnectionWrapper(Connection realConnection, BaseExceptions exceptions) {
        // Both references are stored as given; a null realConnection here makes every forwarded
        // call behave as if the connection were already closed.
        this.realConnection = realConnection;
        this.exceptions = exceptions;
        //Create empty dependent lists.
        statementDependents = new BaseDependents();
        // Each dependent list starts empty and is never replaced in this class, so the add, remove
        // and notify helpers use them without null checks.
        resultSetDependents = new BaseDependents();
        databaseMetaDataDependents = new BaseDependents();
    }


// Internal methods

    /***
     * Record the creation of a child ResultSet object.
     */
    void addDependent(BaseResultSetWrapper rs) { resultSetDependents.add(rs); }

    /***
     * Record the creation of a child Statement object and hand it back.
     */
    private <T extends BaseStatementWrapper> T addDependent(T s) { statementDependents.add(s); return s; }

    /***
     * Get the SQLExeception to use to indicate that the connection is closed.
     */
    protected SQLException closedException() { return exceptions.getException(6009); }

    /***
     * Notify the contained driver-specific DatabaseMetaData objects that the wrapping DatabaseMetaData object has been garbaged.
     */
    void notifyMetaDataGarbage() { databaseMetaDataDependents.notifyGarbage(); }

    /***
     * Notify the contained driver-specific ResultSet objects that the wrapping ResultSet object has been garbaged.
     */
    void notifyResultSetGarbage() { resultSetDependents.notifyGarbage(); }

    /***
     * Notify the contained driver-specific Statement objects that the wrapping Statement object has been garbaged.
     */
    void notifyStatementGarbage() { statementDependents.notifyGarbage(); }

    /***
     * Remove a dependent DatabaseMetaData object. This is invoked either explicitly from application
     * code or implicitly through the DatabaseMetaData object being garbage collected.
     */
    void removeFromDependents(BaseDatabaseMetaDataWrapper dmd) { databaseMetaDataDependents.remove(dmd); }

    /***
     * Remove a dependent ResultSet object. This is invoked either explicitly from
     * application code or implicitly through the ResultSet being reset through the execution
     * of another statement or through the ResultSet object being garbage collected.
     */
    void removeFromDependents(BaseResultSetWrapper rs) { resultSetDependents.remove(rs); }

    /***
     * Remove a dependent Statement object. This is invoked either explicitly from application
     * code or implicitly through the Statement object being garbage collected.
     */
    void removeFromDependents(BaseStatementWrapper s) { statementDependents.remove(s); }


// Standard connection implementaton

    public void clearWarnings() throws SQLException {
        // With no real connection, warnings live in the local warnings field, so clearing them
        // means nulling that field rather than raising the closed error; getWarnings reads the
        // same field.
        try {
            realConnection.clearWarnings();
        } catch (NullPointerException e) {
            this.warnings = null;
        }
    }

    /**
     * Left to each subclass, which decides how the real connection and the recorded dependents are
     * released.
     */
    public abstract void close() throws SQLException;

    /**
     * Like most methods below, this forwards directly and only adds handling for the closed case;
     * a SQLException from the real driver passes through unchanged because only
     * NullPointerException is caught.
     */
    public void commit() throws SQLException {
        try {
            realConnection.commit();
        } catch (NullPointerException e) {
            throw closedException();
        }
    }

    public Statement createStatement() throws SQLException {
        try {
            // The real statement is created first, so if the driver throws SQLException nothing is
            // wrapped or registered.
            Statement s = realConnection.createStatement();
            // The wrapper gets this connection as its parent, and the generic addDependent records
            // it in statementDependents and returns it with its own type, so one line both
            // registers and returns it.
            return addDependent(new BaseStatementWrapper(this, s));
        } catch (NullPointerException e) {
            throw closedException();
        }
    }

    /**
     * Same pattern as the no-argument form; the type and concurrency values are passed through
     * without checks, so the real driver decides what is valid.
     */
    public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
        try {
            Statement s = realConnection.createStatement(resultSetType, resultSetConcurrency);
            return addDependent(new BaseStatementWrapper(this, s));
        } catch (NullPointerException e) {
            throw closedException();
        }
    }

    public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        try {
            Statement s = realConnection.createStatement(resultSetType, resultSetConcurrency, resultSetHoldability);
            return addDependent(new BaseStatementWrapper(this, s));
        } catch (NullPointerException e) {
            throw closedException();
        }
    }

    public boolean getAutoCommit() throws SQLException {
        try {
            return realConnection.getAutoCommit();
        } catch (NullPointerException e) {
            throw closedException();
        }
    }

    public String getCatalog() throws SQLException {
        try {
            return realConnection.getCatalog();
        } catch (NullPointerException e) {
            throw closedException();
        }
    }

    public int getHoldability() throws SQLException {
        try {
            return realConnection.getHoldability();
        } catch (NullPointerException e) {
            throw closedException();
        }
    }

    public DatabaseMetaData getMetaData() throws SQLException {
        try {
            DatabaseMetaData realDMD = realConnection.getMetaData();
            // The real driver's metadata object is the lookup key: if a wrapper for it is already
            // recorded, that same wrapper is returned, so two calls that get the same real object
            // give the caller one wrapper rather than two.
            BaseDatabaseMetaDataWrapper metaWrapper = (BaseDatabaseMetaDataWrapper) databaseMetaDataDependents.getDependent(realDMD);
            if (metaWrapper == null) {
                metaWrapper = new BaseDatabaseMetaDataWrapper(realDMD, this);
                // Recording the new wrapper lets the next call with the same real object find it
                // here instead of building another one.
                databaseMetaDataDependents.add(metaWrapper);
            }
            return metaWrapper;
        } catch (NullPointerException e) {
            throw closedException();
        }
    }

    public int getTransactionIsolation() throws SQLException {
        try {
            return realConnection.getTransactionIsolation();
        } catch (NullPointerException e) {
            throw closedException();
        }
    }

    /**
     * The map returned is whatever object the real driver gives back; the raw Map type means no
     * generic checking is done on it here.
     */
    public Map getTypeMap() throws SQLException {
        try {
            return realConnection.getTypeMap();
        } catch (NullPointerException e) {
            throw closedException();
        }
    }

    public SQLWarning getWarnings() throws SQLException {
        try {
            return realConnection.getWarnings();
        } catch (NullPointerException e) {
            // Once there is no real connection, the locally kept warnings are returned; this may
            // be null when none were kept.
            return this.warnings;
        }
    }

    public boolean isClosed() throws SQLException {
        try {
            return realConnection.isClosed();
        } catch (NullPointerException e) {
            // A missing real connection is reported as closed rather than as an error, so isClosed
            // stays callable after close.
            return true;
        }
    }

    public boolean isReadOnly() throws SQLException {
        try {
            return realConnection.isReadOnly();
        } catch (NullPointerException e) {
            throw closedException();
        }
    }

    public String nativeSQL(String sql) throws SQLException {
        try {
            return realConnection.nativeSQL(sql);
        } catch (NullPointerException e) {
            throw closedException();
        }
    }

    /**
     * Callable statements get the callable wrapper but are registered in the same
     * statementDependents list as plain statements, through the generic addDependent that returns
     * the wrapper with its own type.
     */
    public CallableStatement prepareCall(String sql) throws SQLException {
        try {
            CallableStatement statement = realConnection.prepareCall(sql);
            return addDependent(new BaseCallableStatementWrapper(this, statement));
        } catch (NullPointerException e) {
            throw closedException();
        }
    }

    public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
        try {
            CallableStatement statement = realConnection.prepareCall(sql, resultSetType, resultSetConcurrency);
            return addDependent(new BaseCallableStatementWrapper(this, statement));
        } catch (NullPointerException e) {
            throw closedException();
        }
    }

    public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        try {
            CallableStatement statement = realConnection.prepareCall(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
            return addDependent(new BaseCallableStatementWrapper(this, statement));
        } catch (NullPointerException e) {
            throw closedException();
        }
    }

    /**
     * Every prepareStatement overload forwards its arguments unchanged, wraps the result in
     * BasePreparedStatementWrapper and registers it with statementDependents; they differ only in
     * which real method is called.
     */
    public PreparedStatement prepareStatement(String sql) throws SQLException {
        try {
            PreparedStatement statement = realConnection.prepareStatement(sql);
            return addDependent(new BasePreparedStatementWrapper(this, statement));
        } catch (NullPointerException e) {
            throw closedException();
        }
    }

    public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException {
        try {
            PreparedStatement statement = realConnection.prepareStatement(sql, autoGeneratedKeys);
            return addDependent(new BasePreparedStatementWrapper(this, statement));
        } catch (NullPointerException e) {
            throw closedException();
        }
    }

    public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
        try {
            PreparedStatement statement = realConnection.prepareStatement(sql, resultSetType, resultSetConcurrency);
            return addDependent(new BasePreparedStatementWrapper(this, statement));
        } catch (NullPointerException e) {
            throw closedException();
        }
    }

    public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        try {
            PreparedStatement statement = realConnection.prepareStatement(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
            return addDependent(new BasePreparedStatementWrapper(this, statement));
        } catch (NullPointerException e) {
            throw closedException();
        }
    }

    /**
     * The column index and column name arrays are handed to the real driver as is, with no copy
     * made here.
     */
    public PreparedStatement prepareStatement(String sql, int [] columnIndexes) throws SQLException {
        try {
            PreparedStatement statement = realConnection.prepareStatement(sql, columnIndexes);
            return addDependent(new BasePreparedStatementWrapper(this, statement));
        } catch (NullPointerException e) {
            throw closedException();
        }
    }

    public PreparedStatement prepareStatement(String sql, String [] columnNames) throws SQLException {
        try {
            PreparedStatement statement = realConnection.prepareStatement(sql, columnNames);
            return addDependent(new BasePreparedStatementWrapper(this, statement));
        } catch (NullPointerException e) {
            throw closedException();
        }
    }

    public void releaseSavepoint(Savepoint savepoint) throws SQLException {
        try {
            realConnection.releaseSavepoint(savepoint);
        } catch (NullPointerException e) {
            throw closedException();
        }
    }

    /**
     * Rollback, like commit, acts on the real connection only; the recorded dependents are not
     * touched here.
     */
    public void rollback() throws SQLException {
        try {
            realConnection.rollback();
        } catch (NullPointerException e) {
            throw closedException();
        }
    }

    public void rollback(Savepoint savepoint) throws SQLException {
        try {
            realConnection.rollback(savepoint);
        } catch (NullPointerException e) {
            throw closedException();
        }
    }

    /**
     * Auto-commit mode is held only by the real connection; the wrapper keeps no copy, so
     * getAutoCommit always asks the driver.
     */
    public void setAutoCommit(boolean autoCommit) throws SQLException {
        try {
            realConnection.setAutoCommit(autoCommit);
        } catch (NullPointerException e) {
            throw closedException();
        }
    }

    public void setCatalog(String catalog) throws SQLException {
        try {
            realConnection.setCatalog(catalog);
        } catch (NullPointerException e) {
            throw closedException();
        }
    }

    public void setHoldability(int holdability) throws SQLException {
        try {
            realConnection.setHoldability(holdability);
        } catch (NullPointerException e) {
            this.warnings = null;
        }
    }

    public void setReadOnly(boolean readOnly) throws SQLException {
        try {
            realConnection.setReadOnly(readOnly);
        } catch (NullPointerException e) {
            throw closedException();
        }
    }

    /**
     * The Savepoint returned is the real driver's object, not a wrapper, and rollback or
     * releaseSavepoint pass it straight back to the driver.
     */
    public Savepoint setSavepoint() throws SQLException {
        try {
            return realConnection.setSavepoint();
        } catch (NullPointerException e) {
            throw closedException();
        }
    }

    public Savepoint setSavepoint(String name) throws SQLException {
        try {
            return realConnection.setSavepoint(name);
        } catch (NullPointerException e) {
            throw closedException();
        }
    }

    public void setTransactionIsolation(int level) throws SQLException {
        try {
            realConnection.setTransactionIsolation(level);
        } catch (NullPointerException e) {
            throw closedException();
        }
    }

    public void setTypeMap(Map map) throws SQLException {
        try {
            realConnection.setTypeMap(map);
        } catch (NullPointerException e) {
            throw closedException();
        }
    }

    /**
     * Extension call: realConnection must also implement the ddtek ExtEmbeddedConnection interface
     * for the cast to succeed, and a ClassCastException from the cast is not caught here, so it
     * reaches the caller.
     */
    public boolean unlock(String pswd) throws SQLException {
    	try {
    		return ((com.ddtek.jdbc.extensions.ExtEmbeddedConnection)(realConnection)).unlock(pswd);
    	} catch (NullPointerException e) {
    		throw closedException();
    	}
    }

    /**
     * p0 is the validity timeout, forwarded unchanged; after close this throws the closed error
     * rather than returning false.
     */
    public boolean isValid(int p0) throws java.sql.SQLException {
        try {
            return realConnection.isValid(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The executor goes straight to the real connection's abort; this wrapper's realConnection
     * reference and its dependent lists are left as they are.
     */
    public void abort(java.util.concurrent.Executor p0) throws java.sql.SQLException {
        try {
            realConnection.abort(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The large object and structured type factories here and below return the real driver's
     * objects without wrapping, so none of them is recorded as a dependent.
     */
    public java.sql.Clob createClob() throws java.sql.SQLException {
        try {
            return realConnection.createClob();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Blob createBlob() throws java.sql.SQLException {
        try {
            return realConnection.createBlob();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.NClob createNClob() throws java.sql.SQLException {
        try {
            return realConnection.createNClob();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.SQLXML createSQLXML() throws java.sql.SQLException {
        try {
            return realConnection.createSQLXML();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * setClientInfo may only throw SQLClientInfoException, so the closed error is rebuilt as one.
     */
    public void setClientInfo(java.util.Properties p0) throws java.sql.SQLClientInfoException {
        try {
            realConnection.setClientInfo(p0);
        } catch (NullPointerException npe) {
            // Only the message of the closed error is carried over, with a null map of failed
            // properties; its SQL state and vendor code are not copied into the new exception.
            throw new java.sql.SQLClientInfoException(closedException().getMessage(), null);
        }
    }

    /**
     * Same closed handling as the Properties form: the closed message is rewrapped as
     * SQLClientInfoException.
     */
    public void setClientInfo(java.lang.String p0, java.lang.String p1) throws java.sql.SQLClientInfoException {
        try {
            realConnection.setClientInfo(p0, p1);
        } catch (NullPointerException npe) {
            throw new java.sql.SQLClientInfoException(closedException().getMessage(), null);
        }
    }

    public java.util.Properties getClientInfo() throws java.sql.SQLException {
        try {
            return realConnection.getClientInfo();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.lang.String getClientInfo(java.lang.String p0) throws java.sql.SQLException {
        try {
            return realConnection.getClientInfo(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Array createArrayOf(java.lang.String p0, java.lang.Object[] p1) throws java.sql.SQLException {
        try {
            return realConnection.createArrayOf(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Struct createStruct(java.lang.String p0, java.lang.Object[] p1) throws java.sql.SQLException {
        try {
            return realConnection.createStruct(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The schema is held only by the real connection, so getSchema below asks the driver again
     * rather than reading anything cached here.
     */
    public void setSchema(java.lang.String p0) throws java.sql.SQLException {
        try {
            realConnection.setSchema(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.lang.String getSchema() throws java.sql.SQLException {
        try {
            return realConnection.getSchema();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The executor and the timeout in milliseconds go to the real connection; this wrapper applies
     * no timeout of its own.
     */
    public void setNetworkTimeout(java.util.concurrent.Executor p0, int p1) throws java.sql.SQLException {
        try {
            realConnection.setNetworkTimeout(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int getNetworkTimeout() throws java.sql.SQLException {
        try {
            return realConnection.getNetworkTimeout();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * Unwrapping is asked of the real connection, so the answer reflects the real driver's
     * objects; whether asking for this wrapper's own class succeeds depends on what the real
     * connection reports.
     */
    public <T> T unwrap(java.lang.Class<T> p0) throws java.sql.SQLException {
        try {
            return realConnection.unwrap(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * Like unwrap, this consults only the real connection and never checks the wrapper's own type.
     */
    public boolean isWrapperFor(java.lang.Class<?> p0) throws java.sql.SQLException {
        try {
            return realConnection.isWrapperFor(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }
}
