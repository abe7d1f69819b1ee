package org.omg.CosNotifyChannelAdmin;

/**
*	Generated from IDL interface "StructuredProxyPullConsumer"
**/
public final class StructuredProxyPullConsumerHolder
	implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Holds an out or inout argument. The value may be null, which is written as a nil object
	 * reference.
	 */
	public StructuredProxyPullConsumer value;
	/**
	*	Default constructor
	**/
	public StructuredProxyPullConsumerHolder() { 
	}
	/**
	*	Constructor initializing value
	**/
	public StructuredProxyPullConsumerHolder(StructuredProxyPullConsumer initial_value) {
		value = initial_value;
	}
	/**
	*	Reads and initializes value from stream.
	**/
	public void _read(org.omg.CORBA.portable.InputStream stream)
	{
		value = StructuredProxyPullConsumerHelper.read(stream);
		
	}
		


	/**
	*	Write value to stream.
	**/
	public void _write(org.omg.CORBA.portable.OutputStream stream)
	{
		StructuredProxyPullConsumerHelper.write(stream,value);
		
	}
		


	/**
	*	Return the value's typecode
	**/
	public org.omg.CORBA.TypeCode _type() { 
		return StructuredProxyPullConsumerHelper.type();
	}
}
