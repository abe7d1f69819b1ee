package org.omg.CosTransactions;

/**
 * Generated from IDL alias "NonTxTargetPolicyValue"
 */

public class NonTxTargetPolicyValueHelper
{
	private static org.omg.CORBA.TypeCode _type = null;

	public static org.omg.CORBA.ORB _orb()
	{
		// The no-argument ORB.init returns a shared singleton ORB; here it only serves to build
		// TypeCodes.
		return org.omg.CORBA.ORB.init();
	}

	public static short extract(org.omg.CORBA.Any any) 
	{
		// Uses equivalent, not equal, so a plain unsigned short type code is accepted as well as
		// this alias.
		if ( !any.type().equivalent(type()) )
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

		org.omg.CORBA.portable.InputStream _input = any.create_input_stream();
		return read(_input);
	}

	public static void insert(org.omg.CORBA.Any any, short value)
	{
		// Always stamps the alias TypeCode, so the Any reports this alias rather than plain
		// unsigned short.
		any.type(type());
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, value);
	}

	public static String id()
	{
		return "IDL:omg.org/CosTransactions/NonTxTargetPolicyValue:1.0";
	}

	/**
	 * Unsigned short on the wire in a Java short: wire values 32768 to 65535 come back negative,
	 * so 65535 reads as -1.
	 */
	public static short read(org.omg.CORBA.portable.InputStream _input) 
	{
		short value;

		value = _input.read_ushort();

		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream _output, short value) 
	{
		// Writes the same 16 bits back, so a negative short round-trips to its unsigned wire
		// value.
		_output.write_ushort(value);
	}

	public static org.omg.CORBA.TypeCode type()
	{
		if ( _type == null )
		{
			// The alias wraps unsigned short, matching read and write.
			org.omg.CORBA.TypeCode _tc_td_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ushort);
			// Built on the first call to type() and kept in _type for every later call.
			_type = _orb().create_alias_tc (NonTxTargetPolicyValueHelper.id ()	,"NonTxTargetPolicyValue",	_tc_td_0	);
		}
		return _type;
	}

}
