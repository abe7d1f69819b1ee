/*
 * Converts ChannelID, an alias of CORBA long held as a Java int, to and from Any values and CDR
 * streams. Its alias TypeCode is created on the first type() call and cached in _type, and its
 * wire form is one long.
 */
package org.omg.CosNotifyChannelAdmin;

/**
 *	Generated from IDL alias "ChannelID"
 */

public class ChannelIDHelper
{
	private static org.omg.CORBA.TypeCode _type = null;

	public static void insert(org.omg.CORBA.Any any, int s)
	{
		any.type(ChannelIDHelper.type());
		org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		ChannelIDHelper.write(_stream,s);
	}
	public static int extract(org.omg.CORBA.Any any)
	{
		// equivalent ignores alias names, so an Any carrying a plain long or another long alias
		// also passes.
		if (!any.type().equivalent(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		org.omg.CORBA.portable.InputStream _stream = any.create_input_stream();
		return ChannelIDHelper.read(_stream);
	}
	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			org.omg.CORBA.TypeCode _tc_td_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
			// Wraps the primitive long TypeCode with this repository id and the name ChannelID.
			_type = _orb().create_alias_tc(id(), "ChannelID", _tc_td_0);
		}
		return _type;
	}
	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}
	public static String id()
	{
		return "IDL:omg.org/CosNotifyChannelAdmin/ChannelID:1.0";
	}
	public static int read(org.omg.CORBA.portable.InputStream _stream)
	{
		int r;
		r = _stream.read_long();
		return r;
	}
	public static void write(org.omg.CORBA.portable.OutputStream _stream, int s)
	{
		_stream.write_long(s);
	}
}
