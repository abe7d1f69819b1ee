/*
 * Marshals ProxyConsumer object references and converts generic CORBA objects into the
 * ProxyConsumer type. read() takes a reference off the stream and passes it through narrow().
 * narrow() returns a local implementation directly and wraps a remote reference in a stub. insert
 * and extract move a value through an Any tagged with the interface TypeCode.
 */
package org.omg.CosNotifyChannelAdmin;

public class ProxyConsumerHelper
{

	private static org.omg.CORBA.TypeCode _type;

	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static org.omg.CosNotifyChannelAdmin.ProxyConsumer extract(org.omg.CORBA.Any any)
	{
		if (!any.type().equal(type())) {
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		org.omg.CORBA.portable.InputStream in = any.create_input_stream();
		return read(in);
	}

	public static String id()
	{
		return "IDL:omg.org/CosNotifyChannelAdmin/ProxyConsumer:1.0";
	}

	public static void insert(org.omg.CORBA.Any any, org.omg.CosNotifyChannelAdmin.ProxyConsumer val)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, val);
	}

	public static org.omg.CosNotifyChannelAdmin.ProxyConsumer narrow(org.omg.CORBA.Object obj)
		throws org.omg.CORBA.BAD_PARAM
	{
		if (obj == null) {
			return null;
		}
		if (obj instanceof org.omg.CosNotifyChannelAdmin.ProxyConsumer) {
			return (org.omg.CosNotifyChannelAdmin.ProxyConsumer) obj;
		}
		// _is_a may ask the remote object whether it supports this repository id; on success the
		// new stub shares the original delegate, so its calls reach the same object.
		if (obj._is_a(id())) {
			org.omg.CosNotifyChannelAdmin._ProxyConsumerStub stub;
			stub = new org.omg.CosNotifyChannelAdmin._ProxyConsumerStub();
			stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
			return stub;
		}
		// Reached only when the object is non-null and does not support this interface.
		throw new org.omg.CORBA.BAD_PARAM();
	}

	public static org.omg.CosNotifyChannelAdmin.ProxyConsumer read(org.omg.CORBA.portable.InputStream in)
	{
		return narrow(in.read_Object());
	}

	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null) {
			_type = _orb().create_interface_tc(id(), "ProxyConsumer");
		}
		return _type;
	}

	public static void write(org.omg.CORBA.portable.OutputStream out, org.omg.CosNotifyChannelAdmin.ProxyConsumer val)
	{
		out.write_Object(val);
	}

}
