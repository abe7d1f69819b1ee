/*
 * Wraps one TypedEventChannelFactory reference so it can serve as an out or inout argument and be
 * streamed by generic ORB code; _read, _write and _type all delegate to
 * TypedEventChannelFactoryHelper.
 */
package com.gallerel.corba.IT_TypedEventChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder class for : TypedEventChannelFactory
 * 
 */
public final class TypedEventChannelFactoryHolder implements Streamable
{
    // Instance variable
    public TypedEventChannelFactory value;

    // Constructors
    public TypedEventChannelFactoryHolder() {}

    public TypedEventChannelFactoryHolder(TypedEventChannelFactory initial)
    {
        value = initial;
    }

    public void _read(InputStream _stream)
    {
        // Replaces value with the narrowed reference read from the stream.
        value = TypedEventChannelFactoryHelper.read(_stream);
    }

    public void _write(OutputStream _stream)
    {
        TypedEventChannelFactoryHelper.write(_stream, value);
    }

    public TypeCode _type()
    {
        return TypedEventChannelFactoryHelper.type();
    }
}
