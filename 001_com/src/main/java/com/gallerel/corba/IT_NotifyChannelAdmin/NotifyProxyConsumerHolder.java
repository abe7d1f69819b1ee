/*
 * Holds a NotifyProxyConsumer reference in a public field so it can be used as an out or inout
 * argument; reads, writes and the TypeCode all go through NotifyProxyConsumerHelper.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class NotifyProxyConsumerHolder
    implements Streamable
{
    public NotifyProxyConsumer value;

    public NotifyProxyConsumerHolder()
    {
    }

    public NotifyProxyConsumerHolder(NotifyProxyConsumer value)
    {
	this.value = value;
    }

    public void _read(InputStream _stream)
    {
	// Overwrites value with the narrowed reference read from the stream, or null for a nil one.
	value = NotifyProxyConsumerHelper.read(_stream);
    }

    public TypeCode _type()
    {
	return NotifyProxyConsumerHelper.type();
    }

    public void _write(OutputStream _stream)
    {
	NotifyProxyConsumerHelper.write(_stream, value);
    }
}
