/*
 * Wraps a driver CallableStatement so that each call on it is written to a SpyLogger before and
 * after it is forwarded. Each public method prints a header with this statement's label and the
 * method signature, then one line per argument. It brackets the forwarded call with
 * spyLogger.enter() and spyLogger.leave(), then prints an OK line with any result. If the driver
 * throws anything, the enter/leave pair is closed and whatever spyLogger.sqlException returns is
 * thrown instead. Some getters hand the driver's result through spyLogger.loggedRetrievedObject,
 * and some setters hand their stream or object argument through spyLogger.loggedInputObject first,
 * so the returned object is what the caller or driver receives. The inherited statement fields are
 * given the same driver object, so inherited methods and these methods act on one statement.
 */
package com.gallerel.jdbcspy;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Date;
import java.sql.Ref;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * Extends SpyPreparedStatement, so methods that come from the PreparedStatement and Statement
 * levels stay logged. Apart from toString, every method written here either reads OUT parameters,
 * registers them, or sets a parameter by name.
 */
public class SpyCallableStatement
    extends SpyPreparedStatement
    implements CallableStatement {

    /**
     * Driver statement that every method here forwards to. It is typed as CallableStatement so the
     * OUT-parameter getters and by-name setters can be called on it without a cast.
     */
    protected CallableStatement realCallableStatement;
    /**
     * Per-instance number read by toString, so that log records from different callable statements
     * can be told apart, for example CallableStatement[2] versus CallableStatement[3].
     */
    private int id;
    /**
     * Counter shared by all instances of this class within its class loader. It counts only
     * SpyCallableStatement objects and is changed solely by the constructor.
     */
    private static int Id = 0;

    /**
     * Package-private, so only code in com.gallerel.jdbcspy creates instances. The logger and
     * connection go into inherited fields, so inherited methods log to the same SpyLogger as the
     * methods here.
     */
    SpyCallableStatement(CallableStatement realCallableStatement,
        SpyLogger spyLogger, SpyConnection spyConnection) {
        // The one driver object is stored at each level of the hierarchy. realPreparedStatement
        // and realStatement receive it too, so inherited methods forward to this same statement.
        // Leaving out either assignment would leave inherited methods without this driver object.
        this.realCallableStatement = realCallableStatement;
        this.realPreparedStatement = realCallableStatement;
        this.realStatement = realCallableStatement;
        this.spyLogger = spyLogger;
        this.spyConnection = spyConnection;
        // Pre-increment: with Id at 0 before the first construction, this instance gets 1 and Id
        // is left at 1; the next instance gets 2.
        id = ++Id;
    }

    /**
     * Returns the OUT parameter at a 1-based index as an Array. The caller receives what
     * loggedRetrievedObject returns for the driver's array, cast back to Array, which may not be
     * the driver's own object.
     */
    public final Array getArray(final int parameterIndex)
        throws SQLException {
        // The leading newline separates this call's record from the previous one. This is rendered
        // through toString, giving for example "CallableStatement[1].getArray(int parameterIndex)"
        // as the header.
        spyLogger.println("\n" + this + ".getArray(int parameterIndex)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        // enter is called only after the argument lines are printed. Every path out of the method
        // below calls leave exactly once, so enter and leave always pair up, whether the call
        // succeeds or fails.
        spyLogger.enter();
        // Declared final and assigned only inside the try. The compiler accepts its use after the
        // try because the catch block always ends in throw, so no path reaches that use
        // unassigned.
        final Array array;
        try {
            array = realCallableStatement.getArray(parameterIndex);
        } catch (final Throwable throwable) {
            // leave runs before sqlException is called, closing the pair opened by enter even
            // though the method then ends by throwing instead of reaching the normal leave below.
            spyLogger.leave();
            // Throws the value sqlException returns, not the caught throwable. Because the throws
            // clause lists only SQLException, that value's declared type must be an SQLException
            // or an unchecked type for this line to compile.
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        // The cast holds only if loggedRetrievedObject returns an Array for an Array input. A null
        // return casts without error. A ClassCastException here would arise outside the try, so it
        // would not go through sqlException.
        final Array array1 = (Array) spyLogger
            .loggedRetrievedObject(array);
        // The OK line is printed after leave and shows the toString of the object actually
        // returned, not of the driver's original.
        spyLogger.println("OK (" + array1 + ")");
        return array1;
    }

    /**
     * Same flow as the index form, but the OUT parameter is chosen by name. The name is only
     * logged and forwarded, never checked here, so an unknown name surfaces as whatever the driver
     * throws, rethrown via sqlException.
     */
    public final Array getArray(final String parameterName)
        throws SQLException {
        spyLogger.println("\n" + this + ".getArray(String parameterName)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.enter();
        final Array array;
        try {
            array = realCallableStatement.getArray(parameterName);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        final Array array1 = (Array) spyLogger
            .loggedRetrievedObject(array);
        spyLogger.println("OK (" + array1 + ")");
        return array1;
    }

    /**
     * Unlike getArray, the BigDecimal goes back to the caller exactly as the driver returned it.
     * Only the Array, Blob, Clob and Ref getters and the four untyped getObject overloads use
     * loggedRetrievedObject.
     */
    public final BigDecimal getBigDecimal(final int parameterIndex)
        throws SQLException {
        spyLogger.println(
            "\n" + this + ".getBigDecimal(int parameterIndex)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        spyLogger.enter();
        final BigDecimal bigDecimal;
        try {
            bigDecimal = realCallableStatement.getBigDecimal(parameterIndex);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        // A SQL NULL OUT value, which JDBC returns as a null BigDecimal, appears here as OK
        // (null), since string concatenation prints null for a null reference.
        spyLogger.println("OK (" + bigDecimal + ")");
        return bigDecimal;
    }

    /**
     * Logs the requested scale on its own line, then forwards both arguments unchanged; any
     * rounding to that scale is left to the driver. For index 2 and scale 3 the record reads
     * parameterIndex = 2, then scale = 3.
     */
    public final BigDecimal getBigDecimal(final int parameterIndex, final int scale)
        throws SQLException {
        spyLogger.println(
            "\n" + this + ".getBigDecimal(int parameterIndex, "
                + "int scale)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        spyLogger.println("scale = " + scale);
        spyLogger.enter();
        final BigDecimal bigDecimal;
        try {
            bigDecimal = realCallableStatement.getBigDecimal(parameterIndex, scale);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + bigDecimal + ")");
        return bigDecimal;
    }

    /**
     * By-name counterpart of the single-argument index form. This class has no by-name overload
     * that takes a scale.
     */
    public final BigDecimal getBigDecimal(final String parameterName)
        throws SQLException {
        spyLogger.println(
            "\n" + this + ".getBigDecimal(String parameterName)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.enter();
        final BigDecimal bigDecimal;
        try {
            bigDecimal = realCallableStatement.getBigDecimal(parameterName);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + bigDecimal + ")");
        return bigDecimal;
    }

    /**
     * The Blob from the driver reaches loggedRetrievedObject only after leave, so that call runs
     * outside the enter/leave bracket that surrounds the forwarded driver call.
     */
    public final Blob getBlob(final int parameterIndex)
        throws SQLException {
        spyLogger.println("\n" + this + ".getBlob(int parameterIndex)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        spyLogger.enter();
        final Blob blob;
        try {
            blob = realCallableStatement.getBlob(parameterIndex);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        // Same cast rule as in getArray: the result must be a Blob or null, or the cast fails
        // before anything reaches the caller.
        final Blob blob1 = (Blob) spyLogger.loggedRetrievedObject(
            blob);
        spyLogger.println("OK (" + blob1 + ")");
        return blob1;
    }

    /**
     * By-name Blob read. It differs from the index form only in the header text and the argument
     * line, parameterName in place of parameterIndex.
     */
    public final Blob getBlob(final String parameterName)
        throws SQLException {
        spyLogger.println("\n" + this + ".getBlob(String parameterName)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.enter();
        final Blob blob;
        try {
            blob = realCallableStatement.getBlob(parameterName);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        final Blob blob1 = (Blob) spyLogger.loggedRetrievedObject(
            blob);
        spyLogger.println("OK (" + blob1 + ")");
        return blob1;
    }

    /**
     * JDBC returns false for an SQL NULL boolean, so a logged OK (false) can mean either case. The
     * caller has to call wasNull, which this class also logs, to tell them apart.
     */
    public final boolean getBoolean(final int parameterIndex)
        throws SQLException {
        spyLogger.println(
            "\n" + this + ".getBoolean(int parameterIndex)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        spyLogger.enter();
        final boolean flag;
        try {
            flag = realCallableStatement.getBoolean(parameterIndex);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + flag + ")");
        return flag;
    }

    /**
     * By-name boolean read. wasNull works after it as after the index form, because both forward
     * to the one realCallableStatement.
     */
    public final boolean getBoolean(final String parameterName)
        throws SQLException {
        spyLogger.println(
            "\n" + this + ".getBoolean(String parameterName)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.enter();
        final boolean flag;
        try {
            flag = realCallableStatement.getBoolean(parameterName);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + flag + ")");
        return flag;
    }

    /**
     * The byte is printed through string concatenation, so it always appears as a signed decimal
     * between -128 and 127.
     */
    public final byte getByte(final int parameterIndex)
        throws SQLException {
        spyLogger.println("\n" + this + ".getByte(int parameterIndex)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        spyLogger.enter();
        final byte value;
        try {
            value = realCallableStatement.getByte(parameterIndex);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + value + ")");
        return value;
    }

    /**
     * By-name byte read. As with the other primitive getters, an OK (0) line alone does not show
     * whether the value was SQL NULL.
     */
    public final byte getByte(final String parameterName)
        throws SQLException {
        spyLogger.println(
            "\n" + this + ".getByte(String parameterName)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.enter();
        final byte value;
        try {
            value = realCallableStatement.getByte(parameterName);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + value + ")");
        return value;
    }

    /**
     * The byte array reaches the caller as the same reference the driver returned; no
     * loggedRetrievedObject call is made for it.
     */
    public final byte[] getBytes(final int parameterIndex)
        throws SQLException {
        spyLogger.println(
            "\n" + this + ".getBytes(int parameterIndex)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        spyLogger.enter();
        final byte[] bytes;
        try {
            bytes = realCallableStatement.getBytes(parameterIndex);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        // bytesToString is used because concatenating a byte[] directly would print only its type
        // and identity hash, in the form [B@ followed by hex digits, not its contents.
        spyLogger.println(
            "OK (" + spyLogger.bytesToString(bytes) + ")");
        return bytes;
    }

    /**
     * By-name byte array read, logged through bytesToString in the same way as the index form.
     */
    public final byte[] getBytes(final String parameterName)
        throws SQLException {
        spyLogger.println(
            "\n" + this + ".getBytes(String parameterName)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.enter();
        final byte[] bytes;
        try {
            bytes = realCallableStatement.getBytes(parameterName);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println(
            "OK (" + spyLogger.bytesToString(bytes) + ")");
        return bytes;
    }

    /**
     * Clob results, like Blob ones, are passed through loggedRetrievedObject after leave and cast
     * back, so the caller may receive an object other than the driver's Clob.
     */
    public final Clob getClob(final int parameterIndex)
        throws SQLException {
        spyLogger.println("\n" + this + ".getClob(int parameterIndex)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        spyLogger.enter();
        final Clob clob;
        try {
            clob = realCallableStatement.getClob(parameterIndex);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        final Clob clob1 = (Clob) spyLogger.loggedRetrievedObject(
            clob);
        spyLogger.println("OK (" + clob1 + ")");
        return clob1;
    }

    /**
     * By-name Clob read. A null Clob from the driver survives the cast and is logged as OK (null)
     * if loggedRetrievedObject returns it unchanged.
     */
    public final Clob getClob(final String parameterName)
        throws SQLException {
        spyLogger.println("\n" + this + ".getClob(String parameterName)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.enter();
        final Clob clob;
        try {
            clob = realCallableStatement.getClob(parameterName);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        final Clob clob1 = (Clob) spyLogger.loggedRetrievedObject(
            clob);
        spyLogger.println("OK (" + clob1 + ")");
        return clob1;
    }

    /**
     * The date is logged with java.sql.Date.toString, which gives the yyyy-mm-dd form; the Date
     * object itself is returned as the driver gave it.
     */
    public final Date getDate(final int parameterIndex)
        throws SQLException {
        spyLogger.println("\n" + this + ".getDate(int parameterIndex)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        spyLogger.enter();
        final Date date;
        try {
            date = realCallableStatement.getDate(parameterIndex);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + date + ")");
        return date;
    }

    /**
     * The calendar is printed under the label cal, matching the JDBC parameter name and not the
     * local name calendar. It is only logged and forwarded; building the date with it is left to
     * the driver.
     */
    public final Date getDate(final int parameterIndex, final Calendar calendar)
        throws SQLException {
        spyLogger.println(
            "\n" + this
                + ".getDate(int parameterIndex, java.util.Calendar cal)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        spyLogger.println("cal = " + calendar);
        spyLogger.enter();
        final Date date;
        try {
            date = realCallableStatement.getDate(parameterIndex, calendar);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + date + ")");
        return date;
    }

    /**
     * By-name Date read with no calendar. The header and argument lines are the only difference
     * from the index form.
     */
    public final Date getDate(final String parameterName)
        throws SQLException {
        spyLogger.println("\n" + this + ".getDate(String parameterName)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.enter();
        final Date date;
        try {
            date = realCallableStatement.getDate(parameterName);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + date + ")");
        return date;
    }

    /**
     * By-name Date read with a calendar. Both the name and the calendar's toString are logged
     * before the call is bracketed.
     */
    public final Date getDate(final String parameterName, final Calendar calendar)
        throws SQLException {
        spyLogger.println(
            "\n" + this
                + ".getDate(String parameterName, java.util.Calendar cal)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.println("cal = " + calendar);
        spyLogger.enter();
        final Date date;
        try {
            date = realCallableStatement.getDate(parameterName, calendar);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + date + ")");
        return date;
    }

    /**
     * Doubles print through Java's default conversion, so 0.1 appears as OK (0.1), while 1.0E10
     * appears in exponent form because values of ten million and more switch to E notation.
     */
    public final double getDouble(final int parameterIndex)
        throws SQLException {
        spyLogger.println("\n" + this
            + ".getDouble(int parameterIndex)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        spyLogger.enter();
        final double value;
        try {
            value = realCallableStatement.getDouble(parameterIndex);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + value + ")");
        return value;
    }

    /**
     * By-name double read. An SQL NULL comes back as 0.0 under JDBC, so the log shows OK (0.0) and
     * a later wasNull record is needed to read it correctly.
     */
    public final double getDouble(final String parameterName)
        throws SQLException {
        spyLogger.println(
            "\n" + this + ".getDouble(String parameterName)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.enter();
        final double value;
        try {
            value = realCallableStatement.getDouble(parameterName);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + value + ")");
        return value;
    }

    /**
     * Float text comes from Float.toString, so a value read as 0.1f logs as 0.1, even though the
     * same value widened to double would print as 0.10000000149011612.
     */
    public final float getFloat(final int parameterIndex)
        throws SQLException {
        spyLogger.println("\n" + this + ".getFloat(int parameterIndex)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        spyLogger.enter();
        final float value;
        try {
            value = realCallableStatement.getFloat(parameterIndex);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + value + ")");
        return value;
    }

    /**
     * By-name float read. The returned float is the driver's value, not the logged text, so no
     * precision is lost by logging it.
     */
    public final float getFloat(final String parameterName)
        throws SQLException {
        spyLogger.println(
            "\n" + this + ".getFloat(String parameterName)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.enter();
        final float value;
        try {
            value = realCallableStatement.getFloat(parameterName);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + value + ")");
        return value;
    }

    /**
     * JDBC returns 0 for an SQL NULL int, so an OK (0) line must be read together with a following
     * wasNull record.
     */
    public final int getInt(final int parameterIndex)
        throws SQLException {
        spyLogger.println("\n" + this + ".getInt(int parameterIndex)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        spyLogger.enter();
        final int value;
        try {
            value = realCallableStatement.getInt(parameterIndex);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + value + ")");
        return value;
    }

    /**
     * By-name int read, with the same forward-log-return order as the index form.
     */
    public final int getInt(final String parameterName)
        throws SQLException {
        spyLogger.println("\n" + this + ".getInt(String parameterName)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.enter();
        final int value;
        try {
            value = realCallableStatement.getInt(parameterName);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + value + ")");
        return value;
    }

    /**
     * Longs print as plain decimal digits, so the full range down to -9223372036854775808 logs
     * without exponent form.
     */
    public final long getLong(final int parameterIndex)
        throws SQLException {
        spyLogger.println("\n" + this + ".getLong(int parameterIndex)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        spyLogger.enter();
        final long value;
        try {
            value = realCallableStatement.getLong(parameterIndex);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + value + ")");
        return value;
    }

    /**
     * By-name long read, forwarding the name unchanged to the driver.
     */
    public final long getLong(final String parameterName)
        throws SQLException {
        spyLogger.println("\n" + this + ".getLong(String parameterName)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.enter();
        final long value;
        try {
            value = realCallableStatement.getLong(parameterName);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + value + ")");
        return value;
    }

    /**
     * The untyped getObject overloads pass the result through loggedRetrievedObject without a
     * cast, so whatever object that call returns reaches the caller, whatever its type.
     */
    public final Object getObject(final int parameterIndex)
        throws SQLException {
        spyLogger.println("\n" + this + ".getObject(int parameterIndex)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        spyLogger.enter();
        final Object object;
        try {
            object = realCallableStatement.getObject(parameterIndex);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        final Object object1 = spyLogger.loggedRetrievedObject(object);
        spyLogger.println("OK (" + object1 + ")");
        return object1;
    }

    /**
     * The type map is printed with Map.toString, one entry per SQL type name and its class, and
     * then forwarded unchanged. A null map prints as map = null and is left to the driver.
     */
    public final Object getObject(final int parameterIndex, final Map map)
        throws SQLException {
        spyLogger.println("\n" + this
            + ".getObject(int parameterIndex, java.util.Map map)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        spyLogger.println("map = " + map);
        spyLogger.enter();
        final Object object;
        try {
            object = realCallableStatement.getObject(parameterIndex, map);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        final Object object1 = spyLogger.loggedRetrievedObject(object);
        spyLogger.println("OK (" + object1 + ")");
        return object1;
    }

    /**
     * By-name untyped read. Its result goes through loggedRetrievedObject, as in the index form.
     */
    public final Object getObject(final String parameterName)
        throws SQLException {
        spyLogger.println(
            "\n" + this + ".getObject(String parameterName)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.enter();
        final Object object;
        try {
            object = realCallableStatement.getObject(parameterName);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        final Object object1 = spyLogger.loggedRetrievedObject(object);
        spyLogger.println("OK (" + object1 + ")");
        return object1;
    }

    /**
     * By-name read with a type map. Both the map and the result pass through this method unchanged
     * apart from the loggedRetrievedObject step on the result.
     */
    public final Object getObject(final String parameterName, final Map map)
        throws SQLException {
        spyLogger.println("\n" + this
            + ".getObject(String parameterName, java.util.Map map)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.println("map = " + map);
        spyLogger.enter();
        final Object object;
        try {
            object = realCallableStatement.getObject(parameterName, map);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        final Object object1 = spyLogger.loggedRetrievedObject(object);
        spyLogger.println("OK (" + object1 + ")");
        return object1;
    }

    /**
     * Ref results take the same route as Array, Blob and Clob: they are passed through
     * loggedRetrievedObject and cast back to Ref before logging and return.
     */
    public final Ref getRef(final int parameterIndex)
        throws SQLException {
        spyLogger.println("\n" + this + ".getRef(int parameterIndex)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        spyLogger.enter();
        final Ref ref;
        try {
            ref = realCallableStatement.getRef(parameterIndex);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        final Ref ref1 = (Ref) spyLogger.loggedRetrievedObject(
            ref);
        spyLogger.println("OK (" + ref1 + ")");
        return ref1;
    }

    /**
     * By-name Ref read. The cast after loggedRetrievedObject sits outside the try, so a failure
     * there is not handed to sqlException.
     */
    public final Ref getRef(final String parameterName)
        throws SQLException {
        spyLogger.println("\n" + this + ".getRef(String parameterName)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.enter();
        final Ref ref;
        try {
            ref = realCallableStatement.getRef(parameterName);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        final Ref ref1 = (Ref) spyLogger.loggedRetrievedObject(
            ref);
        spyLogger.println("OK (" + ref1 + ")");
        return ref1;
    }

    /**
     * A short is printed as a signed decimal between -32768 and 32767. An SQL NULL reads as 0
     * under JDBC.
     */
    public final short getShort(final int parameterIndex)
        throws SQLException {
        spyLogger.println("\n" + this + ".getShort(int parameterIndex)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        spyLogger.enter();
        final short value;
        try {
            value = realCallableStatement.getShort(parameterIndex);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + value + ")");
        return value;
    }

    /**
     * By-name short read, identical in flow to the index form.
     */
    public final short getShort(final String parameterName)
        throws SQLException {
        spyLogger.println(
            "\n" + this + ".getShort(String parameterName)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.enter();
        final short value;
        try {
            value = realCallableStatement.getShort(parameterName);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + value + ")");
        return value;
    }

    /**
     * The String is logged and returned as the driver gave it. An SQL NULL therefore shows as OK
     * (null) and reaches the caller as null.
     */
    public final String getString(final int parameterIndex)
        throws SQLException {
        spyLogger.println(
            "\n" + this + ".getString(int parameterIndex)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        spyLogger.enter();
        final String string;
        try {
            string = realCallableStatement.getString(parameterIndex);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + string + ")");
        return string;
    }

    /**
     * By-name String read. The name argument and the result are both printed raw, with no quoting.
     */
    public final String getString(final String parameterName)
        throws SQLException {
        spyLogger.println(
            "\n" + this + ".getString(String parameterName)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.enter();
        final String string;
        try {
            string = realCallableStatement.getString(parameterName);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + string + ")");
        return string;
    }

    /**
     * Time values print with java.sql.Time.toString in hh:mm:ss form and are returned unchanged.
     */
    public final Time getTime(final int parameterIndex)
        throws SQLException {
        spyLogger.println("\n" + this + ".getTime(int parameterIndex)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        spyLogger.enter();
        final Time time;
        try {
            time = realCallableStatement.getTime(parameterIndex);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + time + ")");
        return time;
    }

    /**
     * Index read with a calendar. The calendar line is labelled cal in the log, as in the getDate
     * overloads.
     */
    public final Time getTime(final int parameterIndex, final Calendar calendar)
        throws SQLException {
        spyLogger.println("\n" + this + ".getTime"
            + "(int parameterIndex, java.util.Calendar cal)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        spyLogger.println("cal = " + calendar);
        spyLogger.enter();
        final Time time;
        try {
            time = realCallableStatement.getTime(parameterIndex, calendar);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + time + ")");
        return time;
    }

    /**
     * By-name Time read with the same logging steps as the index form.
     */
    public final Time getTime(final String parameterName)
        throws SQLException {
        spyLogger.println("\n" + this + ".getTime(String parameterName)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.enter();
        final Time time;
        try {
            time = realCallableStatement.getTime(parameterName);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + time + ")");
        return time;
    }

    /**
     * By-name Time read with a calendar. Interpreting the time with that calendar is done only by
     * the driver.
     */
    public final Time getTime(final String parameterName, final Calendar calendar)
        throws SQLException {
        spyLogger.println("\n" + this + ".getTime"
            + "(String parameterName, java.util.Calendar cal)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.println("cal = " + calendar);
        spyLogger.enter();
        final Time time;
        try {
            time = realCallableStatement.getTime(parameterName, calendar);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + time + ")");
        return time;
    }

    /**
     * Timestamp.toString keeps the fractional seconds, so the OK line shows sub-second detail that
     * a Date-style print would drop.
     */
    public final Timestamp getTimestamp(final int parameterIndex)
        throws SQLException {
        spyLogger.println(
            "\n" + this + ".getTimestamp(int parameterIndex)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        spyLogger.enter();
        final Timestamp timestamp;
        try {
            timestamp = realCallableStatement.getTimestamp(parameterIndex);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + timestamp + ")");
        return timestamp;
    }

    /**
     * Index read with a calendar. The calendar is logged before enter, so it appears even if the
     * driver call then fails.
     */
    public final Timestamp getTimestamp(final int parameterIndex, final Calendar calendar)
        throws SQLException {
        spyLogger.println("\n" + this
            + ".getTimestamp(int parameterIndex, java.util.Calendar cal)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        spyLogger.println("cal = " + calendar);
        spyLogger.enter();
        final Timestamp timestamp;
        try {
            timestamp = realCallableStatement.getTimestamp(parameterIndex, calendar);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + timestamp + ")");
        return timestamp;
    }

    /**
     * By-name Timestamp read, returning the driver's object unchanged.
     */
    public final Timestamp getTimestamp(final String parameterName)
        throws SQLException {
        spyLogger.println(
            "\n" + this + ".getTimestamp(String parameterName)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.enter();
        final Timestamp timestamp;
        try {
            timestamp = realCallableStatement.getTimestamp(parameterName);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + timestamp + ")");
        return timestamp;
    }

    /**
     * By-name Timestamp read with a calendar. The signature is split over lines but follows the
     * same log, enter, call, leave, OK order.
     */
    public final Timestamp getTimestamp(
        final String parameterName,
        final Calendar calendar)
        throws SQLException {
        spyLogger.println("\n" + this + ".getTimestamp"
            + "(String parameterName, java.util.Calendar cal)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.println("cal = " + calendar);
        spyLogger.enter();
        final Timestamp timestamp;
        try {
            timestamp = realCallableStatement.getTimestamp(parameterName, calendar);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + timestamp + ")");
        return timestamp;
    }

    /**
     * The URL is printed through URL.toString, its full external form, and returned as the
     * driver's object.
     */
    public final URL getURL(final int parameterIndex)
        throws SQLException {
        spyLogger.println("\n" + this + ".getURL(int parameterIndex)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        spyLogger.enter();
        final URL url;
        try {
            url = realCallableStatement.getURL(parameterIndex);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + url + ")");
        return url;
    }

    /**
     * By-name URL read. A driver that cannot produce URLs fails in the forwarded call, and that
     * failure is rethrown via sqlException.
     */
    public final URL getURL(final String parameterName)
        throws SQLException {
        spyLogger.println("\n" + this + ".getURL(String parameterName)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.enter();
        final URL url;
        try {
            url = realCallableStatement.getURL(parameterName);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + url + ")");
        return url;
    }

    /**
     * JDBC needs OUT parameters registered before the statement runs. This wrapper only logs and
     * forwards, so keeping that order is up to the caller. sqlType prints as the raw
     * java.sql.Types number, for example sqlType = 4 for Types.INTEGER.
     */
    public final void registerOutParameter(
        final int parameterIndex,
        final int sqlType)
        throws SQLException {
        spyLogger.println("\n" + this
            + ".registerOutParameter(int parameterIndex, int sqlType)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        spyLogger.println("sqlType = " + sqlType);
        spyLogger.enter();
        try {
            realCallableStatement.registerOutParameter(parameterIndex, sqlType);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        // Nothing is returned, so the success line is just OK.
        spyLogger.println("OK");
    }

    /**
     * The scale is printed and forwarded unchanged. Registering index 1 as Types.DECIMAL with
     * scale 2 logs parameterIndex = 1, sqlType = 3 and scale = 2.
     */
    public final void registerOutParameter(
        final int parameterIndex,
        final int sqlType,
        final int scale)
        throws SQLException {
        spyLogger.println("\n" + this + ".registerOutParameter"
            + "(int parameterIndex, int sqlType, int scale)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        spyLogger.println("sqlType = " + sqlType);
        spyLogger.println("scale = " + scale);
        spyLogger.enter();
        try {
            realCallableStatement.registerOutParameter(parameterIndex, sqlType, scale);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * For typed OUT parameters the SQL type name travels with the numeric code. Both are logged
     * unchanged, and a null typeName prints as typeName = null.
     */
    public final void registerOutParameter(
        final int parameterIndex,
        final int sqlType,
        final String typeName)
        throws SQLException {
        spyLogger.println("\n" + this + ".registerOutParameter"
            + "(int parameterIndex, int sqlType, String typeName)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        spyLogger.println("sqlType = " + sqlType);
        spyLogger.println("typeName = " + typeName);
        spyLogger.enter();
        try {
            realCallableStatement.registerOutParameter(parameterIndex, sqlType, typeName);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * By-name registration. The name is logged as given, and matching it against the procedure's
     * parameters is left to the driver.
     */
    public final void registerOutParameter(
        final String parameterName,
        final int sqlType)
        throws SQLException {
        spyLogger.println("\n" + this + ".registerOutParameter"
            + "(String parameterName, int sqlType)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.println("sqlType = " + sqlType);
        spyLogger.enter();
        try {
            realCallableStatement.registerOutParameter(parameterName, sqlType);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * By-name registration with a scale. It is logged in three argument lines before the call is
     * bracketed.
     */
    public final void registerOutParameter(
        final String parameterName,
        final int sqlType,
        final int scale)
        throws SQLException {
        spyLogger.println("\n" + this + ".registerOutParameter"
            + "(String parameterName, int sqlType, int scale)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.println("sqlType = " + sqlType);
        spyLogger.println("scale = " + scale);
        spyLogger.enter();
        try {
            realCallableStatement.registerOutParameter(parameterName, sqlType, scale);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * By-name registration with a type name, mirroring the index form three overloads above.
     */
    public final void registerOutParameter(
        final String parameterName,
        final int sqlType,
        final String typeName)
        throws SQLException {
        spyLogger.println("\n" + this + ".registerOutParameter"
            + "(String parameterName, int sqlType, String typeName)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.println("sqlType = " + sqlType);
        spyLogger.println("typeName = " + typeName);
        spyLogger.enter();
        try {
            realCallableStatement.registerOutParameter(parameterName, sqlType, typeName);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * The stream parameter is not final because it is reassigned. What loggedInputObject returns
     * replaces it before anything is printed, so both the x line and the driver see that object
     * and not the caller's stream.
     */
    public final void setAsciiStream(
        final String parameterName,
        InputStream inputstream,
        final int length)
        throws SQLException {
        // Runs before the header line. The cast assumes loggedInputObject returns an InputStream
        // for an InputStream input, and it is outside the try, so a failed cast skips
        // sqlException.
        inputstream = (InputStream) spyLogger.loggedInputObject(inputstream);
        spyLogger.println("\n" + this + ".setAsciiStream"
            + "(String parameterName, java.io.InputStream x, int length)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.println("x = " + inputstream);
        // length is the int byte count the caller gives. The long-length and no-length
        // setAsciiStream overloads further down do not call loggedInputObject.
        spyLogger.println("length = " + length);
        spyLogger.enter();
        try {
            realCallableStatement.setAsciiStream(parameterName, inputstream, length);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * x is logged with BigDecimal.toString, which may use exponent form; for example new
     * BigDecimal("1E+3") prints as x = 1E+3.
     */
    public final void setBigDecimal(final String parameterName, final BigDecimal x)
        throws SQLException {
        spyLogger.println("\n" + this +
            ".setBigDecimal(String parameterName, BigDecimal x)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.println("x = " + x);
        spyLogger.enter();
        try {
            realCallableStatement.setBigDecimal(parameterName, x);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Like setAsciiStream above, the stream is replaced by loggedInputObject's result before
     * logging and forwarding, and the int length is passed as given.
     */
    public final void setBinaryStream(
        final String parameterName,
        InputStream inputstream,
        final int length)
        throws SQLException {
        inputstream = (InputStream) spyLogger.loggedInputObject(inputstream);
        spyLogger.println("\n" + this + ".setBinaryStream"
            + "(String parameterName, java.io.InputStream x, int length)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.println("x = " + inputstream);
        spyLogger.println("length = " + length);
        spyLogger.enter();
        try {
            realCallableStatement.setBinaryStream(parameterName, inputstream, length);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Sets a named boolean input parameter. The value prints as true or false.
     */
    public final void setBoolean(final String parameterName, final boolean x)
        throws SQLException {
        spyLogger.println(
            "\n" + this + ".setBoolean(String parameterName, boolean x)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.println("x = " + x);
        spyLogger.enter();
        try {
            realCallableStatement.setBoolean(parameterName, x);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Sets a named byte parameter. Its value logs as signed decimal, as in getByte.
     */
    public final void setByte(final String parameterName, final byte x)
        throws SQLException {
        spyLogger.println(
            "\n" + this + ".setByte(String parameterName, byte x)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.println("x = " + x);
        spyLogger.enter();
        try {
            realCallableStatement.setByte(parameterName, x);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * The C-style declarator byte x[] is the same type as byte[]. The array is logged through
     * bytesToString and the same reference is forwarded to the driver.
     */
    public final void setBytes(final String parameterName, final byte x[])
        throws SQLException {
        spyLogger.println(
            "\n" + this + ".setBytes(String parameterName, byte[] x)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.println("x = " + spyLogger.bytesToString(x));
        spyLogger.enter();
        try {
            realCallableStatement.setBytes(parameterName, x);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * The Reader argument is reassigned to loggedInputObject's result and cast back to Reader
     * before logging, so the driver reads from that returned object.
     */
    public final void setCharacterStream(
        final String parameterName,
        Reader reader,
        final int length)
        throws SQLException {
        reader = (Reader) spyLogger.loggedInputObject(reader);
        spyLogger.println("\n" + this + ".setCharacterStream"
            + "(String parameterName, java.io.Reader x, int length)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.println("x = " + reader);
        spyLogger.println("length = " + length);
        spyLogger.enter();
        try {
            realCallableStatement.setCharacterStream(parameterName, reader, length);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * The parameter is named date in code but logged under the label x, matching the other
     * setters' log lines.
     */
    public final void setDate(final String parameterName, final Date date)
        throws SQLException {
        spyLogger.println(
            "\n" + this + ".setDate(String parameterName, java.sql.Date x)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.println("x = " + date);
        spyLogger.enter();
        try {
            realCallableStatement.setDate(parameterName, date);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * The calendar is logged as cal after the date. Both go to the driver unchanged.
     */
    public final void setDate(
        final String parameterName,
        final Date x,
        final Calendar calendar)
        throws SQLException {
        spyLogger.println("\n" + this + ".setDate"
            + "(String parameterName, java.sql.Date x, java.util.Calendar cal)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.println("x = " + x);
        spyLogger.println("cal = " + calendar);
        spyLogger.enter();
        try {
            realCallableStatement.setDate(parameterName, x, calendar);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * The double is logged with Java's default conversion, so 1.0E10 appears in exponent form as
     * in getDouble.
     */
    public final void setDouble(final String parameterName, final double x)
        throws SQLException {
        spyLogger.println(
            "\n" + this + ".setDouble(String parameterName, double x)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.println("x = " + x);
        spyLogger.enter();
        try {
            realCallableStatement.setDouble(parameterName, x);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * A float argument is printed by Float.toString, so 1.5f logs as x = 1.5.
     */
    public final void setFloat(final String parameterName, final float x)
        throws SQLException {
        spyLogger.println(
            "\n" + this + ".setFloat(String parameterName, float x)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.println("x = " + x);
        spyLogger.enter();
        try {
            realCallableStatement.setFloat(parameterName, x);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Sets a named int parameter, logging parameterName and x before the call.
     */
    public final void setInt(final String parameterName, final int x)
        throws SQLException {
        spyLogger.println(
            "\n" + this + ".setInt(String parameterName, int x)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.println("x = " + x);
        spyLogger.enter();
        try {
            realCallableStatement.setInt(parameterName, x);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Sets a named long parameter. The full long range logs as plain digits.
     */
    public final void setLong(final String parameterName, final long x)
        throws SQLException {
        spyLogger.println(
            "\n" + this + ".setLong(String parameterName, long x)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.println("x = " + x);
        spyLogger.enter();
        try {
            realCallableStatement.setLong(parameterName, x);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Sets the named parameter to SQL NULL of the given Types code. There is no value line, only
     * parameterName and sqlType; for example sqlType = 12 for Types.VARCHAR.
     */
    public final void setNull(final String parameterName, final int sqlType)
        throws SQLException {
        spyLogger.println(
            "\n" + this + ".setNull(String parameterName, int sqlType)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.println("sqlType = " + sqlType);
        spyLogger.enter();
        try {
            realCallableStatement.setNull(parameterName, sqlType);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * SQL NULL with an SQL type name for user-defined or REF types. All three arguments are
     * logged, and a null typeName prints as null.
     */
    public final void setNull(
        final String parameterName,
        final int sqlType,
        final String typeName)
        throws SQLException {
        spyLogger.println("\n" + this
            + ".setNull(String parameterName, int sqlType, String typeName)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.println("sqlType = " + sqlType);
        spyLogger.println("typeName = " + typeName);
        spyLogger.enter();
        try {
            realCallableStatement.setNull(parameterName, sqlType, typeName);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * x is replaced by loggedInputObject's result before logging, which lets a stream or other
     * object passed as a plain Object take the same path as in the stream setters.
     */
    public final void setObject(final String parameterName, Object x)
        throws SQLException {
        x = spyLogger.loggedInputObject(x);
        spyLogger.println(
            "\n" + this + ".setObject(String parameterName, Object x)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.println("x = " + x);
        spyLogger.enter();
        try {
            realCallableStatement.setObject(parameterName, x);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Same swap through loggedInputObject. targetSqlType is logged as its raw Types number and
     * forwarded for the driver to convert to.
     */
    public final void setObject(
        final String parameterName,
        Object x,
        final int targetSqlType)
        throws SQLException {
        x = spyLogger.loggedInputObject(x);
        spyLogger.println("\n" + this
            + ".setObject(String parameterName, Object x, int targetSqlType)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.println("x = " + x);
        spyLogger.println("targetSqlType = " + targetSqlType);
        spyLogger.enter();
        try {
            realCallableStatement.setObject(parameterName, x, targetSqlType);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Same swap through loggedInputObject, with both the target type and scale logged. For example
     * targetSqlType = 2 (Types.NUMERIC) and scale = 4 are forwarded as written.
     */
    public final void setObject(
        final String parameterName,
        Object x,
        final int targetSqlType,
        final int scale)
        throws SQLException {
        x = spyLogger.loggedInputObject(x);
        spyLogger.println("\n" + this
            + ".setObject(String parameterName, Object x"
            + ", int targetSqlType, " + "int scale)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.println("x = " + x);
        spyLogger.println("targetSqlType = " + targetSqlType);
        spyLogger.println("scale = " + scale);
        spyLogger.enter();
        try {
            realCallableStatement.setObject(parameterName, x, targetSqlType, scale);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Sets a named short parameter, logged as a signed decimal.
     */
    public final void setShort(final String parameterName, final short x)
        throws SQLException {
        spyLogger.println(
            "\n" + this + ".setShort(String parameterName, short x)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.println("x = " + x);
        spyLogger.enter();
        try {
            realCallableStatement.setShort(parameterName, x);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * The String is printed raw after x = , and a null argument shows as x = null before being
     * forwarded.
     */
    public final void setString(final String parameterName, final String x)
        throws SQLException {
        spyLogger.println(
            "\n" + this + ".setString(String parameterName, String x)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.println("x = " + x);
        spyLogger.enter();
        try {
            realCallableStatement.setString(parameterName, x);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * The Time, held in a parameter named time, is logged under x with Time.toString.
     */
    public final void setTime(final String parameterName, final Time time)
        throws SQLException {
        spyLogger.println(
            "\n" + this + ".setTime(String parameterName, java.sql.Time x)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.println("x = " + time);
        spyLogger.enter();
        try {
            realCallableStatement.setTime(parameterName, time);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Named Time with a calendar. The calendar's toString goes to its own cal line.
     */
    public final void setTime(
        final String parameterName,
        final Time x,
        final Calendar calendar)
        throws SQLException {
        spyLogger.println("\n" + this + ".setTime"
            + "(String parameterName, java.sql.Time x, java.util.Calendar cal)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.println("x = " + x);
        spyLogger.println("cal = " + calendar);
        spyLogger.enter();
        try {
            realCallableStatement.setTime(parameterName, x, calendar);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * The Timestamp is logged with fractional seconds intact and forwarded unchanged.
     */
    public final void setTimestamp(
        final String parameterName,
        final Timestamp timestamp)
        throws SQLException {
        spyLogger.println("\n" + this
            + ".setTimestamp(String parameterName, java.sql.Timestamp x)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.println("x = " + timestamp);
        spyLogger.enter();
        try {
            realCallableStatement.setTimestamp(parameterName, timestamp);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Named Timestamp with a calendar. Its log lines mirror setTime with a calendar.
     */
    public final void setTimestamp(
        final String parameterName,
        final Timestamp x,
        final Calendar calendar)
        throws SQLException {
        spyLogger.println("\n" + this + ".setTimestamp"
            + "(String parameterName, java.sql.Timestamp x, java.util.Calendar cal)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.println("x = " + x);
        spyLogger.println("cal = " + calendar);
        spyLogger.enter();
        try {
            realCallableStatement.setTimestamp(parameterName, x, calendar);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * The URL, held in a parameter named url, is logged under x in its external form.
     */
    public final void setURL(final String parameterName, final URL url)
        throws SQLException {
        spyLogger.println(
            "\n" + this + ".setURL(String parameterName, java.net.URL x)");
        spyLogger.println("parameterName = " + parameterName);
        spyLogger.println("x = " + url);
        spyLogger.enter();
        try {
            realCallableStatement.setURL(parameterName, url);
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

        /**
         * Used in every header line of this class. It reads only id, so building the header does
         * not call the driver. Being final, it gives every instance the label
         * CallableStatement[n].
         */
        public final String toString() {
                return "CallableStatement[" + id + "]";
        }

    /**
     * Reports whether the last OUT value read was SQL NULL. Each getter here makes one call on
     * realCallableStatement, so the driver's last value matches the caller's last getter.
     */
    public final boolean wasNull()
        throws SQLException {
        spyLogger.println("\n" + this + ".wasNull()");
        spyLogger.enter();
        final boolean flag;
        try {
            flag = realCallableStatement.wasNull();
        } catch (final Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + flag + ")");
        return flag;
    }

    /**
     * Generic getObject by name. The result goes straight to the caller as T, without
     * loggedRetrievedObject. p1 logs via Class.toString, for example p1 = class java.lang.Integer.
     * Unlike the earlier methods this one is not final.
     */
    public <T> T getObject(java.lang.String p0, java.lang.Class<T> p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".getObject(String p0, Class p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        // As in the earlier getters, the catch ends in throw, so result is assigned on every path
        // that reaches the OK line.
        T result;
        spyLogger.enter();
        try {
            result = realCallableStatement.getObject(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * Generic getObject by index, logged with the placeholder names p0 and p1 and returned without
     * loggedRetrievedObject.
     */
    public <T> T getObject(int p0, java.lang.Class<T> p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".getObject(int p0, Class p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        T result;
        spyLogger.enter();
        try {
            result = realCallableStatement.getObject(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * The stream is logged and forwarded as given, without loggedInputObject. With no length, JDBC
     * reads it until the end of the stream.
     */
    public void setAsciiStream(java.lang.String p0, java.io.InputStream p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".setAsciiStream(String p0, InputStream p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realCallableStatement.setAsciiStream(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * p2 is a long, so a length above Integer.MAX_VALUE, 2147483647, can be passed here where the
     * int overload could not take it.
     */
    public void setAsciiStream(java.lang.String p0, java.io.InputStream p1, long p2) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".setAsciiStream(String p0, InputStream p1, long p2)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.println("p2 = " + p2);
        spyLogger.enter();
        try {
            realCallableStatement.setAsciiStream(p0, p1, p2);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Binary stream with a long length. Unlike the int-length form, it skips loggedInputObject, so
     * the driver reads the caller's own stream.
     */
    public void setBinaryStream(java.lang.String p0, java.io.InputStream p1, long p2) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".setBinaryStream(String p0, InputStream p1, long p2)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.println("p2 = " + p2);
        spyLogger.enter();
        try {
            realCallableStatement.setBinaryStream(p0, p1, p2);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Binary stream without a length. It is forwarded as given and read by the driver until the
     * end of the stream.
     */
    public void setBinaryStream(java.lang.String p0, java.io.InputStream p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".setBinaryStream(String p0, InputStream p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realCallableStatement.setBinaryStream(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Reader without a length. It is printed with the Reader's own toString and is not replaced
     * before forwarding.
     */
    public void setCharacterStream(java.lang.String p0, java.io.Reader p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".setCharacterStream(String p0, Reader p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realCallableStatement.setCharacterStream(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Reader with a long length. Here the three arguments are logged under p0, p1 and p2 instead
     * of descriptive names.
     */
    public void setCharacterStream(java.lang.String p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".setCharacterStream(String p0, Reader p1, long p2)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.println("p2 = " + p2);
        spyLogger.enter();
        try {
            realCallableStatement.setCharacterStream(p0, p1, p2);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * The Blob is printed with its own toString and forwarded. No wrapping is applied on the way
     * in, unlike the Blob returned by getBlob.
     */
    public void setBlob(java.lang.String p0, java.sql.Blob p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".setBlob(String p0, Blob p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realCallableStatement.setBlob(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Blob content supplied as a stream of p2 bytes. The stream is logged and forwarded without
     * loggedInputObject.
     */
    public void setBlob(java.lang.String p0, java.io.InputStream p1, long p2) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".setBlob(String p0, InputStream p1, long p2)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.println("p2 = " + p2);
        spyLogger.enter();
        try {
            realCallableStatement.setBlob(p0, p1, p2);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Blob content supplied as a stream with no length. The driver reads it until the end of the
     * stream.
     */
    public void setBlob(java.lang.String p0, java.io.InputStream p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".setBlob(String p0, InputStream p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realCallableStatement.setBlob(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Clob content supplied as a Reader with no length, logged and forwarded unchanged.
     */
    public void setClob(java.lang.String p0, java.io.Reader p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".setClob(String p0, Reader p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realCallableStatement.setClob(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Clob content supplied as a Reader with a long length p2.
     */
    public void setClob(java.lang.String p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".setClob(String p0, Reader p1, long p2)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.println("p2 = " + p2);
        spyLogger.enter();
        try {
            realCallableStatement.setClob(p0, p1, p2);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * An existing Clob object is forwarded as given. Its toString is what appears on the p1 line.
     */
    public void setClob(java.lang.String p0, java.sql.Clob p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".setClob(String p0, Clob p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realCallableStatement.setClob(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * The RowId is logged via its toString and forwarded; nothing checks it here.
     */
    public void setRowId(java.lang.String p0, java.sql.RowId p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".setRowId(String p0, RowId p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realCallableStatement.setRowId(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Sets a national-character string by name. The value is printed raw as p1.
     */
    public void setNString(java.lang.String p0, java.lang.String p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".setNString(String p0, String p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realCallableStatement.setNString(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * National-character stream with a long length. The Reader is not replaced by
     * loggedInputObject.
     */
    public void setNCharacterStream(java.lang.String p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".setNCharacterStream(String p0, Reader p1, long p2)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.println("p2 = " + p2);
        spyLogger.enter();
        try {
            realCallableStatement.setNCharacterStream(p0, p1, p2);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * National-character stream without a length, read by the driver until the end of the stream.
     */
    public void setNCharacterStream(java.lang.String p0, java.io.Reader p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".setNCharacterStream(String p0, Reader p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realCallableStatement.setNCharacterStream(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * An existing NClob object is forwarded as given, with its toString logged.
     */
    public void setNClob(java.lang.String p0, java.sql.NClob p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".setNClob(String p0, NClob p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realCallableStatement.setNClob(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * NClob content supplied as a Reader of p2 characters.
     */
    public void setNClob(java.lang.String p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".setNClob(String p0, Reader p1, long p2)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.println("p2 = " + p2);
        spyLogger.enter();
        try {
            realCallableStatement.setNClob(p0, p1, p2);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * NClob content supplied as a Reader with no length.
     */
    public void setNClob(java.lang.String p0, java.io.Reader p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".setNClob(String p0, Reader p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realCallableStatement.setNClob(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * The SQLXML object is logged via toString and forwarded. No content is read from it here.
     */
    public void setSQLXML(java.lang.String p0, java.sql.SQLXML p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".setSQLXML(String p0, SQLXML p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realCallableStatement.setSQLXML(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Returns the driver's Reader directly. Unlike getClob, no loggedRetrievedObject call is made,
     * so this method adds no wrapper to the stream.
     */
    public java.io.Reader getCharacterStream(int p0) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".getCharacterStream(int p0)");
        spyLogger.println("p0 = " + p0);
        java.io.Reader result;
        spyLogger.enter();
        try {
            result = realCallableStatement.getCharacterStream(p0);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * By-name character stream. The OK line prints the Reader's toString, not the characters it
     * would yield.
     */
    public java.io.Reader getCharacterStream(java.lang.String p0) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".getCharacterStream(String p0)");
        spyLogger.println("p0 = " + p0);
        java.io.Reader result;
        spyLogger.enter();
        try {
            result = realCallableStatement.getCharacterStream(p0);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * Reads a RowId by name and returns the driver's object unchanged.
     */
    public java.sql.RowId getRowId(java.lang.String p0) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".getRowId(String p0)");
        spyLogger.println("p0 = " + p0);
        java.sql.RowId result;
        spyLogger.enter();
        try {
            result = realCallableStatement.getRowId(p0);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * Reads a RowId by index. p0 is the 1-based position, logged as a plain number.
     */
    public java.sql.RowId getRowId(int p0) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".getRowId(int p0)");
        spyLogger.println("p0 = " + p0);
        java.sql.RowId result;
        spyLogger.enter();
        try {
            result = realCallableStatement.getRowId(p0);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * Reads an NClob by name. Unlike getClob, no loggedRetrievedObject step is applied to the
     * result.
     */
    public java.sql.NClob getNClob(java.lang.String p0) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".getNClob(String p0)");
        spyLogger.println("p0 = " + p0);
        java.sql.NClob result;
        spyLogger.enter();
        try {
            result = realCallableStatement.getNClob(p0);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * Reads an NClob by index and returns it exactly as the driver supplied it.
     */
    public java.sql.NClob getNClob(int p0) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".getNClob(int p0)");
        spyLogger.println("p0 = " + p0);
        java.sql.NClob result;
        spyLogger.enter();
        try {
            result = realCallableStatement.getNClob(p0);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * Reads an SQLXML value by name. The log shows only its toString, not its XML content.
     */
    public java.sql.SQLXML getSQLXML(java.lang.String p0) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".getSQLXML(String p0)");
        spyLogger.println("p0 = " + p0);
        java.sql.SQLXML result;
        spyLogger.enter();
        try {
            result = realCallableStatement.getSQLXML(p0);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * Reads an SQLXML value by index and returns the driver's object unchanged.
     */
    public java.sql.SQLXML getSQLXML(int p0) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".getSQLXML(int p0)");
        spyLogger.println("p0 = " + p0);
        java.sql.SQLXML result;
        spyLogger.enter();
        try {
            result = realCallableStatement.getSQLXML(p0);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * Reads a national-character string by index. SQL NULL shows as OK (null).
     */
    public java.lang.String getNString(int p0) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".getNString(int p0)");
        spyLogger.println("p0 = " + p0);
        java.lang.String result;
        spyLogger.enter();
        try {
            result = realCallableStatement.getNString(p0);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * Reads a national-character string by name, logging it raw.
     */
    public java.lang.String getNString(java.lang.String p0) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".getNString(String p0)");
        spyLogger.println("p0 = " + p0);
        java.lang.String result;
        spyLogger.enter();
        try {
            result = realCallableStatement.getNString(p0);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * Returns a national-character Reader by name with no wrapper added.
     */
    public java.io.Reader getNCharacterStream(java.lang.String p0) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".getNCharacterStream(String p0)");
        spyLogger.println("p0 = " + p0);
        java.io.Reader result;
        spyLogger.enter();
        try {
            result = realCallableStatement.getNCharacterStream(p0);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * Returns a national-character Reader by index. The same enter/leave pairing holds on both the
     * success and the failure path.
     */
    public java.io.Reader getNCharacterStream(int p0) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".getNCharacterStream(int p0)");
        spyLogger.println("p0 = " + p0);
        java.io.Reader result;
        spyLogger.enter();
        try {
            result = realCallableStatement.getNCharacterStream(p0);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }
}
