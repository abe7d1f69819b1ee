package com.gallerel.jdbcx.slbase;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * A result set handed out through a connection wrapper; getStatement gives the statement
 * wrapper it came from.
 */
public class BaseResultSetWrapper implements ResultSet
{
	/**
	 * Null once close or notifyGarbage has run, and every method below treats null as closed. A
	 * subclass that assigns this field takes on that meaning.
	 */
	protected ResultSet realResultSet;
	/**
	 * Used for the closed exception and for deregistration on close. Both paths dereference it, so
	 * it must not be null.
	 */
	protected BaseConnectionWrapper connection;
	/**
	 * Handed back as is by getStatement. It is never closed or checked here.
	 */
	protected Statement statement;

	/**
	 * Package-private, so instances come only from code in this package. No argument is checked
	 * here, and a null realResultSet makes the wrapper start out closed.
	 */
	BaseResultSetWrapper(BaseConnectionWrapper connection, Statement statement, ResultSet realResultSet)
	{
		this.connection = connection;
		this.statement = statement;
		this.realResultSet = realResultSet;
	}

	/**
	 * Builds the exception but does not throw it, so every caller writes throw closedException().
	 * The exception comes from the connection wrapper, so a closed result set reports the same way
	 * as a closed connection.
	 */
	protected SQLException closedException()
	{
		return connection.closedException();
	}

	/**
	 * Closes the driver's result set without leaving the connection's dependent list and without
	 * reporting errors; any SQLException from the driver is dropped. It is package-private, so
	 * only code in this package can call it.
	 */
	void notifyGarbage()
	{
		// The reference is taken and the field cleared first, so a repeated call, or a call after
		// close, finds null and does nothing.
		ResultSet rs = realResultSet;
		realResultSet = null;
		if (rs != null)
		{
			try
			{
				// The wrapper is already marked closed by this point and the method declares no
				// checked exception, so a failure here leaves no trace.
				rs.close();
			}
			catch (SQLException ignore)
			{
			}
		}
	}

	/**
	 * Closing runs three steps in a fixed order: leave the connection's dependent list, mark the
	 * wrapper closed, then close the driver's result set.
	 */
	public void close() throws SQLException
	{
		// A null realResultSet is the closed state for the whole wrapper, so a second close
		// returns at once and touches neither the connection nor the driver again.
		if (realResultSet == null)
			return;
		// The wrapper leaves the connection's dependent list before the driver close runs, so even
		// if rs.close throws below, the connection no longer holds this result set.
		connection.removeFromDependents(this);
		// The field is cleared before the driver call, so a failing rs.close still leaves the
		// wrapper closed. Its SQLException reaches the caller, but a retry of close does nothing
		// and every delegate then throws the closed exception.
		ResultSet rs = realResultSet;
		realResultSet = null;
		// The driver close runs last and its exception is not caught here.
		rs.close();
	}

	public boolean isClosed() throws SQLException
	{
		// Never throws the closed exception. A wrapper that was closed or dropped answers true
		// from the null check alone, and an open wrapper asks the driver, which may report its own
		// result set closed, for example after its statement closed it.
		return realResultSet == null || realResultSet.isClosed();
	}

	/**
	 * Returns the statement passed to the constructor rather than the driver's getStatement, so
	 * callers get back the object they ran the query on and not the raw driver statement.
	 */
	public Statement getStatement() throws SQLException
	{
		// This method needs an explicit check because returning the stored field never
		// dereferences realResultSet, so it would not raise the NullPointerException the other
		// methods rely on.
		if (realResultSet == null)
			throw closedException();
		return statement;
	}

    /**
     * Every delegate below follows one pattern. A closed wrapper has realResultSet null, so the
     * call throws NullPointerException before it reaches the driver, and the catch turns that into
     * the connection's closed exception. A NullPointerException thrown from inside the driver
     * call, for instance over a null argument, is reported the same way.
     */
    public void updateBytes(int p0, byte[] p1) throws java.sql.SQLException {
        try {
            realResultSet.updateBytes(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateBytes(java.lang.String p0, byte[] p1) throws java.sql.SQLException {
        try {
            realResultSet.updateBytes(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean getBoolean(java.lang.String p0) throws java.sql.SQLException {
        try {
            return realResultSet.getBoolean(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean getBoolean(int p0) throws java.sql.SQLException {
        try {
            return realResultSet.getBoolean(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public byte getByte(java.lang.String p0) throws java.sql.SQLException {
        try {
            return realResultSet.getByte(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public byte getByte(int p0) throws java.sql.SQLException {
        try {
            return realResultSet.getByte(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public short getShort(java.lang.String p0) throws java.sql.SQLException {
        try {
            return realResultSet.getShort(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public short getShort(int p0) throws java.sql.SQLException {
        try {
            return realResultSet.getShort(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int getInt(int p0) throws java.sql.SQLException {
        try {
            return realResultSet.getInt(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int getInt(java.lang.String p0) throws java.sql.SQLException {
        try {
            return realResultSet.getInt(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public long getLong(java.lang.String p0) throws java.sql.SQLException {
        try {
            return realResultSet.getLong(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public long getLong(int p0) throws java.sql.SQLException {
        try {
            return realResultSet.getLong(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public float getFloat(java.lang.String p0) throws java.sql.SQLException {
        try {
            return realResultSet.getFloat(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public float getFloat(int p0) throws java.sql.SQLException {
        try {
            return realResultSet.getFloat(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public double getDouble(int p0) throws java.sql.SQLException {
        try {
            return realResultSet.getDouble(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public double getDouble(java.lang.String p0) throws java.sql.SQLException {
        try {
            return realResultSet.getDouble(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public byte[] getBytes(java.lang.String p0) throws java.sql.SQLException {
        try {
            return realResultSet.getBytes(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public byte[] getBytes(int p0) throws java.sql.SQLException {
        try {
            return realResultSet.getBytes(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * After close this throws the closed exception instead of returning false, so a loop over next
     * ends with an exception if the result set is closed mid-iteration.
     */
    public boolean next() throws java.sql.SQLException {
        try {
            return realResultSet.next();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * On a forward-only result set the driver decides whether last, first and previous are
     * allowed, and its exception passes through unchanged.
     */
    public boolean last() throws java.sql.SQLException {
        try {
            return realResultSet.last();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean first() throws java.sql.SQLException {
        try {
            return realResultSet.first();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * Type, concurrency and holdability are the driver's values, and the wrapper adds no limit on
     * scrolling or updating.
     */
    public int getType() throws java.sql.SQLException {
        try {
            return realResultSet.getType();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.lang.Object getObject(int p0) throws java.sql.SQLException {
        try {
            return realResultSet.getObject(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The type map goes to the driver as passed, including a null map.
     */
    public java.lang.Object getObject(java.lang.String p0, java.util.Map<java.lang.String, java.lang.Class<?>> p1) throws java.sql.SQLException {
        try {
            return realResultSet.getObject(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.lang.Object getObject(java.lang.String p0) throws java.sql.SQLException {
        try {
            return realResultSet.getObject(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The typed getObject forms pass the target class to the driver, and no conversion is done
     * here.
     */
    public <T> T getObject(java.lang.String p0, java.lang.Class<T> p1) throws java.sql.SQLException {
        try {
            return realResultSet.getObject(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.lang.Object getObject(int p0, java.util.Map<java.lang.String, java.lang.Class<?>> p1) throws java.sql.SQLException {
        try {
            return realResultSet.getObject(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public <T> T getObject(int p0, java.lang.Class<T> p1) throws java.sql.SQLException {
        try {
            return realResultSet.getObject(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Ref getRef(java.lang.String p0) throws java.sql.SQLException {
        try {
            return realResultSet.getRef(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Ref getRef(int p0) throws java.sql.SQLException {
        try {
            return realResultSet.getRef(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean previous() throws java.sql.SQLException {
        try {
            return realResultSet.previous();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Array getArray(int p0) throws java.sql.SQLException {
        try {
            return realResultSet.getArray(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Array getArray(java.lang.String p0) throws java.sql.SQLException {
        try {
            return realResultSet.getArray(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * Cursor movement, including absolute and relative with negative or zero arguments, is
     * forwarded unchanged, so the range rules are the driver's.
     */
    public boolean absolute(int p0) throws java.sql.SQLException {
        try {
            return realResultSet.absolute(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Timestamp getTimestamp(int p0) throws java.sql.SQLException {
        try {
            return realResultSet.getTimestamp(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Timestamp getTimestamp(java.lang.String p0, java.util.Calendar p1) throws java.sql.SQLException {
        try {
            return realResultSet.getTimestamp(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Timestamp getTimestamp(java.lang.String p0) throws java.sql.SQLException {
        try {
            return realResultSet.getTimestamp(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Timestamp getTimestamp(int p0, java.util.Calendar p1) throws java.sql.SQLException {
        try {
            return realResultSet.getTimestamp(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.lang.String getString(java.lang.String p0) throws java.sql.SQLException {
        try {
            return realResultSet.getString(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.lang.String getString(int p0) throws java.sql.SQLException {
        try {
            return realResultSet.getString(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The two-argument form with a scale is deprecated in JDBC. The scale is forwarded unchanged
     * and no rounding happens here.
     */
    public java.math.BigDecimal getBigDecimal(int p0, int p1) throws java.sql.SQLException {
        try {
            return realResultSet.getBigDecimal(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.math.BigDecimal getBigDecimal(int p0) throws java.sql.SQLException {
        try {
            return realResultSet.getBigDecimal(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.math.BigDecimal getBigDecimal(java.lang.String p0) throws java.sql.SQLException {
        try {
            return realResultSet.getBigDecimal(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.math.BigDecimal getBigDecimal(java.lang.String p0, int p1) throws java.sql.SQLException {
        try {
            return realResultSet.getBigDecimal(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Time getTime(java.lang.String p0, java.util.Calendar p1) throws java.sql.SQLException {
        try {
            return realResultSet.getTime(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Time getTime(int p0, java.util.Calendar p1) throws java.sql.SQLException {
        try {
            return realResultSet.getTime(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Time getTime(java.lang.String p0) throws java.sql.SQLException {
        try {
            return realResultSet.getTime(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Time getTime(int p0) throws java.sql.SQLException {
        try {
            return realResultSet.getTime(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateTime(int p0, java.sql.Time p1) throws java.sql.SQLException {
        try {
            realResultSet.updateTime(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateTime(java.lang.String p0, java.sql.Time p1) throws java.sql.SQLException {
        try {
            realResultSet.updateTime(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Date getDate(int p0) throws java.sql.SQLException {
        try {
            return realResultSet.getDate(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Date getDate(java.lang.String p0) throws java.sql.SQLException {
        try {
            return realResultSet.getDate(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Date getDate(java.lang.String p0, java.util.Calendar p1) throws java.sql.SQLException {
        try {
            return realResultSet.getDate(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Date getDate(int p0, java.util.Calendar p1) throws java.sql.SQLException {
        try {
            return realResultSet.getDate(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.net.URL getURL(int p0) throws java.sql.SQLException {
        try {
            return realResultSet.getURL(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.net.URL getURL(java.lang.String p0) throws java.sql.SQLException {
        try {
            return realResultSet.getURL(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean relative(int p0) throws java.sql.SQLException {
        try {
            return realResultSet.relative(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * Refers to the last getter on the driver's result set. No getter is answered locally, so the
     * driver's state stays accurate.
     */
    public boolean wasNull() throws java.sql.SQLException {
        try {
            return realResultSet.wasNull();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * Streams and readers are the driver's own objects, and the wrapper keeps no reference to
     * them. Reading them after close depends on the driver.
     */
    public java.io.InputStream getAsciiStream(java.lang.String p0) throws java.sql.SQLException {
        try {
            return realResultSet.getAsciiStream(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.io.InputStream getAsciiStream(int p0) throws java.sql.SQLException {
        try {
            return realResultSet.getAsciiStream(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * getUnicodeStream is deprecated in JDBC and is forwarded unchanged, so the driver may throw
     * for it.
     */
    public java.io.InputStream getUnicodeStream(int p0) throws java.sql.SQLException {
        try {
            return realResultSet.getUnicodeStream(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.io.InputStream getUnicodeStream(java.lang.String p0) throws java.sql.SQLException {
        try {
            return realResultSet.getUnicodeStream(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.io.InputStream getBinaryStream(java.lang.String p0) throws java.sql.SQLException {
        try {
            return realResultSet.getBinaryStream(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.io.InputStream getBinaryStream(int p0) throws java.sql.SQLException {
        try {
            return realResultSet.getBinaryStream(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * Warnings belong to the driver and the wrapper keeps no list of its own, so clearWarnings
     * clears the driver's chain.
     */
    public java.sql.SQLWarning getWarnings() throws java.sql.SQLException {
        try {
            return realResultSet.getWarnings();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void clearWarnings() throws java.sql.SQLException {
        try {
            realResultSet.clearWarnings();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.lang.String getCursorName() throws java.sql.SQLException {
        try {
            return realResultSet.getCursorName();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The metadata object comes straight from the driver and is not wrapped. Whether it stays
     * usable after this wrapper closes depends on the driver, not on this class.
     */
    public java.sql.ResultSetMetaData getMetaData() throws java.sql.SQLException {
        try {
            return realResultSet.getMetaData();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * An unknown label raises the driver's own SQLException, not the closed exception, as long as
     * the wrapper is open.
     */
    public int findColumn(java.lang.String p0) throws java.sql.SQLException {
        try {
            return realResultSet.findColumn(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.io.Reader getCharacterStream(int p0) throws java.sql.SQLException {
        try {
            return realResultSet.getCharacterStream(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.io.Reader getCharacterStream(java.lang.String p0) throws java.sql.SQLException {
        try {
            return realResultSet.getCharacterStream(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean isBeforeFirst() throws java.sql.SQLException {
        try {
            return realResultSet.isBeforeFirst();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean isAfterLast() throws java.sql.SQLException {
        try {
            return realResultSet.isAfterLast();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean isFirst() throws java.sql.SQLException {
        try {
            return realResultSet.isFirst();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean isLast() throws java.sql.SQLException {
        try {
            return realResultSet.isLast();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void beforeFirst() throws java.sql.SQLException {
        try {
            realResultSet.beforeFirst();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void afterLast() throws java.sql.SQLException {
        try {
            realResultSet.afterLast();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int getRow() throws java.sql.SQLException {
        try {
            return realResultSet.getRow();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * Fetch settings go only to the driver's result set and nothing is stored here, so
     * getFetchDirection and getFetchSize report the driver's values.
     */
    public void setFetchDirection(int p0) throws java.sql.SQLException {
        try {
            realResultSet.setFetchDirection(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int getFetchDirection() throws java.sql.SQLException {
        try {
            return realResultSet.getFetchDirection();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setFetchSize(int p0) throws java.sql.SQLException {
        try {
            realResultSet.setFetchSize(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int getFetchSize() throws java.sql.SQLException {
        try {
            return realResultSet.getFetchSize();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int getConcurrency() throws java.sql.SQLException {
        try {
            return realResultSet.getConcurrency();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean rowUpdated() throws java.sql.SQLException {
        try {
            return realResultSet.rowUpdated();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean rowInserted() throws java.sql.SQLException {
        try {
            return realResultSet.rowInserted();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean rowDeleted() throws java.sql.SQLException {
        try {
            return realResultSet.rowDeleted();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateNull(int p0) throws java.sql.SQLException {
        try {
            realResultSet.updateNull(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateNull(java.lang.String p0) throws java.sql.SQLException {
        try {
            realResultSet.updateNull(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateBoolean(int p0, boolean p1) throws java.sql.SQLException {
        try {
            realResultSet.updateBoolean(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateBoolean(java.lang.String p0, boolean p1) throws java.sql.SQLException {
        try {
            realResultSet.updateBoolean(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateByte(int p0, byte p1) throws java.sql.SQLException {
        try {
            realResultSet.updateByte(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateByte(java.lang.String p0, byte p1) throws java.sql.SQLException {
        try {
            realResultSet.updateByte(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateShort(int p0, short p1) throws java.sql.SQLException {
        try {
            realResultSet.updateShort(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateShort(java.lang.String p0, short p1) throws java.sql.SQLException {
        try {
            realResultSet.updateShort(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateInt(int p0, int p1) throws java.sql.SQLException {
        try {
            realResultSet.updateInt(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateInt(java.lang.String p0, int p1) throws java.sql.SQLException {
        try {
            realResultSet.updateInt(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateLong(java.lang.String p0, long p1) throws java.sql.SQLException {
        try {
            realResultSet.updateLong(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateLong(int p0, long p1) throws java.sql.SQLException {
        try {
            realResultSet.updateLong(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateFloat(int p0, float p1) throws java.sql.SQLException {
        try {
            realResultSet.updateFloat(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateFloat(java.lang.String p0, float p1) throws java.sql.SQLException {
        try {
            realResultSet.updateFloat(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateDouble(int p0, double p1) throws java.sql.SQLException {
        try {
            realResultSet.updateDouble(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateDouble(java.lang.String p0, double p1) throws java.sql.SQLException {
        try {
            realResultSet.updateDouble(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateBigDecimal(java.lang.String p0, java.math.BigDecimal p1) throws java.sql.SQLException {
        try {
            realResultSet.updateBigDecimal(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateBigDecimal(int p0, java.math.BigDecimal p1) throws java.sql.SQLException {
        try {
            realResultSet.updateBigDecimal(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateString(java.lang.String p0, java.lang.String p1) throws java.sql.SQLException {
        try {
            realResultSet.updateString(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateString(int p0, java.lang.String p1) throws java.sql.SQLException {
        try {
            realResultSet.updateString(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateDate(java.lang.String p0, java.sql.Date p1) throws java.sql.SQLException {
        try {
            realResultSet.updateDate(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateDate(int p0, java.sql.Date p1) throws java.sql.SQLException {
        try {
            realResultSet.updateDate(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateTimestamp(java.lang.String p0, java.sql.Timestamp p1) throws java.sql.SQLException {
        try {
            realResultSet.updateTimestamp(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateTimestamp(int p0, java.sql.Timestamp p1) throws java.sql.SQLException {
        try {
            realResultSet.updateTimestamp(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateAsciiStream(java.lang.String p0, java.io.InputStream p1, long p2) throws java.sql.SQLException {
        try {
            realResultSet.updateAsciiStream(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * Overloads with int and long lengths are forwarded separately rather than converted to one
     * form, so the driver sees exactly the overload the caller chose.
     */
    public void updateAsciiStream(int p0, java.io.InputStream p1, int p2) throws java.sql.SQLException {
        try {
            realResultSet.updateAsciiStream(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateAsciiStream(int p0, java.io.InputStream p1, long p2) throws java.sql.SQLException {
        try {
            realResultSet.updateAsciiStream(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The forms without a length pass the stream unchanged, and how far it is read is up to the
     * driver.
     */
    public void updateAsciiStream(int p0, java.io.InputStream p1) throws java.sql.SQLException {
        try {
            realResultSet.updateAsciiStream(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateAsciiStream(java.lang.String p0, java.io.InputStream p1) throws java.sql.SQLException {
        try {
            realResultSet.updateAsciiStream(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateAsciiStream(java.lang.String p0, java.io.InputStream p1, int p2) throws java.sql.SQLException {
        try {
            realResultSet.updateAsciiStream(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateBinaryStream(int p0, java.io.InputStream p1, long p2) throws java.sql.SQLException {
        try {
            realResultSet.updateBinaryStream(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateBinaryStream(java.lang.String p0, java.io.InputStream p1, int p2) throws java.sql.SQLException {
        try {
            realResultSet.updateBinaryStream(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateBinaryStream(int p0, java.io.InputStream p1, int p2) throws java.sql.SQLException {
        try {
            realResultSet.updateBinaryStream(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateBinaryStream(java.lang.String p0, java.io.InputStream p1) throws java.sql.SQLException {
        try {
            realResultSet.updateBinaryStream(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateBinaryStream(java.lang.String p0, java.io.InputStream p1, long p2) throws java.sql.SQLException {
        try {
            realResultSet.updateBinaryStream(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateBinaryStream(int p0, java.io.InputStream p1) throws java.sql.SQLException {
        try {
            realResultSet.updateBinaryStream(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateCharacterStream(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        try {
            realResultSet.updateCharacterStream(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateCharacterStream(java.lang.String p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        try {
            realResultSet.updateCharacterStream(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateCharacterStream(java.lang.String p0, java.io.Reader p1) throws java.sql.SQLException {
        try {
            realResultSet.updateCharacterStream(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateCharacterStream(int p0, java.io.Reader p1) throws java.sql.SQLException {
        try {
            realResultSet.updateCharacterStream(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateCharacterStream(java.lang.String p0, java.io.Reader p1, int p2) throws java.sql.SQLException {
        try {
            realResultSet.updateCharacterStream(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateCharacterStream(int p0, java.io.Reader p1, int p2) throws java.sql.SQLException {
        try {
            realResultSet.updateCharacterStream(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The int argument is forwarded as the driver's scale or length and is not checked here.
     */
    public void updateObject(java.lang.String p0, java.lang.Object p1, int p2) throws java.sql.SQLException {
        try {
            realResultSet.updateObject(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateObject(int p0, java.lang.Object p1) throws java.sql.SQLException {
        try {
            realResultSet.updateObject(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateObject(int p0, java.lang.Object p1, int p2) throws java.sql.SQLException {
        try {
            realResultSet.updateObject(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateObject(java.lang.String p0, java.lang.Object p1) throws java.sql.SQLException {
        try {
            realResultSet.updateObject(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * Row changes go straight to the driver and nothing is buffered here. An update call after
     * close fails with the closed exception, and earlier calls exist only in the driver.
     */
    public void insertRow() throws java.sql.SQLException {
        try {
            realResultSet.insertRow();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateRow() throws java.sql.SQLException {
        try {
            realResultSet.updateRow();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void deleteRow() throws java.sql.SQLException {
        try {
            realResultSet.deleteRow();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void refreshRow() throws java.sql.SQLException {
        try {
            realResultSet.refreshRow();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void cancelRowUpdates() throws java.sql.SQLException {
        try {
            realResultSet.cancelRowUpdates();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The insert-row position lives in the driver's result set, so moveToCurrentRow and
     * moveToInsertRow keep no state in this wrapper.
     */
    public void moveToInsertRow() throws java.sql.SQLException {
        try {
            realResultSet.moveToInsertRow();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void moveToCurrentRow() throws java.sql.SQLException {
        try {
            realResultSet.moveToCurrentRow();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * Blob, Clob, Array, Ref, RowId, NClob and SQLXML values are returned as the driver gives
     * them. They are not wrapped and not registered with the connection, so closing this wrapper
     * does nothing to them beyond what the driver does.
     */
    public java.sql.Blob getBlob(java.lang.String p0) throws java.sql.SQLException {
        try {
            return realResultSet.getBlob(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Blob getBlob(int p0) throws java.sql.SQLException {
        try {
            return realResultSet.getBlob(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Clob getClob(int p0) throws java.sql.SQLException {
        try {
            return realResultSet.getClob(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Clob getClob(java.lang.String p0) throws java.sql.SQLException {
        try {
            return realResultSet.getClob(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateRef(int p0, java.sql.Ref p1) throws java.sql.SQLException {
        try {
            realResultSet.updateRef(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateRef(java.lang.String p0, java.sql.Ref p1) throws java.sql.SQLException {
        try {
            realResultSet.updateRef(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateBlob(java.lang.String p0, java.io.InputStream p1, long p2) throws java.sql.SQLException {
        try {
            realResultSet.updateBlob(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateBlob(java.lang.String p0, java.io.InputStream p1) throws java.sql.SQLException {
        try {
            realResultSet.updateBlob(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateBlob(int p0, java.io.InputStream p1) throws java.sql.SQLException {
        try {
            realResultSet.updateBlob(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateBlob(int p0, java.io.InputStream p1, long p2) throws java.sql.SQLException {
        try {
            realResultSet.updateBlob(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateBlob(java.lang.String p0, java.sql.Blob p1) throws java.sql.SQLException {
        try {
            realResultSet.updateBlob(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateBlob(int p0, java.sql.Blob p1) throws java.sql.SQLException {
        try {
            realResultSet.updateBlob(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateClob(java.lang.String p0, java.sql.Clob p1) throws java.sql.SQLException {
        try {
            realResultSet.updateClob(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateClob(int p0, java.sql.Clob p1) throws java.sql.SQLException {
        try {
            realResultSet.updateClob(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateClob(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        try {
            realResultSet.updateClob(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateClob(int p0, java.io.Reader p1) throws java.sql.SQLException {
        try {
            realResultSet.updateClob(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateClob(java.lang.String p0, java.io.Reader p1) throws java.sql.SQLException {
        try {
            realResultSet.updateClob(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateClob(java.lang.String p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        try {
            realResultSet.updateClob(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateArray(int p0, java.sql.Array p1) throws java.sql.SQLException {
        try {
            realResultSet.updateArray(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateArray(java.lang.String p0, java.sql.Array p1) throws java.sql.SQLException {
        try {
            realResultSet.updateArray(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.RowId getRowId(java.lang.String p0) throws java.sql.SQLException {
        try {
            return realResultSet.getRowId(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.RowId getRowId(int p0) throws java.sql.SQLException {
        try {
            return realResultSet.getRowId(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateRowId(int p0, java.sql.RowId p1) throws java.sql.SQLException {
        try {
            realResultSet.updateRowId(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateRowId(java.lang.String p0, java.sql.RowId p1) throws java.sql.SQLException {
        try {
            realResultSet.updateRowId(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int getHoldability() throws java.sql.SQLException {
        try {
            return realResultSet.getHoldability();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateNString(java.lang.String p0, java.lang.String p1) throws java.sql.SQLException {
        try {
            realResultSet.updateNString(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateNString(int p0, java.lang.String p1) throws java.sql.SQLException {
        try {
            realResultSet.updateNString(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateNClob(java.lang.String p0, java.io.Reader p1) throws java.sql.SQLException {
        try {
            realResultSet.updateNClob(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateNClob(int p0, java.io.Reader p1) throws java.sql.SQLException {
        try {
            realResultSet.updateNClob(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateNClob(int p0, java.sql.NClob p1) throws java.sql.SQLException {
        try {
            realResultSet.updateNClob(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateNClob(java.lang.String p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        try {
            realResultSet.updateNClob(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateNClob(java.lang.String p0, java.sql.NClob p1) throws java.sql.SQLException {
        try {
            realResultSet.updateNClob(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateNClob(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        try {
            realResultSet.updateNClob(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.NClob getNClob(int p0) throws java.sql.SQLException {
        try {
            return realResultSet.getNClob(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.NClob getNClob(java.lang.String p0) throws java.sql.SQLException {
        try {
            return realResultSet.getNClob(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.SQLXML getSQLXML(java.lang.String p0) throws java.sql.SQLException {
        try {
            return realResultSet.getSQLXML(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.SQLXML getSQLXML(int p0) throws java.sql.SQLException {
        try {
            return realResultSet.getSQLXML(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateSQLXML(java.lang.String p0, java.sql.SQLXML p1) throws java.sql.SQLException {
        try {
            realResultSet.updateSQLXML(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateSQLXML(int p0, java.sql.SQLXML p1) throws java.sql.SQLException {
        try {
            realResultSet.updateSQLXML(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.lang.String getNString(java.lang.String p0) throws java.sql.SQLException {
        try {
            return realResultSet.getNString(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.lang.String getNString(int p0) throws java.sql.SQLException {
        try {
            return realResultSet.getNString(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.io.Reader getNCharacterStream(int p0) throws java.sql.SQLException {
        try {
            return realResultSet.getNCharacterStream(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.io.Reader getNCharacterStream(java.lang.String p0) throws java.sql.SQLException {
        try {
            return realResultSet.getNCharacterStream(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateNCharacterStream(int p0, java.io.Reader p1) throws java.sql.SQLException {
        try {
            realResultSet.updateNCharacterStream(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateNCharacterStream(java.lang.String p0, java.io.Reader p1) throws java.sql.SQLException {
        try {
            realResultSet.updateNCharacterStream(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateNCharacterStream(java.lang.String p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        try {
            realResultSet.updateNCharacterStream(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void updateNCharacterStream(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        try {
            realResultSet.updateNCharacterStream(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * Forwarded to the driver, so the answer is about the driver's result set and never about this
     * wrapper. Calls made on an object obtained this way go around the closed tracking done here.
     */
    public <T> T unwrap(java.lang.Class<T> p0) throws java.sql.SQLException {
        try {
            return realResultSet.unwrap(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * Answered by the driver as well, so asking about this wrapper's own class gets the driver's
     * reply, not this class's.
     */
    public boolean isWrapperFor(java.lang.Class<?> p0) throws java.sql.SQLException {
        try {
            return realResultSet.isWrapperFor(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }
}
