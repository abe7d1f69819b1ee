/*
 * Converts ConstraintInfo structs to and from CORBA streams and Any values, and describes them
 * with a struct TypeCode. insert and extract go through write and read, which handle the two
 * fields in a fixed order: first the expression, then the ID. Both sides must keep that order to
 * stay compatible.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.TypeCode;

public class ConstraintInfoHelper
{

	/**
	 * Holds the TypeCode built on the first call to type(); later calls reuse it.
	 */
	private static TypeCode _type = null;

	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static ConstraintInfo extract(org.omg.CORBA.Any any)
	{
		// extract accepts only an Any whose TypeCode is equal to this struct's. Any other content
		// raises BAD_TYPECODE before anything is read.
		if (!any.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}

	public static String id()
	{
		return "IDL:omg.org/CosNotifyFilter/ConstraintInfo:1.0";
	}

	public static void insert(org.omg.CORBA.Any any, ConstraintInfo that)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, that);
	}

	public static ConstraintInfo read(org.omg.CORBA.portable.InputStream instream)
	{
		ConstraintInfo result = new ConstraintInfo();
		// Fields are read in the order write emits them, so swapping these two lines would misread
		// every value.
		result.constraint_expression = ConstraintExpHelper.read(instream);
		result.constraint_id = ConstraintIDHelper.read(instream);
		return result;
	}

	public static TypeCode type()
	{
		if (_type == null)
		{
			// The two StructMember entries list the fields in the same order that read and write
			// use.
			org.omg.CORBA.StructMember _members[] = new org.omg.CORBA.StructMember[2];
			TypeCode member0 = ConstraintExpHelper.type();
			_members[0] = new org.omg.CORBA.StructMember("constraint_expression", member0, null);
			TypeCode member1 = ConstraintIDHelper.type();
			_members[1] = new org.omg.CORBA.StructMember("constraint_id", member1, null);
			_type = _orb().create_struct_tc(id(), "ConstraintInfo", _members);
		}
		return _type;
	}

	public static void write(org.omg.CORBA.portable.OutputStream outstream, ConstraintInfo that)
	{
		ConstraintExpHelper.write(outstream, that.constraint_expression);
		ConstraintIDHelper.write(outstream, that.constraint_id);
	}
}
