/*
 * Holds one SequenceProxyPushConsumer reference in a public, mutable field so it can be passed as
 * an out or inout argument; streaming and the TypeCode are delegated to
 * SequenceProxyPushConsumerHelper.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

/**
 *	Generated from IDL definition of interface "SequenceProxyPushConsumer"
 */

public final class SequenceProxyPushConsumerHolder
	implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Null after the no-argument constructor until _read or the caller sets it.
	 */
	public com.gallerel.corba.IT_NotifyChannelAdmin.SequenceProxyPushConsumer value;

	public SequenceProxyPushConsumerHolder ()
	{
	}

	public SequenceProxyPushConsumerHolder(final com.gallerel.corba.IT_NotifyChannelAdmin.SequenceProxyPushConsumer initial)
	{
		value = initial;
	}

	public void _read(final org.omg.CORBA.portable.InputStream in)
	{
		value = SequenceProxyPushConsumerHelper.read(in);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return SequenceProxyPushConsumerHelper.type();
	}

	public void _write(final org.omg.CORBA.portable.OutputStream out)
	{
		SequenceProxyPushConsumerHelper.write(out,value);
	}
}
