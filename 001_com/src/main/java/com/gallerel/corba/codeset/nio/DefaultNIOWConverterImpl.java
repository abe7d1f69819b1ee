/*
 * Wide-character form of the NIO converter: it decodes through the parent for both byte-array and
 * ByteBuffer data and declares that no byte order mark is read or written.
 */
package com.gallerel.corba.codeset.nio;

import com.gallerel.corba.IT_Buffer.RawData;
import com.gallerel.corba.IT_CodeSet.WCharConverter;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

public class DefaultNIOWConverterImpl
    extends DefaultNIOConverterImpl
    implements WCharConverter
{
    public DefaultNIOWConverterImpl(String codeset)
    {
        super(codeset);
    }

    public String toString()
    {
        return "DefaultNIOWConverterImpl(" + codeset_name() + ")";
    }

    public final boolean check_bom()
    {
        return false;
    }

    public final boolean write_bom(BooleanHolder boolValue)
    {
        // The holder is cleared too, so both results agree that no BOM is written.
        boolValue.value = false;
        return false; // never write a BOM
    }

    /**
     * twoOctetBOM is not read; byte order is whatever the constructor's charset defines.
     */
    public final void octet_to_char(
        RawData                 raw,
        int                     offset,
        int                     length,
        StringHolder            char_data_holder,
        IntHolder               io_length,
        boolean                 twoOctetBOM)
    {
        // no BOM, byte order flag is ignored
        super.octet_to_char(raw, offset, length, char_data_holder, io_length);
    }
}
