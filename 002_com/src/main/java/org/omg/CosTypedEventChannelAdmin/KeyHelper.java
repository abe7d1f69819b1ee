/*
 * Marshals the Key alias, which is a plain CORBA string, and tags an Any with an alias typecode
 * that is built once and cached.
 */
package org.omg.CosTypedEventChannelAdmin;

public class KeyHelper
{
	private static org.omg.CORBA.TypeCode _type = null;
	static public void insert(org.omg.CORBA.Any a, String that)
	{
		a.type(type());
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		write(out,that);
	}
	static public String extract(org.omg.CORBA.Any a)
	{
		// equivalent looks through aliases, unlike the strict equal check in the other helpers, so
		// an Any typed as a bare string is also accepted.
		if (!a.type().equivalent(type()))
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		org.omg.CORBA.portable.InputStream in = a.create_input_stream();
		return read(in);
	}
	static public org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			_type = _orb().create_alias_tc(id(),"Key",_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
		}
		return _type;
	}
	static public org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}
	static public String id()
	{
		return "IDL:omg.org/CosTypedEventChannelAdmin/Key:1.0";
	}
	
	static public String read(org.omg.CORBA.portable.InputStream in)
	{
		String result;
		result = in.read_string();
		return result;
	}
	
	static public void write(org.omg.CORBA.portable.OutputStream out, String s)
	{
		// Written as an ordinary CORBA string with no extra framing.
		out.write_string(s);
	}
	
}
