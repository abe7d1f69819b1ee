/*
 * Converts ObtainInfoMode values to and from CORBA streams and Any containers, writing each value
 * as an unsigned long holding its int code. The enum TypeCode is built once from the ORB and
 * cached for later calls.
 */
package org.omg.CosNotifyChannelAdmin;

public class ObtainInfoModeHelper
{

	private static org.omg.CORBA.TypeCode _type;

	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static org.omg.CosNotifyChannelAdmin.ObtainInfoMode extract(org.omg.CORBA.Any any)
	{
		// Uses strict equal() rather than equivalent(), so an Any whose TypeCode is an alias of
		// this enum is rejected.
		if (!any.type().equal(type())) {
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		org.omg.CORBA.portable.InputStream in = any.create_input_stream();
		return read(in);
	}

	public static String id()
	{
		return "IDL:omg.org/CosNotifyChannelAdmin/ObtainInfoMode:1.0";
	}

	public static void insert(org.omg.CORBA.Any any, org.omg.CosNotifyChannelAdmin.ObtainInfoMode val)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, val);
	}

	public static org.omg.CosNotifyChannelAdmin.ObtainInfoMode read(org.omg.CORBA.portable.InputStream in)
	{
		org.omg.CosNotifyChannelAdmin.ObtainInfoMode value;
		// An unrecognised code on the wire becomes IT_ENUM_MAX rather than an exception.
		value = org.omg.CosNotifyChannelAdmin.ObtainInfoMode.from_int(in.read_ulong());
		return value;
	}

	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null) {
			// Member names must stay in code order 0 to 3, because an enum TypeCode gives each
			// member the integer of its position.
			String[] _e = { "ALL_NOW_UPDATES_OFF", "ALL_NOW_UPDATES_ON", "NONE_NOW_UPDATES_OFF", "NONE_NOW_UPDATES_ON" };
			_type = _orb().create_enum_tc(id(), "ObtainInfoMode", _e);
		}
		return _type;
	}

	public static void write(org.omg.CORBA.portable.OutputStream out, org.omg.CosNotifyChannelAdmin.ObtainInfoMode val)
	{
		out.write_ulong(val.value());
	}

}
