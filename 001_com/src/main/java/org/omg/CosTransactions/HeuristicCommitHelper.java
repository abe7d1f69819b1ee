/*
 * Marshals the HeuristicCommit exception, which has no fields, to and from CORBA streams and Any
 * values. write puts only the repository id on the stream, and read consumes that id and builds a
 * new instance, so a reason given to the sender's constructor does not travel. extract and insert
 * wrap read and write around an Any's stream and check against the cached type code.
 */
package org.omg.CosTransactions;

/**
 *      Generated from IDL exception "HeuristicCommit"
 */

public class HeuristicCommitHelper
{

	/**
	 * Cached type code; type() builds it on its first call and returns the same object afterwards.
	 */
	private static org.omg.CORBA.TypeCode _type = null;

	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static HeuristicCommit extract(org.omg.CORBA.Any any)
	{
		if ( !any.type().equal(type()) )
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		org.omg.CORBA.portable.InputStream _input = any.create_input_stream();
		return read(_input);
	}

	public static void insert(org.omg.CORBA.Any any, HeuristicCommit value)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, value);
	}

	public static String id()
	{
		return "IDL:omg.org/CosTransactions/HeuristicCommit:1.0";
	}

	public static HeuristicCommit read(org.omg.CORBA.portable.InputStream _input)
	{
		/*read and discard repository id*/
		_input.read_string();

		HeuristicCommit value;
		value = new HeuristicCommit();
		return value;
	}

	public static org.omg.CORBA.TypeCode type()
	{
		if ( _type == null )
		{
			org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[0];
			_type = _orb().create_exception_tc(id(), "HeuristicCommit", members);
		}
		return _type;
	}

	public static void write(org.omg.CORBA.portable.OutputStream _output, HeuristicCommit value)
	{
		_output.write_string(id());
	}

}
