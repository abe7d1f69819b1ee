/*
 * Converts ProxySupplier object references to and from CORBA Any values and marshalling streams,
 * and narrows generic references to ProxySupplier. The TypeCode is built once from id() through
 * the default ORB and cached in _type. extract checks it before reading, and read passes each
 * unmarshalled reference through narrow.
 */
package org.omg.CosNotifyChannelAdmin;

public class ProxySupplierHelper
{
	private static org.omg.CORBA.TypeCode _type = null;
	public ProxySupplierHelper()
	{
	}
	public static void insert(org.omg.CORBA.Any any, org.omg.CosNotifyChannelAdmin.ProxySupplier s)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out,s);
	}
	public static org.omg.CosNotifyChannelAdmin.ProxySupplier extract(org.omg.CORBA.Any any)
	{
		if (!any.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		org.omg.CORBA.portable.InputStream in = any.create_input_stream();
		return read(in);
	}
	public static org.omg.CORBA.TypeCode type()
	{
		// Computed on the first call only; later calls return the same cached TypeCode.
		if (_type == null)
			_type = _orb().create_interface_tc(id(), "ProxySupplier");
		return _type;
	}
	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}
	public static String id()
	{
		return "IDL:omg.org/CosNotifyChannelAdmin/ProxySupplier:1.0";
	}
	public static org.omg.CosNotifyChannelAdmin.ProxySupplier read(org.omg.CORBA.portable.InputStream _in)
	{
		return narrow(_in.read_Object());
	}
	public static void write(org.omg.CORBA.portable.OutputStream _out, org.omg.CosNotifyChannelAdmin.ProxySupplier s)
	{
		_out.write_Object(s);
	}
	public static org.omg.CosNotifyChannelAdmin.ProxySupplier narrow(org.omg.CORBA.Object _obj)
		throws org.omg.CORBA.BAD_PARAM
	{
		// Narrowing order: null stays null, an object already of the local type is cast, one that
		// fails _is_a raises BAD_PARAM, and any other is wrapped in a _ProxySupplierStub sharing
		// its delegate.
		if (_obj == null)
			return null;
		else
			if (_obj instanceof org.omg.CosNotifyChannelAdmin.ProxySupplier)		
				return (org.omg.CosNotifyChannelAdmin.ProxySupplier)_obj;
			else if (!_obj._is_a(id()))
				throw new org.omg.CORBA.BAD_PARAM();
			else {
				_ProxySupplierStub stub = new _ProxySupplierStub();
				stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
				return stub;
		}
	}
}
