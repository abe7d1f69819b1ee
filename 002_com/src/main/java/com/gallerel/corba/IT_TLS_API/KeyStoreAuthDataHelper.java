/*
 * Converts KeyStoreAuthData to and from CORBA streams and Any values. type builds a struct
 * TypeCode once, and its three string members are in the same order that read and write use.
 * insert stamps an Any with that TypeCode before writing, and extract checks it before reading.
 */
package com.gallerel.corba.IT_TLS_API;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

public class KeyStoreAuthDataHelper
{

	/**
	 * Cached struct TypeCode, null until the first call to type.
	 */
	private static TypeCode _type = null;

	public static void insert(org.omg.CORBA.Any a, KeyStoreAuthData that)
	{
		a.type(type());
		write(a.create_output_stream(), that);
	}
	public static KeyStoreAuthData extract(org.omg.CORBA.Any a)
	{
		// Rejects an Any that holds any other TypeCode, so read never parses foreign bytes as this
		// struct.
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
			members[0] = new StructMember("keystore_name", t, null);
			t = _orb().get_primitive_tc(TCKind.tk_string);
			members[1] = new StructMember("keystore_password", t, null);
			t = _orb().get_primitive_tc(TCKind.tk_string);
			members[2] = new StructMember("entry_name", t, null);
			// Member order here must match read and write: keystore_name, keystore_password,
			// entry_name.
			_type = _orb().create_struct_tc("IDL:iona.com/IT_TLS_API/KeyStoreAuthData:1.0", "KeyStoreAuthData", members);
		}
		return _type;
	}
	public static ORB _orb()
	{
		// The no-argument ORB.init returns the singleton ORB, which is enough for building
		// TypeCodes.
		return ORB.init();
	}
	public static String id()
	{
		return "IDL:iona.com/IT_TLS_API/KeyStoreAuthData:1.0";
	}

	public static KeyStoreAuthData read(org.omg.CORBA.portable.InputStream in)
	{
		KeyStoreAuthData that = new KeyStoreAuthData();
		that.keystore_name = in.read_string();
		that.keystore_password = in.read_string();
		that.entry_name = in.read_string();
		return that;
	}
	public static void write(org.omg.CORBA.portable.OutputStream out, KeyStoreAuthData that)
	{
		out.write_string(that.keystore_name);
		out.write_string(that.keystore_password);
		out.write_string(that.entry_name);
	}

}
