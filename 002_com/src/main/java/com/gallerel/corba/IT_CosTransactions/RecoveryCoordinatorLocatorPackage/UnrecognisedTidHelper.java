/*
 * Reads and writes the UnrecognisedTid exception on CORBA streams and inside Any values, and
 * provides its repository id and exception type code. insert sets the Any's type from type() and
 * then writes the id into the Any's output stream, while extract first compares type codes and
 * raises BAD_TYPECODE on a mismatch. Because the type code lists no members, the repository id
 * string is the whole encoded exception.
 */
package com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorLocatorPackage;

public class UnrecognisedTidHelper
{
	/**
	 * Shared type code, left null until type() runs for the first time; later calls reuse it.
	 */
	private static org.omg.CORBA.TypeCode _type = null;
	public static void insert(org.omg.CORBA.Any any, UnrecognisedTid that)
	{
		any.type(type());
		write(any.create_output_stream(), that);
	}
	public static UnrecognisedTid extract(org.omg.CORBA.Any any)
	{
		if (!any.type().equal(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}
	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			org.omg.CORBA.StructMember members[] = new org.omg.CORBA.StructMember[0];
			_type = _orb().create_exception_tc(id(), "UnrecognisedTid", members);
		}
		return _type;
	}
	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}
	public static String id()
	{
		return "IDL:iona.com/IT_CosTransactions/RecoveryCoordinatorLocator/UnrecognisedTid:1.0";
	}
	public static UnrecognisedTid read(org.omg.CORBA.portable.InputStream _in)
	{
		// skip the repository id string
		_in.read_string();
		// A fresh instance is built after the id is consumed, so the message holds the bare id and
		// any reason from the sender is not carried over.
		return new UnrecognisedTid();
	}
	public static void write(org.omg.CORBA.portable.OutputStream _out, UnrecognisedTid that)
	{
		_out.write_string(id());
	}
}
