/*
 * Decodes SSP wire values from an InputStream, wrapped in a DataInputStream so fixed-width numbers
 * are big-endian. setInputStream must be called before any read. Some integers use a compact form
 * where one marker byte escapes to a full 4-byte int. Strings and binaries carry length prefixes,
 * and decimals arrive as packed BCD read one nibble at a time through the newByte/buf state. The
 * charBuf scratch array is shared by the ASCII and BCD readers and only ever grows.
 */
package com.gallerel.sequelink.ssp;

import com.gallerel.slutil.UtilException;
import com.gallerel.slutil.UtilTransliterator;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.SQLException;

/**
 * This class is responsible for converting an InputStream set via setInputStream
 * to a series of SSP reads.
 */
public class SspInputStream
{
    private InputStream     is;
    private DataInputStream dis;

    // for nibble handling in byte stream
    private boolean newByte;
    /**
     * Holds the current byte while its low nibble is still unread, which is when newByte is false.
     */
    private int buf;

    private UtilTransliterator transliterator;

    // For String logic
    private char[] charBuf;

    /**
     * Nine-byte "SequeLink" marker that readSequeLink compares against the start of every reply.
     */
    private static final byte[] sequeLinkHeader = {(byte)'S', (byte)'e', (byte)'q', (byte)'u', (byte)'e',
        (byte)'L', (byte)'i', (byte)'n', (byte)'k'};

    /**
     * Constructs an SspInputStream.
     */
    public SspInputStream (UtilTransliterator trans)
    {
        transliterator = trans;

        // Initial 80-char scratch buffer, replaced by a larger one whenever a value needs more
        // room.
        charBuf = new char[80];
    }

    public UtilTransliterator getTransliterator ()
    {
        return (transliterator);
    }

    /**
     * Returns the high nibble of a freshly read byte, then that byte's low nibble on the next
     * call; byte 0x5A gives 5 and then 10.
     */
    private byte readNibble () throws IOException
    {
        if (newByte)
        {
            buf = dis.read();
            if (buf == -1)
            {
                throw new EOFException();
            }
        }

        int i = buf;
        if (newByte)
        {
            i = i >> 4;
        }
        i = i & 0x0f;
        newByte = !newByte;
        return ((byte)i);
    }

    /**
     * Rejects negative lengths before they reach an array allocation or read.
     */
    private static int checkLength (int length) throws IOException
    {
        if (length < 0)
        {
            throw new IOException();
        }
        return (length);
    }

    public final String readSSPASCIIString () throws IOException
    {
        // Each byte is widened to a char 0..255 directly, without the transliterator.
        int length = checkLength(readSSPFullInt32());
        if (length > charBuf.length)
        {
            charBuf = new char[length];
        }
        for (int i = 0; i < length; i++)
        {
            charBuf[i] = (char)(dis.readByte() & 0xFF);
        }
        return (new String(charBuf, 0, length));
    }

    /**
     * Reads a one-byte digit count, a signed one-byte scale, the digit nibbles and a final sign
     * nibble, and returns the BigDecimal they encode.
     */
    public final BigDecimal readSSPBcdType (int assumedScale) throws IOException
    {
        // Resets the nibble state so the first readNibble starts on a fresh byte rather than a
        // leftover low nibble.
        newByte = true;

        int buf = dis.read();
        if (buf == -1)
        {
            throw new EOFException();
        }
        int nibbles = buf;

        buf = dis.read();
        if (buf == -1)
        {
            throw new EOFException();
        }
        byte scale = (byte)(buf & 0xff);
        // length includes the sign position at index 0
        int length = nibbles + 1;
        int resultScale = 0;
        // A non-negative assumedScale rescales by appending zeros: digits 123 with scale 1 and
        // assumedScale 3 gives length 6 and "12300", which is 12.300. A non-positive sent scale
        // appends zeros with scale 0: digits 12 with scale -2 gives 1200.
        if (assumedScale >= 0)
        {
            length += assumedScale - scale;
            resultScale = assumedScale;
        }
        else
        {
            if (scale <= 0)
            {
                length -= scale;
            }
            else
            {
                resultScale = scale;
            }

        }
        if (length > charBuf.length)
        {
            charBuf = new char[length];
        }
        // An even digit count is preceded by one zero pad nibble, so digits plus sign fill whole
        // bytes; 4 digits take pad, digits and sign, which is 6 nibbles or 3 bytes.
        if ((nibbles & 1) == 0)
        {
            byte f = readNibble();
            if (f != 0)
            {
                throw new IOException();
            }
        }
        int x = nibbles + 1;
        int i;
        // Digits fill charBuf[1..nibbles]; slot 0 is kept for a minus sign.
        for (i = 1; i < x; i++)
        {
            byte l = readNibble();
            charBuf[i] = (char)(l + '0');
        }
        // may need to add padding to the end.
        for (; i < length; i++)
        {
            charBuf[i] = '0';
        }
        int f = readNibble();
        int offset = 0;
        // Sign nibble 13 (0xD) means negative; any other value skips slot 0 and shortens the
        // string by one.
        if (f == 13)
        {
            charBuf[0] = '-';
        }
        else
        {
            offset = 1;
            --length;
        }

        String numValue = new String(charBuf, offset, length);
        // The digit string is parsed as an unscaled integer, then resultScale places the decimal
        // point.
        BigDecimal numericData = new BigDecimal(new BigInteger(numValue), resultScale);
        return (numericData);
    }

    public final byte[] readSSPBinaryType () throws IOException
    {
        // A 4-byte length is followed by exactly that many bytes, and readFully throws
        // EOFException if the stream ends early.
        byte[] data = new byte[checkLength(dis.readInt())];
        dis.readFully(data);
        return (data);
    }

    /**
     * Reads a binary value and returns it in an array of at least the given
     * length, padding the remainder with zero bytes.
     */
    public final byte[] readSSPBinaryType (int length) throws IOException
    {
        // The returned array is as long as the larger of the caller's length and the sent length,
        // and only the sent bytes are read.
        int expectedLength = checkLength(dis.readInt());
        if (length < expectedLength)
        {
            length = expectedLength;
        }
        byte[] data = new byte[length];
        dis.readFully(data, 0, expectedLength);
        for (int i = expectedLength; i < length; i++)
        {
            data[i] = 0;
        }
        return (data);
    }

    public final int readSSPEnum () throws IOException
    {
        return (readSSPInt32());
    }

    public final int readSSPErr () throws IOException
    {
        return (readSSPFullInt32());
    }

    public final double readSSPFloatType () throws IOException
    {
        return (dis.readDouble());
    }

    public final int readSSPFullInt32 () throws IOException
    {
        return (dis.readInt());
    }

    public final int readSSPIndicator () throws IOException
    {
        return (readSSPInt32());
    }

    public final int readSSPInt16 () throws IOException
    {
        return (dis.readShort());
    }

    /**
     * Marker byte 0x80 escapes to a following 4-byte int; any other byte is sign-extended, so 0xFE
     * reads as -2.
     */
    public final int readSSPInt32 () throws IOException
    {
        int value = dis.read();
        if (value == -1)
        {
            throw new EOFException();
        }
        else if (value == 0x80)
        {
            value = readSSPFullInt32();
        }
        else
        {
            // a short value is a signed byte
            value = (byte)value;
        }
        return (value);
    }

    /**
     * Returns the byte unsigned, in the range 0..255.
     */
    public final int readSSPInt8 () throws IOException
    {
        int value = dis.read();
        if (value == -1)
        {
            throw new EOFException();
        }
        return (value);
    }

    final public int readSSPLongVarBinary (byte[] b, int offset, int length) throws IOException
    {
        // The sent count must fit in the caller's length and is read as a full 4-byte int, unlike
        // readSSPLongVarChar, which uses the compact unsigned form.
        int recvCount = readSSPFullInt32();
        if (recvCount < 0 || recvCount > length)
        {
            throw new IOException();
        }
        dis.readFully(b, offset, recvCount);
        return (recvCount);
    }

    final public int readSSPLongVarChar (byte[] b, int offset, int length) throws IOException
    {
        int recvCount = readSSPUInt32();
        if (recvCount < 0 || recvCount > length)
        {
            throw new IOException();
        }
        dis.readFully(b, offset, recvCount);
        return (recvCount);
    }

    public final float readSSPRealType () throws IOException
    {
        return (dis.readFloat());
    }

    public final int readSSPRefNum () throws IOException
    {
        return (readSSPUInt32());
    }

    public final int readSSPRowCount (boolean bigCount) throws IOException
    {
        /* Read in either a full ssp int32 or an ssp int32, depending upon
         * the value of bigCount passed in.  Update the number returned so
         * that an indicator of -1 is read as 0.  A -1 value may be
         * sent as the rowCount indicating that the rowCount is not known.
         * As the driver only accepts rowCounts >= 0, rowCount is set to
         * 0.
         */
        int rowCount;

        if (bigCount)
        {
          rowCount = readSSPInt32();
        }
        else
        {
          rowCount = readSSPFullInt32();
        }

        if (rowCount == -1)
        {
          rowCount = 0;
        }

        return (rowCount);
    }

    public String readSSPString () throws IOException, UtilException
    {
        int length = checkLength(readSSPUInt32());
        // Reuses the transliterator's byte cache when it is large enough; decode reads only the
        // first length bytes, so a larger cache is fine.
        byte[] bytesCache = transliterator.getBytesCache();
        byte[] bytes = length > bytesCache.length ? (new byte[length]) : bytesCache;

        dis.readFully(bytes, 0, length);
        int bytesRead = length;
        return transliterator.decode(bytes, 0, bytesRead);
    }
    public String readSSPString (int strip) throws IOException, UtilException
    {
        int length = checkLength(readSSPUInt32());
        byte[] bytesCache = transliterator.getBytesCache();
        byte[] bytes = length > bytesCache.length ? (new byte[length]) : bytesCache;

        dis.readFully(bytes, 0, length);
        int bytesRead = length;
        // Same as readSSPString(), but strip is passed on to the transliterator's decode.
        return transliterator.decode(bytes, 0, bytesRead, strip);
    }

    /**
     * Marker byte 0xff escapes to a following 4-byte int; any other byte is returned unsigned, so
     * 0x80 reads as 128.
     */
    public final int readSSPUInt32 () throws IOException
    {
        int value = dis.read();
        if (value == -1)
        {
            throw new EOFException();
        }
        else if (value == 0xff)
        {
            value = readSSPFullInt32();
        }
        return (value);
    }

    public final void readSequeLink () throws IOException, SQLException
    {
        int len = sequeLinkHeader.length;
        byte[] testHeader = new byte[len];
        // A single read must return all nine bytes; a short read is treated like a mismatch and
        // gives message 7427.
        if (dis.read(testHeader) != len)
        {
            throw Message.Gen.getSqlException(7427);
        }
        for (int i = 0; i < len; i++)
        {
            if (testHeader[i] != sequeLinkHeader[i])
            {
                throw Message.Gen.getSqlException(7427);
            }
        }
    }

    public final SlXid readXid () throws IOException
    {
        int formatId = readSSPFullInt32();
        // Both lengths are read in compact form before either byte array is filled.
        int gtrid_length = checkLength(readSSPInt32());
        byte[] gtrid = new byte[gtrid_length];
        int bqual_length = checkLength(readSSPInt32());
        byte[] bqual = new byte[bqual_length];
        dis.read(gtrid);
        dis.read(bqual);
        return (new SlXid(formatId, gtrid, bqual));
    }

    public void setInputStream (InputStream inStream)
    {
        is  = inStream;
        // Wraps the new stream for all later reads; the nibble state is not reset here.
        dis = new DataInputStream(is);
    }

    public void setTransliterator (UtilTransliterator trans)
    {
        transliterator = trans;
    }

    public final long skip (long n) throws IOException
    {
        return (is.skip(n));
    }

    public final void skipBytes (int skipCount) throws IOException, SQLException
    {
        // Fewer bytes skipped than requested is reported as message 7428, the same message used
        // for a read failure while processing a reply.
        if (dis.skipBytes(skipCount) != skipCount)
        {
            throw Message.Gen.getSqlException(7428);
        }
    }
}
