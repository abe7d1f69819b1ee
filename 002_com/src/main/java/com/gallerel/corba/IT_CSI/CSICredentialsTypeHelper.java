/*
 * Puts CSICredentialsType values into Any values and streams, encoding each as the unsigned long
 * of value() and decoding it through from_int.
 */
package com.gallerel.corba.IT_CSI;

import org.omg.CORBA.TypeCode;

/**
 *	Generated from IDL definition of type "CSICredentialsType"
 */
public class CSICredentialsTypeHelper
{
	private static TypeCode _type;
	public static void insert(org.omg.CORBA.Any a, CSICredentialsType that)
	{
		a.type(type());
		write(a.create_output_stream(), that);
	}

	public static CSICredentialsType extract(org.omg.CORBA.Any a)
	{
		// equal() requires an exactly matching TypeCode, stricter than the equivalent() check used
		// by CSICredentialsListHelper.
		if(!a.type().equal(type())) {
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		return read(a.create_input_stream());
	}

	public static org.omg.CORBA.TypeCode type()
	{
		if(_type == null) {
			// Member names must stay in the order of the numeric constants 0, 1 and 2, since an
			// enum TypeCode ties each name's position to its value.
			String _members[] = new String[3];
			_members[0] = "GSSUPCredentials";
			_members[1] = "PropagatedCredentials";
			_members[2] = "TransportCredentials";
			_type = _orb().create_enum_tc(CSICredentialsTypeHelper.id(), "CSICredentialsType", _members);
		}
		return _type;
	}

	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static String id()
	{
		return "IDL:iona.com/IT_CSI/CSICredentialsType:1.0";
	}

	public static CSICredentialsType read(org.omg.CORBA.portable.InputStream _in)
	{
	    // An unknown number is not rejected; from_int turns it into IT_ENUM_MAX.
	    return CSICredentialsType.from_int(_in.read_ulong());
	}

	public static void write(org.omg.CORBA.portable.OutputStream _out, CSICredentialsType _s)
	{
	    _out.write_ulong(_s.value());
	}

}
