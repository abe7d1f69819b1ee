/*
 * Moves IllegalPropertyName exceptions between CORBA streams and Any values. On the stream the
 * repository id string comes first, followed by name through PropertyNameHelper, and read and
 * write must keep that order. type() builds the exception TypeCode once and stores it for insert
 * and extract.
 */
package org.omg.CosTrading;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class IllegalPropertyNameHelper
{

	/**
	 * Sets the Any's TypeCode before the payload is written, keeping the two consistent.
	 */
	public static void insert (final Any any, final IllegalPropertyName value)
	{
		any.type(type());
		OutputStream _stream = any.create_output_stream ();
		write (_stream, value);
	}

	public static IllegalPropertyName extract (final Any any)
	{
		// A TypeCode mismatch throws BAD_TYPECODE before anything is read from the Any.
		if (!any.type().equal(type()))
		{
			throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}

	private static TypeCode _type;

	public static TypeCode type ()
	{
		// Built lazily and cached. The name member reuses PropertyNameHelper's TypeCode, as
		// DuplicatePropertyName does.
		if (_type == null)
		{
			StructMember[] members = new StructMember[1];
			TypeCode nameTypeCode = PropertyNameHelper.type();
			members[0] = new StructMember("name", nameTypeCode, null);
			
			_type = _orb().create_exception_tc(IllegalPropertyNameHelper.id(), "IllegalPropertyName", members);
		}
		return _type;
	}

	public static ORB _orb()
	{
		return ORB.init();
	}

	public static String id ()
	{
		return "IDL:omg.org/CosTrading/IllegalPropertyName:1.0";
	}

	public static IllegalPropertyName read (final InputStream is)
	{
		// read from and ignore id
		is.read_string();
		
		// name stays null from the constructor until PropertyNameHelper reads it, after the id
		// string.
		IllegalPropertyName value = new IllegalPropertyName ();
		value.name = PropertyNameHelper.read(is);
		return value;
	}

	public static void write (final OutputStream os, final IllegalPropertyName value)
	{
		// write id
		os.write_string(id());
		
		PropertyNameHelper.write(os, value.name);
	}
}
