/*
 * Wraps one TypedProxyPushConsumer reference so it can be passed as a streamable out or inout
 * value. Reading, writing and the TypeCode all come from TypedProxyPushConsumerHelper, and value
 * may be null.
 */
package org.omg.CosTypedEventChannelAdmin;

/**
*	Generated from IDL interface "TypedProxyPushConsumer"
*/

public final class TypedProxyPushConsumerHolder
	implements org.omg.CORBA.portable.Streamable
{
	public	TypedProxyPushConsumer value;
	public	TypedProxyPushConsumerHolder() {}
	public	TypedProxyPushConsumerHolder(final TypedProxyPushConsumer initial)
	{
		value = initial;
	}
	public	void _read(final org.omg.CORBA.portable.InputStream in)
	{
		value = TypedProxyPushConsumerHelper.read(in);
	}
	public	void _write(final org.omg.CORBA.portable.OutputStream out)
	{
		TypedProxyPushConsumerHelper.write(out,value);
	}
	public	org.omg.CORBA.TypeCode _type()
	{
		return TypedProxyPushConsumerHelper.type();
	}
}
