/*
 * Mutable container that carries a ProcessRegistry reference as an out or inout parameter. Reading
 * and writing go through ProcessRegistryHelper, and value may be null, since narrow returns null
 * for a null reference.
 */
package com.gallerel.corba.IT_IMRAdmin;

public final class ProcessRegistryHolder implements org.omg.CORBA.portable.Streamable
{
	public com.gallerel.corba.IT_IMRAdmin.ProcessRegistry value;
	public ProcessRegistryHolder()
	{
	}
	public ProcessRegistryHolder(com.gallerel.corba.IT_IMRAdmin.ProcessRegistry initial)
	{
		value = initial;
	}
	public void _read(org.omg.CORBA.portable.InputStream _in)
	{
		value = ProcessRegistryHelper.read(_in);
	}
	public void _write(org.omg.CORBA.portable.OutputStream _out)
	{
		ProcessRegistryHelper.write(_out,value);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return ProcessRegistryHelper.type();
	}
}
