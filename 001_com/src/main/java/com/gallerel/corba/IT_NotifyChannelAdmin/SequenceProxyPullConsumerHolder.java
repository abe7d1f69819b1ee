/*
 * Holds one SequenceProxyPullConsumer reference in a public, mutable field so it can be passed as
 * an out or inout argument; streaming and the TypeCode are delegated to
 * SequenceProxyPullConsumerHelper.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

/**
 *	Generated from IDL definition of interface "SequenceProxyPullConsumer"
 */

public final class SequenceProxyPullConsumerHolder
	implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Null after the no-argument constructor until _read or the caller sets it.
	 */
	public com.gallerel.corba.IT_NotifyChannelAdmin.SequenceProxyPullConsumer value;

	public SequenceProxyPullConsumerHolder ()
	{
	}

	public SequenceProxyPullConsumerHolder(final com.gallerel.corba.IT_NotifyChannelAdmin.SequenceProxyPullConsumer initial)
	{
		value = initial;
	}

	public void _read(final org.omg.CORBA.portable.InputStream in)
	{
		value = SequenceProxyPullConsumerHelper.read(in);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return SequenceProxyPullConsumerHelper.type();
	}

	public void _write(final org.omg.CORBA.portable.OutputStream out)
	{
		SequenceProxyPullConsumerHelper.write(out,value);
	}
}
