/*
 * Marshals PKCS12FileAuthData as two strings, password then filename, and describes it with a
 * struct TypeCode that type builds on first use and caches. insert sets that TypeCode on an Any
 * and then writes, and extract compares the TypeCode before reading.
 */
package com.gallerel.corba.IT_TLS_API;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

public class PKCS12FileAuthDataHelper
{

	private static TypeCode _type = null;

	public static void insert(org.omg.CORBA.Any a, PKCS12FileAuthData that)
	{
		a.type(type());
		write(a.create_output_stream(), that);
	}
	public static PKCS12FileAuthData extract(org.omg.CORBA.Any a)
	{
		if(!a.type().equal(type()))
		{
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		// Reached only after the TypeCode check passes.
		return read(a.create_input_stream());
	}
	public static TypeCode type()
	{
		if(_type == null)
		{
			StructMember members[] = new StructMember[2];
			TypeCode t = null;
			t = _orb().get_primitive_tc(TCKind.tk_string);
			members[0] = new StructMember("password", t, null);
			t = _orb().get_primitive_tc(TCKind.tk_string);
			members[1] = new StructMember("filename", t, null);
			// The id given here is the same string that id returns.
			_type = _orb().create_struct_tc("IDL:iona.com/IT_TLS_API/PKCS12FileAuthData:1.0", "PKCS12FileAuthData", members);
		}
		return _type;
	}
	public static ORB _orb()
	{
		return ORB.init();
	}
	public static String id()
	{
		return "IDL:iona.com/IT_TLS_API/PKCS12FileAuthData:1.0";
	}

	public static PKCS12FileAuthData read(org.omg.CORBA.portable.InputStream in)
	{
		PKCS12FileAuthData that = new PKCS12FileAuthData();
		that.password = in.read_string();
		that.filename = in.read_string();
		return that;
	}
	/**
	 * For ("pw", "f.p12") the stream gets "pw" then "f.p12", in the order read expects.
	 */
	public static void write(org.omg.CORBA.portable.OutputStream out, PKCS12FileAuthData that)
	{
		out.write_string(that.password);
		out.write_string(that.filename);
	}

}
