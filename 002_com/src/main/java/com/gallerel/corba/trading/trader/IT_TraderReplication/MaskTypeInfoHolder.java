/*
 * Wraps one MaskTypeInfo in a mutable value field so it can serve as an out or inout argument, and
 * hands streaming and the TypeCode to MaskTypeInfoHelper.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class MaskTypeInfoHolder
    implements Streamable
{
    public MaskTypeInfo value;
    public MaskTypeInfoHolder()
    {
    }

    public MaskTypeInfoHolder(MaskTypeInfo masktypeinfo)
    {
        value = masktypeinfo;
    }

    public void _read(InputStream inputstream)
    {
        value = MaskTypeInfoHelper.read(inputstream);
    }

    /**
     * value must be set first, because MaskTypeInfoHelper.write reads its fields and a null value
     * throws NullPointerException.
     */
    public void _write(OutputStream outputstream)
    {
        MaskTypeInfoHelper.write(outputstream, value);
    }

    public TypeCode _type()
    {
        return MaskTypeInfoHelper.type();
    }
}
