/*
 * Converts between Java strings and octets in a character set named at construction, using
 * String.getBytes to encode and the String charset constructor to decode. char_to_octet encodes a
 * slice of a string and either writes it into the caller's RawData at the running offset or, when
 * the holder is empty, wraps the bytes in a new byte-array RawData; octet_to_char decodes a byte
 * range of a byte-array RawData. Each encoding or decoding exception, including an unknown charset
 * name, surfaces as DATA_CONVERSION.
 */
package com.gallerel.corba.codeset.cio;

import com.gallerel.corba.IT_Buffer.RawData;
import com.gallerel.corba.IT_Buffer.RawDataHolder;
import com.gallerel.corba.IT_CodeSet.CharConverter;
import com.gallerel.corba.art.buffer.ByteArrayRawDataImpl;

import org.omg.CORBA.DATA_CONVERSION;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.StringHolder;

public class DefaultConverterImpl extends LocalObject
    implements CharConverter
{
    public DefaultConverterImpl(String codeset)
    {
        m_codeset = codeset;
    }

    public String toString()
    {
        return "DefaultConverterImpl(" + m_codeset + ")";
    }

    // Properties
    public final String codeset_name()
    {
        return m_codeset;
    }

    public final int max_bytes()
    {
        // 16 bits
        return 2;
    }

    public final boolean preserves_length()
    {
        // might be wrong - do not rely upon this property
        return true;
    }

    public final boolean is_byte_oriented()
    {
        return true;
    }

    public final boolean is_null_conversion()
    {
        return false;
    }


    // Unicode character conversions
    public void char_to_octet(
        String                  char_data,
        int                     start,
        int                     length,
        RawDataHolder           raw,
        IntHolder               offset)
    {
        // it will be more efficient to encode the whole string in one go...
        if ((start != 0) || (length != char_data.length()))
            char_data = char_data.substring(start, start + length);

        // The slice is taken first so only the requested characters are encoded, e.g. start 2 and
        // length 3 on "abcdefg" encode "cde".
        byte[] out_bytes = null;
        try
        {
            out_bytes = char_data.getBytes(m_codeset);
        }
        catch (Exception ex)
        {
            throw new DATA_CONVERSION(ex.toString());
        }

        if (raw.value != null)
        {
            // pack to existing RawData since it exists
            raw.value.put_octets(offset.value, out_bytes, 0, out_bytes.length);
            // The offset advances by the encoded byte count, not the char count, so 3 chars
            // encoded to 6 bytes at offset 10 leave it at 16.
            offset.value += out_bytes.length;
        }
        else
        {
            // create a new RawData since it does not exist
            raw.value = new ByteArrayRawDataImpl(out_bytes);
            // A new buffer starts at position 0, so the offset is overwritten with the length
            // rather than added to.
            offset.value = out_bytes.length;
        }
    }


    public void octet_to_char(
        RawData                 raw,
        int                     offset,
        int                     length,
        StringHolder            char_data_holder,
        IntHolder               io_length)
    {
        try
        {
            // Data that is not a byte[] fails this cast, and the catch below reports that as
            // DATA_CONVERSION too.
            byte[] b = (byte[])raw.data();
            char_data_holder.value = new String(b, offset, length, m_codeset);
        }
        catch (Exception ex)
        {
            throw new DATA_CONVERSION(ex.toString());
        }
        // all input octets are treated as consumed
        io_length.value = 0;
    }

    private String m_codeset;
}
