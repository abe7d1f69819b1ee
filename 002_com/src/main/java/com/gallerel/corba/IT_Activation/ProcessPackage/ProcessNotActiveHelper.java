/*
 * Marshals the field-less ProcessNotActive exception for CORBA streams and Any values. Its
 * encoding is only the repository id string: write emits it, and read consumes it and returns a
 * new instance. The exception TypeCode, with an empty member list, is built once and cached in
 * _type.
 */
package com.gallerel.corba.IT_Activation.ProcessPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ProcessNotActiveHelper
{

    // type
    private static TypeCode _type = null;

    // insert
    public static void insert (Any a, ProcessNotActive that)
    {
	a.type (type ());
	OutputStream out = a.create_output_stream ();
	write (out, that);
    }

    // extract
    public static ProcessNotActive extract (Any a)
    {
	// Strict equal comparison: an Any holding any other TypeCode causes BAD_TYPECODE instead of a
	// read.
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
		    _orb().create_exception_tc (ProcessNotActiveHelper.id (), "ProcessNotActive", _members);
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
	return "IDL:iona.com/IT_Activation/Process/ProcessNotActive:1.0";
    }

    // read
    public static ProcessNotActive read (InputStream _is)
    {
	// skip the repository id
	_is.read_string ();
	// Nothing else is on the wire, so a default instance is returned. Any message text the sender
	// attached is not carried across.
	ProcessNotActive result = new ProcessNotActive ();
	return result;
    }


    public static void write (OutputStream _os, ProcessNotActive _s)
    {
	_os.write_string (id ());
    }


}
