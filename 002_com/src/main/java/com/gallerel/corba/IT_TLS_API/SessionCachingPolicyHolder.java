/*
 * Wraps one SessionCachingPolicy reference for out and inout passing, delegating all work to
 * SessionCachingPolicyHelper.
 */
package com.gallerel.corba.IT_TLS_API;

/**
 * Generated from IDL definition of interface "SessionCachingPolicy"
 */

public final class SessionCachingPolicyHolder
	implements org.omg.CORBA.portable.Streamable
{
	public com.gallerel.corba.IT_TLS_API.SessionCachingPolicy value;

	public SessionCachingPolicyHolder ()
	{
	}
	public SessionCachingPolicyHolder (final com.gallerel.corba.IT_TLS_API.SessionCachingPolicy initial)
	{
		value = initial;
	}
	/**
	 * The helper's read always throws MARSHAL, so this never assigns value; _write likewise always
	 * throws.
	 */
	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		value = com.gallerel.corba.IT_TLS_API.SessionCachingPolicyHelper.read(in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream _out)
	{
		com.gallerel.corba.IT_TLS_API.SessionCachingPolicyHelper.write(_out,value);
	}
	/**
	 * Works with no value set, since the helper builds the type code from constants alone.
	 */
	public org.omg.CORBA.TypeCode _type ()
	{
		return com.gallerel.corba.IT_TLS_API.SessionCachingPolicyHelper.type();
	}
}
