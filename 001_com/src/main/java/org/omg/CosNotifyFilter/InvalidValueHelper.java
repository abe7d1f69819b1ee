package org.omg.CosNotifyFilter;

/**
 * Helper for the InvalidValue exception: builds its TypeCode and marshals it as repository ID,
 * then constr, then value.
 */
public class InvalidValueHelper
{
	public static org.omg.CORBA.ORB _orb()
	{
        return org.omg.CORBA.ORB.init();
	}

	/**
	 * Built lazily on first type() call and cached; no synchronization, so concurrent first calls
	 * may each build one.
	 */
	private static org.omg.CORBA.TypeCode _type;

	/**
	 * Insert InvalidValue into an any
	 * @param a an any
	 * @param that the exception to be inserted into the any
	 */
	public static void insert(org.omg.CORBA.Any a, InvalidValue that)
	{
		// The TypeCode is set before writing so the any describes the bytes that follow.
		a.type(type());
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		write(out, that);
	}

	/**
	 * Extract InvalidValue from an any
	 * @param a an any
	 * @return the extracted InvalidValue
	 */
	public static InvalidValue extract(final org.omg.CORBA.Any a)
	{
		// Uses equal(), so an aliased or otherwise equivalent TypeCode is rejected here.
		if ( !a.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read( a.create_input_stream());
	}

	/**
	 * Return the InvalidValue TypeCode
	 * @return a TypeCode
	 */
	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			// Create exception TypeCode.
			org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[2];
			org.omg.CORBA.TypeCode _tc_constr_0  = org.omg.CosNotifyFilter.ConstraintExpHelper.type();
			members[0] = new org.omg.CORBA.StructMember("constr",_tc_constr_0,null);
			org.omg.CORBA.TypeCode _tc_value_0  = InvalidValueHelper._orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_any);
			members[1] = new org.omg.CORBA.StructMember("value",_tc_value_0,null);
			// An exception TypeCode, not a struct one, so the repository ID is part of the
			// encoding.
			_type = _orb().create_exception_tc(InvalidValueHelper.id(), "InvalidValue", members);
		}
		return _type;
	}

	/**
	 * Return the InvalidValue IDL ID
	 * @return an ID
	 */
	public static String id()
	{
		return "IDL:omg.org/CosNotifyFilter/InvalidValue:1.0";
	}

	/**
	 * Read InvalidValue from a marshalled stream
	 * @param _in the input stream
	 * @return the read InvalidValue value
	 */
	public static InvalidValue read(org.omg.CORBA.portable.InputStream _in)
	{
		// The ID written by write() comes first; it must be consumed before the members are read.
		_in.read_string(); // read and discard the repository ID
		InvalidValue result = new InvalidValue();
		result.constr = org.omg.CosNotifyFilter.ConstraintExpHelper.read(_in);
		result.value = _in.read_any();
		return result;
	}

	/**
	 * Write InvalidValue into a marshalled stream
	 * @param _out the output stream
	 * @param _s the InvalidValue value
	 */
	public static void write(org.omg.CORBA.portable.OutputStream _out, InvalidValue _s)
	{
		// Order here must match read(): ID, then constr, then the any.
		_out.write_string(id());
		org.omg.CosNotifyFilter.ConstraintExpHelper.write(_out, _s.constr);
		_out.write_any(_s.value);
	}

}
