/*
 * Marshals PasswordAuthData as a single string and provides its one-member struct TypeCode, which
 * is built once and cached. insert writes into an Any after setting that TypeCode. extract throws
 * BAD_TYPECODE unless the Any's TypeCode matches, then reads.
 */
package com.gallerel.corba.IT_TLS_API;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

public class PasswordAuthDataHelper
{

	private static TypeCode _type = null;

	public static void insert(org.omg.CORBA.Any a, PasswordAuthData that)
	{
		a.type(type());
		write(a.create_output_stream(), that);
	}
	public static PasswordAuthData extract(org.omg.CORBA.Any a)
	{
		if(!a.type().equal(type()))
		{
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		return read(a.create_input_stream());
	}
	public static TypeCode type()
	{
		if(_type == null)
		{
			// There is one member, so the array length is 1; adding a field means growing it and
			// updating read and write.
			StructMember members[] = new StructMember[1];
			TypeCode t = null;
			t = _orb().get_primitive_tc(TCKind.tk_string);
			members[0] = new StructMember("password", t, null);
			_type = _orb().create_struct_tc("IDL:iona.com/IT_TLS_API/PasswordAuthData:1.0", "PasswordAuthData", members);
		}
		return _type;
	}
	public static ORB _orb()
	{
		return ORB.init();
	}
	public static String id()
	{
		return "IDL:iona.com/IT_TLS_API/PasswordAuthData:1.0";
	}

	public static PasswordAuthData read(org.omg.CORBA.portable.InputStream in)
	{
		PasswordAuthData that = new PasswordAuthData();
		// The whole struct is one string, so the stream advances by exactly one string.
		that.password = in.read_string();
		return that;
	}
	public static void write(org.omg.CORBA.portable.OutputStream out, PasswordAuthData that)
	{
		out.write_string(that.password);
	}

}
