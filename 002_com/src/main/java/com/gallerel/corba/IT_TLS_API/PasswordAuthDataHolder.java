/*
 * Holds one PasswordAuthData value so it can be passed as a CORBA out or inout parameter. All
 * marshalling and the type code are handed to PasswordAuthDataHelper.
 */
package com.gallerel.corba.IT_TLS_API;

/**
 * Generated from IDL definition of "PasswordAuthData"
 */

public final class PasswordAuthDataHolder
	implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Slot filled by _read and sent by _write; it stays null after the no-argument constructor
	 * until assigned.
	 */
	public com.gallerel.corba.IT_TLS_API.PasswordAuthData value;

	public PasswordAuthDataHolder ()
	{
	}
	public PasswordAuthDataHolder (final com.gallerel.corba.IT_TLS_API.PasswordAuthData initial)
	{
		value = initial;
	}
	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		value = com.gallerel.corba.IT_TLS_API.PasswordAuthDataHelper.read(in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream _out)
	{
		com.gallerel.corba.IT_TLS_API.PasswordAuthDataHelper.write(_out,value);
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return com.gallerel.corba.IT_TLS_API.PasswordAuthDataHelper.type();
	}
}
