/*
 * Holds a ModifyLinkInfo array for out and inout use and delegates to ModifyLinkSeqHelper, which
 * writes a length prefix followed by each element.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public final class ModifyLinkSeqHolder implements org.omg.CORBA.portable.Streamable
{
    public ModifyLinkInfo[] value;

    public ModifyLinkSeqHolder()
    {
    }
    public ModifyLinkSeqHolder(final ModifyLinkInfo[] initial)
    {
        value = initial;
    }
    public void _read(final org.omg.CORBA.portable.InputStream in)
    {
        // Reading always replaces value with a newly allocated array sized by the length prefix.
        value = ModifyLinkSeqHelper.read(in);
    }
    public org.omg.CORBA.TypeCode _type()
    {
        return ModifyLinkSeqHelper.type();
    }
    public void _write(final org.omg.CORBA.portable.OutputStream out)
    {
        ModifyLinkSeqHelper.write(out,value);
    }
}
