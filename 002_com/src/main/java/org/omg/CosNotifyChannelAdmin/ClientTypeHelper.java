/*
 * Marshals ClientType through Any values and CDR streams as a single ulong holding its tag. type()
 * builds an enum TypeCode listing the three member names in tag order and caches it in _type.
 */
package org.omg.CosNotifyChannelAdmin;

/**
 *	Generated from IDL enum "ClientType"
 */

public class ClientTypeHelper
{
	private static org.omg.CORBA.TypeCode _type = null;

	public static void insert(org.omg.CORBA.Any any, org.omg.CosNotifyChannelAdmin.ClientType s)
	{
		any.type(ClientTypeHelper.type());
		org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		ClientTypeHelper.write(_stream,s);
	}
	public static org.omg.CosNotifyChannelAdmin.ClientType extract(org.omg.CORBA.Any any)
	{
		// equal requires an exact TypeCode match before the tag is read.
		if (!any.type().equal(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		org.omg.CORBA.portable.InputStream _stream = any.create_input_stream();
		return ClientTypeHelper.read(_stream);
	}
	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			// Each name's index must equal its tag, since the wire value is the position of the
			// name.
			String _e[] = new String[3];
			_e[0] = "ANY_EVENT";
			_e[1] = "STRUCTURED_EVENT";
			_e[2] = "SEQUENCE_EVENT";
			_type = _orb().create_enum_tc(id(), "ClientType", _e);
		}
		return _type;
	}
	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}
	public static String id()
	{
		return "IDL:omg.org/CosNotifyChannelAdmin/ClientType:1.0";
	}
	public static org.omg.CosNotifyChannelAdmin.ClientType read(org.omg.CORBA.portable.InputStream _stream)
	{
		org.omg.CosNotifyChannelAdmin.ClientType r;
		// An unknown tag, say 7, becomes IT_ENUM_MAX rather than an error.
		r = org.omg.CosNotifyChannelAdmin.ClientType.from_int(_stream.read_ulong());
		return r;
	}
	public static void write(org.omg.CORBA.portable.OutputStream _stream, org.omg.CosNotifyChannelAdmin.ClientType s)
	{
		_stream.write_ulong(s.value());
	}
}
