/*
 * Converts RemoveLinkInfo, a struct whose single member is a name string, to and from CORBA
 * streams and Anys. Its struct TypeCode is built once and cached. insert tags the Any with that
 * TypeCode before writing, and extract checks it before reading.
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

public class RemoveLinkInfoHelper
{
	private static TypeCode typeCode = null;

	public RemoveLinkInfoHelper() { }

	public static ORB _orb() {
		return ORB.init();
	}

	public static RemoveLinkInfo extract(Any any)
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
		return "IDL:iona.com/IT_TraderReplication/RemoveLinkInfo:1.0";
	}

	public static void insert(Any any, RemoveLinkInfo value)
	{
		any.type(type());
		OutputStream stream = any.create_output_stream();
		write(stream,value);
	}

	public static RemoveLinkInfo read(InputStream stream)
	{
		RemoveLinkInfo value = new RemoveLinkInfo();
		// The wire form is only the name string, so adding a member means changing read, write and
		// type() together.
		value.name = stream.read_string();
		return value;
	}

	public static TypeCode type()
	{
		if(typeCode != null)
			return typeCode;
		int counter = 0;
		StructMember[] members = new StructMember[1];
		TypeCode type = _orb().get_primitive_tc(TCKind.tk_string);
		members[counter++] = new StructMember("name",type,null);
		typeCode = _orb().create_struct_tc(id(), "RemoveLinkInfo",members);
		return typeCode;
	}

	public static void write(OutputStream stream, RemoveLinkInfo value)
	{
		stream.write_string(value.name);
	}
}
