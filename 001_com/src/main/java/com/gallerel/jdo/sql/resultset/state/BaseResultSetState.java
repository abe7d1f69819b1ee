/*
 * Supplies the default behaviour shared by the result set cursor states. Each JDBC-style operation
 * receives the StateMachine that owns the cursor and, unless a subclass overrides it, throws an
 * IllegalStateException naming the concrete state class. The cursor's data lives in the
 * ResultSetUserObject attached to the machine: the result list, the iterator over it and the
 * current row. The package-private helpers read and write that object, so the state classes keep
 * no per-cursor fields and one singleton of each can serve every cursor. A subclass enables an
 * operation by overriding it and moves the cursor by calling changeState with another singleton
 * state. close is the one public operation implemented here, and it sends the machine to Closed
 * from any state that does not override it.
 */
package com.gallerel.jdo.sql.resultset.state;

import com.gallerel.jdo.sql.resultset.ResultSetUserObject;
import com.gallerel.jdo.util.BaseSingletonState;
import com.gallerel.jdo.util.StateMachine;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.Ref;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/* Base state of the result set cursor: every operation is illegal unless
   a concrete state overrides it. */

public class BaseResultSetState
    extends BaseSingletonState
{
    /**
     * Casts the machine's user object to ResultSetUserObject, and every helper below goes through
     * this call. A machine carrying some other object fails here with ClassCastException. A null
     * user object passes the cast, but the helpers then fail with NullPointerException when they
     * dereference it.
     */
    ResultSetUserObject getResultSetUserObject(StateMachine theStateMachine)
    {
        return (ResultSetUserObject) theStateMachine.getMachineUserObject();
    }
    /**
     * Returns the full list of result rows. BeforeFirst takes a fresh iterator from this list each
     * time it is entered, so rewinding is a new pass over the same list rather than a reset of the
     * old iterator.
     */
    List getResults(StateMachine theStateMachine)
    {
        return getResultSetUserObject(theStateMachine).getResults();
    }
    /**
     * Returns the iterator shared by all states of one cursor. It is the only record of how far
     * the cursor has read, because the states themselves hold no index. Each call to its next() in
     * First or SomewhereInTheMiddle moves the position forward by one row.
     */
    Iterator getIterator(StateMachine theStateMachine)
    {
        return getResultSetUserObject(theStateMachine).getIterator();
    }
    /**
     * Replaces the cursor's iterator. BeforeFirst installs a new one on entry, and Closed sets it
     * to null. After that, any state that called getIterator and then hasNext would fail with
     * NullPointerException.
     */
    void setIterator(StateMachine theStateMachine, Iterator theIterator)
    {
        getResultSetUserObject(theStateMachine).setIterator(theIterator);
    }
    /**
     * Stores the current row as an Object array indexed from 0, which the getObject overrides read
     * at column minus one. A null row means there is no current row; BeforeFirst and Closed set it
     * that way.
     */
    void setRow(StateMachine theStateMachine, Object[] theRow )
    {
        getResultSetUserObject(theStateMachine).setRow(theRow);
    }
    
    /**
     * This is where a state decides its successor. The default fails because no movement is
     * defined, so any state that allows iteration must override it, as BeforeFirst, First and
     * SomewhereInTheMiddle do.
     */
    public boolean next(StateMachine theStateMachine)
        throws SQLException
    {
        // The message is the concrete state's class name. For example, next after close fails with
        // com.gallerel.jdo.sql.resultset.state.Closed. IllegalStateException is unchecked, so it
        // passes through callers that catch only the declared SQLException. Every default below
        // throws in the same way.
        throw new IllegalStateException(getClass().getName());
    }
    
    /**
     * Closing works from every state that does not override this method, including Closed itself.
     * A second close therefore just enters Closed again instead of failing.
     */
    public void close(StateMachine theStateMachine)
        throws SQLException
    {
        (new Throwable()).printStackTrace();
        // Closed.onEntry drops the iterator and the current row. The result list stays in the user
        // object.
        theStateMachine.changeState(ClosedSingleton.getInstance());
    }
    
    /**
     * No state shown overrides wasNull, so it fails even while a row is current. A null returned
     * by getObject cannot be checked this way.
     */
    public boolean wasNull(StateMachine theStateMachine)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    /**
     * The typed getters addressed by 1-based column index start here. None is overridden in the
     * states shown, so within these states a column value is read only through getObject(int),
     * which First and SomewhereInTheMiddle provide. Each getter below fails before it looks at
     * theColumn, so an index of 0 or a negative index gives the same IllegalStateException as a
     * valid one.
     */
    public String getString(StateMachine theStateMachine,
                            int theColumn)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public boolean getBoolean(StateMachine theStateMachine,
                              int theColumn)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public byte getByte(StateMachine theStateMachine,
                        int theColumn)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public short getShort(StateMachine theStateMachine,
                          int theColumn)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public int getInt(StateMachine theStateMachine,
                      int theColumn)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public long getLong(StateMachine theStateMachine,
                        int theColumn)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public float getFloat(StateMachine theStateMachine,
                          int theColumn)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public double getDouble(StateMachine theStateMachine,
                            int theColumn)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    /**
     * The scale argument is never read. Any scale, including a negative one, gives the same
     * failure.
     */
    public BigDecimal getBigDecimal(StateMachine theStateMachine,
                                    int theColumn,
                                    int theScale)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public byte[] getBytes(StateMachine theStateMachine,
                           int theColumn)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    /**
     * The date and time getters fail in every shown state without looking at the stored row
     * object. A caller holding a java.sql.Date in a row has to take it through getObject(int) and
     * cast it.
     */
    public Date getDate(StateMachine theStateMachine,
                        int theColumn)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public Time getTime(StateMachine theStateMachine,
                        int theColumn)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public Timestamp getTimestamp(StateMachine theStateMachine,
                                  int theColumn) 
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    /**
     * The stream getters fail before any stream is created, so nothing needs closing when they
     * throw. This holds for the ASCII, Unicode and binary variants alike.
     */
    public InputStream getAsciiStream(StateMachine theStateMachine,
                                      int theColumn)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public InputStream getUnicodeStream(StateMachine theStateMachine,
                                        int theColumn)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public InputStream getBinaryStream(StateMachine theStateMachine,
                                       int theColumn)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    /**
     * The getters addressed by column name start here. findColumn also fails in every shown state,
     * so no name can be turned into an index. Each of these methods fails with the state's class
     * name whether or not the name exists.
     */
    public String getString(StateMachine theStateMachine,
                            String theColumn)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public boolean getBoolean(StateMachine theStateMachine,
                              String theColumn)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public byte getByte(StateMachine theStateMachine,
                        String theColumn)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public short getShort(StateMachine theStateMachine,
                          String theColumn)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public int getInt(StateMachine theStateMachine,
                      String theColumn)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public long getLong(StateMachine theStateMachine,
                        String theColumn)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public float getFloat(StateMachine theStateMachine,
                          String theColumn)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public double getDouble(StateMachine theStateMachine,
                            String theColumn)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    /**
     * This is the named-column counterpart of the scaled getter above. Neither the name nor the
     * scale is examined before the throw.
     */
    public BigDecimal getBigDecimal(StateMachine theStateMachine,
                                    String theColumn,
                                    int theScale)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public byte[] getBytes(StateMachine theStateMachine,
                           String theColumn)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public Date getDate(StateMachine theStateMachine,
                        String theColumn)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public Time getTime(StateMachine theStateMachine,
                        String theColumn)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public Timestamp getTimestamp(StateMachine theStateMachine,
                                  String theColumn)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public InputStream getAsciiStream(StateMachine theStateMachine,
                                      String theColumn)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public InputStream getUnicodeStream(StateMachine theStateMachine,
                                        String theColumn)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public InputStream getBinaryStream(StateMachine theStateMachine,
                                       String theColumn) 
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    /**
     * The warning, cursor-name and metadata queries do not depend on a current row. They still
     * fail in every shown state, including BeforeFirst right after the cursor is set up.
     */
    public SQLWarning getWarnings(StateMachine theStateMachine)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    /**
     * clearWarnings fails rather than doing nothing. A caller that always clears warnings after
     * reading will see IllegalStateException from each shown state.
     */
    public void clearWarnings(StateMachine theStateMachine)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public String getCursorName(StateMachine theStateMachine)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    /**
     * No state returns metadata, so the column count is not available from the cursor. A caller
     * can only learn it from the length of the row behind getObject(int).
     */
    public ResultSetMetaData getMetaData(StateMachine theStateMachine)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    /**
     * First and SomewhereInTheMiddle override this to return row[theColumn - 1]. In BeforeFirst
     * and Closed the current row is null, and the call fails here with the state's name instead of
     * with a NullPointerException.
     */
    public Object getObject(StateMachine theStateMachine,
                            int theColumn)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    /**
     * The by-name getObject is not overridden, so callers must use the numeric form. For example,
     * they call getObject(1) for the first column.
     */
    public Object getObject(StateMachine theStateMachine,
                            String theColumn)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    /**
     * Fails in every shown state, so column names are never mapped to positions. This is why each
     * by-name method fails as well.
     */
    public int findColumn(StateMachine theStateMachine,
                          String theColumn)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    /**
     * The character stream getters fail before any Reader exists. The caller has nothing to close.
     */
    public Reader getCharacterStream(StateMachine theStateMachine,
                                     int theColumn)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public Reader getCharacterStream(StateMachine theStateMachine,
                                     String theColumn)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    /**
     * The unscaled BigDecimal getters fail like the scaled ones. A numeric column is read through
     * getObject(int) and cast by the caller.
     */
    public BigDecimal getBigDecimal(StateMachine theStateMachine,
                                    int theColumn)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public BigDecimal getBigDecimal(StateMachine theStateMachine,
                                    String theColumn)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    /**
     * These are the position predicates. BeforeFirst, First and SomewhereInTheMiddle answer
     * isBeforeFirst, isAfterLast and isFirst with fixed values, and compute isLast from the
     * iterator. Closed inherits these throws, so asking for the position after close fails.
     */
    public boolean isBeforeFirst(StateMachine theStateMachine)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public boolean isAfterLast(StateMachine theStateMachine) 
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    /**
     * isFirst is true only in First. A one-row result is therefore first and last at once: isFirst
     * returns the constant true, and isLast finds the iterator exhausted.
     */
    public boolean isFirst(StateMachine theStateMachine) 
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public boolean isLast(StateMachine theStateMachine) 
        throws SQLException 
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    /**
     * Among the shown states, only next and beforeFirst are overridden. afterLast, first, last,
     * absolute, relative and previous fail in each of them, which makes the cursor forward-only
     * with rewind.
     */
    public void beforeFirst(StateMachine theStateMachine)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public void afterLast(StateMachine theStateMachine)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    /**
     * first and last fail even though beforeFirst followed by next reaches the first row. A caller
     * wanting the first row uses that pair instead.
     */
    public boolean first(StateMachine theStateMachine)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public boolean last(StateMachine theStateMachine)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    /**
     * The iterator alone holds the position and exposes no index. getRow fails in every shown
     * state rather than counting.
     */
    public int getRow(StateMachine theStateMachine)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    /**
     * absolute and relative fail for any argument, including 0 and negative values, because the
     * argument is never read.
     */
    public boolean absolute(StateMachine theStateMachine,
                            int theRow)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public boolean relative(StateMachine theStateMachine,
                            int theRow)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    /**
     * previous fails because the iterator only moves forward. Going back is possible only through
     * beforeFirst, which restarts from row 0.
     */
    public boolean previous(StateMachine theStateMachine)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    /**
     * Fetch direction and fetch size hints are rejected, not ignored. A caller that sets them gets
     * IllegalStateException in each shown state.
     */
    public void setFetchDirection(StateMachine theStateMachine,
                                  int theDirection)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public int getFetchDirection(StateMachine theStateMachine)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public void setFetchSize(StateMachine theStateMachine,
                             int theFetchSize)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public int getFetchSize(StateMachine theStateMachine) 
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    /**
     * getType and getConcurrency fail too, so a caller cannot ask the cursor whether it is
     * scrollable or updatable. The shown states show this only by their behaviour.
     */
    public int getType(StateMachine theStateMachine) 
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public int getConcurrency(StateMachine theStateMachine) 
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    /**
     * rowUpdated, rowInserted and rowDeleted fail in every shown state. Since no update method is
     * overridden either, no shown state changes a row.
     */
    public boolean rowUpdated(StateMachine theStateMachine)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public boolean rowInserted(StateMachine theStateMachine)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public boolean rowDeleted(StateMachine theStateMachine)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    /**
     * These are the updaters by column index. Each fails with the state's class name before
     * examining its arguments, so a null value or a negative index gives the same
     * IllegalStateException as valid input. The current row array is left untouched.
     */
    public void updateNull(StateMachine theStateMachine,
                           int theColumn)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public void updateBoolean(StateMachine theStateMachine,
                              int theColumn, boolean theValue)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public void updateByte(StateMachine theStateMachine,
                           int theColumn, byte theValue)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public void updateShort(StateMachine theStateMachine,
                            int theColumn, short theValue)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public void updateInt(StateMachine theStateMachine,
                          int theColumn, int theValue)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public void updateLong(StateMachine theStateMachine,
                           int theColumn, long theValue)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public void updateFloat(StateMachine theStateMachine,
                            int theColumn, float theValue)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public void updateDouble(StateMachine theStateMachine,
                             int theColumn, double theValue)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public void updateBigDecimal(StateMachine theStateMachine,
                                 int theColumn,
                                 BigDecimal theValue)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public void updateString(StateMachine theStateMachine,
                             int theColumn,
                             String theValue)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public void updateBytes(StateMachine theStateMachine,
                            int theColumn,
                            byte[] theValue)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public void updateDate(StateMachine theStateMachine,
                           int theColumn,
                           Date theValue)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public void updateTime(StateMachine theStateMachine,
                           int theColumn,
                           Time theValue)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public void updateTimestamp(StateMachine theStateMachine,
                                int theColumn,
                                Timestamp theValue)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    /**
     * The stream updaters fail without reading from the given stream or using theLength. The
     * stream stays open, and the caller still owns it.
     */
    public void updateAsciiStream(StateMachine theStateMachine,
                                  int theColumn,
                                  InputStream theValue,
                                  int theLength)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public void updateBinaryStream(StateMachine theStateMachine,
                                   int theColumn,
                                   InputStream theValue,
                                   int theLength)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public void updateCharacterStream(StateMachine theStateMachine,
                                      int theColumn,
                                      Reader theValue,
                                      int theLength)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    /**
     * Both updateObject variants fail before the value, or the scale in the four-argument form, is
     * looked at.
     */
    public void updateObject(StateMachine theStateMachine,
                             int theColumn,
                             Object theValue,
                             int theScale)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public void updateObject(StateMachine theStateMachine,
                             int theColumn,
                             Object theValue)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }

    /**
     * The updaters by column name mirror the index versions and fail the same way. The name is
     * never resolved, so an unknown name gives no different error from a known one.
     */
    public void updateNull(StateMachine theStateMachine,
                           String theColumn)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }

    public void updateBoolean(StateMachine theStateMachine,
                              String theColumn,
                              boolean theValue)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }

    public void updateByte(StateMachine theStateMachine,
                           String theColumn,
                           byte theValue)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }

    public void updateShort(StateMachine theStateMachine,
                            String theColumn,
                            short theValue)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public void updateInt(StateMachine theStateMachine,
                          String theColumn, int theValue)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public void updateLong(StateMachine theStateMachine,
                           String theColumn, long theValue)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public void updateFloat(StateMachine theStateMachine,
                            String theColumn, float theValue)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public void updateDouble(StateMachine theStateMachine,
                             String theColumn, double theValue)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public void updateBigDecimal(StateMachine theStateMachine,
                                 String theColumn,
                                 BigDecimal theValue)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public void updateString(StateMachine theStateMachine,
                             String theColumn,
                             String theValue)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public void updateBytes(StateMachine theStateMachine,
                            String theColumn,
                            byte[] theValue)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public void updateDate(StateMachine theStateMachine,
                           String theColumn, Date theValue)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public void updateTime(StateMachine theStateMachine,
                           String theColumn, Time theValue)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public void updateTimestamp(StateMachine theStateMachine,
                                String theColumn, Timestamp theValue)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    /**
     * The named stream updaters, like the indexed ones, leave the stream unread and open for the
     * caller to close.
     */
    public void updateAsciiStream(StateMachine theStateMachine,
                                  String theColumn,
                                  InputStream theValue,
                                  int theLength)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public void updateBinaryStream(StateMachine theStateMachine,
                                   String theColumn,
                                   InputStream theValue,
                                   int theLength)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public void updateCharacterStream(StateMachine theStateMachine,
                                      String theColumn,
                                      Reader theValue,
                                      int theLength)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public void updateObject(StateMachine theStateMachine,
                             String theColumn,
                             Object theValue,
                             int theScale)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public void updateObject(StateMachine theStateMachine,
                             String theColumn,
                             Object theValue)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    /**
     * insertRow, updateRow, deleteRow, refreshRow and cancelRowUpdates fail in each shown state.
     */
    public void insertRow(StateMachine theStateMachine) 
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public void updateRow(StateMachine theStateMachine) 
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public void deleteRow(StateMachine theStateMachine) 
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public void refreshRow(StateMachine theStateMachine)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public void cancelRowUpdates(StateMachine theStateMachine) 
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    /**
     * moveToInsertRow and moveToCurrentRow fail too. The cursor has no insert row, and neither
     * call changes state.
     */
    public void moveToInsertRow(StateMachine theStateMachine) 
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public void moveToCurrentRow(StateMachine theStateMachine)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    /**
     * Fails in every shown state, so a caller cannot get from the cursor back to a Statement.
     */
    public Statement getStatement(StateMachine theStateMachine)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    /**
     * The type-map, Ref, Blob, Clob and Array getters fail in every shown state. The map argument
     * is not consulted, so null and non-null maps behave alike.
     */
    public Object getObject(StateMachine theStateMachine,
                            int theColumn,
                            Map map) 
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public Ref getRef(StateMachine theStateMachine,
                      int theColumn) 
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public Blob getBlob(StateMachine theStateMachine,
                        int theColumn)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public Clob getClob(StateMachine theStateMachine,
                        int theColumn)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public Array getArray(StateMachine theStateMachine,
                          int theColumn) 
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public Object getObject(StateMachine theStateMachine,
                            String theColumn,
                            Map map) 
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public Ref getRef(StateMachine theStateMachine,
                      String theColumn) 
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public Blob getBlob(StateMachine theStateMachine,
                        String theColumn) 
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public Clob getClob(StateMachine theStateMachine,
                        String theColumn)
         throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public Array getArray(StateMachine theStateMachine,
                          String theColumn) 
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    /**
     * The calendar-aware date and time getters fail before the calendar is used. A null calendar
     * gives the same error as a real one.
     */
    public Date getDate(StateMachine theStateMachine,
                        int theColumn,
                        Calendar theCalendar)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public Date getDate(StateMachine theStateMachine,
                        String theColumn,
                        Calendar theCalendar) 
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public Time getTime(StateMachine theStateMachine,
                        int theColumn,
                        Calendar theCalendar)
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public Time getTime(StateMachine theStateMachine,
                        String theColumn,
                        Calendar theCalendar) 
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    public Timestamp getTimestamp(StateMachine theStateMachine,
                                  int theColumn,
                                  Calendar theCalendar) 
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
    
    /**
     * A new state that should answer this call must override it. The state reaches the current row
     * only through the helpers at the top of this class, never through fields of its own, because
     * a single instance is shared by every cursor.
     */
    public Timestamp getTimestamp(StateMachine theStateMachine,
                                  String theColumn,
                                  Calendar theCalendar) 
        throws SQLException
    {
        throw new IllegalStateException(getClass().getName());
    }
}
