/*
 * Marshals the AdminLimit struct, a name and value pair, through Any values and CDR streams. Its
 * members travel in declaration order, name then value, and the PropertyNameHelper and
 * PropertyValueHelper in org.omg.CosNotification handle each one. The first time type() runs, it
 * builds a two-member struct TypeCode from those helpers' TypeCodes and keeps it in _type.
 */
package org.omg.CosNotifyChannelAdmin;

/**
 *	Generated from IDL struct "AdminLimit"
 */

public class AdminLimitHelper
{
	private static org.omg.CORBA.TypeCode _type = null;

	public static void insert(org.omg.CORBA.Any any, org.omg.CosNotifyChannelAdmin.AdminLimit s)
	{
		any.type(AdminLimitHelper.type());
		org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		AdminLimitHelper.write(_stream,s);
	}
	public static org.omg.CosNotifyChannelAdmin.AdminLimit extract(org.omg.CORBA.Any any)
	{
		// equal requires an exact TypeCode match before the stream is read.
		if (!any.type().equal(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		org.omg.CORBA.portable.InputStream _stream = any.create_input_stream();
		return AdminLimitHelper.read(_stream);
	}
	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			// The member order here must match the order used in read and write.
			org.omg.CORBA.StructMember _s5[] = new org.omg.CORBA.StructMember[2];
			org.omg.CORBA.TypeCode _tc_name6_0 = org.omg.CosNotification.PropertyNameHelper.type();
			_s5[0] = new org.omg.CORBA.StructMember("name", _tc_name6_0, null);
			org.omg.CORBA.TypeCode _tc_value7_0 = org.omg.CosNotification.PropertyValueHelper.type();
			_s5[1] = new org.omg.CORBA.StructMember("value", _tc_value7_0, null);
			_type = _orb().create_struct_tc(id(), "AdminLimit", _s5);
		}
		return _type;
	}
	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}
	public static String id()
	{
		return "IDL:omg.org/CosNotifyChannelAdmin/AdminLimit:1.0";
	}
	public static org.omg.CosNotifyChannelAdmin.AdminLimit read(org.omg.CORBA.portable.InputStream _stream)
	{
		// No repository id is read here: a struct carries only its members, unlike an exception.
		org.omg.CosNotifyChannelAdmin.AdminLimit r = new org.omg.CosNotifyChannelAdmin.AdminLimit();
		r.name = org.omg.CosNotification.PropertyNameHelper.read(_stream);
		r.value = org.omg.CosNotification.PropertyValueHelper.read(_stream);
		return r;
	}
	public static void write(org.omg.CORBA.portable.OutputStream _stream, org.omg.CosNotifyChannelAdmin.AdminLimit s)
	{
		// Writing name before value matches read; swapping them would misalign every later field
		// on the stream.
		org.omg.CosNotification.PropertyNameHelper.write(_stream,s.name);
		org.omg.CosNotification.PropertyValueHelper.write(_stream,s.value);
	}
}
