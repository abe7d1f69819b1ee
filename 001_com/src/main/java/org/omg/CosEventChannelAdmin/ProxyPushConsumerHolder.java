/*
 * Streamable holder for a ProxyPushConsumer reference, used for out and inout parameters: _read
 * replaces value from a stream and _write marshals it, both through ProxyPushConsumerHelper.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ProxyPushConsumerHolder
	implements Streamable

 
{
	public ProxyPushConsumer value;

	public ProxyPushConsumerHolder()
	{ }

	public ProxyPushConsumerHolder(ProxyPushConsumer value)
	{
		this.value = value;
	}

	public void _read(InputStream _stream)
	{
		value = ProxyPushConsumerHelper.read(_stream);
	}

	public TypeCode _type()
	{
		return ProxyPushConsumerHelper.type();
	}

	public void _write(OutputStream _stream)
	{
		ProxyPushConsumerHelper.write(_stream, value);
	}
}
;
