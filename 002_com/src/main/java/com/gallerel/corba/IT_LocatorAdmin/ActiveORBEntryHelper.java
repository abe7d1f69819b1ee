/*
 * Gives ActiveORBEntry its CORBA struct TypeCode, repository ID and marshalling. write emits the
 * name string and then the ActiveORB reference through ActiveORBHelper, and read rebuilds a new
 * entry in the same order. insert and extract wrap these two methods around an Any. The TypeCode
 * is created on first use and cached, reusing ActiveORBHelper's interface TypeCode for the ref
 * member.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ActiveORBEntryHelper
{
	// instance variables - DO NOT UPDATE
	private static TypeCode _type;

	public ActiveORBEntryHelper()
	{
	}

	public static void insert(Any a, ActiveORBEntry that)
	{
		a.type(type());
		write(a.create_output_stream(),that);
	}

	public static ActiveORBEntry extract(Any a)
	{
		// extract compares with equal, so it accepts only an Any typed exactly as this struct.
		if (!a.type().equal(type()))
		{
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}

		InputStream in = a.create_input_stream();
		return ActiveORBEntryHelper.read(in);
	}

	public static TypeCode type()
	{
		if (_type == null)
		{
			int member_count = 0;
			// Two slots, matching the name and ref members in marshalling order.
			StructMember[] members = new StructMember[2];
			TypeCode member_type=null;

			member_type = _orb().get_primitive_tc(TCKind.tk_string);
			members[member_count++] = new StructMember(
				"name",
				member_type, null);
			member_type = ActiveORBHelper.type();
			members[member_count++] = new StructMember(
				"ref",
				member_type, null);

			_type = _orb().create_struct_tc(
				"IDL:iona.com/IT_LocatorAdmin/ActiveORBEntry:1.0",
				"ActiveORBEntry", members);
		}

		return _type;
	}
	public static ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static String id()
	{
		return "IDL:iona.com/IT_LocatorAdmin/ActiveORBEntry:1.0";
	}

	public static ActiveORBEntry read(InputStream in)
	{
		// Every call returns a fresh entry; the name is read before the reference, mirroring
		// write.
		ActiveORBEntry that = new ActiveORBEntry();
		that.name = in.read_string();
		that.ref = ActiveORBHelper.read(in);
		return that;
	}

	public static void write(OutputStream out, ActiveORBEntry that)
	{
		out.write_string(that.name);
		ActiveORBHelper.write(out,that.ref);
	}

}
