package org.omg.CosNotifyFilter;

/**
 * Helper for the MappingConstraintPair struct: expression then the any to set on match.
 */
public class MappingConstraintPairHelper
{
	public static org.omg.CORBA.ORB _orb()
	{
        return org.omg.CORBA.ORB.init();
	}

	/**
	 * Cached after first build; not synchronized.
	 */
	private static org.omg.CORBA.TypeCode _type;

	/**
	 * Insert MappingConstraintPair into an any
	 * @param a an any
	 * @param that the value to be inserted into the any
	 */
	public static void insert(org.omg.CORBA.Any a, MappingConstraintPair that)
	{
		a.type(type());
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		write(out, that);
	}

	/**
	 * Extract MappingConstraintPair from an any
	 * @param a an any
	 * @return the extracted MappingConstraintPair
	 */
	public static MappingConstraintPair extract(final org.omg.CORBA.Any a)
	{
		// Exact equal() match is required, so aliased TypeCodes fail.
		if ( !a.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read( a.create_input_stream());
	}

	/**
	 * Return the MappingConstraintPair TypeCode
	 * @return a TypeCode
	 */
	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			// create struct tc for MappingConstraintPair
			org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[2];
			org.omg.CORBA.TypeCode _tc_constraint_expression_0  = org.omg.CosNotifyFilter.ConstraintExpHelper.type();
			members[0] = new org.omg.CORBA.StructMember("constraint_expression",_tc_constraint_expression_0,null);
			org.omg.CORBA.TypeCode _tc_result_to_set_0  = MappingConstraintPairHelper._orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_any);
			members[1] = new org.omg.CORBA.StructMember("result_to_set",_tc_result_to_set_0,null);
			// Member order must match the order used by read() and write().
			_type = _orb().create_struct_tc(MappingConstraintPairHelper.id(),"MappingConstraintPair",members);
		}
		return _type;
	}

	/**
	 * Return the MappingConstraintPair IDL ID
	 * @return an ID
	 */
	public static String id()
	{
		return "IDL:omg.org/CosNotifyFilter/MappingConstraintPair:1.0";
	}

	/**
	 * Read MappingConstraintPair from a marshalled stream
	 * @param _in the input stream
	 * @return the read MappingConstraintPair value
	 */
	public static MappingConstraintPair read(org.omg.CORBA.portable.InputStream _in)
	{
		// No repository ID precedes struct members on the wire.
		MappingConstraintPair result = new MappingConstraintPair();
		result.constraint_expression = org.omg.CosNotifyFilter.ConstraintExpHelper.read(_in);
		result.result_to_set = _in.read_any();
		return result;
	}

	/**
	 * Write MappingConstraintPair into a marshalled stream
	 * @param _out the output stream
	 * @param _s the MappingConstraintPair value
	 */
	public static void write(org.omg.CORBA.portable.OutputStream _out, MappingConstraintPair _s)
	{
		// Same field order as read(); changing one side alone corrupts the stream.
		org.omg.CosNotifyFilter.ConstraintExpHelper.write(_out, _s.constraint_expression);
		_out.write_any(_s.result_to_set);
	}

}
