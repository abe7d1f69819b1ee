/*
 * Converts DuplicatePolicyName exceptions to and from CORBA streams and Any values. insert and
 * extract call write and read. These put the repository id string first and then the name field,
 * streamed by PolicyNameHelper. type() builds the matching exception TypeCode once and keeps it in
 * a static field that both insert and extract use.
 */
package org.omg.CosTrading;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class DuplicatePolicyNameHelper
{

	/**
	 * Sets the exception TypeCode on the Any before writing, so a later extract on the same Any
	 * passes its type check.
	 */
	public static void insert (final Any any, final DuplicatePolicyName value)
	{
		any.type(type());
		OutputStream _stream = any.create_output_stream ();
		write (_stream, value);
	}

	public static DuplicatePolicyName extract (final Any any)
	{
		// An Any holding a different TypeCode is rejected with BAD_TYPECODE before any bytes are
		// read.
		if (!any.type().equal(type()))
		{
			throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}

	private static TypeCode _type;

	public static TypeCode type ()
	{
		// Built on the first call and reused afterwards. The single member takes its TypeCode from
		// PolicyNameHelper, so it describes the same layout that read and write stream.
		if (_type == null)
		{
			StructMember[] members = new StructMember[1];
			TypeCode nameTypeCode = PolicyNameHelper.type();
			members[0] = new StructMember("name", nameTypeCode, null);
			
			_type = _orb().create_exception_tc(DuplicatePolicyNameHelper.id(), "DuplicatePolicyName", members);
		}
		return _type;
	}

	public static ORB _orb()
	{
		return ORB.init();
	}

	public static String id ()
	{
		return "IDL:omg.org/CosTrading/DuplicatePolicyName:1.0";
	}

	public static DuplicatePolicyName read (final InputStream is)
	{
		// read from and ignore id
		is.read_string();
		
		DuplicatePolicyName value = new DuplicatePolicyName ();
		value.name = PolicyNameHelper.read(is);
		return value;
	}

	public static void write (final OutputStream os, final DuplicatePolicyName value)
	{
		// write id
		os.write_string(id());
		
		PolicyNameHelper.write(os, value.name);
	}
}
