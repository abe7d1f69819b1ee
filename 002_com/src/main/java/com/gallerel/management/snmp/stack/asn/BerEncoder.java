package com.gallerel.management.snmp.stack.asn;

/**
 * The BerEncoder ASN encoding class.   The BerEncoder class use to encode
 * SNMP variable type into byte buffer.
 *
 */
public class BerEncoder
{
    /*****************************************************************
     * CLASS VARIABLES MEMBERS
     ****************************************************************/

    /**
     * Long form bit
     */
    private static final byte LONG_FORM = (byte) 0x80;

    /*****************************************************************
     * PRIMITIVE METHODS
     ****************************************************************/

    /**
     * Constructor
     */
    public BerEncoder()
    {
    }


    /*****************************************************************
     * INSTANCE METHODS
     ****************************************************************/

    /**
     * Builds a ASN header
     *
     * @param    buf the ASN byte buffer.
     * @param    offset current buffer offset.
     * @param    asnTag ASN tag.
     * @param    length the variable length.
     *
     * @return   the byte buffer offset.
     *
     * @throws   AsnEncodingException
     */
    public int buildHeader
        (byte[] buf, int offset, byte asnTag, int length)
            throws AsnEncodingException
    {
        // If the tag write throws, the exception propagates and nothing after it is written.
        int newOffset = offset;

        try
        {
            // Builds the ASN header
            //
            newOffset = buildTagHeader(buf, offset, asnTag);
        }
        catch(AsnEncodingException ex)
        {
            throw ex;
        }

        // The tag byte always comes before the length bytes. The returned offset points just past
        // both.
        return buildTagLength(buf, newOffset, length);
    }

    /**
     * Builds a ASN tag header
     *
     * @param    buf the ASN byte buffer.
     * @param    offset current buffer offset.
     * @param    asnTag ASN tag.
     *
     * @return   the byte buffer offset.
     *
     * @throws   AsnEncodingException
     */
	public int buildTagHeader(byte[] buf, int offset, byte asnTag)
	    throws AsnEncodingException
	{
		// At least one free byte is needed for the single tag byte.
		if ((buf.length - offset) < 1)
			throw new AsnEncodingException("Buffer overflow error");

		buf[offset++]=asnTag;
		return offset;
	}

    /**
     * Builds a ASN tag length
     *
     * @param    buf the ASN byte buffer.
     * @param    offset current buffer offset.
     * @param    length the variable length.
     *
     * @return   the byte buffer offset.
     *
     * @throws   AsnEncodingException
     */
	public int buildTagLength(byte[] buf, int offset, int length)
	    throws AsnEncodingException
	{
		// Lengths up to 127 use the one-byte short form.
		if (length <= 0x7f)
		{
			if ((buf.length - offset) < 1)
				throw new AsnEncodingException("Buffer overflow error");

			// The (x << 24) >>> 24 pair keeps only the low 8 bits of x.
			buf[offset++]=(byte)(((length << 24)>>>24) & 0x7f);
		}
		else if (length <= 0xff)
		{
			if ((buf.length - offset) < 2)
				throw new AsnEncodingException("Buffer overflow error");

			// LONG_FORM is a negative byte. The shift pair strips its sign extension back to 0x80,
			// and the low bits then give the count of length bytes that follow. For example, 200
			// is written as 0x81 0xC8.
			buf[offset++]=(byte)(((LONG_FORM << 24)>>>24) | 1);
			buf[offset++]=(byte)(((length << 24)>>>24) & 0xff);
		}
		else if (length <= 0xffff)
		{
			if ((buf.length - offset) < 3)
				throw new AsnEncodingException("Buffer overflow error");

			// For example, 300 is written as 0x82 0x01 0x2C, big-endian.
			buf[offset++]=(byte)(((LONG_FORM << 24)>>>24) | 2);
			buf[offset++]=(byte)(((length << 16)>>>24) & 0xff);
			buf[offset++]=(byte)(((length << 24)>>>24) & 0xff);
		}
		else
		{
			if ((buf.length - offset) < 4)
				throw new AsnEncodingException("Buffer overflow error");

			// Only the low three bytes of length are written here.
			buf[offset++]=(byte)(((LONG_FORM << 24)>>>24) | 3);
			buf[offset++]=(byte)(((length << 8)>>>24) & 0xff);
			buf[offset++]=(byte)(((length << 16)>>>24) & 0xff);
			buf[offset++]=(byte)(((length << 24)>>>24) & 0xff);
		}

		return offset;
	}

    /**
     * Encodes SnmpNull
     *
     * @param    buf the ASN byte buffer.
     * @param    offset current buffer offset.
     * @param    asnTag ASN tag.
     *
     * @return   the byte buffer offset.
     *
     * @throws   AsnEncodingException
     */
	public int encodeSnmpNull(byte[] buf, int offset, byte asnTag)
	    throws AsnEncodingException
	{
		// NULL has no content bytes, so its header carries length 0.
		return buildHeader(buf, offset, asnTag, 0);
	}

    /**
     * Encodes SnmpOctetString
     *
     * @param    buf the ASN byte buffer.
     * @param    offset current buffer offset.
     * @param    asnTag ASN tag.
     * @param    byteArray the byte array.
     *
     * @return   the byte buffer offset.
     *
     * @throws   AsnEncodingException
     */
	public int encodeSnmpOctetString(byte[] buf, int offset, byte asnTag,
	        byte[] byteArray)
	    throws AsnEncodingException
	{
		// A zero-length array yields a header alone with length 0.
		int length = byteArray.length;
		// The header is written before the content check. On overflow, buf may already hold the
		// header bytes.
		int newOffset = buildHeader(buf, offset, asnTag, length);

		if ((buf.length - newOffset) < length)
			throw new AsnEncodingException("Buffer overflow error");

		for (int i=0; i<length; i++)
			buf[newOffset+i] = byteArray[i];

		return newOffset + length;
	}

    /**
     * Encodes SnmpInt32
     *
     * @param    buf the ASN byte buffer.
     * @param    offset current buffer offset.
     * @param    asnTag ASN tag.
     * @param    value the int value.
     *
     * @return   the byte buffer offset.
     *
     * @throws   AsnEncodingException
     */
	public int encodeSnmpInt32(byte[] buf, int offset, byte asnTag, int value)
	    throws AsnEncodingException
	{
		int byteLength = 4;
		int mask       = 0xff000000;

		// Drops leading zero bytes while keeping at least one, and keeps a zero byte whose next byte
		// has its top bit set, so the value stays positive. Negative values keep all 4 bytes. For
		// example, 300 shrinks to 2 bytes, 0x01 0x2C, 200 to 0x00 0xC8, and 0 becomes a single 0x00.
		while (((value & 0xff800000) == 0) && (byteLength > 1))
		{
			byteLength--;
			value <<= 8;
		}

		int newOffset = buildHeader(buf, offset, asnTag, byteLength);

		if ((buf.length - newOffset) < byteLength)
			throw new AsnEncodingException("Buffer overflow error");

		byte  nextByte;

		while (byteLength-- > 0)
		{
			// Emits the top byte each pass, then shifts the next byte up.
			nextByte = (byte)((value & mask)>>>24);
			buf[newOffset++]=nextByte;
			value<<=8;
		}

		return newOffset;
	}

    /**
     * Encodes SnmpTimeTicks
     *
     * @param    buf the ASN byte buffer.
     * @param    offset current buffer offset.
     * @param    asnTag ASN tag.
     * @param    value the value.
     *
     * @return   the byte buffer offset.
     *
     * @throws   AsnEncodingException
     */
	public int encodeSnmpTimeTicks(byte[] buf, int offset, byte asnTag,
	        long value)
	    throws AsnEncodingException
	{
		int     byteLength = 4;
		boolean bExtraByte = false;
		long    mask       = 0xff000000L;

		// Values above 0x7fffffff get an extra leading 0x00 so the top bit is not read as a sign.
		// For example, 0x80000000 becomes 00 80 00 00 00.
		if (value > 0x7fffffff)
		{
			byteLength++;
			bExtraByte = true;
		}

		// Trims leading zero bytes, but keeps a zero byte whose next byte has its top bit set: 300
		// becomes 2 bytes, 0x01 0x2C, and 200 becomes 0x00 0xC8.
		while (((value & 0xff800000L) == 0) && (byteLength > 1))
		{
			byteLength--;
			value <<= 8;
		}

		int newOffset = buildHeader(buf, offset, asnTag, byteLength);

		if ((buf.length - newOffset) < byteLength)
			throw new AsnEncodingException("Buffer overflow error");

		if (bExtraByte)
		{
			buf[newOffset++]=0;
			byteLength--;
		}

		// Keeps only the low 32 bits so the mask and shifts below see the value's four bytes.
		value &= 0xffffffffL;

		byte  nextByte;

		while (byteLength-- > 0)
		{
			nextByte = (byte)((value & mask)>>>24);
			buf[newOffset++]=nextByte;
			value<<=8;
		}

		return newOffset;
	}

    /**
     * Encodes SnmpObjectID
     *
     * @param    buf the ASN byte buffer.
     * @param    offset current buffer offset.
     * @param    asnTag ASN tag.
     * @param    value the object id.
     *
     * @return   the byte buffer offset.
     *
     * @throws   AsnEncodingException
     */
	public int encodeSnmpObjectID(byte[] buf, int offset, byte asnTag,
	        int[] value)
	    throws AsnEncodingException
	{
		int  valueIdx;
		// Starts at 1 for the single byte that packs the first two arcs.
		int  byteLength = 1;
		int[] oids      = value;

		if (oids.length < 2)
		{
			// Fewer than two arcs are replaced by 0.0.
			oids = new int[2];
			oids[0] = 0;
			oids[1] = 0;
		}

		if (oids[0] < 0 || oids[0] > 2)
			throw new AsnEncodingException("Invalid object identifier");

		if (oids[1] < 0 || oids[1] > 40)
			throw new AsnEncodingException("Invalid object identifier");

		for (valueIdx=2; valueIdx<value.length; valueIdx++)
		{
			if (oids[valueIdx] < 0)
			{
				throw new AsnEncodingException
				    ("Invalid object identifier");
			}

			// Each byte carries 7 value bits, so arc size steps at 2^7, 2^14, 2^21 and 2^28.
			if (oids[valueIdx] <= 0x7f)          //127
				byteLength += 1;
			else if (oids[valueIdx] <= 0x3fff)   //16383
				byteLength += 2;
			else if (oids[valueIdx] <= 0x1fffff) //2097151
				byteLength += 3;
			else if (oids[valueIdx] <= 0xfffffff) //268435455
				byteLength += 4;
			else if (oids[valueIdx] <= 0xffffffff) //-1
				byteLength += 5;
			else
				throw new AsnEncodingException
				    ("Invalid object identifier");
		}

		int newOffset = buildHeader(buf, offset, asnTag, byteLength);

		if ((buf.length - newOffset) < byteLength)
			throw new AsnEncodingException("Buffer overflow error");

		// The first two arcs share one byte as 40*X + Y: 1.3 gives 43 (0x2B).
		buf[newOffset++]=(byte)((oids[0] * 40) + oids[1]);

		for (valueIdx=2; valueIdx<oids.length; valueIdx++)
		{
			// Base-128 big-endian encoding. Every byte but the last has 0x80 set to mark
			// continuation. For example, 300 becomes 0x82 0x2C.
			if (oids[valueIdx] <= 0x7f) //127
				buf[newOffset++]=(byte)oids[valueIdx];
			else if (oids[valueIdx] <= 0x3fff) //16383
			{
			    int nextByte = (oids[valueIdx]>>>7)&0x7f;
				buf[newOffset++] = (byte)(0x80 | nextByte);

				nextByte=(oids[valueIdx]&0x7f);
				buf[newOffset++]=(byte)nextByte;
			}
			else if (oids[valueIdx] <= 0x1fffff) //2097151
			{
                int nextByte=(oids[valueIdx] >>> 14)&0x7f;
				buf[newOffset++]=(byte)(0x80 | nextByte);

                nextByte=(oids[valueIdx] >>> 7)&0x7f;
				buf[newOffset++]=(byte)(0x80 | nextByte);

                nextByte=(oids[valueIdx]&0x7f);
				buf[newOffset++]=(byte)nextByte;
			}
			else if (oids[valueIdx] <= 0xfffffff) //268435455
			{
                int nextByte=(oids[valueIdx] >>> 21)&0x7f;
				buf[newOffset++]=(byte)(0x80 | nextByte);

				nextByte=(oids[valueIdx] >>> 14)&0x7f;
				buf[newOffset++]=(byte)(0x80 | nextByte);

                nextByte=(oids[valueIdx] >>> 7)&0x7f;
				buf[newOffset++]=(byte)(0x80 | nextByte);

                nextByte=(oids[valueIdx]&0x7f);
				buf[newOffset++]=(byte)nextByte;
			}
			else
			{
                int nextByte=(oids[valueIdx] >>> 28)&0x7f;
				buf[newOffset++]=(byte)(0x80 | nextByte);

                nextByte=(oids[valueIdx] >>> 21)&0x7f;
				buf[newOffset++]=(byte)(0x80 | nextByte);

                nextByte=(oids[valueIdx] >>> 14)&0x7f;
				buf[newOffset++]=(byte)(0x80 | nextByte);

                nextByte=(oids[valueIdx] >>> 7)&0x7f;
				buf[newOffset++]=(byte)(0x80 | nextByte);

                nextByte=(oids[valueIdx]&0x7f);
				buf[newOffset++]=(byte)nextByte;
			}
		}

		return newOffset;
	}

    /**
     * ASN decoding stub; performs no decoding.
     *
     * @param    buf the ASN byte buffer.
     * @param    offset current buffer offset.
     * @param    asnTag ASN tag.
     * @param    value the value.
     *
     * @return   always 0.
     *
     * @throws   AsnEncodingException
     */
	public int decodeASN(byte[] buf, int offset, byte asnTag, int value)
	    throws AsnEncodingException
	{
	    return 0;
	}
}
