/*
 * Marshals a user exception with no fields, so only its repository id string is on the wire. The
 * exception typecode is created on first use with no members and then cached. insert and extract
 * reuse read and write through an Any.
 */
package org.omg.CosTypedEventChannelAdmin;

public class NoSuchImplementationHelper
{
	private static org.omg.CORBA.TypeCode _type = null;
	static public void insert(org.omg.CORBA.Any a, NoSuchImplementation that)
	{
		a.type(type());
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		write(out,that);
	}
	static public NoSuchImplementation extract(org.omg.CORBA.Any a)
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
			_type = _orb().create_exception_tc(id(),"NoSuchImplementation",new org.omg.CORBA.StructMember[]
			{
			}
			);
		}
		return _type;
	}
	static public org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}
	static public String id()
	{
		return "IDL:omg.org/CosTypedEventChannelAdmin/NoSuchImplementation:1.0";
	}
	
	static public NoSuchImplementation read(org.omg.CORBA.portable.InputStream in)
	{
		// Skip the repository id written ahead of the (empty) exception body
		in.read_string();
		NoSuchImplementation result = new NoSuchImplementation();
		return result;
	}
	
	static public void write(org.omg.CORBA.portable.OutputStream out, NoSuchImplementation s)
	{
		// The argument is ignored, so any reason in its message is lost; the reader gets a new
		// exception that has only the id.
		out.write_string(id());
	}
	
}
