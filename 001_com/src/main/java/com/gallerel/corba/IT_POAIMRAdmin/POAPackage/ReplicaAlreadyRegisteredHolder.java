/*
 * Streamable wrapper holding one ReplicaAlreadyRegistered for out and inout parameters; its read,
 * write and TypeCode calls all delegate to ReplicaAlreadyRegisteredHelper.
 */
package com.gallerel.corba.IT_POAIMRAdmin.POAPackage;

import org.omg.CORBA.TypeCode;

/**
 * Generated from IDL exception "ReplicaAlreadyRegistered".
 */
public final class ReplicaAlreadyRegisteredHolder implements org.omg.CORBA.portable.Streamable
{
	public ReplicaAlreadyRegistered value;

	public ReplicaAlreadyRegisteredHolder ()
	{
		super();
	} // ctor

	public ReplicaAlreadyRegisteredHolder (ReplicaAlreadyRegistered value)
	{
		this.value = value;
	} // ctor

	/**
	 * Replaces value with a newly decoded exception.
	 */
	public void _read (org.omg.CORBA.portable.InputStream _stream)
	{
		value = ReplicaAlreadyRegisteredHelper.read(_stream);
	} // _read

	public TypeCode _type ()
	{
		return ReplicaAlreadyRegisteredHelper.type();
	} // _type

	/**
	 * value must be set first, since the helper reads value.orb_name.
	 */
	public void _write (org.omg.CORBA.portable.OutputStream _stream)
	{
		ReplicaAlreadyRegisteredHelper.write(_stream, value);
	} // _write

} // class ReplicaAlreadyRegisteredHolder
