/*
 * Streamable holder that lets a CreateProcessFailed be passed as an out or inout value; _read
 * replaces value from the stream, and _write and _type delegate to CreateProcessFailedHelper.
 */
package com.gallerel.corba.IT_LocationCommon;

/**
 *	Generated from IDL definition of exception "CreateProcessFailed"
 */

public final class CreateProcessFailedHolder
	implements org.omg.CORBA.portable.Streamable
{
	public CreateProcessFailed value;

	public CreateProcessFailedHolder ()
	{
	}

	public CreateProcessFailedHolder (final CreateProcessFailed initial)
	{
		value = initial;
	}

	public void _read (final org.omg.CORBA.portable.InputStream _is)
	{
		value = CreateProcessFailedHelper.read (_is);
	}

	public void _write (final org.omg.CORBA.portable.OutputStream _os)
	{
		CreateProcessFailedHelper.write (_os,value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return CreateProcessFailedHelper.type ();
	}

}
