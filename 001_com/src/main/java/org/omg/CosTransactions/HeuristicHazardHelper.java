/*
 * Converts HeuristicHazard between Java and CORBA. type() builds an exception type code with no
 * members and caches it in _type. write emits only the repository id, and read discards that id
 * and returns a fresh exception. extract checks an Any's type code with equal before reading from
 * it, and insert sets the type code and then writes, so a reason string never crosses the stream.
 */
package org.omg.CosTransactions;

/**
 *      Generated from IDL exception "HeuristicHazard"
 */

public class HeuristicHazardHelper
{

	private static org.omg.CORBA.TypeCode _type = null;

	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static HeuristicHazard extract(org.omg.CORBA.Any any)
	{
		// Any other type code gives BAD_TYPECODE, and the stream is never opened.
		if ( !any.type().equal(type()) )
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		org.omg.CORBA.portable.InputStream _input = any.create_input_stream();
		return read(_input);
	}

	public static void insert(org.omg.CORBA.Any any, HeuristicHazard value)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, value);
	}

	public static String id()
	{
		return "IDL:omg.org/CosTransactions/HeuristicHazard:1.0";
	}

	public static HeuristicHazard read(org.omg.CORBA.portable.InputStream _input)
	{
		/*read and discard repository id*/
		_input.read_string();

		HeuristicHazard value;
		value = new HeuristicHazard();
		return value;
	}

	public static org.omg.CORBA.TypeCode type()
	{
		if ( _type == null )
		{
			org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[0];
			_type = _orb().create_exception_tc(id(), "HeuristicHazard", members);
		}
		return _type;
	}

	public static void write(org.omg.CORBA.portable.OutputStream _output, HeuristicHazard value)
	{
		_output.write_string(id());
	}

}
