/*
 * Streamable holder for one ActivePOAEntry, used for CORBA out and inout parameters; it delegates
 * decoding, encoding and TypeCode lookup to ActivePOAEntryHelper.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import org.omg.CORBA.TypeCode;

/**
 * Generated from IDL struct "ActivePOAEntry".
 */
public final class ActivePOAEntryHolder implements org.omg.CORBA.portable.Streamable
{
	public ActivePOAEntry value;

	public ActivePOAEntryHolder ()
	{
		super();
	} // ctor

	public ActivePOAEntryHolder (ActivePOAEntry value)
	{
		this.value = value;
	} // ctor

	/**
	 * Replaces value with a newly read entry; the old reference is dropped.
	 */
	public void _read (org.omg.CORBA.portable.InputStream _stream)
	{
		value = ActivePOAEntryHelper.read(_stream);
	} // _read

	public TypeCode _type ()
	{
		return ActivePOAEntryHelper.type();
	} // _type

	public void _write (org.omg.CORBA.portable.OutputStream _stream)
	{
		ActivePOAEntryHelper.write(_stream,value);
	} // _write

} // class ActivePOAEntryHolder
