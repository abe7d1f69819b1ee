/*
 * Supplies the interface TypeCode and repository id for CSIReceivedCredentials and narrows plain
 * CORBA objects to it; read and write refuse every value, so it never travels inside an Any or
 * stream.
 */
package com.gallerel.corba.IT_CSI;

import org.omg.CORBA.TypeCode;

/**
 *	Generated from IDL definition of type "CSIReceivedCredentials"
 */
public class CSIReceivedCredentialsHelper
{
	private static TypeCode _type;
	public static void insert(org.omg.CORBA.Any a, CSIReceivedCredentials that)
	{
		a.type(type());
		write(a.create_output_stream(), that);
	}

	public static CSIReceivedCredentials extract(org.omg.CORBA.Any a)
	{
		if(!a.type().equal(type())) {
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		return read(a.create_input_stream());
	}

	public static org.omg.CORBA.TypeCode type()
	{
		if(_type == null) {
			_type = _orb().create_interface_tc(CSIReceivedCredentialsHelper.id(), "CSIReceivedCredentials");
		}
		return _type;
	}

	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static String id()
	{
		return "IDL:iona.com/IT_CSI/CSIReceivedCredentials:1.0";
	}

	public static CSIReceivedCredentials read(org.omg.CORBA.portable.InputStream _in)
	{
		// Always throws MARSHAL, so extract and CSIReceivedCredentialsHolder._read cannot return a
		// value.
		throw new org.omg.CORBA.MARSHAL();
	}

	public static void write(org.omg.CORBA.portable.OutputStream _out, CSIReceivedCredentials _s)
	{
		// Always throws MARSHAL, so insert fails after it has already set the Any's type.
		throw new org.omg.CORBA.MARSHAL();
	}

	public static CSIReceivedCredentials narrow(org.omg.CORBA.Object o)
		throws org.omg.CORBA.BAD_PARAM
	{
		// A null reference narrows to null.
		if(o == null)
			return null;
		// The object must implement CSIReceivedCredentials itself; being only a
		// TLSReceivedCredentials or a CSICredentials leads to BAD_PARAM.
		if (o instanceof CSIReceivedCredentials)
			return (CSIReceivedCredentials)o;
		throw new org.omg.CORBA.BAD_PARAM();
	}

}
