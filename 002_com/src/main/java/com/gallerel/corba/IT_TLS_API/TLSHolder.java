/*
 * Holder for a TLS reference. _read, _write and _type delegate to TLSHelper, whose read and write
 * always throw MARSHAL.
 */
package com.gallerel.corba.IT_TLS_API;

/**
 * Generated from IDL definition of interface "TLS"
 */

public final class TLSHolder
	implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Set only through the constructor or direct assignment, because _read never completes.
	 */
	public com.gallerel.corba.IT_TLS_API.TLS value;

	public TLSHolder ()
	{
	}
	public TLSHolder (final com.gallerel.corba.IT_TLS_API.TLS initial)
	{
		value = initial;
	}
	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		value = com.gallerel.corba.IT_TLS_API.TLSHelper.read(in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream _out)
	{
		com.gallerel.corba.IT_TLS_API.TLSHelper.write(_out,value);
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return com.gallerel.corba.IT_TLS_API.TLSHelper.type();
	}
}
