/*
 * Streamable holder that lets an UnmaskTypeInfo act as an out or inout argument. _read, _write and
 * _type delegate to UnmaskTypeInfoHelper.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class UnmaskTypeInfoHolder
    implements Streamable
{
    public UnmaskTypeInfoHolder()
    {
    }

    public UnmaskTypeInfoHolder(UnmaskTypeInfo _value)
    {
        value = _value;
    }

    public void _read(InputStream input)
    {
        // Replaces value with a newly read struct instead of filling the existing one.
        value = UnmaskTypeInfoHelper.read(input);
    }

    public void _write(OutputStream output)
    {
        UnmaskTypeInfoHelper.write(output, value);
    }

    public TypeCode _type()
    {
        return UnmaskTypeInfoHelper.type();
    }

    public UnmaskTypeInfo value;
}
