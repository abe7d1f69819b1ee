/*
 * Helper for TypedProxyPullSupplier references: type() creates the interface TypeCode once, insert
 * and extract move a reference through an Any, read and write marshal it as a CORBA object, and
 * narrow converts a generic object to the typed interface.
 */
package org.omg.CosTypedEventChannelAdmin;

public class TypedProxyPullSupplierHelper
{
	/**
	 * Null until type() first builds it; reused by insert, extract and the holder.
	 */
	private static org.omg.CORBA.TypeCode _type;
	public static void insert (org.omg.CORBA.Any any, TypedProxyPullSupplier value)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		write(_stream,value);
	}
	public static TypedProxyPullSupplier extract(org.omg.CORBA.Any any)
	{
		// Only an Any whose TypeCode equals this interface's is read back; any other gives
		// BAD_TYPECODE.
		if (any.type().equal(type())){
			return read(any.create_input_stream());
		}else{
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
	}
	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null)
			_type = _orb().create_interface_tc(id(),"TypedProxyPullSupplier");
		return _type;
	}
	public static org.omg.CORBA.ORB _orb(){
		// The no-argument ORB.init returns the singleton ORB, used here only as a TypeCode
		// factory.
		return org.omg.CORBA.ORB.init();
	}
	public static String id()
	{
		return "IDL:omg.org/CosTypedEventChannelAdmin/TypedProxyPullSupplier:1.0";
	}
	public static TypedProxyPullSupplier read(org.omg.CORBA.portable.InputStream _stream)
	{
		return TypedProxyPullSupplierHelper.narrow(_stream.read_Object());
	}
	public static void write(org.omg.CORBA.portable.OutputStream _stream,TypedProxyPullSupplier value)
	{
		_stream.write_Object(value);
	}
	/**
	 * Null maps to null, and local implementations are cast. Remote references passing _is_a get a
	 * fresh _TypedProxyPullSupplierStub sharing their delegate. All other objects give BAD_PARAM.
	 */
	public static  TypedProxyPullSupplier narrow(org.omg.CORBA.Object _obj) throws org.omg.CORBA.BAD_PARAM{
		if(_obj==null){
			return null;
		}else if(_obj instanceof TypedProxyPullSupplier){
			return (TypedProxyPullSupplier)_obj;
		}else if(_obj._is_a(id())){
			_TypedProxyPullSupplierStub _ref = new _TypedProxyPullSupplierStub();
			_ref._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
			return _ref;
		}else{
				throw new org.omg.CORBA.BAD_PARAM();
		}
	}
} // class TypedProxyPullSupplierHelper
