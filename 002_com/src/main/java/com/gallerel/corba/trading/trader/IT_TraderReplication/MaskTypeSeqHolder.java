/*
 * Holds a MaskTypeInfo array in value so an operation can return the mask-type sequence through a
 * parameter; reading, writing and the TypeCode all come from MaskTypeSeqHelper.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class MaskTypeSeqHolder
    implements Streamable
{
    /**
     * Null until set or read; writing while it is null throws NullPointerException in
     * MaskTypeSeqHelper.write.
     */
    public MaskTypeInfo value[];
    public MaskTypeSeqHolder()
    {
    }

    public MaskTypeSeqHolder(MaskTypeInfo masktypeinfos[])
    {
        value = masktypeinfos;
    }

    public void _read(InputStream inputstream)
    {
        value = MaskTypeSeqHelper.read(inputstream);
    }

    public void _write(OutputStream outputstream)
    {
        MaskTypeSeqHelper.write(outputstream, value);
    }

    public TypeCode _type()
    {
        return MaskTypeSeqHelper.type();
    }
}
