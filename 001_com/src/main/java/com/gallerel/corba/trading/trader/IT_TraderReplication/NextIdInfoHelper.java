/*
 * Converts NextIdInfo, a struct whose single member is a 64-bit id, to and from CORBA streams and
 * Anys. Its struct TypeCode is built once and cached. insert tags the Any with that TypeCode
 * before writing, and extract checks it before reading.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class NextIdInfoHelper
{
	private static TypeCode typeCode = null;

	public NextIdInfoHelper() { }

	public static ORB _orb() {
		return ORB.init();
	}

	public static NextIdInfo extract(Any any)
	{
		// equal needs the exact struct TypeCode; unlike equivalent, it does not look through
		// aliases.
		if(!any.type().equal(type())) {
			throw new BAD_TYPECODE(
				"Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}

	public static String id()
	{
		return "IDL:iona.com/IT_TraderReplication/NextIdInfo:1.0";
	}

	public static void insert(Any any, NextIdInfo value)
	{
		any.type(type());
		OutputStream stream = any.create_output_stream();
		write(stream,value);
	}

	public static NextIdInfo read(InputStream stream)
	{
		NextIdInfo value = new NextIdInfo();
		// The wire form is just the eight-byte id, so read, write and the single member in type()
		// must change together.
		value.id = stream.read_longlong();
		return value;
	}

	public static TypeCode type()
	{
		if(typeCode != null)
			return typeCode;
		// The counter fills the one-slot members array in declaration order.
		int counter = 0;
		StructMember[] members = new StructMember[1];
		TypeCode type = _orb().get_primitive_tc(TCKind.tk_longlong);
		members[counter++] = new StructMember("id",type,null);
		typeCode = _orb().create_struct_tc(id(), "NextIdInfo",members);
		return typeCode;
	}

	public static void write(OutputStream stream, NextIdInfo value)
	{
		stream.write_longlong(value.id);
	}
}
