package com.gallerel.jdbc.slbase;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.BatchUpdateException;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Vector;

//-----------------------------------------------------------------------------
// Class:          BasePreparedStatement
//
// Description:
/**
 * PreparedStatement implementation that binds parameter sets and executes
 * them singly or as a batch.
 */
public class BasePreparedStatement extends BaseStatement implements
    PreparedStatement
{
    private Vector parameterSets;
    BaseParameters currentParameters;
    boolean parametersDescribed = false;
    private boolean doingBatch = false;
    private boolean internalAddBatchForNonBatchExecution = false;

    BasePreparedStatementPoolable poolWrapper;

    int requestedResultSetType = -1;
    int requestedResultSetConcurrency = -1;

    //-----------------------------------------------------------------------------
    // Constructor:    BasePreparedStatement
    //
    /**
     * BasePreparedStatement Constructor
     * @param connection The connection that owns this object
     * @param sql SQL that can be prepared. Placeholders are allowed.
     * @throws SQLException Standard SQLException
     */
    public BasePreparedStatement (BaseConnection connection,
                                  String sql,
                                  int requestedResultSetType,
                                  int requestedResultSetConcurrency) throws SQLException
    {
        super(connection,requestedResultSetType,requestedResultSetConcurrency);

        // preProcessSQL must run before the BaseParameters below is built, because the parameter
        // count is read from implStatement.sql.
        commonValidateSQL(sql);
        preProcessSQL(sql);

        parameterSets = new Vector ();

        // One binding slot per placeholder found in the SQL; every set* call checks its ordinal
        // against these slots.
        currentParameters = new BaseParameters (implStatement.sql.getParameterCount(),exceptions);

        if (state == 1)
        {
            try
            {
                // Preparation happens only when the base constructor leaves the statement in state
                // 1. A successful prepare, or a successful downgrade and retry, moves it to state
                // 2.
                implStatement.prepare(currentParameters);
            }
            catch (SQLException e)
            {
                // If the downgrade is refused, the original prepare exception propagates and
                // construction fails.
                downgradeAndRetryPrepare(e,sql);
            }
            commonTransitionToState(2);
        }

        // The effective concurrency and scroll type come from the strategy fields, not from the
        // requested values. Scrolling strategy 1 gives TYPE_FORWARD_ONLY, 2 or 3 give
        // TYPE_SCROLL_INSENSITIVE, and anything else gives TYPE_SCROLL_SENSITIVE.
        if (concurrencyStrategy == 1)
            resultSetConcurrency = ResultSet.CONCUR_READ_ONLY;
        else
            resultSetConcurrency = ResultSet.CONCUR_UPDATABLE;

        if (scrollingStrategy == 1)
        {
            resultSetScrollType = ResultSet.TYPE_FORWARD_ONLY;
        }
        else if (scrollingStrategy == 2 || 
                 scrollingStrategy == 3)
        {
            resultSetScrollType = ResultSet.TYPE_SCROLL_INSENSITIVE;
        }
        else
        {
            resultSetScrollType = ResultSet.TYPE_SCROLL_SENSITIVE;
        }
        // The requested values are kept apart from the effective ones set above.
        this.requestedResultSetType = requestedResultSetType;
        this.requestedResultSetConcurrency = requestedResultSetConcurrency;
    }

    //-----------------------------------------------------------------------------
    // Method:         addBatch
    //
    /**
     * Adds an element to a batch of parameter sets that will be executed via
     * executeBatch
     * @throws SQLException Standard SQLException
     */
    public void addBatch() throws SQLException
    {
        synchronized (synchronizer)
        {
            validateClosedState ();
            // This internal path queues currentParameters itself rather than a separate object, so
            // later set* calls show through in that entry. It is used only for executing one set
            // at a time.
            if (internalAddBatchForNonBatchExecution)
            {
                // If we are doing this for the one-off execute->executeBatch stuff,
                // we do not want to keep it around.
                parameterSets.removeAllElements();
                parameterSets.addElement (currentParameters);
            }
            else
            {
                // Otherwise, we should make a copy of the bindings to remember.
                BaseParameters newSet = new BaseParameters (currentParameters,
                                                            exceptions);
                // Each entry queued by the caller is its own BaseParameters object, built from the
                // bindings current at the time of the call.
                parameterSets.addElement (newSet);
            }
        }
    }
    //-----------------------------------------------------------------------------
    // Method:         addBatch
    //
    /**
     * Adds a SQL string to a batch that will be executed via executeBatch
     * <br/><br/><b>Usage:</b><br/>
     * This method is invalid for a PreparedStatement, so we throw an exception
     * @param sql A string containing a SQL statement
     * @throws SQLException Standard SQLException
     */
    final public void addBatch (String sql) throws SQLException
    {
        // The String-taking forms inherited from Statement always fail with error 6011, because
        // the SQL is fixed at construction.
        String args[] =
        {
            "addBatch(String sql)"
        };
        throw exceptions.getException(6011, args);
    }
    //-----------------------------------------------------------------------------
    // Method:         clearBatch
    //
    /**
     * Clears a batch of commands created via addBatch
     * @throws SQLException Standard SQLException
     */
    public void clearBatch () throws SQLException
    {
        parameterSets.removeAllElements();
    }
    //-----------------------------------------------------------------------------
    // Method:         clearParameters
    //
    /**
     * Clears bound parameter values
     * @throws SQLException Standard SQLException
     */
    public void clearParameters () throws SQLException
    {
        // Validate the closed state
        synchronized (synchronizer)
        {
            // Only the current bindings are cleared; sets already queued with addBatch remain.
            validateClosedState ();
            int count = parameterSets.size ();
            // Clear the current set of bindings
            currentParameters.clearInput ();
        }
    }
    //-----------------------------------------------------------------------------
    // Method:         close
    //
    /**
     * Closes prepared statement
     * @throws SQLException Standard SQLException
     */
    public void close () throws SQLException
    {
        synchronized (synchronizer)
        {
            // clearParameters begins with validateClosedState, so it is skipped in state 4;
            // super.close runs either way.
            if (state != 4)
                clearParameters ();
            super.close ();
        }
    }
    //-----------------------------------------------------------------------------
    // Method:         downgradeAndRetryPrepare
    //
    /**
     * downgradeAndRetryPrepare
     * @param e original exception to throw if this doesn't work
     * @param sql original SQL
     * @throws SQLException
     */
    void downgradeAndRetryPrepare (SQLException e, String sql)
        throws SQLException
    {
        // On a successful downgrade the SQL is preprocessed again and prepared once more. If that
        // retry fails, its own exception propagates, not the original e.
        if (downgrade ())
        {
            preProcessSQL (sql);
            implStatement.prepare ();
        }

        else
        { // We can't remedy this situation, so pass the exception
        // to the application. 
        throw e;
    } }
    //-----------------------------------------------------------------------------
    // Method:         execute
    //
    /**
     * Executes SQL bound to this PreparedStatement instance
     * @throws SQLException Standard SQLException
     */
    public boolean execute () throws SQLException
    {
        synchronized (synchronizer)
        {
            validateClosedState ();
            // Each execute moves to state 2 first, the state the constructor reaches after
            // preparing.
            commonTransitionToState (2);
            return super.executeInternal ();
        }
    }
    //-----------------------------------------------------------------------------
    // Method:         execute
    //
    /**
     * Executes SQL
     * <br/><br/><b>Usage:</b><br/>
     * This method is invalid for a PreparedStatement, so we throw an exception
     * @param sql A string containing a SQL statement
     * @return A value of type boolean
     * @throws SQLException Standard SQLException
     */
    public boolean execute (String sql) throws SQLException
    {
        synchronized (synchronizer)
        {
            String[] args =
            {
                "execute(String sql)"
            };
            throw exceptions.getException(6011, args);
        }
    }
    //-----------------------------------------------------------------------------
    // Method:         executeBatch
    //
    /**
     * executeBatch() - Execute a batch of statements
     * @return An array containing update counts pertaining to a batch of queries
     * @throws SQLException Standard SQLException
     */
    public int[] executeBatch () throws SQLException
    {
        int[] rows = null;
        synchronized (synchronizer)
        {
            validateClosedState ();
            if (parameterSets.size() == 0)
            // An empty batch yields an empty array of update counts.
            return (new int[0]);
            try
            {
                // doingBatch tells preImplExecute that parameterSets already holds the sets to
                // send, so it must not add the current bindings as an extra item.
                doingBatch = true;
                // The native path sends every queued set in one execute and reads the per-set
                // counts back afterwards. Otherwise each set is executed separately by
                // executeBatchEmulation.
                if (implStatement.supportsBatchParameters() && !overrideNativeBatchSupport ())
                {
                    // Both batch paths move to state 1 before commonExecute, whereas the
                    // single-execute methods move to state 2.
                    commonTransitionToState (1);
                    nativeBatchExecute = true;
                    commonExecute ();

                    rows = implStatement.getBatchRowsAffectedCount ();
                }
                else
                {
                    rows = executeBatchEmulation ();
                }
            }
            catch (SQLException e)
            {
                // Don't wrap an exception in the BatchUpdateException if we've already
                // done it once.
                if (e instanceof BatchUpdateException)
                    throw e;
                // Any other failure is wrapped with an empty count array, so no partial counts are
                // reported for it.
                throw new BaseBatchUpdateException (e, new int[0]);
            }
            finally
            {
                // Runs on success and failure alike. The batch is always emptied here, so a failed
                // batch must be rebuilt with addBatch before a retry, and the flags are reset for
                // the next single execute.
                clearBatch ();
                doingBatch = false;
                nativeBatchExecute = false;
            }
        }
        
        // Checked outside the lock. A null count array, for instance from
        // getBatchRowsAffectedCount, becomes a BatchUpdateException with no counts rather than a
        // null return.
        if (rows == null)
        {
            throw new BaseBatchUpdateException (exceptions.getException(6090),
                                                new int[0]);
        }
        return (rows);
    }
    //-----------------------------------------------------------------------------
    // Method:         executeBatchEmulation
    //
    /**
     * executeBatchEmulation
     * @return update counts (per item in the batch)
     * @throws SQLException
     */
    protected int[] executeBatchEmulation () throws SQLException
    {
        // Each queued set is executed on its own, and rows holds one count per set in queue order.
        int size = parameterSets.size ();
        int[] rows = new int[size];
        // Save current vector and bindings
        Vector vec = parameterSets;
        // The live batch is parked in vec and replaced by an empty Vector, because each internal
        // addBatch below empties parameterSets before adding one set. Without the swap, the first
        // item would wipe out the rest of the caller's batch.
        parameterSets = new Vector ();
        BaseParameters oldBindings = currentParameters;

        for (int i = 0; i < size; i++)
        {
            try
            {
                // Gather the individual parameters and execute the statement once for each
                currentParameters = (BaseParameters)vec.elementAt (i);
                // Set flag to indicate that we're overriding the usual constraint on mixing
                // execute and execute batch
                internalAddBatchForNonBatchExecution = true;
                // With the flag set, addBatch makes this item the only entry in the temporary
                // parameterSets, so the execute below sends exactly one parameter set. The flag is
                // cleared right after, so a caller's own addBatch still queues a separate set.
                addBatch ();
                internalAddBatchForNonBatchExecution = false;
                // Execute
                commonTransitionToState (1);
                // doingBatch is true here, so preImplExecute does not add currentParameters a
                // second time. It only validates and sends the single set queued above.
                commonExecute ();
                // Only one result is allowed
                switch (currentResultType)
                {
                    // Result type 0 is reported as SUCCESS_NO_INFO, and types 1 and 2 abort the
                    // whole batch through the catch below. Any value not listed leaves rows[i] at
                    // 0.
                    case 0:
                        rows[i] = SUCCESS_NO_INFO;
                        break;
                    case 1:
                    case 2:
                        throw exceptions.getException(6053);
                    case 3:
                        rows[i] = implStatement.getNextRowsAffectedCount ();
                        break;
                }
            }
            catch (SQLException e)
            {
                int[] errRows = null;
                // Only items before the failing one are counted. Example: a batch of 5 that fails
                // on the item at index 2 throws with the counts {rows[0], rows[1]}; a failure on
                // the first item gives an empty array.
                int index = i;
                if (index > 0)
                {
                    errRows = new int[index];
                    for (int x = 0; x < index; x++)
                    // Copy the counts of the items that succeeded
                    errRows[x] = rows[x];
                }
                else
                    errRows = new int[0];
                // throw the exception
                parameterSets = vec;
                // The caller's batch has already been put back, so parameterSets never stays on
                // the temporary one-item Vector after a failure.
                throw new BaseBatchUpdateException (e, errRows);
            }
            finally
            {
                // Runs after every item, on success and failure alike, so the bindings the caller
                // set before executeBatch are current again once emulation ends.
                currentParameters = oldBindings;
            }
        }
        // Restore batch
        parameterSets = vec;
        return (rows);
    }
    //-----------------------------------------------------------------------------
    // Method:         executeQuery
    //
    /**
     * Executes a query
     * @return A result set containing query results
     * @throws SQLException Standard SQLException
     */
    public ResultSet executeQuery () throws SQLException
    {
        synchronized (synchronizer)
        {
            validateClosedState ();
            commonTransitionToState (2);
            return (super.executeQueryInternal ());
        }
    }
    //-----------------------------------------------------------------------------
    // Method:         executeQuery
    //
    /**
     * Executes a query
     * <br/><br/><b>Usage:</b><br/>
     * This method is invalid for a PreparedStatement, so we throw an exception
     * @param sql A string containing a SQL statement
     * @return A result set containing query results
     * @throws SQLException Standard SQLException
     */
    public ResultSet executeQuery (String sql) throws SQLException
    {
        String[] args =
        {
            "executeQuery(String sql)"
        };
        throw exceptions.getException(6011, args);
    }
    //-----------------------------------------------------------------------------
    // Method:         executeUpdate
    //
    /**
     * Executes SQL and returns an update count
     * @throws SQLException Standard SQLException
     * @return a value of type int
     */
    public int executeUpdate () throws SQLException
    {
        synchronized (synchronizer)
        {
            validateClosedState ();
            commonTransitionToState (2);
            return (super.executeUpdateInternal ());
        }
    }
    //-----------------------------------------------------------------------------
    // Method:         executeUpdate
    //
    /**
     * Executes SQL and returns an update count
     * <br/><br/><b>Usage:</b><br/>
     * This method is invalid for a PreparedStatement, so we throw an exception
     * @param sql A string containing a SQL statement
     * @return An update count based on the number of affected rows
     * @throws SQLException Standard SQLException
     */
    public int executeUpdate (String sql) throws SQLException
    {
        synchronized (synchronizer)
        {
            String[] args =
            {
                "executeUpdate(String sql)"
            };
            throw exceptions.getException(6011, args);
        }
    }
    //-----------------------------------------------------------------------------
    // Method:         getExternalReference
    //
    /**
     * getExternalReference returns the object that the external user should see.  This is 
     * usually the implementation itself.  However, in cases of pooled statements, it may be a wrapper.
     * @return the pool wrapper if there is one, otherwise this statement
     */
    PreparedStatement getExternalReference ()
    {
        // Pooled statements hand out the wrapper, so callers see the wrapper instead of this
        // object.
        if (poolWrapper != null)
            return (poolWrapper);
        
        return (this);
    }
    //-----------------------------------------------------------------------------
    // Method:         getMetaData
    //
    /**
     * Retrieves information about the columns to be returned for a set of bound
     * parameters
     * @return ResultSetMetaData containing information about the columns of a
     *      set of bound parameters
     * @throws SQLException Standard SQLException
     */
    public ResultSetMetaData getMetaData () throws SQLException
    {
        synchronized (synchronizer)
        {
            // Validate the closed state
            validateClosedState ();
            // The column description is cached in currentColumns. When describeColumns yields
            // null, null is returned and the describe is tried again on the next call.
            if (currentColumns == null)
                currentColumns = describeColumns ();
            if (currentColumns != null)
                return new BaseResultSetMetaData (this, exceptions);
            return null;
        }
    }
    //-----------------------------------------------------------------------------
    // Method:         getParameterMetaData
    //
    /**
     * getParameterMetaData
     * @return ParameterMetaData
     * @throws SQLException
     */
    public ParameterMetaData getParameterMetaData () throws SQLException
    {
        synchronized (synchronizer)
        {
            // Validate the closed state
            validateClosedState ();

            // Parameters are described into currentParameters only once per statement; the flag
            // stops later calls from describing again.
            if (!parametersDescribed)
            {
                implStatement.describeParameters (currentParameters);
                parametersDescribed = true;
            }
            return BaseParameterMetaDataFactory.getMetaData(currentParameters);
        }
    }
    //-----------------------------------------------------------------------------
    // Method:         postImplExecute
    //
    /**
     * postImplExecute
     * @param needRollback rollback flag
     * @throws SQLException
     */
    void postImplExecute (boolean needRollback) throws SQLException
    {
        super.postImplExecute (needRollback);
        // Every completed execute empties parameterSets, including the one-item set added for a
        // plain execute, so the next execute starts again from the current bindings.
        clearBatch ();
    }
    //-----------------------------------------------------------------------------
    // Method:         preImplExecute
    //
    /**
     * preImplExecute - Send data to the internal implementation.
     * @throws SQLException Standard SQLException
     */
    void preImplExecute () throws SQLException
    {
        // Outside a batch, the current bindings replace whatever is queued.
        if (!doingBatch)
        {
            // We need to do the add to the parameter sets the first time through 
            // if at this point. This way, if there are parameters mixed with a call
            // to executeBatch, we won't generate two bogus items in the batch.
            internalAddBatchForNonBatchExecution = true;
            addBatch ();
            internalAddBatchForNonBatchExecution = false;
        }

        // Validate that there aren't unbound parameters
        validateParameters ();

        // implStatement receives its own Vector holding the same sets, so emptying parameterSets
        // afterwards, as postImplExecute does, leaves the list it was given intact.
        int size = parameterSets.size ();
        Vector v = new Vector (size);
        // Put combined parameters to Vector
        for (int i = 0; i < size; i++)
            v.addElement (parameterSets.elementAt (i));

        implStatement.setParameters (v);
        // The base class step runs only after the parameters have been validated and handed over.
        super.preImplExecute ();
    }
    //-----------------------------------------------------------------------------
    // Method:         setArray
    //
    /**
     * Sets an SQL Array object
     * <br/><br/><b>Usage:</b><br/>
     * This method does nothing and throws an exception.
     * @param i parameter index value
     * @param x an SQL Array
     * @throws SQLException If array types aren't supported
     */
    public void setArray (int i, Array x) throws SQLException
    {
        synchronized (synchronizer)
        {
            String[] args =
            {
                "PreparedStatement.setArray"
            };
            // setArray, setRef and setURL always fail with error 6003.
            throw exceptions.getException(6003, args);
        }
    }
    //-----------------------------------------------------------------------------
    // Method:         setAsciiStream
    //
    /**
     * setAsciiStream
     * @param parameterIndex the first parameter is 1, the second is 2, ...
     * @param x the java input stream that contains the ASCII parameter value
     * @param length the number of bytes in the stream
     * @throws SQLException Standard SQLException
     */
    public void setAsciiStream (int parameterIndex, InputStream x, int length) throws SQLException
    {
        synchronized (synchronizer)
        {
            if (x != null)
            {
                // The stream is wrapped together with the caller's length. A null stream is bound
                // as a typed null with the same Java type 15 and Types.LONGVARCHAR.
                BaseInputStreamWrapper inStream = new BaseInputStreamWrapper (x, length,
                                                                              connection,
                                                                              exceptions);
                inStream.setIsInputStream ();
                setObjectInternal (parameterIndex,
                                   (Object)inStream,
                                   15,
                                   -1,
                                   -1);
            }
            else
            {
                // pass null (and no length appears to be necessary at this point)
                setObjectInternal (parameterIndex,
                                   (Object)null,
                                   15,
                                   -1,
                                   -1);
            }
        }
    }

    //-----------------------------------------------------------------------------
    // Method:         setBigDecimal
    //
    /**
     * Sets a parameter to a BigDecimal value
     * @param i parameter index value
     * @param x parameter value
     * @throws SQLException Standard SQLException
     */
    public void setBigDecimal (int i, BigDecimal x) throws SQLException
    {
        synchronized (synchronizer)
        {
            // Bound as Types.NUMERIC with no scale conversion, since scaleOrLength is -1.
            setObjectInternal (i,
                               (Object) x,
                               8,
                               2,
                               -1);
        }
    }

    //-----------------------------------------------------------------------------
    // Method:         setBinaryStream
    //
    /**
     * setBinaryStream
     * @param parameterIndex the first parameter is 1, the second is 2, ...
     * @param x the java input stream which contains the binary parameter
     * @param length the number of bytes in the stream
     * @throws SQLException Standard SQLException
     */
    public void setBinaryStream (int parameterIndex, InputStream x, int length)
            throws SQLException
    {
        synchronized (synchronizer)
        {
            if (x != null)
            {
                // Binary streams bind as Types.LONGVARBINARY, and a null stream binds as a typed
                // null of that type.
                BaseInputStreamWrapper inStream = new BaseInputStreamWrapper (x,
                                                                              length,
                                                                              connection,
                                                                              exceptions);
                inStream.setIsInputStream ();
                setObjectInternal (parameterIndex,
                                   (Object)inStream,
                                   14,
                                   -4,
                                   -1);
            }
            else  // pass null (and no length appears to be necessary at this point)
                setObjectInternal (parameterIndex,
                                   (Object)null,
                                   14,
                                   -4,
                                   -1);
        }
    }

    //-----------------------------------------------------------------------------
    // Method:         setBlob
    //
    /**
     * Sets a parameter to a blob value
     * @param i parameter index value
     * @param x java.sql.Blob object
     * @throws SQLException Standard SQLException
     */
    public void setBlob (int i, Blob x) throws SQLException
    {
        synchronized (synchronizer)
        {
            // Bound as Types.BLOB, which validateSqlType accepts.
            setObjectInternal (i,
                               (java.lang.Object) x,
                               19,
                               2004,
                               -1);
        }
    }

    //-----------------------------------------------------------------------------
    // Method:         setBoolean
    //
    /**
     * Sets a parameter to a boolean value
     * @param i parameter index value
     * @param b parameter value
     * @throws SQLException Standard SQLException
     */
    public void setBoolean (int i, boolean b) throws SQLException
    {
        synchronized (synchronizer)
        {
            // Bound as Types.BIT.
            setObjectInternal (i,
                               (Object) new Boolean (b),
                               9,
                               -7,
                               -1);
        }
    }

    //-----------------------------------------------------------------------------
    // Method:         setByte
    //
    /**
     * Sets a parameter to a byte value
     * @param i parameter index value
     * @param b parameter value
     * @throws SQLException Standard SQLException
     */
    public void setByte (int i, byte b) throws SQLException
    {
        synchronized (synchronizer)
        {
            // Bound as Types.TINYINT.
            setObjectInternal (i,
                               new Byte (b),
                               1,
                               -6,
                               -1);
        }
    }

    //-----------------------------------------------------------------------------
    // Method:         setBytes
    //
    /**
     * Sets a parameter to a byte array
     * @param i parameter index value
     * @param x parameter byte array
     * @throws SQLException Standard SQLException
     */
    public void setBytes (int i, byte[] x) throws SQLException
    {
        synchronized (synchronizer)
        {
            // Bound as Types.VARBINARY; a null array binds as a typed null.
            setObjectInternal (i,
                               (Object) x,
                               2,
                               -3,
                               -1);
        }
    }

    //-----------------------------------------------------------------------------
    // Method:         setCharacterStream
    //
    /**
     * setCharacterStream
     * @param parameterIndex the first parameter is 1, the second is 2, ...
     * @param reader the Reader object which contains the Unicode data
     * @param length the number of bytes in the stream
     * @throws SQLException Standard SQLException
     */
    public void setCharacterStream (int parameterIndex, Reader reader, int length)
            throws SQLException
    {
        synchronized (synchronizer)
        {
            if (reader != null)
            {
                // Character streams bind as Types.LONGVARCHAR, like ASCII streams, but under Java
                // type 18.
                BaseCharacterStreamWrapper inStream =
                    new  BaseCharacterStreamWrapper (reader, length, connection,
                                                     exceptions);
                inStream.setIsInputStream ();
                setObjectInternal (parameterIndex,
                                   (Object)inStream,
                                   18,
                                   -1,
                                   -1);
            }
            else  // pass null (and no length appears to be necessary at this point)
                setObjectInternal (parameterIndex,
                                   (Object)null,
                                   18,
                                   -1,
                                   -1);
        }
    }

    //-----------------------------------------------------------------------------
    // Method:         setClob
    //
    /**
     * Sets a parameter to a CLOB value
     * @param i parameter index value
     * @param x clob object value
     * @throws SQLException Standard SQLException
     */
    public void setClob (int i, Clob x) throws SQLException
    {
        synchronized (synchronizer)
        {
            // Bound as Types.CLOB, which validateSqlType accepts.
            setObjectInternal (i,
                               (java.lang.Object) x,
                               20,
                               2005,
                               -1);
        }
    }

    //-----------------------------------------------------------------------------
    // Method:         setDate
    //
    /**
     * Sets a parameter to a Date value
     * @param i parameter index value
     * @param d parameter Date value
     * @throws SQLException Standard SQLException
     */
    public void setDate (int i, Date d) throws SQLException
    {
        synchronized (synchronizer)
        {
            // Bound as Types.DATE.
            setObjectInternal (i,
                               (Object) d,
                               11,
                               91,
                               -1);
        }
    }

    //-----------------------------------------------------------------------------
    // Method:         setDate
    //
    /**
     * Sets a parameter to a Date value.  This method allows the caller to specify
     * a Calendar, which is used to generate the Date value.
     * @param i parameter index value
     * @param d parameter Date value
     * @param cal Calendar to use in determining the date
     * @throws SQLException Standard SQLException
     */
    public void setDate (int i, Date d, Calendar cal) throws SQLException
    {
        // The Calendar-adjusted value is bound under the same codes as setDate without a Calendar.
        synchronized (synchronizer)
        {
            // Adjust the value by the calendar before binding it.
            setObjectInternal (i,
                               (Object)BaseData.applyCalender(d,cal,true),
                               11,
                               91,
                               -1);
        }
    }

    //-----------------------------------------------------------------------------
    // Method:         setDouble
    //
    /**
     * Sets a parameter to a double value
     * @param i parameter index value
     * @param x parameter double value
     * @throws SQLException Standard SQLException
     */
    public void setDouble (int i, double x) throws SQLException
    {
        synchronized (synchronizer)
        {
            // Bound as Types.DOUBLE.
            setObjectInternal (i,
                               new Double (x),
                               7,
                               8,
                               -1);
        }
    }

    //-----------------------------------------------------------------------------
    // Method:         setFloat
    //
    /**
     * Sets a parameter to a float value
     * @param i parameter index value
     * @param x parameter float value
     * @throws SQLException Standard SQLException
     */
    public void setFloat (int i, float x) throws SQLException
    {
        synchronized (synchronizer)
        {
            // Bound as Types.REAL.
            setObjectInternal (i,
                               new Float (x),
                               6,
                               7,
                               -1);
        }
    }

    //-----------------------------------------------------------------------------
    // Method:         setInt
    //
    /**
     * Sets a parameter to an integer value
     * @param i parameter index value
     * @param x parameter integer value
     * @throws SQLException Standard SQLException
     */
    public void setInt (int i, int x) throws SQLException
    {
        synchronized (synchronizer)
        {
            // Bound as Types.INTEGER.
            setObjectInternal (i,
                               new Integer (x),
                               4,
                               4,
                               -1);
        }
    }

    //-----------------------------------------------------------------------------
    // Method:         setLong
    //
    /**
     * Sets a parameter to a long value
     * @param i parameter index value
     * @param x parameter long value
     * @throws SQLException Standard SQLException
     */
    public void setLong (int i, long x) throws SQLException
    {
        synchronized (synchronizer)
        {
            // Bound as Types.BIGINT.
            setObjectInternal (i,
                               new Long (x),
                               5,
                               -5,
                               -1);
        }
    }

    //-----------------------------------------------------------------------------
    // Method:         setNull
    //
    /**
     * Sets a parameter to NULL
     * @param i parameter index value
     * @param sqlType sql type code; see values defined in java.sql.Types
     * @throws SQLException Standard SQLException
     */
    public void setNull (int i, int sqlType) throws SQLException
    {
        synchronized (synchronizer)
        {
            // The Java type for the null is derived from the SQL type. sqlType is still checked by
            // validateSqlType, so Types.NULL or OTHER is rejected here.
            int javaType = BaseData.mapJDBCTypeToJavaObjectType (sqlType);
            
            setObjectInternal (i, 
                               (Object)null, 
                               javaType, 
                               sqlType, 
                               -1);
        }
    }

    //-----------------------------------------------------------------------------
    // Method:         setNull
    //
    /**
     * Sets a parameter to NULL
     * @param i parameter index value
     * @param sqlType sql type code; see values defined in java.sql.Types
     * @param typeName a fully-qualified ref type name
     * @throws SQLException Standard SQLException
     */
    public void setNull (int i, int sqlType, String typeName) throws SQLException
    {
        synchronized (synchronizer)
        {
            setNull (i, sqlType);
        }
    }

    //-----------------------------------------------------------------------------
    // Method:         setObject
    //
    /**
     * Sets a parameter to an object.  The SQL type is derived from the Java type
     * of the object.
     *
     * @param parameterIndex parameter index value
     * @param x parameter object value
     * @throws SQLException Standard SQLException
     */
    public void setObject (int parameterIndex, Object x) throws SQLException
    {
        synchronized (synchronizer)
        {
            // A Java type of 0 means the object cannot be bound and raises error 6033. Otherwise
            // the SQL type comes from the connection's mapping for that Java type.
            int javaType = BaseData.getJavaObjectType(x,0);
            if (javaType == 0)
                throw exceptions.getException(6033);

            setObjectInternal(parameterIndex, 
                              wrapStreamFromSetObject(x),
                              javaType,
                              implStatement.implConnection.mapJavaTypeToSQLType(javaType),
                              -1);
        }
    }

    //-----------------------------------------------------------------------------
    // Method:         setObject
    //
    /**
     * Sets a parameter to an object, sent as the given JDBC type.
     * @param parameterIndex parameter index value
     * @param x parameter object value
     * @param targetJDBCType JDBC data type (java.sql.Types)
     * @throws SQLException Standard SQLException
     */
    public void setObject (int parameterIndex, Object x, int targetJDBCType)
        throws SQLException
    {
        synchronized (synchronizer)
        {
            // An object whose Java type resolves to 0 for this target type is rejected before
            // anything is bound.
            int sourceJavaType = BaseData.getJavaObjectType(x,targetJDBCType);
            if (sourceJavaType == 0)
                throw exceptions.getException(6033);

            setObjectInternal(parameterIndex,
                              wrapStreamFromSetObject(x),
                              sourceJavaType,
                              targetJDBCType,
                              -1);
        }
    }

    //-----------------------------------------------------------------------------
    // Method:         setObject
    //
    /**
     * This method is like the three argument form of setObject except that it accepts
     * a scale parameter which indicates the number of digits that should follow the
     * decimal point.
     *
     * @param parameterIndex parameter index value
     * @param x parameter object value
     * @param targetJDBCType jdbc data type (java.sql.Types)
     * @param scaleOrLength scaleOrLength value
     * @throws SQLException Standard SQLException
     */
    public void setObject (int parameterIndex, Object x, int targetJDBCType, int scaleOrLength)
        throws SQLException
    {
        synchronized (synchronizer)
        {
            int sourceJavaType = BaseData.getJavaObjectType(x,targetJDBCType);
            // This four-argument form reports error 6069 instead of 6033 for an object it cannot
            // bind.
            if (sourceJavaType == 0)
                throw exceptions.getException(6069);

            setObjectInternal(parameterIndex,
                              wrapStreamFromSetObject(x),
                              sourceJavaType,
                              targetJDBCType,
                              scaleOrLength);
        }

    }

    //-----------------------------------------------------------------------------
    // Method:         setObjectInternal
    //
    /**
     * setObjectInternal
     * @param parameterIndex the first parameter is 1, the second is 2, ...
     * @param x the object containing the input parameter value
     * @param sourceJavaType the java type of x
     * @param targetJDBCType the SQL type (as defined in java.sql.Types) to be sent to the
     *                      database
     * @param scaleOrLength scaleOrLength value
     * @throws SQLException Standard SQLException
    **/
    public void setObjectInternal (int parameterIndex, 
                                   Object x,
                                   int sourceJavaType,
                                   int targetJDBCType, 
                                   int scaleOrLength)
        throws SQLException
    {
        synchronized (synchronizer)
        {
            // Every setter funnels through here. Closed state, ordinal and target type are all
            // checked before the binding changes, so a rejected call leaves the previous value in
            // place.
            validateClosedState ();
            validateParameterIndex (parameterIndex);
            validateSqlType(targetJDBCType);

            // A given scale converts the value to a BigDecimal with that scale
            if (scaleOrLength != -1)
            {
                // Any value other than -1 is treated as a scale: the value becomes a BigDecimal
                // with that many digits after the point, under Java type 8, the type setBigDecimal
                // uses. For example, a scale of 2 yields a BigDecimal of scale 2. A scale of -1
                // therefore cannot be requested.
                BaseData baseData = new BaseData(sourceJavaType, x);
                x = baseData.getBigDecimal(scaleOrLength, exceptions);
                sourceJavaType = 8;
            }
            // Replaces any earlier binding at this ordinal in the current set.
            currentParameters.set (parameterIndex,
                                   1,
                                   new BaseParameter (targetJDBCType, sourceJavaType, x));
        }
    }

    //-----------------------------------------------------------------------------
    // Method:         setRef
    //
    /**
     * Sets a parameter to a referece value
     * <br/><br/><b>Usage Note:</b><br/>
     * This method does nothing and throws an exception.
     * @param i unused no-op
     * @param x parameter reference value
     * @throws SQLException Standard SQLException
     */
    public void setRef (int i, Ref x) throws SQLException
    {
        synchronized (synchronizer)
        {
            String[] args =
            {
                "PreparedStatement.setRef"
            };
            throw exceptions.getException(6003, args);
        }
    }

    //-----------------------------------------------------------------------------
    // Method:         setShort
    //
    /**
     * Sets a parameter to a short value
     * @param i parameter index value
     * @param x parameter short value
     * @throws SQLException Standard SQLException
     */
    public void setShort (int i, short x) throws SQLException
    {
        synchronized (synchronizer)
        {
            // Bound as Types.SMALLINT.
            setObjectInternal (i,
                               new Short (x),
                               3,
                               5,
                               -1);
        }
    }

    //-----------------------------------------------------------------------------
    // Method:         setString
    //
    /**
     * Sets a parameter to a String value
     * @param i parameter index value
     * @param x parameter String value
     * @throws SQLException Standard SQLException
     */
    public void setString (int i, String x) throws SQLException
    {
        synchronized (synchronizer)
        {
            // Bound as Types.VARCHAR; a null string binds as a typed null.
            setObjectInternal (i,
                               x,
                               10,
                               12,
                               -1);
        }
    }

    //-----------------------------------------------------------------------------
    // Method:         setTime
    //
    /**
     * Sets a parameter to a Time value
     * @param i parameter index value
     * @param t parameter Time value
     * @throws SQLException Standard SQLException
     */
    public void setTime (int i, Time t) throws SQLException
    {
        synchronized (synchronizer)
        {
            // Bound as Types.TIME.
            setObjectInternal (i,
                               (Object) t,
                               12,
                               92,
                               -1);
        }
    }

    //-----------------------------------------------------------------------------
    // Method:         setTime
    //
    /**
     * Sets a parameter to a time value.  This method allows the caller to specify
     * a Calendar, which is used to generate the time value.
     * @param i parameter index value
     * @param t parameter Time value
     * @param cal Calendar to use in determining the time
     * @throws SQLException Standard SQLException
     */
    public void setTime (int i, Time t,
                        Calendar cal) throws SQLException
    {
        synchronized (synchronizer)
        {
            // Adjust the value by the calendar before binding it.
            setObjectInternal (i,
                               (Object)BaseData.applyCalender(t,cal,true),
                               12,
                               92,
                               -1);
        }
    }

    //-----------------------------------------------------------------------------
    // Method:         setTimestamp
    //
    /**
     * Sets a parameter to a Timestamp value
     * @param i parameter index value
     * @param x parameter Timestamp value
     * @throws SQLException Standard SQLException
     */
    public void setTimestamp (int i, Timestamp x) throws SQLException
    {
        synchronized (synchronizer)
        {
            // Bound as Types.TIMESTAMP.
            setObjectInternal (i,
                               (Object) x,
                               13,
                               93,
                               -1);
        }
    }

    //-----------------------------------------------------------------------------
    // Method:         setTimestamp
    //
    /**
     * Sets a parameter to a Timestamp value.  This method allows the caller to specify
     * Calendar, which is used to generate the Timestamp value.
     * @param i parameter index value
     * @param x parameter Timestamp value
     * @param cal Calendar to use in determining the Timestamp
     * @throws SQLException Standard SQLException
     */
    public void setTimestamp (int i, Timestamp x,
                              Calendar cal) throws SQLException
    {
        synchronized (synchronizer)
        {
            // Adjust the value by the calendar before binding it.
            setObjectInternal (i,
                               (Object)BaseData.applyCalender(x,cal,true),
                               13,
                               93,
                               -1);
        }
    }

    //-----------------------------------------------------------------------------
    // Method:         setURL
    //
    /**
     * Sets a parameter to a URL
     * <br/><br/><b>Usage Note:</b><br/>
     * This method is not supported and throws an exception.
     * @param i parameter index value
     * @param x parameter java.net.URL
     * @throws SQLException Standard SQLException
     */
    public void setURL (int i, URL x) throws SQLException
    {
        String[] args =
        {
            "PreparedStatement.setURL"
        };
        throw exceptions.getException(6003, args);
    }

    //-----------------------------------------------------------------------------
    // Method:         setUnicodeStream
    //
    /**
     * setUnicodeStream - deprecated
     * @param parameterIndex the first parameter is 1, the second is 2, ...
     * @param x a java.io.InputStream object that contains the Unicode parameter value as
     *               two byte Unicode characters
     * @param length the number of bytes in the stream
     * @throws SQLException Standard SQLException
     * @deprecated
     */
    public void setUnicodeStream (int parameterIndex, InputStream x, int length)
            throws SQLException
    {
        synchronized (synchronizer)
        {
            // Whether this deprecated method works is decided by the connection. When it does not,
            // it fails with error 6003, like the other unsupported setters.
            if (connection.shouldExposeGetSetUnicodeStream ())
            {
                if (x != null)
                {
                    BaseInputStreamWrapper inStream = new BaseInputStreamWrapper (x, 
                                                                                  length,
                                                                                  connection,
                                                                                  exceptions);
                    inStream.setIsInputStream ();
                    setObjectInternal (parameterIndex,
                                       (Object) inStream,
                                       17,
                                       -1,
                                       -1);
                }
                else  // pass null (and no length appears to be necessary at this point)
                    setObjectInternal (parameterIndex,
                                       (Object)null,
                                       17,
                                       -1,
                                       -1);
            }
            // throw an exception if not exposing the methods (same as
            // not implemented)
            else
            {
                String[] args =
                {
                    "PreparedStatement.setUnicodeStream"
                };
                throw connection.exceptions.getException(6003,
                                                         args);
            }
        }
    }

    //-----------------------------------------------------------------------------
    // Method:         validateParameterIndex
    //
    /**
     * validateParameterIndex
     * @param index parameter index value
     * @throws SQLException Standard SQLException
     */
    void validateParameterIndex (int index) throws SQLException
    {

        // An ordinal outside the slots built from the SQL's placeholder count fails with SQLSTATE
        // 07009.
        if (!currentParameters.isValidOrdinal (index))
            throw exceptions.getException(6010,
                                          "07009");
    }
    //-----------------------------------------------------------------------------
    // Method:         validateParameters
    //
    /**
     * validateParameters
     * @throws SQLException Standard SQLException
     */
    private void validateParameters () throws SQLException
    {
        int count = parameterSets.size ();
        for (int i = 0; i < count; i++)
            validateParameters ((BaseParameters)parameterSets.elementAt (i));
    }
    //-----------------------------------------------------------------------------
    // Method:         validateParameters
    //
    /**
     * validateParameters
     * @param params Parameters to validate
     * @throws SQLException Standard SQLException
     */
    private void validateParameters (BaseParameters params) throws SQLException
    {
        // A null entry is treated like an incompletely bound one. A single such set fails the
        // whole execute before any set is sent.
        if (params == null || !params.haveMinimalBindings ())
            throw exceptions.getException(6010,
                                          "07009");
    }

    //-----------------------------------------------------------------------------
    // Method:         validateSqlType
    //
    /**
     * Rejects SQL types that cannot be bound as parameters.
     *
     * @param sqlType
     *
     * @throws SQLException
     *
     */
    void validateSqlType (int sqlType) throws SQLException
    {
        // Rejects java.sql.Types NULL, OTHER, JAVA_OBJECT, DISTINCT, STRUCT, ARRAY and REF with
        // SQLSTATE HY004. This also makes setNull with Types.NULL fail, while BLOB and CLOB pass.
        switch (sqlType)
        {
            case 0:
            case 1111:
            case 2000:
            case 2001:
            case 2002:
            case 2003:
            case 2006:
                throw exceptions.getException(6022, 
                                              "HY004");
        }
    }
    //-----------------------------------------------------------------------------
    // Method:         wrapStreamFromSetObject
    //
    /**
     * Wraps an InputStream or Reader passed to setObject in the driver's stream wrapper
     * @param value the object passed to setObject
     * @return the wrapped stream, or the value itself if it is not a stream
     */
    Object wrapStreamFromSetObject(Object value)
    {
        // If the object is an input stream, it needs to be wrapped (so we can
        // generate the extra events).
        if (value instanceof InputStream)
        {
            // setObject carries no length, so -1L is passed as the stream length.
            BaseInputStreamWrapper inStream = new BaseInputStreamWrapper 
                                                         ((InputStream) value,
                                                          -1L,
                                                          connection,
                                                          exceptions);
            inStream.setIsInputStream ();
            value = (Object) inStream;
        }

        // If reader, then also post a notification to say that we're getting an input
        // stream as well because the wrapped character stream knows how to handle this
        // and the wrapping Reader does not.
        else if (value instanceof Reader)
        {
            BaseCharacterStreamWrapper charStream = new  BaseCharacterStreamWrapper ((Reader) value,
                                                                                     -1L,
                                                                                     connection,
                                                                                     exceptions);
            charStream.setIsInputStream ();
            value = (Object)charStream;
        }
        // Values that are neither an InputStream nor a Reader pass through unchanged, including
        // null.
        return (value);
    }

    public void setAsciiStream(int p0, java.io.InputStream p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setAsciiStream");
    }

    public void setAsciiStream(int p0, java.io.InputStream p1, long p2) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setAsciiStream");
    }

    public void setBinaryStream(int p0, java.io.InputStream p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setBinaryStream");
    }

    public void setBinaryStream(int p0, java.io.InputStream p1, long p2) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setBinaryStream");
    }

    public void setCharacterStream(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setCharacterStream");
    }

    public void setCharacterStream(int p0, java.io.Reader p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setCharacterStream");
    }

    public void setBlob(int p0, java.io.InputStream p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setBlob");
    }

    public void setBlob(int p0, java.io.InputStream p1, long p2) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setBlob");
    }

    public void setClob(int p0, java.io.Reader p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setClob");
    }

    public void setClob(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setClob");
    }

    public void setRowId(int p0, java.sql.RowId p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setRowId");
    }

    public void setNString(int p0, java.lang.String p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setNString");
    }

    public void setNCharacterStream(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setNCharacterStream");
    }

    public void setNCharacterStream(int p0, java.io.Reader p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setNCharacterStream");
    }

    public void setNClob(int p0, java.sql.NClob p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setNClob");
    }

    public void setNClob(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setNClob");
    }

    public void setNClob(int p0, java.io.Reader p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setNClob");
    }

    public void setSQLXML(int p0, java.sql.SQLXML p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setSQLXML");
    }
}
