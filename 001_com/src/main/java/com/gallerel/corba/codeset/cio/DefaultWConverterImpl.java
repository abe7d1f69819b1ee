/*
 * Wide-character converter that reuses the parent's charset-name encoding and decoding and reports
 * that byte order marks are neither checked nor written.
 */
package com.gallerel.corba.codeset.cio;

import com.gallerel.corba.IT_Buffer.RawData;
import com.gallerel.corba.IT_CodeSet.WCharConverter;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

public class DefaultWConverterImpl
    extends DefaultConverterImpl
    implements WCharConverter
{
    public DefaultWConverterImpl(String codeset)
    {
        super(codeset);
    }

    public String toString()
    {
        return "DefaultWConverterImpl(" + codeset_name() + ")";
    }

    public final boolean check_bom()
    {
        return false;
    }

    public final boolean write_bom(BooleanHolder boolValue)
    {
        // Clears the holder as well as returning false, so callers reading either result see that
        // no BOM is emitted.
        boolValue.value = false;
        return false; // never write a BOM
    }

    /**
     * The two-octet BOM flag is not used, so byte order comes only from the charset name given at
     * construction.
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
