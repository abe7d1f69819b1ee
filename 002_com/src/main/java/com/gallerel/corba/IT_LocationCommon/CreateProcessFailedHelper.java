/*
 * Marshals CreateProcessFailed: write sends the repository id and then the reason string, and read
 * consumes them in that same order. type() lazily builds an exception TypeCode with a single
 * string member named reason. insert puts that TypeCode on an Any, and extract compares against it
 * with equal().
 */
package com.gallerel.corba.IT_LocationCommon;

import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

/**
 *	Generated from IDL definition of exception "CreateProcessFailed"
 */

public class CreateProcessFailedHelper
{
	private static TypeCode _type;
	public CreateProcessFailedHelper()
	{
	}

	public static void insert (org.omg.CORBA.Any any, CreateProcessFailed s)
	{
		any.type (type ());
		write (any.create_output_stream (), s);
	}

	public static CreateProcessFailed extract (final org.omg.CORBA.Any any)
	{
		// equal() demands an exact TypeCode match, including names, rather than the
		// alias-stripping equivalent() check.
		if (any.type().equal (type ()))
			return read (any.create_input_stream ());
		else
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
	}

	public static org.omg.CORBA.TypeCode type ()
	{
		TypeCode _original_type = _type;
		if (_original_type == null) {
			String _name = id ();
			StructMember[] _members = new StructMember[1];
			TypeCode _tcOf_members0 =(TypeCode)null;
			// ORB.init() with no arguments returns the singleton ORB, which here serves only as a
			// TypeCode factory.
			_tcOf_members0 = _orb().get_primitive_tc (TCKind.tk_string);
			_members[0] = new StructMember ("reason",_tcOf_members0,null);
			_original_type = _orb ().create_exception_tc (_name,"CreateProcessFailed",_members);
			_type = _original_type;
		}
		return _original_type;
	}

	public static org.omg.CORBA.ORB _orb ()
	{
		return org.omg.CORBA.ORB.init ();
	}

	public static String id()
	{
		return "IDL:iona.com/IT_LocationCommon/CreateProcessFailed:1.0";
	}

	public static CreateProcessFailed read (final org.omg.CORBA.portable.InputStream _is)
	{
		CreateProcessFailed result = new CreateProcessFailed ();
		// skip the repository id
		_is.read_string ();
		// This runs after the id string has been consumed, so the second string on the stream is
		// the reason.
		result.reason=_is.read_string ();
		return result;
	}

	public static void write (final org.omg.CORBA.portable.OutputStream _os, final CreateProcessFailed s)
	{
		_os.write_string (id ());
		_os.write_string (s.reason);
	}

}
