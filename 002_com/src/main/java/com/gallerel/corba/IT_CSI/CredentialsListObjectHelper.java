/*
 * Supplies the interface TypeCode and repository id for CredentialsListObject and narrows plain
 * CORBA objects to it; read and write refuse every value, so references cannot travel inside an
 * Any or stream.
 */
package com.gallerel.corba.IT_CSI;

import org.omg.CORBA.TypeCode;

/**
 *	Generated from IDL definition of type "CredentialsListObject"
 */
public class CredentialsListObjectHelper
{
	private static TypeCode _type;
	public static void insert(org.omg.CORBA.Any a, CredentialsListObject that)
	{
		a.type(type());
		write(a.create_output_stream(), that);
	}

	public static CredentialsListObject extract(org.omg.CORBA.Any a)
	{
		if(!a.type().equal(type())) {
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		return read(a.create_input_stream());
	}

	public static org.omg.CORBA.TypeCode type()
	{
		if(_type == null) {
			_type = _orb().create_interface_tc(CredentialsListObjectHelper.id(), "CredentialsListObject");
		}
		return _type;
	}

	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static String id()
	{
		return "IDL:iona.com/IT_CSI/CredentialsListObject:1.0";
	}

	public static CredentialsListObject read(org.omg.CORBA.portable.InputStream _in)
	{
		// Always throws MARSHAL, so extract and CredentialsListObjectHolder._read cannot return a
		// value.
		throw new org.omg.CORBA.MARSHAL();
	}

	public static void write(org.omg.CORBA.portable.OutputStream _out, CredentialsListObject _s)
	{
		// Always throws MARSHAL, so insert fails after it has already set the Any's type.
		throw new org.omg.CORBA.MARSHAL();
	}

	public static CredentialsListObject narrow(org.omg.CORBA.Object o)
		throws org.omg.CORBA.BAD_PARAM
	{
		// Null narrows to null, with no exception.
		if(o == null)
			return null;
		// Only a local instanceof check is made; an object that does not implement
		// CredentialsListObject raises BAD_PARAM.
		if (o instanceof CredentialsListObject)
			return (CredentialsListObject)o;
		throw new org.omg.CORBA.BAD_PARAM();
	}

}
