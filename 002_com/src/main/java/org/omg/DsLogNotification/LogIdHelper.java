/*
 * Maps the DsLogNotification LogId alias, a Java int, to and from Any values and streams. type()
 * aliases the TypeCode from org.omg.DsLogAdmin.LogIdHelper on first use and caches it. read and
 * write delegate to that helper, so both LogId names share one encoding.
 */
package org.omg.DsLogNotification;

import org.omg.CORBA.TypeCode;

public class LogIdHelper
{
	private static TypeCode _type;
	public static void insert(org.omg.CORBA.Any any, int s)
	{
		any.type(type());
	 	org.omg.CORBA.portable.OutputStream _out = any.create_output_stream();
	 	write (_out,s);
	}

	public static int extract(final org.omg.CORBA.Any any)
	{
		if( !any.type().equivalent( type()))
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}

	public static TypeCode type()
	{
	if (_type == null)
	{
		// build the primary type
		org.omg.CORBA.TypeCode _tc_td_0 = org.omg.DsLogAdmin.LogIdHelper.type();
		_type = _orb().create_alias_tc("IDL:omg.org/DsLogNotification/LogId:1.0","LogId",_tc_td_0);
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
		return "IDL:omg.org/DsLogNotification/LogId:1.0";
	}

	public static int read(org.omg.CORBA.portable.InputStream _in)
	{
		int s;
		// Decoding goes through the DsLogAdmin helper, so the two aliases cannot drift apart on
		// the wire.
		s=org.omg.DsLogAdmin.LogIdHelper.read(_in);
		return s;
	}

	public static void write(org.omg.CORBA.portable.OutputStream _out,int s)
	{
		org.omg.DsLogAdmin.LogIdHelper.write(_out,s);
	}

}
