/*
 * Marshals ActiveORBList, an unbounded sequence of ActiveORBEntry described by an alias TypeCode
 * over a sequence TypeCode. On the wire the list is a ulong count followed by each entry written
 * by ActiveORBEntryHelper, and read reverses this.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ActiveORBListHelper
{
	// instance variables - DO NOT UPDATE
	private static TypeCode _type;

	public ActiveORBListHelper()
	{
	}

	public static void insert(Any a, ActiveORBEntry[] that)
	{
		a.type(type());
		write(a.create_output_stream(),that);
	}

	public static ActiveORBEntry[] extract(Any a)
	{
		// equivalent ignores alias wrapping, so an Any typed as the bare sequence of
		// ActiveORBEntry is accepted as well as one typed as ActiveORBList.
		if (!a.type().equivalent(type()))
		{
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}

		InputStream in = a.create_input_stream();
		return ActiveORBListHelper.read(in);
	}

	public static TypeCode type()
	{
		if (_type == null)
		{
			TypeCode member_type=null;

			member_type = ActiveORBEntryHelper.type();
			// A bound of 0 makes the sequence unbounded.
			member_type =  _orb().create_sequence_tc(0, member_type);
			_type = _orb().create_alias_tc(
				"IDL:iona.com/IT_LocatorAdmin/ActiveORBList:1.0",
				"ActiveORBList", member_type);
		}

		return _type;
	}
	public static ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static String id()
	{
		return "IDL:iona.com/IT_LocatorAdmin/ActiveORBList:1.0";
	}

	public static ActiveORBEntry[] read(InputStream in)
	{
		ActiveORBEntry[] that;
		// The ulong count lands in an int, so a count above Integer.MAX_VALUE turns negative and
		// the array allocation throws NegativeArraySizeException.
		int length = in.read_ulong();
		that = new ActiveORBEntry[length];
		try
		{
			// content_type is called before the loop; if it threw BadKind, the loop would be
			// skipped and the array returned with only null entries.
			type().content_type();
			for(int i=0;i<length;++i)
			{
				that[i] = ActiveORBEntryHelper.read(in);
			}
		}
		catch(BadKind ex)
		{
		}
		return that;
	}

	public static void write(OutputStream out, ActiveORBEntry[] that)
	{
		// For example, three entries produce the count 3 followed by three name-and-reference
		// pairs.
		out.write_ulong(that.length);
		for(int i=0;i<that.length;++i)
			ActiveORBEntryHelper.write(out,that[i]);
	}

}
