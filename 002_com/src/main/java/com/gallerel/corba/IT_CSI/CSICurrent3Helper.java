/*
 * Supplies the interface TypeCode and repository id for CSICurrent3 and narrows plain CORBA
 * objects to it; read and write refuse to marshal values.
 */
package com.gallerel.corba.IT_CSI;

import org.omg.CORBA.TypeCode;

/**
 *	Generated from IDL definition of type "CSICurrent3"
 */
public class CSICurrent3Helper
{
	private static TypeCode _type;
	public static void insert(org.omg.CORBA.Any a, CSICurrent3 that)
	{
		a.type(type());
		write(a.create_output_stream(), that);
	}

	public static CSICurrent3 extract(org.omg.CORBA.Any a)
	{
		if(!a.type().equal(type())) {
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		return read(a.create_input_stream());
	}

	public static org.omg.CORBA.TypeCode type()
	{
		if(_type == null) {
			_type = _orb().create_interface_tc(CSICurrent3Helper.id(), "CSICurrent3");
		}
		return _type;
	}

	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static String id()
	{
		return "IDL:iona.com/IT_CSI/CSICurrent3:1.0";
	}

	public static CSICurrent3 read(org.omg.CORBA.portable.InputStream _in)
	{
		// Always throws MARSHAL, so extract and CSICurrent3Holder._read cannot produce a value.
		throw new org.omg.CORBA.MARSHAL();
	}

	public static void write(org.omg.CORBA.portable.OutputStream _out, CSICurrent3 _s)
	{
		// Always throws MARSHAL, so insert fails after it has already set the Any's type.
		throw new org.omg.CORBA.MARSHAL();
	}

	public static CSICurrent3 narrow(org.omg.CORBA.Object o)
		throws org.omg.CORBA.BAD_PARAM
	{
		// Null narrows to null, with no exception.
		if(o == null)
			return null;
		// A CSICurrent2 or CSICurrent object that is not also a CSICurrent3 fails this test and
		// gets BAD_PARAM.
		if (o instanceof CSICurrent3)
			return (CSICurrent3)o;
		throw new org.omg.CORBA.BAD_PARAM();
	}

}
