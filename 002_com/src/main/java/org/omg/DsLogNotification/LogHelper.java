/*
 * Maps the DsLogNotification Log alias, whose base TypeCode comes from
 * org.omg.DsLogAdmin.LogHelper, to and from Any values and streams. type() wraps that TypeCode in
 * an alias once and caches it. read and write hand the object reference straight to the DsLogAdmin
 * helper, so the alias adds nothing on the wire.
 */
package org.omg.DsLogNotification;

import org.omg.CORBA.TypeCode;

public class LogHelper
{
	private static TypeCode _type;
	public static void insert(org.omg.CORBA.Any any, org.omg.DsLogAdmin.Log s)
	{
		any.type(type());
	 	org.omg.CORBA.portable.OutputStream _out = any.create_output_stream();
	 	write (_out,s);
	}

	public static org.omg.DsLogAdmin.Log extract(final org.omg.CORBA.Any any)
	{
		// equivalent ignores aliases, so an Any typed with the DsLogAdmin Log TypeCode itself
		// passes this check too.
		if( !any.type().equivalent( type()))
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}

	public static TypeCode type()
	{
	if (_type == null)
	{
		// build the primary type
		org.omg.CORBA.TypeCode _tc_td_0 = org.omg.DsLogAdmin.LogHelper.type();
		_type = _orb().create_alias_tc("IDL:omg.org/DsLogNotification/Log:1.0","Log",_tc_td_0);
		return _type;
	}
	else
		return _type;
	}

	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static String id()
	{
		return "IDL:omg.org/DsLogNotification/Log:1.0";
	}

	public static org.omg.DsLogAdmin.Log read(org.omg.CORBA.portable.InputStream _in)
	{
		org.omg.DsLogAdmin.Log s;
		s=org.omg.DsLogAdmin.LogHelper.read(_in);
		return s;
	}

	public static void write(org.omg.CORBA.portable.OutputStream _out,org.omg.DsLogAdmin.Log s)
	{
		org.omg.DsLogAdmin.LogHelper.write(_out,s);
	}

}
