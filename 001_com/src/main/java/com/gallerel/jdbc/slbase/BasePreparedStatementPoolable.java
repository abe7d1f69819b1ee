package com.gallerel.jdbc.slbase;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

/** 
 *****************************************************************************
 *  BasePreparedStatementPoolable is the pool-able version of BasePreparedStatement
 *  The class is shallow because all the implementation is done by
 *  BasePreparedStatement.  Closing it returns the real statement to the pool.
 ****************************************************************************/
public class BasePreparedStatementPoolable implements java.sql.Statement, PreparedStatement {
    
    /**
     * Null once close() has run; every delegating method relies on the resulting
     * NullPointerException to detect use after close.
     */
    BasePreparedStatement realPreparedStatement;
    /**
     * Receives the real statement back on close; it is never cleared, so a second close finds the
     * statement field null and does nothing.
     */
    BaseStatementPool pool;
    /**
     * Copied from the real statement in the constructor so closedException() still works after
     * realPreparedStatement has been nulled.
     */
    BaseExceptions exceptions;
    
    /** Create the BasePreparedStatementPoolable
     * @param realPreparedStatement the statement all calls are delegated to
     * @param pool the pool the statement is returned to on close
     */
    BasePreparedStatementPoolable(BasePreparedStatement realPreparedStatement, BaseStatementPool pool) {
        super();
        this.realPreparedStatement = realPreparedStatement;
        this.pool = pool;
        // Reading exceptions here makes a null realPreparedStatement fail at construction rather
        // than later.
        this.exceptions = realPreparedStatement.exceptions;
    }

    /* (non-Javadoc)
     * @throws SQLException
     * @see java.sql.Statement#addBatch()
     */
    public void addBatch() throws SQLException {
        try {
            // A NullPointerException thrown from inside the real statement is also reported as a
            // closed statement, since the catch cannot tell the two apart.
            realPreparedStatement.addBatch();
        } catch (NullPointerException npe) {
            // Turns use after close into the driver's closed-statement SQLException instead of a
            // bare NullPointerException.
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argString 
     * @throws SQLException
     * @see java.sql.Statement#addBatch(java.lang.String)
     */
    public void addBatch(String argString) throws SQLException {
        try {
            realPreparedStatement.addBatch(argString);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @throws SQLException
     * @see java.sql.Statement#cancel()
     */
    public void cancel() throws SQLException {
        try {
            // Unlike the other calls, cancel on a closed wrapper returns quietly instead of
            // throwing.
            realPreparedStatement.cancel();
        } catch (NullPointerException npe) {
            //Cancelling a closed statement is silently ignored
        }
    }

    /* (non-Javadoc)
     * @throws SQLException
     * @see java.sql.Statement#clearBatch()
     */
    public void clearBatch() throws SQLException {
        try {
            realPreparedStatement.clearBatch();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @throws SQLException
     * @see java.sql.Statement#clearParameters()
     */
    public void clearParameters() throws SQLException {
        try {
            realPreparedStatement.clearParameters();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @throws SQLException
     * @see java.sql.Statement#clearWarnings()
     */
    public void clearWarnings() throws SQLException {
        try {
            realPreparedStatement.clearWarnings();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @throws SQLException
     * @see java.sql.Statement#close()
     */
    public void close() throws SQLException {
        try {
            // The null check makes close idempotent: only the first call hands the statement back
            // to the pool.
            if (realPreparedStatement != null) {
                // Returning to the pool happens before the field is cleared, so if
                // putPreparedStatement throws an SQLException the wrapper stays open and the
                // statement is not lost.
                pool.putPreparedStatement(realPreparedStatement);
                // After this, the wrapper no longer reaches the pooled statement, which may now be
                // handed to another wrapper.
                realPreparedStatement = null;
            }
        } catch (NullPointerException npe) {
            //Ignored: the statement cannot be returned to the pool
        }
    }

    /**
     * Built from the exceptions copied at construction, so it works when realPreparedStatement is
     * null.
     */
    protected SQLException closedException() {
        //Error raised when the statement has already been closed
        return exceptions.getException(6009);
    }
    
    /* (non-Javadoc)
     * @return
     * @throws SQLException
     * @see java.sql.Statement#execute()
     */
    public boolean execute() throws SQLException {
        try {
            // Execution goes to the pooled statement, so settings such as fetch size or timeout
            // set through an earlier wrapper may still apply unless the pool resets them.
            return realPreparedStatement.execute();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argString 
     * @return
     * @throws SQLException
     * @see java.sql.Statement#execute(java.lang.String)
     */
    public boolean execute(String argString) throws SQLException {
        try {
            // The SQL-string forms of Statement are passed through as well; the wrapper itself
            // adds no checks on them.
            return realPreparedStatement.execute(argString);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argString1 
     * @param argInt1 
     * @return
     * @throws SQLException
     * @see java.sql.Statement#execute(java.lang.String, int)
     */
    public boolean execute(String argString1, int argInt1)
            throws SQLException {
        try {
            return realPreparedStatement.execute(argString1, argInt1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argString1 
     * @param argIntArray1 
     * @return
     * @throws SQLException
     * @see java.sql.Statement#execute(java.lang.String, int[])
     */
    public boolean execute(String argString1, int[] argIntArray1)
            throws SQLException {
        try {
            return realPreparedStatement.execute(argString1, argIntArray1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argString1 
     * @param argStringArray1 
     * @return
     * @throws SQLException
     * @see java.sql.Statement#execute(java.lang.String, java.lang.String[])
     */
    public boolean execute(String argString1, String[] argStringArray1)
            throws SQLException {
        try {
            return realPreparedStatement.execute(argString1, argStringArray1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @return
     * @throws SQLException
     * @see java.sql.Statement#executeBatch()
     */
    public int[] executeBatch() throws SQLException {
        try {
            // Batch state lives in the real statement, so batches added through this wrapper are
            // executed there.
            return realPreparedStatement.executeBatch();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @return
     * @throws SQLException
     * @see java.sql.Statement#executeQuery()
     */
    public ResultSet executeQuery() throws SQLException {
        try {
            // The returned result set belongs to the real statement and is not wrapped, so it can
            // outlive this wrapper's close.
            return realPreparedStatement.executeQuery();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argString 
     * @return
     * @throws SQLException
     * @see java.sql.Statement#executeQuery(java.lang.String)
     */
    public ResultSet executeQuery(String argString) throws SQLException {
        try {
            return realPreparedStatement.executeQuery(argString);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @return
     * @throws SQLException
     * @see java.sql.Statement#executeUpdate()
     */
    public int executeUpdate() throws SQLException {
        try {
            return realPreparedStatement.executeUpdate();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argString 
     * @return
     * @throws SQLException
     * @see java.sql.Statement#executeUpdate(java.lang.String)
     */
    public int executeUpdate(String argString) throws SQLException {
        try {
            return realPreparedStatement.executeUpdate(argString);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argString 
     * @param argInt1 
     * @return
     * @throws SQLException
     * @see java.sql.Statement#executeUpdate(java.lang.String, int)
     */
    public int executeUpdate(String argString, int argInt1) throws SQLException {
        try {
            return realPreparedStatement.executeUpdate(argString, argInt1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argString1 
     * @param argIntArray1 
     * @return
     * @throws SQLException
     * @see java.sql.Statement#executeUpdate(java.lang.String, int[])
     */
    public int executeUpdate(String argString1, int[] argIntArray1)
            throws SQLException {
        try {
            return realPreparedStatement.executeUpdate(argString1, argIntArray1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argString1 
     * @param argStringArray1 
     * @return
     * @throws SQLException
     * @see java.sql.Statement#executeUpdate(java.lang.String, java.lang.String[])
     */
    public int executeUpdate(String argString1, String[] argStringArray1)
            throws SQLException {
        try {
            return realPreparedStatement.executeUpdate(argString1, argStringArray1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @throws Throwable
     * @see java.lang.Object#finalize()
     */
    protected void finalize() throws Throwable {
        // Returns the statement to the pool if the caller never closed the wrapper; a second close
        // here is harmless because of the null check.
        try {
            close();
        } finally {
            // Run in finally so the superclass finalizer runs even if close throws.
            super.finalize();
        }
    }

    /* (non-Javadoc)
     * @return
     * @throws SQLException
     * @see java.sql.Statement#getConnection()
     */
    public Connection getConnection() throws SQLException {
        try {
            // Returns the real statement's connection directly, not a wrapper.
            return realPreparedStatement.getConnection();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @return
     * @throws SQLException
     * @see java.sql.Statement#getFetchDirection()
     */
    public int getFetchDirection() throws SQLException {
        try {
            return realPreparedStatement.getFetchDirection();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @return
     * @throws SQLException
     * @see java.sql.Statement#getFetchSize()
     */
    public int getFetchSize() throws SQLException {
        try {
            return realPreparedStatement.getFetchSize();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @return
     * @throws SQLException
     * @see java.sql.Statement#getGeneratedKeys()
     */
    public ResultSet getGeneratedKeys() throws SQLException {
        try {
            return realPreparedStatement.getGeneratedKeys();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @return
     * @throws SQLException
     * @see java.sql.Statement#getMaxFieldSize()
     */
    public int getMaxFieldSize() throws SQLException {
        try {
            return realPreparedStatement.getMaxFieldSize();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @return
     * @throws SQLException
     * @see java.sql.Statement#getMaxRows()
     */
    public int getMaxRows() throws SQLException {
        try {
            return realPreparedStatement.getMaxRows();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @return
     * @throws SQLException
     * @see java.sql.PreparedStatement#getMetaData()
     */
    public ResultSetMetaData getMetaData() throws SQLException {
        try {
            // Metadata requests are also rejected once the wrapper is closed.
            return realPreparedStatement.getMetaData();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @return
     * @throws SQLException
     * @see java.sql.Statement#getMoreResults()
     */
    public boolean getMoreResults() throws SQLException {
        try {
            return realPreparedStatement.getMoreResults();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argInt1 
     * @return
     * @throws SQLException
     * @see java.sql.Statement#getMoreResults(int)
     */
    public boolean getMoreResults(int argInt1) throws SQLException {
        try {
            return realPreparedStatement.getMoreResults(argInt1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @return
     * @throws SQLException
     * @see java.sql.PreparedStatement#getParameterMetaData()
     */
    public ParameterMetaData getParameterMetaData() throws SQLException {
        try {
            return realPreparedStatement.getParameterMetaData();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @return
     * @throws SQLException
     * @see java.sql.Statement#getQueryTimeout()
     */
    public int getQueryTimeout() throws SQLException {
        try {
            return realPreparedStatement.getQueryTimeout();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @return
     * @throws SQLException
     * @see java.sql.Statement#getResultSet()
     */
    public ResultSet getResultSet() throws SQLException {
        try {
            return realPreparedStatement.getResultSet();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @return
     * @throws SQLException
     * @see java.sql.Statement#getResultSetConcurrency()
     */
    public int getResultSetConcurrency() throws SQLException {
        try {
            return realPreparedStatement.getResultSetConcurrency();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @return
     * @throws SQLException
     * @see java.sql.Statement#getResultSetHoldability()
     */
    public int getResultSetHoldability() throws SQLException {
        try {
            return realPreparedStatement.getResultSetHoldability();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @return
     * @throws SQLException
     * @see java.sql.Statement#getResultSetType()
     */
    public int getResultSetType() throws SQLException {
        try {
            return realPreparedStatement.getResultSetType();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @return
     * @throws SQLException
     * @see java.sql.Statement#getUpdateCount()
     */
    public int getUpdateCount() throws SQLException {
        try {
            return realPreparedStatement.getUpdateCount();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @return
     * @throws SQLException
     * @see java.sql.Statement#getWarnings()
     */
    public SQLWarning getWarnings() throws SQLException {
        try {
            return realPreparedStatement.getWarnings();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argInt1 
     * @param argArray1 
     * @throws SQLException
     * @see java.sql.PreparedStatement#setArray(int, java.sql.Array)
     */
    public void setArray(int argInt1, Array argArray1) throws SQLException {
        try {
            // Parameter setters store values in the real statement, so they persist into the pool
            // unless it clears them.
            realPreparedStatement.setArray(argInt1, argArray1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argInt1 
     * @param argInputStream1 
     * @param argInt2 
     * @throws SQLException
     * @see java.sql.PreparedStatement#setAsciiStream(int, java.io.InputStream, int)
     */
    public void setAsciiStream(int argInt1, InputStream argInputStream1,
            int argInt2) throws SQLException {
        try {
            realPreparedStatement.setAsciiStream(argInt1, argInputStream1, argInt2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argInt1 
     * @param argBigDecimal1 
     * @throws SQLException
     * @see java.sql.PreparedStatement#setBigDecimal(int, java.math.BigDecimal)
     */
    public void setBigDecimal(int argInt1, BigDecimal argBigDecimal1)
            throws SQLException {
        try {
            realPreparedStatement.setBigDecimal(argInt1, argBigDecimal1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argInt1 
     * @param argInputStream1 
     * @param argInt2 
     * @throws SQLException
     * @see java.sql.PreparedStatement#setBinaryStream(int, java.io.InputStream, int)
     */
    public void setBinaryStream(int argInt1, InputStream argInputStream1,
            int argInt2) throws SQLException {
        try {
            realPreparedStatement.setBinaryStream(argInt1, argInputStream1, argInt2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argInt1 
     * @param argBlob1 
     * @throws SQLException
     * @see java.sql.PreparedStatement#setBlob(int, java.sql.Blob)
     */
    public void setBlob(int argInt1, Blob argBlob1) throws SQLException {
        try {
            realPreparedStatement.setBlob(argInt1, argBlob1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argInt1 
     * @param argBoolean1 
     * @throws SQLException
     * @see java.sql.PreparedStatement#setBoolean(int, boolean)
     */
    public void setBoolean(int argInt1, boolean argBoolean1)
            throws SQLException {
        try {
            realPreparedStatement.setBoolean(argInt1, argBoolean1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argInt1 
     * @param argByte1 
     * @throws SQLException
     * @see java.sql.PreparedStatement#setByte(int, byte)
     */
    public void setByte(int argInt1, byte argByte1) throws SQLException {
        try {
            realPreparedStatement.setByte(argInt1, argByte1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argInt1 
     * @param argByteArray1 
     * @throws SQLException
     * @see java.sql.PreparedStatement#setBytes(int, byte[])
     */
    public void setBytes(int argInt1, byte[] argByteArray1)
            throws SQLException {
        try {
            realPreparedStatement.setBytes(argInt1, argByteArray1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argInt1 
     * @param argReader1 
     * @param argInt2 
     * @throws SQLException
     * @see java.sql.PreparedStatement#setCharacterStream(int, java.io.Reader, int)
     */
    public void setCharacterStream(int argInt1, Reader argReader1,
            int argInt2) throws SQLException {
        try {
            realPreparedStatement.setCharacterStream(argInt1, argReader1, argInt2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argInt1 
     * @param argClob1 
     * @throws SQLException
     * @see java.sql.PreparedStatement#setClob(int, java.sql.Clob)
     */
    public void setClob(int argInt1, Clob argClob1) throws SQLException {
        try {
            realPreparedStatement.setClob(argInt1, argClob1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argString 
     * @throws SQLException
     * @see java.sql.Statement#setCursorName(java.lang.String)
     */
    public void setCursorName(String argString) throws SQLException {
        try {
            realPreparedStatement.setCursorName(argString);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argInt1 
     * @param argDate1 
     * @throws SQLException
     * @see java.sql.PreparedStatement#setDate(int, java.sql.Date)
     */
    public void setDate(int argInt1, Date argDate1) throws SQLException {
        try {
            realPreparedStatement.setDate(argInt1, argDate1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argInt1 
     * @param argDate1 
     * @param argCalendar1 
     * @throws SQLException
     * @see java.sql.PreparedStatement#setDate(int, java.sql.Date, java.util.Calendar)
     */
    public void setDate(int argInt1, Date argDate1, Calendar argCalendar1)
            throws SQLException {
        try {
            realPreparedStatement.setDate(argInt1, argDate1, argCalendar1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argInt1 
     * @param argDouble1 
     * @throws SQLException
     * @see java.sql.PreparedStatement#setDouble(int, double)
     */
    public void setDouble(int argInt1, double argDouble1)
            throws SQLException {
        try {
            realPreparedStatement.setDouble(argInt1, argDouble1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argBoolean1 
     * @throws SQLException
     * @see java.sql.Statement#setEscapeProcessing(boolean)
     */
    public void setEscapeProcessing(boolean argBoolean1)
            throws SQLException {
        try {
            realPreparedStatement.setEscapeProcessing(argBoolean1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argInt1 
     * @throws SQLException
     * @see java.sql.Statement#setFetchDirection(int)
     */
    public void setFetchDirection(int argInt1) throws SQLException {
        try {
            realPreparedStatement.setFetchDirection(argInt1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argInt1 
     * @throws SQLException
     * @see java.sql.Statement#setFetchSize(int)
     */
    public void setFetchSize(int argInt1) throws SQLException {
        try {
            realPreparedStatement.setFetchSize(argInt1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argInt1 
     * @param argFloat1 
     * @throws SQLException
     * @see java.sql.PreparedStatement#setFloat(int, float)
     */
    public void setFloat(int argInt1, float argFloat1) throws SQLException {
        try {
            realPreparedStatement.setFloat(argInt1, argFloat1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argInt1 
     * @param argInt2 
     * @throws SQLException
     * @see java.sql.PreparedStatement#setInt(int, int)
     */
    public void setInt(int argInt1, int argInt2) throws SQLException {
        try {
            realPreparedStatement.setInt(argInt1, argInt2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argInt1 
     * @param argLong1 
     * @throws SQLException
     * @see java.sql.PreparedStatement#setLong(int, long)
     */
    public void setLong(int argInt1, long argLong1) throws SQLException {
        try {
            realPreparedStatement.setLong(argInt1, argLong1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argInt1 
     * @throws SQLException
     * @see java.sql.Statement#setMaxFieldSize(int)
     */
    public void setMaxFieldSize(int argInt1) throws SQLException {
        try {
            realPreparedStatement.setMaxFieldSize(argInt1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argInt1 
     * @throws SQLException
     * @see java.sql.Statement#setMaxRows(int)
     */
    public void setMaxRows(int argInt1) throws SQLException {
        try {
            realPreparedStatement.setMaxRows(argInt1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argInt1 
     * @param argInt2 
     * @throws SQLException
     * @see java.sql.PreparedStatement#setNull(int, int)
     */
    public void setNull(int argInt1, int argInt2) throws SQLException {
        try {
            realPreparedStatement.setNull(argInt1, argInt2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argInt1 
     * @param argInt2 
     * @param argString1 
     * @throws SQLException
     * @see java.sql.PreparedStatement#setNull(int, int, java.lang.String)
     */
    public void setNull(int argInt1, int argInt2, String argString1)
            throws SQLException {
        try {
            realPreparedStatement.setNull(argInt1, argInt2, argString1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argInt1 
     * @param argObject1 
     * @throws SQLException
     * @see java.sql.PreparedStatement#setObject(int, java.lang.Object)
     */
    public void setObject(int argInt1, Object argObject1)
            throws SQLException {
        try {
            realPreparedStatement.setObject(argInt1, argObject1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argInt1 
     * @param argObject1 
     * @param argInt2 
     * @throws SQLException
     * @see java.sql.PreparedStatement#setObject(int, java.lang.Object, int)
     */
    public void setObject(int argInt1, Object argObject1, int argInt2)
            throws SQLException {
        try {
            realPreparedStatement.setObject(argInt1, argObject1, argInt2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argInt1 
     * @param argObject1 
     * @param argInt2 
     * @param argInt3 
     * @throws SQLException
     * @see java.sql.PreparedStatement#setObject(int, java.lang.Object, int, int)
     */
    public void setObject(int argInt1, Object argObject1, int argInt2,
            int argInt3) throws SQLException {
        try {
            realPreparedStatement.setObject(argInt1, argObject1, argInt2, argInt3);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argInt1 
     * @throws SQLException
     * @see java.sql.Statement#setQueryTimeout(int)
     */
    public void setQueryTimeout(int argInt1) throws SQLException {
        try {
            realPreparedStatement.setQueryTimeout(argInt1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argInt1 
     * @param argRef1 
     * @throws SQLException
     * @see java.sql.PreparedStatement#setRef(int, java.sql.Ref)
     */
    public void setRef(int argInt1, Ref argRef1) throws SQLException {
        try {
            realPreparedStatement.setRef(argInt1, argRef1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argInt1 
     * @param argShort1 
     * @throws SQLException
     * @see java.sql.PreparedStatement#setShort(int, short)
     */
    public void setShort(int argInt1, short argShort1) throws SQLException {
        try {
            realPreparedStatement.setShort(argInt1, argShort1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argInt1 
     * @param argString1 
     * @throws SQLException
     * @see java.sql.PreparedStatement#setString(int, java.lang.String)
     */
    public void setString(int argInt1, String argString1)
            throws SQLException {
        try {
            realPreparedStatement.setString(argInt1, argString1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argInt1 
     * @param argTime1 
     * @throws SQLException
     * @see java.sql.PreparedStatement#setTime(int, java.sql.Time)
     */
    public void setTime(int argInt1, Time argTime1) throws SQLException {
        try {
            realPreparedStatement.setTime(argInt1, argTime1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argInt1 
     * @param argTime1 
     * @param argCalendar1 
     * @throws SQLException
     * @see java.sql.PreparedStatement#setTime(int, java.sql.Time, java.util.Calendar)
     */
    public void setTime(int argInt1, Time argTime1, Calendar argCalendar1)
            throws SQLException {
        try {
            realPreparedStatement.setTime(argInt1, argTime1, argCalendar1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argInt1 
     * @param argTimestamp1 
     * @throws SQLException
     * @see java.sql.PreparedStatement#setTimestamp(int, java.sql.Timestamp)
     */
    public void setTimestamp(int argInt1, Timestamp argTimestamp1)
            throws SQLException {
        try {
            realPreparedStatement.setTimestamp(argInt1, argTimestamp1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argInt1 
     * @param argTimestamp1 
     * @param argCalendar1 
     * @throws SQLException
     * @see java.sql.PreparedStatement#setTimestamp(int, java.sql.Timestamp, java.util.Calendar)
     */
    public void setTimestamp(int argInt1, Timestamp argTimestamp1,
            Calendar argCalendar1) throws SQLException {
        try {
            realPreparedStatement.setTimestamp(argInt1, argTimestamp1, argCalendar1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argInt1 
     * @param argURL1 
     * @throws SQLException
     * @see java.sql.PreparedStatement#setURL(int, java.net.URL)
     */
    public void setURL(int argInt1, URL argURL1) throws SQLException {
        try {
            realPreparedStatement.setURL(argInt1, argURL1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /* (non-Javadoc)
     * @param argInt1 
     * @param argInputStream1 
     * @param argInt2 
     * @throws SQLException
     * @see java.sql.PreparedStatement#setUnicodeStream(int, java.io.InputStream, int)
     */
    public void setUnicodeStream(int argInt1, InputStream argInputStream1,
            int argInt2) throws SQLException {
        try {
            realPreparedStatement.setUnicodeStream(argInt1, argInputStream1, argInt2);
        } catch (NullPointerException npe) {
            // Same delegation as the other setters; a closed wrapper raises the closed-statement
            // error.
            throw closedException();
        }
    }


    public void setAsciiStream(int p0, java.io.InputStream p1) throws java.sql.SQLException {
        try {
            realPreparedStatement.setAsciiStream(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setAsciiStream(int p0, java.io.InputStream p1, long p2) throws java.sql.SQLException {
        try {
            realPreparedStatement.setAsciiStream(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setBinaryStream(int p0, java.io.InputStream p1) throws java.sql.SQLException {
        try {
            realPreparedStatement.setBinaryStream(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setBinaryStream(int p0, java.io.InputStream p1, long p2) throws java.sql.SQLException {
        try {
            realPreparedStatement.setBinaryStream(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setCharacterStream(int p0, java.io.Reader p1) throws java.sql.SQLException {
        try {
            realPreparedStatement.setCharacterStream(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setCharacterStream(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        try {
            realPreparedStatement.setCharacterStream(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setBlob(int p0, java.io.InputStream p1) throws java.sql.SQLException {
        try {
            realPreparedStatement.setBlob(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setBlob(int p0, java.io.InputStream p1, long p2) throws java.sql.SQLException {
        try {
            realPreparedStatement.setBlob(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setClob(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        try {
            realPreparedStatement.setClob(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setClob(int p0, java.io.Reader p1) throws java.sql.SQLException {
        try {
            realPreparedStatement.setClob(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setRowId(int p0, java.sql.RowId p1) throws java.sql.SQLException {
        try {
            realPreparedStatement.setRowId(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setNString(int p0, java.lang.String p1) throws java.sql.SQLException {
        try {
            realPreparedStatement.setNString(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setNCharacterStream(int p0, java.io.Reader p1) throws java.sql.SQLException {
        try {
            realPreparedStatement.setNCharacterStream(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setNCharacterStream(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        try {
            realPreparedStatement.setNCharacterStream(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setNClob(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        try {
            realPreparedStatement.setNClob(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setNClob(int p0, java.io.Reader p1) throws java.sql.SQLException {
        try {
            realPreparedStatement.setNClob(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setNClob(int p0, java.sql.NClob p1) throws java.sql.SQLException {
        try {
            realPreparedStatement.setNClob(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setSQLXML(int p0, java.sql.SQLXML p1) throws java.sql.SQLException {
        try {
            realPreparedStatement.setSQLXML(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean isClosed() throws java.sql.SQLException {
        try {
            return realPreparedStatement.isClosed();
        } catch (NullPointerException npe) {
            return true;
        }
    }

    public void setPoolable(boolean p0) throws java.sql.SQLException {
        try {
            realPreparedStatement.setPoolable(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean isPoolable() throws java.sql.SQLException {
        try {
            return realPreparedStatement.isPoolable();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void closeOnCompletion() throws java.sql.SQLException {
        try {
            realPreparedStatement.closeOnCompletion();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean isCloseOnCompletion() throws java.sql.SQLException {
        try {
            return realPreparedStatement.isCloseOnCompletion();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public <T> T unwrap(java.lang.Class<T> p0) throws java.sql.SQLException {
        try {
            return realPreparedStatement.unwrap(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean isWrapperFor(java.lang.Class<?> p0) throws java.sql.SQLException {
        try {
            return realPreparedStatement.isWrapperFor(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }
}
