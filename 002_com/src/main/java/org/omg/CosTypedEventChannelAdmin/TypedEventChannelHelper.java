/*
 * Marshals TypedEventChannel object references: it builds the interface TypeCode, moves references
 * in and out of Any values and streams, and narrows generic CORBA objects to the typed interface,
 * creating a stub when the object is not a local implementation.
 */
package org.omg.CosTypedEventChannelAdmin;

public class TypedEventChannelHelper
{
	/**
	 * Built on the first type() call and reused afterwards.
	 */
	private static org.omg.CORBA.TypeCode _type;
	public static void insert (org.omg.CORBA.Any any, TypedEventChannel value)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		write(_stream,value);
	}
	public static TypedEventChannel extract(org.omg.CORBA.Any any)
	{
		// TypeCodes are compared with equal, so an Any holding any other type gives BAD_TYPECODE
		// instead of a wrong cast.
		if (any.type().equal(type())){
			return read(any.create_input_stream());
		}else{
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
	}
	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null)
			_type = _orb().create_interface_tc(id(),"TypedEventChannel");
		return _type;
	}
	public static org.omg.CORBA.ORB _orb(){
		return org.omg.CORBA.ORB.init();
	}
	public static String id()
	{
		return "IDL:omg.org/CosTypedEventChannelAdmin/TypedEventChannel:1.0";
	}
	public static TypedEventChannel read(org.omg.CORBA.portable.InputStream _stream)
	{
		return TypedEventChannelHelper.narrow(_stream.read_Object());
	}
	public static void write(org.omg.CORBA.portable.OutputStream _stream,TypedEventChannel value)
	{
		_stream.write_Object(value);
	}
	/**
	 * Null stays null, and a local implementation is cast directly. A reference that answers _is_a
	 * for this id is wrapped in a new stub sharing its delegate. Anything else gives BAD_PARAM.
	 */
	public static  TypedEventChannel narrow(org.omg.CORBA.Object _obj) throws org.omg.CORBA.BAD_PARAM{
		if(_obj==null){
			return null;
		}else if(_obj instanceof TypedEventChannel){
			return (TypedEventChannel)_obj;
		}else if(_obj._is_a(id())){
			_TypedEventChannelStub _ref = new _TypedEventChannelStub();
			_ref._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
			return _ref;
		}else{
				throw new org.omg.CORBA.BAD_PARAM();
		}
	}
} // class TypedEventChannelHelper
