/*
 * Carries a MaskTypeInfo array as an out or inout argument. Reading, writing and the TypeCode all
 * go through MaskTypeSeqHelper, so the wire layout is defined in one place.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public final class MaskTypeSeqHolder implements org.omg.CORBA.portable.Streamable
{
    public MaskTypeInfo[] value;

    public MaskTypeSeqHolder()
    {
    }
    public MaskTypeSeqHolder(final MaskTypeInfo[] initial)
    {
        value = initial;
    }
    public void _read(final org.omg.CORBA.portable.InputStream in)
    {
        value = MaskTypeSeqHelper.read(in);
    }
    public org.omg.CORBA.TypeCode _type()
    {
        return MaskTypeSeqHelper.type();
    }
    public void _write(final org.omg.CORBA.portable.OutputStream out)
    {
        // The helper reads value.length, so value must be set before writing; the no-argument
        // constructor leaves it null.
        MaskTypeSeqHelper.write(out,value);
    }
}
