/*
 * Mutable Streamable box that lets a ServiceControlManager travel as an out or inout argument;
 * reading, writing and its TypeCode all go through ServiceControlManagerHelper.
 */
package com.gallerel.corba.IT_AppServices;

public final class ServiceControlManagerHolder
	implements org.omg.CORBA.portable.Streamable
{
	public ServiceControlManager value;
	
	public ServiceControlManagerHolder()
	{
	}
	public ServiceControlManagerHolder(final ServiceControlManager initial)
	{
		value = initial;
	}
	public void _read(final org.omg.CORBA.portable.InputStream i)
	{
		value = ServiceControlManagerHelper.read(i);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return ServiceControlManagerHelper.type();
	}
	public void _write(final org.omg.CORBA.portable.OutputStream o)
	{
		ServiceControlManagerHelper.write(o,value);
	}
}
