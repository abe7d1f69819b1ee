/*
 * Lets an UnmaskTypeInfo travel as an out or inout argument: it holds one value and delegates
 * reading, writing and its TypeCode to UnmaskTypeInfoHelper.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class UnmaskTypeInfoHolder implements Streamable
{
    public UnmaskTypeInfo value;
    
    public UnmaskTypeInfoHolder()
    {
    }

    public UnmaskTypeInfoHolder(UnmaskTypeInfo value)
    {
        this.value = value;
    }

    /**
     * Replaces the held value with a newly decoded struct.
     */
    public void _read(InputStream _stream)
    {
        value = UnmaskTypeInfoHelper.read(_stream);
    }

    public TypeCode _type()
    {
        return UnmaskTypeInfoHelper.type();
    }

    public void _write(OutputStream _stream)
    {
        UnmaskTypeInfoHelper.write(_stream, value);
    }
}
