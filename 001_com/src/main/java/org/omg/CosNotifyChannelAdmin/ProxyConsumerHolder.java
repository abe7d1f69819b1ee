/*
 * Holds a ProxyConsumer reference for out and inout parameters, handing streaming and TypeCode
 * lookup to ProxyConsumerHelper.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.portable.Streamable;

public final class ProxyConsumerHolder implements Streamable
{
	// instance variables
	public org.omg.CosNotifyChannelAdmin.ProxyConsumer value;

	// constructors
	public
		ProxyConsumerHolder ()
	{
		this.value = null;
	}

	public
		ProxyConsumerHolder (org.omg.CosNotifyChannelAdmin.ProxyConsumer _value)
	{
		this.value = _value;
	}

	// methods
	public void _read(org.omg.CORBA.portable.InputStream _in)
	{
		// Reading goes through ProxyConsumerHelper.narrow, so a reference that does not support
		// ProxyConsumer raises BAD_PARAM here.
		this.value = org.omg.CosNotifyChannelAdmin.ProxyConsumerHelper.read(_in);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return org.omg.CosNotifyChannelAdmin.ProxyConsumerHelper.type();
	}

	public void _write(org.omg.CORBA.portable.OutputStream _out)
	{
		org.omg.CosNotifyChannelAdmin.ProxyConsumerHelper.write(_out, this.value);
	}

}
