/*
 * Converts strings to and from octets in a named charset, handling two RawData backings: a byte[]
 * goes through String's charset-name methods, while any other backing is cast to a java.nio
 * ByteBuffer and coded with one CharsetEncoder and one CharsetDecoder made in the constructor and
 * shared by every call. When the charset cannot be resolved at construction, the ByteBuffer path
 * refuses with UnsupportedCharsetException, while the byte[] path reports failures as
 * DATA_CONVERSION. Offsets count bytes and advance by the encoded length.
 */
package com.gallerel.corba.codeset.nio;

import com.gallerel.corba.IT_Buffer.RawData;
import com.gallerel.corba.IT_Buffer.RawDataHolder;
import com.gallerel.corba.IT_CodeSet.CharConverter;
import com.gallerel.corba.art.buffer.ByteArrayRawDataImpl;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.UnsupportedCharsetException;

import org.omg.CORBA.DATA_CONVERSION;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.StringHolder;

public class DefaultNIOConverterImpl extends LocalObject
    implements CharConverter
{
    public DefaultNIOConverterImpl(String codeset)
    {
        m_codeset = codeset;

        // Charset.forName throws for an illegal or unsupported name; catching it lets construction
        // succeed with the NIO path switched off and the encoder and decoder left null.
        try
        {
            Charset cs = Charset.forName(m_codeset);
            m_encoder   = cs.newEncoder();
            m_decoder   = cs.newDecoder();
            m_nio_supported = true;
        }
        catch (Exception ex)
        {
            m_nio_supported = false;
        }
    }

    public String toString()
    {
        return "DefaultNIOConverterImpl(" + m_codeset + ")";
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

        // A missing buffer is always created as a byte array, so only an existing non-byte[]
        // RawData reaches the NIO branch.
        if ((raw.value == null) || (raw.value.data() instanceof byte[]))
        {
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
                raw.value.put_octets(offset.value, out_bytes, 0,
                                     out_bytes.length);
                offset.value += out_bytes.length;
            }
            else
            {
                // create a new RawData since it does not exist
                raw.value = new ByteArrayRawDataImpl(out_bytes);
                offset.value = out_bytes.length;
            }
        }
        else
        {
            // Checked first because the encoder is null when the charset lookup failed.
            if (! m_nio_supported)
                throw new UnsupportedCharsetException(m_codeset);

            ByteBuffer bytebuf = null;
            try
            {
                CharBuffer cbuf = CharBuffer.wrap(char_data);
                // encode resets the encoder, reports malformed or unmappable input as a
                // CharacterCodingException, and returns a buffer with position 0 and limit equal
                // to the encoded length.
                bytebuf = m_encoder.encode(cbuf);
            }
            catch (Exception ex)
            {
                throw new DATA_CONVERSION(ex.toString());
            }

            // write into a view of the NIO buffer at the current offset;
            // the offset advances by the number of encoded bytes
            ByteBuffer nioBB = ((ByteBuffer)raw.value.data()).duplicate();
            // Working on a duplicate moves only the copy's position, leaving the shared buffer's
            // own position and limit as they were.
            nioBB.position(offset.value);
            nioBB.put(bytebuf);

            // put consumed bytebuf, so limit() rather than remaining() gives the byte count, e.g.
            // 4 bytes at offset 8 leave it at 12.
            offset.value += bytebuf.limit();
        }
    }


    public void octet_to_char(
        RawData                 raw,
        int                     offset,
        int                     length,
        StringHolder            char_data_holder,
        IntHolder               io_length)
    {
        if (raw.data() instanceof byte[])
        {
            try
            {
                byte[] b = (byte[])raw.data();
                char_data_holder.value = new String(b, offset, length,
                                                    m_codeset);
            }
            catch (Exception ex)
            {
                throw new DATA_CONVERSION(ex.toString());
            }
        }
        else
        {
            if (! m_nio_supported)
                throw new UnsupportedCharsetException(m_codeset);

            CharBuffer cb = null;
            ByteBuffer nioBB = ((ByteBuffer)raw.data()).duplicate();
            // Position is set before limit, so offset must not exceed the buffer's current limit;
            // offset 4 and length 6 then bound the decode to bytes 4 through 9.
            nioBB.position(offset);
            nioBB.limit(offset + length);

            try
            {
                cb = m_decoder.decode(nioBB);
            }
            catch (Exception ex)
            {
                throw new DATA_CONVERSION(ex.toString());
            }

            char_data_holder.value = cb.toString();
        }

        // all input octets are treated as consumed
        io_length.value = 0;
    }

    private String    m_codeset;
    private boolean           m_nio_supported;

    // Not re-entrant...
    private CharsetEncoder    m_encoder;
    private CharsetDecoder    m_decoder;
}
