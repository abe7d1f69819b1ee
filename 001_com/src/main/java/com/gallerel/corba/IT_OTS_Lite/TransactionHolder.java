/*
 * Lets a Transaction reference act as an out or inout parameter: value holds it, and streaming and
 * the TypeCode go through TransactionHelper, whose read narrows the decoded reference.
 */
package com.gallerel.corba.IT_OTS_Lite;

/**
 * Generated from IDL interface "Transaction".
 */

public final class TransactionHolder
	implements org.omg.CORBA.portable.Streamable
{
	public Transaction value;
	public TransactionHolder()
	{
	}
	public TransactionHolder(Transaction initial)
	{
		value = initial;
	}
	public void _read(org.omg.CORBA.portable.InputStream _in)
	{
		value = TransactionHelper.read(_in);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return TransactionHelper.type();
	}
	public void _write(org.omg.CORBA.portable.OutputStream _out)
	{
		TransactionHelper.write(_out,value);
	}
}
