/*
 * Holder for a TrustedCAListPolicy reference in out and inout parameters. All stream work and the
 * type code come from TrustedCAListPolicyHelper.
 */
package com.gallerel.corba.IT_TLS_API;

/**
 * Generated from IDL definition of interface "TrustedCAListPolicy"
 */

public final class TrustedCAListPolicyHolder
	implements org.omg.CORBA.portable.Streamable
{
	public com.gallerel.corba.IT_TLS_API.TrustedCAListPolicy value;

	public TrustedCAListPolicyHolder ()
	{
	}
	public TrustedCAListPolicyHolder (final com.gallerel.corba.IT_TLS_API.TrustedCAListPolicy initial)
	{
		value = initial;
	}
	/**
	 * Never assigns value, since the helper's read always throws MARSHAL; _write always throws as
	 * well.
	 */
	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		value = com.gallerel.corba.IT_TLS_API.TrustedCAListPolicyHelper.read(in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream _out)
	{
		com.gallerel.corba.IT_TLS_API.TrustedCAListPolicyHelper.write(_out,value);
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return com.gallerel.corba.IT_TLS_API.TrustedCAListPolicyHelper.type();
	}
}
