/*
 * Logs each call made on a JDBC ResultSetMetaData and then forwards the call to the wrapped real
 * object. Every interface method follows the same pattern. It prints a header naming this instance
 * and the method, then any argument. It calls spyLogger.enter(), delegates, and calls
 * spyLogger.leave(). It ends by printing "OK (result)" or by throwing whatever
 * spyLogger.sqlException builds from the failure. The wrapped object and the logger are fixed at
 * construction. Each instance gets a numeric id from a class-wide counter, so log lines from
 * different metadata objects can be told apart.
 */
package com.gallerel.jdbcspy;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * Every metadata method is final and keeps the same enter/leave pairing, so the logger always sees
 * exactly one leave() for each enter(), on both the success path and the failure path.
 */
public class SpyResultSetMetaData
  implements ResultSetMetaData
{


    /**
     * Target of every delegated call; the wrapper adds logging only and never alters arguments or
     * results.
     */
    private ResultSetMetaData realResultSetMetaData;
    /**
     * Receives all output for this instance and turns any failure from the real object into the
     * exception that is rethrown.
     */
    private SpyLogger spyLogger;
    /**
     * Per-instance number shown by toString() and therefore in every log line this object writes.
     */
    private int id;
    /**
     * Shared across all instances and only ever incremented, so the first wrapper created gets id
     * 1, the next gets 2, and so on.
     */
    private static int Id = 0; 
 
    /**
     * Package-private, so only code in this package can create wrappers; the constructor logs
     * nothing.
     */
    SpyResultSetMetaData(ResultSetMetaData realResultSetMetaData, SpyLogger spyLogger) {
        this.realResultSetMetaData = realResultSetMetaData;
        this.spyLogger = spyLogger;
        // Pre-increment means the counter is bumped before it is read: with Id at 0, this instance
        // takes 1 and Id is left at 1.
        id = ++Id;
    }


/**
 * Sample log for column 2 on instance 3: a blank line, "ResultSetMetaData[3].getCatalogName(int
 * column)", then "column = 2", then "OK (value)".
 */
public final String getCatalogName(
  int column)
  throws SQLException
  {

    // The header and argument lines are written before enter(), so they sit outside the bracket
    // that encloses the delegated call.
    spyLogger.println("\n" + this + ".getCatalogName(int column)");
    spyLogger.println("column = " + column);
    // Opens the bracket around the real call; each exit path below closes it before doing anything
    // else.
    spyLogger.enter();
    // This default is never returned: the only other way out of the try is the throw in the catch
    // block.
    String retval = null;
    try {
        // Column numbers are passed through unchecked; any range error comes from the real object
        // and is reported through the catch block.
        retval = realResultSetMetaData.getCatalogName(column);
    } catch (Throwable e) {

        spyLogger.leave();
        throw spyLogger.sqlException(e);
    }

    // Closing the bracket before printing "OK" keeps the result line outside the enclosed call.
    spyLogger.leave();
    spyLogger.println("OK (" + retval + ")");
    return retval;
  } // getCatalogName



/**
 * Same log-and-delegate pattern as getCatalogName; the result is the class name string reported by
 * the real object.
 */
public final String getColumnClassName(
  int column)
  throws SQLException
  {

    spyLogger.println("\n" + this + ".getColumnClassName(int column)");
    spyLogger.println("column = " + column);
    spyLogger.enter();
    String retval = null;
    try {
        retval = realResultSetMetaData.getColumnClassName(column);
    } catch (Throwable e) {

        spyLogger.leave();
        throw spyLogger.sqlException(e);
    }

    spyLogger.leave();
    spyLogger.println("OK (" + retval + ")");
    return retval;
  } // getColumnClassName



/**
 * getColumnCount:
 * | getColumnCount() function: returns number of columns
 * in current result set   Retrieves: number of columns in the result set
 */
public final int getColumnCount()
  throws SQLException
  {

    spyLogger.println("\n" + this + ".getColumnCount()");
    spyLogger.enter();
    // Zero is only a placeholder until the real count arrives; a failure throws instead of
    // returning it.
    int retval = 0;
    try {
        retval = realResultSetMetaData.getColumnCount();
    } catch (Throwable e) {

        spyLogger.leave();
        throw spyLogger.sqlException(e);
    }

    spyLogger.leave();
    spyLogger.println("OK (" + retval + ")");
    return retval;
  } // getColumnCount



/**
 * Logs and returns the real object's display width for the column unchanged.
 */
public final int getColumnDisplaySize(
  int column)
  throws SQLException
  {

    spyLogger.println("\n" + this + ".getColumnDisplaySize(int column)");
    spyLogger.println("column = " + column);
    spyLogger.enter();
    int retval = 0;
    try {
        retval = realResultSetMetaData.getColumnDisplaySize(column);
    } catch (Throwable e) {

        spyLogger.leave();
        throw spyLogger.sqlException(e);
    }

    spyLogger.leave();
    spyLogger.println("OK (" + retval + ")");
    return retval;
  } // getColumnDisplaySize



/**
 * The label and the name of a column are fetched separately from the real object; this wrapper
 * never derives one from the other.
 */
public final String getColumnLabel(
  int column)
  throws SQLException
  {

    spyLogger.println("\n" + this + ".getColumnLabel(int column)");
    spyLogger.println("column = " + column);
    spyLogger.enter();
    String retval = null;
    try {
        retval = realResultSetMetaData.getColumnLabel(column);
    } catch (Throwable e) {

        spyLogger.leave();
        throw spyLogger.sqlException(e);
    }

    spyLogger.leave();
    spyLogger.println("OK (" + retval + ")");
    return retval;
  } // getColumnLabel



public final String getColumnName(
  int column)
  throws SQLException
  {

    spyLogger.println("\n" + this + ".getColumnName(int column)");
    spyLogger.println("column = " + column);
    spyLogger.enter();
    String retval = null;
    try {
        retval = realResultSetMetaData.getColumnName(column);
    } catch (Throwable e) {

        spyLogger.leave();
        throw spyLogger.sqlException(e);
    }

    spyLogger.leave();
    spyLogger.println("OK (" + retval + ")");
    return retval;
  } // getColumnName



/**
 * The logged result is the raw int from the real object, so the log shows the numeric type code,
 * not a type name.
 */
public final int getColumnType(
  int column)
  throws SQLException
  {

    spyLogger.println("\n" + this + ".getColumnType(int column)");
    spyLogger.println("column = " + column);
    spyLogger.enter();
    int retval = 0;
    try {
        retval = realResultSetMetaData.getColumnType(column);
    } catch (Throwable e) {

        spyLogger.leave();
        throw spyLogger.sqlException(e);
    }

    spyLogger.leave();
    spyLogger.println("OK (" + retval + ")");
    return retval;
  } // getColumnType



/**
 * Companion to getColumnType that returns the real object's type name string, logged as is.
 */
public final String getColumnTypeName(
  int column)
  throws SQLException
  {

    spyLogger.println("\n" + this + ".getColumnTypeName(int column)");
    spyLogger.println("column = " + column);
    spyLogger.enter();
    String retval = null;
    try {
        retval = realResultSetMetaData.getColumnTypeName(column);
    } catch (Throwable e) {

        spyLogger.leave();
        throw spyLogger.sqlException(e);
    }

    spyLogger.leave();
    spyLogger.println("OK (" + retval + ")");
    return retval;
  } // getColumnTypeName



/**
 * Precision and scale below are both returned unchanged from the real object, so a column of
 * precision 10 and scale 2 logs "OK (10)" and "OK (2)".
 */
public final int getPrecision(
  int column)
  throws SQLException
  {

    spyLogger.println("\n" + this + ".getPrecision(int column)");
    spyLogger.println("column = " + column);
    spyLogger.enter();
    int retval = 0;
    try {
        retval = realResultSetMetaData.getPrecision(column);
    } catch (Throwable e) {

        spyLogger.leave();
        throw spyLogger.sqlException(e);
    }

    spyLogger.leave();
    spyLogger.println("OK (" + retval + ")");
    return retval;
  } // getPrecision



public final int getScale(
  int column)
  throws SQLException
  {

    spyLogger.println("\n" + this + ".getScale(int column)");
    spyLogger.println("column = " + column);
    spyLogger.enter();
    int retval = 0;
    try {
        retval = realResultSetMetaData.getScale(column);
    } catch (Throwable e) {

        spyLogger.leave();
        throw spyLogger.sqlException(e);
    }

    spyLogger.leave();
    spyLogger.println("OK (" + retval + ")");
    return retval;
  } // getScale



/**
 * Schema and table names may be null if the real object returns null; the log then reads "OK
 * (null)".
 */
public final String getSchemaName(
  int column)
  throws SQLException
  {

    spyLogger.println("\n" + this + ".getSchemaName(int column)");
    spyLogger.println("column = " + column);
    spyLogger.enter();
    String retval = null;
    try {
        retval = realResultSetMetaData.getSchemaName(column);
    } catch (Throwable e) {

        spyLogger.leave();
        throw spyLogger.sqlException(e);
    }

    spyLogger.leave();
    spyLogger.println("OK (" + retval + ")");
    return retval;
  } // getSchemaName



public final String getTableName(
  int column)
  throws SQLException
  {

    spyLogger.println("\n" + this + ".getTableName(int column)");
    spyLogger.println("column = " + column);
    spyLogger.enter();
    String retval = null;
    try {
        retval = realResultSetMetaData.getTableName(column);
    } catch (Throwable e) {

        spyLogger.leave();
        throw spyLogger.sqlException(e);
    }

    spyLogger.leave();
    spyLogger.println("OK (" + retval + ")");
    return retval;
  } // getTableName



/**
 * Each boolean check logs "OK (true)" or "OK (false)" exactly as the real object answers.
 */
public final boolean isAutoIncrement(
  int column)
  throws SQLException
  {

    spyLogger.println("\n" + this + ".isAutoIncrement(int column)");
    spyLogger.println("column = " + column);
    spyLogger.enter();
    boolean retval = false;
    try {
        retval = realResultSetMetaData.isAutoIncrement(column);
    } catch (Throwable e) {

        spyLogger.leave();
        throw spyLogger.sqlException(e);
    }

    spyLogger.leave();
    spyLogger.println("OK (" + retval + ")");
    return retval;
  } // isAutoIncrement



public final boolean isCaseSensitive(
  int column)
  throws SQLException
  {

    spyLogger.println("\n" + this + ".isCaseSensitive(int column)");
    spyLogger.println("column = " + column);
    spyLogger.enter();
    boolean retval = false;
    try {
        retval = realResultSetMetaData.isCaseSensitive(column);
    } catch (Throwable e) {

        spyLogger.leave();
        throw spyLogger.sqlException(e);
    }

    spyLogger.leave();
    spyLogger.println("OK (" + retval + ")");
    return retval;
  } // isCaseSensitive



public final boolean isCurrency(
  int column)
  throws SQLException
  {

    spyLogger.println("\n" + this + ".isCurrency(int column)");
    spyLogger.println("column = " + column);
    spyLogger.enter();
    boolean retval = false;
    try {
        retval = realResultSetMetaData.isCurrency(column);
    } catch (Throwable e) {

        spyLogger.leave();
        throw spyLogger.sqlException(e);
    }

    spyLogger.leave();
    spyLogger.println("OK (" + retval + ")");
    return retval;
  } // isCurrency



/**
 * The three writability checks, isReadOnly, isWritable and isDefinitelyWritable, each make their
 * own delegated call; no answer is inferred from another.
 */
public final boolean isDefinitelyWritable(
  int column)
  throws SQLException
  {

    spyLogger.println("\n" + this + ".isDefinitelyWritable(int column)");
    spyLogger.println("column = " + column);
    spyLogger.enter();
    boolean retval = false;
    try {
        retval = realResultSetMetaData.isDefinitelyWritable(column);
    } catch (Throwable e) {

        spyLogger.leave();
        throw spyLogger.sqlException(e);
    }

    spyLogger.leave();
    spyLogger.println("OK (" + retval + ")");
    return retval;
  } // isDefinitelyWritable



/**
 * Returns an int rather than a boolean; the real object's value is logged and passed back without
 * interpretation.
 */
public final int isNullable(
  int column)
  throws SQLException
  {

    spyLogger.println("\n" + this + ".isNullable(int column)");
    spyLogger.println("column = " + column);
    spyLogger.enter();
    int retval = 0;
    try {
        retval = realResultSetMetaData.isNullable(column);
    } catch (Throwable e) {

        spyLogger.leave();
        throw spyLogger.sqlException(e);
    }

    spyLogger.leave();
    spyLogger.println("OK (" + retval + ")");
    return retval;
  } // isNullable



public final boolean isReadOnly(
  int column)
  throws SQLException
  {

    spyLogger.println("\n" + this + ".isReadOnly(int column)");
    spyLogger.println("column = " + column);
    spyLogger.enter();
    boolean retval = false;
    try {
        retval = realResultSetMetaData.isReadOnly(column);
    } catch (Throwable e) {

        spyLogger.leave();
        throw spyLogger.sqlException(e);
    }

    spyLogger.leave();
    spyLogger.println("OK (" + retval + ")");
    return retval;
  } // isReadOnly



public final boolean isSearchable(
  int column)
  throws SQLException
  {

    spyLogger.println("\n" + this + ".isSearchable(int column)");
    spyLogger.println("column = " + column);
    spyLogger.enter();
    boolean retval = false;
    try {
        retval = realResultSetMetaData.isSearchable(column);
    } catch (Throwable e) {

        spyLogger.leave();
        throw spyLogger.sqlException(e);
    }

    spyLogger.leave();
    spyLogger.println("OK (" + retval + ")");
    return retval;
  } // isSearchable



public final boolean isSigned(
  int column)
  throws SQLException
  {

    spyLogger.println("\n" + this + ".isSigned(int column)");
    spyLogger.println("column = " + column);
    spyLogger.enter();
    boolean retval = false;
    try {
        retval = realResultSetMetaData.isSigned(column);
    } catch (Throwable e) {

        spyLogger.leave();
        throw spyLogger.sqlException(e);
    }

    spyLogger.leave();
    spyLogger.println("OK (" + retval + ")");
    return retval;
  } // isSigned



public final boolean isWritable(
  int column)
  throws SQLException
  {

    spyLogger.println("\n" + this + ".isWritable(int column)");
    spyLogger.println("column = " + column);
    spyLogger.enter();
    boolean retval = false;
    try {
        retval = realResultSetMetaData.isWritable(column);
    } catch (Throwable e) {

        spyLogger.leave();
        throw spyLogger.sqlException(e);
    }

    spyLogger.leave();
    spyLogger.println("OK (" + retval + ")");
    return retval;
  } // isWritable

    /**
     * Used by every header line through string concatenation with this; the format is
     * "ResultSetMetaData[" followed by the id and "]".
     */
    public final String toString() {
        return "ResultSetMetaData[" + id + "]";
    }


    /**
     * Delegates directly, so the answer and any exception come from the real object; the wrapper
     * does not compare the requested class with its own type.
     */
    public <T> T unwrap(java.lang.Class<T> p0) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".unwrap(Class p0)");
        spyLogger.println("p0 = " + p0);
        T result;
        spyLogger.enter();
        try {
            // A failed unwrap runs through the same leave-then-throw path as the metadata methods.
            result = realResultSetMetaData.unwrap(p0);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * The log prints the Class object's toString, and the boolean comes straight from the real
     * object's isWrapperFor.
     */
    public boolean isWrapperFor(java.lang.Class<?> p0) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".isWrapperFor(Class p0)");
        spyLogger.println("p0 = " + p0);
        boolean result;
        spyLogger.enter();
        try {
            // Like unwrap, this never considers the wrapper's own class; only the real object's
            // answer is logged and returned.
            result = realResultSetMetaData.isWrapperFor(p0);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }
}
