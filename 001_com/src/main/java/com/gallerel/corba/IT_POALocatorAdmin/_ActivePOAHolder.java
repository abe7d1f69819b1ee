/*
 * Carries one ActivePOA reference for out and inout parameters; it reads and writes that reference
 * through the helper, which narrows it when reading.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

public final class _ActivePOAHolder implements org.omg.CORBA.portable.Streamable
{
	public _ActivePOA value;

	public _ActivePOAHolder()
	{
	}
	public _ActivePOAHolder(_ActivePOA initial)
	{
		value = initial;
	}
	public void _read(org.omg.CORBA.portable.InputStream _stream)
	{
		value = _ActivePOAHelper.read(_stream);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return _ActivePOAHelper.type();
	}
	public void _write(org.omg.CORBA.portable.OutputStream _stream)
	{
		_ActivePOAHelper.write(_stream,value);
	}
}
