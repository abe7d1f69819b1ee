/*
 * Fixed ISO-8859-1 converter that skips charset lookups: chars are copied as their low bytes into
 * an existing byte array, and bytes are widened to chars with a zero high byte, while a missing
 * buffer is still allocated through the parent.
 */
package com.gallerel.corba.codeset.cio;

import com.gallerel.corba.IT_Buffer.RawData;
import com.gallerel.corba.IT_Buffer.RawDataHolder;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

//
// This implementation is highly optimised for ISO-8859-1
//
public class Latin1ConverterImpl
    extends DefaultConverterImpl
{
    public Latin1ConverterImpl()
    {
        super("ISO-8859-1");
    }

    public String toString()
    {
        return "Latin1ConverterImpl";
    }

    // Unicode character conversions
    public final void char_to_octet(
        String                  char_data,
        int                     start,
        int                     length,
        RawDataHolder           raw,
        IntHolder               offset)
    {
        if (raw.value != null)
        {
            // pack to existing RawData since it exists;
            // the low byte of each char is its ISO-8859-1 value
            char_data.getBytes(start, start + length, (byte[])raw.value.data(),
                               offset.value);
            // One byte per char, so 5 chars written at offset 12 leave the offset at 17; the
            // target array must hold offset plus length bytes.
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
        byte[] b = (byte[])raw.data();
        // With hibyte 0 each byte b becomes char b, e.g. 0xE9 becomes U+00E9.
        char_data_holder.value = new String(b, 0, offset, length);
        io_length.value = 0;
    }
}
