/*
 * Adapts a java.nio.ByteBuffer to the RawData interface so buffer code can read and write
 * primitives and byte runs at absolute offsets. Multi-byte accessors take the wanted byte order on
 * each call. They switch the buffer's own order only when it differs from the cached flag, then
 * use the buffer's absolute get and put methods. Float and double values go through the int and
 * long accessors as raw bits, so one order switch covers them too.
 */
package com.gallerel.corba.atli2.ip.nio;

import com.gallerel.corba.IT_Buffer.RawData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.omg.CORBA.LocalObject;

public class ByteBufferRawDataImpl
    extends LocalObject
    implements RawData
{
    /**
     * The wrapped buffer is final, but its byte order and position change as a side effect of the
     * accessors, so state is shared with anything else holding the same buffer object.
     */
    private final ByteBuffer m_data;

    /**
     * True when the buffer's order is big-endian; check_endianism keeps this cache in step with
     * the buffer so it does not have to query order() on every access.
     */
    private boolean m_current_endianism;

    public
    ByteBufferRawDataImpl(
        ByteBuffer  data
    )
    {
        m_data = data;

        // Seeds the cache from whatever order the supplied buffer already has, so a buffer created
        // little-endian starts with the flag false.
        m_current_endianism = ( m_data.order() == ByteOrder.BIG_ENDIAN );
    }

    public final String
    toString()
    {
        return
            new String
            (
                new StringBuffer().append( "ByteBufferRawDataImpl[" ).
                                   append( "data=" ).
                                   append( m_data ).
                                   append( "]" ).
                                   toString()
            );
    }

    public final byte
    get_byte(
        int offset
    )
    {
        return
            m_data.get( offset );
    }

    public final void
    put_byte(
        int     offset,
        byte    value
    )
    {
        m_data.put( offset, value );
    }

    public final short
    get_short(
        int                 offset,
        boolean             big_endian
    )
    {
        // ByteBuffer.getShort reads in the buffer's current order, so the order must be fixed
        // before the read; e.g. bytes 0x01 0x02 give 0x0102 big-endian but 0x0201 little-endian.
        check_endianism( big_endian );

        return
            m_data.getShort( offset );
    }

    public final void
    put_short(
        int                 offset,
        short               value,
        boolean             big_endian
    )
    {
        check_endianism( big_endian );

        m_data.putShort( offset, value );
    }

    public final int
    get_int(
        int                 offset,
        boolean             big_endian
    )
    {
        check_endianism( big_endian );

        return
            m_data.getInt( offset );
    }

    public final void
    put_int(
        int                 offset,
        int                 value,
        boolean             big_endian
    )
    {
        check_endianism( big_endian );

        m_data.putInt( offset, value );
    }

    public final long
    get_long(
        int                 offset,
        boolean             big_endian
    )
    {
        check_endianism( big_endian );

        return
            m_data.getLong( offset );
    }

    public final void
    put_long(
        int                 offset,
        long                value,
        boolean             big_endian
    )
    {
        check_endianism( big_endian );

        m_data.putLong( offset, value );
    }

    public final float
    get_float(
        int                 offset,
        boolean             big_endian
    )
    {
        // The value is read as its IEEE 754 bit pattern through get_int, which also applies the
        // requested byte order.
        return
            Float.intBitsToFloat( get_int( offset, big_endian ) );
    }

    public final void
    put_float(
        int                 offset,
        float               value,
        boolean             big_endian
    )
    {
        put_int( offset, Float.floatToIntBits( value ), big_endian );
    }

    public final double
    get_double(
        int                 offset,
        boolean             big_endian
    )
    {
        return
            Double.longBitsToDouble( get_long( offset, big_endian ) );
    }

    public final void
    put_double(
        int                 offset,
        double              value,
        boolean             big_endian
    )
    {
        put_long( offset, Double.doubleToLongBits( value ), big_endian );
    }

    public final void
    get_octets(
        int     offset,
        byte[]  octets,
        int     index,
        int     count
    )
    {
        // The bulk copy is relative to the position, so the position is first set to the absolute
        // offset; afterwards it is left at offset plus count, for example 100 + 16 = 116.
        m_data.position( offset );

        m_data.get( octets, index, count );
    }

    public final void
    put_octets(
        int     offset,
        byte[]  octets,
        int     index,
        int     count
    )
    {
        // Like get_octets, this moves the shared position, and the write fails with a ByteBuffer
        // exception if count bytes do not fit below the limit.
        m_data.position( offset );

        m_data.put( octets, index, count );
    }

    public final Object
    data()
    {
        return m_data;
    }

    public RawData
    duplicate()
    {
        // ByteBuffer.duplicate shares content but has its own position and limit; the new wrapper
        // reads its order cache from the duplicate itself.
        return new ByteBufferRawDataImpl( m_data.duplicate() );
    }

    public final int
    length()
    {
        // Reports capacity, not limit, so the length stays fixed whatever position and limit the
        // accessors or a recycle leave behind.
        return m_data.capacity();
    }

    private final void
    check_endianism(
        boolean requested_endianism
    )
    {
        // Only a mismatch flips the cache and calls order(), so repeated calls in the same order
        // cost a single boolean compare.
        if( m_current_endianism != requested_endianism )
        {
            m_current_endianism = !m_current_endianism;

            ByteOrder endianism =
                requested_endianism ?
                ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN;

            m_data.order( endianism );
        }
    }
}
