/*
 * Converts IllegalConstraint exceptions to and from CORBA streams and Any values. Its stream form
 * is the repository id string followed by constr, encoded by ConstraintHelper. type() creates the
 * exception TypeCode once, and insert and extract share it to tag and check an Any.
 */
package org.omg.CosTrading;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class IllegalConstraintHelper
{

	/**
	 * Sets the Any's TypeCode before streaming the exception into it, so extract on that Any
	 * succeeds.
	 */
	public static void insert (final Any any, final IllegalConstraint value)
	{
		any.type(type());
		OutputStream _stream = any.create_output_stream ();
		write (_stream, value);
	}

	public static IllegalConstraint extract (final Any any)
	{
		// Checks the TypeCode first, so a mismatched Any fails with BAD_TYPECODE instead of
		// misreading bytes.
		if (!any.type().equal(type()))
		{
			throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}

	private static TypeCode _type;

	public static TypeCode type ()
	{
		// Lazily built and then cached. Its constr member uses ConstraintHelper's TypeCode,
		// matching the field read and write stream.
		if (_type == null)
		{
			StructMember[] members = new StructMember[1];
			TypeCode constrTypeCode = ConstraintHelper.type();
			members[0] = new StructMember("constr", constrTypeCode, null);
			
			_type = _orb().create_exception_tc(IllegalConstraintHelper.id(), "IllegalConstraint", members);
		}
		return _type;
	}

	public static ORB _orb()
	{
		return ORB.init();
	}

	public static String id ()
	{
		return "IDL:omg.org/CosTrading/IllegalConstraint:1.0";
	}

	public static IllegalConstraint read (final InputStream is)
	{
		// read from and ignore id
		is.read_string();
		
		// constr starts null and is filled only after the id string ahead of it has been read.
		IllegalConstraint value = new IllegalConstraint ();
		value.constr = ConstraintHelper.read(is);
		return value;
	}

	public static void write (final OutputStream os, final IllegalConstraint value)
	{
		// write id
		os.write_string(id());
		
		ConstraintHelper.write(os, value.constr);
	}
}
