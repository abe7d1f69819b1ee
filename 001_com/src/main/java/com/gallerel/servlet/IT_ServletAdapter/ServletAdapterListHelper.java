/*
 * Converts arrays of ServletAdapter references to and from a CORBA sequence that is aliased under
 * the ServletAdapterList repository id, for use in streams and Any values. type() builds the alias
 * type code once and then reuses it. insert and extract wrap write and read around an Any. The
 * wire form is a ulong element count followed by the elements, and ServletAdapterHelper marshals
 * each element.
 */
package com.gallerel.servlet.IT_ServletAdapter;

import org.omg.CORBA.ORB;

/** 
  * sequence&lt;iona.com::IT_ServletAdapter::ServletAdapter&gt;.
  */
public class ServletAdapterListHelper
{
	/**
	 * Built on the first call to type(); later calls return this same instance.
	 */
	private static org.omg.CORBA.TypeCode _type = null;
	/** insert method */
	public static void insert(org.omg.CORBA.Any any, ServletAdapter[] s)
	{
		any.type(type());
		write(any.create_output_stream(), s);
	}
	/** extract method */
	public static ServletAdapter[] extract(org.omg.CORBA.Any any)
	{
		if (!any.type().equivalent(type()))
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}
	/** type method */
	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			org.omg.CORBA.TypeCode tcOfElems0 = ServletAdapterHelper.type();
			// A bound of 0 makes the sequence unbounded, so any array length can be written.
			tcOfElems0 = _orb().create_sequence_tc(0, tcOfElems0);
			_type = _orb().create_alias_tc(ServletAdapterListHelper.id(), "ServletAdapterList", tcOfElems0);
		}
		return _type;
	}
	/** _orb method */
	public static ORB _orb()
	{
		return ORB.init();
	}
	/** id method */
	public static String id()
	{
		return _id;
	}
	private static final String _id = "IDL:iona.com/IT_ServletAdapter/ServletAdapterList:1.0";
	/** read method */
	public static ServletAdapter[] read(org.omg.CORBA.portable.InputStream _input)
	{
		// The count comes first on the wire and sizes the result array before any element is read.
		int _len0 = _input.read_ulong();
		ServletAdapter[] _result0;
		_result0 = new ServletAdapter[_len0];
		try
		{
			type().content_type();
			for (int _i0 = 0; _i0 < _len0; _i0++)
			{
				_result0[_i0] = ServletAdapterHelper.read(_input);
			}
		}
		catch (org.omg.CORBA.TypeCodePackage.BadKind _exception)
		{
		}
		return _result0;
	}
	/** write member method */
	public static void write(org.omg.CORBA.portable.OutputStream _output, ServletAdapter[] _instance)
	{
		// Writes the count first so that read can allocate the array; an empty array writes only a
		// zero count.
		_output.write_ulong(_instance.length);
		for (int _i0 = 0; _i0 < _instance.length; _i0++)
		{
			ServletAdapterHelper.write(_output, _instance[_i0]);
		}
	}
}
