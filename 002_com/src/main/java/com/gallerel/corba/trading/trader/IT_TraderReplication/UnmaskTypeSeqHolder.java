/*
 * Streamable holder that lets an UnmaskTypeInfo array act as an out or inout argument. Its three
 * Streamable methods delegate to UnmaskTypeSeqHelper.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class UnmaskTypeSeqHolder
    implements Streamable
{
    public UnmaskTypeSeqHolder()
    {
    }

    public UnmaskTypeSeqHolder(UnmaskTypeInfo _value[])
    {
        value = _value;
    }

    public void _read(InputStream input)
    {
        // Replaces value with a fresh array whose length is taken from the stream.
        value = UnmaskTypeSeqHelper.read(input);
    }

    public void _write(OutputStream output)
    {
        UnmaskTypeSeqHelper.write(output, value);
    }

    public TypeCode _type()
    {
        return UnmaskTypeSeqHelper.type();
    }

    public UnmaskTypeInfo value[];
}
