/*
 * Marshals the field-less ProcessStillActive exception for CORBA streams and Any values. The wire
 * form is only the repository id: write emits it, and read consumes it and then creates a default
 * instance. The exception TypeCode has zero members and is created lazily, once, into _type.
 */
package com.gallerel.corba.IT_Activation.ProcessPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ProcessStillActiveHelper
{

    // type
    private static TypeCode _type = null;

    // insert
    public static void insert (Any a, ProcessStillActive that)
    {
	a.type (type ());
	OutputStream out = a.create_output_stream ();
	write (out, that);
    }

    // extract
    public static ProcessStillActive extract (Any a)
    {
	// Strict equal check: a mismatched TypeCode throws BAD_TYPECODE rather than attempting to
	// decode.
	if (!a.type ().equal (type ()))
	    throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
	
	return read (a.create_input_stream ());
    }

    // type   
    public static TypeCode type ()
    {
	if (_type == null)
	    {
		StructMember[] _members = new StructMember[0];
		_type =
		    _orb().create_exception_tc (ProcessStillActiveHelper.id (), "ProcessStillActive", _members);
	    }
	return _type;
    }


    public static ORB _orb()
    {
	return ORB.init();
    }

    // id
    public static String id ()
    {
	return "IDL:iona.com/IT_Activation/Process/ProcessStillActive:1.0";
    }

    // read
    public static ProcessStillActive read (InputStream _is)
    {
	// skip the repository id
	_is.read_string ();
	// Only the id was on the stream, so a default instance is returned and no sender message text
	// survives.
	ProcessStillActive result = new ProcessStillActive ();
	return result;
    }


    public static void write (OutputStream _os, ProcessStillActive _s)
    {
	_os.write_string (id ());
    }


}
