/*
 * Supplies the interface TypeCode and repository id for CSICurrent and narrows plain CORBA objects
 * to it; values cannot be streamed.
 */
package com.gallerel.corba.IT_CSI;

import org.omg.CORBA.TypeCode;

/**
 *	Generated from IDL definition of type "CSICurrent"
 */
public class CSICurrentHelper
{
	private static TypeCode _type;
	public static void insert(org.omg.CORBA.Any a, CSICurrent that)
	{
		a.type(type());
		write(a.create_output_stream(), that);
	}

	public static CSICurrent extract(org.omg.CORBA.Any a)
	{
		if(!a.type().equal(type())) {
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		return read(a.create_input_stream());
	}

	public static org.omg.CORBA.TypeCode type()
	{
		if(_type == null) {
			_type = _orb().create_interface_tc(CSICurrentHelper.id(), "CSICurrent");
		}
		return _type;
	}

	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static String id()
	{
		return "IDL:iona.com/IT_CSI/CSICurrent:1.0";
	}

	public static CSICurrent read(org.omg.CORBA.portable.InputStream _in)
	{
		// Always throws MARSHAL, so extract and CSICurrentHolder._read fail at this point.
		throw new org.omg.CORBA.MARSHAL();
	}

	public static void write(org.omg.CORBA.portable.OutputStream _out, CSICurrent _s)
	{
		// Always throws MARSHAL, so insert fails after it has already set the Any's type.
		throw new org.omg.CORBA.MARSHAL();
	}

	public static CSICurrent narrow(org.omg.CORBA.Object o)
		throws org.omg.CORBA.BAD_PARAM
	{
		// Null narrows to null rather than raising BAD_PARAM.
		if(o == null)
			return null;
		// Objects implementing CSICurrent2 or CSICurrent3 also pass, because both extend
		// CSICurrent.
		if (o instanceof CSICurrent)
			return (CSICurrent)o;
		throw new org.omg.CORBA.BAD_PARAM();
	}

}
