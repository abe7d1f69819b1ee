/*
 * Marshals StartProcessFailed as two strings, its repository id and then reason, and reads them
 * back in the same order. type() creates, on first use, an exception TypeCode with one string
 * member named reason. insert uses it to tag an Any, and extract requires an equal() match against
 * it.
 */
package com.gallerel.corba.IT_LocationCommon;

import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

/**
 *	Generated from IDL definition of exception "StartProcessFailed"
 */

public class StartProcessFailedHelper
{
	private static TypeCode _type;
	public StartProcessFailedHelper()
	{
	}

	public static void insert (org.omg.CORBA.Any any, StartProcessFailed s)
	{
		any.type (type ());
		write (any.create_output_stream (), s);
	}

	public static StartProcessFailed extract (final org.omg.CORBA.Any any)
	{
		// Any other TypeCode, even one that differs only in member or type names, raises
		// BAD_TYPECODE.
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
			// The no-argument ORB.init() yields the singleton ORB, which is enough to create
			// TypeCodes without a fully initialised ORB.
			_tcOf_members0 = _orb().get_primitive_tc (TCKind.tk_string);
			_members[0] = new StructMember ("reason",_tcOf_members0,null);
			_original_type = _orb ().create_exception_tc (_name,"StartProcessFailed",_members);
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
		return "IDL:iona.com/IT_LocationCommon/StartProcessFailed:1.0";
	}

	public static StartProcessFailed read (final org.omg.CORBA.portable.InputStream _is)
	{
		StartProcessFailed result = new StartProcessFailed ();
		// skip the repository id
		_is.read_string ();
		// The id string was discarded just above, so the reason is the next string on the stream.
		result.reason=_is.read_string ();
		return result;
	}

	public static void write (final org.omg.CORBA.portable.OutputStream _os, final StartProcessFailed s)
	{
		_os.write_string (id ());
		_os.write_string (s.reason);
	}

}
