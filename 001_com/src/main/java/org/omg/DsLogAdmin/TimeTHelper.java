/*
 * Marshals TimeT values, held as plain Java longs, as an alias of org.omg.TimeBase.TimeT. read and
 * write pass straight through to the TimeBase helper, so the bytes on the wire match the base
 * type. Only the TypeCode differs, because it carries this alias's own repository id and name.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;

public class TimeTHelper
{
	private static String  _id = "IDL:omg.org/DsLogAdmin/TimeT:1.0";

	public TimeTHelper()
	{
	}

	public static ORB _orb()
	{
		return ORB.init();
	}

	public static long extract(org.omg.CORBA.Any a)
	{
		// equivalent looks through alias wrappers, so an Any typed either with the underlying
		// TimeBase TimeT or with this alias is accepted.
		if (!a.type().equivalent(type()))
		{
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		org.omg.CORBA.portable.InputStream in = a.create_input_stream();
		return read(in);
	}

	public static void insert(org.omg.CORBA.Any a, long that)
	{
		a.type(type());
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		write(out,that);
	}

	private static org.omg.CORBA.TypeCode _tc = null;
	public static org.omg.CORBA.TypeCode type()
	{
		if (_tc == null) {
			org.omg.CORBA.ORB _orb = ORB.init();
			{
				org.omg.CORBA.TypeCode _tcOf_members_0 = org.omg.TimeBase.TimeTHelper.type();
				_tc = _orb.create_alias_tc("IDL:omg.org/DsLogAdmin/TimeT:1.0","TimeT",_tcOf_members_0);
			}
		}
		return _tc;
	}

	public static String id()
	{
		return _id;
	}

	public static long read(org.omg.CORBA.portable.InputStream istream)
	{
		long value=0L;
		value = org.omg.TimeBase.TimeTHelper.read(istream);
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream,long value)
	{
		org.omg.TimeBase.TimeTHelper.write(ostream,value);
	}

}
