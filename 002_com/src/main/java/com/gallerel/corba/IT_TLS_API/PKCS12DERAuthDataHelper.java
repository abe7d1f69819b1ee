/*
 * Marshals PKCS12DERAuthData as a string followed by the byte array encoded by DERDataHelper. type
 * caches a struct TypeCode whose second member reuses DERDataHelper's TypeCode. insert, extract
 * and the Holder all route through the same read, write and type.
 */
package com.gallerel.corba.IT_TLS_API;

import com.gallerel.corba.IT_Certificate.DERDataHelper;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

public class PKCS12DERAuthDataHelper
{

	private static TypeCode _type = null;

	public static void insert(org.omg.CORBA.Any a, PKCS12DERAuthData that)
	{
		a.type(type());
		write(a.create_output_stream(), that);
	}
	public static PKCS12DERAuthData extract(org.omg.CORBA.Any a)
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
			StructMember members[] = new StructMember[2];
			TypeCode t = null;
			t = _orb().get_primitive_tc(TCKind.tk_string);
			members[0] = new StructMember("password", t, null);
			// The byte member takes its TypeCode from DERDataHelper, so this struct's TypeCode
			// follows any change to that type.
			t = DERDataHelper.type();
			members[1] = new StructMember("cert_chain", t, null);
			_type = _orb().create_struct_tc("IDL:iona.com/IT_TLS_API/PKCS12DERAuthData:1.0", "PKCS12DERAuthData", members);
		}
		return _type;
	}
	public static ORB _orb()
	{
		return ORB.init();
	}
	public static String id()
	{
		return "IDL:iona.com/IT_TLS_API/PKCS12DERAuthData:1.0";
	}

	public static PKCS12DERAuthData read(org.omg.CORBA.portable.InputStream in)
	{
		PKCS12DERAuthData that = new PKCS12DERAuthData();
		that.password = in.read_string();
		// The array's encoding is left to DERDataHelper; only the password string comes before it.
		that.cert_chain = DERDataHelper.read(in);
		return that;
	}
	public static void write(org.omg.CORBA.portable.OutputStream out, PKCS12DERAuthData that)
	{
		out.write_string(that.password);
		DERDataHelper.write(out, that.cert_chain);
	}

}
