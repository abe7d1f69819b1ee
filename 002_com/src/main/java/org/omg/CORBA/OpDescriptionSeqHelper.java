/*
 * Marshals OpDescriptionSeq, an alias for an unbounded sequence of OperationDescription. The
 * encoding is an unsigned 32-bit count followed by each element, written through
 * OperationDescriptionHelper. insert and extract wrap the same encoding in an Any tagged with the
 * alias TypeCode, which type() builds once and caches.
 */
package org.omg.CORBA;

public class OpDescriptionSeqHelper
{
	private static org.omg.CORBA.TypeCode _type = null;

	public static void insert(org.omg.CORBA.Any any, OperationDescription[] that)
	{
		any.type(type());
		write(any.create_output_stream(), that);
	}

	public static OperationDescription[] extract(org.omg.CORBA.Any any)
	{
		// Uses equivalent, which resolves aliases, so an Any typed with the bare sequence is
		// accepted as well as one typed with this alias.
		if (!any.type().equivalent(type()))
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}

	/**
	 * @return the TypeCode of OpDescriptionSeq, built on first use and cached.
	 */
	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			org.omg.CORBA.TypeCode _tcOf____ = null;
			_tcOf____ = OperationDescriptionHelper.type();
			// A bound of 0 makes the sequence unbounded.
			_tcOf____ = _orb().create_sequence_tc(0, _tcOf____);
			_type = _orb().create_alias_tc("IDL:omg.org/CORBA/OpDescriptionSeq:1.0", "OpDescriptionSeq", _tcOf____);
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
		return "IDL:omg.org/CORBA/OpDescriptionSeq:1.0";
	}

	public static OperationDescription[] read(org.omg.CORBA.portable.InputStream _in)
	{
		OperationDescription[] that;
		// read_ulong returns a Java int, so any count of 2^31 or more arrives negative and is
		// rejected with MARSHAL. For example, 0x80000000 reads as -2147483648.
		int _len____ = _in.read_ulong();
		if (_len____ < 0)
			throw new org.omg.CORBA.MARSHAL();
		java.util.ArrayList _list____ = new java.util.ArrayList();
		try
		{
			org.omg.CORBA.TypeCode _tcOf____ = type();
			_tcOf____ = _tcOf____.content_type();
			for (int _i____ = 0; _i____ < _len____; _i____++)
				_list____.add(OperationDescriptionHelper.read(_in));
		}
		catch (org.omg.CORBA.TypeCodePackage.BadKind ex)
		{
		}
		that = (OperationDescription[])_list____.toArray(new OperationDescription[_list____.size()]);
		return that;
	}

	public static void write(org.omg.CORBA.portable.OutputStream _out, OperationDescription[] that) {
		// The count goes first so that read can size its loop from it; an empty array writes just
		// a zero count and reads back as an empty array.
		_out.write_ulong(that.length);
		for (int _i____ = 0; _i____ < that.length; _i____++)
			OperationDescriptionHelper.write(_out, that[_i____]);
	}
}
