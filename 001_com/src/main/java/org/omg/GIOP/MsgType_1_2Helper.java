/*
 * Treats MsgType_1_2 as an alias of MsgType_1_1. Its TypeCode wraps MsgType_1_1Helper.type(), and
 * read and write forward to that helper, so both carry the same ulong code.
 */
package org.omg.GIOP;

public class MsgType_1_2Helper
{
	private static org.omg.CORBA.TypeCode _type = null;
	public static void insert (org.omg.CORBA.Any a, org.omg.GIOP.MsgType_1_1 that)
	{
		a.type (type ());
		write (a.create_output_stream (), that);
	}

	public static org.omg.GIOP.MsgType_1_1 extract (org.omg.CORBA.Any a)
	{
		// Unlike MsgType_1_1Helper.extract, which uses equal, equivalent resolves aliases, so it
		// accepts an Any typed with either the alias or the base enum.
		if (!a.type ().equivalent (type ()))
			throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
		return read (a.create_input_stream ());
	}

	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null)
			_type = _orb ().create_alias_tc (org.omg.GIOP.MsgType_1_2Helper.id (), "MsgType_1_2", org.omg.GIOP.MsgType_1_1Helper.type ());
		return _type;
	}

	public static org.omg.CORBA.ORB _orb () {
		return org.omg.CORBA.ORB.init();
	}

	public static String id ()
	{
		return "IDL:omg.org/GIOP/MsgType_1_2:1.0";
	}

	public static org.omg.GIOP.MsgType_1_1 read (org.omg.CORBA.portable.InputStream istream)
	{
		return org.omg.GIOP.MsgType_1_1Helper.read (istream);
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, org.omg.GIOP.MsgType_1_1 value)
	{
		org.omg.GIOP.MsgType_1_1Helper.write (ostream, value);
	}
}
