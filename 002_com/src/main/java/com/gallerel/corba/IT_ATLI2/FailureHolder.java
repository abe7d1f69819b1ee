/*
 * Holder that lets a Failure exception travel as a Streamable value, with reading, writing and
 * type lookup all done through FailureHelper.
 */
package com.gallerel.corba.IT_ATLI2;

public final class FailureHolder
	implements org.omg.CORBA.portable.Streamable
{
	public  Failure value;

	public FailureHolder ()
	{
	}
	public FailureHolder (final Failure initial)
	{
		value = initial;
	}
	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		value = FailureHelper.read(in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream _out)
	{
		FailureHelper.write(_out,value);
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return FailureHelper.type();
	}
}
