package com.gallerel.jdbcspy;

import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * Wraps a driver PreparedStatement. Every call is logged, delegated to the driver and logged again
 * with its outcome. Every method that touches the driver keeps the same shape: println the call
 * and its arguments, enter, delegate, leave, then println "OK". On failure, leave runs before the
 * throw, so every enter is matched by exactly one leave whichever way the method exits.
 */
public class SpyPreparedStatement extends SpyStatement implements PreparedStatement {
    /**
     * Real statement of this prepared statement.
     */
    protected PreparedStatement realPreparedStatement;

    /**
     * Statement id.
     */
    private int id;
    /**
     * Prepared statement counter.
     */
    private static int Id = 0;

    /**
     * Create an empty spy prepared statement.
     */
    protected SpyPreparedStatement() {
        // empty
    }

    /**
     * Create a spy prepared statement.
     */
    SpyPreparedStatement(PreparedStatement realPreparedStatement,
                         SpyLogger spyLogger, SpyConnection spyConnection) {
        // The same driver object is stored in both fields, so inherited Statement methods and the
        // prepared-statement methods below act on one driver statement. Changing one field without
        // the other would split the two paths.
        this.realStatement
            = realPreparedStatement;
        this.realPreparedStatement
            = realPreparedStatement;
        this.spyLogger
            = spyLogger;
        this.spyConnection
            = spyConnection;

        // Ids come from a static counter shared by all instances, so the first instance gets 1,
        // the second 2, and so on. The id appears in toString and therefore in every log line.
        // Past Integer.MAX_VALUE the pre-increment wraps to negative values.
        id = ++Id;
    }

    // Methods.

    /**
     * Adds a set of parameters to this PreparedStatement object's
     * batch of commands.
     */
    public final void addBatch() throws SQLException {
        // The leading "\n" separates each call in the log. "this" expands through toString, giving
        // a header such as "PreparedStatement[3].addBatch()".
        spyLogger.println("\n" + this + ".addBatch()");
        spyLogger.enter();
        try {
            realPreparedStatement.addBatch();
        } catch (Throwable t) {
            // leave must precede the throw. Without it, the enter above would stay open after a
            // failure.
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        // Reached only when the driver call returned normally. The "OK" line is printed after
        // leave, so it sits at the same level as the call header.
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Clears the current parameter values immediately.
     *
     */
    public final void clearParameters() throws SQLException {
        spyLogger.println("\n" + this + ".clearParameters()");
        spyLogger.enter();
        try {
            realPreparedStatement.clearParameters();
        } catch (Throwable t) {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    public final boolean execute() throws SQLException {
        spyLogger.println("\n" + this + ".execute()");
        spyLogger.enter();
        // Declared outside the try so it can be logged and returned after leave. The catch always
        // throws, so result is definitely assigned here.
        boolean result;
        try {
            result = realPreparedStatement.execute();
        } catch (Throwable t) {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        // The driver's boolean result is logged alongside "OK", for example "OK (true)", before it
        // is returned unchanged.
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    public final ResultSet executeQuery() throws SQLException {
        spyLogger.println("\n" + this + ".executeQuery()");
        spyLogger.enter();
        ResultSet result;
        try {
            result = realPreparedStatement.executeQuery();
        } catch (Throwable t) {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        // The driver result set is wrapped after leave, with the same logger and connection as
        // this statement. Later calls on the result set are therefore logged in the same stream. A
        // wrapper is created even if the driver returned null, since no check is made.
        SpyResultSet spyResultSet
            = new SpyResultSet(result, spyLogger, spyConnection);
        spyLogger.println("OK (" + spyResultSet + ")");
        // The caller receives the wrapper, not the driver result set.
        return spyResultSet;
    }

    /**
     * Executes the SQL statement in this PreparedStatement
     * object, which must be an SQL INSERT, UPDATE or DELETE statement; or an SQL
     * statement that returns nothing, such as a DDL statement.
     *
     * @return either (1) the row count for INSERT, UPDATE or DELETE statements
     * or (2) 0 for SQL statements that return nothing
     *
     * @exception SQLException if a database access error occurs
     *
     */
    public final int executeUpdate() throws SQLException {
        spyLogger.println("\n" + this + ".executeUpdate()");
        spyLogger.enter();
        int result;
        try {
            // The driver's update count is returned unchanged and is also logged, for example "OK
            // (5)".
            result = realPreparedStatement.executeUpdate();
        } catch (Throwable t) {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }


    /**
     * Retrieves a ResultSetMetaData object that contains information
     * about the columns of the ResultSet object that will
     * be returned when this PreparedStatement object
     * is executed.
     *
     * <P>Because a PreparedStatement object is precompiled, it is
     * possible to know about the ResultSet object that it will return
     * without having to execute it.  Consequently, it is possible
     * to invoke the method getMetaData on a PreparedStatement
     * object rather than waiting to execute it and then invoking the
     * ResultSet.getMetaData method on the ResultSet object
     * that is returned.
     *
     * <B>NOTE:</B> Using this method may be expensive for some drivers
     * due to the lack of underlying DBMS support.
     *
     * @return the description of a ResultSet object's columns or
     * null if the driver cannot return a
     * ResultSetMetaData object
     *
     * @exception SQLException if a database access error occurs
     */
    public final ResultSetMetaData getMetaData() throws SQLException {
        spyLogger.println("\n" + this + ".getMetaData()");
        spyLogger.enter();
        ResultSetMetaData result;
        try {
            result = realPreparedStatement.getMetaData();
        } catch (Throwable t) {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        // The driver metadata is wrapped unconditionally with the shared logger. The documented
        // null return from the driver therefore still yields a non-null wrapper here.
        SpyResultSetMetaData spyResultSetMetaData
            = new SpyResultSetMetaData(result, spyLogger);
        spyLogger.println("OK (" + spyResultSetMetaData + ")");
        return spyResultSetMetaData;
    }


    /**
     * Gets the number, types and properties of a PreparedStatement
     * object's parameters.
     *
     * @return a ParameterMetaData object that contains information about the
     * number, types and proeprties of this PreparedStatement
     * object's parameters.
     * @throws SQLException if a database access error occurs
     * @see ParameterMetaData
     */
    public final ParameterMetaData getParameterMetaData() throws SQLException {
        spyLogger.println("\n" + this + ".getParameterMetaData()");
        spyLogger.enter();
        ParameterMetaData result;
        try {
            result = realPreparedStatement.getParameterMetaData();
        } catch (Throwable t) {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        // Unlike getMetaData, the wrapper comes from SpyLoader.NewSpyParameterMetaData rather than
        // a constructor, and the result is typed only as ParameterMetaData.
        ParameterMetaData spyParameterMetaData
            = SpyLoader.NewSpyParameterMetaData(result, spyLogger);
        spyLogger.println("OK (" + spyParameterMetaData + ")");
        return spyParameterMetaData;
    }


    /**
     * Sets an Array parameter.
     *
     * @param i  the first parameter is 1...
     * @param x  an object representing an SQL array
     * @exception SQLException if a database access error occurs
     */
    public final void setArray(int i,
                               Array x)
        throws SQLException {
        // The argument is replaced by whatever loggedInputObject returns before anything is logged
        // or delegated. The logged "x" and the value handed to the driver are therefore the same
        // object. The cast requires the returned object to still be an Array, or a
        // ClassCastException is thrown before the enter.
        x
            = (Array)spyLogger.loggedInputObject(x);
        // The header names the parameter "parameterIndex" although the Java parameter here is "i".
        // This keeps log lines uniform across setters.
        spyLogger.println("\n" + this + ".setArray(int parameterIndex, Array x)");
        spyLogger.println("parameterIndex = " + i);
        spyLogger.println("x = " + x);
        spyLogger.enter();
        try {
            realPreparedStatement.setArray(i, x);
        } catch (Throwable t) {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }


    /**
     * When a very large ASCII value is input to a <code>LONGVARCHAR</code>
     * parameter, it may be more practical to send it via a
     * <code>java.io.InputStream</code>.  Data will be read from the stream
     * as needed until end-of-file is reached.  The JDBC driver will
     * do any necessary conversion from ASCII to the database char format.
     *
     * <P><B>Note:</B> This stream object can either be a standard
     * Java stream object or your own subclass that implements the
     * standard interface.
     *
     * @param parameterIndex the first parameter is 1...
     * @param x the Java input stream that contains the ASCII parameter value
     * @param length the number of bytes in the stream
     * @exception SQLException if a database access error occurs
     */
    public final void setAsciiStream(int parameterIndex,
                                     java.io.InputStream x,
                                     int length)
        throws SQLException {
        // The stream is replaced before delegation, so the driver reads from the object
        // loggedInputObject returned. The cast requires that object to still be an InputStream.
        x
            = (java.io.InputStream)spyLogger.loggedInputObject(x);
        spyLogger.println("\n" + this + ".setAsciiStream(int parameterIndex, java.io.InputStream x, int length)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        spyLogger.println("x = " + x);
        // length is logged exactly as given, with no check against the stream's real size.
        spyLogger.println("length = " + length);
        spyLogger.enter();
        try {
            realPreparedStatement.setAsciiStream(parameterIndex, x, length);
        } catch (Throwable t) {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }


    /**
     * Sets a parameter to a java.lang.BigDecimal value.
     *
     * <P><B>Note:</B> When a <code>BigDecimal</code> is retrieved from a
     * <code>ResultSet</code> using {@link ResultSet#getObject},
     * the <code>BigDecimal</code> value will have the same scale as is defined
     * for the column in the database. Calling
     * <code>setObject(parameterIndex, BigDecimal.valueOf(aDecimal), java.sql.Types.DECIMAL)
     * </code> can be used in this case to write the <code>BigDecimal</code>
     * back without any change in scale.</P>
     *
     * @param parameterIndex the first parameter is 1...
     * @param x the parameter value
     * @exception SQLException if a database access error occurs
     */
    public final void setBigDecimal(int parameterIndex,
                                    BigDecimal x)
        throws SQLException {
        // Value types such as BigDecimal, primitives, String, dates and URL are logged directly
        // through string concatenation and passed to the driver as received; only stream, LOB,
        // Ref, Array and Object arguments go through loggedInputObject.
        spyLogger.println("\n" + this + ".setBigDecimal(int parameterIndex, BigDecimal x)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        spyLogger.println("x = " + x);
        spyLogger.enter();
        try {
            realPreparedStatement.setBigDecimal(parameterIndex, x);
        } catch (Throwable t) {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }


    /**
     * When a very large binary value is input to a <code>LONGVARBINARY</code>
     * parameter, it may be more practical to send it via a
     * <code>java.io.InputStream</code>. Data will be read from the stream
     * as needed until end-of-file is reached.
     *
     * <P><B>Note:</B> This stream object can either be a standard
     * Java stream object or your own subclass that implements the
     * standard interface.
     *
     * @param parameterIndex the first parameter is 1...
     * @param x the java input stream which contains the binary parameter value
     * @param length the number of bytes in the stream
     * @exception SQLException if a database access error occurs
     */
    public final void setBinaryStream(int parameterIndex,
                                      java.io.InputStream x,
                                      int length)
        throws SQLException {
        // Same replacement as setAsciiStream. The driver consumes the returned stream, not
        // necessarily the caller's original object.
        x
            = (java.io.InputStream)spyLogger.loggedInputObject(x);
        spyLogger.println("\n" + this + ".setBinaryStream(int parameterIndex, java.io.InputStream x, int length)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        spyLogger.println("x = " + x);
        spyLogger.println("length = " + length);
        spyLogger.enter();
        try {
            realPreparedStatement.setBinaryStream(parameterIndex, x, length);
        } catch (Throwable t) {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }


    /**
     * Saves a Blob parameter.
     *
     * @param i  the first parameter is 1, the second is 2, ...
     * @param x  an object representing a BLOB
     * @exception SQLException if there is an error storing the BLOB
     * @see Blob
     */
    public final void setBlob(int i,
                              Blob x)
        throws SQLException {
        // The Blob is replaced by the return of loggedInputObject before logging and delegation. A
        // null argument is passed to loggedInputObject like any other value.
        x
            = (Blob)spyLogger.loggedInputObject(x);
        spyLogger.println("\n" + this + ".setBlob(int parameterIndex, Blob x)");
        spyLogger.println("parameterIndex = " + i);
        spyLogger.println("x = " + x);
        spyLogger.enter();
        try {
            realPreparedStatement.setBlob(i, x);
        } catch (Throwable t) {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }


    /**
     * Sets a parameter to a Java boolean value.
     * @param parameterIndex the first parameter is 1, the second is 2, ...
     * @param x the parameter value
     * @exception SQLException if a database access error occurs
     */
    public final void setBoolean(int parameterIndex,
                                 boolean x)
        throws SQLException {
        // Primitive arguments cannot be null and are logged through their string form, for example
        // "x = true".
        spyLogger.println("\n" + this + ".setBoolean(int parameterIndex, boolean x)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        spyLogger.println("x = " + x);
        spyLogger.enter();
        try {
            realPreparedStatement.setBoolean(parameterIndex, x);
        } catch (Throwable t) {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }


    /**
     * Sets a parameter to a Java byte value.
     *
     * @param parameterIndex the first parameter is 1, the second is 2, ...
     * @param x the parameter value
     * @exception SQLException if a database access error occurs
     */
    public final void setByte(int parameterIndex,
                              byte x)
        throws SQLException {
        spyLogger.println("\n" + this + ".setByte(int parameterIndex, byte x)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        spyLogger.println("x = " + x);
        spyLogger.enter();
        try {
            realPreparedStatement.setByte(parameterIndex, x);
        } catch (Throwable t) {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }


    /**
     * Sets a parameter to a Java array of bytes.
     *
     * @param parameterIndex the first parameter is 1, the second is 2, ...
     * @param x the parameter value
     * @exception SQLException if a database access error occurs
     */
    public final void setBytes(int parameterIndex,
                               byte[] x)
        throws SQLException {
        spyLogger.println("\n" + this + ".setBytes(int parameterIndex, byte[] x)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        // bytesToString is used because concatenating a byte[] directly would print only the
        // array's type and identity hash, not its contents. The array itself goes to the driver
        // unchanged.
        spyLogger.println("x = " + spyLogger.bytesToString(x));
        spyLogger.enter();
        try {
            realPreparedStatement.setBytes(parameterIndex, x);
        } catch (Throwable t) {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }


    /**
     * When a very large UNICODE value is input to a <code>LONGVARCHAR</code>
     * parameter, it may be more practical to send it via a
     * <code>java.io.Reader</code>. Data will be read from the stream
     * as needed until end-of-file is reached.  The JDBC driver will
     * do any necessary conversion from UNICODE to the database char format.
     *
     * <P><B>Note:</B> This stream object can either be a standard
     * Java stream object or your own subclass that implements the
     * standard interface.
     *
     * @param parameterIndex the first parameter is 1...
     * @param x the <code>java.io.Reader</code> object that contains the
     *        UNICODE data used as the designated parameter
     * @param length the number of characters in the stream
     * @exception SQLException if a database access error occurs
     */
    public final void setCharacterStream(int parameterIndex,
                                         java.io.Reader x,
                                         int length)
        throws SQLException {
        // The Reader is replaced before logging, and the driver reads characters from the returned
        // object. The cast requires that object to still be a Reader.
        x
            = (java.io.Reader)spyLogger.loggedInputObject(x);
        spyLogger.println("\n" + this + ".setCharacterStream(int parameterIndex, java.io.Reader x, int length)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        spyLogger.println("x = " + x);
        spyLogger.println("length = " + length);
        spyLogger.enter();
        try {
            realPreparedStatement.setCharacterStream(parameterIndex, x, length);
        } catch (Throwable t) {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }


    /**
     * Saves a Clob parameter.
     *
     * @param i  the first parameter is 1, the second is 2, ...
     * @param x  an object representing a CLOB
     * @exception SQLException if there is an error storing the CLOB
     * @see Clob
     */
    public final void setClob(int i,
                              Clob x)
        throws SQLException {
        // Same replacement as setBlob, for Clob.
        x
            = (Clob)spyLogger.loggedInputObject(x);
        spyLogger.println("\n" + this + ".setClob(int parameterIndex, Clob x)");
        spyLogger.println("parameterIndex = " + i);
        spyLogger.println("x = " + x);
        spyLogger.enter();
        try {
            realPreparedStatement.setClob(i, x);
        } catch (Throwable t) {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }


    /**
     * Sets a parameter to a java.sql.Date value.  The driver converts this
     * to an SQL DATE value when it sends it to the database.
     *
     * @param parameterIndex the first parameter is 1, the second is 2, ...
     * @param x the parameter value
     * @exception SQLException if a database access error occurs
     */
    public final void setDate(int parameterIndex,
                              java.sql.Date x)
        throws SQLException {
        spyLogger.println("\n" + this + ".setDate(int parameterIndex, java.sql.Date x)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        // A null Date is concatenated as the text "null" and passed to the driver unchanged.
        spyLogger.println("x = " + x);
        spyLogger.enter();
        try {
            realPreparedStatement.setDate(parameterIndex, x);
        } catch (Throwable t) {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }


    /**
     * Sets a parameter to a java.sql.Date value.  The driver converts this
     * to an SQL DATE value when it sends it to the database, using a
     * Calendar to construct an appropriate millisecond value for the date.
     *
     * @param parameterIndex the first parameter is 1, the second is 2, ...
     * @param x the parameter value
     * @param cal the Calendar to use in constructing the date
     * @exception SQLException if a database access error occurs
     */
    public final void setDate(int parameterIndex,
                              java.sql.Date x,
                              java.util.Calendar cal)
        throws SQLException {
        spyLogger.println("\n" + this + ".setDate(int parameterIndex, java.sql.Date x, java.util.Calendar cal)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        spyLogger.println("x = " + x);
        // The Calendar is logged through its toString and forwarded untouched; this class never
        // reads it.
        spyLogger.println("cal = " + cal);
        spyLogger.enter();
        try {
            realPreparedStatement.setDate(parameterIndex, x, cal);
        } catch (Throwable t) {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }


    /**
     * Sets a parameter to a Java double value.
     *
     * @param parameterIndex the first parameter is 1, the second is 2, ...
     * @param x the parameter value
     * @exception SQLException if a database access error occurs
     */
    public final void setDouble(int parameterIndex,
                                double x)
        throws SQLException {
        spyLogger.println("\n" + this + ".setDouble(int parameterIndex, double x)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        // Logged with Java's default double formatting, so 0.1 appears as "0.1" and NaN as "NaN",
        // regardless of how the driver later converts it.
        spyLogger.println("x = " + x);
        spyLogger.enter();
        try {
            realPreparedStatement.setDouble(parameterIndex, x);
        } catch (Throwable t) {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }


    /**
     * Sets a parameter to a Java float value.
     *
     * @param parameterIndex the first parameter is 1, the second is 2, ...
     * @param x the parameter value
     * @exception SQLException if a database access error occurs
     */
    public final void setFloat(int parameterIndex,
                               float x)
        throws SQLException {
        spyLogger.println("\n" + this + ".setFloat(int parameterIndex, float x)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        spyLogger.println("x = " + x);
        spyLogger.enter();
        try {
            realPreparedStatement.setFloat(parameterIndex, x);
        } catch (Throwable t) {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }


    /**
     * Sets a parameter to a Java int value.
     *
     * @param parameterIndex the first parameter is 1, the second is 2, ...
     * @param x the parameter value
     * @exception SQLException if a database access error occurs
     */
    public final void setInt(int parameterIndex,
                             int x)
        throws SQLException {
        spyLogger.println("\n" + this + ".setInt(int parameterIndex, int x)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        spyLogger.println("x = " + x);
        spyLogger.enter();
        try {
            realPreparedStatement.setInt(parameterIndex, x);
        } catch (Throwable t) {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }


    /**
     * Sets a parameter to a Java long value.
     *
     * @param parameterIndex the first parameter is 1, the second is 2, ...
     * @param x the parameter value
     * @exception SQLException if a database access error occurs
     */
    public final void setLong(int parameterIndex,
                              long x)
        throws SQLException {
        spyLogger.println("\n" + this + ".setLong(int parameterIndex, long x)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        spyLogger.println("x = " + x);
        spyLogger.enter();
        try {
            realPreparedStatement.setLong(parameterIndex, x);
        } catch (Throwable t) {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }


    /**
     * Sets a parameter to SQL NULL.
     *
     * <P><B>Note:</B> You must specify the parameter's SQL type.
     *
     * @param parameterIndex the first parameter is 1, the second is 2, ...
     * @param sqlType SQL type code defined by <code>java.sql.Types</code>
     * @exception SQLException if a database access error occurs
     */
    public final void setNull(int parameterIndex,
                              int sqlType)
        throws SQLException {
        spyLogger.println("\n" + this + ".setNull(int parameterIndex, int sqlType)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        // sqlType is logged as the raw int code and not translated to a type name.
        spyLogger.println("sqlType = " + sqlType);
        spyLogger.enter();
        try {
            realPreparedStatement.setNull(parameterIndex, sqlType);
        } catch (Throwable t) {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }


    /**
     * Sets the designated parameter to SQL NULL.
     *
     *  <P><B>Note:</B> You must specify the parameter's SQL type.
     *
     * @param paramIndex the first parameter is 1, the second is 2, ...
     * @param sqlType SQL type code defined by <code>java.sql.Types</code>
     * @param typeName the fully-qualified name of an SQL structured type
     * @exception SQLException if a database access error occurs
     */
    public final void setNull(int paramIndex,
                              int sqlType,
                              String typeName)
        throws SQLException {
        spyLogger.println("\n" + this + ".setNull(int paramIndex, int sqlType, String typeName)");
        // This overload logs the index as "paramIndex", matching its parameter name, unlike the
        // other setters which log "parameterIndex".
        spyLogger.println("paramIndex = " + paramIndex);
        spyLogger.println("sqlType = " + sqlType);
        // A null typeName is logged as "null" and forwarded unchanged.
        spyLogger.println("typeName = " + typeName);
        spyLogger.enter();
        try {
            realPreparedStatement.setNull(paramIndex, sqlType, typeName);
        } catch (Throwable t) {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }


    /**
     * <p>Sets the value of a parameter using an object; use the
     * java.lang equivalent objects for integral values.
     *
     * <P>The JDBC specification specifies a standard mapping from
     * Java <code>Object</code> types to SQL types. The given argument
     * java object will be converted to the corresponding SQL type
     * before being sent to the database.
     *
     * <P>Note that this method may be used to pass database-
     * specific abstract data types, by using a driver-specific Java
     * type.
     *
     * <P>
     * A value of null is legal.<P>
     * Note: Not all databases allow for a non-typed Null to be sent
     * to the backend. For maximum portability, the <code>setNull</code>
     * method (or the <code>setObject(int parameterIndex, Object x,
     * int sqlType)</code> method should be used instead of
     * <code>setObject(int parameterIndex, Object x)</code>.
     * <P>
     * Note: This method throws an exception if there is an ambiguity, for
     * example, if the object is of a class implementing more than one of
     * the interfaces named above.
     *
     * @param parameterIndex The first parameter is 1, the second is 2, ...
     * @param x  The object containing the input parameter value
     * @exception SQLException if a database access error occurs or if the given
     *            object specifies an ambiguous mapping.
     */
    public final void setObject(int parameterIndex,
                                Object x)
        throws SQLException {
        // The Object overloads have no cast after loggedInputObject, so any returned object,
        // including a different type, is what the driver receives.
        x
            = spyLogger.loggedInputObject(x);
        spyLogger.println("\n" + this + ".setObject(int parameterIndex, Object x)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        spyLogger.println("x = " + x);
        spyLogger.enter();
        try {
            realPreparedStatement.setObject(parameterIndex, x);
        } catch (Throwable t) {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }


    /**
     * <p>Sets the value of a parameter using an object; use the
     * java.lang equivalent objects for integral values.
     *
     * <P>The given Java object will be converted to the targetSqlType
     * before being sent to the database.
     *
     * <P>Note that this method may be used to pass database-
     * specific abstract data types, by using a driver-specific Java
     * type.
     *
     * <P>
     * This method throws an exception if there is an ambiguity, for example, if the
     * object is of a class implementing more than one of the interfaces named
     * above.
     *
     * @param parameterIndex The first parameter is 1, the second is 2, ...
     * @param x  The object containing the input parameter value
     * @param targetSqlType The SQL type (as defined in java.sql.Types)
     *        to be sent to the database. The scale argument may further
     *        qualify this type.
     * @exception SQLException if a database access error occurs or if the given
     *            object specifies an ambiguous mapping.
     */
    public final void setObject(int parameterIndex,
                                Object x,
                                int targetSqlType)
        throws SQLException {
        // Same replacement as the two-argument setObject. targetSqlType is forwarded as given.
        x
            = spyLogger.loggedInputObject(x);
        spyLogger.println("\n" + this + ".setObject(int parameterIndex, Object x, int targetSqlType)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        spyLogger.println("x = " + x);
        spyLogger.println("targetSqlType = " + targetSqlType);
        spyLogger.enter();
        try {
            realPreparedStatement.setObject(parameterIndex, x, targetSqlType);
        } catch (Throwable t) {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }


    /**
     * Sets the value of a parameter using an object.
     * The given java object will be converted to the targetSqlType before being
     * sent to the database.
     *
     * <P>If the object has a custom mapping (is of a class implementing the
     * interface <code>SQLData</code>),
     * the JDBC driver should call its method <code>SQLData.writeSQL</code>
     * to write it to the SQL data stream.
     *
     * If, on the other hand, the object is of a class implementing
     * <code>Ref</code>, <code>Blob</code>, <code>Clob</code>,  <code>Struct</code>,
     * or <code>Array</code>, the driver should pass it to the database as a
     * value of the corresponding SQL type.
     * <P>
     * Note that this method may be used to pass datatabase-
     * specific abstract data types.
     *
     * @param parameterIndex The first parameter is 1, the second is 2, ...
     * @param x The object containing the input parameter value
     * @param targetSqlType The SQL type (as defined in java.sql.Types) to be
     * sent to the database. The scale argument may further qualify this type.
     * @param scale The number of digits after the decimal point for SQL
     * types and Decimal and Numeric types.
     * @exception SQLException if a database access error occurs or if the given
     *            object specifies an ambiguous mapping.
     *
     */
    public final void setObject(int parameterIndex,
                                Object x,
                                int targetSqlType,
                                int scale)
        throws SQLException {
        // Same replacement. scale is logged and forwarded without checks.
        x
            = spyLogger.loggedInputObject(x);
        spyLogger.println("\n" + this + ".setObject(int parameterIndex, Object x, int targetSqlType, int scale)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        spyLogger.println("x = " + x);
        spyLogger.println("targetSqlType = " + targetSqlType);
        spyLogger.println("scale = " + scale);
        spyLogger.enter();
        try {
            realPreparedStatement.setObject(parameterIndex, x, targetSqlType, scale);
        } catch (Throwable t) {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }


    /**
     * Sets a Ref parameter.
     *
     * @param i  the first parameter is 1, the second is 2, ...
     * @param x  an object representing data of an SQL REF Type
     * @exception SQLException if a database access error occurs
     */
    public final void setRef(int i,
                             Ref x)
        throws SQLException {
        // Same replacement as setBlob, with the result cast back to Ref.
        x
            = (Ref)spyLogger.loggedInputObject(x);
        spyLogger.println("\n" + this + ".setRef(int parameterIndex, Ref x)");
        spyLogger.println("parameterIndex = " + i);
        spyLogger.println("x = " + x);
        spyLogger.enter();
        try {
            realPreparedStatement.setRef(i, x);
        } catch (Throwable t) {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }


    /**
     * Sets a parameter to a Java short value.
     *
     * @param parameterIndex the first parameter is 1, the second is 2, ...
     * @param x the parameter value
     * @exception SQLException if a database access error occurs
     */
    public final void setShort(int parameterIndex,
                               short x)
        throws SQLException {
        spyLogger.println("\n" + this + ".setShort(int parameterIndex, short x)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        spyLogger.println("x = " + x);
        spyLogger.enter();
        try {
            realPreparedStatement.setShort(parameterIndex, x);
        } catch (Throwable t) {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }


    /**
     * Sets a parameter to a Java String value. The driver converts this
     * to a SQL VARCHAR or LONGVARCHAR value (depending on the arguments
     * size relative to the driver's limits on VARCHAR values) when it sends
     * it to the database.
     *
     * @param parameterIndex the first parameter is 1, the second is 2, ...
     * @param x the parameter value
     * @exception SQLException if a database access error occurs
     */
    public final void setString(int parameterIndex,
                                String x)
        throws SQLException {
        spyLogger.println("\n" + this + ".setString(int parameterIndex, String x)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        // A null String is logged as "x = null" and forwarded to the driver unchanged.
        spyLogger.println("x = " + x);
        spyLogger.enter();
        try {
            realPreparedStatement.setString(parameterIndex, x);
        } catch (Throwable t) {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }


    /**
     * Sets a parameter to a java.sql.Time value.  The driver converts this
     * to an SQL TIME value when it sends it to the database.
     *
     * @param parameterIndex the first parameter is 1, the second is 2, ...
     * @param x the parameter value
     * @exception SQLException if a database access error occurs
     */
    public final void setTime(int parameterIndex,
                              java.sql.Time x)
        throws SQLException {
        spyLogger.println("\n" + this + ".setTime(int parameterIndex, java.sql.Time x)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        spyLogger.println("x = " + x);
        spyLogger.enter();
        try {
            realPreparedStatement.setTime(parameterIndex, x);
        } catch (Throwable t) {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }


    /**
     * Sets a parameter to a java.sql.Time value.  The driver converts this
     * to an SQL TIME value when it sends it to the database, using a
     * Calendar to construct an appropriate millisecond value for the time.
     *
     * @param parameterIndex the first parameter is 1, the second is 2, ...
     * @param x the parameter value
     * @param cal the Calendar to use in constructing the time
     * @exception SQLException if a database access error occurs
     */
    public final void setTime(int parameterIndex,
                              java.sql.Time x,
                              java.util.Calendar cal)
        throws SQLException {
        spyLogger.println("\n" + this + ".setTime(int parameterIndex, java.sql.Time x, java.util.Calendar cal)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        spyLogger.println("x = " + x);
        // As with setDate, the Calendar is only logged and forwarded.
        spyLogger.println("cal = " + cal);
        spyLogger.enter();
        try {
            realPreparedStatement.setTime(parameterIndex, x, cal);
        } catch (Throwable t) {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }


    /**
     * Sets a parameter to a java.sql.Timestamp value.  The driver converts this
     * to an SQL TIMESTAMP value when it sends it to the database.
     *
     * @param parameterIndex the first parameter is 1, the second is 2, ...
     * @param x the parameter value
     * @exception SQLException if a database access error occurs
     */
    public final void setTimestamp(int parameterIndex,
                                   java.sql.Timestamp x)
        throws SQLException {
        spyLogger.println("\n" + this + ".setTimestamp(int parameterIndex, java.sql.Timestamp x)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        spyLogger.println("x = " + x);
        spyLogger.enter();
        try {
            realPreparedStatement.setTimestamp(parameterIndex, x);
        } catch (Throwable t) {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }


    /**
     * Sets a parameter to a java.sql.Timestamp value.  The driver converts this
     * to an SQL TIMESTAMP value when it sends it to the database, using a
     * Calendar to construct an appropriate millisecond value for the timestamp.
     *
     * @param parameterIndex the first parameter is 1, the second is 2, ...
     * @param x the parameter value
     * @param cal the Calendar to use in constructing the timestamp
     * @exception SQLException if a database access error occurs
     */
    public final void setTimestamp(int parameterIndex,
                                   java.sql.Timestamp x,
                                   java.util.Calendar cal)
        throws SQLException {
        spyLogger.println("\n" + this + ".setTimestamp(int parameterIndex, java.sql.Timestamp x, java.util.Calendar cal)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        spyLogger.println("x = " + x);
        // Same as the other Calendar overloads: logged and forwarded untouched.
        spyLogger.println("cal = " + cal);
        spyLogger.enter();
        try {
            realPreparedStatement.setTimestamp(parameterIndex, x, cal);
        } catch (Throwable t) {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }


    /**
     * Sets a parameter to a <code>java.net.URL</code> value.  The driver converts this
     * to an SQL <code>DATALINK</code> value when it sends it to the database.
     *
     * @param parameterIndex the first parameter is 1, the second is 2, ...
     * @param x the <code>java.net.URL</code> object to be set
     * @exception SQLException if a database access error occurs
     */
    public final void setURL(int parameterIndex,
                             java.net.URL x)
        throws SQLException {
        spyLogger.println("\n" + this + ".setURL(int parameterIndex, java.net.URL x)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        // The URL is logged through its toString, which prints the full URL text.
        spyLogger.println("x = " + x);
        spyLogger.enter();
        try {
            realPreparedStatement.setURL(parameterIndex, x);
        } catch (Throwable t) {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }


    /**
     * When a very large Unicode value is input to a <code>LONGVARCHAR</code>
     * parameter, it may be more practical to send it via a
     * <code>java.io.InputStream</code>. Data will be read from the stream
     * as needed until end-of-file is reached.  The JDBC driver will
     * do any necessary conversion from Unicode to the database char format.
     * The byte format of the Unicode stream must be Java UTF-8, as
     * defined in the Java Virtual Machine Specification.
     *
     * <P><B>Note:</B> This stream object can either be a standard
     * Java stream object or your own subclass that implements the
     * standard interface.
     *
     * @param parameterIndex the first parameter is 1...
     * @param x the <code>java.io.InputStream</code> object that contains the
     *        Unicode parameter value as Java UTF-8 encoded characters
     * @param length the number of bytes in the stream
     * @exception SQLException if a database access error occurs
     * @deprecated
     * @see #setCharacterStream
     */
    public final void setUnicodeStream(int parameterIndex,
                                       java.io.InputStream x,
                                       int length)
        throws SQLException {
        // Still forwarded for this deprecated method; the stream is replaced exactly as in
        // setAsciiStream and setBinaryStream.
        x
            = (java.io.InputStream)spyLogger.loggedInputObject(x);
        spyLogger.println("\n" + this + ".setUnicodeStream(int parameterIndex, java.io.InputStream x, int length)");
        spyLogger.println("parameterIndex = " + parameterIndex);
        spyLogger.println("x = " + x);
        spyLogger.println("length = " + length);
        spyLogger.enter();
        try {
            realPreparedStatement.setUnicodeStream(parameterIndex, x, length);
        } catch (Throwable t) {
            spyLogger.leave();
            throw spyLogger.sqlException(t);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }


    /**
     * Return a string representation.
     */
    public String toString() {
        // Produces for example "PreparedStatement[3]". Every log header in this class starts with
        // this text, so it identifies the statement in the log. An instance built with the
        // no-argument constructor shows id 0.
        return "PreparedStatement[" + id + "]";
    }




    public void setAsciiStream(int p0, java.io.InputStream p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".setAsciiStream(int p0, InputStream p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realPreparedStatement.setAsciiStream(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    public void setAsciiStream(int p0, java.io.InputStream p1, long p2) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".setAsciiStream(int p0, InputStream p1, long p2)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.println("p2 = " + p2);
        spyLogger.enter();
        try {
            realPreparedStatement.setAsciiStream(p0, p1, p2);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    public void setBinaryStream(int p0, java.io.InputStream p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".setBinaryStream(int p0, InputStream p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realPreparedStatement.setBinaryStream(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    public void setBinaryStream(int p0, java.io.InputStream p1, long p2) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".setBinaryStream(int p0, InputStream p1, long p2)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.println("p2 = " + p2);
        spyLogger.enter();
        try {
            realPreparedStatement.setBinaryStream(p0, p1, p2);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    public void setCharacterStream(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".setCharacterStream(int p0, Reader p1, long p2)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.println("p2 = " + p2);
        spyLogger.enter();
        try {
            realPreparedStatement.setCharacterStream(p0, p1, p2);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    public void setCharacterStream(int p0, java.io.Reader p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".setCharacterStream(int p0, Reader p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realPreparedStatement.setCharacterStream(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    public void setBlob(int p0, java.io.InputStream p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".setBlob(int p0, InputStream p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realPreparedStatement.setBlob(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    public void setBlob(int p0, java.io.InputStream p1, long p2) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".setBlob(int p0, InputStream p1, long p2)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.println("p2 = " + p2);
        spyLogger.enter();
        try {
            realPreparedStatement.setBlob(p0, p1, p2);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    public void setClob(int p0, java.io.Reader p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".setClob(int p0, Reader p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realPreparedStatement.setClob(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    public void setClob(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".setClob(int p0, Reader p1, long p2)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.println("p2 = " + p2);
        spyLogger.enter();
        try {
            realPreparedStatement.setClob(p0, p1, p2);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    public void setRowId(int p0, java.sql.RowId p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".setRowId(int p0, RowId p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realPreparedStatement.setRowId(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    public void setNString(int p0, java.lang.String p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".setNString(int p0, String p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realPreparedStatement.setNString(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    public void setNCharacterStream(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".setNCharacterStream(int p0, Reader p1, long p2)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.println("p2 = " + p2);
        spyLogger.enter();
        try {
            realPreparedStatement.setNCharacterStream(p0, p1, p2);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    public void setNCharacterStream(int p0, java.io.Reader p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".setNCharacterStream(int p0, Reader p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realPreparedStatement.setNCharacterStream(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    public void setNClob(int p0, java.sql.NClob p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".setNClob(int p0, NClob p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realPreparedStatement.setNClob(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    public void setNClob(int p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".setNClob(int p0, Reader p1, long p2)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.println("p2 = " + p2);
        spyLogger.enter();
        try {
            realPreparedStatement.setNClob(p0, p1, p2);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    public void setNClob(int p0, java.io.Reader p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".setNClob(int p0, Reader p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realPreparedStatement.setNClob(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    public void setSQLXML(int p0, java.sql.SQLXML p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".setSQLXML(int p0, SQLXML p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realPreparedStatement.setSQLXML(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }
}
