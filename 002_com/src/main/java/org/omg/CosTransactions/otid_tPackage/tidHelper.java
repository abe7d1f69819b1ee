/*
 * Marshals a byte array as an unbounded CORBA octet sequence, with a cached typecode used to
 * insert it into an Any and to check its typecode strictly on extraction.
 */
package org.omg.CosTransactions.otid_tPackage;

public class tidHelper
{
	private static org.omg.CORBA.TypeCode _type = null;
	static public void insert(org.omg.CORBA.Any a, byte[] that)
	{
		a.type(type());
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		write(out,that);
	}
	static public byte[] extract(org.omg.CORBA.Any a)
	{
		if (!a.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		org.omg.CORBA.portable.InputStream in = a.create_input_stream();
		return read(in);
	}
	static public org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			_type = _orb().create_sequence_tc(0,_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet));
		}
		return _type;
	}
	static public org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}
	static public String id()
	{
		return "IDL:omg.org/CosTransactions/otid_t/tid:1.0";
	}
	
	static public byte[] read(org.omg.CORBA.portable.InputStream in)
	{
		byte[] result;
		// The length prefix sizes the array, and read_octet_array fills all of it in one call; a
		// prefix of 0 gives an empty array.
		int size = in.read_ulong();
		result = new byte[size];
		in.read_octet_array(result,0,size);
		return result;
	}
	
	static public void write(org.omg.CORBA.portable.OutputStream out, byte[] s)
	{
		// A 4-byte array goes out as the count 4 followed by its four octets in order.
		out.write_ulong(s.length);
		out.write_octet_array(s,0,s.length);
	}
	
}
