/*
 * Marshals AdminLimitExceeded through Any values and CDR streams. On the wire the exception is its
 * repository id string followed by the AdminLimit member, which AdminLimitHelper writes and reads.
 * The exception TypeCode holds that one member; type() builds it lazily and caches it in _type.
 */
package org.omg.CosNotifyChannelAdmin;

/**
 *	Generated from IDL exception "AdminLimitExceeded"
 */

public class AdminLimitExceededHelper
{
	private static org.omg.CORBA.TypeCode _type = null;

	public static void insert(org.omg.CORBA.Any any, org.omg.CosNotifyChannelAdmin.AdminLimitExceeded s)
	{
		any.type(AdminLimitExceededHelper.type());
		org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		AdminLimitExceededHelper.write(_stream,s);
	}
	public static org.omg.CosNotifyChannelAdmin.AdminLimitExceeded extract(org.omg.CORBA.Any any)
	{
		// Unlike the alias helpers, this uses equal, so the Any's TypeCode must match exactly
		// rather than just be equivalent.
		if (!any.type().equal(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		org.omg.CORBA.portable.InputStream _stream = any.create_input_stream();
		return AdminLimitExceededHelper.read(_stream);
	}
	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			org.omg.CORBA.StructMember _s8[] = new org.omg.CORBA.StructMember[1];
			org.omg.CORBA.TypeCode _tc_admin_property_err9_0 = AdminLimitHelper.type();
			_s8[0] = new org.omg.CORBA.StructMember("admin_property_err", _tc_admin_property_err9_0, null);
			_type = _orb().create_exception_tc(id(), "AdminLimitExceeded", _s8 );
		}
		return _type;
	}
	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}
	public static String id()
	{
		return "IDL:omg.org/CosNotifyChannelAdmin/AdminLimitExceeded:1.0";
	}
	public static org.omg.CosNotifyChannelAdmin.AdminLimitExceeded read(org.omg.CORBA.portable.InputStream _stream)
	{
		// The leading repository id is read and thrown away so that the stream is positioned at
		// the member; the no-argument constructor leaves admin_property_err null until the next
		// line sets it.
		_stream.read_string();		org.omg.CosNotifyChannelAdmin.AdminLimitExceeded r = new org.omg.CosNotifyChannelAdmin.AdminLimitExceeded();
		r.admin_property_err = AdminLimitHelper.read(_stream);
		return r;
	}
	public static void write(org.omg.CORBA.portable.OutputStream _stream, org.omg.CosNotifyChannelAdmin.AdminLimitExceeded s)
	{
		// The id must come before the member because read skips one string before reading it.
		_stream.write_string(id());
		AdminLimitHelper.write(_stream,s.admin_property_err);
	}
}
