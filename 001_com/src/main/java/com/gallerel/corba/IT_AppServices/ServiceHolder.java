package com.gallerel.corba.IT_AppServices;

/**
 * Holder giving a Service reference by-reference semantics for out and inout parameters,
 * delegating all marshalling to ServiceHelper.
 */
public final class ServiceHolder
	implements org.omg.CORBA.portable.Streamable
{
	public Service value;
	
	public ServiceHolder()
	{
	}
	public ServiceHolder(final Service initial)
	{
		value = initial;
	}
	public void _read(final org.omg.CORBA.portable.InputStream i)
	{
		value = ServiceHelper.read(i);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return ServiceHelper.type();
	}
	public void _write(final org.omg.CORBA.portable.OutputStream o)
	{
		ServiceHelper.write(o,value);
	}
}
