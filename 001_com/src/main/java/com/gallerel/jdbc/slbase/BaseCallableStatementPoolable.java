package com.gallerel.jdbc.slbase;

import java.sql.CallableStatement;
import java.sql.SQLException;

/**
 * The application's handle on a pooled CallableStatement: every call goes to the real statement
 * until close gives it back to the pool; a call after that fails as on a closed statement.
 */
public class BaseCallableStatementPoolable extends BasePreparedStatementPoolable implements CallableStatement {

    /**
     * Package-private, so only classes in this package can create the handle. The statement is
     * passed up to the superclass, which keeps it in realPreparedStatement. Every method below
     * casts that field back to BaseCallableStatement. That cast holds only while the field carries
     * the object given here or null, so nothing else may ever be stored in it.
     */
    BaseCallableStatementPoolable(BaseCallableStatement realCallableStatement, BaseStatementPool pool) {
        super(realCallableStatement, pool);
    }

    /**
     * Every method in this class has one shape: cast the field, forward the call with the same
     * arguments in the same order, and return the real statement's result unchanged. Values,
     * SQLExceptions from the driver and any runtime exception other than NullPointerException pass
     * through untouched. Only a NullPointerException is rewritten into the closed-statement
     * exception.
     */
    public boolean getBoolean(int p0) throws java.sql.SQLException {
        try {
            // Casting a null reference does not throw in Java, so when the field is null the
            // NullPointerException comes from the method call itself and lands in the catch below.
            // The catch cannot tell that case apart from a NullPointerException raised inside the
            // real statement's own code. Both are reported as a closed statement, and the original
            // exception is dropped.
            return ((BaseCallableStatement) realPreparedStatement).getBoolean(p0);
        } catch (NullPointerException npe) {
            // closedException() is the operand of throw, so it has to yield a Throwable. Throwing
            // here also lets the compiler accept a non-void method that has no return after the
            // catch. The same two lines recur in every method below.
            throw closedException();
        }
    }

    /**
     * Lookup is by parameter name, and the name is forwarded exactly as given. Whether the match
     * is sensitive to case is therefore decided by the driver.
     */
    public boolean getBoolean(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getBoolean(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public byte getByte(int p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getByte(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public byte getByte(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getByte(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public short getShort(int p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getShort(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public short getShort(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getShort(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int getInt(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getInt(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int getInt(int p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getInt(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public long getLong(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getLong(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public long getLong(int p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getLong(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public float getFloat(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getFloat(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public float getFloat(int p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getFloat(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public double getDouble(int p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getDouble(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public double getDouble(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getDouble(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public byte[] getBytes(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getBytes(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public byte[] getBytes(int p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getBytes(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * Only setters that take a parameter name are declared here. This class is not abstract and
     * declares CallableStatement, so the index-based setters, execute and close must come from
     * BasePreparedStatementPoolable.
     */
    public void setBoolean(java.lang.String p0, boolean p1) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).setBoolean(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setByte(java.lang.String p0, byte p1) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).setByte(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setShort(java.lang.String p0, short p1) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).setShort(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setInt(java.lang.String p0, int p1) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).setInt(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setLong(java.lang.String p0, long p1) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).setLong(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setFloat(java.lang.String p0, float p1) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).setFloat(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setDouble(java.lang.String p0, double p1) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).setDouble(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.lang.Object getObject(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getObject(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The conversion to the requested class is done entirely by the driver. This method adds no
     * check or cast of its own beyond the generic signature.
     */
    public <T> T getObject(java.lang.String p0, java.lang.Class<T> p1) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getObject(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The type map is used for this call only. The handle keeps no reference to it, so it does not
     * affect later calls on this handle or on the real statement after it is pooled again.
     */
    public java.lang.Object getObject(int p0, java.util.Map<java.lang.String, java.lang.Class<?>> p1) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getObject(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.lang.Object getObject(java.lang.String p0, java.util.Map<java.lang.String, java.lang.Class<?>> p1) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getObject(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.lang.Object getObject(int p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getObject(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public <T> T getObject(int p0, java.lang.Class<T> p1) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getObject(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Ref getRef(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getRef(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Ref getRef(int p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getRef(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Array getArray(int p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getArray(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Array getArray(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getArray(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setURL(java.lang.String p0, java.net.URL p1) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).setURL(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Timestamp getTimestamp(int p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getTimestamp(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The Calendar overloads are forwarded as distinct calls rather than folded into the plain
     * ones. That way the driver still sees whether a Calendar was supplied, and a null Calendar
     * reaches the driver as it was given.
     */
    public java.sql.Timestamp getTimestamp(int p0, java.util.Calendar p1) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getTimestamp(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Timestamp getTimestamp(java.lang.String p0, java.util.Calendar p1) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getTimestamp(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Timestamp getTimestamp(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getTimestamp(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.lang.String getString(int p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getString(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.lang.String getString(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getString(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * This overload is deprecated in java.sql.CallableStatement in favour of getBigDecimal(int),
     * but it is still part of the interface, so it has to be implemented. The scale argument is
     * passed on unchanged.
     */
    public java.math.BigDecimal getBigDecimal(int p0, int p1) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getBigDecimal(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.math.BigDecimal getBigDecimal(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getBigDecimal(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.math.BigDecimal getBigDecimal(int p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getBigDecimal(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Time getTime(int p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getTime(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Time getTime(int p0, java.util.Calendar p1) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getTime(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Time getTime(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getTime(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Time getTime(java.lang.String p0, java.util.Calendar p1) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getTime(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setTime(java.lang.String p0, java.sql.Time p1) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).setTime(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setTime(java.lang.String p0, java.sql.Time p1, java.util.Calendar p2) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).setTime(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setDate(java.lang.String p0, java.sql.Date p1) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).setDate(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setDate(java.lang.String p0, java.sql.Date p1, java.util.Calendar p2) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).setDate(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Date getDate(int p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getDate(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Date getDate(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getDate(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Date getDate(int p0, java.util.Calendar p1) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getDate(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Date getDate(java.lang.String p0, java.util.Calendar p1) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getDate(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.net.URL getURL(int p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getURL(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.net.URL getURL(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getURL(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setNull(java.lang.String p0, int p1) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).setNull(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The third argument is the SQL type name that JDBC uses for user-defined and REF parameters.
     * It is forwarded as given, with no check against the type code in the second argument.
     */
    public void setNull(java.lang.String p0, int p1, java.lang.String p2) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).setNull(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setBigDecimal(java.lang.String p0, java.math.BigDecimal p1) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).setBigDecimal(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setString(java.lang.String p0, java.lang.String p1) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).setString(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setBytes(java.lang.String p0, byte[] p1) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).setBytes(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setTimestamp(java.lang.String p0, java.sql.Timestamp p1) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).setTimestamp(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setTimestamp(java.lang.String p0, java.sql.Timestamp p1, java.util.Calendar p2) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).setTimestamp(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The stream is passed on without being read, wrapped or buffered here. Any reading of it
     * happens in the driver, not during this call.
     */
    public void setAsciiStream(java.lang.String p0, java.io.InputStream p1) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).setAsciiStream(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setAsciiStream(java.lang.String p0, java.io.InputStream p1, long p2) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).setAsciiStream(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The int and long length overloads each go to their own counterpart on the real statement.
     * The int is not widened to reach the long version, so a driver that handles the two
     * differently keeps doing so. The same applies to the binary and character stream setters.
     */
    public void setAsciiStream(java.lang.String p0, java.io.InputStream p1, int p2) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).setAsciiStream(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setBinaryStream(java.lang.String p0, java.io.InputStream p1, long p2) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).setBinaryStream(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setBinaryStream(java.lang.String p0, java.io.InputStream p1, int p2) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).setBinaryStream(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setBinaryStream(java.lang.String p0, java.io.InputStream p1) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).setBinaryStream(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setObject(java.lang.String p0, java.lang.Object p1, int p2) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).setObject(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setObject(java.lang.String p0, java.lang.Object p1) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).setObject(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The last int is the scale or length that JDBC attaches to the target SQL type. It is passed
     * through without validation, so any range rule for it is the driver's.
     */
    public void setObject(java.lang.String p0, java.lang.Object p1, int p2, int p3) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).setObject(p0, p1, p2, p3);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setCharacterStream(java.lang.String p0, java.io.Reader p1) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).setCharacterStream(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setCharacterStream(java.lang.String p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).setCharacterStream(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setCharacterStream(java.lang.String p0, java.io.Reader p1, int p2) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).setCharacterStream(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setBlob(java.lang.String p0, java.sql.Blob p1) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).setBlob(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setBlob(java.lang.String p0, java.io.InputStream p1, long p2) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).setBlob(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setBlob(java.lang.String p0, java.io.InputStream p1) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).setBlob(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setClob(java.lang.String p0, java.io.Reader p1) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).setClob(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setClob(java.lang.String p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).setClob(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setClob(java.lang.String p0, java.sql.Clob p1) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).setClob(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setRowId(java.lang.String p0, java.sql.RowId p1) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).setRowId(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setNString(java.lang.String p0, java.lang.String p1) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).setNString(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setNCharacterStream(java.lang.String p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).setNCharacterStream(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setNCharacterStream(java.lang.String p0, java.io.Reader p1) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).setNCharacterStream(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setNClob(java.lang.String p0, java.sql.NClob p1) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).setNClob(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setNClob(java.lang.String p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).setNClob(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setNClob(java.lang.String p0, java.io.Reader p1) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).setNClob(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setSQLXML(java.lang.String p0, java.sql.SQLXML p1) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).setSQLXML(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * Forwarded to the same real statement that serves every getter in this class. The answer
     * therefore refers to the last OUT parameter read through that object, whichever getter on
     * this handle did the read. After close it fails like every other method rather than returning
     * a stale answer.
     */
    public boolean wasNull() throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).wasNull();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.io.Reader getCharacterStream(int p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getCharacterStream(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.io.Reader getCharacterStream(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getCharacterStream(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The Blob is returned exactly as the real statement gives it, without a pooled wrapper.
     * Closing this handle does not reach it, and calls on it go straight to the driver's object.
     * The same holds for the Clob, NClob, Array, Ref, RowId, SQLXML and Reader getters.
     */
    public java.sql.Blob getBlob(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getBlob(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Blob getBlob(int p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getBlob(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Clob getClob(int p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getClob(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.Clob getClob(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getClob(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.RowId getRowId(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getRowId(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.RowId getRowId(int p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getRowId(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.NClob getNClob(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getNClob(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.NClob getNClob(int p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getNClob(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.SQLXML getSQLXML(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getSQLXML(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.SQLXML getSQLXML(int p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getSQLXML(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.lang.String getNString(int p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getNString(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.lang.String getNString(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getNString(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.io.Reader getNCharacterStream(java.lang.String p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getNCharacterStream(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.io.Reader getNCharacterStream(int p0) throws java.sql.SQLException {
        try {
            return ((BaseCallableStatement) realPreparedStatement).getNCharacterStream(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * Registrations are made on the real statement, which close hands back to the pool. Nothing in
     * this class clears them. The third int is the scale that JDBC defines for DECIMAL and NUMERIC
     * OUT parameters.
     */
    public void registerOutParameter(int p0, int p1, int p2) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).registerOutParameter(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * The String form carries the SQL type name used for user-defined and REF OUT parameters. It
     * is forwarded as a separate overload so the driver receives the type name unchanged.
     */
    public void registerOutParameter(int p0, int p1, java.lang.String p2) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).registerOutParameter(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * Like the other OUT registrations, this one takes effect on the real statement. For that
     * reason it must happen before the statement is executed through this handle.
     */
    public void registerOutParameter(java.lang.String p0, int p1) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).registerOutParameter(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void registerOutParameter(java.lang.String p0, int p1, int p2) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).registerOutParameter(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void registerOutParameter(java.lang.String p0, int p1, java.lang.String p2) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).registerOutParameter(p0, p1, p2);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void registerOutParameter(int p0, int p1) throws java.sql.SQLException {
        try {
            ((BaseCallableStatement) realPreparedStatement).registerOutParameter(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }
}
