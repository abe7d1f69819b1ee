/*
 * Wraps a lower-level cursor (BaseImplResultSet) behind the JDBC ResultSet interface and adds
 * state checks, column-order rules, stream tracking and locking around each call it delegates. A
 * getter checks the open state, the cursor position and the column index. It then asks the cursor
 * for a BaseData holder for a numeric type code and converts that holder to the Java type
 * requested. An updater builds a BaseData tagged with the matching code and passes it to
 * updateData. Cursor moves reset per-row state (warnings, tracked streams, last column read,
 * deleted flag), and most of them first discard pending updates on an updatable set. Most public
 * methods lock on the owning connection, and name-based overloads resolve the column ordinal
 * before calling the index-based method.
 */
package com.gallerel.jdbc.slbase;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Ref;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;
import java.util.Vector;

/**
 * Declared final; instances exist only through the constructor below, which needs an existing
 * statement, its column list and a cursor.
 */
public final class BaseResultSet implements java.sql.ResultSet
{
	/**
	 * Set by close and never reset, so after closing validateClosedState throws for every call
	 * that runs it.
	 */
	private boolean closed;

	private BaseWarnings warnings;
	private BaseExceptions exceptions;
	private BaseStatement statement;
	private BaseConnection connection;

	/**
	 * Nothing in this class sets it to true; when true, getStatement returns null instead of the
	 * owning statement.
	 */
	boolean databaseMetaDataResultSet = false;
	private int resultSetType;
	private int resultSetConcurrency;
	/**
	 * Null-ness of the most recent getter result, read by wasNull. Stream getters set it from
	 * whether a stream came back; the other getters set it from whether the holder's data field is
	 * null.
	 */
	private boolean lastGetWasNull;
	/**
	 * Column descriptions used to turn names into ordinals (0 meaning not found), to check index
	 * validity and writability, and to supply a column's JDBC type and transliterator.
	 */
	BaseColumns columns;
	/**
	 * Starts as the statement's fetch size. Only setFetchSize changes it, and that method also
	 * forwards the new value to the cursor.
	 */
	private int rowsFetchSize;
	/**
	 * The FETCH_UNKNOWN default is replaced in the constructor by the statement's direction. The
	 * value is only stored here and returned; it is never passed to the cursor.
	 */
	private int fetchDirection = java.sql.ResultSet.FETCH_UNKNOWN;
	/**
	 * Package-visible. Every positioning, read and write call goes here, and it also reports the
	 * column access mode that decides column ordering and stream closing.
	 */
	BaseImplResultSet implResultSet;
	/**
	 * True from moveToInsertRow until moveToCurrentRow, which is called directly or through
	 * cancelPendingUpdates. While true, the position and deleted-row checks are skipped, and
	 * refreshRow and deleteRow are refused.
	 */
	private boolean onInsertRow;
	/**
	 * Cleared on each cursor move and reloaded from the cursor by validateCursorPosition before
	 * each read or write, so between those points it is only a cached copy.
	 */
	private boolean onDeletedRow;
	/**
	 * Ordinal of the last column read through a getter on the current row; it is 0 right after a
	 * cursor move. When the cursor's access mode is 1, each new read must use a higher ordinal
	 * than this.
	 */
	private int lastColumnAccessed;
	private Vector streamsReturned;	// list of streams for which we still have references.
	/**
	 * Limit passed to the string, byte and stream conversions. Integer.MAX_VALUE stands for no
	 * limit, and that is what setMaxFieldSize(0) stores.
	 */
	private int maxFieldSize = Integer.MAX_VALUE;

	/**
	 * Lock object for the public methods. It is the connection, so result sets made on one
	 * connection never run their locked methods at the same time.
	 */
	private Object synchronizer;

	// --------------- PUBLIC JDBC METHODS ------------------

	public BaseResultSet(BaseStatement statement,
						  BaseColumns columns,
						  BaseImplResultSet implResultSet) throws SQLException
	{
		// The exception factory is shared with the statement. Warnings get a fresh holder built
		// with the connection's driver name, so each result set collects its own.
		this.closed = false;
		this.exceptions = statement.exceptions;
		this.statement = statement;
		this.columns = columns;
		this.warnings = new BaseWarnings(statement.connection.driverName);
		this.implResultSet = implResultSet;
		// A positive maxRows becomes the cursor's maximum position; for example, maxRows 10 hands
		// the cursor 10. A value of 0 or less sets no cap.
		if (statement.maxRows > 0)
			implResultSet.setMaxCursorPosition(statement.maxRows);
		// Fetch size and direction are copied from the statement once, at creation; later changes
		// on the statement do not reach this result set.
		this.rowsFetchSize = statement.getFetchSize();
		// Type and concurrency are read from the cursor, so getType and getConcurrency report what
		// the cursor actually opened.
		this.resultSetType = implResultSet.getScrollType();
		implResultSet.setWarnings (warnings);	// let the implResultSet update our warnings

		this.resultSetConcurrency = implResultSet.getConcurrency();

		// Start with no column read, so any valid column may be the first one read.
		this.lastColumnAccessed = 0;
		this.fetchDirection = statement.getFetchDirection();
		this.streamsReturned = new Vector();
		this.connection = statement.connection;

		// Runs only after the cursor has received its maximum position and the warnings holder.
		implResultSet.postSetupInitialize();
		// Assigned last. Every synchronized block uses this field, so it must be set before the
		// object is handed out.
		synchronizer = connection;
	}

	/**
	 * Discards pending updates and leaves the insert row before the closed and scrollability
	 * checks. The cursor then interprets the row argument, including its sign and range.
	 */
	public boolean absolute (int row) throws SQLException
    {
		synchronized(synchronizer) {
			cancelPendingUpdates();
			commonFetchInitialize();
	        validateScrollable("ResultSet.absolute");
	        return implResultSet.absolute(row);
		}
    }

	/**
	 * Unlike absolute, first, last, next, previous and relative, this does not cancel pending
	 * updates. It only resets per-row state and checks that the set is scrollable.
	 */
	public void afterLast() throws SQLException
    {
		synchronized(synchronizer) {
			commonFetchInitialize();
	        validateScrollable("ResultSet.afterLast");
	        implResultSet.afterLast();
		}
    }

	/**
	 * Same steps as afterLast, but moves to the position before the first row; pending updates are
	 * kept here as well.
	 */
	public void beforeFirst() throws SQLException
    {
		synchronized(synchronizer) {
			commonFetchInitialize();
	        validateScrollable("ResultSet.beforeFirst");
	        implResultSet.beforeFirst();
		}
    }

	/**
	 * Does nothing on read-only sets. On an updatable set it cancels column updates on the cursor
	 * and, if the insert row is current, calls moveToCurrentRow, which clears onInsertRow and
	 * cancels the insert.
	 */
	public void cancelPendingUpdates() throws SQLException
	{
		if(resultSetConcurrency == java.sql.ResultSet.CONCUR_UPDATABLE)
		{
			implResultSet.cancelUpdates();
			if (onInsertRow)
				moveToCurrentRow();
		}
	}

	/**
	 * Cancels only on the cursor and leaves onInsertRow as it is. Because validateCursorPosition
	 * runs first, it fails on an invalid or deleted row unless the insert row is current.
	 */
	public void cancelRowUpdates() throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			validateUpdateable(-1);
			validateCursorPosition();
			implResultSet.cancelUpdates();
		}
    }

	/**
	 * Also called from commonFetchInitialize on each cursor move, so warnings raised on one row
	 * are dropped when the cursor moves.
	 */
	public void clearWarnings() throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			warnings.clear();
		}
    }

	/**
	 * Has no closed-state check. A second call closes the already emptied stream list, skips the
	 * cursor because it is now null, and notifies the statement again.
	 */
	public void close() throws SQLException {
		synchronized(synchronizer) {
			closeStreams(false);
			closed = true;
	        if (implResultSet != null) {
				implResultSet.close();
				implResultSet = null;	// ensure no use later
	        }
			statement.resultSetClosed(this);
		}
    }

	/**
	 * With false, closes every tracked stream. With true, it acts only when the cursor's column
	 * access mode is 1. For example, after getBinaryStream(2), a getInt(3) closes that stream in
	 * mode 1, while in other modes it stays open until the next cursor move or close.
	 */
	private void closeStreams(boolean newOperationAdHeMaybeLegallyDone) {
		if (newOperationAdHeMaybeLegallyDone && implResultSet.getColumnAccess() != 1)
			return;
		int n = streamsReturned.size();
		for (int i = 0; i < n; i++) {
			Object o = streamsReturned.elementAt(i);
			try {
				if (o instanceof InputStream)
					((InputStream) o).close();
				else
					((Reader) o).close();
			} catch (java.io.IOException e) {
				// ignore
			}
		}
		// Replaced with a new vector, and only when something was tracked. Callers still holding a
		// closed stream keep their reference.
		if (n > 0)
			streamsReturned = new Vector();
	}

	/**
	 * Shared reset for cursor moves. It closes all streams whatever the access mode and sets
	 * lastColumnAccessed back to 0, so column 1 may be read again on the new row.
	 */
	private void commonFetchInitialize() throws SQLException {
		validateClosedState();
		clearWarnings();
		closeStreams(false);
		lastColumnAccessed = 0;
		onDeletedRow = false;
	}

	/**
	 * Refuses read-only sets and the insert row, but does not call validateCursorPosition, so
	 * position checks are left to the cursor.
	 */
	public void deleteRow() throws SQLException {
		synchronized(synchronizer) {
			validateUpdateable(-1);
			validateClosedState();
			validateInsertRow();
			implResultSet.deleteRow();
		}
    }

	/**
	 * Same lookup as getColumnOrdinal, except the exception is built without the column name as a
	 * parameter.
	 */
	public int findColumn(String s) throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			int pos = columns.getOrdinal(s);
			// An ordinal of 0 is how the column list reports a name it does not know.
			if (pos == 0)
				throw exceptions.getException (6005, "42S22");
			return pos;
		}
    }

	public boolean first() throws SQLException {
		synchronized(synchronizer) {
			cancelPendingUpdates();
			commonFetchInitialize();
	        validateScrollable("ResultSet.first");
	        return implResultSet.first();
		}
    }

	/**
	 * Both Array getters always throw exception 6003 with the method name as parameter; they make
	 * no closed-state check.
	 */
	public Array getArray(int i) throws SQLException {
		synchronized(synchronizer) {
			throw connection.exceptions.getException (6003, new String[] {"ResultSet.getArray"});
		}
    }

	public Array getArray (String colName) throws SQLException {
		synchronized(synchronizer) {
			throw connection.exceptions.getException (6003, new String[] {"ResultSet.getArray"});
		}
    }

	/**
	 * Shared getter order: open state, cursor position, stream closing, then index validation.
	 * validateColumnIndex also records this column as the last one read.
	 */
	public InputStream getAsciiStream(int i) throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			validateCursorPosition();
			closeStreams(true);
			validateColumnIndex(i, true);
			BaseData d = implResultSet.getData (i, 15);
			InputStream x = d.getASCIIStream (maxFieldSize, connection, exceptions);
			// The returned stream is tracked so the next cursor move, close or mode-1 column read
			// closes it; a null stream is not tracked and marks the value as null.
			if (x != null) {
				streamsReturned.addElement(x);
				lastGetWasNull = false;
			} else
				lastGetWasNull = true;
			return x;
		}
    }

	/**
	 * The name is resolved before the index-based method takes the lock.
	 */
	public InputStream getAsciiStream(String s) throws SQLException {
		return getAsciiStream(getColumnOrdinal(s));
    }

	/**
	 * lastGetWasNull is set before the conversion runs, so wasNull reflects this column even if
	 * the conversion throws.
	 */
	public BigDecimal getBigDecimal(int i) throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			validateCursorPosition();
			closeStreams(true);
			validateColumnIndex(i, true);
			BaseData data = implResultSet.getData (i, 8);
			lastGetWasNull = (data.data == null);
			return data.getBigDecimal(exceptions);
		}
    }

	/**
	 * Fetches with the same type code as the one-argument form and passes the scale j to the
	 * conversion.
	 */
	public BigDecimal getBigDecimal(int i, int j) throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			validateCursorPosition();
			closeStreams(true);
			validateColumnIndex(i, true);
			BaseData data = implResultSet.getData (i, 8);
			lastGetWasNull = (data.data == null);
			return data.getBigDecimal(j, exceptions);
		}
    }

	public BigDecimal getBigDecimal(String s) throws SQLException {
		return getBigDecimal(getColumnOrdinal(s));
    }

	public BigDecimal getBigDecimal(String s, int i) throws SQLException {
		return getBigDecimal(getColumnOrdinal(s), i);
    }

	/**
	 * Same steps as getAsciiStream, with the binary type code and conversion; the stream joins the
	 * same tracking list.
	 */
	public InputStream getBinaryStream(int i) throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			validateCursorPosition();
			closeStreams(true);
			validateColumnIndex(i, true);
			BaseData d = implResultSet.getData (i, 14);
			InputStream x = d.getBinaryStream (maxFieldSize, connection, exceptions);
			if (x != null) {
				streamsReturned.addElement (x);
				lastGetWasNull = false;
			} else
				lastGetWasNull = true;
			return x;
		}
    }

	public InputStream getBinaryStream(String s) throws SQLException {
		return getBinaryStream(getColumnOrdinal(s));
    }

	/**
	 * The Blob is not added to streamsReturned, so closeStreams never closes it.
	 */
	public Blob getBlob (int i) throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			validateCursorPosition();
			closeStreams(true);
			validateColumnIndex(i, true);
			BaseData d = implResultSet.getData (i, 19);
			lastGetWasNull = (d.data == null);
			Blob x = d.getBlob (connection, exceptions);
			return x;
		}
    }

	public Blob getBlob (String s) throws SQLException {
		return getBlob (getColumnOrdinal(s));
    }

	/**
	 * The conversion decides what false-or-value comes back for a null column; callers learn about
	 * null only through wasNull.
	 */
	public boolean getBoolean(int i) throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			validateCursorPosition();
			closeStreams(true);
			validateColumnIndex(i, true);
			BaseData data = implResultSet.getData (i, 9);
			lastGetWasNull = (data.data == null);
			return data.getBoolean(exceptions);
		}
    }

	public boolean getBoolean(String s) throws SQLException {
		return getBoolean(getColumnOrdinal(s));
    }

	/**
	 * Same pattern as getBoolean. For a null column the returned byte is whatever the conversion
	 * gives, and wasNull reports true.
	 */
	public byte getByte(int i) throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			validateCursorPosition();
			closeStreams(true);
			validateColumnIndex(i, true);
			BaseData data = implResultSet.getData (i, 1);
			lastGetWasNull = (data.data == null);
			return data.getByte(exceptions);
		}
    }

	public byte getByte(String s) throws SQLException {
		return getByte(getColumnOrdinal(s));
    }

	/**
	 * Besides the field limit, the column's own transliterator from the column list goes into the
	 * conversion.
	 */
	public byte[] getBytes(int i) throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			validateCursorPosition();
			closeStreams(true);
			validateColumnIndex(i, true);
			BaseData data = implResultSet.getData (i, 2);
			lastGetWasNull = (data.data == null);
			return data.getBytes(maxFieldSize, columns.get(i).getTransliterator(), exceptions);
		}
    }

	public byte[] getBytes(String s) throws SQLException {
		return getBytes(getColumnOrdinal(s));
    }

	/**
	 * Readers go into the same tracking list as input streams; closeStreams tells them apart with
	 * instanceof.
	 */
	public Reader getCharacterStream (int i) throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			validateCursorPosition();
			closeStreams(true);
			validateColumnIndex(i, true);
			BaseData d = implResultSet.getData (i, 18);
			Reader x = d.getCharacterStreamReader (maxFieldSize, connection, exceptions);
			if (x != null) {
				lastGetWasNull = false;
				streamsReturned.addElement(x);
			} else
				lastGetWasNull = true;
			return x;
		}
    }

	public Reader getCharacterStream (String s) throws SQLException {
    	return getCharacterStream(getColumnOrdinal(s));
    }

	/**
	 * As with getBlob, the Clob is not tracked, so closeStreams leaves it alone.
	 */
	public Clob getClob(int i) throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			validateCursorPosition();
			closeStreams(true);
			validateColumnIndex(i, true);
			BaseData data = implResultSet.getData (i, 20);
			lastGetWasNull = data.data == null;
			return data.getClob(connection, exceptions);
		}
    }

	public Clob getClob(String s) throws SQLException {
		return getClob(getColumnOrdinal(s));
    }

	/**
	 * Package-visible lookup used by every name-based overload. It runs outside the lock and puts
	 * the unknown name into the exception parameters.
	 */
	int getColumnOrdinal(String s) throws SQLException {
		int i = columns.getOrdinal (s);
		if (i == 0) {
			String[] params = {s};
			throw exceptions.getException (6005, params, "42S22");
		}
		return i;
	}

	/**
	 * Returns the concurrency the cursor reported at construction.
	 */
	public int getConcurrency() throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			return resultSetConcurrency;
		}
    }

	/**
	 * Checks the closed state first, so a closed set reports being closed; otherwise it always
	 * throws 6003.
	 */
	public String getCursorName() throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			throw connection.exceptions.getException (6003, new String[] {"ResultSet.getCursorName"});
		}
    }

	/**
	 * Date conversion without a calendar; the calendar overload below fetches with the same type
	 * code.
	 */
	public java.sql.Date getDate(int i) throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			validateCursorPosition();
			closeStreams(true);
			validateColumnIndex(i, true);
			BaseData d = implResultSet.getData (i, 11);
			lastGetWasNull = (d.data == null);
			return d.getDate (exceptions);
		}
    }

	/**
	 * The calendar is only passed to the holder's conversion; this method does not change it.
	 */
	public java.sql.Date getDate(int i, Calendar calendar) throws SQLException
	{
		synchronized(synchronizer) {
			validateClosedState();
			validateCursorPosition();
			closeStreams(true);
			validateColumnIndex(i, true);
			BaseData d = implResultSet.getData (i, 11);
			lastGetWasNull = d.data == null;
			return d.getDate (calendar, exceptions);
		}
    }

	public java.sql.Date getDate(String s) throws SQLException {
		return getDate(getColumnOrdinal(s));
    }

	public java.sql.Date getDate(String s, Calendar calendar)
		throws SQLException
	{
		return getDate(getColumnOrdinal(s), calendar);
    }

	/**
	 * Same read pattern with the double type code; for a null column wasNull is the only null
	 * signal.
	 */
	public double getDouble(int i) throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			validateCursorPosition();
			closeStreams(true);
			validateColumnIndex(i, true);
			BaseData data = implResultSet.getData (i, 7);
			lastGetWasNull = (data.data == null);
			return data.getDouble(exceptions);
		}
    }

	public double getDouble(String s) throws SQLException {
		return getDouble(getColumnOrdinal(s));
    }

	/**
	 * Returns whatever was last stored; setFetchDirection does not check the value.
	 */
	public int getFetchDirection() throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			return fetchDirection;
		}
    }

	/**
	 * Returns the stored fetch size, which starts as the statement's value.
	 */
	public int getFetchSize() throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			return rowsFetchSize;
		}
    }

	/**
	 * Float read, same pattern as getDouble with its own type code.
	 */
	public float getFloat(int i) throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			validateCursorPosition();
			closeStreams(true);
			validateColumnIndex(i, true);
			BaseData data = implResultSet.getData (i, 6);
			lastGetWasNull = (data.data == null);
			return data.getFloat(exceptions);
		}
    }

	public float getFloat(String s) throws SQLException {
		return getFloat(getColumnOrdinal(s));
    }

	/**
	 * In access mode 1, getInt(2) followed by getInt(2) again throws in validateColumnIndex,
	 * because 2 is not above the last column read; after next() the same call works again.
	 */
	public int getInt(int i) throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			validateCursorPosition();
			closeStreams(true);
			validateColumnIndex(i, true);
			BaseData data = implResultSet.getData (i, 4);
			lastGetWasNull = (data.data == null);
			return data.getInteger(exceptions);
		}
    }

	public int getInt(String s) throws SQLException {
		return getInt(getColumnOrdinal(s));
    }

	/**
	 * Long read; same checks and null handling as getInt.
	 */
	public long getLong(int i) throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			validateCursorPosition();
			closeStreams(true);
			validateColumnIndex(i, true);
			BaseData data = implResultSet.getData (i, 5);
			lastGetWasNull = (data.data == null);
			return data.getLong(exceptions);
		}
    }

	public long getLong(String s) throws SQLException {
		return getLong(getColumnOrdinal(s));
    }

	/**
	 * Builds a new metadata object over this result set on each call.
	 */
	public ResultSetMetaData getMetaData() throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			return new BaseResultSetMetaData(this, exceptions);
		}
    }

	/**
	 * The fetch code comes from the column's JDBC type, so the Java object type follows the
	 * column. A null value returns null without running the conversion.
	 */
	public Object getObject(int i) throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			validateCursorPosition();
			closeStreams(true);
			validateColumnIndex(i, true);
			int targetType = BaseData.mapJDBCTypeToJavaObjectType (columns.get(i).type);
			BaseData data = implResultSet.getData (i, targetType);
			lastGetWasNull = (data.data == null);
			if (!lastGetWasNull) {
				return data.getObject(targetType, maxFieldSize, connection, exceptions);
			}
			return null;
		}
    }

	/**
	 * The type map is not used; the call goes to getObject(i), re-entering the same lock.
	 */
	public Object getObject(int i, Map map) throws SQLException {
		synchronized(synchronizer) {
			return getObject(i);
		}
    }

	public Object getObject(String s) throws SQLException {
		return getObject(getColumnOrdinal(s));
    }

	/**
	 * Delegates to getObject(String), which resolves the name and then takes the lock again
	 * inside.
	 */
	public Object getObject(String s, Map map) throws SQLException {
		synchronized(synchronizer) {
			return getObject(s);
		}
    }

	/**
	 * Ref getters always throw 6003 with the method name.
	 */
	public Ref getRef (int i) throws SQLException {
		synchronized(synchronizer) {
			throw connection.exceptions.getException (6003, new String[] {"ResultSet.getRef"});
		}
    }

	public Ref getRef(String s) throws SQLException
    {
		synchronized(synchronizer) {
			throw connection.exceptions.getException (6003, new String[] {"ResultSet.getRef"});
		}
    }

	/**
	 * Checks only the closed state; the cursor decides what row number to report, including
	 * off-row positions.
	 */
	public int getRow() throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			return implResultSet.getRow();
		}
    }

	/**
	 * Short read, same pattern as getInt with its own type code.
	 */
	public short getShort(int i) throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			validateCursorPosition();
			closeStreams(true);
			validateColumnIndex(i, true);
			BaseData data = implResultSet.getData (i, 3);
			lastGetWasNull = (data.data == null);
			return data.getShort(exceptions);
		}
    }

	public short getShort(String s) throws SQLException {
		return getShort(getColumnOrdinal(s));
    }

	/**
	 * For a BasePreparedStatement the external reference is returned instead of the internal
	 * statement object.
	 */
	public Statement getStatement() throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			if (databaseMetaDataResultSet)
				return null;
			// For a BasePreparedStatement, return its external reference instead.
			if (statement instanceof BasePreparedStatement)
				return ((BasePreparedStatement) statement).getExternalReference();
			return statement;
		}
    }

	/**
	 * The string conversion receives maxFieldSize, so a limit set through setMaxFieldSize applies
	 * here.
	 */
	public String getString(int i) throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			validateCursorPosition();
			closeStreams(true);
			validateColumnIndex(i, true);
			BaseData data = implResultSet.getData (i, 10);
			lastGetWasNull = (data.data == null);
			return data.getString(maxFieldSize, exceptions);
		}
    }

	public String getString(String s) throws SQLException {
		return getString(getColumnOrdinal(s));
    }

	/**
	 * Time read without a calendar.
	 */
	public Time getTime(int i) throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			validateCursorPosition();
			closeStreams(true);
			validateColumnIndex(i, true);
			BaseData d = implResultSet.getData (i, 12);
			lastGetWasNull = (d.data == null);
			return d.getTime( exceptions);
		}
    }

	/**
	 * The calendar is passed straight to the holder's conversion.
	 */
	public Time getTime(int i, Calendar calendar) throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			validateCursorPosition();
			closeStreams(true);
			validateColumnIndex(i, true);
			BaseData d = implResultSet.getData (i, 12);
			lastGetWasNull = d.data == null;
			return d.getTime (calendar, exceptions);
		}
    }

	public Time getTime(String s) throws SQLException {
		return getTime(getColumnOrdinal(s));
    }

	public Time getTime(String s, Calendar calendar) throws SQLException {
		return getTime(getColumnOrdinal(s), calendar);
    }

	/**
	 * Timestamp read; the calendar overload below uses the same type code.
	 */
	public Timestamp getTimestamp(int i) throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			validateCursorPosition();
			closeStreams(true);
			validateColumnIndex(i, true);
			BaseData d = implResultSet.getData (i, 13);
			lastGetWasNull = (d.data == null);
			return d.getTimestamp(exceptions);
		}
    }

	/**
	 * Same as getTimestamp(int), with the calendar handed to the conversion.
	 */
	public Timestamp getTimestamp (int i, Calendar calendar) throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			validateCursorPosition();
			closeStreams(true);
			validateColumnIndex(i, true);
			BaseData d = implResultSet.getData (i, 13);
			lastGetWasNull = d.data == null;
			return d.getTimestamp (calendar, exceptions);
		}
    }

	public Timestamp getTimestamp(String s) throws SQLException {
		return getTimestamp(getColumnOrdinal(s));
    }

	public Timestamp getTimestamp(String s, Calendar calendar) throws SQLException {
		return getTimestamp(getColumnOrdinal(s), calendar);
    }

	/**
	 * No closed-state check, so the type stays readable after close.
	 */
	public int getType() throws SQLException {
		synchronized(synchronizer) {
			return resultSetType;
		}
    }

    /**
     * URL access is not supported; this method and the next throw 6003 without taking the lock.
     */
    public URL getURL (int columnIndex) throws SQLException {
    	throw exceptions.getException (6003, new String[] {"ResultSet.getURL"});
    }

    public URL getURL (String columnName) throws SQLException {
    	throw exceptions.getException (6003, new String[] {"ResultSet.getURL"});
    }

	/**
	 * The connection decides whether this method is available. When it is not, 6003 is thrown
	 * before any closed-state check, even on a closed set.
	 */
	public InputStream getUnicodeStream(int i) throws SQLException {
		synchronized(synchronizer) {
			if (connection.shouldExposeGetSetUnicodeStream())
			{
				validateClosedState();
				validateCursorPosition();
				closeStreams(true);
				validateColumnIndex(i, true);
				BaseData d = implResultSet.getData (i, 17);
				// On the enabled path the stream is tracked like the other stream getters.
				InputStream x = d.getUCS2InputStream (maxFieldSize, connection, exceptions);
				if (x != null) {
					streamsReturned.addElement(x);
					lastGetWasNull = false;
				} else
					lastGetWasNull = true;
				return x;
			}
			else
			{
				throw connection.exceptions.getException (6003,
								   new String[] {"ResultSet.getUnicodeStream"});
			}
		}
    }

	public InputStream getUnicodeStream(String s) throws SQLException {
		return getUnicodeStream(getColumnOrdinal(s));
    }

	/**
	 * Returns the warnings collected since the last clear; the cursor also adds to this holder.
	 */
	public SQLWarning getWarnings() throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			return warnings.get();
		}
    }

	/**
	 * Requires an earlier moveToInsertRow. onInsertRow stays true afterwards, until
	 * moveToCurrentRow or a cursor move clears it.
	 */
	public void insertRow() throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			validateUpdateable(-1);

			if (!onInsertRow)
				throw exceptions.getException (6061);
			implResultSet.insertRow();
		}
    }

	/**
	 * Refused on forward-only sets even though it only reads position; isBeforeFirst, isFirst and
	 * isLast below follow the same rule.
	 */
	public boolean isAfterLast() throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			validateScrollable("ResultSet.isAfterLast");
			return implResultSet.isAfterLast();
		}
    }

	public boolean isBeforeFirst() throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			validateScrollable("ResultSet.isBeforeFirst");
			return implResultSet.isBeforeFirst();
		}
    }

	/**
	 * Never throws; it only reads the flag that close sets.
	 */
	public boolean isClosed() {
		synchronized(synchronizer) {
			return closed;
		}
    }

	public boolean isFirst() throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			validateScrollable("ResultSet.isFirst");
			return implResultSet.isFirst();
		}
    }

	public boolean isLast() throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			validateScrollable("ResultSet.isLast");
			return implResultSet.isLast();
		}
    }

	/**
	 * Same steps as first, but moves to the last row.
	 */
	public boolean last() throws SQLException {
		synchronized(synchronizer) {
			cancelPendingUpdates();
			commonFetchInitialize();
	        validateScrollable("ResultSet.last");
	        return implResultSet.last();
		}
    }

	/**
	 * Makes no state checks and calls cancelInsertRow even when the insert row is not current.
	 */
	public void moveToCurrentRow() throws SQLException {
		synchronized(synchronizer) {
			onInsertRow = false;
			implResultSet.cancelInsertRow();
		}
    }

	/**
	 * Checks only the closed state, not concurrency. From here on, validateCursorPosition lets
	 * getters and updaters through whatever the cursor's own position is.
	 */
	public void moveToInsertRow() throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			onInsertRow = true;
			implResultSet.prepareInsertRow();
		}
    }

	/**
	 * The only move without a scrollability check, so forward-only sets use this one.
	 */
	public boolean next() throws SQLException {
		synchronized(synchronizer) {
			cancelPendingUpdates();
			commonFetchInitialize();
	        return implResultSet.next();
		}
    }

	/**
	 * Public setter of the cached flag. validateCursorPosition overwrites it from the cursor and
	 * commonFetchInitialize clears it, so it lasts only until one of those runs.
	 */
	public void onDeletedRow() {
		// marks the current row as deleted
		onDeletedRow = true;
	}

	/**
	 * Needs a scrollable set; pending updates are discarded first, as in next.
	 */
	public boolean previous() throws SQLException {
		synchronized(synchronizer) {
			cancelPendingUpdates();
			commonFetchInitialize();
	        validateScrollable("ResultSet.previous");
	        return implResultSet.previous();
		}
    }

	/**
	 * Rejects the insert row and forward-only sets, and also positions before the first or after
	 * the last row, where there is no row to reread.
	 */
	public void refreshRow() throws SQLException {
		synchronized(synchronizer) {
			validateInsertRow();
	        validateScrollable("ResultSet.refreshRow");
			if (implResultSet.isBeforeFirst() || implResultSet.isAfterLast())
				throw exceptions.getException (6004);
	        implResultSet.refreshRow();
		}
    }

	/**
	 * Relative move; the cursor handles the offset, and pending updates are discarded first.
	 */
	public boolean relative (int row) throws SQLException {
		synchronized(synchronizer) {
			cancelPendingUpdates();
			commonFetchInitialize();
	        validateScrollable("ResultSet.relative");
	        return implResultSet.relative(row);
		}
    }

	/**
	 * Asks the cursor directly rather than reading the cached onDeletedRow field.
	 */
	public boolean rowDeleted() throws SQLException {
		synchronized(synchronizer) {
			return implResultSet.onDeletedRow();
		}
    }

	/**
	 * Always returns false, whatever insertRow has done.
	 */
	public boolean rowInserted() throws SQLException {
		synchronized(synchronizer) {
			return false;
		}
    }

	/**
	 * Always returns false, even after updateRow.
	 */
	public boolean rowUpdated() throws SQLException {
		synchronized(synchronizer) {
			return false;
		}
    }

	/**
	 * Requires a scrollable set, then stores the value without range checks and without telling
	 * the cursor.
	 */
	public void setFetchDirection(int direction) throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			validateScrollable("ResultSet.setFetchDirection");
			fetchDirection = direction;
		}
    }

	/**
	 * Accepts 0 up to maxRows when maxRows is positive. For example, with maxRows 50, 100 is
	 * rejected and 0 or 50 is accepted; with maxRows 0, only negative values are rejected.
	 */
	public void setFetchSize(int numRows) throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			if (numRows < 0 || (statement.maxRows > 0 && numRows > statement.maxRows)) {
				throw exceptions.getException (6002, new String[] {"setFetchSize"});
			}
			this.rowsFetchSize = numRows;
			implResultSet.setFetchSize(numRows);
		}
    }

	/**
	 * Package-visible. Only 0 is mapped to no limit; any other value, negative included, is stored
	 * as given.
	 */
	void setMaxFieldSize(int n) throws SQLException
	{
		// 0 means no limit
		synchronized(synchronizer) {
			if (n == 0)
				maxFieldSize = Integer.MAX_VALUE;
			else
				maxFieldSize = n;
		}
	}

	/**
	 * Array updates always throw 6003 without locking.
	 */
	public void updateArray(int columnIndex, Array x) throws SQLException {
    	throw exceptions.getException (6003, new String[] {"ResultSet.updateArray"});
    }

	public void updateArray (String columnName, Array x) throws SQLException {
    	throw exceptions.getException (6003, new String[] {"ResultSet.updateArray"});
    }

	/**
	 * Shared updater order. The index is checked with completeMove false, so update order is free
	 * and lastColumnAccessed stays the same. Writability, position and mode-1 stream closing
	 * follow. The wrapper keeps the stream and its length limit.
	 */
	public void updateAsciiStream(int i, InputStream x, int maxLengthToRead)
		throws SQLException
	{
		synchronized(synchronizer) {
			validateClosedState();
			validateColumnIndex(i, false);
			validateUpdateable(i);
			validateCursorPosition();
			closeStreams(true);
			BaseData data = new BaseData(15,
									new BaseInputStreamWrapper(x, maxLengthToRead, connection, exceptions));
			implResultSet.updateData(i, data);
		}
    }

	/**
	 * The name is resolved outside the lock, then the index form runs.
	 */
	public void updateAsciiStream(String columnName, InputStream x,
								  int maxLengthToRead) throws SQLException {
		int index = getColumnOrdinal(columnName);
		updateAsciiStream(index, x, maxLengthToRead);
    }

	/**
	 * Uses the same type code as getBigDecimal, so a value is written and read back through one
	 * code.
	 */
	public void updateBigDecimal(int i, BigDecimal x) throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			validateColumnIndex(i, false);
			validateUpdateable(i);
			validateCursorPosition();
			closeStreams(true);
			BaseData data = new BaseData(8, x);
			implResultSet.updateData(i, data);
		}
    }

	public void updateBigDecimal(String columnName, BigDecimal x) throws SQLException {
		int index = getColumnOrdinal(columnName);
		updateBigDecimal(index, x);
    }

	/**
	 * Same as updateAsciiStream with the binary code; the caller's stream is wrapped, not copied
	 * here.
	 */
	public void updateBinaryStream(int i, InputStream x, int maxLengthToRead)
		throws SQLException
	{
		synchronized(synchronizer) {
			validateClosedState();
			validateColumnIndex(i, false);
			validateUpdateable(i);
			validateCursorPosition();
			closeStreams(true);
			BaseData data = new BaseData(14,
										 new BaseInputStreamWrapper(x, maxLengthToRead, connection, exceptions));
			implResultSet.updateData(i, data);
		}
    }

	public void updateBinaryStream(String columnName, InputStream x,
							int maxLengthToRead) throws SQLException {
		int index = getColumnOrdinal(columnName);
		updateBinaryStream(index, x, maxLengthToRead);
	}

	/**
	 * The Blob is stored in the holder as given.
	 */
	public void updateBlob(int i, Blob x) throws SQLException
    {
		synchronized(synchronizer) {
			validateClosedState();
			validateColumnIndex(i, false);
			validateUpdateable(i);
			validateCursorPosition();
			closeStreams(true);
			BaseData data = new BaseData(19, x);
			implResultSet.updateData(i, data);
		}
    }

	public void updateBlob(String columnName, Blob x) throws SQLException {
		int index = getColumnOrdinal(columnName);
		updateBlob(index, x);
    }

	/**
	 * The primitive is boxed so BaseData can keep it as an Object with its type code.
	 */
	public void updateBoolean(int i, boolean x) throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			validateColumnIndex(i, false);
			validateUpdateable(i);
			validateCursorPosition();
			closeStreams(true);
			BaseData data = new BaseData(9, new Boolean(x));
			implResultSet.updateData(i, data);
		}
    }

	public void updateBoolean(String columnName, boolean x) throws SQLException {
		int index = getColumnOrdinal(columnName);
		updateBoolean(index, x);
    }

	/**
	 * Byte update, boxed like updateBoolean.
	 */
	public void updateByte(int i, byte x) throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			validateColumnIndex(i, false);
			validateUpdateable(i);
			validateCursorPosition();
			closeStreams(true);
			BaseData data = new BaseData(1, new Byte(x));
			implResultSet.updateData(i, data);
		}
    }

	public void updateByte(String columnName, byte x) throws SQLException {
		int index = getColumnOrdinal(columnName);
		updateByte(index, x);
    }

	/**
	 * The array reference goes into the holder as passed.
	 */
	public void updateBytes(int i, byte[] x) throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			validateColumnIndex(i, false);
			validateUpdateable(i);
			validateCursorPosition();
			closeStreams(true);
			BaseData data = new BaseData(2, x);
			implResultSet.updateData(i, data);
		}
    }

	public void updateBytes(String columnName, byte[] x) throws SQLException {
		int index = getColumnOrdinal(columnName);
		updateBytes(index, x);
    }

	/**
	 * The reader and its length limit go into a character stream wrapper, paired with the code
	 * used by getCharacterStream.
	 */
	public void updateCharacterStream(int i, Reader x, int maxLengthToRead)
		throws SQLException
	{
		synchronized(synchronizer) {
			validateClosedState();
			validateColumnIndex(i, false);
			validateUpdateable(i);
			validateCursorPosition();
			closeStreams(true);
			BaseData data = new BaseData(18,
										 new BaseCharacterStreamWrapper(x, maxLengthToRead, connection, exceptions));
			implResultSet.updateData(i, data);
		}
    }

	public void updateCharacterStream(String columnName, java.io.Reader x,
									  int maxLengthToRead) throws SQLException {
		int index = getColumnOrdinal(columnName);
		updateCharacterStream(index, x, maxLengthToRead);
    }

	/**
	 * Clob update, using the same code as getClob.
	 */
	public void updateClob(int i, Clob x) throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			validateColumnIndex(i, false);
			validateUpdateable(i);
			validateCursorPosition();
			closeStreams(true);
			BaseData data = new BaseData(20, x);
			implResultSet.updateData(i, data);
		}
    }

	public void updateClob(String columnName, Clob x) throws SQLException {
		int index = getColumnOrdinal(columnName);
		updateClob(index, x);
    }

	/**
	 * Date update, paired with getDate's type code.
	 */
	public void updateDate(int i, java.sql.Date x) throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			validateColumnIndex(i, false);
			validateUpdateable(i);
			validateCursorPosition();
			closeStreams(true);
			BaseData data = new BaseData(11, x);
			implResultSet.updateData(i, data);
		}
    }

	public void updateDate(String columnName, java.sql.Date x)
		throws SQLException
	{
		int index = getColumnOrdinal(columnName);
		updateDate(index, x);
    }

	/**
	 * Double update, boxed.
	 */
	public void updateDouble(int i, double x) throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			validateColumnIndex(i, false);
			validateUpdateable(i);
			validateCursorPosition();
			closeStreams(true);
			BaseData data = new BaseData(7, new Double(x));
			implResultSet.updateData(i, data);
		}
    }

	public void updateDouble(String columnName, double x) throws SQLException {
		int index = getColumnOrdinal(columnName);
		updateDouble(index, x);
    }

	/**
	 * Float update, boxed.
	 */
	public void updateFloat(int i, float x) throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			validateColumnIndex(i, false);
			validateUpdateable(i);
			validateCursorPosition();
			closeStreams(true);
			BaseData data = new BaseData(6, new Float(x));
			implResultSet.updateData(i, data);
		}
    }

	public void updateFloat(String columnName, float x) throws SQLException {
		int index = getColumnOrdinal(columnName);
		updateFloat(index, x);
    }

	/**
	 * Int update, boxed under getInt's type code.
	 */
	public void updateInt(int i, int x) throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			validateColumnIndex(i, false);
			validateUpdateable(i);
			validateCursorPosition();
			closeStreams(true);
			BaseData data = new BaseData(4, new Integer(x));
			implResultSet.updateData(i, data);
		}
    }

	public void updateInt(String columnName, int x) throws SQLException {
		int index = getColumnOrdinal(columnName);
		updateInt(index, x);
    }

	/**
	 * Long update, boxed.
	 */
	public void updateLong(int i, long x) throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			validateColumnIndex(i, false);
			validateUpdateable(i);
			validateCursorPosition();
			closeStreams(true);
			BaseData data = new BaseData(5, new Long(x));
			implResultSet.updateData(i, data);
		}
    }

	public void updateLong(String columnName, long x) throws SQLException {
		int index = getColumnOrdinal(columnName);
		updateLong(index, x);
    }

	/**
	 * The type code comes from the column's JDBC type through the same mapping getObject uses, and
	 * the value is null.
	 */
	public void updateNull(int i) throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			validateColumnIndex(i, false);
			validateUpdateable(i);
			validateCursorPosition();
			closeStreams(true);
			int type = com.gallerel.jdbc.slbase.BaseData.mapJDBCTypeToJavaObjectType (columns.get(i).type);
	        BaseData data = new BaseData(type,null);
			implResultSet.updateData(i, data);
		}
    }

	public void updateNull(String columnName) throws SQLException {
		int index = getColumnOrdinal(columnName);
		updateNull(index);
    }

	/**
	 * The one-argument BaseData constructor receives no type code, so the holder is built from the
	 * object alone.
	 */
	public void updateObject(int i, Object x) throws SQLException
    {
		synchronized(synchronizer) {
			validateClosedState();
			validateColumnIndex(i, false);
			validateUpdateable(i);
			validateCursorPosition();
			closeStreams(true);
			BaseData data = new BaseData(x);
			implResultSet.updateData(i, data);
		}
    }

	/**
	 * The value is turned into a BigDecimal at the given scale and retagged with
	 * updateBigDecimal's code, so every object written this way is stored as a BigDecimal.
	 */
	public void updateObject(int i, Object x, int scale) throws SQLException
    {
		synchronized(synchronizer) {
			validateClosedState();
			validateColumnIndex(i, false);
			validateUpdateable(i);
			validateCursorPosition();
			closeStreams(true);
			BaseData data = new BaseData(x);
			data.data = data.getBigDecimal(scale, exceptions);
			data.type = 8;
			implResultSet.updateData(i, data);
		}
    }

	public void updateObject(String columnName, Object x) throws SQLException {
		int index = getColumnOrdinal(columnName);
		updateObject(index, x);
    }

	public void updateObject(String columnName, Object x, int scale)
		throws SQLException
	{
		int index = getColumnOrdinal(columnName);
		updateObject(index, x, scale);
    }

	/**
	 * Ref updates always throw 6003.
	 */
	public void updateRef (int columnIndex, Ref x) throws SQLException {
    	throw exceptions.getException (6003, new String[] {"ResultSet.updateRef"});
    }

	public void updateRef (String columnName, Ref x) throws SQLException {
    	throw exceptions.getException (6003, new String[] {"ResultSet.updateRef"});
    }

	/**
	 * Requires an updatable set and a valid, not deleted, current row or the insert row; the
	 * cursor then writes the collected column updates.
	 */
	public void updateRow() throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			validateUpdateable(-1);
			validateCursorPosition();
			closeStreams(true);
			implResultSet.updateRow();
		}
    }

	/**
	 * Short update, boxed.
	 */
	public void updateShort(int i, short x) throws SQLException
    {
		synchronized(synchronizer) {
			validateClosedState();
			validateColumnIndex(i, false);
			validateUpdateable(i);
			validateCursorPosition();
			closeStreams(true);
			BaseData data = new BaseData(3, new Short(x));
			implResultSet.updateData(i, data);
		}
    }

	public void updateShort(String columnName, short x) throws SQLException {
		int index = getColumnOrdinal(columnName);
		updateShort(index, x);
    }

	/**
	 * String update, under getString's type code.
	 */
	public void updateString(int i, String x) throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			validateColumnIndex(i, false);
			validateUpdateable(i);
			validateCursorPosition();
			closeStreams(true);
			BaseData data = new BaseData(10, x);
			implResultSet.updateData(i, data);
		}
    }

	public void updateString(String columnName, String x) throws SQLException {
		int index = getColumnOrdinal(columnName);
		updateString(index, x);
    }

	/**
	 * Time update, under getTime's type code.
	 */
	public void updateTime(int i, Time x) throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			validateColumnIndex(i, false);
			validateUpdateable(i);
			validateCursorPosition();
			closeStreams(true);
			BaseData data = new BaseData(12, x);
			implResultSet.updateData(i, data);
		}
    }

	public void updateTime(String columnName, Time x) throws SQLException {
		int index = getColumnOrdinal(columnName);
		updateTime(index, x);
    }

	/**
	 * Timestamp update, under getTimestamp's type code.
	 */
	public void updateTimestamp(int i, Timestamp x) throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			validateColumnIndex(i, false);
			validateUpdateable(i);
			validateCursorPosition();
			closeStreams(true);
			BaseData data = new BaseData(13, x);
			implResultSet.updateData(i, data);
		}
    }

	public void updateTimestamp(String columnName, Timestamp x) throws SQLException {
		int index = getColumnOrdinal(columnName);
		updateTimestamp(index, x);
    }

	/**
	 * Reports the last getter on any column, not a particular one; before any getter call it is
	 * false.
	 */
	public boolean wasNull() throws SQLException {
		synchronized(synchronizer) {
			validateClosedState();
			return lastGetWasNull;
		}
    }

	/**
	 * The statement's check runs first, so its failure comes before this set's own closed check.
	 */
	void validateClosedState() throws SQLException {
		statement.validateClosedState();
		if (closed) {
			throw exceptions.getException (6009);
		}
    }

	/**
	 * Invalid ordinals always fail. Only getters pass completeMove true; they enforce order in
	 * mode 1 and record the column.
	 */
	void validateColumnIndex (int i, boolean completeMove) throws SQLException {
		if (!columns.isValidColumnOrdinal(i))
		{
			Integer x = new Integer(i);
			String[] params = {x.toString()};
			throw exceptions.getException (6006,
											params,
											"42S22");
		}
		// For example, in mode 1 after reading column 3, reading 3 or 2 throws, while reading 4 is
		// allowed and becomes the new last column.
		if (completeMove && i <= lastColumnAccessed) {
			if (implResultSet.getColumnAccess() == 1) {
				Integer x = new Integer(i);
				String[] params = {x.toString()};
				throw exceptions.getException (6007,
												params,
												"HY010");
			}
		}
		if (completeMove) {
			lastColumnAccessed = i;
		}
	}

	/**
	 * Passes on the insert row even when the cursor position is invalid.
	 */
	void validateCursorPosition() throws SQLException {
		if (!implResultSet.isCursorPositionValid() && !onInsertRow)
		{
			throw exceptions.getException (6004,
										"24000");
		}
		// The cached flag is reloaded here on every read, write and updateRow; a deleted row is
		// rejected unless the insert row is current.
		onDeletedRow = implResultSet.onDeletedRow();
		if (onDeletedRow && !onInsertRow)
			throw exceptions.getException (6089,
										 "24000");
	}

	/**
	 * Guards deleteRow and refreshRow, which need a real current row.
	 */
	void validateInsertRow() throws SQLException
	{
		if (onInsertRow)
			throw exceptions.getException (6058);
	}

	/**
	 * Only TYPE_FORWARD_ONLY is rejected; every other type reported by the cursor passes.
	 */
	void validateScrollable (String methodName) throws SQLException
    {
	  	if (this.resultSetType == java.sql.ResultSet.TYPE_FORWARD_ONLY)
	   		throw connection.exceptions.getException (6003, new String[] {methodName});
	}

	/**
	 * Passing -1 skips the per-column check; deleteRow, insertRow, updateRow and cancelRowUpdates
	 * use it.
	 */
	void validateUpdateable(int i) throws SQLException {
		if (resultSetConcurrency != java.sql.ResultSet.CONCUR_UPDATABLE)
			throw connection.exceptions.getException (6054);

		// -1 checks only the result set, not a particular column
		if (i != -1) {
			// Writability comes from the column list, so one read-only column blocks updates to
			// that column only.
			if (!columns.get(i).isWritable)
				throw connection.exceptions.getException (6055);
		}
	}


    /**
     * This and the methods below throw SQLFeatureNotSupportedException instead of a numbered
     * driver exception, with no lock and no closed-state check.
     */
    public <T> T getObject(java.lang.String p0, java.lang.Class<T> p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getObject");
    }

    public <T> T getObject(int p0, java.lang.Class<T> p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getObject");
    }

    public void updateAsciiStream(java.lang.String p0, java.io.InputStream p1, long p2) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("updateAsciiStream");
    }

    public void updateAsciiStream(int p0, java.io.InputStream p1, long p2) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("updateAsciiStream");
    }

    public void updateAsciiStream(int p0, java.io.InputStream p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("updateAsciiStream");
    }

    public void updateAsciiStream(java.lang.String p0, java.io.InputStream p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("updateAsciiStream");
    }

    public void updateBinaryStream(int p0, java.io.InputStream p1, long p2) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("updateBinaryStream");
    }

    public void updateBinaryStream(java.lang.String p0, java.io.InputStream p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("updateBinaryStream");
    }

    public void updateBinaryStream(java.lang.String p0, java.io.InputStream p1, long p2) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("updateBinaryStream");
    }

    public void updateBinaryStream(int p0, java.io.InputStream p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("updateBinaryStream");
    }

    public void updateCharacterStream(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("updateCharacterStream");
    }

    public void updateCharacterStream(java.lang.String p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("updateCharacterStream");
    }

    public void updateCharacterStream(java.lang.String p0, java.io.Reader p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("updateCharacterStream");
    }

    public void updateCharacterStream(int p0, java.io.Reader p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("updateCharacterStream");
    }

    public void updateBlob(java.lang.String p0, java.io.InputStream p1, long p2) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("updateBlob");
    }

    public void updateBlob(java.lang.String p0, java.io.InputStream p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("updateBlob");
    }

    public void updateBlob(int p0, java.io.InputStream p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("updateBlob");
    }

    public void updateBlob(int p0, java.io.InputStream p1, long p2) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("updateBlob");
    }

    public void updateClob(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("updateClob");
    }

    public void updateClob(int p0, java.io.Reader p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("updateClob");
    }

    public void updateClob(java.lang.String p0, java.io.Reader p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("updateClob");
    }

    public void updateClob(java.lang.String p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("updateClob");
    }

    public java.sql.RowId getRowId(java.lang.String p0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getRowId");
    }

    public java.sql.RowId getRowId(int p0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getRowId");
    }

    public void updateRowId(int p0, java.sql.RowId p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("updateRowId");
    }

    public void updateRowId(java.lang.String p0, java.sql.RowId p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("updateRowId");
    }

    /**
     * Holdability is not reported; the call always throws.
     */
    public int getHoldability() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getHoldability");
    }

    public void updateNString(java.lang.String p0, java.lang.String p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("updateNString");
    }

    public void updateNString(int p0, java.lang.String p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("updateNString");
    }

    public void updateNClob(java.lang.String p0, java.io.Reader p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("updateNClob");
    }

    public void updateNClob(int p0, java.io.Reader p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("updateNClob");
    }

    public void updateNClob(int p0, java.sql.NClob p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("updateNClob");
    }

    public void updateNClob(java.lang.String p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("updateNClob");
    }

    public void updateNClob(java.lang.String p0, java.sql.NClob p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("updateNClob");
    }

    public void updateNClob(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("updateNClob");
    }

    public java.sql.NClob getNClob(int p0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getNClob");
    }

    public java.sql.NClob getNClob(java.lang.String p0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getNClob");
    }

    public java.sql.SQLXML getSQLXML(java.lang.String p0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getSQLXML");
    }

    public java.sql.SQLXML getSQLXML(int p0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getSQLXML");
    }

    public void updateSQLXML(java.lang.String p0, java.sql.SQLXML p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("updateSQLXML");
    }

    public void updateSQLXML(int p0, java.sql.SQLXML p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("updateSQLXML");
    }

    public java.lang.String getNString(java.lang.String p0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getNString");
    }

    public java.lang.String getNString(int p0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getNString");
    }

    public java.io.Reader getNCharacterStream(int p0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getNCharacterStream");
    }

    public java.io.Reader getNCharacterStream(java.lang.String p0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getNCharacterStream");
    }

    public void updateNCharacterStream(int p0, java.io.Reader p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("updateNCharacterStream");
    }

    public void updateNCharacterStream(java.lang.String p0, java.io.Reader p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("updateNCharacterStream");
    }

    public void updateNCharacterStream(java.lang.String p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("updateNCharacterStream");
    }

    public void updateNCharacterStream(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("updateNCharacterStream");
    }

    /**
     * unwrap and isWrapperFor both throw, so callers cannot unwrap this object through JDBC.
     */
    public <T> T unwrap(java.lang.Class<T> p0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("unwrap");
    }

    public boolean isWrapperFor(java.lang.Class<?> p0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("isWrapperFor");
    }
}
