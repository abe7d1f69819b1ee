/*
 * Streamable holder for one ObserverNotRegistered, giving CORBA out and inout parameters a slot;
 * reading, writing and TypeCode lookup all go through ObserverNotRegisteredHelper.
 */
package com.gallerel.corba.IT_POAIMRAdmin.POARegistryPackage;

import org.omg.CORBA.TypeCode;

/**
 * Generated from IDL exception "ObserverNotRegistered".
 */
public final class ObserverNotRegisteredHolder implements org.omg.CORBA.portable.Streamable
{
	public ObserverNotRegistered value;

	public ObserverNotRegisteredHolder ()
	{
		super();
	} // ctor

	public ObserverNotRegisteredHolder (ObserverNotRegistered value)
	{
		this.value = value;
	} // ctor

	/**
	 * Overwrites value with the exception decoded from the stream.
	 */
	public void _read (org.omg.CORBA.portable.InputStream _stream)
	{
		value = ObserverNotRegisteredHelper.read(_stream);
	} // _read

	public TypeCode _type ()
	{
		return ObserverNotRegisteredHelper.type();
	} // _type

	/**
	 * value must be set, because the helper reads value.id.
	 */
	public void _write (org.omg.CORBA.portable.OutputStream _stream)
	{
		ObserverNotRegisteredHelper.write(_stream,value);
	} // _write

} // class ObserverNotRegisteredHolder
