/*
 * Streamable holder for a ReferenceList String array used as an out or inout value; every
 * operation delegates to ReferenceListHelper, and _read replaces value wholesale.
 */
package com.gallerel.corba.IT_LocationCommon;

/**
 *	Generated from IDL definition of alias "ReferenceList"
 */

public final class ReferenceListHolder
	implements org.omg.CORBA.portable.Streamable
{
		public String[] value;
	public ReferenceListHolder ()
	{
	}
	public ReferenceListHolder (final String[] initial)
	{
		value = initial;
	}
	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		value = ReferenceListHelper.read (in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream out)
	{
		ReferenceListHelper.write (out,value);
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return ReferenceListHelper.type ();
	}
}
