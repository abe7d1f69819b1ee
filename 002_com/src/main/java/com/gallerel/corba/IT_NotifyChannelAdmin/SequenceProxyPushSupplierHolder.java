package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 *	Holder for the SequenceProxyPushSupplier interface.
 */
public final class SequenceProxyPushSupplierHolder
	implements Streamable
{
	/**
	 *	Instance of the interface.
	 */
	public SequenceProxyPushSupplier value;

	/**
	 *	Default constructor.
	 */
	public SequenceProxyPushSupplierHolder()
	{
	}

	/**
	 *	Constructor with instance initialisation.
	 *	@param initial Instance with which to initialise.
	 */
	public SequenceProxyPushSupplierHolder(SequenceProxyPushSupplier initial)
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
		// Reads through the helper, which narrows and throws BAD_PARAM on a wrong type.
		value = SequenceProxyPushSupplierHelper.read(input);
	}

	/**
	 *	Write the value to a CDR stream.
	 *	@param output CDR stream to write value to.
	 */
	public void _write(OutputStream output)
	{
		SequenceProxyPushSupplierHelper.write(output,value);
	}

	/**
	 *	Get the TypeCode for the value.
	 *	@return Type code.
	 */
	public TypeCode _type()
	{
		return SequenceProxyPushSupplierHelper.type();
	}
}
