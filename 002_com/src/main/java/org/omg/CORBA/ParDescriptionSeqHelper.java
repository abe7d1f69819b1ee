/*
 * Marshals ParDescriptionSeq, an alias for an unbounded sequence of ParameterDescription. write
 * emits an unsigned 32-bit count and then each element via ParameterDescriptionHelper, and read
 * reverses that. insert and extract carry the same bytes inside an Any tagged with the alias
 * TypeCode, which type() creates on first use and keeps.
 */
package org.omg.CORBA;

public class ParDescriptionSeqHelper
{
	private static org.omg.CORBA.TypeCode _type = null;

	public static void insert(org.omg.CORBA.Any any, ParameterDescription[] that)
	{
		any.type(type());
		write(any.create_output_stream(), that);
	}

	public static ParameterDescription[] extract(org.omg.CORBA.Any any)
	{
		// equivalent resolves aliases, so an Any typed as the plain sequence of
		// ParameterDescription passes this check as well as one typed with the alias.
		if (!any.type().equivalent(type()))
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}

	/**
	 * @return the TypeCode of ParDescriptionSeq, built on first use and cached.
	 */
	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			org.omg.CORBA.TypeCode _tcOf____ = null;
			_tcOf____ = ParameterDescriptionHelper.type();
			// Passing 0 as the bound creates an unbounded sequence.
			_tcOf____ = _orb().create_sequence_tc(0, _tcOf____);
			_type = _orb().create_alias_tc("IDL:omg.org/CORBA/ParDescriptionSeq:1.0", "ParDescriptionSeq", _tcOf____);
		}
		return _type;
	}

	/**
	 * @return the singleton ORB.
	 */
	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	/**
	 * @return the CORBA Identifier assigned to this class.
	 */
	public static String id()
	{
		return "IDL:omg.org/CORBA/ParDescriptionSeq:1.0";
	}

	public static ParameterDescription[] read(org.omg.CORBA.portable.InputStream _in)
	{
		ParameterDescription[] that;
		// Counts of 2^31 or more do not fit the int that read_ulong returns and come back
		// negative, so they are rejected with MARSHAL. For example, 0xFFFFFFFF reads as -1.
		int _len____ = _in.read_ulong();
		if (_len____ < 0)
			throw new org.omg.CORBA.MARSHAL();
		java.util.ArrayList _list____ = new java.util.ArrayList();
		try
		{
			org.omg.CORBA.TypeCode _tcOf____ = type();
			_tcOf____ = _tcOf____.content_type();
			for (int _i____ = 0; _i____ < _len____; _i____++)
				_list____.add(ParameterDescriptionHelper.read(_in));
		}
		catch (org.omg.CORBA.TypeCodePackage.BadKind ex)
		{
		}
		that = (ParameterDescription[])_list____.toArray(new ParameterDescription[_list____.size()]);
		return that;
	}

	public static void write(org.omg.CORBA.portable.OutputStream _out, ParameterDescription[] that) {
		// The element count precedes the elements, so read knows how many to decode; a zero count
		// produces an empty array on the reading side.
		_out.write_ulong(that.length);
		for (int _i____ = 0; _i____ < that.length; _i____++)
			ParameterDescriptionHelper.write(_out, that[_i____]);
	}
}
