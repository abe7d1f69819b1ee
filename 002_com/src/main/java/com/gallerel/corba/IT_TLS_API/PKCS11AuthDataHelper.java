/*
 * Moves PKCS11AuthData between CORBA streams, Any values and a struct TypeCode, and all three
 * paths share one field order: provider, slot, pin. type is built once and cached. insert sets the
 * Any's type before writing, and extract compares types before reading.
 */
package com.gallerel.corba.IT_TLS_API;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

public class PKCS11AuthDataHelper
{

	/**
	 * Null until type first runs, then reused by every later call.
	 */
	private static TypeCode _type = null;

	public static void insert(org.omg.CORBA.Any a, PKCS11AuthData that)
	{
		a.type(type());
		write(a.create_output_stream(), that);
	}
	public static PKCS11AuthData extract(org.omg.CORBA.Any a)
	{
		// Throws BAD_TYPECODE rather than reading an Any of another type.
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
			StructMember members[] = new StructMember[3];
			TypeCode t = null;
			t = _orb().get_primitive_tc(TCKind.tk_string);
			members[0] = new StructMember("provider", t, null);
			t = _orb().get_primitive_tc(TCKind.tk_string);
			members[1] = new StructMember("slot", t, null);
			t = _orb().get_primitive_tc(TCKind.tk_string);
			members[2] = new StructMember("pin", t, null);
			_type = _orb().create_struct_tc("IDL:iona.com/IT_TLS_API/PKCS11AuthData:1.0", "PKCS11AuthData", members);
		}
		return _type;
	}
	public static ORB _orb()
	{
		return ORB.init();
	}
	public static String id()
	{
		return "IDL:iona.com/IT_TLS_API/PKCS11AuthData:1.0";
	}

	public static PKCS11AuthData read(org.omg.CORBA.portable.InputStream in)
	{
		PKCS11AuthData that = new PKCS11AuthData();
		that.provider = in.read_string();
		that.slot = in.read_string();
		that.pin = in.read_string();
		return that;
	}
	/**
	 * For ("p", "3", "1234") this writes three strings in turn: "p", then "3", then "1234".
	 */
	public static void write(org.omg.CORBA.portable.OutputStream out, PKCS11AuthData that)
	{
		out.write_string(that.provider);
		out.write_string(that.slot);
		out.write_string(that.pin);
	}

}
