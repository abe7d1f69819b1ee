/*
 * Marshals an object id, an unbounded octet sequence, as a ulong length followed by the raw bytes,
 * and builds the aliased TypeCode used when storing it in an Any.
 */
package org.omg.PortableServer;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ObjectIdHelper
{

	public ObjectIdHelper()
	{
	}

	public static void insert(Any any, byte b[])
	{
		any.type(type());
		write(any.create_output_stream(), b);
	}

	public static byte[] extract(Any any)
	{
		// equivalent ignores aliases, so an Any typed as a plain octet sequence is also accepted.
		if(!any.type().equivalent(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		else
			return read(any.create_input_stream());
	}

	public static TypeCode type()
	{
		if(_type == null)
		{
			TypeCode _octet = _orb().get_primitive_tc(TCKind.tk_octet);
			// Bound 0 makes the sequence unbounded.
			TypeCode _octseq = _orb().create_sequence_tc(0, _octet);
			_type = _orb().create_alias_tc("IDL:omg.org/PortableServer/ObjectId:1.0", "ObjectId", _octseq);
		}
		return _type;
	}

	public static ORB _orb()
	{
		return ORB.init();
	}

	public static String id()
	{
		return "IDL:omg.org/PortableServer/ObjectId:1.0";
	}

	public static byte[] read(InputStream input)
	{
		byte value[] = null;
		int _len0 = input.read_ulong();
		// read_ulong returns a Java int, so a length above 2147483647 shows up as negative.
		if(_len0 < 0)
			throw new MARSHAL("Invalid sequence length.");
		value = readOctets(input, _len0);
		return value;
	}

	private static byte[] readOctets(InputStream input, int len)
	{
		// Reads in chunks of up to 8192 bytes so memory grows with the bytes actually read, not
		// with the declared length; e.g. len 20000 reads 8192, 8192, then 3616.
		int chunkSize = Math.min(len, 8192);
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream(chunkSize);
		byte chunk[] = new byte[chunkSize];
		int remaining = len;
		while(remaining > 0)
		{
			int n = Math.min(remaining, chunk.length);
			input.read_octet_array(chunk, 0, n);
			bytes.write(chunk, 0, n);
			remaining -= n;
		}
		return bytes.toByteArray();
	}

	public static void write(OutputStream out, byte s[])
	{
		out.write_ulong(s.length);
		out.write_octet_array(s, 0, s.length);
	}

	private static TypeCode _type;
}
