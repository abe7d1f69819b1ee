/*
 * Streamable holder for one ReplicaNotRegistered, used where a CORBA out or inout parameter needs
 * a mutable slot; all stream and TypeCode work goes to ReplicaNotRegisteredHelper.
 */
package com.gallerel.corba.IT_POAIMRAdmin.POAPackage;

import org.omg.CORBA.TypeCode;

/**
 * Generated from IDL exception "ReplicaNotRegistered".
 */
public final class ReplicaNotRegisteredHolder implements org.omg.CORBA.portable.Streamable
{
	public ReplicaNotRegistered value;

	public ReplicaNotRegisteredHolder ()
	{
		super();
	} // ctor

	public ReplicaNotRegisteredHolder (ReplicaNotRegistered value)
	{
		this.value = value;
	} // ctor

	public void _read (org.omg.CORBA.portable.InputStream _stream)
	{
		value = ReplicaNotRegisteredHelper.read(_stream);
	} // _read

	public TypeCode _type ()
	{
		return ReplicaNotRegisteredHelper.type();
	} // _type

	/**
	 * Needs a non-null value, as the helper dereferences it to write orb_name.
	 */
	public void _write (org.omg.CORBA.portable.OutputStream _stream)
	{
		ReplicaNotRegisteredHelper.write(_stream, value);
	} // _write

} // class ReplicaNotRegisteredHolder
