package com.gallerel.corba.IT_POALocatorAdmin;

import org.omg.CORBA.TypeCode;

/**
 * Generated from IDL typedef "ActivePOAList".<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Elements are of type ActivePOAEntry
 */
public final class ActivePOAListHolder implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Null until set by a constructor or by _read.
	 */
	public ActivePOAEntry[]value;

	public ActivePOAListHolder ()
	{
		super();
	} // ctor

	public ActivePOAListHolder (ActivePOAEntry[]value)
	{
		this.value = value;
	} // ctor

	public void _read (org.omg.CORBA.portable.InputStream _stream)
	{
		value = ActivePOAListHelper.read(_stream);
	} // _read

	public TypeCode _type ()
	{
		return ActivePOAListHelper.type();
	} // _type

	public void _write (org.omg.CORBA.portable.OutputStream _stream)
	{
		// Writes the count then each entry, so value must not be null.
		ActivePOAListHelper.write(_stream,value);
	} // _write

} // class ActivePOAListHolder
