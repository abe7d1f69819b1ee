/*
 * Serializes primitives, strings, byte arrays and boxed values into a growable byte array in
 * big-endian order, with a cursor marking the next write position. The instance writers call
 * reserve before storing bytes, and reserve calls growBuffer to swap in a larger copy when a write
 * would run past the array's end. The positional overloads move the cursor, write, then restore
 * it, so a length can be patched in after the data behind it, as writeUTF does. writeObject picks
 * an ObjectWriter from a table keyed by the value's exact runtime class, built once in the static
 * initializer. The bytes written so far can be handed to an InputStream or appended to another
 * OutputStream.
 */
package com.gallerel.jms.core;

import com.gallerel.jms.util.UnGuardedHashTable;

import javax.jms.JMSException;
import javax.jms.MessageFormatException;

public class OutputStream {
    /**
     * Next write position, and also the count of bytes that createInputStream and
     * write(OutputStream) treat as written; advanceCursor and setCursor can move it past the
     * array's length.
     */
    protected int _cursor;
    /**
     * Replaced by growBuffer, so an array obtained from getBuffer earlier no longer receives later
     * writes once the stream has grown.
     */
    protected byte[] _buffer;

    private static final Class _byteArrCl = new byte[0].getClass();
    private static final int DEFAULT_STREAM_SIZE = 1024;

    /**
     * Maps a Class to the ObjectWriter that serializes values of exactly that class; it is filled
     * only by the static initializer.
     */
    private static final UnGuardedHashTable _objectWriters = new UnGuardedHashTable(19);
  
    abstract static class ObjectWriter {
        abstract void write(Object data, OutputStream stream) throws JMSException;
    }

    static Class booleanClass;
    static Class byteClass;
    static Class characterClass;
    static Class doubleClass;
    static Class floatClass;
    static Class integerClass;
    static Class longClass;
    static Class shortClass;
    static Class stringClass;

    static {
        // Each class field is still null at this point, so classForName runs once per type; a
        // missing class surfaces as NoClassDefFoundError during class initialization.
        _objectWriters.put(booleanClass == null ? (booleanClass = classForName("java.lang.Boolean")) : booleanClass, new BooleanWriter());
        _objectWriters.put(byteClass == null ? (byteClass = classForName("java.lang.Byte")) : byteClass, new ByteWriter());
        _objectWriters.put(characterClass == null ? (characterClass = classForName("java.lang.Character")) : characterClass, new CharacterWriter());
        _objectWriters.put(doubleClass == null ? (doubleClass = classForName("java.lang.Double")) : doubleClass, new DoubleWriter());
        _objectWriters.put(floatClass == null ? (floatClass = classForName("java.lang.Float")) : floatClass, new FloatWriter());
        _objectWriters.put(integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass, new IntegerWriter());
        _objectWriters.put(longClass == null ? (longClass = classForName("java.lang.Long")) : longClass, new LongWriter());
        _objectWriters.put(shortClass == null ? (shortClass = classForName("java.lang.Short")) : shortClass, new ShortWriter());
        _objectWriters.put(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, new StringWriter());
        _objectWriters.put(_byteArrCl, new ByteArrayWriter());
    }

    public OutputStream() {
        this(new byte[DEFAULT_STREAM_SIZE]);
    }
    
    public OutputStream(byte[] buffer) {
        this(buffer, 0);
    }
  
    /**
     * Uses the caller's array directly and starts writing at index, leaving bytes before index as
     * they are.
     */
    public OutputStream(byte[] buffer, int index) {
        _buffer = buffer;
        _cursor = index;
    }

    /**
     * Gives the InputStream this stream's current array with the cursor as the end bound, so it
     * sees bytes 0 up to the cursor.
     */
    InputStream createInputStream() { return new InputStream(_buffer, 0, _cursor); }

    InputStream create_input_stream() { return new InputStream(_buffer, 0, _cursor); }
  
    /**
     * Appends the first out._cursor bytes of the other stream's array at this stream's cursor,
     * growing this array first if needed.
     */
    public final void write(final OutputStream out) {
    int sz = out._cursor;
    reserve(sz);
    System.arraycopy(out._buffer, 0, _buffer, _cursor, sz);
    _cursor += sz;
    }

    /**
     * Returns the previous position, so a caller can jump elsewhere and later restore it.
     */
    public final int setCursor(final int cursor) { 
        int position = _cursor;
        _cursor = cursor; 
        return position;
    }
  
    public final int getCursor() { return _cursor; }
  
    public final byte[] getBuffer() { return _buffer; }
  
    public final void reserve(final int count) {
        // Grows only when the write would pass the end; for example, length 1024, cursor 1000 and
        // count 100 gives 1100, which exceeds 1024.
        if (_cursor + count > _buffer.length) { growBuffer(count); }
    }
  
    /**
     * Does not reserve space, so the cursor can move beyond the array until the next reserve grows
     * it.
     */
    public final void advanceCursor(final int count) { _cursor += count; }
  
    public final void growBuffer(final int newSpace) {
        byte[] tmp = _buffer;

        // Takes the larger of double the old length and the exact need; in the 1024/1000/100 case
        // that is max(2048, 1100) = 2048.
        _buffer = new byte[Math.max(tmp.length*2, newSpace+_cursor)];
        // Copies at most the old length, because the cursor may already lie past the end after
        // advanceCursor or setCursor.
        System.arraycopy(tmp, 0, _buffer, 0, _cursor > tmp.length ? tmp.length : _cursor);
    }
  
    public final void write_octet(final byte value) { 
        reserve(1);
        _buffer[_cursor++] = value; 
    }
  
    public final void write_boolean(final boolean value) {
        write_octet(value? (byte)1 : (byte)0);
    }
    
    /**
     * Keeps only the low byte: 'A' (0x41) stays 0x41, while 0x0141 is also written as 0x41.
     */
    public final void write_char(final char value) { write_octet((byte)value); }  
  
    public final void write_wchar(final char value) { write_short((short)value); }
  
    /**
     * Overwrites two bytes at start without moving the cursor; reserve is checked against start,
     * so the array can still grow here.
     */
    public final void write_short(final short value, final int start) {
        int storeCursor = _cursor;

        _cursor = start;
        write_short(value);
        _cursor = storeCursor;
    }
  
    /**
     * Big-endian: 0x1234 is stored as 0x12 then 0x34.
     */
    public final void write_short(final short value) {
        reserve(2);
        _buffer[_cursor++] = (byte)((value >>> 8) & 255);
        _buffer[_cursor++] = (byte)((value & 255));  
    }
    
    /**
     * Writes into the given array with no growth or cursor change; the caller must ensure start+2
     * fits.
     */
    public static void write_short(final byte[] buf, final short value, int start) {
        buf[start++] = (byte)((value >>> 8) & 255);
        buf[start++] = (byte)((value & 255));
    }

  /** Write value at position start */
    public final void write_long(final int value, final int start) {
        int storeCursor = _cursor;

        _cursor = start;
        write_long(value);
        _cursor = storeCursor;
    }
  
    /**
     * Despite the name this writes a 32-bit int, big-endian: 0x12345678 becomes 12 34 56 78.
     */
    public final void write_long(final int value) {
        reserve(4);
        _buffer[_cursor++] = (byte)((value >>> 24) & 255);
        _buffer[_cursor++] = (byte)((value >>> 16) & 255);
        _buffer[_cursor++] = (byte)((value >>> 8) & 255);
        _buffer[_cursor++] = (byte)((value & 255));  
    }

    /**
     * Writes into the caller's array without growth; start+4 must fit within it.
     */
    public static final void write_long(final byte[] buf, final int value, int start) {
        buf[start++] = (byte)((value >>> 24) & 255);
        buf[start++] = (byte)((value >>> 16) & 255);
        buf[start++] = (byte)((value >>> 8) & 255);
        buf[start++] = (byte)((value & 255));  
    }
 
  /** Populate the buffer starting at position start with the value */
    public static final void write_longlong(final byte[] buf, final long value, int start) {
        buf[start++] = (byte)((value >>> 56) & 255);
        buf[start++] = (byte)((value >>> 48) & 255);
        buf[start++] = (byte)((value >>> 40) & 255);
        buf[start++] = (byte)((value >>> 32) & 255);
        buf[start++] = (byte)((value >>> 24) & 255);
        buf[start++] = (byte)((value >>> 16) & 255);
        buf[start++] = (byte)((value >>> 8) & 255);
        buf[start++] = (byte)((value & 255));  
    }
  
 /** Populate the buffer starting at position start with the value */
    public final void write_longlong(final long value, final int start) {
        int storeCursor = _cursor;

        _cursor = start;
        write_longlong(value);
        _cursor = storeCursor;
    }
  
    /**
     * Writes a 64-bit value as eight bytes, most significant first.
     */
    public final void write_longlong(final long value) {
        reserve(8);
        _buffer[_cursor++] = (byte)((value >>> 56) & 255);
        _buffer[_cursor++] = (byte)((value >>> 48) & 255);
        _buffer[_cursor++] = (byte)((value >>> 40) & 255);
        _buffer[_cursor++] = (byte)((value >>> 32) & 255);
        _buffer[_cursor++] = (byte)((value >>> 24) & 255);
        _buffer[_cursor++] = (byte)((value >>> 16) & 255);
        _buffer[_cursor++] = (byte)((value >>> 8) & 255);
        _buffer[_cursor++] = (byte)((value & 255));  
    }
  
    /**
     * Stores the float's IEEE 754 bit pattern as a 4-byte big-endian int.
     */
    public final void write_float(final float x) {
        write_long(Float.floatToIntBits(x));
    }
  
    public final void write_double(final double x) {
        write_longlong(Double.doubleToLongBits(x));
    }
  
    /**
     * Encodes a 4-byte count that includes a trailing zero byte, then one byte per char, then the
     * zero; "ab" becomes 00 00 00 03 61 62 00, while null becomes just the count 0.
     */
    public void write_string(final String str) throws JMSException {
        if (str == null) {                // only the length
            reserve(4);                   // will write 0
            write_long(0);
            return;
        }
  
        int len = str.length();           // could be zero length string
        write_long(len + 1);              // length including the terminating 0
        reserve(len + 1);
  
        for(int i = 0; i < len; i++) {    // keep only the low byte of each char
            short code_point = (short)str.charAt(i);
            _buffer[_cursor++] = (byte)(code_point & 255);
        }
  
        _buffer[_cursor++] = 0;
    }
  
    /**
     * Same layout as write_string but with two big-endian bytes per char and a two-byte
     * terminator; the count is in chars, so "a" gives 00 00 00 02 00 61 00 00.
     */
    public void write_wstring(final String str) throws JMSException {
        if (str == null) {                // only the length
            reserve(4);                   // will write 0
            write_long(0);
            return;
        }
  
        int len = str.length();           // could be zero length string
        write_long(len + 1);              // length including the terminating 0
        reserve((len + 1) * 2);
  
        for(int i = 0; i < len; i++) {
            short code_point = (short)str.charAt(i);
            _buffer[_cursor++] = (byte)((code_point >>> 8) & 255);
            _buffer[_cursor++] = (byte)(code_point & 255);
        }
  
        _buffer[_cursor++] = 0;
        _buffer[_cursor++] = 0;
    }
  
    /**
     * A null array is marked by length -1, distinguishing it from an empty array, which writes
     * length 0.
     */
    public void writeBytes(final byte[] out) {
        if (out == null) {
            reserve(4);
            write_long(-1);
            return;
        }
        writeBytes(out, 0, out.length);
    }
  
    public void writeBytes(final byte[] out, final int start, final int len) {
        if (out == null) {
            reserve(4);
            write_long(-1);
            return;
        }
  
        // Reserves the 4-byte length and the data together so both writes fit without a second
        // growth.
        reserve(len + 4);
        write_long(len);                   // length (32 bit) of bytes to write
        write_octet_array(out, start, len);
    }
  
    public void write_octet_array(final byte[] out) {
        // Unlike writeBytes, null writes nothing at all and leaves no marker.
        if (out == null) { return; }
        write_octet_array(out, 0, out.length);
    }
  
    public final void writeBytesNoLength(final byte[] out, final int start, final int len) {
        write_octet_array(out, start, len);
    }
  
    public void write_octet_array(final byte[] out, final int start, final int len) {
        if (out == null) { return; }
        reserve(len);
        // Copies from start for len bytes; an out-of-range start or len makes System.arraycopy
        // throw.
        System.arraycopy(out, start, _buffer, _cursor, len);
        _cursor += len;
    }
  
    /**
     * Writes a 2-byte length followed by modified UTF-8, as used by DataOutput.writeUTF; a null
     * string throws NullPointerException from str.length().
     */
    public void writeUTF(final String str) throws JMSException {
        int strlen = str.length();
  
        // No char needs more than three bytes, so this single reserve covers the whole loop plus
        // the length prefix.
        reserve(strlen * 3 + 2);            // max
        int utfPos = _cursor;              // save position for writing length
        _cursor += 2;                       // make room for writing length
  
        char[] undecoded = new char[strlen];
        str.getChars(0, strlen, undecoded, 0);
  
        for (int i=0; i<strlen; i++) {
            int ch = undecoded[i];
            // Char 0 fails this test and takes the two-byte branch as C0 80, so the output never
            // contains a raw zero byte.
            if ((ch >= 0x0001) && (ch <= 0x007F)) {
                _buffer[_cursor++] = (byte)ch;
            }
            else if (ch > 0x07FF) {
                _buffer[_cursor++] = (byte)(0xE0 | ((ch >> 12) & 0x0F));
                _buffer[_cursor++] = (byte)(0x80 | ((ch >>  6) & 0x3F));
                _buffer[_cursor++] = (byte)(0x80 | ((ch >>  0) & 0x3F));
            }
            else {
                // Two-byte form for 0x0080 to 0x07FF: 'é' (0xE9) gives 0xC0|3 = 0xC3, then
                // 0x80|0x29 = 0xA9.
                _buffer[_cursor++] = (byte)(0xC0 | ((ch >>  6) & 0x1F));
                _buffer[_cursor++] = (byte)(0x80 | ((ch >>  0) & 0x3F));
            }
        }
  
        // Counts only the encoded bytes, not the two-byte prefix reserved at utfPos.
        int utflen = _cursor - (utfPos + 2);
        // The length prefix is 16 bits, so more than 65535 encoded bytes cannot be recorded and is
        // rejected.
        if (utflen > 65535) {
            throw new MessageFormatException("UTFDataFormatException (" +
                                              "length = " + utflen);
        }
  
        // Now write the length of UTF data
  
        write_short((short)utflen, utfPos);
    }
  
    public final void writeObject(final Object data) throws JMSException {
        // Lookup uses the exact runtime class, so a class missing from the table is rejected even
        // when it is a subclass of one that is present; a null data throws NullPointerException
        // here.
        ObjectWriter writer = (ObjectWriter)_objectWriters.get(data.getClass());

        if (writer != null) { writer.write(data, this); }
        else throw new MessageFormatException("object type not supported");
    }
  
    static class BooleanWriter extends ObjectWriter {
        void write(Object data, OutputStream stream) {
            stream.write_boolean(((Boolean)data).booleanValue());
        }
    }
  
    static class ByteWriter extends ObjectWriter {
        void write(Object data, OutputStream stream) {
            stream.write_octet(((Byte)data).byteValue());
        }
    }
  
    /**
     * A Character is written as two bytes through write_wchar, not as the single byte of
     * write_char.
     */
    static class CharacterWriter extends ObjectWriter {
        void write(Object data, OutputStream stream) {
            stream.write_wchar(((Character)data).charValue());
        }
    }
  
    static class DoubleWriter extends ObjectWriter {
        void write(Object data, OutputStream stream) {
            stream.write_double(((Double)data).doubleValue());
        }
    }
  
    static class FloatWriter extends ObjectWriter {
        void write(Object data, OutputStream stream) {
            stream.write_float(((Float)data).floatValue());
        }
    }
  
    static class IntegerWriter extends ObjectWriter {
        void write(Object data, OutputStream stream) {
            stream.write_long(((Integer)data).intValue());
        }
    }
  
    static class LongWriter extends ObjectWriter {
        void write(Object data, OutputStream stream) {
            stream.write_longlong(((Long)data).longValue());
        }
    }
  
    static class ShortWriter extends ObjectWriter {
        void write(Object data, OutputStream stream) {
            stream.write_short(((Short)data).shortValue());
        }
    }
  
    /**
     * Strings go through write_wstring, so the char count and two bytes per char are written, not
     * writeUTF's format.
     */
    static class StringWriter extends ObjectWriter {
        void write(Object data, OutputStream stream) throws JMSException {
            stream.write_wstring((String)data);
        }
    }
  
    /**
     * The raw bytes are written with no length prefix, so the reader must know the size from
     * elsewhere.
     */
    static class ByteArrayWriter extends ObjectWriter {
        void write(Object data, OutputStream stream) {
            stream.write_octet_array((byte[])data);
        }
    }
  
    /**
     * Converts the checked ClassNotFoundException into an Error, so the static initializer can
     * call this without a catch.
     */
    static Class classForName(final String name) {
        try { return Class.forName(name); }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
