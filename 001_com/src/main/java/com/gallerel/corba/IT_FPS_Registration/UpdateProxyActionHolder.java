/*
 * Lets an UpdateProxyAction travel as an out or inout CORBA parameter, delegating streaming and
 * its TypeCode to UpdateProxyActionHelper.
 */
package com.gallerel.corba.IT_FPS_Registration;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class UpdateProxyActionHolder implements Streamable
{
	/**
	 * Stays null after the no-argument constructor until _read fills it.
	 */
	public UpdateProxyAction value;
	
	public UpdateProxyActionHolder()
	{}
	
	public UpdateProxyActionHolder(final UpdateProxyAction initial)
	{
		value = initial;
	}
	
	public void _read(final org.omg.CORBA.portable.InputStream input)
	{
		value = UpdateProxyActionHelper.read(input);
	}

	public TypeCode _type()
	{
		return UpdateProxyActionHelper.type();
	}

	public void _write(final org.omg.CORBA.portable.OutputStream output)
	{
		UpdateProxyActionHelper.write(output, value);
	}
}
