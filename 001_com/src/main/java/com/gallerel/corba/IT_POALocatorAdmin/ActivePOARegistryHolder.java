/*
 * Streamable holder for one ActivePOARegistry reference, filling CORBA out and inout parameters;
 * it reads, writes and reports its TypeCode through ActivePOARegistryHelper.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import org.omg.CORBA.TypeCode;

/**
 * Generated from IDL interface "ActivePOARegistry".
 */
public final class ActivePOARegistryHolder implements org.omg.CORBA.portable.Streamable
{
	public ActivePOARegistry value;

	public ActivePOARegistryHolder ()
	{
		super();
	} // ctor

	public ActivePOARegistryHolder (ActivePOARegistry value)
	{
		this.value = value;
	} // ctor

	/**
	 * Decoding narrows the reference, so value may be a stub or null.
	 */
	public void _read (org.omg.CORBA.portable.InputStream _stream)
	{
		value = ActivePOARegistryHelper.read(_stream);
	} // _read

	public TypeCode _type ()
	{
		return ActivePOARegistryHelper.type();
	} // _type

	public void _write (org.omg.CORBA.portable.OutputStream _stream)
	{
		ActivePOARegistryHelper.write(_stream,value);
	} // _write

} // class ActivePOARegistryHolder
