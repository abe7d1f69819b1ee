/*
 * Wraps one SecurityLabelAuthData for CORBA out and inout passing. Reading, writing and the type
 * code all go to SecurityLabelAuthDataHelper.
 */
package com.gallerel.corba.IT_TLS_API;

/**
 * Generated from IDL definition of struct "SecurityLabelAuthData"
 */

public final class SecurityLabelAuthDataHolder
	implements org.omg.CORBA.portable.Streamable
{
	public com.gallerel.corba.IT_TLS_API.SecurityLabelAuthData value;

	public SecurityLabelAuthDataHolder ()
	{
	}
	public SecurityLabelAuthDataHolder (final com.gallerel.corba.IT_TLS_API.SecurityLabelAuthData initial)
	{
		value = initial;
	}
	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		value = com.gallerel.corba.IT_TLS_API.SecurityLabelAuthDataHelper.read(in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream _out)
	{
		// Passes value straight to the helper, which dereferences it, so writing with a null value
		// throws NullPointerException.
		com.gallerel.corba.IT_TLS_API.SecurityLabelAuthDataHelper.write(_out,value);
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return com.gallerel.corba.IT_TLS_API.SecurityLabelAuthDataHelper.type();
	}
}
