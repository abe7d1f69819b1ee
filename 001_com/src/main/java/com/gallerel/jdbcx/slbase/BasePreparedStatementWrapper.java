package com.gallerel.jdbcx.slbase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A prepared statement handed out through a connection wrapper.
 */
public class BasePreparedStatementWrapper extends BaseStatementWrapper implements PreparedStatement
{
	/**
	 * Only connection wrappers in this package create these. The real statement is kept by the
	 * base class and cast back to PreparedStatement on each call.
	 */
	BasePreparedStatementWrapper(BaseConnectionWrapper connection, PreparedStatement realStatement)
	{
		super(connection, realStatement);
	}

	public ResultSet executeQuery() throws SQLException
	{
		// If realStatement is null, the cast passes and the call throws NullPointerException. That
		// is reported as the closed-object exception, here and in every method below. A
		// NullPointerException raised inside the driver takes the same path.
		try
		{
			// Only this method wraps what it returns. execute, getMetaData and
			// getParameterMetaData pass the driver's object through as it is.
			return wrap(((PreparedStatement) realStatement).executeQuery());
		}
		catch (NullPointerException npe)
		{
			throw closedException();
		}
	}

    public boolean execute() throws java.sql.SQLException {
        try {
            // True when the first result is a result set. That result set is not fetched or
            // wrapped here.
            return ((java.sql.PreparedStatement) realStatement).execute();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * Parameter indexes start at 1. For "where a = ? and b = ?", b is index 2. Index and value go
     * to the driver unchecked, so a bad index fails there.
     */
    public void setBoolean(int p0, boolean p1) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setBoolean(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setByte(int p0, byte p1) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setByte(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setShort(int p0, short p1) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setShort(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setInt(int p0, int p1) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setInt(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setLong(int p0, long p1) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setLong(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setFloat(int p0, float p1) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setFloat(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setDouble(int p0, double p1) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setDouble(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setURL(int p0, java.net.URL p1) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setURL(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setArray(int p0, java.sql.Array p1) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setArray(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The JVM default time zone is used to build the value.
     */
    public void setTime(int p0, java.sql.Time p1) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setTime(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The calendar gives the time zone the driver uses to build the value.
     */
    public void setTime(int p0, java.sql.Time p1, java.util.Calendar p2) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setTime(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setDate(int p0, java.sql.Date p1) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setDate(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The calendar gives the time zone used to build the date.
     */
    public void setDate(int p0, java.sql.Date p1, java.util.Calendar p2) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setDate(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int executeUpdate() throws java.sql.SQLException {
        try {
            // Returns the row count, or 0 for a statement that returns nothing.
            return ((java.sql.PreparedStatement) realStatement).executeUpdate();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * Adds the current parameter values to the real statement's batch.
     */
    public void addBatch() throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).addBatch();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.ResultSetMetaData getMetaData() throws java.sql.SQLException {
        try {
            // May be null when the driver cannot describe the columns before the statement runs.
            return ((java.sql.PreparedStatement) realStatement).getMetaData();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * p1 is a java.sql.Types code. p2 names the type for user-defined and REF parameters.
     */
    public void setNull(int p0, int p1, java.lang.String p2) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setNull(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * p1 is a java.sql.Types code, for example Types.VARCHAR.
     */
    public void setNull(int p0, int p1) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setNull(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setBigDecimal(int p0, java.math.BigDecimal p1) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setBigDecimal(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setString(int p0, java.lang.String p1) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setString(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The array goes to the driver as given.
     */
    public void setBytes(int p0, byte[] p1) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setBytes(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The calendar gives the time zone used to build the timestamp.
     */
    public void setTimestamp(int p0, java.sql.Timestamp p1, java.util.Calendar p2) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setTimestamp(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setTimestamp(int p0, java.sql.Timestamp p1) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setTimestamp(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * With no length, the driver reads the stream to its end.
     */
    public void setAsciiStream(int p0, java.io.InputStream p1) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setAsciiStream(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * p2 is the length in bytes. The int and long forms stay separate so that each reaches the
     * driver's own overload.
     */
    public void setAsciiStream(int p0, java.io.InputStream p1, int p2) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setAsciiStream(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setAsciiStream(int p0, java.io.InputStream p1, long p2) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setAsciiStream(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * This is a deprecated JDBC method. p2 is the length in bytes.
     */
    public void setUnicodeStream(int p0, java.io.InputStream p1, int p2) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setUnicodeStream(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * With no length, the driver reads the stream to its end.
     */
    public void setBinaryStream(int p0, java.io.InputStream p1) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setBinaryStream(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * p2 is the length in bytes, given as an int here and as a long below.
     */
    public void setBinaryStream(int p0, java.io.InputStream p1, int p2) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setBinaryStream(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setBinaryStream(int p0, java.io.InputStream p1, long p2) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setBinaryStream(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * Drops all values set so far, so every parameter must be set again before the next execution.
     */
    public void clearParameters() throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).clearParameters();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The driver picks the SQL type from the Java class of p1.
     */
    public void setObject(int p0, java.lang.Object p1) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setObject(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * p2 is the target java.sql.Types code. p3 is the scale for DECIMAL and NUMERIC, so a scale of
     * 2 asks for two digits after the point.
     */
    public void setObject(int p0, java.lang.Object p1, int p2, int p3) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setObject(p0, p1, p2, p3);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * p2 is the target java.sql.Types code. No scale is given.
     */
    public void setObject(int p0, java.lang.Object p1, int p2) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setObject(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * p2 is the length in characters, not bytes.
     */
    public void setCharacterStream(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setCharacterStream(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setCharacterStream(int p0, java.io.Reader p1, int p2) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setCharacterStream(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * With no length, the driver reads the reader to its end.
     */
    public void setCharacterStream(int p0, java.io.Reader p1) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setCharacterStream(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setRef(int p0, java.sql.Ref p1) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setRef(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The stream's bytes become the blob value. The driver reads it to its end.
     */
    public void setBlob(int p0, java.io.InputStream p1) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setBlob(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setBlob(int p0, java.sql.Blob p1) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setBlob(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * p2 is the number of bytes to send from the stream.
     */
    public void setBlob(int p0, java.io.InputStream p1, long p2) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setBlob(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setClob(int p0, java.io.Reader p1) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setClob(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * p2 is the number of characters to send from the reader.
     */
    public void setClob(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setClob(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setClob(int p0, java.sql.Clob p1) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setClob(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * Passed through unwrapped, like getMetaData.
     */
    public java.sql.ParameterMetaData getParameterMetaData() throws java.sql.SQLException {
        try {
            return ((java.sql.PreparedStatement) realStatement).getParameterMetaData();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setRowId(int p0, java.sql.RowId p1) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setRowId(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The N forms are for national character columns.
     */
    public void setNString(int p0, java.lang.String p1) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setNString(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * p2 is the length in characters.
     */
    public void setNCharacterStream(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setNCharacterStream(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setNCharacterStream(int p0, java.io.Reader p1) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setNCharacterStream(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setNClob(int p0, java.sql.NClob p1) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setNClob(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * p2 is the number of characters to send from the reader.
     */
    public void setNClob(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setNClob(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setNClob(int p0, java.io.Reader p1) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setNClob(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setSQLXML(int p0, java.sql.SQLXML p1) throws java.sql.SQLException {
        try {
            ((java.sql.PreparedStatement) realStatement).setSQLXML(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }
}
