/*
 * Holds one StructuredProxyPullConsumer reference in a public, mutable field so it can be passed
 * as an out or inout argument; streaming and the TypeCode are delegated to
 * StructuredProxyPullConsumerHelper.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

/**
 *	Generated from IDL definition of interface "StructuredProxyPullConsumer"
 */

public final class StructuredProxyPullConsumerHolder
	implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Null after the no-argument constructor until _read or the caller sets it.
	 */
	public com.gallerel.corba.IT_NotifyChannelAdmin.StructuredProxyPullConsumer value;

	public StructuredProxyPullConsumerHolder ()
	{
	}

	public StructuredProxyPullConsumerHolder(final com.gallerel.corba.IT_NotifyChannelAdmin.StructuredProxyPullConsumer initial)
	{
		value = initial;
	}

	public void _read(final org.omg.CORBA.portable.InputStream in)
	{
		value = StructuredProxyPullConsumerHelper.read(in);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return StructuredProxyPullConsumerHelper.type();
	}

	public void _write(final org.omg.CORBA.portable.OutputStream out)
	{
		StructuredProxyPullConsumerHelper.write(out,value);
	}
}
