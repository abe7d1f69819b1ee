package org.omg.CosNotifyFilter;

/**
 * Helper for the MappingConstraintInfo struct: expression, constraint ID, then an any value.
 */
public class MappingConstraintInfoHelper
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
	 * Insert MappingConstraintInfo into an any
	 * @param a an any
	 * @param that the value to be inserted into the any
	 */
	public static void insert(org.omg.CORBA.Any a, MappingConstraintInfo that)
	{
		a.type(type());
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		write(out, that);
	}

	/**
	 * Extract MappingConstraintInfo from an any
	 * @param a an any
	 * @return the extracted MappingConstraintInfo
	 */
	public static MappingConstraintInfo extract(final org.omg.CORBA.Any a)
	{
		// Exact equal() match is required; an alias TypeCode would be rejected.
		if ( !a.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read( a.create_input_stream());
	}

	/**
	 * Return the MappingConstraintInfo TypeCode
	 * @return a TypeCode
	 */
	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			// create struct tc for MappingConstraintInfo
			org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[3];
			org.omg.CORBA.TypeCode _tc_constraint_expression_0  = org.omg.CosNotifyFilter.ConstraintExpHelper.type();
			members[0] = new org.omg.CORBA.StructMember("constraint_expression",_tc_constraint_expression_0,null);
			org.omg.CORBA.TypeCode _tc_constraint_id_0  = org.omg.CosNotifyFilter.ConstraintIDHelper.type();
			members[1] = new org.omg.CORBA.StructMember("constraint_id",_tc_constraint_id_0,null);
			org.omg.CORBA.TypeCode _tc_value_0  = MappingConstraintInfoHelper._orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_any);
			members[2] = new org.omg.CORBA.StructMember("value",_tc_value_0,null);
			// Member order in this TypeCode must match the field order in read() and write().
			_type = _orb().create_struct_tc(MappingConstraintInfoHelper.id(),"MappingConstraintInfo",members);
		}
		return _type;
	}

	/**
	 * Return the MappingConstraintInfo IDL ID
	 * @return an ID
	 */
	public static String id()
	{
		return "IDL:omg.org/CosNotifyFilter/MappingConstraintInfo:1.0";
	}

	/**
	 * Read MappingConstraintInfo from a marshalled stream
	 * @param _in the input stream
	 * @return the read MappingConstraintInfo value
	 */
	public static MappingConstraintInfo read(org.omg.CORBA.portable.InputStream _in)
	{
		// Unlike an exception, a struct carries no repository ID on the wire, so reading starts
		// with the first member.
		MappingConstraintInfo result = new MappingConstraintInfo();
		result.constraint_expression = org.omg.CosNotifyFilter.ConstraintExpHelper.read(_in);
		result.constraint_id = org.omg.CosNotifyFilter.ConstraintIDHelper.read(_in);
		result.value = _in.read_any();
		return result;
	}

	/**
	 * Write MappingConstraintInfo into a marshalled stream
	 * @param _out the output stream
	 * @param _s the MappingConstraintInfo value
	 */
	public static void write(org.omg.CORBA.portable.OutputStream _out, MappingConstraintInfo _s)
	{
		// Writes fields in the same order read() expects them; a reorder breaks interoperability.
		org.omg.CosNotifyFilter.ConstraintExpHelper.write(_out, _s.constraint_expression);
		org.omg.CosNotifyFilter.ConstraintIDHelper.write(_out, _s.constraint_id);
		_out.write_any(_s.value);
	}

}
