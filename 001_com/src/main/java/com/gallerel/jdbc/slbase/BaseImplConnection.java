package com.gallerel.jdbc.slbase;

import com.gallerel.slutil.UtilDebug;

import java.sql.SQLException;

/**
 * This is the base class for an XPG implementation of a physical connection to
 * a database.
 * <p>
 * See XPGImplConnection for a more detailed description.
 */

public abstract class BaseImplConnection
{
    // ------------------------------------------------------------------------
    // Various constants.
    // ------------------------------------------------------------------------

    // These indicate which method of using empty insert-row statements is
    // supported (if any). The 'eris' is an abbreviation of 'Empty Row Insert
    // Syntax'.
    //
    // If ERIS_NOT_SUPPORTED is returned, then the syntax cannot be used at all.
    // A full update-row statement must be used instead, or absolutely nothing
    // done (for those DBMSs that set their defaults on the server, which we
    // normally don't care about). There just won't be any successful inserting
    // of empty rows.
    //
    // If ERIS_EMPTY_VALUES_LIST is specified, then simply an empty VALUES
    // list must be used, i.e. '... VALUES();'.
    //
    // If ERIS_DEFAULT_VALUES_LIST is specified, then it assumes that an empty
    // row might be '... DEFAULT VALUES;' (PgSQL)

    public static final int ERIS_NOT_SUPPORTED     = 0;
    public static final int ERIS_SQL_92            = 1;
    public static final int ERIS_EMPTY_VALUES_LIST = 2;
    public static final int ERIS_DEFAULT_VALUES_LIST = 3;

    // ------------------------------------------------------------------------
    // Constructors, destructors, etc
    // ------------------------------------------------------------------------

    public BaseImplConnection()
    {
        // A new connection starts with no references.
        references = 0;
    }

    // ------------------------------------------------------------------------
    // Implementation-specific methods (new).
    // ------------------------------------------------------------------------

    public void addReference()
    {
        // This must be paired with removeReference. getReferenceCount reports the running total.
        references++;
    }

    /**
     * This relies on setup having assigned warnings. Called before setup, it fails on a null
     * field.
     */
    public void addWarning(final int    p_errorToAdd,
                           final String p_sqlStateToAdd,
                           final int    p_severity)
    {
        warnings.add(p_errorToAdd, p_sqlStateToAdd, p_severity);
    }

    /**
     * Close the connection. This method cannot complain while the connection
     * is part of a transaction or any such thing - it could be being called
     * while a managed transaction is proceeding during an XAConnection close
     * operation, which is allowed (and expected).
     */

    public abstract void close() throws SQLException;

    /**
     * Commit the current transaction by issuing a '...COMMIT...' command.
     */

    protected abstract void commitTransaction() throws SQLException;

    /**
     * Create a new 'BaseImplStatement' object to be used for the underlying
     * Statement objects in this connection. This method needs to make a new
     * statement on the server, or for DBMSs that use a one-Statement-per-
     * Connection approach, simply return some sort of a wrapper or similar
     * to the 'this' sort of object.
     *
     * @param resultSetType        The result set type of the statement.
     *
     * @param resultSetConcurrency The result set concurrency of the statement.
     *
     * @see BaseImplStatement
     */

    protected abstract BaseImplStatement createImplStatement(
                                                   final int resultSetType,
                                                   final int resultSetConcurrency)
        throws SQLException;

    /**
     * Returns whether statement-per-connection guarding is enabled.
     *
     * @return Whether the guarding is enabled. Default is true.
     */

    public boolean enableStatementPerConnectionGuarding()
    {
        // Subclasses override this to turn the guarding off.
        return true;
    }

    /**
     * Indicate whether, on an error in Execute, empty DBMDs should be exposed
     * or not. Default is true.
     */

    protected boolean exposeEmptyDBMDResultSetOnExecutionError()
    {
        // Subclasses return false to report execution errors instead of an empty metadata result
        // set.
        return true;
    }

    /**
     * Return the current catalog of the database.
     *
     * This layer might not implement this method. If this is the case, or the
     * TPG doesn't support it, then it should return an null string. If it
     * supports it and there is a problem getting it, then this layer should
     * throw an SQL exception with an appropriate driver error (from
     * XPGExceptionDriver).
     *
     * There are no parameters to this method or any such thing, just return
     * a String which represents the catalog or schema that the current
     * connection is on.
     *
     * @throws SQLException The TPG crapped out somehow or does not function
     *                      properly.
     */

    protected String getCatalog() throws SQLException
    {
        // Null means the catalog is not available, either because this layer does not implement it
        // or because it is unsupported.
        return null;
    }

    /**
     * Return a constant indicating how empty rows should be inserted.
     */

    public int getEmptyRowInsertSyntax()
    {
        // By default empty rows cannot be inserted with any short syntax.
        return ERIS_NOT_SUPPORTED;
    }

    /**
     * Subclasses override this default of 0 with their own limit.
     */
    protected int getMaxLongDataFieldCacheSize()
    {
        return 0;
    }

    /**
    * Gets the current reference count for the given connection.
    *
    * @return The reference count for the given connection.
    *
    */

    public int getReferenceCount()
    {
        return references;
    }

    /**
     * Returns the current transaction isolation level for the connection.
     *
     * This layer might not implement this method. If this is the case, or the
     * TPG doesn't support it, then it should return 0. If it supports it and
     * there is a problem getting it, then this layer should throw an SQL
     * exception with an appropriate driver error (from XPGExceptionDriver).
     *
     * There are no parameters to this method or any such thing, just either
     * a 0 if it has not been implemented/it is not supported or it has not
     * been set, or one of the constants from the 'm_trans_level_*' values for
     * a meaningful value.
     *
     * @return A 0 (i.e. zero) or an 'm_trans_level_*' value indicating the
     *         current transaction isolation level.
     *
     * @throws SQLException The TPG crapped out somehow or does not function
     *                      properly.
     */

    protected int getTransactionIsolation() throws SQLException
    {
        // 0 means unsupported, not implemented or not set, and never a real isolation level.
        return 0;
    }

    /**
     * The mapJavaTypeToSQLType returns the SQL type associated with the type Constants
     * defined in java.sql.Types for a java.lang type.
     */
    public int mapJavaTypeToSQLType(int p_theJavaType) {
        // Maps internal type codes 1 to 13, 19 and 20 to java.sql.Types values. Every other code,
        // including 14 to 18, maps to Types.NULL.
        switch (p_theJavaType) {
            case 1:
                return java.sql.Types.TINYINT;
            case 2:
                return java.sql.Types.BINARY;
            case 3:
                return java.sql.Types.SMALLINT;
            case 4:
                return java.sql.Types.INTEGER;
            case 5:
                return java.sql.Types.BIGINT;
            case 6:
                return java.sql.Types.REAL;
            case 7:
                return java.sql.Types.DOUBLE;
            case 8:
                return java.sql.Types.NUMERIC;
            case 9:
                return java.sql.Types.BIT;
            case 10:
                return java.sql.Types.CHAR;
            case 11:
                return java.sql.Types.DATE;
            case 12:
                return java.sql.Types.TIME;
            case 13:
                return java.sql.Types.TIMESTAMP;
            case 19:
                return java.sql.Types.BLOB;
            case 20:
                return java.sql.Types.CLOB;
            default:
                return java.sql.Types.NULL;
        }

    }

    /**
     * Open the connection.
     */

    public abstract void open() throws SQLException;

    /**
     * The flag is set here and is never cleared by any code in this class.
     */
    protected void prepareForXA()
    {
        this.isXAConnection = true;
    }

    protected void releaseSavepoint(
                       final String p_savepointName) throws SQLException
    {
        // nothing, no action, deliberately empty
    }

    /**
     * Just removes one from the reference count of the current Connection
     * object.
     */

    public void removeReference() throws SQLException
    {
        // Nothing here stops the count from going below zero, so each call must match an earlier
        // addReference.
        references--;
    }

    /**
     * Reset the connection.
     */

    public void reset() throws SQLException
    {
        // nothing, no action, deliberately empty
    }

    /**
     * Rollback the current transaction by issuing a '...ROLLBACK...' command.
     */

    protected abstract void rollbackTransaction() throws SQLException;

    /**
     * Rollback the current transaction by issuing a '...ROLLBACK...' command,
     * specifying a savepoint name to rollback to.
     */

    protected void rollbackTransaction(
                       final String p_savepointName) throws SQLException
    {
        // nothing, no action, deliberately empty
    }

    /**
     * Set the current catalog of the database to this text value.
     *
     * This layer might not implement this method. If this is the case, or the
     * TPG doesn't support it, then it should return nothing. If it supports it,
     * then this layer should throw an SQL exception with an appropriate driver
     * error (from XPGExceptionDriver if it couldn't be set.
     *
     * @throws SQLException The TPG crapped out somehow or does not function
     *                      properly.
     */

    protected void setCatalog(
                       final String p_newCatalog) throws SQLException
    {
        // nothing, no action, deliberately empty
    }

    /**
     * Set the current transaction isolation method on the connection to this
     * value, if possible.
     *
     * @param p_level The level of transaction isolation to set, as defined
     *                in java.sql.Connection. If it is something which this
     *                TPG doesn't support (for example,
     *                'transactionReadUncommitted' for a DBMS which doesn't
     *                support dirty reads), then it should specify a warning
     *                and put in the best alternative setting as neccessary.
     *
     * @throws SQLException The TPG crapped out somehow or does not function
     *                      properly.
     */

    protected void setTransactionIsolation(
                       final int p_level) throws SQLException
    {
        // nothing, no action, deliberately empty
    }

    /**
     * Put the connection in read-only mode, or take it out of it, if the TPG supports it.
     */

    protected void setReadOnly(
                       final boolean p_readOnly) throws SQLException
    {
        // nothing, no action, deliberately empty
    }

    /**
     * Set a savepoint with this name in the current transaction.
     */

    protected void setSavepoint(
                       final String p_savepointName) throws SQLException
    {
        // nothing, no action, deliberately empty
    }

    /**
     * If we support getUnicodeStream and setUnicodeStream methods to the
     * standard.
     */

    protected boolean shouldExposeGetSetUnicodeStream()
    {
        // By default the Unicode stream getters and setters are not exposed. Subclasses override
        // this to expose them.
        return false;
    }

    protected abstract void startManualTransactionMode() throws SQLException;

    protected abstract void stopManualTransactionMode() throws SQLException;

    /**
     * By default cancel is not supported. Subclasses override this to support it.
     */
    public boolean supportsCancel()
    {
        return false;
    }

    /**
     * By default query timeouts are not supported. Subclasses override this to support them.
     */
    public boolean supportsQueryTimeout()
    {
        return false;
    }

    /**
     * By default row ids are not supported. Subclasses override this to support them.
     */
    protected boolean supportsRowId()
    {
        return false;
    }

    public boolean supportsSelectStarCommaColumn()
    {
        return true;
    }

    // ------------------------------------------------------------------------
    // Implemented methods - these methods are implemented in all drivers.
    // ------------------------------------------------------------------------

    final protected void setup(
               final BaseConnectionProperties p_connectProps,
               final BaseWarnings             p_warnings,
               final BaseExceptions           p_exceptions,
                     UtilDebug                    p_debug)
    {
        // Because setup is final, every driver wires these shared objects the same way. Each call
        // also resets the connection to read-write.
        this.connectProps = p_connectProps;
                this.warnings     = p_warnings;
        this.exceptions   = p_exceptions;
        this.debug        = p_debug;
        this.readOnlyMode = false;
    }

    // End of implemented methods.

    // ------------------------------------------------------------------------
    // Class members
    // ------------------------------------------------------------------------
    // The various connection properties, referenced by the implementation-
    // specific versions of the class.

    public      BaseConnectionProperties connectProps           = null;
    /**
     * This is false both at construction and after every setup call.
     */
    protected   boolean              readOnlyMode   = false;

    // The last operation's warnings.
    //
    public    BaseWarnings         warnings;

    // The current exception codes being used.
    //
    public    BaseExceptions       exceptions;

    // The current debug level for the JDBC driver.
    //
    public    UtilDebug               debug;

    // The character used to quote identifiers and strings when building SQL
    // commands.
    //
    // The default is the quotation mark, which is also the default for most
    // DBMS setups.

    public char quotingChar = '"';

    /**
     * The reference count for this connection. addReference() increments it
     * and removeReference() decrements it. It starts from 0 when the
     * connection is created.
     */
    private int                references;

    // Whether this connection has been prepared for use in a distributed
    // (XA) transaction.
    //
    protected boolean isXAConnection = false;
}
