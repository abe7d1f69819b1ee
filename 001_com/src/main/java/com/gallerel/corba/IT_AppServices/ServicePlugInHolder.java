/*
 * Streamable holder for a ServicePlugIn used as an out or inout argument; its stream and TypeCode
 * methods forward to ServicePlugInHelper.
 */
package com.gallerel.corba.IT_AppServices;

public final class ServicePlugInHolder
	implements org.omg.CORBA.portable.Streamable
{
	public ServicePlugIn value;
	
	public ServicePlugInHolder()
	{
	}
	public ServicePlugInHolder(final ServicePlugIn initial)
	{
		value = initial;
	}
	public void _read(final org.omg.CORBA.portable.InputStream i)
	{
		value = ServicePlugInHelper.read(i);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return ServicePlugInHelper.type();
	}
	public void _write(final org.omg.CORBA.portable.OutputStream o)
	{
		ServicePlugInHelper.write(o,value);
	}
}
