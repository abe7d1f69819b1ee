package com.gallerel.jdbcx.slbase;

import java.sql.CallableStatement;

/**
 * A callable statement handed out through a connection wrapper.
 */
public class BaseCallableStatementWrapper extends BasePreparedStatementWrapper implements CallableStatement
{
	/**
	 * The parameter type guarantees that every cast of realStatement to CallableStatement below
	 * holds. Being package-private, the constructor is only used by code in this package.
	 */
	BaseCallableStatementWrapper(BaseConnectionWrapper connection, CallableStatement realStatement)
	{
		super(connection, realStatement);
	}

    /**
     * Every method here forwards to the real statement. Any NullPointerException raised during the
     * call, whether from realStatement being null or from inside the wrapped driver, is reported
     * as closedException().
     */
    public boolean getBoolean(int p0) throws java.sql.SQLException {
        // For SQL NULL, JDBC gives false here; wasNull tells the two apart.
        try {
            return ((java.sql.CallableStatement) realStatement).getBoolean(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean getBoolean(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getBoolean(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The numeric getters give 0 for SQL NULL, so only wasNull tells NULL from a real 0.
     */
    public byte getByte(int p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getByte(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public byte getByte(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getByte(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public short getShort(int p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getShort(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public short getShort(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getShort(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The String overloads take the parameter name, and the int overloads take the 1-based
     * parameter index.
     */
    public int getInt(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getInt(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int getInt(int p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getInt(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public long getLong(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getLong(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public long getLong(int p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getLong(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public float getFloat(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getFloat(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public float getFloat(int p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getFloat(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public double getDouble(int p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getDouble(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public double getDouble(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getDouble(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The object-returning getters give null for SQL NULL.
     */
    public byte[] getBytes(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getBytes(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public byte[] getBytes(int p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getBytes(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * Only setters by name are here. The setters by index, which a CallableStatement must also
     * have, come from the superclass.
     */
    public void setBoolean(java.lang.String p0, boolean p1) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).setBoolean(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setByte(java.lang.String p0, byte p1) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).setByte(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setShort(java.lang.String p0, short p1) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).setShort(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setInt(java.lang.String p0, int p1) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).setInt(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setLong(java.lang.String p0, long p1) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).setLong(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setFloat(java.lang.String p0, float p1) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).setFloat(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setDouble(java.lang.String p0, double p1) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).setDouble(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The object comes back as the real driver maps the value, with no wrapper put around it.
     */
    public java.lang.Object getObject(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getObject(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The conversion to the requested class is done entirely by the real driver.
     */
    public <T> T getObject(java.lang.String p0, java.lang.Class<T> p1) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getObject(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The map gives the Java classes for user-defined SQL types and applies to this call only.
     */
    public java.lang.Object getObject(int p0, java.util.Map<java.lang.String, java.lang.Class<?>> p1) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getObject(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.lang.Object getObject(java.lang.String p0, java.util.Map<java.lang.String, java.lang.Class<?>> p1) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getObject(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.lang.Object getObject(int p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getObject(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public <T> T getObject(int p0, java.lang.Class<T> p1) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getObject(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * Ref, Array, Blob, Clob, NClob, SQLXML, RowId and the returned readers go back to the caller
     * unwrapped. Calls made on them never pass through this wrapper's closed handling.
     */
    public java.sql.Ref getRef(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getRef(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Ref getRef(int p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getRef(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Array getArray(int p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getArray(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Array getArray(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getArray(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setURL(java.lang.String p0, java.net.URL p1) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).setURL(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Timestamp getTimestamp(int p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getTimestamp(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The calendar supplies the time zone used when the database value carries none. The same
     * holds for the other Calendar overloads.
     */
    public java.sql.Timestamp getTimestamp(int p0, java.util.Calendar p1) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getTimestamp(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Timestamp getTimestamp(java.lang.String p0, java.util.Calendar p1) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getTimestamp(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Timestamp getTimestamp(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getTimestamp(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.lang.String getString(int p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getString(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.lang.String getString(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getString(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The JDBC form with an explicit scale, passed through unchanged.
     */
    public java.math.BigDecimal getBigDecimal(int p0, int p1) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getBigDecimal(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.math.BigDecimal getBigDecimal(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getBigDecimal(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.math.BigDecimal getBigDecimal(int p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getBigDecimal(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Time getTime(int p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getTime(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Time getTime(int p0, java.util.Calendar p1) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getTime(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Time getTime(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getTime(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Time getTime(java.lang.String p0, java.util.Calendar p1) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getTime(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setTime(java.lang.String p0, java.sql.Time p1) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).setTime(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setTime(java.lang.String p0, java.sql.Time p1, java.util.Calendar p2) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).setTime(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setDate(java.lang.String p0, java.sql.Date p1) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).setDate(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setDate(java.lang.String p0, java.sql.Date p1, java.util.Calendar p2) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).setDate(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Date getDate(int p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getDate(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Date getDate(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getDate(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Date getDate(int p0, java.util.Calendar p1) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getDate(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Date getDate(java.lang.String p0, java.util.Calendar p1) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getDate(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.net.URL getURL(int p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getURL(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.net.URL getURL(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getURL(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The second argument is a java.sql.Types code.
     */
    public void setNull(java.lang.String p0, int p1) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).setNull(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The type name is for user-defined and REF types.
     */
    public void setNull(java.lang.String p0, int p1, java.lang.String p2) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).setNull(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setBigDecimal(java.lang.String p0, java.math.BigDecimal p1) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).setBigDecimal(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setString(java.lang.String p0, java.lang.String p1) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).setString(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setBytes(java.lang.String p0, byte[] p1) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).setBytes(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setTimestamp(java.lang.String p0, java.sql.Timestamp p1) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).setTimestamp(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setTimestamp(java.lang.String p0, java.sql.Timestamp p1, java.util.Calendar p2) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).setTimestamp(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The stream setters come with no length, an int length or a long length. Each passes its
     * arguments as given to the matching overload of the real statement.
     */
    public void setAsciiStream(java.lang.String p0, java.io.InputStream p1) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).setAsciiStream(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setAsciiStream(java.lang.String p0, java.io.InputStream p1, long p2) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).setAsciiStream(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setAsciiStream(java.lang.String p0, java.io.InputStream p1, int p2) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).setAsciiStream(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setBinaryStream(java.lang.String p0, java.io.InputStream p1, long p2) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).setBinaryStream(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setBinaryStream(java.lang.String p0, java.io.InputStream p1, int p2) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).setBinaryStream(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setBinaryStream(java.lang.String p0, java.io.InputStream p1) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).setBinaryStream(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The int is the target java.sql.Types code.
     */
    public void setObject(java.lang.String p0, java.lang.Object p1, int p2) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).setObject(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setObject(java.lang.String p0, java.lang.Object p1) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).setObject(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The last int is the scale, which JDBC uses for DECIMAL and NUMERIC targets.
     */
    public void setObject(java.lang.String p0, java.lang.Object p1, int p2, int p3) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).setObject(p0, p1, p2, p3);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setCharacterStream(java.lang.String p0, java.io.Reader p1) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).setCharacterStream(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setCharacterStream(java.lang.String p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).setCharacterStream(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setCharacterStream(java.lang.String p0, java.io.Reader p1, int p2) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).setCharacterStream(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setBlob(java.lang.String p0, java.sql.Blob p1) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).setBlob(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setBlob(java.lang.String p0, java.io.InputStream p1, long p2) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).setBlob(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setBlob(java.lang.String p0, java.io.InputStream p1) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).setBlob(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setClob(java.lang.String p0, java.io.Reader p1) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).setClob(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setClob(java.lang.String p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).setClob(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setClob(java.lang.String p0, java.sql.Clob p1) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).setClob(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setRowId(java.lang.String p0, java.sql.RowId p1) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).setRowId(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setNString(java.lang.String p0, java.lang.String p1) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).setNString(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setNCharacterStream(java.lang.String p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).setNCharacterStream(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setNCharacterStream(java.lang.String p0, java.io.Reader p1) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).setNCharacterStream(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setNClob(java.lang.String p0, java.sql.NClob p1) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).setNClob(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setNClob(java.lang.String p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).setNClob(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setNClob(java.lang.String p0, java.io.Reader p1) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).setNClob(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setSQLXML(java.lang.String p0, java.sql.SQLXML p1) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).setSQLXML(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * Refers to the last value read from the real statement. Since every getter here reads through
     * that same statement, the answer matches what the wrapper returned.
     */
    public boolean wasNull() throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).wasNull();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.io.Reader getCharacterStream(int p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getCharacterStream(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.io.Reader getCharacterStream(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getCharacterStream(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Blob getBlob(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getBlob(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Blob getBlob(int p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getBlob(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Clob getClob(int p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getClob(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Clob getClob(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getClob(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.RowId getRowId(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getRowId(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.RowId getRowId(int p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getRowId(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.NClob getNClob(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getNClob(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.NClob getNClob(int p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getNClob(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.SQLXML getSQLXML(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getSQLXML(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.SQLXML getSQLXML(int p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getSQLXML(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.lang.String getNString(int p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getNString(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.lang.String getNString(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getNString(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.io.Reader getNCharacterStream(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getNCharacterStream(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.io.Reader getNCharacterStream(int p0) throws java.sql.SQLException {
        try {
            return ((java.sql.CallableStatement) realStatement).getNCharacterStream(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The third int is the scale, which JDBC uses for DECIMAL and NUMERIC parameters.
     */
    public void registerOutParameter(int p0, int p1, int p2) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).registerOutParameter(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The type name is for user-defined and REF parameters.
     */
    public void registerOutParameter(int p0, int p1, java.lang.String p2) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).registerOutParameter(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void registerOutParameter(java.lang.String p0, int p1) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).registerOutParameter(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void registerOutParameter(java.lang.String p0, int p1, int p2) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).registerOutParameter(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void registerOutParameter(java.lang.String p0, int p1, java.lang.String p2) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).registerOutParameter(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * By JDBC rule, out parameters are registered before the statement is executed, so their
     * values can be read afterwards.
     */
    public void registerOutParameter(int p0, int p1) throws java.sql.SQLException {
        try {
            ((java.sql.CallableStatement) realStatement).registerOutParameter(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }
}
