/*
 * Streamable holder for a FailureData value, used where CORBA needs an out or inout parameter;
 * each of its operations forwards to FailureDataHelper.
 */
package com.gallerel.corba.IT_ATLI2;

public final class FailureDataHolder
	implements org.omg.CORBA.portable.Streamable
{
	public  FailureData value;

	public FailureDataHolder ()
	{
	}
	public FailureDataHolder (final FailureData initial)
	{
		value = initial;
	}
	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		value = FailureDataHelper.read(in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream _out)
	{
		FailureDataHelper.write(_out,value);
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return FailureDataHelper.type();
	}
}
