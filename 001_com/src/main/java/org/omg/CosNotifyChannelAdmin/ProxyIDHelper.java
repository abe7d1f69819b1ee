/*
 * Marshals ProxyID, an alias of CORBA long carried as a Java int, to and from streams and Any
 * values. Its alias TypeCode is built on first use and cached.
 */
package org.omg.CosNotifyChannelAdmin;

public class ProxyIDHelper
{

	private static org.omg.CORBA.TypeCode _type;

	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static int extract(org.omg.CORBA.Any any)
	{
		// Uses equivalent(), which looks through aliases, so an Any typed as plain long is
		// accepted too.
		if (!any.type().equivalent(type())) {
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		org.omg.CORBA.portable.InputStream in = any.create_input_stream();
		return read(in);
	}

	public static String id()
	{
		return "IDL:omg.org/CosNotifyChannelAdmin/ProxyID:1.0";
	}

	public static void insert(org.omg.CORBA.Any any, int val)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, val);
	}

	public static int read(org.omg.CORBA.portable.InputStream in)
	{
		int value;
		// Read as a signed 32-bit long, so every int value, negative ones included, round-trips
		// unchanged.
		value = in.read_long();
		return value;
	}

	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null) {
			org.omg.CORBA.TypeCode _tc_td_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
			_type = _orb().create_alias_tc("IDL:omg.org/CosNotifyChannelAdmin/ProxyID:1.0", "ProxyID", _tc_td_0);
		}
		return _type;
	}

	public static void write(org.omg.CORBA.portable.OutputStream out, int val)
	{
		out.write_long(val);
	}

}
