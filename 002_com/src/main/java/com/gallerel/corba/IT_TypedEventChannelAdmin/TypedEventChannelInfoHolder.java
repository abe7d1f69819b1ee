/*
 * Wraps one TypedEventChannelInfo so it can serve as an out or inout argument and be streamed by
 * generic ORB code; every method delegates to TypedEventChannelInfoHelper.
 */
package com.gallerel.corba.IT_TypedEventChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder class for : TypedEventChannelInfo
 * 
 */
public final class TypedEventChannelInfoHolder implements Streamable
{
    // Instance variable
    public TypedEventChannelInfo value;

    // Constructors
    public TypedEventChannelInfoHolder() {}

    public TypedEventChannelInfoHolder(TypedEventChannelInfo initial)
    {
        value = initial;
    }

    public void _read(InputStream _stream)
    {
        // Replaces value with a new record built from the stream.
        value = TypedEventChannelInfoHelper.read(_stream);
    }

    public void _write(OutputStream _stream)
    {
        TypedEventChannelInfoHelper.write(_stream, value);
    }

    public TypeCode _type()
    {
        return TypedEventChannelInfoHelper.type();
    }
}
