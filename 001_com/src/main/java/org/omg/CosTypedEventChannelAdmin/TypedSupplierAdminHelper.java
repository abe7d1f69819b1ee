/*
 * Moves TypedSupplierAdmin references between CORBA streams, Any values and the typed interface.
 * type() lazily builds the interface TypeCode from id() and caches it. insert tags the Any with
 * that TypeCode before writing, and extract refuses any Any not tagged the same way. read always
 * narrows what it reads.
 */
package org.omg.CosTypedEventChannelAdmin;

/**
*	Generated from IDL interface "TypedSupplierAdmin"
*/

public class TypedSupplierAdminHelper
{
	public static TypedSupplierAdmin extract(org.omg.CORBA.Any a)
	{
		// A TypeCode mismatch throws BAD_TYPECODE, and nothing is read from the Any.
		if (!a.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE(
				"Error inserting/extracting value from typecode." );
		return read(a.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode _type = null;
	public static org.omg.CORBA.TypeCode type()
	{
		// Created once through the default ORB and shared by all later calls.
		if (_type == null)
			_type = _orb().create_interface_tc(
				id(), "TypedSupplierAdmin");
		return _type;
	}

	public static void insert(org.omg.CORBA.Any a, TypedSupplierAdmin that)
	{
		a.type(type());
		org.omg.CORBA.portable.OutputStream out
			= a.create_output_stream();
		write(out,that);
	}

	public static String id()
	{
		return "IDL:omg.org/CosTypedEventChannelAdmin/TypedSupplierAdmin:1.0";
	}

	public static TypedSupplierAdmin read(org.omg.CORBA.portable.InputStream _in)
	{
		return narrow(_in.read_Object());
	}

	public static void write(org.omg.CORBA.portable.OutputStream _out, TypedSupplierAdmin _value)
	{
		_out.write_Object(_value);
	}

	public static TypedSupplierAdmin narrow(org.omg.CORBA.Object _obj)
			throws org.omg.CORBA.BAD_PARAM
	{
		if(_obj == null)
			return null;
		if(_obj instanceof TypedSupplierAdmin )
			return (TypedSupplierAdmin)_obj;
		// A reference that is not a local TypedSupplierAdmin is asked whether it supports this
		// repository id. A match gets a fresh stub sharing its delegate; anything else fails with
		// BAD_PARAM.
		if( _obj._is_a(id()) )
		{
			_TypedSupplierAdminStub stub = new _TypedSupplierAdminStub();
			stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
			return stub;
		}

		throw new org.omg.CORBA.BAD_PARAM();
	}

	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}
}
