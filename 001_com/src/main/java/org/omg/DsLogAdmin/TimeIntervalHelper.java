/*
 * Converts TimeInterval values to and from CORBA streams and Any containers. read and write handle
 * the fields in a fixed order, start then stop, and hand each one to TimeTHelper, so both sides
 * must keep that order. type() builds a struct TypeCode on its first call and caches it in a
 * static field. insert tags an Any with that TypeCode before writing. extract rejects any Any
 * whose TypeCode is not equal to it.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;

public class TimeIntervalHelper
{
	private static String  _id = "IDL:omg.org/DsLogAdmin/TimeInterval:1.0";

	public TimeIntervalHelper()
	{
	}

	public static ORB _orb()
	{
		return ORB.init();
	}

	public static TimeInterval extract(org.omg.CORBA.Any a)
	{
		// Uses equal rather than equivalent, so an Any holding the same struct wrapped in an alias
		// TypeCode is rejected before any bytes are read.
		if (!a.type().equal(type()))
		{
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		org.omg.CORBA.portable.InputStream in = a.create_input_stream();
		return read(in);
	}

	public static void insert(org.omg.CORBA.Any a, TimeInterval that)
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
			org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[2];
			{
				org.omg.CORBA.TypeCode _tcOf_members_0 = TimeTHelper.type();
				_members[0] = new org.omg.CORBA.StructMember("start",_tcOf_members_0,null);
			}
			{
				org.omg.CORBA.TypeCode _tcOf_members_1 = TimeTHelper.type();
				_members[1] = new org.omg.CORBA.StructMember("stop",_tcOf_members_1,null);
			}
			_tc = _orb.create_struct_tc(id(),"TimeInterval",_members);
		}
		return _tc;
	}

	public static String id()
	{
		return _id;
	}

	public static TimeInterval read(org.omg.CORBA.portable.InputStream istream)
	{
		TimeInterval value = new TimeInterval();
		value.start = org.omg.DsLogAdmin.TimeTHelper.read(istream);
		value.stop = org.omg.DsLogAdmin.TimeTHelper.read(istream);
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream,TimeInterval value)
	{
		TimeTHelper.write(ostream,value.start);
		TimeTHelper.write(ostream,value.stop);
	}

}
