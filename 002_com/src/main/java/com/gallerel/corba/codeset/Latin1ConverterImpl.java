package com.gallerel.corba.codeset;

import com.gallerel.corba.IT_Buffer.RawData;
import com.gallerel.corba.IT_Buffer.RawDataHolder;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

/**
 * Latin1Converter Class
 *
 */
public class Latin1ConverterImpl extends DefaultConverterImpl
{
    /**
     * Constructor for Latin1ConverterImpl objects
     */
    public Latin1ConverterImpl()
    {
        super("ISO-8859-1");
    }

    /**
     * Introspection object support.
     */
    public String toString()
    {
        return "Latin1ConverterImpl";
    }

    /**
     * @param chars input buffer
     * @param offset1 offset to start at
     * @param length the length of the characters to convert
     * @param buffer the output buffer
     * @param count the number of bytes in the output buffer
     */
    public final void char_to_octet(String chars, int offset1, int length,
                                    RawDataHolder buffer, IntHolder count)
    {
        if (buffer.value != null)
        {
            // The backing array is written directly at count.value, so it must already have room
            // for length more octets past that point.
            if (buffer.value.data() instanceof byte[])
            {
                /*
                 * Write straight into the backing byte array.
                 */
                chars.getBytes(offset1,
                               offset1 + length,
                               (byte[])buffer.value.data(),
                               count.value);
            }
            else
            {
                /*
                 * No backing byte array, so convert into a temporary
                 * array and copy that into the buffer.
                 */
                byte[] bytes = new byte[length];
                // Uses the deprecated String.getBytes(int,int,byte[],int), which keeps only the
                // low 8 bits of each char, so characters above 0xFF are truncated rather than
                // rejected.
                chars.getBytes(offset1,
                               offset1 + length,
                               bytes,
                               0);
                buffer.value.put_octets(count.value, bytes, 0, length);
            }
            // Latin-1 is one octet per character, so count grows by exactly length.
            count.value += length;
        }
        else
        {
            // Without a buffer the base class allocates one and sets count.
            super.char_to_octet(chars,
                                offset1,
                                length,
                                buffer,
                                count);
        }
    }

    /**
     * @param buffer input buffer
     * @param offset1 offset in the input buffer to start at
     * @param length the length of the input sub-buffer to convert
     * @param chars the output buffer
     * @param count the number of bytes consumed, always set to zero
     */
    public final void octet_to_char(RawData buffer, int offset1, int length,
                                    StringHolder chars, IntHolder count)
    {
        byte[] src;
        int srcOffset;
        if (buffer.data() instanceof byte[])
        {
            src = (byte[])buffer.data();
            srcOffset = offset1;
        }
        else
        {
            src = new byte[length];
            buffer.get_octets(offset1, src, 0, length);
            srcOffset = 0;
        }

        /*
         * A high byte of zero maps every octet straight to the Latin-1
         * character of the same value.
         */
        chars.value = new String(src, 0, srcOffset, length);
        // Matches the base class: consumed octets are always reported as zero.
        count.value = 0;
    }
}
