/*
 * Reads and writes 2-, 4- and 8-byte integers, floats, doubles and byte ranges at given offsets of
 * a wrapped byte array, with the byte order chosen per call by big_endian. Float and double access
 * goes through the int and long methods on the IEEE bit patterns. Offsets get no checks beyond the
 * array's own, so a value running past the end throws ArrayIndexOutOfBoundsException, possibly
 * after some bytes of a put were already written. The array is held by reference and duplicate
 * returns this same object, so all holders share one set of bytes.
 */
package com.gallerel.corba.art.buffer;

import com.gallerel.corba.IT_Buffer.RawData;

import org.omg.CORBA.LocalObject;

public class ByteArrayRawDataImpl extends LocalObject implements RawData
{

    // Represents the actual byte array that holds the application data.
    // If this member variable is accessible outside of this file, note that
    // somebody outside this file could change the array.  Be sure to take
    // appropriate action to safeguard this member variable.
    private final byte[] m_data;


    public ByteArrayRawDataImpl (byte[] data)
    {
        // Keeps the caller's array itself, so writes through either side are seen by both.
        m_data = data;
    }



    public final String toString ()
    {
        return new String (
            "ByteArrayRawDataImpl [" +
            "length=" + m_data.length +
            "]"
        );
    }


    
    /**
     * Returns the signed byte as stored; a caller wanting 0..255 has to mask with 0xff.
     */
    public final byte get_byte(int offset)
    {
        return m_data [offset];
    }


    public final void put_byte(int offset, byte value)
    {        
        m_data [offset] = value;
    }



    public final short get_short(int offset, boolean big_endian)
    {
        // The high byte keeps its sign and the low byte is masked to 0..255 before they are added;
        // the short cast drops the extra bits. Big endian 0xFF,0x80 gives -256 + 128 = -128, that
        // is 0xFF80.
        if (big_endian)
            return (short) ((m_data [offset] << 8)
                          + (m_data[offset + 1] & 0xff));
        else 
            return (short) ((m_data [offset] & 0xff)
                          + (m_data[offset + 1] << 8));
    }


    public final void put_short (
        int     offset,
        short   value,
        boolean big_endian
    )
    {
        // Only the low 16 bits of value are written; the shift is arithmetic, but the mask and
        // byte cast keep exactly one byte each.
        if (big_endian) {
            m_data [offset    ] = (byte) ((value >> 8) & 0xff);
            m_data [offset + 1] = (byte) ((value     ) & 0xff);
        }
        else {
            m_data [offset    ] = (byte) ((value     ) & 0xff);
            m_data [offset + 1] = (byte) ((value >> 8) & 0xff);
        }
    }

    


    public final int get_int(int offset, boolean big_endian)
    {
        // Each byte is sign-extended when promoted to int, so every term is masked to its own
        // 8-bit lane before OR-ing. Big endian bytes 0x80,0x00,0x00,0x01 give 0x80000001.
        if (big_endian) {
            return
                ((m_data [offset + 0] << 24) &  0xff000000) |
                ((m_data [offset + 1] << 16) &  0x00ff0000) |
                ((m_data [offset + 2] <<  8) &  0x0000ff00) |
                ( m_data [offset + 3]        &  0x000000ff);
        }
        else {
            return
                ( m_data [offset + 0]        &  0x000000ff) |
                ((m_data [offset + 1] <<  8) &  0x0000ff00) |
                ((m_data [offset + 2] << 16) &  0x00ff0000) |
                ((m_data [offset + 3] << 24) &  0xff000000);
        }
    }
    

    public final void put_int (
        int     offset,
        int     value,
        boolean big_endian
    )
    {
        // The most significant byte goes first when big_endian is set, last otherwise: 0x01020304
        // is stored as 01 02 03 04 big endian, 04 03 02 01 little endian.
        if (big_endian) {
            m_data [offset + 0] = (byte) ((value >> 24) & 0xff);
            m_data [offset + 1] = (byte) ((value >> 16) & 0xff);
            m_data [offset + 2] = (byte) ((value >>  8) & 0xff);
            m_data [offset + 3] = (byte) ((value      ) & 0xff);
        }
        else {
            m_data [offset + 0] = (byte) ((value      ) & 0xff);
            m_data [offset + 1] = (byte) ((value >>  8) & 0xff);
            m_data [offset + 2] = (byte) ((value >> 16) & 0xff);
            m_data [offset + 3] = (byte) ((value >> 24) & 0xff);
        }
    }


    

    public final long get_long(int offset, boolean big_endian)
    {
        // Each byte is widened to long before shifting, because an int shift by 56 would only
        // shift by 56 mod 32 = 24; the masks then clear the sign-extended bits.
        if (big_endian) {
            return
                (((long) m_data [offset + 0] << 56) & 0xff00000000000000L) |
                (((long) m_data [offset + 1] << 48) & 0x00ff000000000000L) |
                (((long) m_data [offset + 2] << 40) & 0x0000ff0000000000L) |
                (((long) m_data [offset + 3] << 32) & 0x000000ff00000000L) |
                (((long) m_data [offset + 4] << 24) & 0x00000000ff000000L) |
                (((long) m_data [offset + 5] << 16) & 0x0000000000ff0000L) |
                (((long) m_data [offset + 6] <<  8) & 0x000000000000ff00L) |
                (((long) m_data [offset + 7]             ) & 0x00000000000000ffL);
        }
        else {
            return
                (((long) m_data [offset + 0])             & 0x00000000000000ffL) |
                (((long) m_data [offset + 1] <<  8) & 0x000000000000ff00L) |
                (((long) m_data [offset + 2] << 16) & 0x0000000000ff0000L) |
                (((long) m_data [offset + 3] << 24) & 0x00000000ff000000L) |
                (((long) m_data [offset + 4] << 32) & 0x000000ff00000000L) |
                (((long) m_data [offset + 5] << 40) & 0x0000ff0000000000L) |
                (((long) m_data [offset + 6] << 48) & 0x00ff000000000000L) |
                (((long) m_data [offset + 7] << 56) & 0xff00000000000000L);
        }
    }
    

    public final void put_long (
        int     offset,
        long    value,
        boolean big_endian
    )
    {
        // Same layout as put_int stretched to eight bytes; the shifts act on the long value, so
        // all 64 bits are reached.
        if (big_endian) {
            m_data [offset + 0] = (byte) ((value >> 56) & 0xff);
            m_data [offset + 1] = (byte) ((value >> 48) & 0xff);
            m_data [offset + 2] = (byte) ((value >> 40) & 0xff);
            m_data [offset + 3] = (byte) ((value >> 32) & 0xff);
            m_data [offset + 4] = (byte) ((value >> 24) & 0xff);
            m_data [offset + 5] = (byte) ((value >> 16) & 0xff);
            m_data [offset + 6] = (byte) ((value >>  8) & 0xff);
            m_data [offset + 7] = (byte) ((value      ) & 0xff);
        }
        else {
            m_data [offset + 0] = (byte) ((value      ) & 0xff);
            m_data [offset + 1] = (byte) ((value >>  8) & 0xff);
            m_data [offset + 2] = (byte) ((value >> 16) & 0xff);
            m_data [offset + 3] = (byte) ((value >> 24) & 0xff);
            m_data [offset + 4] = (byte) ((value >> 32) & 0xff);
            m_data [offset + 5] = (byte) ((value >> 40) & 0xff);
            m_data [offset + 6] = (byte) ((value >> 48) & 0xff);
            m_data [offset + 7] = (byte) ((value >> 56) & 0xff);
        }
    } 
    


    public final float get_float (
        int     offset,
        boolean big_endian
    )
    {
        // Reinterprets the four bytes as the float's IEEE 754 bit pattern; no numeric conversion
        // takes place.
        return Float.intBitsToFloat (get_int (offset, big_endian));
    }


    public final void put_float (
        int     offset,
        float   value,
        boolean big_endian
    )
    {
        // floatToIntBits maps every NaN to one canonical bit pattern, so a NaN's payload is not
        // kept when written.
        put_int (offset, Float.floatToIntBits (value), big_endian);
    }


    

    public final double get_double (
        int     offset,
        boolean big_endian
    )
    {
        return Double.longBitsToDouble (get_long (offset, big_endian));
    }


    public final void put_double (
        int     offset,
        double  value,
        boolean big_endian
    )
    {
        // As with put_float, doubleToLongBits writes every NaN as the canonical NaN pattern.
        put_long (offset, Double.doubleToLongBits (value), big_endian);
    }


    
    public final void get_octets (
        int    offset,
        byte[] octets,
        int    octets_offset,
        int    length
    )
    {
        // System.arraycopy checks both ranges and throws IndexOutOfBoundsException before copying
        // anything when either is out of bounds.
        System.arraycopy (m_data, offset, octets, octets_offset, length);
    }
    


    public final void put_octets (
        int    offset,
        byte[] octets,
        int    octets_offset,
        int    length
    )
    {
        System.arraycopy (octets, octets_offset, m_data, offset, length);
    }
    

    public final Object data()
    {
        // Hands out the live backing array, not a copy; writing to it changes what the get methods
        // return.
        return m_data;
    }


    public RawData duplicate()
    {
        // No new object is made; the duplicate and this one share the array.
        return this;
    }


    public final int length()
    {
        // The whole array length, whatever window a segment uses over it.
        return m_data.length;
    }

}
