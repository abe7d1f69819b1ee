/*
 * Moves QOP levels in and out of CORBA Any values and streams, sending each level as an unsigned
 * long holding its code. insert and extract tag or check the Any against type(), which builds the
 * enum TypeCode on first use and caches it in _type.
 */
package com.gallerel.messaging.IT_JMS;

public class QOPHelper
{

	public QOPHelper()
	{
	}

	public static void insert(org.omg.CORBA.Any any, QOP val)
	{
		any.type(type());
		write(any.create_output_stream(), val);
	}

	public static QOP extract(org.omg.CORBA.Any any)
	{
		// A mismatched TypeCode raises BAD_TYPECODE instead of reading bytes laid out for another
		// type.
		if (!any.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		else
			return read(any.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode _type;

	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			// Name order follows the codes: positions 0, 1 and 2 match QOP codes 0, 1 and 2.
			String enumerators[] = {
					"NONE", "INTEGRITY", "CONFIDENTIALITY"
			};
			_type = _orb().create_enum_tc(id(), "QOP", enumerators);
		}
		return _type;
	}

	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static String id()
	{
		return "IDL:iona.com/IT_JMS/QOP:1.0";
	}

	public static QOP read(org.omg.CORBA.portable.InputStream in)
	{
		return QOP.from_int(in.read_ulong());
	}

	public static void write(org.omg.CORBA.portable.OutputStream out, QOP val)
	{
		out.write_ulong(val.value());
	}
}
