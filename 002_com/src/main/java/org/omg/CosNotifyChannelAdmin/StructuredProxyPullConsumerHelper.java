package org.omg.CosNotifyChannelAdmin;

/**
*	Generated from IDL interface "StructuredProxyPullConsumer"
**/
public class StructuredProxyPullConsumerHelper
{
	private static org.omg.CORBA.TypeCode _type;
	/**
	*	Inserts value into any
	**/
	public static void insert(org.omg.CORBA.Any any, StructuredProxyPullConsumer value) {
		// The Any's type is set to the interface TypeCode before the reference is written into its
		// output stream.
		any.type(type());
		org.omg.CORBA.portable.OutputStream stream = any.create_output_stream();

		write(stream, value);
	}
	/**
	*	Extracts value from any
	**/
	public static StructuredProxyPullConsumer extract(org.omg.CORBA.Any any) {
		// Extraction requires an exact TypeCode match. A mismatch throws BAD_TYPECODE before the
		// stream is read.
		if (!any.type().equal(type())) 
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

		org.omg.CORBA.portable.InputStream stream = any.create_input_stream();
		return read(stream);
	}
	/**
	*	Returns the typecode for this interface
	**/
	public static org.omg.CORBA.TypeCode type() {
		// The TypeCode is built once and then reused. There is no locking, so concurrent first
		// calls may each create one.
		if (_type == null)
		{
			_type = _orb().create_interface_tc(id(),"StructuredProxyPullConsumer");
		}
		return _type;
	}
	
	public static org.omg.CORBA.ORB _orb() {
		// The no-argument init returns the singleton ORB, which is used only as a TypeCode
		// factory.
		return org.omg.CORBA.ORB.init();
	}
	
	/**
	*	Returns the id for this interface
	**/
	public static String id() {
		return "IDL:omg.org/CosNotifyChannelAdmin/StructuredProxyPullConsumer:1.0";
	}

	/**
	*	Reads the interface from the Stream
	**/
	public static StructuredProxyPullConsumer read(org.omg.CORBA.portable.InputStream stream) {
		return narrow(stream.read_Object());
	}
	
	/**
	*	Write the interface to the Stream
	**/
	public static void write(org.omg.CORBA.portable.OutputStream stream,StructuredProxyPullConsumer value) {
		stream.write_Object(value);		
	}

	/**
	*	Narrows the passed object to this interface
	**/
	public static StructuredProxyPullConsumer narrow(org.omg.CORBA.Object obj)
		throws org.omg.CORBA.BAD_PARAM 
	{
		// A null reference narrows to null instead of throwing.
		if (obj == null)
			return null;
		if (obj instanceof StructuredProxyPullConsumer)
			return (StructuredProxyPullConsumer)obj;
		// A remote _is_a check is used for objects that are not local instances. On success a new
		// stub shares the original object's delegate, so no new connection is made.
		if (obj._is_a(id()))
		{
			_StructuredProxyPullConsumerStub stub = new _StructuredProxyPullConsumerStub();
			((org.omg.CORBA.portable.ObjectImpl)stub)._set_delegate (((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
			return (StructuredProxyPullConsumer)stub;
		}
		// The object does not support this repository id.
		throw new org.omg.CORBA.BAD_PARAM();
	}


}
