/*
 * Marshals WeekMaskItem structs, each pairing a days value with a list of intervals. read and
 * write handle days first and intervals second, using DaysOfWeekHelper and IntervalsOfDayHelper.
 * That order matches the member order in the TypeCode. type() builds the struct TypeCode on its
 * first call and caches it in a static field, and insert and extract use it to tag and check an
 * Any.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;

public class WeekMaskItemHelper
{
	private static String  _id = "IDL:omg.org/DsLogAdmin/WeekMaskItem:1.0";

	public WeekMaskItemHelper()
	{
	}

	public static ORB _orb()
	{
		return ORB.init();
	}

	public static WeekMaskItem extract(org.omg.CORBA.Any a)
	{
		// extract requires an exactly equal TypeCode. WeekMaskHelper builds its sequence TypeCode
		// from this same cached one, so each element of a WeekMask carries it.
		if (!a.type().equal(type()))
		{
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		org.omg.CORBA.portable.InputStream in = a.create_input_stream();
		return read(in);
	}

	public static void insert(org.omg.CORBA.Any a, WeekMaskItem that)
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
				org.omg.CORBA.TypeCode _tcOf_members_0 = DaysOfWeekHelper.type();
				_members[0] = new org.omg.CORBA.StructMember("days",_tcOf_members_0,null);
			}
			{
				org.omg.CORBA.TypeCode _tcOf_members_1 = IntervalsOfDayHelper.type();
				_members[1] = new org.omg.CORBA.StructMember("intervals",_tcOf_members_1,null);
			}
			_tc = _orb.create_struct_tc(id(),"WeekMaskItem",_members);
		}
		return _tc;
	}

	public static String id()
	{
		return _id;
	}

	public static WeekMaskItem read(org.omg.CORBA.portable.InputStream istream)
	{
		WeekMaskItem value = new WeekMaskItem();
		value.days = org.omg.DsLogAdmin.DaysOfWeekHelper.read(istream);
		value.intervals = org.omg.DsLogAdmin.IntervalsOfDayHelper.read(istream);
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream,WeekMaskItem value)
	{
		DaysOfWeekHelper.write(ostream,value.days);
		IntervalsOfDayHelper.write(ostream,value.intervals);
	}

}
