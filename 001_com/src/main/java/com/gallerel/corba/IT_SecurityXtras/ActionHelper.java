/*
 * Converts the three-field Action struct to and from CORBA streams and Any values, and builds its
 * TypeCode. read and write handle the fields in one fixed order: intf_name, then op_name, then the
 * parameter list through ParametersHelper. Both sides of a call must keep that order. insert and
 * extract wrap the same stream calls around an Any tagged with the TypeCode from type().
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
 * Helper class for : Action
 *
 *
 */

public class ActionHelper
{

	public static ORB _orb ()
	{
		// Returns the singleton ORB from the no-argument init, which this class uses only to build
		// TypeCodes.
		return ORB.init ();
	}

	public static Action extract (final Any any)
	{
		// Only an Any whose TypeCode is exactly equal to this struct type is accepted; any other
		// raises BAD_TYPECODE before anything is read.
		if (!any.type ().equal (type ()))
			throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
		return read (any.create_input_stream ());
	}

	public static String id ()
	{
		return "IDL:iona.com/IT_SecurityXtras/Action:1.0";
	}

	public static void insert (final Any any, final Action value)
	{
		any.type (type ());
		final OutputStream _stream = any.create_output_stream ();
		write (_stream, value);
	}

	public static Action read (final InputStream _stream)
	{
		final Action value = new Action ();
		value.intf_name = _stream.read_string ();
		value.op_name = _stream.read_string ();
		value.op_parameters = ParametersHelper.read (_stream);
		return value;
	}

	/**
	 * Built on the first type() call and reused afterwards; it nests the Parameters TypeCode for
	 * the third member.
	 */
	private static TypeCode _type;

	public static TypeCode type ()
	{
		if (_type == null)
		{
			// Create and populate structure members.

			final StructMember _s[] = new StructMember[3];

			// members[ 0 ] is intf_name
			TypeCode _tc_intf_name_0 = null;
			_tc_intf_name_0 = _orb ().get_primitive_tc (TCKind.tk_string);
			_s[ 0 ] = new StructMember ("intf_name", _tc_intf_name_0, null);

			// members[ 1 ] is op_name
			TypeCode _tc_op_name_0 = null;
			_tc_op_name_0 = _orb ().get_primitive_tc (TCKind.tk_string);
			_s[ 1 ] = new StructMember ("op_name", _tc_op_name_0, null);

			// members[ 2 ] is op_parameters
			TypeCode _tc_op_parameters_0 = null;
			_tc_op_parameters_0 = ParametersHelper.type ();
			_s[ 2 ] = new StructMember ("op_parameters", _tc_op_parameters_0, null);
			_type = _orb ().create_struct_tc (ActionHelper.id (), "Action", _s);
		}
		return _type;
	}

	public static void write (final OutputStream _stream, final Action value)
	{
		_stream.write_string (value.intf_name);
		_stream.write_string (value.op_name);
		ParametersHelper.write (_stream, value.op_parameters);
	}

}
