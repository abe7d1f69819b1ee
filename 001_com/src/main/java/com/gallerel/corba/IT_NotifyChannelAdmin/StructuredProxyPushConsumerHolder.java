/*
 * Wraps one StructuredProxyPushConsumer reference so it can travel as an out or inout argument.
 * _read, _write and _type all forward to StructuredProxyPushConsumerHelper, so this holder does no
 * marshalling of its own.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public final class StructuredProxyPushConsumerHolder implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Stays null after the no-argument constructor until it is assigned or filled by _read.
	 */
	public StructuredProxyPushConsumer value;

	public StructuredProxyPushConsumerHolder ()
	{
	}

	public StructuredProxyPushConsumerHolder (StructuredProxyPushConsumer initial)
	{
		value = initial;
	}

	public void _read(org.omg.CORBA.portable.InputStream _in)
	{
		value = StructuredProxyPushConsumerHelper.read (_in);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return StructuredProxyPushConsumerHelper.type ();
	}

	public void _write(org.omg.CORBA.portable.OutputStream _out)
	{
		StructuredProxyPushConsumerHelper.write (_out,value);
	}
}
