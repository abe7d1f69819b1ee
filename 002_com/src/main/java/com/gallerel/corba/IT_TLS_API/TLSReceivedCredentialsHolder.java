/*
 * Wraps a TLSReceivedCredentials reference for out and inout parameters. Reading, writing and the
 * type code are handed to TLSReceivedCredentialsHelper.
 */
package com.gallerel.corba.IT_TLS_API;

/**
 * Generated from IDL definition of interface "TLSReceivedCredentials"
 */

public final class TLSReceivedCredentialsHolder
	implements org.omg.CORBA.portable.Streamable
{
	public com.gallerel.corba.IT_TLS_API.TLSReceivedCredentials value;

	public TLSReceivedCredentialsHolder ()
	{
	}
	public TLSReceivedCredentialsHolder (final com.gallerel.corba.IT_TLS_API.TLSReceivedCredentials initial)
	{
		value = initial;
	}
	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		// The helper's read always throws MARSHAL, so value is never replaced here, and _write
		// always throws too.
		value = com.gallerel.corba.IT_TLS_API.TLSReceivedCredentialsHelper.read(in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream _out)
	{
		com.gallerel.corba.IT_TLS_API.TLSReceivedCredentialsHelper.write(_out,value);
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return com.gallerel.corba.IT_TLS_API.TLSReceivedCredentialsHelper.type();
	}
}
