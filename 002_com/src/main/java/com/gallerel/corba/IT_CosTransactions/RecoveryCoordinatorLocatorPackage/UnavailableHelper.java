/*
 * Converts the Unavailable exception to and from CORBA streams and Any values, and supplies its
 * repository id and type code. insert stamps the Any with type() before writing into it, and
 * extract refuses an Any whose type code differs. On the stream the exception is only its
 * repository id string, which matches the zero-member type code built in type().
 */
package com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorLocatorPackage;

public class UnavailableHelper
{
	/**
	 * Cached exception type code, null until type() first builds it through the ORB.
	 */
	private static org.omg.CORBA.TypeCode _type = null;
	public static void insert(org.omg.CORBA.Any any, Unavailable that)
	{
		any.type(type());
		write(any.create_output_stream(), that);
	}
	public static Unavailable extract(org.omg.CORBA.Any any)
	{
		if (!any.type().equal(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}
	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			org.omg.CORBA.StructMember members[] = new org.omg.CORBA.StructMember[0];
			_type = _orb().create_exception_tc(id(), "Unavailable", members);
		}
		return _type;
	}
	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}
	public static String id()
	{
		return "IDL:iona.com/IT_CosTransactions/RecoveryCoordinatorLocator/Unavailable:1.0";
	}
	public static Unavailable read(org.omg.CORBA.portable.InputStream _in)
	{
		// skip the repository id string
		_in.read_string();
		// The exception is rebuilt from nothing but the id, so reason text given to the thrown
		// instance does not come back after a write and read.
		return new Unavailable();
	}
	public static void write(org.omg.CORBA.portable.OutputStream _out, Unavailable that)
	{
		_out.write_string(id());
	}
}
