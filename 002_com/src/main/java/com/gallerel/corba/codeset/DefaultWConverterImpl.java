package com.gallerel.corba.codeset;

import com.gallerel.corba.IT_Buffer.RawData;
import com.gallerel.corba.IT_CodeSet.WCharConverter;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

/**
 * DefaultWConverter Class
 *
 */
public class DefaultWConverterImpl extends DefaultConverterImpl
                                   implements WCharConverter
{
    /**
     * Constructor for DefaultWConverterImpl objects
     *
     * @param codeset the name of the codeset the converter works with
     */
    public DefaultWConverterImpl(String codeset)
    {
        super(codeset);
    }

    /**
     * Introspection object support.
     */
    public String toString()
    {
        return "DefaultWConverterImpl(" + codeset_name() + ")";
    }

    /**
     * @return true if a byte order marker should be read from the wide
     * character stream.
     */
    public final boolean check_bom()
    {
        // No byte order marker is ever looked for or written, which goes with the flag being
        // ignored in octet_to_char.
        return false;
    }

    /**
     * @param getBOM [out] if the stream should have a byte order marker
     * written at the front of the stream
     * @return false, no byte order marker is written
     */
    public final boolean write_bom(BooleanHolder getBOM)
    {
        getBOM.value = false;
        return false;
    }

    /**
     * Convert a sub-buffer of octets to wide characters according to the
     * encoding rules of the selected codeset.
     *
     * @param octets the buffer to convert
     * @param offset the offset in the buffer at which the conversion starts
     * @param num_octets the number of octets to convert
     * @param chars the string of characters
     * @param bytes_consumed the number of octets consumed to make the
     *        characters
     * @param littleEndian true if the octets are little endian encoded
     */
    public final void octet_to_char(RawData octets, int offset, int num_octets,
                              StringHolder chars, IntHolder bytes_consumed,
                              boolean littleEndian)
    {
        // The littleEndian flag is ignored; decoding relies only on the codeset name, so byte
        // order must be implied by that codeset.
        super.octet_to_char(octets, offset, num_octets, chars, bytes_consumed);
    }
}
