/*
 * Wraps an IT_ProxyConsumer reference so it can be returned through an out or inout parameter;
 * marshalling and the TypeCode come from IT_ProxyConsumerHelper.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class IT_ProxyConsumerHolder
    implements Streamable
{
    public IT_ProxyConsumer value;

    public IT_ProxyConsumerHolder()
    {
    }

    public IT_ProxyConsumerHolder(IT_ProxyConsumer value)
    {
	this.value = value;
    }

    public void _read(InputStream _stream)
    {
	// Sets value from the stream through the helper's read, which narrows it to IT_ProxyConsumer.
	value = IT_ProxyConsumerHelper.read(_stream);
    }

    public TypeCode _type()
    {
	return IT_ProxyConsumerHelper.type();
    }

    public void _write(OutputStream _stream)
    {
	IT_ProxyConsumerHelper.write(_stream, value);
    }
}
