/*
 * Marshals the ConstraintNotFound user exception, which on the wire is the repository ID string
 * followed by the constraint id field. type() builds an exception TypeCode with the single id
 * member. insert and extract move the exception into and out of an Any through write and read.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.TypeCode;

public class ConstraintNotFoundHelper
{

	private static TypeCode _type = null;

	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}

	public static ConstraintNotFound extract(org.omg.CORBA.Any any)
	{
		if (!any.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}

	public static String id()
	{
		return "IDL:omg.org/CosNotifyFilter/ConstraintNotFound:1.0";
	}

	public static void insert(org.omg.CORBA.Any any, ConstraintNotFound that)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, that);
	}

	public static ConstraintNotFound read(org.omg.CORBA.portable.InputStream istream)
	{
		org.omg.CORBA.portable.InputStream instream = istream;
		// The leading repository ID is read only to advance the stream and its value is not
		// checked. The exception is built with the default constructor before its id is filled in.
		instream.read_string();
		ConstraintNotFound that = new ConstraintNotFound();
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
			// An exception TypeCode rather than a struct TypeCode, even though the member layout
			// is the same.
			_type = _orb().create_exception_tc(id(), "ConstraintNotFound", _members);
		}
		return _type;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, ConstraintNotFound that)
	{
		org.omg.CORBA.portable.OutputStream outstream = ostream;
		// The ID string must come before the fields so that read can skip it.
		outstream.write_string(id());
		ConstraintIDHelper.write(outstream, that.id);
	}
}
