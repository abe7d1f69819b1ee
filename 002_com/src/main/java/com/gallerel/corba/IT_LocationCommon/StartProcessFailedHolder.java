/*
 * Streamable holder so a StartProcessFailed can be carried as an out or inout value; _read
 * replaces value from the stream, and _write and _type go through StartProcessFailedHelper.
 */
package com.gallerel.corba.IT_LocationCommon;

/**
 *	Generated from IDL definition of exception "StartProcessFailed"
 */

public final class StartProcessFailedHolder
	implements org.omg.CORBA.portable.Streamable
{
	public StartProcessFailed value;

	public StartProcessFailedHolder ()
	{
	}

	public StartProcessFailedHolder (final StartProcessFailed initial)
	{
		value = initial;
	}

	public void _read (final org.omg.CORBA.portable.InputStream _is)
	{
		value = StartProcessFailedHelper.read (_is);
	}

	public void _write (final org.omg.CORBA.portable.OutputStream _os)
	{
		StartProcessFailedHelper.write (_os,value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return StartProcessFailedHelper.type ();
	}

}
