/*
 * Holds a SupplierAdmin reference for out and inout parameters. Reading, writing and the TypeCode
 * are all delegated to SupplierAdminHelper.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public final class SupplierAdminHolder implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Left null by the no-argument constructor until _read fills it.
	 */
	public SupplierAdmin value;

	public SupplierAdminHolder ()
	{
	}

	public SupplierAdminHolder (SupplierAdmin initial)
	{
		value = initial;
	}

	public void _read(org.omg.CORBA.portable.InputStream _in)
	{
		value = SupplierAdminHelper.read (_in);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return SupplierAdminHelper.type ();
	}

	public void _write(org.omg.CORBA.portable.OutputStream _out)
	{
		SupplierAdminHelper.write (_out,value);
	}
}
