/*
 * Holds one TLSTargetCredentials reference for CORBA out and inout passing, delegating _read,
 * _write and _type to TLSTargetCredentialsHelper.
 */
package com.gallerel.corba.IT_TLS_API;

/**
 * Generated from IDL definition of interface "TLSTargetCredentials"
 */

public final class TLSTargetCredentialsHolder
	implements org.omg.CORBA.portable.Streamable
{
	public com.gallerel.corba.IT_TLS_API.TLSTargetCredentials value;

	public TLSTargetCredentialsHolder ()
	{
	}
	public TLSTargetCredentialsHolder (final com.gallerel.corba.IT_TLS_API.TLSTargetCredentials initial)
	{
		value = initial;
	}
	/**
	 * Always throws MARSHAL via the helper, so value keeps whatever it held; _write behaves the
	 * same.
	 */
	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		value = com.gallerel.corba.IT_TLS_API.TLSTargetCredentialsHelper.read(in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream _out)
	{
		com.gallerel.corba.IT_TLS_API.TLSTargetCredentialsHelper.write(_out,value);
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return com.gallerel.corba.IT_TLS_API.TLSTargetCredentialsHelper.type();
	}
}
