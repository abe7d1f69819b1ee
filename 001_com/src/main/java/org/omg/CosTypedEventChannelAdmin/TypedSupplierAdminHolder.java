/*
 * Streamable holder for one TypedSupplierAdmin reference, used for out and inout values. _read,
 * _write and _type all delegate to TypedSupplierAdminHelper, and value may be null.
 */
package org.omg.CosTypedEventChannelAdmin;

/**
*	Generated from IDL interface "TypedSupplierAdmin"
*/

public final class TypedSupplierAdminHolder
	implements org.omg.CORBA.portable.Streamable
{
	public	TypedSupplierAdmin value;
	public	TypedSupplierAdminHolder() {}
	public	TypedSupplierAdminHolder(final TypedSupplierAdmin initial)
	{
		value = initial;
	}
	public	void _read(final org.omg.CORBA.portable.InputStream in)
	{
		value = TypedSupplierAdminHelper.read(in);
	}
	public	void _write(final org.omg.CORBA.portable.OutputStream out)
	{
		TypedSupplierAdminHelper.write(out,value);
	}
	public	org.omg.CORBA.TypeCode _type()
	{
		return TypedSupplierAdminHelper.type();
	}
}
