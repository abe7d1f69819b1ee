/*
 * Converts ProxyPushSupplier object references to and from CORBA Any values and marshalling
 * streams, and narrows generic object references to the ProxyPushSupplier type. insert and extract
 * go through write and read, and read relies on narrow. Before extract reads anything, it compares
 * the Any's TypeCode with the one from type(). That TypeCode is built on first use from id()
 * through the default ORB and then kept in _type.
 */
package org.omg.CosNotifyChannelAdmin;

public class ProxyPushSupplierHelper
{
	private static org.omg.CORBA.TypeCode _type = null;
	public ProxyPushSupplierHelper()
	{
	}
	public static void insert(org.omg.CORBA.Any any, org.omg.CosNotifyChannelAdmin.ProxyPushSupplier s)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out,s);
	}
	public static org.omg.CosNotifyChannelAdmin.ProxyPushSupplier extract(org.omg.CORBA.Any any)
	{
		// A mismatched TypeCode is rejected before any bytes are read, so a wrong Any never
		// reaches narrow.
		if (!any.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		org.omg.CORBA.portable.InputStream in = any.create_input_stream();
		return read(in);
	}
	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
			_type = _orb().create_interface_tc(id(), "ProxyPushSupplier");
		return _type;
	}
	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}
	public static String id()
	{
		return "IDL:omg.org/CosNotifyChannelAdmin/ProxyPushSupplier:1.0";
	}
	public static org.omg.CosNotifyChannelAdmin.ProxyPushSupplier read(org.omg.CORBA.portable.InputStream _in)
	{
		return narrow(_in.read_Object());
	}
	public static void write(org.omg.CORBA.portable.OutputStream _out, org.omg.CosNotifyChannelAdmin.ProxyPushSupplier s)
	{
		_out.write_Object(s);
	}
	public static org.omg.CosNotifyChannelAdmin.ProxyPushSupplier narrow(org.omg.CORBA.Object _obj)
		throws org.omg.CORBA.BAD_PARAM
	{
		// Narrowing order: null stays null, an object already of the local type is cast, one that
		// fails _is_a raises BAD_PARAM, and any other is wrapped in a stub.
		if (_obj == null)
			return null;
		else
			if (_obj instanceof org.omg.CosNotifyChannelAdmin.ProxyPushSupplier)		
				return (org.omg.CosNotifyChannelAdmin.ProxyPushSupplier)_obj;
			else if (!_obj._is_a(id()))
				throw new org.omg.CORBA.BAD_PARAM();
			else {
				_ProxyPushSupplierStub stub = new _ProxyPushSupplierStub();
				// The stub shares the given object's delegate, so calls made through it reach the
				// same target.
				stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
				return stub;
		}
	}
}
