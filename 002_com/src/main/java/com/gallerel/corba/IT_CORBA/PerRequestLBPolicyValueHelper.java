/*
 * Marshals the PerRequestLBPolicyValue alias, which travels as a plain boolean: write puts one
 * boolean on the stream, read takes one back, and type() builds an alias type code over the
 * primitive boolean type code.
 */
package com.gallerel.corba.IT_CORBA;

public class PerRequestLBPolicyValueHelper
{

	private static org.omg.CORBA.TypeCode _type;

	public static void insert(org.omg.CORBA.Any a, boolean that)
	{
		a.type(type());
		write(
			a.create_output_stream(),
			that);
	}

	public static boolean extract(org.omg.CORBA.Any a)
	{
		// Uses equivalent rather than equal, so aliases are stripped before comparing and an Any
		// typed as plain boolean is accepted too.
		if (!a.type().equivalent(type()))
			throw new org.omg.CORBA.BAD_TYPECODE(
				"Error inserting/extracting value from typecode.");
		return read(a.create_input_stream());
	}

	public static org.omg.CORBA.TypeCode type()
	{
		// Both the primitive boolean type code and the alias are built only on the first call,
		// then reused.
		if (_type == null)
		{
			org.omg.CORBA.TypeCode primitive_tc =
				_orb().get_primitive_tc(
					org.omg.CORBA.TCKind.tk_boolean);
			_type =
				_orb().create_alias_tc(
					id(),
					"PerRequestLBPolicyValue",
					primitive_tc);
		}
		return _type;
	}

	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static String id()
	{
		return "IDL:iona.com/IT_CORBA/PerRequestLBPolicyValue:1.0";
	}

	public static boolean read(org.omg.CORBA.portable.InputStream is)
	{
		boolean basic_value = is.read_boolean();
		return basic_value;
	}

	public static void write(
		org.omg.CORBA.portable.OutputStream os,
		boolean value)
	{
		os.write_boolean(value);
	}
}
