/*
 * Converts SecurityLabelAuthData to and from CORBA streams and Any values, and supplies its struct
 * type code. insert and extract both go through write and read. extract first compares the Any's
 * type code with type(), which is built once from a single string member through the ORB from
 * ORB.init() and kept in a static field.
 */
package com.gallerel.corba.IT_TLS_API;

/**
 * Generated from IDL definition of struct "SecurityLabelAuthData"
 */

public class SecurityLabelAuthDataHelper
{
	/**
	 * Cached struct TypeCode; null until type() is first called, then reused by every later call.
	 */
	private static org.omg.CORBA.TypeCode _type = null;

	public static void insert (final org.omg.CORBA.Any any, final com.gallerel.corba.IT_TLS_API.SecurityLabelAuthData s)
	{
		any.type (type ());
		write (any.create_output_stream (), s);
	}

	public static com.gallerel.corba.IT_TLS_API.SecurityLabelAuthData extract (final org.omg.CORBA.Any any)
	{
		// A mismatched type code raises BAD_TYPECODE instead of reading bytes laid out for another
		// type.
		if ( any.type ().equal ( type() ) )
			return read (any.create_input_stream ());
		else
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
	}

	public static org.omg.CORBA.TypeCode type ()
	{
		if ( _type == null )
		{
			org.omg.CORBA.StructMember[] members= new org.omg.CORBA.StructMember[1];
			org.omg.CORBA.TypeCode _tcOf_members0 = _orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
			members[0] = new org.omg.CORBA.StructMember ( "security_label", _tcOf_members0, null);
			_type = _orb().create_struct_tc( id(), "SecurityLabelAuthData", members);
		}
		return _type;
	}
	
	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();		
	}

	public static String id ()
	{
		return "IDL:iona.com/IT_TLS_API/SecurityLabelAuthData:1.0";
	}

	public static com.gallerel.corba.IT_TLS_API.SecurityLabelAuthData read (final org.omg.CORBA.portable.InputStream in)
	{
		com.gallerel.corba.IT_TLS_API.SecurityLabelAuthData result = new com.gallerel.corba.IT_TLS_API.SecurityLabelAuthData();
		result.security_label=in.read_string();
		return result;
	}

	public static void write (final org.omg.CORBA.portable.OutputStream out, final com.gallerel.corba.IT_TLS_API.SecurityLabelAuthData s)
	{
		// Dereferences s directly, so a null struct fails with NullPointerException; the field
		// order here must match read.
		out.write_string (s.security_label);
	}
}
