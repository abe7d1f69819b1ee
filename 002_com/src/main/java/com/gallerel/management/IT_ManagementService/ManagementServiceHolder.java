/*
 * Carries one ManagementService reference for out and inout parameters, with stream reading,
 * writing and the type code all delegated to ManagementServiceHelper.
 */
package com.gallerel.management.IT_ManagementService;

public final class ManagementServiceHolder
	implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Null until it is assigned or read from a stream.
	 */
	public ManagementService value;

	public ManagementServiceHolder ()
	{
	}
	public ManagementServiceHolder (final ManagementService initial)
	{
		value = initial;
	}
	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		value = ManagementServiceHelper.read(in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream out)
	{
		ManagementServiceHelper.write(out,value);
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return ManagementServiceHelper.type ();
	}
}
