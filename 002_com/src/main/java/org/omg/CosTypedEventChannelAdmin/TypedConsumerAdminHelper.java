/*
 * Converts TypedConsumerAdmin object references to and from streams and Anys. read takes a generic
 * object reference and passes it to narrow. narrow returns the same object when it already
 * implements the interface, or, after a successful _is_a check, builds a stub that shares the
 * remote delegate. The interface typecode is created once and cached.
 */
package org.omg.CosTypedEventChannelAdmin;

public class TypedConsumerAdminHelper
{
	private static org.omg.CORBA.TypeCode _type = null;
	static public void insert(org.omg.CORBA.Any a, TypedConsumerAdmin that)
	{
		a.type(type());
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		write(out,that);
	}
	static public TypedConsumerAdmin extract(org.omg.CORBA.Any a)
	{
		if (!a.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		org.omg.CORBA.portable.InputStream in = a.create_input_stream();
		return read(in);
	}
	static public org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			_type = _orb().create_interface_tc(id(),"TypedConsumerAdmin");
		}
		return _type;
	}
	static public org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}
	static public String id()
	{
		return "IDL:omg.org/CosTypedEventChannelAdmin/TypedConsumerAdmin:1.0";
	}
	
	static public TypedConsumerAdmin read(org.omg.CORBA.portable.InputStream in)
	{
		return narrow(in.read_Object());
	}
	
	static public void write(org.omg.CORBA.portable.OutputStream out, TypedConsumerAdmin s)
	{
		out.write_Object((org.omg.CORBA.Object) s);
	}
	
	static public TypedConsumerAdmin narrow(org.omg.CORBA.Object _obj) throws org.omg.CORBA.BAD_PARAM
	{
		// A null reference narrows to null, and an object that fails _is_a raises BAD_PARAM.
		if (_obj == null)
			return null;
		else if (_obj instanceof TypedConsumerAdmin)
			return (TypedConsumerAdmin) _obj;
		else if (_obj._is_a(id()))
		{
			_TypedConsumerAdminStub result = new _TypedConsumerAdminStub();
			// The new stub reuses the existing delegate, so it reaches the same remote object
			// without another lookup.
			result._set_delegate(((org.omg.CORBA.portable.ObjectImpl) _obj)._get_delegate());
			return result;
		}
		else
		{
			throw new org.omg.CORBA.BAD_PARAM();
		}
		
	}
	
}
