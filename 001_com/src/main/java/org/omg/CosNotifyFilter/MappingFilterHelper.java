package org.omg.CosNotifyFilter;

/**
 * Helper for the MappingFilter object reference: narrowing and marshalling as an object reference.
 */
public class MappingFilterHelper
{
	public static org.omg.CORBA.ORB _orb()
	{
        return org.omg.CORBA.ORB.init();
	}

	private static org.omg.CORBA.TypeCode _type;

	/**
	 * Insert MappingFilter into an any
	 * @param a an any
	 * @param that the value to be inserted into the any
	 */
	public static void insert(org.omg.CORBA.Any a, MappingFilter that)
	{
		a.type(type());
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		write(out, that);
	}

	/**
	 * Narrow a CORBA object to a MappingFilter
	 * @param o the object to be narrowed
	 * @return a MappingFilter instance
	 * @exception BAD_PARAM may be thrown if obj does not narrow to a MappingFilter
	 */
	public static MappingFilter narrow(org.omg.CORBA.Object o)
		throws org.omg.CORBA.BAD_PARAM
	{
		// Null narrows to null rather than throwing, so nil references pass through read().
		if (o == null)
			return null;
		else if (o instanceof MappingFilter)
			return (MappingFilter)o;
		else if(o._is_a(id()))
		{
			// A remote object that reports the right ID is wrapped in a stub sharing its delegate.
			_MappingFilterStub result = new _MappingFilterStub();
			result._set_delegate( ((org.omg.CORBA.portable.ObjectImpl)o)._get_delegate());
			return result;
		}
		else
			throw new org.omg.CORBA.BAD_PARAM();
	}

	/**
	 * Extract MappingFilter from an any
	 * @param a an any
	 * @return the extracted MappingFilter
	 */
	public static MappingFilter extract(final org.omg.CORBA.Any a)
	{
		// Exact equal() match against the interface TypeCode is required.
		if ( !a.type().equal(type()))
				throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(a.create_input_stream());
	}

	/**
	 * Return the MappingFilter TypeCode
	 * @return a TypeCode
	 */
	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			_type = MappingFilterHelper._orb().create_interface_tc(MappingFilterHelper.id(),"MappingFilter");
		}
		return _type;
	}

	/**
	 * Return the MappingFilter IDL ID
	 * @return an ID
	 */
	public static String id()
	{
		return "IDL:omg.org/CosNotifyFilter/MappingFilter:1.0";
	}

	/**
	 * Read MappingFilter from a marshalled stream
	 * @param istream the input stream
	 * @return the read MappingFilter value
	 */
	public static MappingFilter read(org.omg.CORBA.portable.InputStream istream)
	{
		// Goes through narrow(), so a reference of another type raises BAD_PARAM.
		return narrow(istream.read_Object());
	}

	/**
	 * Write MappingFilter into a marshalled stream
	 * @param ostream the output stream
	 * @param value the MappingFilter value
	 */
	public static void write(org.omg.CORBA.portable.OutputStream ostream,MappingFilter value)
	{
		ostream.write_Object(value);
	}

}
