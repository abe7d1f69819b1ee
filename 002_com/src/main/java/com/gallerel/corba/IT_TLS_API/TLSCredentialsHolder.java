/*
 * Holder for a TLSCredentials reference used in out and inout parameters. Stream and type code
 * work goes to TLSCredentialsHelper.
 */
package com.gallerel.corba.IT_TLS_API;

/**
 * Generated from IDL definition of interface "TLSCredentials"
 */

public final class TLSCredentialsHolder
	implements org.omg.CORBA.portable.Streamable
{
	public com.gallerel.corba.IT_TLS_API.TLSCredentials value;

	public TLSCredentialsHolder ()
	{
	}
	public TLSCredentialsHolder (final com.gallerel.corba.IT_TLS_API.TLSCredentials initial)
	{
		value = initial;
	}
	/**
	 * Always ends in MARSHAL from the helper, leaving value unchanged; _write does the same.
	 */
	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		value = com.gallerel.corba.IT_TLS_API.TLSCredentialsHelper.read(in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream _out)
	{
		com.gallerel.corba.IT_TLS_API.TLSCredentialsHelper.write(_out,value);
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return com.gallerel.corba.IT_TLS_API.TLSCredentialsHelper.type();
	}
}
