/*
 * Converts TypedProxyPushConsumer object references to and from CORBA streams and Any values, and
 * narrows generic references to that interface. The interface TypeCode is built once from id() and
 * cached. extract and insert check or set that TypeCode and then go through read and write. read
 * passes each reference it reads through narrow.
 */
package org.omg.CosTypedEventChannelAdmin;

/**
*	Generated from IDL interface "TypedProxyPushConsumer"
*/

public class TypedProxyPushConsumerHelper
{
	public static TypedProxyPushConsumer extract(org.omg.CORBA.Any a)
	{
		// An Any with any other TypeCode is rejected before its stream is read.
		if (!a.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE(
				"Error inserting/extracting value from typecode." );
		return read(a.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode _type = null;
	public static org.omg.CORBA.TypeCode type()
	{
		// Built on the first call with the default ORB, then reused.
		if (_type == null)
			_type = _orb().create_interface_tc(
				id(), "TypedProxyPushConsumer");
		return _type;
	}

	public static void insert(org.omg.CORBA.Any a, TypedProxyPushConsumer that)
	{
		a.type(type());
		org.omg.CORBA.portable.OutputStream out
			= a.create_output_stream();
		write(out,that);
	}

	public static String id()
	{
		return "IDL:omg.org/CosTypedEventChannelAdmin/TypedProxyPushConsumer:1.0";
	}

	public static TypedProxyPushConsumer read(org.omg.CORBA.portable.InputStream _in)
	{
		return narrow(_in.read_Object());
	}

	public static void write(org.omg.CORBA.portable.OutputStream _out, TypedProxyPushConsumer _value)
	{
		_out.write_Object(_value);
	}

	public static TypedProxyPushConsumer narrow(org.omg.CORBA.Object _obj)
			throws org.omg.CORBA.BAD_PARAM
	{
		if(_obj == null)
			return null;
		if(_obj instanceof TypedProxyPushConsumer )
			return (TypedProxyPushConsumer)_obj;
		// A remote reference is checked by repository id. If it matches, a new stub takes over its
		// delegate, so calls still reach the same target.
		if( _obj._is_a(id()) )
		{
			_TypedProxyPushConsumerStub stub = new _TypedProxyPushConsumerStub();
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
