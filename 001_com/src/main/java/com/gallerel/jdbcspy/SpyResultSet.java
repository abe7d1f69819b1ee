/*
 * Wraps a JDBC ResultSet so that each standard ResultSet call made through it is written to a
 * SpyLogger and then forwarded to the real result set held in realResultSet. Most forwarding
 * methods follow one shape: print a header naming this object and the method, print each argument,
 * call spyLogger.enter(), call the driver, call spyLogger.leave(), then print "OK" with the
 * result, or throw whatever spyLogger.sqlException builds from the failure. Some results and
 * arguments first pass through the logger's loggedRetrievedObject or loggedInputObject, and the
 * object that comes back is what the caller or the driver receives. Metadata comes back wrapped in
 * SpyResultSetMetaData, and getStatement returns a SpyStatement that is created once and then
 * cached. Each instance gets a number from a static counter, and toString puts that number into
 * every log header.
 */
package com.gallerel.jdbcspy;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;

/**
 * Implements ResultSet purely by delegation: no row data, cursor position or pending update is
 * stored here, all of it lives in realResultSet. The older methods are final, so a subclass cannot
 * override their logging. The methods near the end of the class, added for the later JDBC
 * interface methods, are not final, name their parameters p0, p1, p2, and log their raw arguments.
 */
public class  SpyResultSet
implements ResultSet {

  // Methods

  public final boolean absolute(int row) throws java.sql.SQLException {
    // The header and the argument are printed before the driver is called, so the log shows the
    // attempt even when the driver then fails. For example, absolute(5) on the third instance
    // created writes a blank line, then "ResultSet[3].absolute(int row)", then "row = 5", and
    // finally "OK (true)" or "OK (false)" depending on the driver's answer.
    spyLogger.println ("\n"+this+".absolute(int row)");
    spyLogger.println ("row = "+row);
    // enter() is called only after the arguments are printed. Both ways out below, the return and
    // the catch, call leave() exactly once, so each enter() is matched whether the driver returns
    // or throws.
    spyLogger.enter ();

    boolean retval;
    try {
      retval = realResultSet.absolute (row);
    } catch (Throwable e) {
      // Every Throwable lands here, including runtime exceptions and errors raised inside the
      // driver. leave() runs first so that the bracket opened by enter() is closed before the
      // exception leaves the method.
      spyLogger.leave ();
      // sqlException is used as a value: the method throws whatever it returns. This makes the
      // compiler treat the catch as an exit, which is why retval counts as definitely assigned on
      // the line that prints OK.
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    // The result is printed only after leave() has closed the enter() bracket, and only on the
    // success path.
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * Moves the driver's cursor past the last row. Because the method takes no argument and returns
   * nothing, the log holds only the header and a bare OK.
   */
  public final void afterLast() throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".afterLast()");
    spyLogger.enter ();

    try {
      realResultSet.afterLast ();
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * Same shape as afterLast, but for the position before the first row. The cursor state lives
   * only in realResultSet, so this wrapper has no copy of it that could drift.
   */
  public final void beforeFirst() throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".beforeFirst()");
    spyLogger.enter ();

    try {
      realResultSet.beforeFirst ();
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * Forwards the discard of pending column updates. The update methods further down pass their
   * values to the driver as the caller gave them, or after loggedInputObject, so whatever they set
   * is what the driver drops here.
   */
  public final void cancelRowUpdates() throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".cancelRowUpdates()");
    spyLogger.enter ();

    try {
      realResultSet.cancelRowUpdates ();
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * Clears the driver's warning chain. A later getWarnings call through this wrapper prints only
   * what the driver reports after this point.
   */
  public final void clearWarnings() throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".clearWarnings()");
    spyLogger.enter ();

    try {
      realResultSet.clearWarnings ();
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * Closes the real result set only. No field of this wrapper is cleared, so calls made after
   * close still log under the same ResultSet[n] header.
   */
  public final void close() throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".close()");
    spyLogger.enter ();

    try {
      realResultSet.close ();
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * Deletes the current row through the driver. Whether that row then counts as deleted is
   * answered by rowDeleted, which also just forwards to the driver.
   */
  public final void deleteRow() throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".deleteRow()");
    spyLogger.enter ();

    try {
      realResultSet.deleteRow ();
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * Maps a column label to its 1-based index and logs the index, for example OK (2) for the second
   * column. Under the JDBC contract an unknown label makes the driver throw, and the caller then
   * gets the sqlException result instead of an OK line.
   */
  public final int findColumn(String columnName)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".findColumn(String columnName)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.enter ();

    int retval;
    try {
      retval = realResultSet.findColumn (columnName);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * Logs the driver's boolean, so a result set with no rows shows OK (false) here.
   */
  public final boolean first() throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".first()");
    spyLogger.enter ();

    boolean retval;
    try {
      retval = realResultSet.first ();
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * Unlike the plain value getters, the Array returned by the driver is passed through
   * loggedRetrievedObject, and the caller receives the object that call returns.
   */
  public final java.sql.Array getArray(int columnIndex)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getArray(int columnIndex)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.enter ();

    Array retval;
    try {
      retval = realResultSet.getArray (columnIndex);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    // This step comes after the try block. A failure inside loggedRetrievedObject, or a
    // ClassCastException when the returned object is not an Array, therefore reaches the caller
    // directly and is not routed through sqlException.
    Array loggableRetval = (Array) (spyLogger.loggedRetrievedObject ((java.lang.Object) retval));
    spyLogger.println ("OK ("+loggableRetval+")");
    return loggableRetval;
  }



  /**
   * Label-based twin of getArray(int). The driver's Array goes through the same
   * loggedRetrievedObject step and cast before it is returned.
   */
  public final java.sql.Array getArray(String columnName)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getArray(String columnName)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.enter ();

    Array retval;
    try {
      retval = realResultSet.getArray (columnName);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    Array loggableRetval = (Array) (spyLogger.loggedRetrievedObject ((java.lang.Object) retval));
    spyLogger.println ("OK ("+loggableRetval+")");
    return loggableRetval;
  }



  /**
   * The caller reads from the object that loggedRetrievedObject returns, not necessarily from the
   * driver's own stream. The OK line prints that object's toString and none of the stream's bytes.
   */
  public final java.io.InputStream getAsciiStream(int columnIndex)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getAsciiStream(int columnIndex)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.enter ();

    java.io.InputStream retval;
    try {
      retval = realResultSet.getAsciiStream (columnIndex);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    InputStream loggableRetval = (InputStream) (spyLogger.loggedRetrievedObject ((java.lang.Object) retval));
    spyLogger.println ("OK ("+loggableRetval+")");
    return loggableRetval;
  }



  /**
   * Finds the column by label. Apart from that it behaves like getAsciiStream(int), including the
   * substitution step that runs after leave() and outside the try.
   */
  public final java.io.InputStream getAsciiStream(String columnName)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getAsciiStream(int columnName)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.enter ();

    java.io.InputStream retval;
    try {
      retval = realResultSet.getAsciiStream (columnName);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    InputStream loggableRetval = (InputStream) (spyLogger.loggedRetrievedObject ((java.lang.Object) retval));
    spyLogger.println ("OK ("+loggableRetval+")");
    return loggableRetval;
  }



  /**
   * BigDecimal results are logged with their own toString, for example OK (12.50), and returned
   * unchanged. A SQL NULL comes back as null and prints as OK (null).
   */
  public final java.math.BigDecimal getBigDecimal(int columnIndex)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getBigDecimal(int columnIndex)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.enter ();

    BigDecimal retval;
    try {
      retval = realResultSet.getBigDecimal (columnIndex);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /** @deprecated */
  public final java.math.BigDecimal getBigDecimal(int columnIndex, int scale)
  throws java.sql.SQLException {
    // Deprecated overload that also takes a scale. Both arguments are logged on separate lines
    // before the call, and the scale reaches the driver unchanged.
    spyLogger.println ("\n"+this+".getBigDecimal(int columnIndex, int scale)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.println ("scale = "+scale);
    spyLogger.enter ();

    BigDecimal retval;
    try {
      retval = realResultSet.getBigDecimal (columnIndex, scale);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * Label-based form. The result is logged and returned without passing through
   * loggedRetrievedObject, as for all the numeric getters.
   */
  public final java.math.BigDecimal getBigDecimal(String columnName)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getBigDecimal(String columnName)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.enter ();

    BigDecimal retval;
    try {
      retval = realResultSet.getBigDecimal (columnName);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /** @deprecated */
  public final java.math.BigDecimal getBigDecimal(String columnName, int scale)
  throws java.sql.SQLException {
    // Logs the label and the scale, for example columnName = PRICE and then scale = 2, and returns
    // exactly the value the driver produced.
    spyLogger.println ("\n"+this+".getBigDecimal(String columnName, int scale)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.println ("scale = "+scale);
    spyLogger.enter ();

    BigDecimal retval;
    try {
      retval = realResultSet.getBigDecimal (columnName, scale);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * Binary counterpart of getAsciiStream: the driver's stream goes through loggedRetrievedObject,
   * and the object that comes back is what the caller reads from.
   */
  public final java.io.InputStream getBinaryStream(int columnIndex)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getBinaryStream(int columnIndex)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.enter ();

    java.io.InputStream retval;
    try {
      retval = realResultSet.getBinaryStream (columnIndex);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    InputStream loggableRetval = (InputStream) (spyLogger.loggedRetrievedObject ((java.lang.Object) retval));
    spyLogger.println ("OK ("+loggableRetval+")");
    return loggableRetval;
  }



  /**
   * Label form of getBinaryStream. It has the same substitution step, placed after leave() and
   * outside the try.
   */
  public final java.io.InputStream getBinaryStream(String columnName)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getBinaryStream(int columnName)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.enter ();

    java.io.InputStream retval;
    try {
      retval = realResultSet.getBinaryStream (columnName);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    InputStream loggableRetval = (InputStream) (spyLogger.loggedRetrievedObject ((java.lang.Object) retval));
    spyLogger.println ("OK ("+loggableRetval+")");
    return loggableRetval;
  }



  /**
   * Blob handles are substituted through loggedRetrievedObject, as arrays and streams are. Any
   * later calls the caller makes on the returned Blob go to the object the logger gave back.
   */
  public final java.sql.Blob getBlob(int columnIndex)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getBlob(int columnIndex)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.enter ();

    Blob retval;
    try {
      retval = realResultSet.getBlob (columnIndex);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    Blob loggableRetval = (Blob) (spyLogger.loggedRetrievedObject ((java.lang.Object) retval));
    spyLogger.println ("OK ("+loggableRetval+")");
    return loggableRetval;
  }



  /**
   * Label form of getBlob. The cast back to Blob requires loggedRetrievedObject to return
   * something that still implements Blob.
   */
  public final java.sql.Blob getBlob(String columnName)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getBlob(String columnName)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.enter ();

    Blob retval;
    try {
      retval = realResultSet.getBlob (columnName);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    Blob loggableRetval = (Blob) (spyLogger.loggedRetrievedObject ((java.lang.Object) retval));
    spyLogger.println ("OK ("+loggableRetval+")");
    return loggableRetval;
  }



  /**
   * The result is a primitive, so a SQL NULL cannot be represented. The log shows the driver's
   * fallback value, false, and only a later wasNull call, which is also logged, tells the two
   * cases apart.
   */
  public final boolean getBoolean(int columnIndex)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getBoolean(int columnIndex)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.enter ();

    boolean retval;
    try {
      retval = realResultSet.getBoolean (columnIndex);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * Label form of getBoolean. The value is printed with Java's boolean formatting, as OK (true) or
   * OK (false).
   */
  public final boolean getBoolean(String columnName)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getBoolean(String columnName)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.enter ();

    boolean retval;
    try {
      retval = realResultSet.getBoolean (columnName);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * Bytes print as signed decimals through string concatenation, so a stored 0xFF logs as OK (-1),
   * while the caller still gets the same byte value.
   */
  public final byte getByte(int columnIndex)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getByte(int columnIndex)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.enter ();

    byte retval;
    try {
      retval = realResultSet.getByte (columnIndex);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * Label form of getByte. The value is returned without substitution and without any check on its
   * range.
   */
  public final byte getByte(String columnName)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getByte(String columnName)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.enter ();

    byte retval;
    try {
      retval = realResultSet.getByte (columnName);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * Java arrays have no readable toString, so the result is rendered with spyLogger.bytesToString
   * for the log. The caller still receives the same array reference the driver returned.
   */
  public final byte[] getBytes(int columnIndex)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getBytes(int columnIndex)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.enter ();

    byte[] retval;
    try {
      retval = realResultSet.getBytes (columnIndex);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+spyLogger.bytesToString (retval)+")");
    return retval;
  }



  /**
   * Label form of getBytes. A null array from the driver is handed to bytesToString as is, and
   * null is returned.
   */
  public final byte[] getBytes(String columnName)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getBytes(String columnName)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.enter ();

    byte[] retval;
    try {
      retval = realResultSet.getBytes (columnName);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+spyLogger.bytesToString (retval)+")");
    return retval;
  }



  /**
   * Reader results follow the stream rule: the Reader the caller gets is the one
   * loggedRetrievedObject hands back, cast to Reader.
   */
  public final java.io.Reader getCharacterStream(int columnIndex)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getCharacterStream(int columnIndex)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.enter ();

    java.io.Reader retval;
    try {
      retval = realResultSet.getCharacterStream (columnIndex);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    Reader loggableRetval = (Reader) (spyLogger.loggedRetrievedObject ((java.lang.Object) retval));
    spyLogger.println ("OK ("+loggableRetval+")");
    return loggableRetval;
  }



  /**
   * Label form of getCharacterStream. The substitution happens after leave(), so its cost is not
   * inside the bracket opened by enter().
   */
  public final java.io.Reader getCharacterStream(String columnName)
  throws java.sql.SQLException
  {
    spyLogger.println ("\n"+this+".getCharacterStream(String columnName)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.enter ();

    java.io.Reader retval;
    try {
      retval = realResultSet.getCharacterStream (columnName);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    Reader loggableRetval = (Reader) (spyLogger.loggedRetrievedObject ((java.lang.Object) retval));
    spyLogger.println ("OK ("+loggableRetval+")");
    return loggableRetval;
  }



  /**
   * Clob handles pass through loggedRetrievedObject before they are returned, as Blob handles do.
   */
  public final java.sql.Clob getClob(int columnIndex)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getClob(int columnIndex)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.enter ();

    Clob retval;
    try {
      retval = realResultSet.getClob (columnIndex);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    Clob loggableRetval = (Clob) (spyLogger.loggedRetrievedObject ((java.lang.Object) retval));
    spyLogger.println ("OK ("+loggableRetval+")");
    return loggableRetval;
  }



  /**
   * Label form of getClob. The value logged in the OK line is the substituted object, which is
   * also the one returned.
   */
  public final java.sql.Clob getClob(String columnName)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getClob(String columnName)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.enter ();

    Clob retval;
    try {
      retval = realResultSet.getClob (columnName);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    Clob loggableRetval = (Clob) (spyLogger.loggedRetrievedObject ((java.lang.Object) retval));
    spyLogger.println ("OK ("+loggableRetval+")");
    return loggableRetval;
  }



  /**
   * Returns the driver's concurrency constant as an int, and the log shows the raw number. For
   * example, CONCUR_READ_ONLY prints as OK (1007) and CONCUR_UPDATABLE as OK (1008).
   */
  public final int getConcurrency()
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getConcurrency()");
    spyLogger.enter ();

    int retval;
    try {
      retval = realResultSet.getConcurrency ();
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * The cursor name is logged verbatim. If the driver returns null, the log shows OK (null) and
   * null is returned.
   */
  public final String getCursorName()
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getCursorName()");
    spyLogger.enter ();

    String retval;
    try {
      retval = realResultSet.getCursorName ();
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * Dates print through java.sql.Date.toString in its yyyy-mm-dd form. The Date object itself is
   * returned without substitution.
   */
  public final java.sql.Date getDate(int columnIndex)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getDate(int columnIndex)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.enter ();

    Date retval;
    try {
      retval = realResultSet.getDate (columnIndex);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * The Calendar is logged through its toString and passed to the driver unchanged, so the driver
   * applies that calendar's time zone when it builds the Date.
   */
  public final java.sql.Date getDate(int columnIndex, java.util.Calendar cal)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getDate(int columnIndex, java.util.Calendar cal)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.println ("cal = "+cal);
    spyLogger.enter ();

    Date retval;
    try {
      retval = realResultSet.getDate (columnIndex, cal);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * Label form of getDate. A SQL NULL is logged as OK (null) and null is returned.
   */
  public final java.sql.Date getDate(String columnName)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getDate(String columnName)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.enter ();

    Date retval;
    try {
      retval = realResultSet.getDate (columnName);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * Label and Calendar form. The order of the log lines is header, columnName, cal, and then OK
   * once the driver returns.
   */
  public final java.sql.Date getDate(String columnName, java.util.Calendar cal)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getDate(String columnName, java.util.Calendar cal)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.println ("cal = "+cal);
    spyLogger.enter ();

    Date retval;
    try {
      retval = realResultSet.getDate (columnName, cal);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * Doubles are logged via Double.toString. A value such as 0.5 prints as OK (0.5), and ten
   * million switches to exponent form as OK (1.0E7).
   */
  public final double getDouble(int columnIndex)
  throws java.sql.SQLException
  {
    spyLogger.println ("\n"+this+".getDouble(int columnIndex)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.enter ();

    double retval;
    try {
      retval = realResultSet.getDouble (columnIndex);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * Label form of getDouble. A SQL NULL yields the driver's 0.0, logged as OK (0.0), so wasNull is
   * needed to tell the two apart.
   */
  public final double getDouble(String columnName)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getDouble(String columnName)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.enter ();

    double retval;
    try {
      retval = realResultSet.getDouble (columnName);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * The fetch direction is logged as a number: FETCH_FORWARD prints 1000, FETCH_REVERSE 1001 and
   * FETCH_UNKNOWN 1002.
   */
  public final int getFetchDirection()
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getFetchDirection()");
    spyLogger.enter ();

    int retval;
    try {
      retval = realResultSet.getFetchDirection ();
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * A fetch size of zero from the driver is logged as OK (0) and returned as is. No default is
   * substituted here.
   */
  public final int getFetchSize()
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getFetchSize()");
    spyLogger.enter ();

    int retval;
    try {
      retval = realResultSet.getFetchSize ();
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * Floats are logged via Float.toString, so a value read as 1.1f prints as 1.1 rather than the
   * longer digits its double widening would show.
   */
  public final float getFloat(int columnIndex)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getFloat(int columnIndex)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.enter ();

    float retval;
    try {
      retval = realResultSet.getFloat (columnIndex);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * Label form of getFloat. It is returned unchanged after the OK line.
   */
  public final float getFloat(String columnName)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getFloat(String columnName)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.enter ();

    float retval;
    try {
      retval = realResultSet.getFloat (columnName);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * The int is returned without substitution. A NULL column logs as OK (0), following the JDBC
   * rule for int getters.
   */
  public final int getInt(int columnIndex)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getInt(int columnIndex)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.enter ();

    int retval;
    try {
      retval = realResultSet.getInt (columnIndex);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * Label form of getInt. An unknown label fails inside the try and comes back through
   * sqlException.
   */
  public final int getInt(String columnName)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getInt(String columnName)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.enter ();

    int retval;
    try {
      retval = realResultSet.getInt (columnName);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * The long is logged through string concatenation, which uses Long.toString, so negative values
   * keep their minus sign.
   */
  public final long getLong(int columnIndex)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getLong(int columnIndex)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.enter ();

    long retval;
    try {
      retval = realResultSet.getLong (columnIndex);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * Label form of getLong, declared on one line, with the same log order as the index form.
   */
  public final long getLong(String columnName) throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getLong(String columnName)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.enter ();

    long retval;
    try {
      retval = realResultSet.getLong (columnName);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * Every call wraps the driver's metadata in a new SpyResultSetMetaData that shares this
   * spyLogger, so calls on the metadata are logged too. Two calls return two different wrapper
   * objects.
   */
  public final java.sql.ResultSetMetaData getMetaData()
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getMetaData()");
    spyLogger.enter ();

    java.sql.ResultSetMetaData retval;
    try {
      retval = realResultSet.getMetaData ();
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    // The wrapper is built after leave() and outside the try, so an exception thrown while
    // building it does not pass through sqlException.
    ResultSetMetaData loggableRetval = new SpyResultSetMetaData (retval, spyLogger);
    spyLogger.println ("OK ("+loggableRetval+")");
    return loggableRetval;
  }



  /**
   * Object results go through loggedRetrievedObject with no cast, so whatever type the logger
   * returns is what the caller gets back as Object.
   */
  public final java.lang.Object getObject(int columnIndex)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getObject(int columnIndex)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.enter ();

    java.lang.Object retval;
    try {
      retval = realResultSet.getObject (columnIndex);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    Object loggableRetval = (spyLogger.loggedRetrievedObject (retval));
    spyLogger.println ("OK ("+loggableRetval+")");
    return loggableRetval;
  }



  /**
   * The type map is logged through Map.toString, for example map = {} for an empty map or map =
   * null, and handed to the driver unchanged.
   */
  public final java.lang.Object getObject(int columnIndex, java.util.Map map)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getObject(int columnIndex, java.util.Map map)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.println ("map = "+map);
    spyLogger.enter ();

    java.lang.Object retval;
    try {
      retval = realResultSet.getObject (columnIndex, map);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    Object loggableRetval = (spyLogger.loggedRetrievedObject (retval));
    spyLogger.println ("OK ("+loggableRetval+")");
    return loggableRetval;
  }



  /**
   * Label form of getObject. The same uncast loggedRetrievedObject step decides the returned
   * value.
   */
  public final java.lang.Object getObject(String columnName)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getObject(String columnName)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.enter ();

    java.lang.Object retval;
    try {
      retval = realResultSet.getObject (columnName);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    Object loggableRetval = (spyLogger.loggedRetrievedObject (retval));
    spyLogger.println ("OK ("+loggableRetval+")");
    return loggableRetval;
  }



  /**
   * Label and type-map form. The map is printed before enter(), and the result is substituted
   * after leave().
   */
  public final java.lang.Object getObject(String columnName, java.util.Map map)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getObject(String columnName, java.util.Map map)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.println ("map = "+map);
    spyLogger.enter ();

    java.lang.Object retval;
    try {
      retval = realResultSet.getObject (columnName, map);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    Object loggableRetval = (spyLogger.loggedRetrievedObject (retval));
    spyLogger.println ("OK ("+loggableRetval+")");
    return loggableRetval;
  }



  /**
   * Ref handles go through loggedRetrievedObject and are cast back to Ref before they are logged
   * and returned.
   */
  public final java.sql.Ref getRef(int columnIndex)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getRef(int columnIndex)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.enter ();

    Ref retval;
    try {
      retval = realResultSet.getRef (columnIndex);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    Ref loggableRetval = (Ref) (spyLogger.loggedRetrievedObject ((java.lang.Object) retval));
    spyLogger.println ("OK ("+loggableRetval+")");
    return loggableRetval;
  }



  /**
   * Label form of getRef, with the same substitution and the same cast placed outside the try.
   */
  public final java.sql.Ref getRef(String columnName)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getRef(String columnName)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.enter ();

    Ref retval;
    try {
      retval = realResultSet.getRef (columnName);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    Ref loggableRetval = (Ref) (spyLogger.loggedRetrievedObject ((java.lang.Object) retval));
    spyLogger.println ("OK ("+loggableRetval+")");
    return loggableRetval;
  }



  /**
   * Logs the driver's 1-based row number. Per JDBC, 0 means there is no current row, for example
   * before the first row or after the last.
   */
  public final int getRow()
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getRow()");
    spyLogger.enter ();

    int retval;
    try {
      retval = realResultSet.getRow ();
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * Shorts are logged as signed decimals, so a value of -1 prints as OK (-1).
   */
  public final short getShort(int columnIndex)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getShort(int columnIndex)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.enter ();

    short retval;
    try {
      retval = realResultSet.getShort (columnIndex);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * Label form of getShort. It is returned exactly as the driver gave it.
   */
  public final short getShort(String columnName)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getShort(String columnName)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.enter ();

    short retval;
    try {
      retval = realResultSet.getShort (columnName);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * Unlike the other forwarding methods, this one has no enter()/leave() bracket and no catch. A
   * failure in realResultSet.getStatement therefore reaches the caller as the driver threw it, and
   * no OK line is printed.
   */
  public final java.sql.Statement getStatement() throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getStatement()");

    // The spyStatementSet flag, not a null check on spyStatement, marks the lookup as done. A
    // driver that answers null is asked only once, and later calls return the cached null.
    if (!spyStatementSet) {
      Statement retval = realResultSet.getStatement ();
      // Only a non-null driver statement is wrapped. The new SpyStatement shares this logger and
      // the spyConnection given to the constructor.
      if (retval != null) {
        spyStatement = new SpyStatement (retval, spyLogger, spyConnection);
      }
      // The flag is set only after the lookup finishes. If the driver call throws, the flag stays
      // false and the next call tries again.
      spyStatementSet = true;
    }

    // The cached path and the fresh path both end here. The logged value is the SpyStatement's
    // toString, or null.
    spyLogger.println ("OK ("+spyStatement+")");
    return spyStatement;
  }
    


  /**
   * Strings are logged verbatim, so a value with embedded line breaks spreads over several log
   * lines. The returned String is the driver's own.
   */
  public final java.lang.String getString(int columnIndex)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getString(int columnIndex)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.enter ();

    String retval;
    try {
      retval = realResultSet.getString (columnIndex);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * Label form of getString. A SQL NULL logs as OK (null).
   */
  public final java.lang.String getString(String columnName)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getString(String columnName)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.enter ();

    String retval;
    try {
      retval = realResultSet.getString (columnName);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * Times print through java.sql.Time.toString in its hh:mm:ss form. The object is returned
   * without substitution.
   */
  public final java.sql.Time getTime(int columnIndex)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getTime(int columnIndex)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.enter ();

    Time retval;
    try {
      retval = realResultSet.getTime (columnIndex);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * The Calendar is printed on its own line before enter() and passed to the driver as given.
   */
  public final java.sql.Time getTime(int columnIndex, java.util.Calendar cal)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getTime(int columnIndex, java.util.Calendar cal)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.println ("cal = "+cal);
    spyLogger.enter ();

    Time retval;
    try {
      retval = realResultSet.getTime (columnIndex, cal);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * Label form of getTime. It uses the same log order as the index form.
   */
  public final java.sql.Time getTime(String columnName)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getTime(String columnName)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.enter ();

    Time retval;
    try {
      retval = realResultSet.getTime (columnName);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * Label and Calendar form of getTime. The Calendar is forwarded unchanged.
   */
  public final java.sql.Time getTime(String columnName, java.util.Calendar cal)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getTime(String columnName, java.util.Calendar cal)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.println ("cal = "+cal);
    spyLogger.enter ();

    Time retval;
    try {
      retval = realResultSet.getTime (columnName, cal);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * Timestamps print through java.sql.Timestamp.toString with fractional seconds, so a value at a
   * whole second ends in .0.
   */
  public final java.sql.Timestamp getTimestamp(int columnIndex)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getTimestamp(int columnIndex)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.enter ();

    Timestamp retval;
    try {
      retval = realResultSet.getTimestamp (columnIndex);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * The Calendar variant logs cal before calling the driver, and the driver uses it to interpret
   * the stored value.
   */
  public final java.sql.Timestamp getTimestamp(int columnIndex, java.util.Calendar cal)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getTimestamp(int columnIndex, java.util.Calendar cal)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.println ("cal = "+cal);
    spyLogger.enter ();

    Timestamp retval;
    try {
      retval = realResultSet.getTimestamp (columnIndex, cal);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * Label form of getTimestamp. A SQL NULL is logged and returned as null.
   */
  public final java.sql.Timestamp getTimestamp(String columnName)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getTimestamp(String columnName)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.enter ();

    Timestamp retval;
    try {
      retval = realResultSet.getTimestamp (columnName);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * Label and Calendar form of getTimestamp, logged in the order header, columnName, cal, OK.
   */
  public final java.sql.Timestamp getTimestamp(String columnName, java.util.Calendar cal)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getTimestamp(String columnName, java.util.Calendar cal)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.println ("cal = "+cal);
    spyLogger.enter ();

    Timestamp retval;
    try {
      retval = realResultSet.getTimestamp (columnName, cal);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * The result-set type is logged as a number: TYPE_FORWARD_ONLY prints 1003,
   * TYPE_SCROLL_INSENSITIVE 1004 and TYPE_SCROLL_SENSITIVE 1005.
   */
  public final int getType()
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getType()");
    spyLogger.enter ();

    int retval;
    try {
      retval = realResultSet.getType ();
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * URLs print through URL.toString, which gives the full external form. The URL object is
   * returned without substitution.
   */
  public final java.net.URL getURL(int columnIndex)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getURL(int columnIndex)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.enter ();

    URL retval;
    try {
      retval = realResultSet.getURL (columnIndex);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * Label form of getURL. A driver failure, including a malformed stored URL, comes back through
   * sqlException.
   */
  public final java.net.URL getURL(String columnName)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getURL(String columnName)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.enter ();

    URL retval;
    try {
      retval = realResultSet.getURL (columnName);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /** @deprecated */
  public final java.io.InputStream getUnicodeStream(int columnIndex)
  throws java.sql.SQLException {
    // Deprecated Unicode stream getter. Unlike getAsciiStream, it does not call
    // loggedRetrievedObject and decides for itself whether to wrap the stream.
    spyLogger.println ("\n"+this+".getUnicodeStream(int columnIndex)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.enter ();

    java.io.InputStream retval;
    try {
      retval = realResultSet.getUnicodeStream (columnIndex);
      // The stream is wrapped in SpyInputStream only when the logger's logIS flag is on and the
      // driver returned a stream, so null is never wrapped. Because the wrap is inside the try, a
      // failure in the SpyInputStream constructor is routed through sqlException.
      if (spyLogger.logIS && retval != null) {
        retval = new SpyInputStream (retval, spyLogger);
      }
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    // The logged and returned value is the SpyInputStream when one was made, and otherwise the
    // driver's stream or null.
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /** @deprecated */
  public final java.io.InputStream getUnicodeStream(String columnName)
  throws java.sql.SQLException {
    // Label form of the deprecated Unicode stream getter. It applies the same logIS test as the
    // index form.
    spyLogger.println ("\n"+this+".getUnicodeStream(int columnName)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.enter ();

    java.io.InputStream retval;
    try {
      retval = realResultSet.getUnicodeStream (columnName);
      // The wrap condition is the same as in the index form: the logIS flag must be on and the
      // driver must have returned a non-null stream.
      if (spyLogger.logIS && retval != null) {
        retval = new SpyInputStream (retval, spyLogger);
      }
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  public final java.sql.SQLWarning getWarnings()
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".getWarnings()");
    spyLogger.enter ();

    SQLWarning retval;
    try {
      retval = realResultSet.getWarnings ();
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    // The warning chain is printed by printSqlWarning instead of in the OK line, which stays bare.
    // The chain, null or not, is returned unchanged.
    spyLogger.printSqlWarning (retval);
    spyLogger.println ("OK");
    return retval;
  }



  /**
   * Inserts the insert row built by earlier update calls after moveToInsertRow. This wrapper does
   * not check that moveToInsertRow came first; the driver enforces the order.
   */
  public final void insertRow() throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".insertRow()");
    spyLogger.enter ();

    try {
      realResultSet.insertRow ();
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * Logs the driver's answer. For an empty result set JDBC expects false here, because there is no
   * row to be after.
   */
  public final boolean isAfterLast() throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".isAfterLast()");
    spyLogger.enter ();

    boolean retval;
    try {
      retval = realResultSet.isAfterLast ();
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * Logs whether the cursor sits before the first row. As with isAfterLast, the answer comes
   * entirely from the driver.
   */
  public final boolean isBeforeFirst() throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".isBeforeFirst()");
    spyLogger.enter ();

    boolean retval;
    try {
      retval = realResultSet.isBeforeFirst ();
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * Logs whether the cursor is on the first row. No position is cached here, so each call asks the
   * driver again.
   */
  public final boolean isFirst() throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".isFirst()");
    spyLogger.enter ();

    boolean retval;
    try {
      retval = realResultSet.isFirst ();
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * Logs whether the cursor is on the last row. Some drivers must read ahead to answer, and that
   * cost falls inside the enter()/leave() bracket.
   */
  public final boolean isLast() throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".isLast()");
    spyLogger.enter ();

    boolean retval;
    try {
      retval = realResultSet.isLast ();
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * Moves to the last row and logs OK (false) when there are no rows.
   */
  public final boolean last() throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".last()");
    spyLogger.enter ();

    boolean retval;
    try {
      retval = realResultSet.last ();
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * Returns from the insert row to the remembered cursor row. This wrapper keeps no copy of that
   * row.
   */
  public final void moveToCurrentRow() throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".moveToCurrentRow()");
    spyLogger.enter ();

    try {
      realResultSet.moveToCurrentRow ();
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * Switches the driver to the insert row. Update calls made after this target that row until
   * moveToCurrentRow is called.
   */
  public final void moveToInsertRow() throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".moveToInsertRow()");
    spyLogger.enter ();

    try {
      realResultSet.moveToInsertRow ();
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * Called once per row in a while (rs.next()) loop, so each step writes a header and OK (true),
   * and the loop's final call writes OK (false).
   */
  public final boolean next() throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".next()");
    spyLogger.enter ();

    boolean retval;
    try {
      retval = realResultSet.next ();
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * Moves back one row and logs OK (false) when the cursor falls before the first row.
   */
  public final boolean previous() throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".previous()");
    spyLogger.enter ();

    boolean retval;
    try {
      retval = realResultSet.previous ();
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * Reloads the current row from the database through the driver. Values fetched earlier are not
   * cached here, so nothing in this wrapper goes stale.
   */
  public final void refreshRow() throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".refreshRow()");
    spyLogger.enter ();

    try {
      realResultSet.refreshRow ();
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * Negative counts move backwards. For example, relative(-2) logs rows = -2, and the driver
   * answers OK (false) if that lands before the first row.
   */
  public final boolean relative(int rows) throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".relative(int rows)");
    spyLogger.println ("rows = "+rows);
    spyLogger.enter ();

    boolean retval;
    try {
      retval = realResultSet.relative (rows);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * Reports whether the current row was deleted, as the driver detects it.
   */
  public final boolean rowDeleted() throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".rowDeleted()");
    spyLogger.enter ();

    boolean retval;
    try {
      retval = realResultSet.rowDeleted ();
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * Reports whether the current row was inserted. The answer depends on what the driver can
   * detect.
   */
  public final boolean rowInserted() throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".rowInserted()");
    spyLogger.enter ();

    boolean retval;
    try {
      retval = realResultSet.rowInserted ();
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * Reports whether the current row was updated. Updates applied through updateRow are not tracked
   * here.
   */
  public final boolean rowUpdated() throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".rowUpdated()");
    spyLogger.enter ();

    boolean retval;
    try {
      retval = realResultSet.rowUpdated ();
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }



  /**
   * The direction is logged raw, for example direction = 1000 for FETCH_FORWARD, and the driver
   * alone decides whether to accept it.
   */
  public final void setFetchDirection(int direction)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".setFetchDirection(int direction)");
    spyLogger.println ("direction = "+direction);
    spyLogger.enter ();

    try {
      realResultSet.setFetchDirection (direction);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * A rows value of 0 is forwarded as is. Any limit on the value is enforced by the driver, and
   * its exception comes back through sqlException.
   */
  public final void setFetchSize(int rows) throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".setFetchSize(int rows)");
    spyLogger.println ("rows = "+rows);
    spyLogger.enter ();

    try {
      realResultSet.setFetchSize (rows);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * Every log header calls this through string concatenation with this. It shows only the instance
   * number, for example ResultSet[7] for the seventh instance created, and it does not touch
   * realResultSet, so it works the same after close.
   */
  public final java.lang.String toString() {
    return "ResultSet["+id+"]";
  }



  /**
   * Update methods filter their object argument first: the Array passes through loggedInputObject
   * before anything is printed, and the returned object, not the caller's, is both logged and sent
   * to the driver.
   */
  public final void updateArray(int columnIndex, java.sql.Array x)
  throws java.sql.SQLException {
    Array loggableX;
    // The cast requires loggedInputObject to return an Array. This runs before the header and
    // outside any try, so if it fails no header is printed and enter() is never called.
    loggableX = (Array) (spyLogger.loggedInputObject ((java.lang.Object) x));
    spyLogger.println ("\n"+this+".updateArray(int columnIndex, java.sql.Array x)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.println ("x = "+loggableX);
    spyLogger.enter ();

    try {
      realResultSet.updateArray (columnIndex, loggableX);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * Label form of updateArray. The substituted Array from loggedInputObject is what the driver
   * stores.
   */
  public final void updateArray(String columnName, java.sql.Array x)
  throws java.sql.SQLException {
    Array loggableX;
    loggableX = (Array) (spyLogger.loggedInputObject ((java.lang.Object) x));
    spyLogger.println ("\n"+this+".updateArray(String columnName, java.sql.Array x)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.println ("x = "+loggableX);
    spyLogger.enter ();

    try {
      realResultSet.updateArray (columnName, loggableX);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * The stream is substituted through loggedInputObject before logging, while the int length goes
   * through unchanged. The driver then reads from the substituted stream.
   */
  public final void updateAsciiStream(int columnIndex, java.io.InputStream x, int length)
  throws java.sql.SQLException {
    InputStream loggableX;
    loggableX = (InputStream) (spyLogger.loggedInputObject ((java.lang.Object) x));
    spyLogger.println ("\n"+this+".updateAsciiStream(int columnIndex, java.io.InputStream x, int length)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.println ("x = "+loggableX);
    spyLogger.println ("length = "+length);
    spyLogger.enter ();

    try {
      realResultSet.updateAsciiStream (columnIndex, loggableX, length);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * Label form of updateAsciiStream with an int length. Like the index form, it forwards the
   * substituted stream.
   */
  public final void updateAsciiStream(String columnName, java.io.InputStream x, int length)
  throws java.sql.SQLException {
    InputStream loggableX;
    loggableX = (InputStream) (spyLogger.loggedInputObject ((java.lang.Object) x));
    spyLogger.println ("\n"+this+".updateAsciiStream(String columnName, java.io.InputStream x, int length)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.println ("x = "+loggableX);
    spyLogger.println ("length = "+length);
    spyLogger.enter ();

    try {
      realResultSet.updateAsciiStream (columnName, loggableX, length);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * Value arguments are not substituted. x is logged with BigDecimal.toString, which can use
   * exponent form, for example 1E+3 for a value with a negative scale.
   */
  public final void updateBigDecimal(int columnIndex, java.math.BigDecimal x)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".updateBigDecimal(int columnIndex, BigDecimal x)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.println ("x = "+x);
    spyLogger.enter ();

    try {
      realResultSet.updateBigDecimal (columnIndex, x);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * Label form of updateBigDecimal. A null x logs as x = null and is forwarded as is.
   */
  public final void updateBigDecimal(String columnName, java.math.BigDecimal x)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".updateBigDecimal(String columnName, BigDecimal x)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.println ("x = "+x);
    spyLogger.enter ();

    try {
      realResultSet.updateBigDecimal (columnName, x);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * Substitutes the binary stream through loggedInputObject, then forwards it with the int length,
   * exactly like the ASCII variant.
   */
  public final void updateBinaryStream(int columnIndex, java.io.InputStream x, int length)
  throws java.sql.SQLException {
    InputStream loggableX;
    loggableX = (InputStream) (spyLogger.loggedInputObject ((java.lang.Object) x));
    spyLogger.println ("\n"+this+".updateBinaryStream(int columnIndex, java.io.InputStream x, int length)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.println ("x = "+loggableX);
    spyLogger.println ("length = "+length);
    spyLogger.enter ();

    try {
      realResultSet.updateBinaryStream (columnIndex, loggableX, length);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * Label form of updateBinaryStream with an int length. The cast back to InputStream happens
   * before the header is printed.
   */
  public final void updateBinaryStream(String columnName, java.io.InputStream x, int length)
  throws java.sql.SQLException {
    InputStream loggableX;
    loggableX = (InputStream) (spyLogger.loggedInputObject ((java.lang.Object) x));
    spyLogger.println ("\n"+this+".updateBinaryStream(String columnName, java.io.InputStream x, int length)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.println ("x = "+loggableX);
    spyLogger.println ("length = "+length);
    spyLogger.enter ();

    try {
      realResultSet.updateBinaryStream (columnName, loggableX, length);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * The Blob argument is substituted through loggedInputObject, and the object that comes back is
   * what the driver stores.
   */
  public final void updateBlob(int columnIndex, java.sql.Blob x)
  throws java.sql.SQLException {
    Blob loggableX;
    loggableX = (Blob) (spyLogger.loggedInputObject ((java.lang.Object) x));
    spyLogger.println ("\n"+this+".updateBlob(int columnIndex, java.sql.Blob x)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.println ("x = "+loggableX);
    spyLogger.enter ();

    try {
      realResultSet.updateBlob (columnIndex, loggableX);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * Label form of updateBlob. Note the separate stream-based updateBlob overloads near the end of
   * the class, which pass their argument through unchanged.
   */
  public final void updateBlob(String columnName, java.sql.Blob x)
  throws java.sql.SQLException {
    Blob loggableX;
    loggableX = (Blob) (spyLogger.loggedInputObject ((java.lang.Object) x));
    spyLogger.println ("\n"+this+".updateBlob(String columnName, java.sql.Blob x)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.println ("x = "+loggableX);
    spyLogger.enter ();

    try {
      realResultSet.updateBlob (columnName, loggableX);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * The boolean is logged as x = true or x = false and forwarded without change.
   */
  public final void updateBoolean(int columnIndex, boolean x)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".updateBoolean(int columnIndex, boolean x)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.println ("x = "+x);
    spyLogger.enter ();

    try {
      realResultSet.updateBoolean (columnIndex, x);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * Label form of updateBoolean. It uses the same log order: header, columnName, x, OK.
   */
  public final void updateBoolean(String columnName, boolean x)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".updateBoolean(String columnName, boolean x)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.println ("x = "+x);
    spyLogger.enter ();

    try {
      realResultSet.updateBoolean (columnName, x);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * The byte is logged as a signed decimal, for example x = -1 for 0xFF, and forwarded unchanged.
   */
  public final void updateByte(int columnIndex, byte x)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".updateByte(int columnIndex, byte x)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.println ("x = "+x);
    spyLogger.enter ();

    try {
      realResultSet.updateByte (columnIndex, x);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * Label form of updateByte. The value is not range-checked here.
   */
  public final void updateByte(String columnName, byte x)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".updateByte(String columnName, byte x)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.println ("x = "+x);
    spyLogger.enter ();

    try {
      realResultSet.updateByte (columnName, x);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * x is rendered by bytesToString for the log only. The caller's own array is forwarded, so the
   * driver sees exactly those bytes.
   */
  public final void updateBytes(int columnIndex, byte[] x)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".updateBytes(int columnIndex, byte[] x");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.println ("x = "+spyLogger.bytesToString (x));
    spyLogger.enter ();

    try {
      realResultSet.updateBytes (columnIndex, x);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * Label form of updateBytes. A null array is logged through bytesToString and passed to the
   * driver as null.
   */
  public final void updateBytes(String columnName, byte[] x)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".updateBytes(String columnName, byte[] x)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.println ("x = "+spyLogger.bytesToString (x));
    spyLogger.enter ();

    try {
      realResultSet.updateBytes (columnName, x);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * The Reader passes through loggedInputObject and the result is forwarded with the int length,
   * so the driver consumes the substituted Reader.
   */
  public final void updateCharacterStream(int columnIndex, java.io.Reader x, int length)
  throws java.sql.SQLException {
    Reader loggableX;
    loggableX = (Reader) (spyLogger.loggedInputObject ((java.lang.Object) x));
    spyLogger.println ("\n"+this+".updateCharacterStream(int columnIndex, java.io.Reader x, int length)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.println ("x = "+loggableX);
    spyLogger.println ("length = "+length);
    spyLogger.enter ();

    try {
      realResultSet.updateCharacterStream (columnIndex, loggableX, length);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * Label form of updateCharacterStream with an int length. The cast to Reader runs before the
   * header.
   */
  public final void updateCharacterStream(String columnName, java.io.Reader x, int length)
  throws java.sql.SQLException {
    Reader loggableX;
    loggableX = (Reader) (spyLogger.loggedInputObject ((java.lang.Object) x));
    spyLogger.println ("\n"+this+".updateCharacterStream(String columnName, java.io.Reader x, int length)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.println ("x = "+loggableX);
    spyLogger.println ("length = "+length);
    spyLogger.enter ();

    try {
      realResultSet.updateCharacterStream (columnName, loggableX, length);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * The Clob argument is replaced by what loggedInputObject returns, and that object is logged and
   * stored.
   */
  public final void updateClob(int columnIndex, java.sql.Clob x)
  throws java.sql.SQLException {
    Clob loggableX;
    loggableX = (Clob) (spyLogger.loggedInputObject ((java.lang.Object) x));
    spyLogger.println ("\n"+this+".updateClob(int columnIndex, java.sql.Clob x)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.println ("x = "+loggableX);
    spyLogger.enter ();

    try {
      realResultSet.updateClob (columnIndex, loggableX);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * Label form of updateClob with a Clob argument. It is substituted the same way as the index
   * form.
   */
  public final void updateClob(String columnName, java.sql.Clob x)
  throws java.sql.SQLException {
    Clob loggableX;
    loggableX = (Clob) (spyLogger.loggedInputObject ((java.lang.Object) x));
    spyLogger.println ("\n"+this+".updateClob(String columnName, java.sql.Clob x)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.println ("x = "+loggableX);
    spyLogger.enter ();

    try {
      realResultSet.updateClob (columnName, loggableX);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * The Date is logged through its yyyy-mm-dd toString and forwarded unchanged.
   */
  public final void updateDate(int columnIndex, java.sql.Date x)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".updateDate(int columnIndex, java.sql.Date x)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.println ("x = "+x);
    spyLogger.enter ();

    try {
      realResultSet.updateDate (columnIndex, x);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * Label form of updateDate. A null Date logs as x = null.
   */
  public final void updateDate(String columnName, java.sql.Date x)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".updateDate(String columnName, java.sql.Date x)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.println ("x = "+x);
    spyLogger.enter ();

    try {
      realResultSet.updateDate (columnName, x);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * The double is logged via Double.toString and forwarded as the same primitive value.
   */
  public final void updateDouble(int columnIndex, double x)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".updateDouble(int columnIndex, double x)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.println ("x = "+x);
    spyLogger.enter ();

    try {
      realResultSet.updateDouble (columnIndex, x);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * Label form of updateDouble. It is forwarded without any conversion.
   */
  public final void updateDouble(String columnName, double x)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".updateDouble(String columnName, double x)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.println ("x = "+x);
    spyLogger.enter ();

    try {
      realResultSet.updateDouble (columnName, x);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * The float is logged via Float.toString and forwarded unchanged.
   */
  public final void updateFloat(int columnIndex, float x)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".updateFloat(int columnIndex, float x)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.println ("x = "+x);
    spyLogger.enter ();

    try {
      realResultSet.updateFloat (columnIndex, x);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * Label form of updateFloat. It uses the same log order as the index form.
   */
  public final void updateFloat(String columnName, float x)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".updateFloat(String columnName, float x)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.println ("x = "+x);
    spyLogger.enter ();

    try {
      realResultSet.updateFloat (columnName, x);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * The int is logged and forwarded unchanged. The new value takes effect only when updateRow or
   * insertRow runs.
   */
  public final void updateInt(int columnIndex, int x)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".updateInt(int columnIndex, int x)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.println ("x = "+x);
    spyLogger.enter ();

    try {
      realResultSet.updateInt (columnIndex, x);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * Label form of updateInt. An unknown label fails inside the try and comes back through
   * sqlException.
   */
  public final void updateInt(String columnName, int x)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".updateInt(String columnName, int x)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.println ("x = "+x);
    spyLogger.enter ();

    try {
      realResultSet.updateInt (columnName, x);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * The long is logged via Long.toString and forwarded unchanged.
   */
  public final void updateLong(int columnIndex, long x)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".updateLong(int columnIndex, long x)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.println ("x = "+x);
    spyLogger.enter ();

    try {
      realResultSet.updateLong (columnIndex, x);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * Label form of updateLong. It is the same as the index form apart from the column lookup.
   */
  public final void updateLong(String columnName, long x)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".updateLong(String columnName, long x)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.println ("x = "+x);
    spyLogger.enter ();

    try {
      realResultSet.updateLong (columnName, x);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * Only the column is logged, since there is no value. The driver records SQL NULL for the
   * pending row change.
   */
  public final void updateNull(int columnIndex)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".updateNull(int columnIndex)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.enter ();

    try {
      realResultSet.updateNull (columnIndex);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * Label form of updateNull. It logs only the column name.
   */
  public final void updateNull(String columnName)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".updateNull(String columnName)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.enter ();

    try {
      realResultSet.updateNull (columnName);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * Any object passes through loggedInputObject without a cast, so whatever that call returns is
   * what the driver stores, whatever its type.
   */
  public final void updateObject(int columnIndex, java.lang.Object x)
  throws java.sql.SQLException {
    Object loggableX = spyLogger.loggedInputObject (x);
    spyLogger.println ("\n"+this+".updateObject(int columnIndex, Object x)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.println ("x = "+loggableX);
    spyLogger.enter ();

    try {
      realResultSet.updateObject (columnIndex, loggableX);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * The scale is logged and forwarded untouched. The driver interprets it according to the JDBC
   * scale-or-length rule for the type of x.
   */
  public final void updateObject(int columnIndex, java.lang.Object x, int scale)
  throws java.sql.SQLException {
    Object loggableX = spyLogger.loggedInputObject (x);
    spyLogger.println ("\n"+this+".updateObject(int columnIndex, Object x, int scale)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.println ("x = "+loggableX);
    spyLogger.println ("scale = "+scale);
    spyLogger.enter ();

    try {
      realResultSet.updateObject (columnIndex, loggableX, scale);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * Label form of updateObject. The substituted object from loggedInputObject is what gets logged
   * and stored.
   */
  public final void updateObject(String columnName, java.lang.Object x)
  throws java.sql.SQLException {
    Object loggableX = spyLogger.loggedInputObject (x);
    spyLogger.println ("\n"+this+".updateObject(String columnName, Object x)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.println ("x = "+loggableX);
    spyLogger.enter ();

    try {
      realResultSet.updateObject (columnName, loggableX);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * Label form with a scale. The log order is header, columnName, x, scale, and then OK.
   */
  public final void updateObject(String columnName, java.lang.Object x, int scale)
  throws java.sql.SQLException {
    Object loggableX = spyLogger.loggedInputObject (x);
    spyLogger.println ("\n"+this+".updateObject(String columnName, Object x, int scale)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.println ("x = "+loggableX);
    spyLogger.println ("scale = "+scale);
    spyLogger.enter ();

    try {
      realResultSet.updateObject (columnName, loggableX, scale);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * The Ref argument passes through loggedInputObject and is cast back to Ref before the header is
   * printed.
   */
  public final void updateRef(int columnIndex, java.sql.Ref x)
  throws java.sql.SQLException {
    Ref loggableX;
    loggableX = (Ref) (spyLogger.loggedInputObject ((java.lang.Object) x));
    spyLogger.println ("\n"+this+".updateRef(int columnIndex, java.sql.Ref x)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.println ("x = "+loggableX);
    spyLogger.enter ();

    try {
      realResultSet.updateRef (columnIndex, loggableX);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * Label form of updateRef. The cast back to Ref happens outside any try.
   */
  public final void updateRef(String columnName, java.sql.Ref x)
  throws java.sql.SQLException {
    Ref loggableX;
    loggableX = (Ref) (spyLogger.loggedInputObject ((java.lang.Object) x));
    spyLogger.println ("\n"+this+".updateRef(String columnName, java.sql.Ref x)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.println ("x = "+loggableX);
    spyLogger.enter ();

    try {
      realResultSet.updateRef (columnName, loggableX);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * Writes the pending column changes on the current row to the database through the driver. Only
   * the header and OK are logged here, because each value was already logged by its update call.
   */
  public final void updateRow() throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".updateRow()");
    spyLogger.enter ();

    try {
      realResultSet.updateRow ();
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * The short is logged as a signed decimal and forwarded unchanged.
   */
  public final void updateShort(int columnIndex, short x)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".updateShort(int columnIndex, short x)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.println ("x = "+x);
    spyLogger.enter ();

    try {
      realResultSet.updateShort (columnIndex, x);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * Label form of updateShort. It uses the same log order as the index form.
   */
  public final void updateShort(String columnName, short x)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".updateShort(String columnName, short x)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.println ("x = "+x);
    spyLogger.enter ();

    try {
      realResultSet.updateShort (columnName, x);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * The string is logged verbatim and forwarded, so values with line breaks span several log
   * lines.
   */
  public final void updateString(int columnIndex, java.lang.String x)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".updateString(int columnIndex, String x)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.println ("x = "+x);
    spyLogger.enter ();

    try {
      realResultSet.updateString (columnIndex, x);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * Label form of updateString. A null x logs as x = null.
   */
  public final void updateString(String columnName, java.lang.String x)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".updateString(String columnName, String x)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.println ("x = "+x);
    spyLogger.enter ();

    try {
      realResultSet.updateString (columnName, x);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * The Time is logged in hh:mm:ss form and forwarded unchanged.
   */
  public final void updateTime(int columnIndex, java.sql.Time x)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".updateTime(int columnIndex, java.sql.Time x)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.println ("x = "+x);
    spyLogger.enter ();

    try {
      realResultSet.updateTime (columnIndex, x);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * Label form of updateTime. It is forwarded without a Calendar, so the driver uses its default
   * time zone.
   */
  public final void updateTime(String columnName, java.sql.Time x)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".updateTime(String columnName, java.sql.Time x)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.println ("x = "+x);
    spyLogger.enter ();

    try {
      realResultSet.updateTime (columnName, x);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * The Timestamp is logged with its fractional seconds and forwarded unchanged.
   */
  public final void updateTimestamp(int columnIndex, java.sql.Timestamp x)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".updateTimestamp(int columnIndex, java.sql.Timestamp x)");
    spyLogger.println ("columnIndex = "+columnIndex);
    spyLogger.println ("x = "+x);
    spyLogger.enter ();

    try {
      realResultSet.updateTimestamp (columnIndex, x);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * Label form of updateTimestamp. It uses the same log order as the index form.
   */
  public final void updateTimestamp(String columnName, java.sql.Timestamp x)
  throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".updateTimestamp(String columnName, java.sql.Timestamp x)");
    spyLogger.println ("columnName = "+columnName);
    spyLogger.println ("x = "+x);
    spyLogger.enter ();

    try {
      realResultSet.updateTimestamp (columnName, x);
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK");
  }



  /**
   * Answers about the last column read made on realResultSet. Each column getter here makes one
   * such read, so the answer refers to the getter logged just before it.
   */
  public final boolean wasNull() throws java.sql.SQLException {
    spyLogger.println ("\n"+this+".wasNull()");
    spyLogger.enter ();

    boolean retval;
    try {
      retval = realResultSet.wasNull ();
    } catch (Throwable e) {
      spyLogger.leave ();
      throw spyLogger.sqlException (e);
    }

    spyLogger.leave ();
    spyLogger.println ("OK ("+retval+")");
    return retval;
  }




  // Constructors

  SpyResultSet(SpyStatement spyStatement,
               ResultSet resultSet,
               SpyLogger spyLogger,
               SpyConnection spyConnection)
  throws java.sql.SQLException {
    // Used when the creating SpyStatement is known. It delegates to the three-argument constructor
    // for the id, then stores the statement and marks it as set, so getStatement returns it
    // without asking the driver.
    this (resultSet, spyLogger, spyConnection);
    this.spyStatement = spyStatement;
    this.spyStatementSet = true;
  }

  /**
   * Leaves spyStatement null and spyStatementSet false, so the first getStatement call looks the
   * statement up from the driver and wraps it.
   */
  SpyResultSet(ResultSet realResultSet,
               SpyLogger spyLogger,
               SpyConnection spyConnection)
  throws java.sql.SQLException
  {
    this.realResultSet = realResultSet;
    this.spyConnection = spyConnection;
    this.spyLogger = spyLogger;
    // Pre-increments the shared static counter: the first instance built gets id 1, the next 2,
    // and so on across all SpyResultSet objects.
    id = ++Id;
  }



  // Data members

  ResultSet realResultSet;

  /**
   * The one logger for all output from this wrapper. It is also passed to the
   * SpyResultSetMetaData, SpyStatement and SpyInputStream objects created here.
   */
  private SpyLogger spyLogger;

  /**
   * Used only to be handed to the SpyStatement that getStatement builds.
   */
  private SpyConnection spyConnection;

  /**
   * Cached statement wrapper. It stays null until getStatement wraps one, and it remains null if
   * the driver had none.
   */
  private SpyStatement spyStatement;

  /**
   * True once spyStatement is settled, either by the four-argument constructor or by the first
   * getStatement call that completes.
   */
  private boolean spyStatementSet;

  /**
   * This instance's number, shown by toString in every log header.
   */
  private int id;

  /**
   * The last number handed out. It starts at 0, so the first id is 1.
   */
  private static int Id = 0;

    /**
     * Typed getter. The class argument is logged via Class.toString, for example p1 = class
     * java.lang.String, and the result of type T comes straight from the driver without
     * loggedRetrievedObject.
     */
    public <T> T getObject(java.lang.String p0, java.lang.Class<T> p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".getObject(String p0, Class p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        T result;
        spyLogger.enter();
        try {
            result = realResultSet.getObject(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * Index form of the typed getter. Its result is also logged and returned without substitution.
     */
    public <T> T getObject(int p0, java.lang.Class<T> p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".getObject(int p0, Class p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        T result;
        spyLogger.enter();
        try {
            result = realResultSet.getObject(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * Variant with a long length. Unlike the int-length overloads above, the stream p1 is logged
     * and forwarded exactly as given, without loggedInputObject.
     */
    public void updateAsciiStream(java.lang.String p0, java.io.InputStream p1, long p2) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".updateAsciiStream(String p0, InputStream p1, long p2)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.println("p2 = " + p2);
        spyLogger.enter();
        try {
            realResultSet.updateAsciiStream(p0, p1, p2);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Index form with a long length. p2 is logged as a long and passed to the driver unchanged.
     */
    public void updateAsciiStream(int p0, java.io.InputStream p1, long p2) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".updateAsciiStream(int p0, InputStream p1, long p2)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.println("p2 = " + p2);
        spyLogger.enter();
        try {
            realResultSet.updateAsciiStream(p0, p1, p2);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Form without a length: the driver reads p1 until the end of the stream, and only the
     * stream's toString is logged.
     */
    public void updateAsciiStream(int p0, java.io.InputStream p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".updateAsciiStream(int p0, InputStream p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realResultSet.updateAsciiStream(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Label form without a length. The stream is forwarded as the caller gave it.
     */
    public void updateAsciiStream(java.lang.String p0, java.io.InputStream p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".updateAsciiStream(String p0, InputStream p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realResultSet.updateAsciiStream(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Binary stream with a long length. It is logged and forwarded without substitution.
     */
    public void updateBinaryStream(int p0, java.io.InputStream p1, long p2) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".updateBinaryStream(int p0, InputStream p1, long p2)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.println("p2 = " + p2);
        spyLogger.enter();
        try {
            realResultSet.updateBinaryStream(p0, p1, p2);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Label form without a length. The driver reads the caller's stream to its end.
     */
    public void updateBinaryStream(java.lang.String p0, java.io.InputStream p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".updateBinaryStream(String p0, InputStream p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realResultSet.updateBinaryStream(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Label form with a long length. The log order is header, p0, p1, p2, and then OK.
     */
    public void updateBinaryStream(java.lang.String p0, java.io.InputStream p1, long p2) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".updateBinaryStream(String p0, InputStream p1, long p2)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.println("p2 = " + p2);
        spyLogger.enter();
        try {
            realResultSet.updateBinaryStream(p0, p1, p2);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Index form without a length. Here p1 is the caller's stream itself, not a substituted one.
     */
    public void updateBinaryStream(int p0, java.io.InputStream p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".updateBinaryStream(int p0, InputStream p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realResultSet.updateBinaryStream(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Reader with a long length, forwarded unchanged. This differs from the int-length overload,
     * which substitutes the Reader.
     */
    public void updateCharacterStream(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".updateCharacterStream(int p0, Reader p1, long p2)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.println("p2 = " + p2);
        spyLogger.enter();
        try {
            realResultSet.updateCharacterStream(p0, p1, p2);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Label form with a long length. It has no loggedInputObject step.
     */
    public void updateCharacterStream(java.lang.String p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".updateCharacterStream(String p0, Reader p1, long p2)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.println("p2 = " + p2);
        spyLogger.enter();
        try {
            realResultSet.updateCharacterStream(p0, p1, p2);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Label form without a length. The driver reads the Reader until it ends.
     */
    public void updateCharacterStream(java.lang.String p0, java.io.Reader p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".updateCharacterStream(String p0, Reader p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realResultSet.updateCharacterStream(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Index form without a length. The Reader's toString is all that the log shows of it.
     */
    public void updateCharacterStream(int p0, java.io.Reader p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".updateCharacterStream(int p0, Reader p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realResultSet.updateCharacterStream(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Builds the Blob value from a stream, where p2 is the number of bytes to use. The stream's
     * toString, not its content, is what the log shows.
     */
    public void updateBlob(java.lang.String p0, java.io.InputStream p1, long p2) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".updateBlob(String p0, InputStream p1, long p2)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.println("p2 = " + p2);
        spyLogger.enter();
        try {
            realResultSet.updateBlob(p0, p1, p2);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Label form without a length. The driver takes the stream's whole remaining content.
     */
    public void updateBlob(java.lang.String p0, java.io.InputStream p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".updateBlob(String p0, InputStream p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realResultSet.updateBlob(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Index form without a length. The stream is forwarded unchanged.
     */
    public void updateBlob(int p0, java.io.InputStream p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".updateBlob(int p0, InputStream p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realResultSet.updateBlob(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Index form with a long length. Unlike updateBlob(int, Blob), it does not call
     * loggedInputObject.
     */
    public void updateBlob(int p0, java.io.InputStream p1, long p2) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".updateBlob(int p0, InputStream p1, long p2)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.println("p2 = " + p2);
        spyLogger.enter();
        try {
            realResultSet.updateBlob(p0, p1, p2);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Builds the Clob value from a Reader, where p2 is the number of characters. The Reader is
     * forwarded unchanged.
     */
    public void updateClob(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".updateClob(int p0, Reader p1, long p2)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.println("p2 = " + p2);
        spyLogger.enter();
        try {
            realResultSet.updateClob(p0, p1, p2);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Index form without a length. The driver reads the Reader to its end.
     */
    public void updateClob(int p0, java.io.Reader p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".updateClob(int p0, Reader p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realResultSet.updateClob(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Label form without a length. It uses the same log order as the other p0/p1 methods.
     */
    public void updateClob(java.lang.String p0, java.io.Reader p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".updateClob(String p0, Reader p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realResultSet.updateClob(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Label form with a long length. The Reader is logged only through its toString.
     */
    public void updateClob(java.lang.String p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".updateClob(String p0, Reader p1, long p2)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.println("p2 = " + p2);
        spyLogger.enter();
        try {
            realResultSet.updateClob(p0, p1, p2);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * RowId results are returned as the driver made them. The log shows RowId.toString, whose
     * format is up to the driver.
     */
    public java.sql.RowId getRowId(java.lang.String p0) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".getRowId(String p0)");
        spyLogger.println("p0 = " + p0);
        java.sql.RowId result;
        spyLogger.enter();
        try {
            result = realResultSet.getRowId(p0);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * Index form of getRowId. It has no substitution step.
     */
    public java.sql.RowId getRowId(int p0) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".getRowId(int p0)");
        spyLogger.println("p0 = " + p0);
        java.sql.RowId result;
        spyLogger.enter();
        try {
            result = realResultSet.getRowId(p0);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * The RowId argument is logged and forwarded unchanged.
     */
    public void updateRowId(int p0, java.sql.RowId p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".updateRowId(int p0, RowId p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realResultSet.updateRowId(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Label form of updateRowId. It is the same as the index form apart from the column lookup.
     */
    public void updateRowId(java.lang.String p0, java.sql.RowId p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".updateRowId(String p0, RowId p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realResultSet.updateRowId(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Holdability is logged as a number: HOLD_CURSORS_OVER_COMMIT prints 1 and
     * CLOSE_CURSORS_AT_COMMIT prints 2.
     */
    public int getHoldability() throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".getHoldability()");
        int result;
        spyLogger.enter();
        try {
            result = realResultSet.getHoldability();
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * Asks the driver, because close() above keeps no flag of its own in this wrapper.
     */
    public boolean isClosed() throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".isClosed()");
        boolean result;
        spyLogger.enter();
        try {
            result = realResultSet.isClosed();
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * The national string is logged verbatim and forwarded unchanged.
     */
    public void updateNString(java.lang.String p0, java.lang.String p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".updateNString(String p0, String p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realResultSet.updateNString(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Index form of updateNString. A null p1 logs as p1 = null.
     */
    public void updateNString(int p0, java.lang.String p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".updateNString(int p0, String p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realResultSet.updateNString(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Builds an NClob from a Reader read to its end. The Reader is forwarded as given.
     */
    public void updateNClob(java.lang.String p0, java.io.Reader p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".updateNClob(String p0, Reader p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realResultSet.updateNClob(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Index form of updateNClob with a Reader and no length.
     */
    public void updateNClob(int p0, java.io.Reader p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".updateNClob(int p0, Reader p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realResultSet.updateNClob(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Takes an NClob object, which, unlike updateClob(int, Clob), is not passed through
     * loggedInputObject.
     */
    public void updateNClob(int p0, java.sql.NClob p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".updateNClob(int p0, NClob p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realResultSet.updateNClob(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Label form with a Reader and a long length. The log order is header, p0, p1, p2, and then
     * OK.
     */
    public void updateNClob(java.lang.String p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".updateNClob(String p0, Reader p1, long p2)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.println("p2 = " + p2);
        spyLogger.enter();
        try {
            realResultSet.updateNClob(p0, p1, p2);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Label form with an NClob object. It is forwarded unchanged.
     */
    public void updateNClob(java.lang.String p0, java.sql.NClob p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".updateNClob(String p0, NClob p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realResultSet.updateNClob(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Index form with a Reader and a long length. There is no substitution step.
     */
    public void updateNClob(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".updateNClob(int p0, Reader p1, long p2)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.println("p2 = " + p2);
        spyLogger.enter();
        try {
            realResultSet.updateNClob(p0, p1, p2);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * NClob results skip loggedRetrievedObject, unlike getClob, and reach the caller as the driver
     * returned them.
     */
    public java.sql.NClob getNClob(int p0) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".getNClob(int p0)");
        spyLogger.println("p0 = " + p0);
        java.sql.NClob result;
        spyLogger.enter();
        try {
            result = realResultSet.getNClob(p0);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * Label form of getNClob. It is returned without substitution.
     */
    public java.sql.NClob getNClob(java.lang.String p0) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".getNClob(String p0)");
        spyLogger.println("p0 = " + p0);
        java.sql.NClob result;
        spyLogger.enter();
        try {
            result = realResultSet.getNClob(p0);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * SQLXML results are logged through their toString and returned exactly as the driver produced
     * them.
     */
    public java.sql.SQLXML getSQLXML(java.lang.String p0) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".getSQLXML(String p0)");
        spyLogger.println("p0 = " + p0);
        java.sql.SQLXML result;
        spyLogger.enter();
        try {
            result = realResultSet.getSQLXML(p0);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * Index form of getSQLXML. It has no substitution step.
     */
    public java.sql.SQLXML getSQLXML(int p0) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".getSQLXML(int p0)");
        spyLogger.println("p0 = " + p0);
        java.sql.SQLXML result;
        spyLogger.enter();
        try {
            result = realResultSet.getSQLXML(p0);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * The SQLXML argument is logged and forwarded unchanged.
     */
    public void updateSQLXML(java.lang.String p0, java.sql.SQLXML p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".updateSQLXML(String p0, SQLXML p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realResultSet.updateSQLXML(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Index form of updateSQLXML. It uses the same log order as the label form.
     */
    public void updateSQLXML(int p0, java.sql.SQLXML p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".updateSQLXML(int p0, SQLXML p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realResultSet.updateSQLXML(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * The national string is logged verbatim and returned, and a SQL NULL shows as OK (null).
     */
    public java.lang.String getNString(java.lang.String p0) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".getNString(String p0)");
        spyLogger.println("p0 = " + p0);
        java.lang.String result;
        spyLogger.enter();
        try {
            result = realResultSet.getNString(p0);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * Index form of getNString. It is returned unchanged.
     */
    public java.lang.String getNString(int p0) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".getNString(int p0)");
        spyLogger.println("p0 = " + p0);
        java.lang.String result;
        spyLogger.enter();
        try {
            result = realResultSet.getNString(p0);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * Returns the driver's Reader directly, whereas getCharacterStream substitutes its Reader
     * through loggedRetrievedObject.
     */
    public java.io.Reader getNCharacterStream(int p0) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".getNCharacterStream(int p0)");
        spyLogger.println("p0 = " + p0);
        java.io.Reader result;
        spyLogger.enter();
        try {
            result = realResultSet.getNCharacterStream(p0);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * Label form of getNCharacterStream. There is no substitution step.
     */
    public java.io.Reader getNCharacterStream(java.lang.String p0) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".getNCharacterStream(String p0)");
        spyLogger.println("p0 = " + p0);
        java.io.Reader result;
        spyLogger.enter();
        try {
            result = realResultSet.getNCharacterStream(p0);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * The Reader is forwarded as given, and the driver reads it to its end.
     */
    public void updateNCharacterStream(int p0, java.io.Reader p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".updateNCharacterStream(int p0, Reader p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realResultSet.updateNCharacterStream(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Label form of updateNCharacterStream without a length.
     */
    public void updateNCharacterStream(java.lang.String p0, java.io.Reader p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".updateNCharacterStream(String p0, Reader p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realResultSet.updateNCharacterStream(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Label form with a long length, logged as p2 and forwarded unchanged.
     */
    public void updateNCharacterStream(java.lang.String p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".updateNCharacterStream(String p0, Reader p1, long p2)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.println("p2 = " + p2);
        spyLogger.enter();
        try {
            realResultSet.updateNCharacterStream(p0, p1, p2);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Index form with a long length. It uses the same log order as the other three-argument
     * methods.
     */
    public void updateNCharacterStream(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".updateNCharacterStream(int p0, Reader p1, long p2)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.println("p2 = " + p2);
        spyLogger.enter();
        try {
            realResultSet.updateNCharacterStream(p0, p1, p2);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Returns whatever the driver's unwrap returns. Calls made on that object are not logged by
     * this class.
     */
    public <T> T unwrap(java.lang.Class<T> p0) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".unwrap(Class p0)");
        spyLogger.println("p0 = " + p0);
        T result;
        spyLogger.enter();
        try {
            result = realResultSet.unwrap(p0);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * The answer comes from the driver's object only; SpyResultSet itself is not checked against
     * p0.
     */
    public boolean isWrapperFor(java.lang.Class<?> p0) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".isWrapperFor(Class p0)");
        spyLogger.println("p0 = " + p0);
        boolean result;
        spyLogger.enter();
        try {
            result = realResultSet.isWrapperFor(p0);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }
}
