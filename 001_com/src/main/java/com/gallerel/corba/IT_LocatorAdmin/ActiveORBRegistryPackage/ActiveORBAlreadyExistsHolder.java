/*
 * Wraps the exception in a mutable Streamable slot, so it can be passed as an out or inout value.
 * Reading, writing and typecode lookup all go to the helper, so the wire layout is defined in one
 * place.
 */
package com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryPackage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ActiveORBAlreadyExistsHolder
	implements Streamable
{
	/**
	 * Left null by the no-arg constructor until _read fills it or a caller sets it.
	 */
	public ActiveORBAlreadyExists value;
	
	public ActiveORBAlreadyExistsHolder()
	{
	}

	public ActiveORBAlreadyExistsHolder(ActiveORBAlreadyExists value)
	{
		this.value = value;
	}

	public void _read(InputStream _stream)
	{
		value = ActiveORBAlreadyExistsHelper.read(_stream);
	}

	public TypeCode _type()
	{
		return ActiveORBAlreadyExistsHelper.type();
	}

	public void _write(OutputStream _stream)
	{
		ActiveORBAlreadyExistsHelper.write(_stream, value);
	}
}
