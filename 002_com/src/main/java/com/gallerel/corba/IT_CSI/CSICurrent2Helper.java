/*
 * Supplies the interface TypeCode and repository id for CSICurrent2 and narrows plain CORBA
 * objects to it; values of this type cannot be marshalled.
 */
package com.gallerel.corba.IT_CSI;

import org.omg.CORBA.TypeCode;

/**
 *	Generated from IDL definition of type "CSICurrent2"
 */
public class CSICurrent2Helper
{
	private static TypeCode _type;
	public static void insert(org.omg.CORBA.Any a, CSICurrent2 that)
	{
		a.type(type());
		write(a.create_output_stream(), that);
	}

	public static CSICurrent2 extract(org.omg.CORBA.Any a)
	{
		if(!a.type().equal(type())) {
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		return read(a.create_input_stream());
	}

	public static org.omg.CORBA.TypeCode type()
	{
		if(_type == null) {
			_type = _orb().create_interface_tc(CSICurrent2Helper.id(), "CSICurrent2");
		}
		return _type;
	}

	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static String id()
	{
		return "IDL:iona.com/IT_CSI/CSICurrent2:1.0";
	}

	public static CSICurrent2 read(org.omg.CORBA.portable.InputStream _in)
	{
		// Always throws MARSHAL, so extract and the holder's _read end here as well.
		throw new org.omg.CORBA.MARSHAL();
	}

	public static void write(org.omg.CORBA.portable.OutputStream _out, CSICurrent2 _s)
	{
		// Always throws MARSHAL, so insert fails after it has already set the Any's type.
		throw new org.omg.CORBA.MARSHAL();
	}

	public static CSICurrent2 narrow(org.omg.CORBA.Object o)
		throws org.omg.CORBA.BAD_PARAM
	{
		// A null reference narrows to null rather than failing.
		if(o == null)
			return null;
		// Only a local instanceof check is made; any object that does not implement CSICurrent2
		// raises BAD_PARAM.
		if (o instanceof CSICurrent2)
			return (CSICurrent2)o;
		throw new org.omg.CORBA.BAD_PARAM();
	}

}
