/*
 * Marshals the AdminNotFound exception, which has no members, so its whole wire form is its
 * repository id string. type() builds an exception TypeCode with an empty member list once and
 * caches it in _type; insert and extract go through write and read.
 */
package org.omg.CosNotifyChannelAdmin;

/**
 *	Generated from IDL exception "AdminNotFound"
 */

public class AdminNotFoundHelper
{
	private static org.omg.CORBA.TypeCode _type = null;

	public static void insert(org.omg.CORBA.Any any, org.omg.CosNotifyChannelAdmin.AdminNotFound s)
	{
		any.type(AdminNotFoundHelper.type());
		org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		AdminNotFoundHelper.write(_stream,s);
	}
	public static org.omg.CosNotifyChannelAdmin.AdminNotFound extract(org.omg.CORBA.Any any)
	{
		// extract compares with equal, so it needs an exact TypeCode match.
		if (!any.type().equal(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		org.omg.CORBA.portable.InputStream _stream = any.create_input_stream();
		return AdminNotFoundHelper.read(_stream);
	}
	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			// An empty member array describes an exception with no fields.
			org.omg.CORBA.StructMember _s3[] = new org.omg.CORBA.StructMember[0];
			_type = _orb().create_exception_tc(id(), "AdminNotFound", _s3 );
		}
		return _type;
	}
	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}
	public static String id()
	{
		return "IDL:omg.org/CosNotifyChannelAdmin/AdminNotFound:1.0";
	}
	public static org.omg.CosNotifyChannelAdmin.AdminNotFound read(org.omg.CORBA.portable.InputStream _stream)
	{
		// The id string is read only to move the stream forward; its content is not checked, and a
		// new exception is returned.
		_stream.read_string();		org.omg.CosNotifyChannelAdmin.AdminNotFound r = new org.omg.CosNotifyChannelAdmin.AdminNotFound();
		return r;
	}
	public static void write(org.omg.CORBA.portable.OutputStream _stream, org.omg.CosNotifyChannelAdmin.AdminNotFound s)
	{
		_stream.write_string(id());
	}
}
