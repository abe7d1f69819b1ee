/*
 * Wraps a TypedEventChannelInfo array so the whole list can serve as an out or inout argument and
 * be streamed by generic ORB code; every method delegates to TypedEventChannelInfoListHelper.
 */
package com.gallerel.corba.IT_TypedEventChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder class for : TypedEventChannelInfoList
 * 
 */
public final class TypedEventChannelInfoListHolder implements Streamable
{
    // Instance variable
    public com.gallerel.corba.IT_TypedEventChannelAdmin.TypedEventChannelInfo[] value;

    // Constructors
    public TypedEventChannelInfoListHolder() {}

    public TypedEventChannelInfoListHolder(com.gallerel.corba.IT_TypedEventChannelAdmin.TypedEventChannelInfo[] initial)
    {
        value = initial;
    }

    public void _read(InputStream _stream)
    {
        // Replaces value with a new array read as a counted sequence.
        value = TypedEventChannelInfoListHelper.read(_stream);
    }

    public void _write(OutputStream _stream)
    {
        TypedEventChannelInfoListHelper.write(_stream, value);
    }

    public TypeCode _type()
    {
        return TypedEventChannelInfoListHelper.type();
    }
}
