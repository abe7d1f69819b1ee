/*
 * Marshals the POAActiveORBEntry struct, a name string followed by a POAActiveORB reference, and
 * builds its struct TypeCode. read and write handle the fields in the same order as the TypeCode
 * lists its members, which is the order they travel on the wire. insert and extract wrap the same
 * encoding in an Any.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

public class POAActiveORBEntryHelper
{

	//    Operation for insert POAActiveORBEntry 

	public static void insert(org.omg.CORBA.Any any, POAActiveORBEntry val)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, val);
	}

	//    Operation for extract POAActiveORBEntry 

	public static POAActiveORBEntry extract(org.omg.CORBA.Any any)
	{
		// TypeCode.equal requires an exact match of id, name and members, not just structural
		// equivalence.
		if(!any.type().equal(type()))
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
			// Two members in wire order: name typed as string, then ref typed by
			// POAActiveORBHelper's TypeCode. The finished struct TypeCode is cached, so this runs
			// only on the first call.
			org.omg.CORBA.StructMember _s[] = new org.omg.CORBA.StructMember[2];
			org.omg.CORBA.TypeCode base = null;
			base = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
			_s[0] = new org.omg.CORBA.StructMember("name", base, null);
			base = com.gallerel.corba.IT_POALocatorAdmin.POAActiveORBHelper.type();
			_s[1] = new org.omg.CORBA.StructMember("ref", base, null);

			_type = _orb().create_struct_tc(id(), "POAActiveORBEntry", _s);
		}
		return _type;
	}

	//    Operation to return ID 

	public static String id()
	{
		return "IDL:iona.com/IT_POALocatorAdmin/POAActiveORBEntry:1.0";
	}
	//    Operation to read POAActiveORBEntry 

	public static POAActiveORBEntry read(org.omg.CORBA.portable.InputStream istream)
	{
		POAActiveORBEntry new_one = new POAActiveORBEntry();
		// Fields must be read in the order write sends them; reading ref first would take the
		// string's bytes as a reference.
		new_one.name = istream.read_string();
		new_one.ref = POAActiveORBHelper.read(istream);
		return new_one;
	}

	//    Operation to write POAActiveORBEntry 

	public static void write(org.omg.CORBA.portable.OutputStream ostream, POAActiveORBEntry val)
	{
		ostream.write_string(val.name);
		POAActiveORBHelper.write(ostream, val.ref);
	}

}
