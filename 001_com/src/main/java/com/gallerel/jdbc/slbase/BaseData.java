package com.gallerel.jdbc.slbase;

import com.gallerel.slutil.UtilException;
import com.gallerel.slutil.UtilTransliterator;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * One value moving between the driver and the application, with the kind of Java value it
 * holds, and the conversions the JDBC getters ask for.
 *
 * Kinds: 1 Byte, 2 byte[], 3 Short, 4 Integer, 5 Long, 6 Float, 7 Double, 8 BigDecimal,
 * 9 Boolean, 10 String, 11 Date, 12 Time, 13 Timestamp, 14 binary stream, 15 ASCII stream,
 * 16 any object, 17 UCS-2 stream, 18 character stream, 19 Blob, 20 Clob.
 */
public class BaseData
{
    /**
     * type is one of the kinds listed above. A null data is an SQL NULL whatever the kind.
     */
    public int type;
    public Object data;

    public BaseData()
    {
    }

    public BaseData(int type, Object data)
    {
        this.type = type;
        this.data = data;
    }

    /**
     * The kind is taken from the value's class; a null is kept as kind 16.
     */
    public BaseData(Object data)
    {
        this(data == null ? 16 : getJavaObjectType(data, 0), data);
    }

    public BaseData(String data)
    {
        this(10, data);
    }

    public final void setData(int type, Object data)
    {
        this.type = type;
        this.data = data;
    }

    // ------------------------------------------------------------------
    // type mappings
    // ------------------------------------------------------------------

    /**
     * The kind of a Java value, or 0 when it cannot be bound. With a target JDBC type of
     * LONGVARCHAR an InputStream counts as an ASCII stream, otherwise as a binary one.
     */
    public static int getJavaObjectType(Object x, int targetJDBCType)
    {
        // A null counts as kind 16, not 0.
        if (x == null)
            return 16;
        if (x instanceof Byte) return 1;
        if (x instanceof byte[]) return 2;
        if (x instanceof Short) return 3;
        if (x instanceof Integer) return 4;
        if (x instanceof Long) return 5;
        if (x instanceof Float) return 6;
        if (x instanceof Double) return 7;
        if (x instanceof BigDecimal) return 8;
        if (x instanceof Boolean) return 9;
        if (x instanceof String) return 10;
        if (x instanceof Date) return 11;
        if (x instanceof Time) return 12;
        if (x instanceof Timestamp) return 13;
        if (x instanceof InputStream)
            return (targetJDBCType == Types.LONGVARCHAR || targetJDBCType == Types.CLOB) ? 15 : 14;
        if (x instanceof Reader) return 18;
        if (x instanceof Blob) return 19;
        if (x instanceof Clob) return 20;
        return 0;
    }

    /**
     * The kind a value of a JDBC type is read as by getObject.
     */
    public static int mapJDBCTypeToJavaObjectType(int sqlType)
    {
        switch (sqlType)
        {
            case Types.TINYINT: return 1;
            case Types.BINARY:
            case Types.VARBINARY:
            case Types.LONGVARBINARY: return 2;
            case Types.SMALLINT: return 3;
            case Types.INTEGER: return 4;
            case Types.BIGINT: return 5;
            case Types.REAL: return 6;
            // JDBC FLOAT is double precision, so it reads as Double, like DOUBLE; only REAL reads
            // as Float.
            case Types.FLOAT:
            case Types.DOUBLE: return 7;
            case Types.NUMERIC:
            case Types.DECIMAL: return 8;
            case Types.BIT:
            case Types.BOOLEAN: return 9;
            case Types.CHAR:
            case Types.VARCHAR:
            case Types.LONGVARCHAR: return 10;
            case Types.DATE: return 11;
            case Types.TIME: return 12;
            case Types.TIMESTAMP: return 13;
            case Types.BLOB: return 19;
            case Types.CLOB: return 20;
            // Kind 16 makes getObject return the value unchanged.
            default: return 16;
        }
    }

    public static String mapJDBCTypeToJavaObjectTypeName(int sqlType)
    {
        switch (mapJDBCTypeToJavaObjectType(sqlType))
        {
            case 1: return "java.lang.Byte";
            // This is Class.getName() of byte[].
            case 2: return "[B";
            case 3: return "java.lang.Short";
            case 4: return "java.lang.Integer";
            case 5: return "java.lang.Long";
            case 6: return "java.lang.Float";
            case 7: return "java.lang.Double";
            case 8: return "java.math.BigDecimal";
            case 9: return "java.lang.Boolean";
            case 10: return "java.lang.String";
            case 11: return "java.sql.Date";
            case 12: return "java.sql.Time";
            case 13: return "java.sql.Timestamp";
            case 19: return "java.sql.Blob";
            case 20: return "java.sql.Clob";
            default: return "java.lang.Object";
        }
    }

    /**
     * {JDBC type, default precision, default scale} of a JDBC type; -1 where there is none.
     */
    public static int[] getInfoForSQLType(int sqlType)
    {
        // Precision is in digits or characters: 10 for "yyyy-mm-dd", 8 for "hh:mm:ss", 23 for
        // "yyyy-mm-dd hh:mm:ss.fff" with scale 3 for the milliseconds. BIGINT has 19 digits.
        switch (sqlType)
        {
            case Types.BIT:
            case Types.BOOLEAN: return new int[] { sqlType, 1, 0 };
            case Types.TINYINT: return new int[] { sqlType, 3, 0 };
            case Types.SMALLINT: return new int[] { sqlType, 5, 0 };
            case Types.INTEGER: return new int[] { sqlType, 10, 0 };
            case Types.BIGINT: return new int[] { sqlType, 19, 0 };
            case Types.REAL: return new int[] { sqlType, 7, -1 };
            case Types.FLOAT:
            case Types.DOUBLE: return new int[] { sqlType, 15, -1 };
            case Types.DATE: return new int[] { sqlType, 10, 0 };
            case Types.TIME: return new int[] { sqlType, 8, 0 };
            case Types.TIMESTAMP: return new int[] { sqlType, 23, 3 };
            default: return new int[] { sqlType, -1, -1 };
        }
    }

    /**
     * Moves a date or time between the calendar's time zone and the VM's: toCalendar true gives
     * the instant whose wall clock in the calendar's zone is the value's wall clock here (used
     * when binding), false the reverse (used when reading).
     */
    private static long shift(long millis, Calendar cal, boolean toCalendar)
    {
        if (cal == null)
            return millis;
        TimeZone here = TimeZone.getDefault();
        TimeZone there = cal.getTimeZone();
        // Both offsets are taken at the instant millis. For example, with the VM at UTC+1 and the
        // calendar at UTC, diff is 3600000. Binding 10:00 local time, the instant 09:00 UTC, gives
        // 10:00 UTC.
        long diff = here.getOffset(millis) - there.getOffset(millis);
        return toCalendar ? millis + diff : millis - diff;
    }

    public static Date applyCalender(Date d, Calendar cal, boolean toCalendar)
    {
        return d == null ? null : new Date(shift(d.getTime(), cal, toCalendar));
    }

    public static Time applyCalender(Time t, Calendar cal, boolean toCalendar)
    {
        return t == null ? null : new Time(shift(t.getTime(), cal, toCalendar));
    }

    public static Timestamp applyCalender(Timestamp t, Calendar cal, boolean toCalendar)
    {
        if (t == null)
            return null;
        Timestamp r = new Timestamp(shift(t.getTime(), cal, toCalendar));
        // Copies the nanoseconds, which the millisecond value alone would lose.
        r.setNanos(t.getNanos());
        return r;
    }

    /**
     * Orders two values read as the given kind; a null sorts first.
     */
    public static int compare(BaseData a, BaseData b, int kind, BaseExceptions exceptions)
        throws SQLException
    {
        if (a.data == null || b.data == null)
            return (a.data == null ? 0 : 1) - (b.data == null ? 0 : 1);
        switch (kind)
        {
            case 1: case 3: case 4: case 5: case 8:
                // BigDecimal compares without long overflow or rounding; 2.0 and 2.00 are equal.
                return a.getBigDecimal(exceptions).compareTo(b.getBigDecimal(exceptions));
            case 6: case 7:
                // Double.compare puts NaN above every number and -0.0 below 0.0.
                return Double.compare(a.getDouble(exceptions), b.getDouble(exceptions));
            case 9:
                return Boolean.compare(a.getBoolean(exceptions), b.getBoolean(exceptions));
            case 11: case 12: case 13:
                // Dates and times are compared as Timestamp milliseconds.
                return a.getTimestamp(exceptions).compareTo(b.getTimestamp(exceptions));
            default:
                // Text compares by char values, so case matters and "10" sorts before "9".
                return a.getString(-1, exceptions).compareTo(b.getString(-1, exceptions));
        }
    }

    // ------------------------------------------------------------------
    // conversions
    // ------------------------------------------------------------------

    private SQLException cantConvert(BaseExceptions exceptions)
    {
        return exceptions.getException(6024, "22018");
    }

    private String text(BaseExceptions exceptions) throws SQLException
    {
        if (data instanceof String)
            return ((String) data).trim();
        return getString(-1, exceptions).trim();
    }

    public BigDecimal getBigDecimal(BaseExceptions exceptions) throws SQLException
    {
        if (data == null)
            return null;
        try
        {
            switch (type)
            {
                case 1: case 3: case 4: case 5:
                    return BigDecimal.valueOf(((Number) data).longValue());
                case 6: case 7:
                    // Going through toString makes a Double of 0.1 become 0.1, not its binary
                    // expansion. NaN and infinity throw NumberFormatException, which becomes
                    // 22018.
                    return new BigDecimal(((Number) data).toString());
                case 8:
                    return (BigDecimal) data;
                case 9:
                    return ((Boolean) data).booleanValue() ? BigDecimal.ONE : BigDecimal.ZERO;
                case 10: case 16:
                    // Kind 16 values are parsed from their toString text.
                    return new BigDecimal(text(exceptions));
                default:
                    throw cantConvert(exceptions);
            }
        }
        catch (NumberFormatException e)
        {
            throw cantConvert(exceptions);
        }
    }

    public BigDecimal getBigDecimal(int scale, BaseExceptions exceptions) throws SQLException
    {
        BigDecimal d = getBigDecimal(exceptions);
        if (d != null && scale >= 0)
            d = d.setScale(scale, BigDecimal.ROUND_HALF_UP);
        return d;
    }

    public boolean getBoolean(BaseExceptions exceptions) throws SQLException
    {
        // An SQL NULL reads as false; the numeric getters give 0.
        if (data == null)
            return false;
        if (type == 9)
            return ((Boolean) data).booleanValue();
        if (type == 10)
        {
            String s = text(exceptions);
            // Only the words "true" and "false" are taken as words. Other text must parse as a
            // number, and any nonzero number is true; "yes" fails with 22018.
            if (s.equalsIgnoreCase("true"))
                return true;
            if (s.equalsIgnoreCase("false"))
                return false;
        }
        return getBigDecimal(exceptions).signum() != 0;
    }

    private long getExactLong(long min, long max, BaseExceptions exceptions) throws SQLException
    {
        if (data == null)
            return 0;
        if (type == 6 || type == 7)
        {
            // Floating values are range-checked before truncation toward zero: 3.9 gives 3, and
            // 300.0 read as a byte fails with 22003.
            double d = ((Number) data).doubleValue();
            if (d < min || d > max)
                throw exceptions.getException(6024, "22003");
            return (long) d;
        }
        // toBigInteger drops the fraction toward zero, so "-2.7" gives -2.
        BigInteger i = getBigDecimal(exceptions).toBigInteger();
        // Range-checked here, so the narrowing casts in getByte, getShort and getInteger never
        // wrap.
        if (i.compareTo(BigInteger.valueOf(min)) < 0 || i.compareTo(BigInteger.valueOf(max)) > 0)
            throw exceptions.getException(6024, "22003");
        return i.longValue();
    }

    public byte getByte(BaseExceptions exceptions) throws SQLException
    {
        return (byte) getExactLong(Byte.MIN_VALUE, Byte.MAX_VALUE, exceptions);
    }

    public short getShort(BaseExceptions exceptions) throws SQLException
    {
        return (short) getExactLong(Short.MIN_VALUE, Short.MAX_VALUE, exceptions);
    }

    public int getInteger(BaseExceptions exceptions) throws SQLException
    {
        return (int) getExactLong(Integer.MIN_VALUE, Integer.MAX_VALUE, exceptions);
    }

    public long getLong(BaseExceptions exceptions) throws SQLException
    {
        return getExactLong(Long.MIN_VALUE, Long.MAX_VALUE, exceptions);
    }

    public double getDouble(BaseExceptions exceptions) throws SQLException
    {
        if (data == null)
            return 0;
        if (type == 6 || type == 7)
            return ((Number) data).doubleValue();
        return getBigDecimal(exceptions).doubleValue();
    }

    public float getFloat(BaseExceptions exceptions) throws SQLException
    {
        // Doubles beyond float range become infinity.
        return (float) getDouble(exceptions);
    }

    /**
     * The value as text, cut to maxLength characters when maxLength is above 0.
     */
    public String getString(int maxLength, BaseExceptions exceptions) throws SQLException
    {
        if (data == null)
            return null;
        String s;
        switch (type)
        {
            case 2: case 14: case 19:
                // Binary values become upper-case hex, two characters per byte: bytes 0x0A and
                // 0xFF give "0AFF".
                s = toHex(getBytes(-1, exceptions));
                break;
            case 8:
                // toPlainString avoids exponent notation: 1E+3 gives "1000".
                s = ((BigDecimal) data).toPlainString();
                break;
            case 15: case 17: case 18: case 20:
                // A held stream or reader is read to its end and cannot be read again.
                s = readAll(getCharacterStreamReader(-1, null, exceptions), exceptions);
                break;
            default:
                s = data.toString();
        }
        // Cut in chars, which can split a surrogate pair.
        if (maxLength > 0 && s.length() > maxLength)
            s = s.substring(0, maxLength);
        return s;
    }

    private static String toHex(byte[] b)
    {
        StringBuffer sb = new StringBuffer(b.length * 2);
        for (int i = 0; i < b.length; i++)
        {
            // The mask drops the sign extension: byte 0xFF is -1, and -1 >> 4 & 0xF gives 15.
            sb.append(Character.forDigit((b[i] >> 4) & 0xF, 16));
            sb.append(Character.forDigit(b[i] & 0xF, 16));
        }
        return sb.toString().toUpperCase();
    }

    private static String readAll(Reader r, BaseExceptions exceptions) throws SQLException
    {
        try
        {
            StringBuffer sb = new StringBuffer();
            char[] buf = new char[1024];
            int n;
            while ((n = r.read(buf)) > 0)
                sb.append(buf, 0, n);
            return sb.toString();
        }
        catch (java.io.IOException e)
        {
            throw exceptions.getException(e);
        }
    }

    public byte[] getBytes(int maxLength, BaseExceptions exceptions) throws SQLException
    {
        return getBytes(maxLength, null, exceptions);
    }

    /**
     * Binary values as they are; text encoded with the transliterator (or the platform's
     * encoding without one).
     */
    public byte[] getBytes(int maxLength, UtilTransliterator transliterator, BaseExceptions exceptions)
        throws SQLException
    {
        if (data == null)
            return null;
        byte[] b;
        try
        {
            if (type == 2)
                b = (byte[]) data;
            else if (type == 14 || type == 19)
                b = readAllBytes(getBinaryStream(-1, null, exceptions), exceptions);
            else if (type == 10 || type == 15 || type == 18 || type == 20)
            {
                String s = getString(-1, exceptions);
                // Without a transliterator, the platform's default charset is used.
                b = transliterator != null ? transliterator.encode(s) : s.getBytes();
            }
            else
                throw cantConvert(exceptions);
        }
        catch (UtilException e)
        {
            throw exceptions.getException(e);
        }
        // Cut in bytes, which can split a multi-byte character.
        if (maxLength > 0 && b.length > maxLength)
        {
            byte[] cut = new byte[maxLength];
            System.arraycopy(b, 0, cut, 0, maxLength);
            b = cut;
        }
        return b;
    }

    private static byte[] readAllBytes(InputStream in, BaseExceptions exceptions) throws SQLException
    {
        try
        {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0)
                out.write(buf, 0, n);
            return out.toByteArray();
        }
        catch (java.io.IOException e)
        {
            throw exceptions.getException(e);
        }
    }

    public Date getDate(BaseExceptions exceptions) throws SQLException
    {
        if (data == null)
            return null;
        try
        {
            switch (type)
            {
                case 11: return (Date) data;
                // The time of day is kept in the milliseconds; the value is not moved to midnight.
                case 13: return new Date(((Timestamp) data).getTime());
                // The text must have the form yyyy-[m]m-[d]d; anything else fails with 22018.
                case 10: return Date.valueOf(text(exceptions));
                default: throw cantConvert(exceptions);
            }
        }
        catch (IllegalArgumentException e)
        {
            throw cantConvert(exceptions);
        }
    }

    public Date getDate(Calendar cal, BaseExceptions exceptions) throws SQLException
    {
        return applyCalender(getDate(exceptions), cal, false);
    }

    public Time getTime(BaseExceptions exceptions) throws SQLException
    {
        if (data == null)
            return null;
        try
        {
            switch (type)
            {
                case 12: return (Time) data;
                // The date part stays in the milliseconds.
                case 13: return new Time(((Timestamp) data).getTime());
                case 10: return Time.valueOf(text(exceptions));
                default: throw cantConvert(exceptions);
            }
        }
        catch (IllegalArgumentException e)
        {
            throw cantConvert(exceptions);
        }
    }

    public Time getTime(Calendar cal, BaseExceptions exceptions) throws SQLException
    {
        return applyCalender(getTime(exceptions), cal, false);
    }

    public Timestamp getTimestamp(BaseExceptions exceptions) throws SQLException
    {
        if (data == null)
            return null;
        try
        {
            switch (type)
            {
                case 13: return (Timestamp) data;
                case 11: return new Timestamp(((Date) data).getTime());
                case 12: return new Timestamp(((Time) data).getTime());
                case 10:
                    String s = text(exceptions);
                    // Ten characters are read as a date at local midnight; anything else must have
                    // the form yyyy-mm-dd hh:mm:ss[.f...].
                    return s.length() == 10 ? new Timestamp(Date.valueOf(s).getTime()) : Timestamp.valueOf(s);
                default: throw cantConvert(exceptions);
            }
        }
        catch (IllegalArgumentException e)
        {
            throw cantConvert(exceptions);
        }
    }

    public Timestamp getTimestamp(Calendar cal, BaseExceptions exceptions) throws SQLException
    {
        return applyCalender(getTimestamp(exceptions), cal, false);
    }

    public InputStream getBinaryStream(int maxLength, BaseConnection connection, BaseExceptions exceptions)
        throws SQLException
    {
        if (data == null)
            return null;
        // Held streams are returned as they are, including ASCII and UCS-2 streams as raw bytes,
        // and maxLength is not applied.
        if (type == 14 || type == 15 || type == 17)
            return (InputStream) data;
        if (type == 19)
            return getBlob(connection, exceptions).getBinaryStream();
        return new ByteArrayInputStream(getBytes(maxLength, exceptions));
    }

    public InputStream getASCIIStream(int maxLength, BaseConnection connection, BaseExceptions exceptions)
        throws SQLException
    {
        if (data == null)
            return null;
        if (type == 15)
            return (InputStream) data;
        if (type == 20)
            return getClob(connection, exceptions).getAsciiStream();
        try
        {
            // Characters outside ASCII become '?'.
            return new ByteArrayInputStream(getString(maxLength, exceptions).getBytes("US-ASCII"));
        }
        catch (java.io.UnsupportedEncodingException e)
        {
            throw exceptions.getException(e);
        }
    }

    public InputStream getUCS2InputStream(int maxLength, BaseConnection connection, BaseExceptions exceptions)
        throws SQLException
    {
        if (data == null)
            return null;
        if (type == 17)
            return (InputStream) data;
        try
        {
            // UTF-16BE writes two bytes per character with no byte order mark.
            return new ByteArrayInputStream(getString(maxLength, exceptions).getBytes("UTF-16BE"));
        }
        catch (java.io.UnsupportedEncodingException e)
        {
            throw exceptions.getException(e);
        }
    }

    public Reader getCharacterStreamReader(int maxLength, BaseConnection connection, BaseExceptions exceptions)
        throws SQLException
    {
        if (data == null)
            return null;
        switch (type)
        {
            case 18: return (Reader) data;
            case 20: return getClob(connection, exceptions).getCharacterStream();
            case 15:
                try
                {
                    // Wraps the held stream, so decoding happens as the reader is read.
                    return new InputStreamReader((InputStream) data, "US-ASCII");
                }
                catch (java.io.UnsupportedEncodingException e)
                {
                    throw exceptions.getException(e);
                }
            case 17:
                try
                {
                    return new InputStreamReader((InputStream) data, "UTF-16BE");
                }
                catch (java.io.UnsupportedEncodingException e)
                {
                    throw exceptions.getException(e);
                }
            default:
                return new StringReader(getString(maxLength, exceptions));
        }
    }

    /**
     * A Blob of the driver (a BaseImplBlob) is handed out as a BaseBlob over it.
     */
    public Blob getBlob(BaseConnection connection, BaseExceptions exceptions) throws SQLException
    {
        if (data == null)
            return null;
        // Checked before the kind, so a driver Blob is wrapped whatever type says.
        if (data instanceof BaseImplBlob)
            return new BaseBlob((BaseImplBlob) data, connection, exceptions);
        if (type == 19)
            return (Blob) data;
        throw cantConvert(exceptions);
    }

    /**
     * A Clob of the driver (a BaseImplClob) is handed out as a BaseClob over it.
     */
    public Clob getClob(BaseConnection connection, BaseExceptions exceptions) throws SQLException
    {
        if (data == null)
            return null;
        if (data instanceof BaseImplClob)
            return new BaseClob((BaseImplClob) data, connection, exceptions);
        // Kind 20 data that is not a driver Clob is returned as it is.
        if (type == 20)
            return (Clob) data;
        throw cantConvert(exceptions);
    }

    /**
     * The value as the Java object of the given kind.
     */
    public Object getObject(int kind, int maxLength, BaseConnection connection, BaseExceptions exceptions)
        throws SQLException
    {
        if (data == null)
            return null;
        switch (kind)
        {
            case 1: return new Byte(getByte(exceptions));
            case 2: return getBytes(maxLength, exceptions);
            case 3: return new Short(getShort(exceptions));
            case 4: return new Integer(getInteger(exceptions));
            case 5: return new Long(getLong(exceptions));
            case 6: return new Float(getFloat(exceptions));
            case 7: return new Double(getDouble(exceptions));
            case 8: return getBigDecimal(exceptions);
            case 9: return getBoolean(exceptions) ? Boolean.TRUE : Boolean.FALSE;
            case 10: return getString(maxLength, exceptions);
            case 11: return getDate(exceptions);
            case 12: return getTime(exceptions);
            case 13: return getTimestamp(exceptions);
            case 14: return getBinaryStream(maxLength, connection, exceptions);
            case 15: return getASCIIStream(maxLength, connection, exceptions);
            case 17: return getUCS2InputStream(maxLength, connection, exceptions);
            case 18: return getCharacterStreamReader(maxLength, connection, exceptions);
            case 19: return getBlob(connection, exceptions);
            case 20: return getClob(connection, exceptions);
            // Kind 16 and any unlisted kind return the held value unchanged.
            default: return data;
        }
    }
}
