/*
 * Holder that passes a NoTransaction as an out or inout argument, forwarding streaming to
 * NoTransactionHelper.
 */
package org.omg.CosTransactions;

/**
 * Generated from IDL exception "NoTransaction"
 */

public final class NoTransactionHolder
	implements org.omg.CORBA.portable.Streamable
{
	public NoTransaction value;

	public NoTransactionHolder()
	{
	}

	public NoTransactionHolder(NoTransaction initial)
	{
		value = initial;
	}

	/**
	 * Replaces value with a new instance whose message is the bare repository id.
	 */
	public void _read(org.omg.CORBA.portable.InputStream out)
	{
		value = NoTransactionHelper.read(out);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return NoTransactionHelper.type();
	}

	public void _write(org.omg.CORBA.portable.OutputStream in)
	{
		NoTransactionHelper.write(in,value);
	}
}
