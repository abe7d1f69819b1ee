/*
 * Marshals ObserverId, an alias of CORBA unsigned long held in Java as an int, and builds its
 * alias TypeCode once, on first request.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

public class ObserverIdHelper
{

	//    Operation for insert ObserverId 

	public static void insert(org.omg.CORBA.Any any, int val)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, val);
	}

	//    Operation for extract ObserverId 

	public static int extract(org.omg.CORBA.Any any)
	{
		// equivalent looks through aliases, so an Any typed as plain unsigned long also passes
		// this check.
		if(!any.type().equivalent(type()))
		{
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}

	//    Operation to return TypeCode 

	private static org.omg.CORBA.TypeCode _type;
	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static org.omg.CORBA.TypeCode type()
	{
		if(_type == null)
		{
			org.omg.CORBA.TypeCode base = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong);
			_type = _orb().create_alias_tc(id(), "ObserverId", base);
		}
		return _type;
	}

	//    Operation to return ID 

	public static String id()
	{
		return "IDL:iona.com/IT_POALocatorAdmin/ObserverId:1.0";
	}
	//    Operation to read ObserverId 

	public static int read(org.omg.CORBA.portable.InputStream istream)
	{
		int new_one = 0;
		// The unsigned 32-bit value keeps its bit pattern in a signed int. An id of 4294967295
		// reads as -1, and writing -1 sends 4294967295 back.
		new_one = (int) istream.read_ulong();
		return new_one;
	}

	//    Operation to write ObserverId 

	public static void write(org.omg.CORBA.portable.OutputStream ostream, int val)
	{
		ostream.write_ulong((int) val);
	}

}
