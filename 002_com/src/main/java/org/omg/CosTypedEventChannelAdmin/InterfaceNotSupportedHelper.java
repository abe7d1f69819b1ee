/*
 * Marshals a user exception that has no members, so on the wire it is only its repository id
 * string. The exception typecode is built once with an empty member list and cached. insert and
 * extract wrap the same read and write in an Any.
 */
package org.omg.CosTypedEventChannelAdmin;

public class InterfaceNotSupportedHelper
{
	private static org.omg.CORBA.TypeCode _type = null;
	static public void insert(org.omg.CORBA.Any a, InterfaceNotSupported that)
	{
		a.type(type());
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		write(out,that);
	}
	static public InterfaceNotSupported extract(org.omg.CORBA.Any a)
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
			_type = _orb().create_exception_tc(id(),"InterfaceNotSupported",new org.omg.CORBA.StructMember[]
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
		return "IDL:omg.org/CosTypedEventChannelAdmin/InterfaceNotSupported:1.0";
	}
	
	static public InterfaceNotSupported read(org.omg.CORBA.portable.InputStream in)
	{
		// Skip the repository id written ahead of the (empty) exception body
		in.read_string();
		InterfaceNotSupported result = new InterfaceNotSupported();
		return result;
	}
	
	static public void write(org.omg.CORBA.portable.OutputStream out, InterfaceNotSupported s)
	{
		// The passed exception is not consulted, so no reason text from its message is sent; read
		// builds a fresh exception without one.
		out.write_string(id());
	}
	
}
