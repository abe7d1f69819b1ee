/*
 * Holder for passing an Inactive as an out or inout parameter, delegating all streaming to
 * InactiveHelper.
 */
package org.omg.CosTransactions;

/**
 *      Generated from IDL exception "Inactive"
 */

public final class InactiveHolder
	implements org.omg.CORBA.portable.Streamable
{
	public Inactive value;

	public InactiveHolder()
	{
	}
	public InactiveHolder(Inactive initial)
	{
		value = initial;
	}
	/**
	 * The value read back has only the repository id as its message.
	 */
	public void _read(org.omg.CORBA.portable.InputStream out)
	{
		value = InactiveHelper.read(out);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return InactiveHelper.type();
	}
	public void _write(org.omg.CORBA.portable.OutputStream in)
	{
		InactiveHelper.write(in,value);
	}
}
