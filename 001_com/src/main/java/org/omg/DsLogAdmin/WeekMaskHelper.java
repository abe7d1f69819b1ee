/*
 * Marshals a WeekMask, an unbounded sequence of WeekMaskItem held as a Java array. On the wire it
 * is an unsigned long count followed by that many items, each handled by WeekMaskItemHelper.
 * type() builds the alias-of-sequence TypeCode on its first call and caches it. insert and extract
 * move arrays through an Any.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;

public class WeekMaskHelper
{
	private static String  _id = "IDL:omg.org/DsLogAdmin/WeekMask:1.0";

	public WeekMaskHelper()
	{
	}

	public static ORB _orb()
	{
		return ORB.init();
	}

	public static WeekMaskItem[] extract(org.omg.CORBA.Any a)
	{
		if (!a.type().equivalent(type()))
		{
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		org.omg.CORBA.portable.InputStream in = a.create_input_stream();
		return read(in);
	}

	public static void insert(org.omg.CORBA.Any a, WeekMaskItem[] that)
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
				org.omg.CORBA.TypeCode _tcOf_members_0 = WeekMaskItemHelper.type();
				// A bound of 0 passed to create_sequence_tc marks the sequence as unbounded.
				_tc = _orb.create_alias_tc("IDL:omg.org/DsLogAdmin/WeekMask:1.0","WeekMask",ORB.init().create_sequence_tc( 0, _tcOf_members_0));
			}
		}
		return _tc;
	}

	public static String id()
	{
		return _id;
	}

	public static WeekMaskItem[] read(org.omg.CORBA.portable.InputStream istream)
	{
		WeekMaskItem[] value=null;
		{
			// The count sets the array size before any item is read; for example, a count of 2
			// gives a two-element array filled by two item reads, in order.
			int _l_seq0 = istream.read_ulong();
			value = new WeekMaskItem[_l_seq0];
			try
			{
				type().content_type();
				for(int _i_seq0=0; _i_seq0<_l_seq0; _i_seq0++)
				{
					value[_i_seq0] = WeekMaskItemHelper.read(istream);
				}
			}
			catch(org.omg.CORBA.TypeCodePackage.BadKind ex)
			{
			}
		}
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream,WeekMaskItem[] value)
	{
		ostream.write_ulong(value.length);
		for(int _i_seq0=0; _i_seq0<value.length; _i_seq0++)
		{
			WeekMaskItemHelper.write(ostream,value[_i_seq0]);
		}
	}

}
