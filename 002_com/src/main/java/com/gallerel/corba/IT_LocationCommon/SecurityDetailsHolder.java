/*
 * Streamable holder for a SecurityDetails byte[][] passed as an out or inout value; reading,
 * writing and the TypeCode all come from SecurityDetailsHelper, and _read replaces value.
 */
package com.gallerel.corba.IT_LocationCommon;

/**
 *	Generated from IDL definition of alias "SecurityDetails"
 */

public final class SecurityDetailsHolder
	implements org.omg.CORBA.portable.Streamable
{
		public byte[][] value;
	public SecurityDetailsHolder ()
	{
	}
	public SecurityDetailsHolder (final byte[][] initial)
	{
		value = initial;
	}
	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		value = SecurityDetailsHelper.read (in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream out)
	{
		SecurityDetailsHelper.write (out,value);
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return SecurityDetailsHelper.type ();
	}
}
