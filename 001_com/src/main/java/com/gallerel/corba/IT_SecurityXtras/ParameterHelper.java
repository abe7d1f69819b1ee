/*
 * Converts the Parameter struct, a name string and a value string, to and from CORBA streams and
 * Any values. read and write use the same order, name first and then value. insert and extract
 * wrap those calls around an Any tagged with the TypeCode from type().
 */
package com.gallerel.corba.IT_SecurityXtras;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper class for : Parameter
 *
 *
 */

public class ParameterHelper
{

	public static ORB _orb ()
	{
		return ORB.init ();
	}

	public static Parameter extract (final Any any)
	{
		// Exact TypeCode equality is required, so a mismatched Any raises BAD_TYPECODE before any
		// reading.
		if (!any.type ().equal (type ()))
			throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
		return read (any.create_input_stream ());
	}

	public static String id ()
	{
		return "IDL:iona.com/IT_SecurityXtras/Parameter:1.0";
	}

	public static void insert (final Any any, final Parameter value)
	{
		any.type (type ());
		final OutputStream _stream = any.create_output_stream ();
		write (_stream, value);
	}

	public static Parameter read (final InputStream _stream)
	{
		final Parameter value = new Parameter ();
		value.name = _stream.read_string ();
		value.value = _stream.read_string ();
		return value;
	}

	/**
	 * Cached after the first type() call; ParametersHelper nests it inside its sequence TypeCode.
	 */
	private static TypeCode _type;

	public static TypeCode type ()
	{
		if (_type == null)
		{
			// Create and populate structure members.

			final StructMember _s[] = new StructMember[2];

			// members[ 0 ] is name
			TypeCode _tc_name_0 = null;
			_tc_name_0 = _orb ().get_primitive_tc (TCKind.tk_string);
			_s[ 0 ] = new StructMember ("name", _tc_name_0, null);

			// members[ 1 ] is value
			TypeCode _tc_value_0 = null;
			_tc_value_0 = _orb ().get_primitive_tc (TCKind.tk_string);
			_s[ 1 ] = new StructMember ("value", _tc_value_0, null);
			// The struct TypeCode carries the repository id from id() and lists the two string
			// members in wire order.
			_type = _orb ().create_struct_tc (ParameterHelper.id (), "Parameter", _s);
		}
		return _type;
	}

	public static void write (final OutputStream _stream, final Parameter value)
	{
		_stream.write_string (value.name);
		_stream.write_string (value.value);
	}

}
