package com.gallerel.jms.core;

import javax.jms.JMSException;
import javax.jms.MessageEOFException;

/**
 * This class allows to read network messages. It provides random access to the message content.
 *
 */
public
class InputStream
{
    /**
     * _size is an absolute end index rather than a length counted from _origin, because reserve
     * compares it with _cursor directly.
     */
    protected int         _size;
    protected byte[]      _buffer;
    protected int         _origin;
    protected int         _cursor;
    /**
     * Counts what is left of the current length-prefixed chunk for readBytes; -1 means no chunk
     * has been started and 0 means the chunk is used up.
     */
    protected int         _remainingBytes = -1;

    static final private MessageEOFException _eof =
        new MessageEOFException("EOF");

    protected
    InputStream()
    {}


    public
    InputStream(byte[] buf)
    {
        this(buf, 0);
    }

    public
    InputStream(byte[] buf,int start)
    {
        // Because the end index is the array length, a nonzero start still reads up to the end of
        // the array.
        this(buf, start, buf.length);
    }

    public
    InputStream(byte[] buf,int start,int max)
    {
        _buffer = buf;
        reset(start, max);
    }

    /**
     * Reset the buffer.
     *
     * @param start the buffer starting origin
     * @param length the length of the buffer
     */
    public final void
    reset(int start, int length)
    {
        _origin = start;
        _cursor = start;
        _size = length;
    }

    /**
     * Reset the buffer to its initial position. Assumes that start and length
     * remain unchanged.
     */
    public final void
    reset()
    {
        _cursor = _origin;
    }

    /**
     * Returns the number of bytes in the buffer
     */
    public final int
    size()
    {
        return _size;
    }

    public final int
    setCursor(int newPos)
    {
        int oldPos = _cursor;
        _cursor = newPos;
        return oldPos;
    }

    public final int
    getCursor()
    {
        return _cursor;
    }

    public final byte[]
    getBuffer()
    {
        return _buffer;
    }

    public static void
    reserve(byte[] buffer,int offset,int nbytes)
        throws MessageEOFException
    {
        // Written as buffer.length - offset so that the addition offset + nbytes cannot overflow.
        if(nbytes < 0 || offset < 0 || nbytes > buffer.length - offset)
            throw new MessageEOFException("EOF");
    }

    public void
    reserve(int nbytes)
        throws MessageEOFException
    {
        // Compares against the space left instead of adding to _cursor, which avoids int overflow.
        if(nbytes < 0 || nbytes > _size - _cursor)
            throw new MessageEOFException("EOF");
    }

    /**
     * Read and return a byte value from the specified buffer.
     *
     * @param buffer This argument is a byte array buffer
     * @param index This argument is a starting index in the buffer
     *
     * @exception MessageEOFException That occurs if the end of the message buffer is reached
     * before reading a value.
     */
    public static final byte
    read_octet(byte[] buffer,int index)
        throws JMSException
    {
        // A negative index is not checked here and gives ArrayIndexOutOfBoundsException instead of
        // EOF.
        if(index >= buffer.length)
            throw new MessageEOFException("EOF");
        return buffer[index];
    }

    /**
    * Read and return a byte value from the message buffer.
    *
    * @exception MessageEOFException That occurs if the end of the message buffer is reached
    * before reading a value.
    */
    public final byte
    read_octet()
        throws JMSException
    {
        reserve(1);
        return _buffer[_cursor++];
    }

    public final void
    skip_octet()
        throws JMSException
    {
        reserve(1);
        ++_cursor;
    }

    public final int
    readUnsignedByte()
         throws JMSException
    {
        byte x = read_octet();
        // Maps the signed byte to 0 to 255; for example, -1 becomes 255.
        return x < 0 ? x + 256 : x;
    }

    public final boolean
    read_boolean()
        throws JMSException
    {
        return read_octet() != 0;
    }

    public final char
    read_char()
        throws JMSException
    {
        return (char) read_octet();
    }

    public final char
    read_wchar()
        throws JMSException
    {
        return (char) read_short();
    }

    public final short
    read_short()
        throws JMSException
    {
        reserve(2);

        // Big-endian: the bytes 0x12 0x34 give 0x1234. The masks stop sign extension of the first
        // byte.
        return (short) ((_buffer[_cursor++] << 8) & 0xff00 |
                        (_buffer[_cursor++] & 0xff));
    }

    public final int
    read_ushort()
        throws JMSException
    {
        short x = read_short();
        // Maps the value to 0 to 65535; for example, -2 becomes 65534.
        return x < 0 ? x + 65536 : x;
    }

    public final void
    skip_short()
        throws JMSException
    {
        reserve(2);
        _cursor += 2;
    }

    public final static int
    read_long(byte[] buffer,int index)
        throws JMSException
    {
        reserve(buffer,index,4);

        // Big-endian four-byte integer; the first byte is the most significant.
        return
            (buffer[index++] << 24) & 0xff000000 |
            (buffer[index++] << 16) & 0x00ff0000 |
            (buffer[index++] << 8)  & 0x0000ff00 |
            (buffer[index++] & 0xff);
    }

    public final int
    read_long()
        throws JMSException
    {
        reserve(4);

        return
            (_buffer[_cursor++] << 24) & 0xff000000 |
            (_buffer[_cursor++] << 16) & 0x00ff0000 |
            (_buffer[_cursor++] << 8)  & 0x0000ff00 |
            (_buffer[_cursor++] & 0xff) ;
    }

    public final void
    skip_long()
        throws JMSException
    {
        reserve(4);
        _cursor += 4;
    }

    public final static long
    read_longlong(byte[] buffer,int index)
        throws JMSException
    {
        // The low word is masked so that its sign bit does not fill the high word.
        return ((long)read_long(buffer,index) << 32) |
            ((long)read_long(buffer,index + 4) & 0x00000000ffffffffL);
    }

    public final long
    read_longlong()
        throws JMSException
    {
        return ((long)read_long() << 32) |
            ((long)read_long() & 0x00000000ffffffffL);
    }

    public final void
    skip_longlong()
        throws JMSException
    {
        reserve(8);
        _cursor += 8;
    }

    public final float
    read_float()
        throws JMSException
    {
        return Float.intBitsToFloat(read_long());
    }

    public final double
    read_double()
        throws JMSException
    {
        return Double.longBitsToDouble(read_longlong());
    }

    public final static String
    read_string(byte[] buffer,int index)
        throws JMSException
    {
        // The length counts the trailing zero byte; for example, "ab" is stored as length 3
        // followed by 'a', 'b', 0.
        int length = read_long(buffer,index);
        if(length == 0)
            return null;
        index += 4; // skip the length prefix
        // check that the string fits in the buffer
        reserve(buffer,index,length);
        // Each byte becomes one char with a value from 0 to 255, so this is a Latin-1 decode.
        char[] chars = new char[length - 1];
        for(int i = 0;i < chars.length;++i)
            chars[i] = (char) (buffer[index++] & 0xff);
        ++index; // skip the zero byte
        return new String(chars);
    }

    public final static String
    read_wstring(byte[] buffer,int index)
        throws JMSException
    {
        int length = read_long(buffer,index);
        if(length == 0)
            return null;
        index += 4; // skip the length prefix
        // The limit keeps length * 2 from overflowing in the reserve call below.
        if(length < 0 || length > Integer.MAX_VALUE / 2)
            throw new MessageEOFException("EOF");
        // check that the string fits in the buffer
        reserve(buffer,index,length * 2);
        char[] chars = new char[length - 1];
        for(int i = 0;i < chars.length;++i)
            chars[i] = (char) ((buffer[index++] << 8) & 0xff00|(buffer[index++] & 0xff));
        index += 2; // skip the zero character
        return new String(chars);
    }

    public final String
    read_string(int location)
        throws JMSException
    {
        int old = _cursor;
        _cursor = location;
        String s = read_string();
        _cursor = old;
        return s;
    }

    public final String
    read_wstring(int location)
        throws JMSException
    {
        int old = _cursor;
        _cursor = location;
        String s = read_wstring();
        _cursor = old;
        return s;
    }

    public String
    read_string()
        throws JMSException
    {
        int length = read_long();

        // Length 0 stands for a null string, which differs from the empty string, stored as length
        // 1.
        if(length == 0)
            return null;

        // check that the string fits in the buffer
        reserve(length);
        char[] chars = new char[length - 1];
        for(int i = 0;i < chars.length;++i)
            chars[i] = (char) (_buffer[_cursor++] & 0xff);
        ++_cursor; // skip the zero byte
        return new String(chars);
    }

    /**
     * Reads a Unicode string value prefixed by a four-byte
     * length that counts the terminating zero character.
     * If the length is 0, returns null.
     */
    public String
    read_wstring()
        throws JMSException
    {
        int length = read_long();
        if(length == 0)
            return null;
        if(length < 0 || length > Integer.MAX_VALUE / 2)
            throw new MessageEOFException("EOF");

        // check that the string fits in the buffer
        reserve(2 * length);
        char[] chars = new char[length - 1];
        for(int i = 0;i < chars.length;++i)
            chars[i] = (char) ((_buffer[_cursor++] << 8) & 0xff00|(_buffer[_cursor++] & 0xff));
        // The terminating character is skipped but not checked.
        _cursor += 2; // skip the zero character
        return new String(chars);
    }


    public void
    skip_wstring()
        throws JMSException
    {
        int length = read_long();
        if(length == 0)
            return;
        if(length < 0 || length > Integer.MAX_VALUE / 2)
            throw new MessageEOFException("EOF");
        reserve(2 * length);
        // The cursor moves past the characters and the terminator, since the length includes the
        // terminator.
        _cursor += 2 * length;
    }

    public int
    readBytesNoLength(byte[] value,int offset,int length)
        throws JMSException
    {
        reserve(length);
        System.arraycopy(_buffer,_cursor,value,offset,length);
        _cursor += length;
        return length;
    }

    /**
     * Streaming read of one length-prefixed byte array across calls: the length is read on the
     * first call, and -1 is returned once the array is used up; the call after that begins a new
     * array.
     */
    public int
    readBytes(byte[] value,int offset,int length)
        throws JMSException
    {
        if(_remainingBytes == 0)
            return _remainingBytes = -1;
        if(_remainingBytes == -1) {
            _remainingBytes = read_long();
            // A stored length of -1 marks an absent array, and -1 is returned right away.
            if(_remainingBytes == -1)
                return -1;
        }
        int toRead = Math.min(length,_remainingBytes);
        if(toRead == 0)
           return 0;
        reserve(toRead);
        System.arraycopy(_buffer,_cursor,value,offset,toRead);
        _cursor += toRead;
        _remainingBytes -= toRead;
        return toRead;
    }

    public int
    readBytes(byte[] value)
        throws JMSException
    {
       return readBytes(value,0,value.length);
    }

    /**
     * Read and return a binary value starting at the given location of the message buffer.
     * The cursor position is left unchanged.
     *
     * @param location the starting index to read from the buffer
     *
     * @exception MessageEOFException That occurs if the value of the actual length is
     * greater than the space left in the message buffer.
     */
    public final byte[]
    readBytes(int location)
        throws JMSException
    {
        int old = _cursor;
        _cursor = location;
        byte[] value = readBytes();
        _cursor = old;

        return value;
    }

    /**
     * Read and return a byte array value from the message buffer.
     * The value is prefixed by its length structure.
     *
     * @exception MessageEOFException That occurs if the value of the actual length is
     * greater than the space left in the message buffer.
     */
    public final byte[]
    readBytes()
        throws JMSException
    {
        int length = read_long();
        if(length == -1)
            return null;

        // Checked before allocating, so a corrupt length cannot cause a large allocation beyond
        // what the buffer holds.
        reserve(length);
        byte[] buffer = new byte[length];
        read_octet_array(buffer,0,length);

        return buffer;
    }

    public final void
    skipBytes()
        throws JMSException
    {
        int length = read_long();
        if(length == -1)
            return;
        reserve(length);
        _cursor += length;
    }

    /**
     * Read bytes from the message buffer into the given array.
     *
     * @param length the number of bytes to read
     *
     * @exception MessageEOFException That occurs if the end of the buffer is reached before
     * reading the requested number of bytes.
     */
    public final void
    read_octet_array(byte[] value,int offset,int length)
        throws JMSException
    {
        reserve(length);
        System.arraycopy(_buffer,_cursor,value,offset,length);
        _cursor += length;
    }

    public final void
    read_longlong_array(long[] value,int offset,int length)
        throws JMSException
    {
        // Reserving all bytes first means a short buffer fails before any element is written.
        reserve(length * 8);
        for(int i = 0;i < length;++i)
            value[i + offset] = read_longlong();
    }

    public final String
    readUTF()
        throws JMSException
    {
       // Modified UTF-8 as written by DataOutput.writeUTF: an unsigned 16-bit byte count followed
       // by one-, two- or three-byte sequences.
       int utflen = read_ushort();
       reserve(utflen);
       char[] str = new char[utflen];

       int x = 0;
       int c, char2, char3;

       int max = _cursor + utflen;
       while(_cursor < max)
       {
          c = _buffer[_cursor++] & 0xff;
          switch (c >> 4) {
          case 0:  case 1:  case 2:  case 3:
          case 4:  case 5:  case 6:  case 7:
             /* 0xxxxxxx*/
                str[x++] = (char) c;
                break;
          case 12: case 13:
             /* 110x xxxx   10xx xxxx*/
                 char2 = _buffer[_cursor++];
                 if((char2 & 0xC0) != 0x80)
                    throw new InternalJMSException("UTFDataFormatException");
                 str[x++] = (char)(((c & 0x1F) << 6) | (char2 & 0x3F));
                 break;
          case 14:
                 /* 1110 xxxx  10xx xxxx  10xx xxxx */
                 char2 = _buffer[_cursor++];
                 char3 = _buffer[_cursor++];
                 if(((char2 & 0xC0) != 0x80) ||((char3 & 0xC0) != 0x80))
                    throw new InternalJMSException("UTFDataFormatException");
                  str[x++] = (char)(((c     & 0x0F) << 12) |
                                     ((char2 & 0x3F) << 6)  |
                                       (char3 & 0x3F) );
                 break;
          default:
             /* 10xx xxxx,  1111 xxxx */
                 throw new InternalJMSException("UTFDataFormatException");
          }
       }
       // The number of chars produced may be less than utflen
       return new String(str, 0, x);
    }
}
