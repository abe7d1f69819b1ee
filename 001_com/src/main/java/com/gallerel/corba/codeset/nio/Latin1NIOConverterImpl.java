/*
 * ISO-8859-1 converter that copies chars and bytes directly when the RawData is a byte array and
 * otherwise defers to the NIO parent, which allocates a new array when the holder is empty and
 * runs its charset encoder or decoder on ByteBuffer data.
 */
package com.gallerel.corba.codeset.nio;

import com.gallerel.corba.IT_Buffer.RawData;
import com.gallerel.corba.IT_Buffer.RawDataHolder;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

//
// This implementation is highly optimised for ISO-8859-1
//
public class Latin1NIOConverterImpl extends DefaultNIOConverterImpl
{
    public Latin1NIOConverterImpl()
    {
        super("ISO-8859-1");
    }

    public String toString()
    {
        return "Latin1NIOConverterImpl";
    }

    // Unicode character conversions
    public final void char_to_octet(
        String                  char_data,
        int                     start,
        int                     length,
        RawDataHolder           raw,
        IntHolder               offset)
    {
        if ((raw.value != null) && (raw.value.data() instanceof byte[]))
        {
            // pack to existing RawData since it exists;
            // the low byte of each char is its ISO-8859-1 value
            char_data.getBytes(start, start + length,
                               (byte[])raw.value.data(), offset.value);
            // Each char yields exactly one byte, so 3 chars at offset 20 leave the offset at 23.
            offset.value += length;
        }
        else
        {
            super.char_to_octet(char_data, start, length, raw, offset);
        }
    }


    public final void octet_to_char(
        RawData                 raw,
        int                     offset,
        int                     length,
        StringHolder            char_data_holder,
        IntHolder               io_length)
    {
        if (raw.data() instanceof byte[])
        {
            byte[] b = (byte[])raw.data();
            // A zero hibyte widens every byte into the char with the same value, with no charset
            // lookup.
            char_data_holder.value = new String(b, 0, offset, length);
            io_length.value = 0;
        }
        else
        {
            // ByteBuffer data goes through the parent's ISO-8859-1 decoder.
            super.octet_to_char(raw, offset, length, char_data_holder,
                                io_length);
        }
    }
}
