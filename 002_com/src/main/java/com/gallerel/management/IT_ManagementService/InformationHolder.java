/*
 * Carries one Information reference for out and inout parameters, with reading, writing and the
 * type code all handled by InformationHelper.
 */
package com.gallerel.management.IT_ManagementService;

public final class InformationHolder
	implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Stays null after the no-argument constructor until it is assigned or read.
	 */
	public Information value;

	public InformationHolder ()
	{
	}
	public InformationHolder (final Information initial)
	{
		value = initial;
	}
	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		value = InformationHelper.read(in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream out)
	{
		InformationHelper.write(out,value);
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return InformationHelper.type ();
	}
}
