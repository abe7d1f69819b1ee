/*
 * Holds a RegistrationInfo array in a public mutable field so it can serve as an out or inout
 * CORBA argument; _type, _read and _write all delegate to RegistrationInfoSeqHelper.
 */
package com.gallerel.corba.IT_FPS_Admin;

/**
 *	Generated from IDL definition of alias "RegistrationInfoSeq"
 */

public final class RegistrationInfoSeqHolder
	implements org.omg.CORBA.portable.Streamable
{
	public com.gallerel.corba.IT_FPS_Admin.RegistrationInfo[] value;

	public RegistrationInfoSeqHolder ()
	{
	}
	public RegistrationInfoSeqHolder (final com.gallerel.corba.IT_FPS_Admin.RegistrationInfo[] initial)
	{
		value = initial;
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return com.gallerel.corba.IT_FPS_Admin.RegistrationInfoSeqHelper.type ();
	}
	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		// Replaces value with a newly read array instead of filling the existing one.
		value = com.gallerel.corba.IT_FPS_Admin.RegistrationInfoSeqHelper.read (in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream out)
	{
		com.gallerel.corba.IT_FPS_Admin.RegistrationInfoSeqHelper.write (out,value);
	}
}
