/*
 * Marshals arrays of ConstraintInfo as a CORBA sequence: a ulong count followed by each element
 * written through ConstraintInfoHelper. The TypeCode is an alias, named by the repository ID, over
 * an unbounded sequence of the struct type. For that reason extract compares with equivalent,
 * which looks through aliases, rather than equal.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;

public class ConstraintInfoSeqHelper
{

	private static TypeCode _type = null;

	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static ConstraintInfo[] extract(org.omg.CORBA.Any any)
	{
		if (!any.type().equivalent(type()))
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}

	public static String id()
	{
		return "IDL:omg.org/CosNotifyFilter/ConstraintInfoSeq:1.0";
	}

	public static void insert(org.omg.CORBA.Any any, ConstraintInfo[] that)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, that);
	}

	public static ConstraintInfo[] read(org.omg.CORBA.portable.InputStream instream)
	{
		ConstraintInfo _result[];
		// The count comes first. For example, a count of 2 allocates two slots and then reads two
		// structs, while 0 yields an empty array.
		int _length = instream.read_ulong();
		_result = new ConstraintInfo[_length];
		try
		{
			type().content_type();
			for (int _l = 0; _l < _result.length; _l++)
				_result[_l] = ConstraintInfoHelper.read(instream);
		}
		catch (BadKind bad)
		{
			; // never happens
		}
		return _result;
	}

	public static TypeCode type()
	{
		if (_type == null)
		{
			TypeCode elembasetype = ConstraintInfoHelper.type();
			// A bound of 0 makes the sequence unbounded.
			TypeCode type = _orb().create_sequence_tc(0, elembasetype);
			_type = _orb().create_alias_tc(id(), "ConstraintInfoSeq", type);
		}
		return _type;
	}

	public static void write(org.omg.CORBA.portable.OutputStream outstream, ConstraintInfo[] that)
	{
		// that must be non-null. Its length becomes the count the reader uses to size its array.
		outstream.write_ulong(that.length);
		for (int _l = 0; _l < that.length; _l++)
			ConstraintInfoHelper.write(outstream, that[_l]);
	}
}
