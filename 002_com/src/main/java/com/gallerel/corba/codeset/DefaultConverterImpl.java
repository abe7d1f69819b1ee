package com.gallerel.corba.codeset;

import com.gallerel.corba.IT_Buffer.RawData;
import com.gallerel.corba.IT_Buffer.RawDataHolder;
import com.gallerel.corba.IT_CodeSet.CharConverter;
import com.gallerel.corba.art.buffer.ByteArrayRawDataImpl;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

/**
 * DefaultConverterImpl module.
 * This file contains the DefaultConverterImpl class.
 *
 */
public class DefaultConverterImpl extends org.omg.CORBA.LocalObject
    implements CharConverter
{
    /**
     * The name of the codeset this converter supports
     */
    private final String                m_codeset;

    /**
     * Constructor for DefaultConverterImpl objects
     *
     * @param codeset the name of the codeset
     */
    public DefaultConverterImpl(String codeset)
    {
        super();
        m_codeset = codeset;
    }

    /**
     * Introspection object support.
     */
    public String toString()
    {
        return "DefaultConverterImpl(" + m_codeset + ")";
    }

    /**
     * Get the name of the codset this converter supports.
     *
     * @return the name of the codset this converter supports
     */
    public final String codeset_name()
    {
        return m_codeset;
    }

    /**
     * Get the maximum number of bytes a single character need in this codeset.
     *
     * @return the maximum number of bytes a single character need in this
     *         codeset
     */
    public final int max_bytes()
    {
        // Fixed at 2 whatever codeset was named in the constructor.
        return 2;
    }

    /**
     * @return true if the converter preserves the length of the chars parameter
     */
    public final boolean preserves_length()
    {
        return true;
    }

    /**
     * @return if the conversion to and from the native codset is byte oriented
     */
    public final boolean is_byte_oriented()
    {
        return true;
    }

    /**
     * @return if the converter performs conversion to or from the native
     * codset. A value of true indicates no conversion is done on strings and
     * characters.
     */
    public final boolean is_null_conversion()
    {
        return false;
    }

    /**
     * Convert a sub-string of characters to a sequence of octets according to
     * the encoding rules of the selected codeset.
     *
     * @param chars the characters to convert
     * @param offset the offset into the characters to start at
     * @param length the length of the characters to convert
     * @param buffer the output buffer of octets
     * @param count the number of octets in the output buffer
     */
    public void char_to_octet(String chars, int offset, int length,
                              RawDataHolder buffer, IntHolder count)
    {
        // Substringing is skipped when the whole string is asked for, so no copy is made in the
        // common case; bad bounds surface as DATA_CONVERSION rather than an index exception.
        if (offset != 0 || length != chars.length())
        {
            try
            {
                chars = chars.substring(offset, offset + length);
            }
            catch (IndexOutOfBoundsException x)
            {
                throw new org.omg.CORBA.DATA_CONVERSION(x.toString());
            }
        }

        byte[] bytes;
        try
        {
            // Any encoding failure, including an unsupported codeset name, is reported as
            // DATA_CONVERSION.
            bytes = chars.getBytes(m_codeset);
        }
        catch (Exception x)
        {
            throw new org.omg.CORBA.DATA_CONVERSION(x.toString());
        }

        // With an existing buffer the octets are appended at count.value and count grows by their
        // length; otherwise a new buffer holds just these octets and count is reset to their
        // length.
        if (buffer.value != null)
        {
            buffer.value.put_octets(count.value, bytes, 0, bytes.length);
            count.value += bytes.length;
        }
        else
        {
            buffer.value = new ByteArrayRawDataImpl(bytes);
            count.value = bytes.length;
        }
    }

    /**
     * Convert a sub-buffer of characters to a sequence of octets according to
     * the encoding rules of the selected codeset.
     *
     * @param buffer the buffer to convert
     * @param offset the offset in the buffer at which the conversion starts
     * @param length the number of octets to convert
     * @param chars the string of characters
     * @param bytes_consumed the number of octets consumed to make the
     *        characters
     */
    public void octet_to_char(RawData buffer, int offset, int length,
                              StringHolder chars, IntHolder bytes_consumed)

    {
        byte[] src;
        int srcOffset;

        // A byte[] backing store is decoded in place at the caller's offset; any other buffer is
        // first copied into a temporary array starting at zero.
        if (buffer.data() instanceof byte[])
        {
            src = (byte[])buffer.data();
            srcOffset = offset;
        }
        else
        {
            src = new byte[length];
            buffer.get_octets(offset, src, 0, length);
            srcOffset = 0;
        }

        try
        {
            chars.value = new String(src, srcOffset, length, m_codeset);
        }
        catch (Exception x)
        {
            throw new org.omg.CORBA.DATA_CONVERSION(x.toString());
        }

        // Always reports zero octets consumed, even though length octets were decoded.
        bytes_consumed.value = 0;
    }
}
