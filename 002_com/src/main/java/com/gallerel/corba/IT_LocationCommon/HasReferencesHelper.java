/*
 * Marshals HasReferences as its repository id string followed by a ReferenceList, and reads the
 * two back in that order. type() builds an exception TypeCode once, and its single member ref_list
 * reuses ReferenceListHelper's alias TypeCode. insert tags an Any with that TypeCode, and extract
 * accepts only an equal() match.
 */
package com.gallerel.corba.IT_LocationCommon;

import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

/**
 *	Generated from IDL definition of exception "HasReferences"
 */

public class HasReferencesHelper
{
	private static TypeCode _type;
	public HasReferencesHelper()
	{
	}

	public static void insert (org.omg.CORBA.Any any, HasReferences s)
	{
		any.type (type ());
		write (any.create_output_stream (), s);
	}

	public static HasReferences extract (final org.omg.CORBA.Any any)
	{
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
			// Calling ReferenceListHelper.type() here also builds and caches that helper's
			// TypeCode if it has not run yet.
			_tcOf_members0 = ReferenceListHelper.type();
			_members[0] = new StructMember ("ref_list",_tcOf_members0,null);
			_original_type = _orb ().create_exception_tc (_name,"HasReferences",_members);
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
		return "IDL:iona.com/IT_LocationCommon/HasReferences:1.0";
	}

	public static HasReferences read (final org.omg.CORBA.portable.InputStream _is)
	{
		HasReferences result = new HasReferences ();
		// skip the repository id
		_is.read_string ();
		// The id was read and dropped just above, so the stream now sits at the sequence count.
		result.ref_list=ReferenceListHelper.read (_is);
		return result;
	}

	public static void write (final org.omg.CORBA.portable.OutputStream _os, final HasReferences s)
	{
		_os.write_string (id ());
		// A null ref_list throws NullPointerException here, because ReferenceListHelper.write
		// reads its length.
		ReferenceListHelper.write (_os,s.ref_list);
	}

}
