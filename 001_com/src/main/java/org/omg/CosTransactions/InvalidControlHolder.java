/*
 * Holder that moves an InvalidControl through out and inout arguments via InvalidControlHelper.
 */
package org.omg.CosTransactions;

/**
 *      Generated from IDL exception "InvalidControl"
 */

public final class InvalidControlHolder
	implements org.omg.CORBA.portable.Streamable
{
	public InvalidControl value;

	public InvalidControlHolder()
	{
	}
	public InvalidControlHolder(InvalidControl initial)
	{
		value = initial;
	}
	/**
	 * The instance read here is new, and its message is the bare repository id.
	 */
	public void _read(org.omg.CORBA.portable.InputStream out)
	{
		value = InvalidControlHelper.read(out);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return InvalidControlHelper.type();
	}
	public void _write(org.omg.CORBA.portable.OutputStream in)
	{
		InvalidControlHelper.write(in,value);
	}
}
