/*
 * Marshals the DuplicateConstraintID user exception as the repository ID string followed by the
 * constraint id. type() caches an exception TypeCode with that one member. insert and extract use
 * write and read to move the exception through an Any.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.TypeCode;

public class DuplicateConstraintIDHelper
{

	private static TypeCode _type = null;

	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static DuplicateConstraintID extract(org.omg.CORBA.Any any)
	{
		if (!any.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}

	public static String id()
	{
		return "IDL:omg.org/CosNotifyFilter/DuplicateConstraintID:1.0";
	}

	public static void insert(org.omg.CORBA.Any any, DuplicateConstraintID that)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, that);
	}

	public static DuplicateConstraintID read(org.omg.CORBA.portable.InputStream istream)
	{
		org.omg.CORBA.portable.InputStream instream = istream;
		// The repository ID is consumed without checking it against id(). The new exception gets
		// its message from the default constructor, and only its id comes from the stream.
		instream.read_string();
		DuplicateConstraintID that = new DuplicateConstraintID();
		that.id = ConstraintIDHelper.read(instream);
		return that;
	}

	public static TypeCode type()
	{
		if (_type == null)
		{
			org.omg.CORBA.StructMember _members[] = new org.omg.CORBA.StructMember[1];
			TypeCode member0 = ConstraintIDHelper.type();
			_members[0] = new org.omg.CORBA.StructMember("id", member0, null);
			_type = _orb().create_exception_tc(id(), "DuplicateConstraintID", _members);
		}
		return _type;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, DuplicateConstraintID that)
	{
		org.omg.CORBA.portable.OutputStream outstream = ostream;
		// The ID string is written first, matching the string that read skips before the id field.
		outstream.write_string(id());
		ConstraintIDHelper.write(outstream, that.id);
	}
}
