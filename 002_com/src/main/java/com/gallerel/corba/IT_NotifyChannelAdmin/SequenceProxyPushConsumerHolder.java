package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 *	Holder for the SequenceProxyPushConsumer interface.
 */
public final class SequenceProxyPushConsumerHolder
	implements Streamable
{
	/**
	 *	Instance of the interface.
	 */
	public SequenceProxyPushConsumer value;

	/**
	 *	Default constructor.
	 */
	public SequenceProxyPushConsumerHolder()
	{
	}

	/**
	 *	Constructor with instance initialisation.
	 *	@param initial Instance with which to initialise.
	 */
	public SequenceProxyPushConsumerHolder(SequenceProxyPushConsumer initial)
	{
		// Stores the reference as given; null is allowed.
		value = initial;
	}

	/**
	 *	Read the value from a CDR stream.
	 *	@param input CDR stream to read value from.
	 */
	public void _read(InputStream input)
	{
		// Goes through the helper, so a reference of the wrong type raises BAD_PARAM here.
		value = SequenceProxyPushConsumerHelper.read(input);
	}

	/**
	 *	Write the value to a CDR stream.
	 *	@param output CDR stream to write value to.
	 */
	public void _write(OutputStream output)
	{
		SequenceProxyPushConsumerHelper.write(output,value);
	}

	/**
	 *	Get the TypeCode for the value.
	 *	@return Type code.
	 */
	public TypeCode _type()
	{
		return SequenceProxyPushConsumerHelper.type();
	}
}
