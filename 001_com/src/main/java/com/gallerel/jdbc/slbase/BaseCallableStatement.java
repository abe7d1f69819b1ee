/*
 * Implements the index-based side of CallableStatement on top of BasePreparedStatement.
 * registerOutParameter stores a fresh BaseParameter for an index in currentParameters under slot
 * 2. Each index getter fetches that entry through getAndValidateOutParameter, which first steps
 * through pending results until currentResultType is 1, then hands the entry to a BaseData
 * conversion method. Index getters share the inherited synchronizer lock and record
 * lastGetWasNull, which wasNull reports. Name-based methods, and a few index ones, raise error
 * 6003 with the method name, while the stream, LOB, RowId, N-type, SQLXML and typed getObject
 * methods raise SQLFeatureNotSupportedException.
 */
package com.gallerel.jdbc.slbase;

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

//==============================================================================
//    BASECALLABLESTATEMENT
//
//    CallableStatement implementation. Out parameters are accessed by index;
//    named parameter access is not supported.
//==============================================================================
public class BaseCallableStatement
    extends BasePreparedStatement
    implements CallableStatement
{
    /**
     * Written by each index getter that gets past the parameter lookup, from whether that entry's
     * data is null, and read by wasNull. It starts false, so wasNull before any get answers false;
     * getters that only raise leave it unchanged.
     */
    boolean lastGetWasNull = false;
    

    //==========================================================================
    //    CALLABLESTATEMENT
    //
    //    Constructor, to create a CallableStatement for the given connection.
    //    
    //==========================================================================
    public BaseCallableStatement (BaseConnection conn, String sql,
                                  int resultSetType, int resultSetConcurrency)
        throws SQLException
    {
        // All statement state used here, including currentParameters, warnings, exceptions and the
        // synchronizer lock, comes from BasePreparedStatement; this class adds only
        // lastGetWasNull.
        super (conn, sql, resultSetType, resultSetConcurrency);
        return;
    }


    //==========================================================================
    //    GETANDVALIDATEOUTPARAMETER
    //
    //    Look up the registered out parameter for the given index, skipping
    //    over any pending results until its value is available.
    //==========================================================================
    BaseParameter getAndValidateOutParameter (int parameterIndex)
        throws SQLException
    {
        // The index is checked before the lookup, so an out-of-range index fails inside
        // validateParameterIndex rather than as a missing registration.
        validateParameterIndex (parameterIndex);

        // the parameter must have been registered as an out parameter
        BaseParameter parameter =
            currentParameters.get (parameterIndex, 2);
        // registerOutParameter stores its entries under the same slot 2 that this lookup reads. An
        // index with no such entry gives null here and raises error 6010 together with the string
        // 07009.
        if (parameter == null)
        {
            throw exceptions.getException (6010,
                                           "07009");
        }
        
        // get to the first result and process any skipped results...
        if (parameter.type == 0)
        {
            // Only an entry whose type is still 0 makes the statement close its current results
            // and step through the pending ones. Once the type is nonzero, later gets return the
            // entry at once and leave the results alone.
            closeCurrentResults();
            // Each skipped result adds one warning. For example, starting at type 3 with later
            // results of type 2 and then 1, the loop adds 6084, then 6083, then exits.
            while (currentResultType != 1)
            {
                switch (currentResultType)
                {
                // Result type 3 gets its own warning code, 6084; any other type except 1 falls to
                // the default code, 6083.
                case 3:
                    warnings.add (6084);
                    break;

                default:
                    warnings.add (6083);
                    break;
                }

                // The loop ends only when getNextResultType leaves currentResultType at 1, so that
                // call must keep advancing it for the loop to finish.
                getNextResultType();
            }
            
            // Arriving at type 1 does not prove the value was filled in. If the entry's type is
            // still 0 afterward, error 6025 is raised instead of returning an empty entry.
            if (parameter.type == 0)
            {
                throw exceptions.getException (6025);
            }
        }
        // The entry itself is returned, not a copy made here, so each getter reads its data field
        // and conversion methods directly.
        return parameter;
    }

    //==========================================================================
    //    GETARRAY
    //
    //    Raises "NYI" for now.
    //==========================================================================
    public Array getArray(int i) throws SQLException
    {
        // The lock is taken but there is no closed-state check and no lookup. The call fails with
        // 6003 whether or not the statement is open, and lastGetWasNull keeps its previous value.
        synchronized (synchronizer)
        {
            String[] strings = new String [1];
            strings[0] = "CallableStatement.getArray";
            throw exceptions.getException (6003,
                                           strings);
        }
    }


    //==========================================================================
    //    GETARRAY*
    //==========================================================================
    public Array getArray (String parameterName) throws SQLException
    {
        // Takes no lock and reads no shared state; any parameterName, even null, gets the same
        // 6003 error as the index form.
        String[] strings = new String[1];
        strings[0] = "CallableStatement.getArray";
        throw exceptions.getException(6003,
                                      strings);

    }
    

    //==========================================================================
    //    GETBIGDECIMAL
    //
    //    Get the nth OUT parameter as a BigDecimal
    //==========================================================================
    public BigDecimal getBigDecimal (int i) throws SQLException
    {
        // Holding synchronizer across the closed check, the lookup and the conversion keeps
        // registerOutParameter or another getter from changing the entry or the current result
        // partway through.
        synchronized (synchronizer)
        {
            // The closed check comes first, so a closed statement fails before any result is
            // skipped or any warning is added.
            validateClosedState();
            BigDecimal result;
            // get the parameter, if not exists, exception
            BaseData parameter = getAndValidateOutParameter (i);

            // The null flag is recorded before conversion, so if getBigDecimal throws, wasNull
            // still describes this parameter rather than an earlier one.
            lastGetWasNull = parameter.data == null;
            // Conversion lives in BaseData; the exceptions table is passed along so the conversion
            // can build its own errors.
            result = parameter.getBigDecimal (exceptions);
            return result;
        }
    }


    //==========================================================================
    //    GETBIGDECIMAL
    //
    //    Get the nth OUT parameter as a BigDecimal, set to a given scale
    //==========================================================================
    public BigDecimal getBigDecimal (int i, int scale) throws SQLException
    {
        // Same sequence as getBigDecimal(int): closed check, lookup with result draining, null
        // flag, then conversion.
        synchronized (synchronizer)
        {
            validateClosedState();
            BigDecimal result;
            // get the parameter, if not exists, exception
            BaseData parameter = getAndValidateOutParameter (i);

            lastGetWasNull = parameter.data == null;
            // This scale goes only to the conversion call. The scale given to the three-argument
            // registerOutParameter is a separate value that was passed into the entry's
            // constructor.
            result = parameter.getBigDecimal (scale, exceptions);
            return result;
        }
    }


    //==========================================================================
    //    GETBIGDECIMAL*
    //
    //    Causes exception for now.
    //==========================================================================
    public BigDecimal getBigDecimal (String parameterName)
        throws SQLException
    {
        // Name-based calls never look in currentParameters; the only argument built is the
        // qualified method name for message 6003.
        String[] strings = new String[1];
        strings[0] = "CallableStatement.getBigDecimal";
        throw exceptions.getException(6003,
                                      strings);

    }
    

    //==========================================================================
    //    GETBLOB
    //
    //    Get the nth OUT parameter as a Blob
    //==========================================================================
    public Blob getBlob (int i) throws SQLException
    {
        // Follows the shared getter sequence; a null out value still sets lastGetWasNull before
        // getBlob is asked to convert it.
        synchronized (synchronizer)
        {
            validateClosedState();
            Blob result;
            // get the parameter, if not exists, exception
            BaseData parameter = getAndValidateOutParameter (i);

            lastGetWasNull = parameter.data == null;
            // Unlike the scalar getters, the Blob and Clob conversions are also handed the
            // statement's connection.
            result = parameter.getBlob (connection, exceptions);
            return result;
        }
    }


    //==========================================================================
    //    GETBLOB*
    //==========================================================================
    public Blob getBlob(String parameterName) throws SQLException
    {
        // Raises 6003 without locking or checking closed state, so it behaves the same on an open
        // or a closed statement.
        String[] strings = new String[1];
        strings[0] = "CallableStatement.getBlob";
        throw exceptions.getException(6003,
                                      strings);

    }


    //==========================================================================
    //    GETBOOLEAN
    //
    //    Get the nth OUT parameter as a boolean
    //==========================================================================
    public boolean getBoolean (int i) throws SQLException
    {
        synchronized (synchronizer)
        {
            validateClosedState();
            boolean result;
            // get the parameter, if not exists, exception
            BaseData parameter = getAndValidateOutParameter (i);

            // Only a null data reference sets the flag; non-null data of any content counts as not
            // null, whatever the conversion later returns.
            lastGetWasNull = parameter.data == null;
            // The boolean result comes from BaseData.getBoolean; this method adds no mapping of
            // its own.
            result = parameter.getBoolean (exceptions);
            return result;
        }
    }


    //==========================================================================
    //    GETBOOLEAN*
    //==========================================================================
    public boolean getBoolean (String parameterName) throws SQLException
    {
        // The parameterName is never read, so a name that matches a real procedure parameter fails
        // exactly like an unknown one.
        String[] strings = new String[1];
        strings[0] = "CallableStatement.getBoolean";
        throw exceptions.getException(6003,
                                      strings);

    }


    //==========================================================================
    //    GETBYTE
    //
    //    Get the nth OUT parameter as a byte.
    //==========================================================================
    public byte getByte (int i) throws SQLException
    {
        synchronized (synchronizer)
        {
            // Every index getter repeats this closed check inside the lock instead of relying on
            // getAndValidateOutParameter, which does not check it.
            validateClosedState();
            byte result;
            // get the parameter, if not exists, exception
            BaseData parameter = getAndValidateOutParameter (i);

            lastGetWasNull = parameter.data == null;
            // Range and type conversion for the byte result happen in BaseData.getByte; this
            // method only passes the exceptions table along.
            result = parameter.getByte (exceptions);
            return result;
        }
    }


    //==========================================================================
    //    GETBYTE*
    //==========================================================================
    public byte getByte(String parameterName) throws SQLException
    {
        // Fails with 6003 naming "CallableStatement.getByte"; no lookup or result draining takes
        // place.
        String[] strings = new String[1];
        strings[0] = "CallableStatement.getByte";
        throw exceptions.getException(6003,
                                      strings);

    }


    //==========================================================================
    //    GETBYTES
    //
    //    Get the nth OUT parameter as a byte[].
    //==========================================================================
    public byte [] getBytes (int i) throws SQLException
    {
        // The local is typed as BaseParameter, the type the lookup returns, because
        // getTransliterator is called on it below.
        synchronized (synchronizer)
        {
            validateClosedState();
            byte [] result;
            // get the parameter, if not exists, exception
            BaseParameter parameter = getAndValidateOutParameter (i);

            lastGetWasNull = parameter.data == null;
            // The value -1 and the entry's own transliterator are passed as they stand; getString
            // passes the same -1 but no transliterator.
            result = parameter.getBytes (-1,
                                         parameter.getTransliterator(),
                                         exceptions);
            return result;
        }
    }


    //==========================================================================
    //    GETBYTES*
    //==========================================================================
    public byte[] getBytes(String parameterName) throws SQLException
    {
        // String strings[] is Java's C-style array syntax and declares the same String[] as the
        // other methods use.
        String strings[] = new String[1];
        strings[0] = "CallableStatement.getBytes";
        throw exceptions.getException(6003,
                                      strings);

    }


    //==========================================================================
    //    GETCLOB
    //
    //    Get the i-th out parameter as a CLOB.
    //==========================================================================
    public Clob getClob (int i) throws SQLException
    {
        // Same lock, closed check and lookup as getBlob; reading the out value may first skip
        // pending results and add warnings.
        synchronized (synchronizer)
        {
            validateClosedState();
            Clob result;
            // get the parameter, if not exists, exception
            BaseData parameter = getAndValidateOutParameter (i);

            lastGetWasNull = parameter.data == null;
            // The connection is passed alongside exceptions, as for getBlob; the Clob is built by
            // BaseData.getClob.
            result = parameter.getClob (connection, exceptions);
            return result;
        }
    }


    //==========================================================================
    //    GETCLOB*
    //==========================================================================
    public Clob getClob(String parameterName) throws SQLException
    {
        // Takes no lock; like every name-based getter it leaves lastGetWasNull untouched.
        String[] strings = new String[1];
        strings[0] = "CallableStatement.getClob";
        throw exceptions.getException(6003,
                                      strings);

    }
    
    
    //==========================================================================
    //    GETDATE
    //
    //    Get the nth OUT parameter as a Date.
    //==========================================================================
    public Date getDate (int i) throws SQLException
    {
        synchronized (synchronizer)
        {
            validateClosedState();
            Date result;

            // get the parameter, if not exists, exception
            BaseData parameter = getAndValidateOutParameter (i);

            // For a null out value the flag is set to true before getDate is called, so wasNull
            // answers true whatever getDate returns.
            lastGetWasNull = parameter.data == null;
            result = parameter.getDate (exceptions);
            return result;
        }
    }


    //==========================================================================
    //    GETDATE
    //
    //    Get the nth OUT parameter as a Date.
    //==========================================================================
    public Date getDate (int i, Calendar cal) throws SQLException
    {
        synchronized (synchronizer)
        {
            validateClosedState();
            Date result;
            // get the parameter, if not exists, exception
            BaseData parameter = getAndValidateOutParameter (i);

            lastGetWasNull = parameter.data == null;
            // The Calendar goes through unchanged, null included; how it is applied is left to
            // BaseData.getDate.
            result = parameter.getDate (cal,
                                        exceptions);
            return result;
        }
    }

    //==========================================================================
    //    GETDATE*
    //==========================================================================
    public Date getDate (String parameterName) throws SQLException
    {
        // Both name-based getDate forms raise the same 6003 error with
        // "CallableStatement.getDate"; the Calendar in the second form is ignored.
        String[] strings = new String[1];
        strings[0] = "CallableStatement.getDate";
        throw exceptions.getException(6003,
                                      strings);

    }
    

    //==========================================================================
    //    GETDATE*
    //==========================================================================
    public Date getDate (String parameterName,
                         Calendar cal)
        throws SQLException
    {
        String[] strings = new String[1];
        strings[0] = "CallableStatement.getDate";
        throw exceptions.getException(6003,
                                      strings);

    }

    
    //==========================================================================
    //    GETDOUBLE
    //
    //    Get the nth OUT parameter as a double.
    //==========================================================================
    public double getDouble (int i) throws SQLException
    {
        synchronized (synchronizer)
        {
            validateClosedState();
            double result;
            // get the parameter, if not exists, exception
            BaseData parameter = getAndValidateOutParameter (i);

            lastGetWasNull = parameter.data == null;
            // Numeric conversion rules for the double result live in BaseData.getDouble; nothing
            // is rounded or checked here.
            result = parameter.getDouble (exceptions);
            return result;
        }
    }


    //==========================================================================
    //    GETDOUBLE*
    //==========================================================================
    public double getDouble (String parameterName) throws SQLException
    {
        // Fails with 6003 before any shared state is read.
        String[] strings = new String[1];
        strings[0] = "CallableStatement.getDouble";
        throw exceptions.getException(6003,
                                      strings);

    }

    
    //==========================================================================
    //    GETFLOAT
    //
    //    Get the nth OUT parameter as a float.
    //==========================================================================
    public float getFloat (int i) throws SQLException
    {
        synchronized (synchronizer)
        {
            validateClosedState();
            float result;
            // get the parameter, if not exists, exception
            BaseData parameter = getAndValidateOutParameter (i);

            lastGetWasNull = parameter.data == null;
            // The float result comes straight from BaseData.getFloat with the shared exceptions
            // table.
            result = parameter.getFloat (exceptions);
            return result;
        }
    }


    //==========================================================================
    //    GETFLOAT*
    //==========================================================================
    public float getFloat (String parameterName) throws SQLException
    {
        // Raises 6003 naming "CallableStatement.getFloat"; the parameterName is never examined.
        String[] strings = new String[1];
        strings[0] = "CallableStatement.getFloat";
        throw exceptions.getException(6003,
                                      strings);

    }
    

    //==========================================================================
    //    GETINT
    //
    //    Get the nth OUT parameter as an int.
    //==========================================================================
    public int getInt (int i) throws SQLException
    {
        synchronized (synchronizer)
        {
            validateClosedState();
            int result;
            // get the parameter, if not exists, exception
            BaseData parameter = getAndValidateOutParameter (i);

            lastGetWasNull = parameter.data == null;
            // The data side names this conversion getInteger; the JDBC name getInt maps onto it
            // one for one.
            result = parameter.getInteger (exceptions);
            return result;
        }
    }


    //==========================================================================
    //    GETINT*
    //==========================================================================
    public int getInt (String parameterName) throws SQLException
    {
        // Raises 6003 whether or not an out parameter with that name exists.
        String[] strings = new String[1];
        strings[0] = "CallableStatement.getInt";
        throw exceptions.getException(6003,
                                      strings);

    }
    
    
    //==========================================================================
    //    GETLONG
    //
    //    Get the nth OUT parameter as a long.
    //==========================================================================
    public long getLong (int i) throws SQLException
    {
        synchronized (synchronizer)
        {
            validateClosedState();
            long result;
            // get the parameter, if not exists, exception
            BaseData parameter = getAndValidateOutParameter (i);

            lastGetWasNull = parameter.data == null;
            // The long result comes from BaseData.getLong; overflow or format failures, if any,
            // are raised there.
            result = parameter.getLong (exceptions);
            return result;
        }
    }


    //==========================================================================
    //    GETLONG*
    //==========================================================================
    public long getLong (String parameterName) throws SQLException
    {
        // Raises 6003 naming "CallableStatement.getLong"; no lock is needed because nothing shared
        // is touched.
        String[] strings = new String[1];
        strings[0] = "CallableStatement.getLong";
        throw exceptions.getException(6003,
                                      strings);

    }
    
    
    //==========================================================================
    //    GETOBJECT
    //
    //    Get the nth parameter as a Java object.
    //==========================================================================
    public Object getObject (int i) throws SQLException
    {
        // Same locking and lookup as the typed getters, but the Java type is chosen from the
        // registered SQL type rather than by the method called.
        synchronized (synchronizer)
        {
            validateClosedState();
            Object obj;
            // get the parameter, if not exists, exception
            BaseParameter parameter = getAndValidateOutParameter (i);

            lastGetWasNull = parameter.data == null;
            // Null data short-circuits the mapping and conversion, so a null out value returns
            // null without calling mapJDBCTypeToJavaObjectType.
            if (!lastGetWasNull)
            {
                // The object type comes from the sqlType recorded when the index was registered,
                // so registering with a different sqlType changes the class of object returned.
                int objectType = BaseData.mapJDBCTypeToJavaObjectType(parameter.sqlType);
                
                // The same -1 as in getBytes and getString is passed, together with the
                // connection, so LOB-typed values can be built.
                obj = parameter.getObject (objectType,
                                           -1,
                                           connection,
                                           exceptions);
            }
            else
            {
                // The null reference is returned directly; lastGetWasNull is already true at this
                // point.
                obj = null;
            }
        
            return obj;
        }
    }


    //==========================================================================
    //    GETOBJECT
    //
    //    Get the numeric out-parameter as a Java object.  We ignore the Dictionary.
    //==========================================================================
    public Object getObject (int pIndex, java.util.Map dict) throws SQLException
    {
        synchronized (synchronizer)
        {
            // Java monitors are re-entrant, so taking synchronizer here and again inside
            // getObject(int) does not block. The dict map is never read, so type mappings have no
            // effect.
            return getObject (pIndex);
        }
    }


    //==========================================================================
    //    GETOBJECT*
    //==========================================================================
    public Object getObject (String parameterName) throws SQLException
    {
        // Raises 6003 with "CallableStatement.getObject"; unlike getObject(int), nothing is looked
        // up.
        String[] strings = new String[1];
        strings[0] = "CallableStatement.getObject";
        throw exceptions.getException(6003,
                                      strings);

    }
    
    
    //==========================================================================
    //    GETOBJECT*
    //==========================================================================
    public Object getObject (String parameterName,
                             java.util.Map dict)
        throws SQLException
    {
        // The map is ignored along with the name; the call raises the same 6003 as the
        // one-argument name form.
        String[] strings = new String[1];
        strings[0] = "CallableStatement.getObject";
        throw exceptions.getException(6003,
                                      strings);

    }
    

    //==========================================================================
    //    GETREF
    //
    //    Raises "NYI" for now.
    //==========================================================================
    public Ref getRef (int i) throws SQLException
    {
        // Holds the lock only while building and throwing 6003; no closed check or lookup is made,
        // so the index is never validated.
        synchronized (synchronizer)
        {
            String[] strings = new String [1];
            strings[0] = "CallableStatement.getRef";
            throw exceptions.getException (6003,
                                           strings);
        }
    }
    
    //==========================================================================
    //    GETREF*
    //==========================================================================
    public Ref getRef (String parameterName) throws SQLException
    {
        // Raises 6003 naming "CallableStatement.getRef", the same error as the index form.
        String[] strings = new String[1];
        strings[0] = "CallableStatement.getRef";
        throw exceptions.getException(6003,
                                      strings);

    }
    
    //==========================================================================
    //    GETSHORT
    //
    //    Get the nth OUT parameter as a short value.
    //==========================================================================
    public short getShort (int i) throws SQLException
    {
        synchronized (synchronizer)
        {
            validateClosedState();
            short result;
            // get the parameter, if not exists, exception
            BaseData parameter = getAndValidateOutParameter (i);

            lastGetWasNull = parameter.data == null;
            // The short result comes from BaseData.getShort; the flag above is set before this
            // call can fail.
            result = parameter.getShort (exceptions);
            return result;
        }
    }


    //==========================================================================
    //    GETSHORT*
    //==========================================================================
    public short getShort (String parameterName) throws SQLException
    {
        // Raises 6003 naming "CallableStatement.getShort"; no lock, no closed check.
        String[] strings = new String[1];
        strings[0] = "CallableStatement.getShort";
        throw exceptions.getException(6003,
                                      strings);

    }
    

    //==========================================================================
    //    GETSTRING
    //
    //    Get the nth OUT paramter as a String.
    //==========================================================================
    public String getString (int i) throws SQLException
    {
        synchronized (synchronizer)
        {
            validateClosedState();
            String result;
            // get the parameter, if not exists, exception
            BaseData parameter = getAndValidateOutParameter (i);

            lastGetWasNull = parameter.data == null;
            // Passes -1 as getBytes and getObject do, but no transliterator; the text form is
            // produced by BaseData.getString.
            result = parameter.getString (-1, exceptions);
            return result;
        }
    }


    //==========================================================================
    //    GETSTRING*
    //==========================================================================
    public String getString (String parameterName) throws SQLException
    {
        // Raises 6003 naming "CallableStatement.getString"; even valid parameter names are not
        // resolved.
        String[] strings = new String[1];
        strings[0] = "CallableStatement.getString";
        throw exceptions.getException(6003,
                                      strings);

    }
    

    //==========================================================================
    //    GETTIME
    //
    //    Get the numeric out-parameter as a Time.
    //==========================================================================
    public Time getTime (int i) throws SQLException
    {
        synchronized (synchronizer)
        {
            validateClosedState();
            Time result;
            // get the parameter, if not exists, exception
            BaseData parameter = getAndValidateOutParameter (i);

            lastGetWasNull = parameter.data == null;
            // Time conversion is done by BaseData.getTime; this method contributes only the lookup
            // and the null flag.
            result = parameter.getTime (exceptions);
            return result;
        }
    }


    //==========================================================================
    //    GETTIME
    //
    //    Get the numeric out-parameter as a Time.
    //==========================================================================
    public Time getTime (int i, Calendar cal) throws SQLException
    {
        synchronized (synchronizer)
        {
            validateClosedState();
            Time result;
            // get the parameter, if not exists, exception
            BaseData parameter = getAndValidateOutParameter (i);

            lastGetWasNull = parameter.data == null;
            // The Calendar is handed to BaseData.getTime untouched, as in getDate(int, Calendar).
            result = parameter.getTime (cal, exceptions);
            return result;
        }
    }


    //==========================================================================
    //    GETTIME*
    //==========================================================================
    public Time getTime (String parameterName) throws SQLException
    {
        // Raises 6003 naming "CallableStatement.getTime"; the Calendar form below fails the same
        // way.
        String[] strings = new String[1];
        strings[0] = "CallableStatement.getTime";
        throw exceptions.getException(6003,
                                      strings);

    }


    //==========================================================================
    //    GETTIME*
    //==========================================================================
    public Time getTime (String parameterName, Calendar cal)
        throws SQLException
    {
        // Both the name and the Calendar are ignored before 6003 is raised.
        String[] strings = new String[1];
        strings[0] = "CallableStatement.getTime";
        throw exceptions.getException(6003,
                                      strings);

    }
    
    
    //==========================================================================
    //    GETTIMESTAMP
    //
    //    Get the nth OUT parameter as a Timestamp.
    //==========================================================================
    public Timestamp getTimestamp (int i) throws SQLException
    {
        synchronized (synchronizer)
        {
            validateClosedState();
            Timestamp result;
            // get the parameter, if not exists, exception
            BaseData parameter = getAndValidateOutParameter (i);

            lastGetWasNull = parameter.data == null;
            // Timestamp conversion happens in BaseData.getTimestamp; nulls are flagged before it
            // runs.
            result = parameter.getTimestamp (exceptions);
            return result;
        }
    }


    //==========================================================================
    //    GETTIMESTAMP
    //
    //    Get the nth OUT parameterer as a TimeStamp.
    //==========================================================================
    public Timestamp getTimestamp (int i, Calendar cal) throws SQLException
    {
        synchronized (synchronizer)
        {
            validateClosedState();
            // The fully qualified java.sql.Timestamp is the same type as the imported Timestamp
            // used in the signature.
            java.sql.Timestamp result;
            // get the parameter, if not exists, exception
            BaseData parameter = getAndValidateOutParameter (i);

            lastGetWasNull = parameter.data == null;
            // Passes the Calendar straight to the data conversion, matching the other
            // Calendar-taking getters.
            result = parameter.getTimestamp (cal, exceptions);
            return result;
        }
    }


    //==========================================================================
    //    GETTIMESTAMP*
    //==========================================================================
    public Timestamp getTimestamp (String parameterName) throws SQLException
    {
        // Raises 6003 naming "CallableStatement.getTimestamp"; the Calendar form below fails the
        // same way.
        String[] strings = new String[1];
        strings[0] = "CallableStatement.getTimestamp";
        throw exceptions.getException(6003,
                                      strings);

    }


    //==========================================================================
    //    GETTIMESTAMP*
    //==========================================================================
    public Timestamp getTimestamp (String parameterName,
                                   Calendar cal)
        throws SQLException
    {
        String[] strings = new String[1];
        strings[0] = "CallableStatement.getTimestamp";
        throw exceptions.getException(6003,
                                      strings);

    }

    
    //==========================================================================
    //    GETURL
    //
    //    For now raises NYI.
    //==========================================================================
    public URL getURL (int parameterIndex) throws SQLException
    {
        // Even the index form takes no lock, makes no closed check and never looks up the
        // parameter, so no pending results are skipped and no warnings are added.
        String[] strings = new String[1];
        strings[0] = "CallableStatement.getURL";
        throw exceptions.getException(6003,
                                      strings);

    }


    //==========================================================================
    //    GETURL
    //
    //    For now raises NYI.
    //==========================================================================
    public URL getURL (String parameterName) throws SQLException
    {
        // Raises 6003 naming "CallableStatement.getURL", the same error as the index form.
        String[] strings = new String[1];
        strings[0] = "CallableStatement.getURL";
        throw exceptions.getException(6003,
                                      strings);

    }


    //==========================================================================
    //    REGISTEROUTPARAMETER
    //
    //    Register the numeric out-parameter.
    //==========================================================================
    public void registerOutParameter (int parameterIndex, int sqlType)
        throws SQLException
    {
        synchronized (synchronizer)
        {
            // Registration on a closed statement fails here, before any entry is stored.
            validateClosedState();
            // The type is checked before the index, so a call with both a bad type and a bad index
            // reports the type error.
            validateSqlType (sqlType);
            validateParameterIndex (parameterIndex);

            // create a new entry for the sqltype.  we can't use the
            //  existing entries, because it's possible to register the
            //  out parameter before the value is filled in...
            BaseParameter parameter = new BaseParameter (sqlType,
                                                         0,
                                                         null);
        
            // Slot 2 is what getAndValidateOutParameter reads. A new entry with null data is built
            // even if the index already held one, so a value read earlier must be fetched again
            // through the result draining path.
            currentParameters.set (parameterIndex,
                                   2,
                                   parameter);

            return;
        }
    }


    //==========================================================================
    //    REGISTEROUTPARAMETER
    //
    //    Register the numeric out-parameter with the given scale.
    //==========================================================================
    public void registerOutParameter (int parameterIndex,
                                      int sqlType,
                                      int scale) throws SQLException
    {
        synchronized (synchronizer)
        {
            validateClosedState();
            // Only the index is validated here before the entry is built with the given sqlType
            // and scale.
            validateParameterIndex (parameterIndex);

            // scale needs to get picked up by the new entry...
            BaseParameter parameter = new BaseParameter (sqlType,
                                                         0,
                                                         null,
                                                         scale);
            
            // Stores under the same slot 2 as the two-argument form, so getters reach this entry,
            // scale included, in the same way.
            currentParameters.set (parameterIndex,
                                   2,
                                   parameter);

            return;
        }
    }


    //==========================================================================
    //    REGISTEROUTPARAMETER*
    //
    //    The type name is ignored, so it simply registers the nth
    //    parameter.
    //==========================================================================
    public void registerOutParameter (int parameterIndex,
                                      int sqlType,
                                      String typeName)
                                                                     
        throws SQLException
    {
        synchronized (synchronizer)
        {
            // The typeName is dropped. The inner call takes the same lock again on this thread,
            // which Java allows, and runs the closed, type and index checks of the two-argument
            // form.
            registerOutParameter (parameterIndex, sqlType);
        }
    }


    //==========================================================================
    //    REGISTEROUTPARAMETER*
    //
    //    Named parameters are not supported; raises NYI.
    //==========================================================================
    public void registerOutParameter (String parameterName,
                                      int sqlType)
        throws SQLException
    {
        // Named out parameters cannot be registered; all three name forms raise 6003 with
        // "CallableStatement.registerOutParameter" and store nothing.
        String[] strings = new String[1];
        strings[0] = "CallableStatement.registerOutParameter";
        throw exceptions.getException(6003,
                                      strings);

    }


    //==========================================================================
    //    REGISTEROUTPARAMETER*
    //
    //    Named parameters are not supported; raises NYI.
    //==========================================================================
    public void registerOutParameter (String parameterName,
                                      int sqlType,
                                      int scale)
        
        throws SQLException
    {
        // The scale is ignored along with the name; nothing is stored in currentParameters.
        String[] strings = new String[1];
        strings[0] = "CallableStatement.registerOutParameter";
        throw exceptions.getException(6003,
                                      strings);

    }


    //==========================================================================
    //    REGISTEROUTPARAMETER*
    //
    //    Named parameters are not supported; raises NYI.
    //==========================================================================
    public void registerOutParameter (String parameterName,
                                      int sqlType,
                                      String typeName)
        throws SQLException
    {
        // Raises the same 6003 as the other name-based registrations; typeName is not read.
        String[] strings = new String[1];
        strings[0] = "CallableStatement.registerOutParameter";
        throw exceptions.getException(6003,
                                      strings);

    }

    
    //==========================================================================
    //    SETASCIISTREAM*
    //==========================================================================
    public void setAsciiStream (String parameterName,
                                java.io.InputStream x,
                                int length)
        
        throws SQLException
    {
        // Nothing is bound by name: the stream x is never read and length is ignored, so the
        // caller still owns and must close the stream.
        String[] strings = new String[1];
        strings[0] = "CallableStatement.setAsciiStream";
        throw exceptions.getException(6003,
                                      strings);

    }

    
    //==========================================================================
    //    SETBIGDECIMAL*
    //==========================================================================
    public void setBigDecimal (String parameterName, BigDecimal x)
        
        throws SQLException
    {
        // The BigDecimal is discarded; the error names "CallableStatement.setBigDecimal".
        String[] strings = new String[1];
        strings[0] = "CallableStatement.setBigDecimal";
        throw exceptions.getException(6003,
                                      strings);

    }

    
    //==========================================================================
    //    SETBINARYSTREAM*
    //==========================================================================
    public void setBinaryStream (String parameterName,
                                 java.io.InputStream x,
                                 int length)
        
        throws SQLException
    {
        // Like setAsciiStream by name, the binary stream is neither read nor closed here.
        String[] strings = new String[1];
        strings[0] = "CallableStatement.setBinaryStream";
        throw exceptions.getException(6003,
                                      strings);

    }

    
    //==========================================================================
    //    SETBOOLEAN*
    //==========================================================================
    public void setBoolean (String parameterName, boolean x)
        
        throws SQLException
    {
        String[] strings = new String[1];
        strings[0] = "CallableStatement.setBoolean";
        throw exceptions.getException(6003,
                                      strings);

    }

    
    //==========================================================================
    //    SETBYTE*
    //==========================================================================
    public void setByte (String parameterName, byte x) throws SQLException
    {
        // Primitive setters by name raise 6003 without locking, so they never wait on another
        // thread using the statement.
        String[] strings = new String[1];
        strings[0] = "CallableStatement.setByte";
        throw exceptions.getException(6003,
                                      strings);

    }

    
    //==========================================================================
    //    SETBYTES*
    //==========================================================================
    public void setBytes (String parameterName, byte [] x)
        
        throws SQLException
    {
        String[] strings = new String[1];
        strings[0] = "CallableStatement.setBytes";
        throw exceptions.getException(6003,
                                      strings);

    }

    
    //==========================================================================
    //    SETCHARACTERSTREAM*
    //==========================================================================
    public void setCharacterStream (String parameterName,
                                    java.io.Reader reader,
                                    int length)
        
         throws SQLException
    {
        // The Reader is left untouched and open; only the 6003 error comes back.
        String[] strings = new String[1];
        strings[0] = "CallableStatement.setCharacterStream";
        throw exceptions.getException(6003,
                                      strings);

    }

    
    //==========================================================================
    //    SETDATE*
    //==========================================================================
    public void setDate (String parameterName, java.sql.Date x)
        
        throws SQLException
    {
        String[] strings = new String[1];
        strings[0] = "CallableStatement.setDate";
        throw exceptions.getException(6003,
                                      strings);

    }

    
    //==========================================================================
    //    SETDATE*
    //==========================================================================
    public void setDate (String parameterName, java.sql.Date x,
                         java.util.Calendar cal)
        
         throws SQLException
    {
        // The Calendar form fails exactly like the two-argument setDate above.
        String[] strings = new String[1];
        strings[0] = "CallableStatement.setDate";
        throw exceptions.getException(6003,
                                      strings);

    }

    
    //==========================================================================
    //    SETDOUBLE*
    //==========================================================================
    public void setDouble (String parameterName, double x)
        
        throws SQLException
    {
        String[] strings = new String[1];
        strings[0] = "CallableStatement.setDouble";
        throw exceptions.getException(6003,
                                      strings);

    }

    
    //==========================================================================
    //    SETFLOAT*
    //==========================================================================
    public void setFloat (String parameterName, float x)
        
        throws SQLException
    {
        String[] strings = new String[1];
        strings[0] = "CallableStatement.setFloat";
        throw exceptions.getException(6003,
                                      strings);

    }

    
    //==========================================================================
    //    SETINT*
    //==========================================================================
    public void setInt (String parameterName, int x) throws SQLException
    {
        // Raises 6003 naming "CallableStatement.setInt"; the value x is not stored anywhere.
        String[] strings = new String[1];
        strings[0] = "CallableStatement.setInt";
        throw exceptions.getException(6003,
                                      strings);

    }

    
    //==========================================================================
    //    SETLONG*
    //==========================================================================
    public void setLong (String parameterName, long x) throws SQLException
    {
        String[] strings = new String[1];
        strings[0] = "CallableStatement.setLong";
        throw exceptions.getException(6003,
                                      strings);

    }

    
    //==========================================================================
    //    SETNULL*
    //==========================================================================
    public void setNull (String parameterName, int sqlType)
        
        throws SQLException
    {
        // Named null binding raises 6003; the sqlType is not validated first.
        String[] strings = new String[1];
        strings[0] = "CallableStatement.setNull";
        throw exceptions.getException(6003,
                                      strings);

    }

    
    //==========================================================================
    //    SETNULL*
    //==========================================================================
    public void setNull(String parameterName, int sqlType, String parameterName1)
        throws SQLException
    {
        // The third argument, parameterName1, is ignored like the other two.
        String[] strings = new String[1];
        strings[0] = "CallableStatement.setNull";
        throw exceptions.getException(6003,
                                      strings);

    }

    
    //==========================================================================
    //    SETOBJECT*
    //==========================================================================
    public void setObject (String parameterName, Object x)
        

        throws SQLException
    {
        String[] strings = new String[1];
        strings[0] = "CallableStatement.setObject";
        throw exceptions.getException(6003,
                                      strings);

    }

    
    //==========================================================================
    //    SETOBJECT*
    //==========================================================================
    public void setObject (String parameterName,
                           Object x,
                           int targetSqlType)
            throws SQLException
    {
        // targetSqlType is not checked with validateSqlType before 6003 is raised.
        String[] strings = new String[1];
        strings[0] = "CallableStatement.setObject";
        throw exceptions.getException(6003,
                                      strings);

    }

    
    //==========================================================================
    //    SETOBJECT*
    //==========================================================================
    public void setObject (String parameterName,
                           Object x,
                           int targetSqlType,
                           int scale)
        
        throws SQLException
    {
        // Neither targetSqlType nor scale is examined; the error is the same 6003 as the shorter
        // forms.
        String[] strings = new String[1];
        strings[0] = "CallableStatement.setObject";
        throw exceptions.getException(6003,
                                      strings);

    }

    
    //==========================================================================
    //    SETSHORT*
    //==========================================================================
    public void setShort (String parameterName, short x)
        throws SQLException
    {
        String[] strings = new String[1];
        strings[0] = "CallableStatement.setShort";
        throw exceptions.getException(6003,
                                      strings);

    }

    
    //==========================================================================
    //    SETSTRING*
    //==========================================================================
    public void setString (String parameterName, String x)
        throws SQLException
    {
        // Raises 6003 naming "CallableStatement.setString"; the string x is never read.
        String[] strings = new String[1];
        strings[0] = "CallableStatement.setString";
        throw exceptions.getException(6003,
                                      strings);

    }

    
    //==========================================================================
    //    SETTIME*
    //==========================================================================
    public void setTime (String parameterName, java.sql.Time x)
        
        throws SQLException
    {
        String[] strings = new String[1];
        strings[0] = "CallableStatement.setTime";
        throw exceptions.getException(6003,
                                      strings);

    }

    
    //==========================================================================
    //    SETTIME*
    //==========================================================================
    public void setTime (String parameterName,
                         java.sql.Time x,
                         java.util.Calendar cal)
        
         throws SQLException
    {
        String[] strings = new String[1];
        strings[0] = "CallableStatement.setTime";
        throw exceptions.getException(6003,
                                      strings);

    }

    
    //==========================================================================
    //    SETTIMESTAMP*
    //==========================================================================
    public void setTimestamp (String parameterName,
                              java.sql.Timestamp x)
        
        throws SQLException
    {
        String[] strings = new String[1];
        strings[0] = "CallableStatement.setTimestamp";
        throw exceptions.getException(6003,
                                      strings);

    }

    
    //==========================================================================
    //    SETTIMESTAMP*
    //==========================================================================
    public void setTimestamp (String parameterName,
                              java.sql.Timestamp x,
                              java.util.Calendar cal)
        
        throws SQLException
    {
        // The Calendar form behaves like the two-argument setTimestamp and raises 6003.
        String[] strings = new String[1];
        strings[0] = "CallableStatement.setTimestamp";
        throw exceptions.getException(6003,
                                      strings);

    }

    
    //==========================================================================
    //    SETURL*
    //
    //    Currently raises NYI.
    //==========================================================================
    public void setURL (String parameterName, URL type)
        throws SQLException
    {
        // The URL argument is unused; the error names "CallableStatement.setURL".
        String[] strings = new String[1];
        strings[0] = "CallableStatement.setURL";
        throw exceptions.getException(6003,
                                      strings);

    }

    
    //==========================================================================
    //    WASNULL
    //
    //    Query to see if the last get method returned a null value.  Returns
    //    true if the parameter was null, false otherwise.
    //
    //    Synchronize the lastGetWasNull var and ensure that the statement is
    //    not closed.
    //==========================================================================
    public boolean wasNull () throws SQLException
    {
        synchronized (synchronizer)
        {
            // Runs validateClosedState before reading the flag, like the index getters.
            validateClosedState();
            
            // Reflects the last index getter that got past the lookup. A getter whose lookup or
            // closed check throws, and every name-based call, leaves the earlier answer in place.
            return lastGetWasNull;
        }
    }
    



    /**
     * Throws SQLFeatureNotSupportedException directly instead of going through exceptions, so the
     * message is just the method name and error 6003 is not used.
     */
    public <T> T getObject(java.lang.String p0, java.lang.Class<T> p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getObject");
    }

    /**
     * Even with an index, this typed form does not delegate to getObject(int); the Class argument
     * is never examined.
     */
    public <T> T getObject(int p0, java.lang.Class<T> p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getObject");
    }

    /**
     * The unbounded and long-length overloads fail this way, while the int-length name overload
     * above raises 6003 instead.
     */
    public void setAsciiStream(java.lang.String p0, java.io.InputStream p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setAsciiStream");
    }

    public void setAsciiStream(java.lang.String p0, java.io.InputStream p1, long p2) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setAsciiStream");
    }

    /**
     * Same split as setAsciiStream: the int-length name form raises 6003, and these two raise
     * SQLFeatureNotSupportedException.
     */
    public void setBinaryStream(java.lang.String p0, java.io.InputStream p1, long p2) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setBinaryStream");
    }

    public void setBinaryStream(java.lang.String p0, java.io.InputStream p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setBinaryStream");
    }

    /**
     * The Reader is neither read nor closed; the int-length overload above reports 6003 instead.
     */
    public void setCharacterStream(java.lang.String p0, java.io.Reader p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setCharacterStream");
    }

    public void setCharacterStream(java.lang.String p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setCharacterStream");
    }

    /**
     * None of the three named setBlob forms reads its Blob or stream argument.
     */
    public void setBlob(java.lang.String p0, java.sql.Blob p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setBlob");
    }

    public void setBlob(java.lang.String p0, java.io.InputStream p1, long p2) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setBlob");
    }

    public void setBlob(java.lang.String p0, java.io.InputStream p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setBlob");
    }

    /**
     * Named setClob fails for the Reader, Reader-with-length and Clob forms alike.
     */
    public void setClob(java.lang.String p0, java.io.Reader p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setClob");
    }

    public void setClob(java.lang.String p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setClob");
    }

    public void setClob(java.lang.String p0, java.sql.Clob p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setClob");
    }

    /**
     * RowId binding by name is rejected outright, without a lock or closed check.
     */
    public void setRowId(java.lang.String p0, java.sql.RowId p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setRowId");
    }

    /**
     * Named N-string and N-stream setters fail the same way; setNClob below follows the same
     * pattern.
     */
    public void setNString(java.lang.String p0, java.lang.String p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setNString");
    }

    public void setNCharacterStream(java.lang.String p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setNCharacterStream");
    }

    public void setNCharacterStream(java.lang.String p0, java.io.Reader p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setNCharacterStream");
    }

    public void setNClob(java.lang.String p0, java.sql.NClob p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setNClob");
    }

    public void setNClob(java.lang.String p0, java.io.Reader p1, long p2) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setNClob");
    }

    public void setNClob(java.lang.String p0, java.io.Reader p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setNClob");
    }

    public void setSQLXML(java.lang.String p0, java.sql.SQLXML p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("setSQLXML");
    }

    /**
     * Although index-based, this call skips the lock, closed check and result draining that the
     * other index getters perform.
     */
    public java.io.Reader getCharacterStream(int p0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getCharacterStream");
    }

    public java.io.Reader getCharacterStream(java.lang.String p0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getCharacterStream");
    }

    public java.sql.RowId getRowId(java.lang.String p0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getRowId");
    }

    /**
     * RowId reads fail for both the index and name forms, leaving lastGetWasNull unchanged.
     */
    public java.sql.RowId getRowId(int p0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getRowId");
    }

    public java.sql.NClob getNClob(java.lang.String p0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getNClob");
    }

    /**
     * The NClob getter does not fall back to getClob(int); both forms throw at once.
     */
    public java.sql.NClob getNClob(int p0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getNClob");
    }

    public java.sql.SQLXML getSQLXML(java.lang.String p0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getSQLXML");
    }

    /**
     * SQLXML reads are not supported by index or by name.
     */
    public java.sql.SQLXML getSQLXML(int p0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getSQLXML");
    }

    /**
     * It does not delegate to getString(int), so a parameter read as an N-string fails even when
     * getString(int) would return it.
     */
    public java.lang.String getNString(int p0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getNString");
    }

    public java.lang.String getNString(java.lang.String p0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getNString");
    }

    public java.io.Reader getNCharacterStream(java.lang.String p0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getNCharacterStream");
    }

    /**
     * Like getCharacterStream(int), this index form throws at once without locking or touching
     * results.
     */
    public java.io.Reader getNCharacterStream(int p0) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getNCharacterStream");
    }
}
