/*
 * Marshals KillProcessFailed exceptions to and from CORBA streams and Any values. type() builds
 * the exception TypeCode on first use and caches it in _type. insert and extract go through write
 * and read. write emits the repository id and then reason, so read must consume the two strings in
 * that same order.
 */
package com.gallerel.corba.IT_Activation.ProcessPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class KillProcessFailedHelper
{

    // type
    private static TypeCode _type = null;

    // insert
    public static void insert (Any a, KillProcessFailed that)
    {
	a.type (type ());
	OutputStream out = a.create_output_stream ();
	write (out, that);
    }

    // extract
    public static KillProcessFailed extract (Any a)
    {
	// Uses strict equal, so an Any whose TypeCode differs in any respect from the cached one is
	// rejected with BAD_TYPECODE before any read happens.
	if (!a.type ().equal (type ()))
	    throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
	
	return read (a.create_input_stream ());
    }

    // type   
    public static TypeCode type ()
    {
	if (_type == null)
	    {
		// Built once and reused afterwards. The single member declares reason as a string, in the
		// same position that write and read use for it.
		StructMember[] _members = new StructMember[1];
		TypeCode _tcOf_members0 = null;
		_tcOf_members0 = _orb().get_primitive_tc (TCKind.tk_string);
		_members[0] = new StructMember ( "reason", _tcOf_members0, null);
		_type =
		    _orb().create_exception_tc (KillProcessFailedHelper.id (), "KillProcessFailed", _members);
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
	return "IDL:iona.com/IT_Activation/Process/KillProcessFailed:1.0";
    }

    // read
    public static KillProcessFailed read (InputStream _is)
    {
	// skip the repository id written ahead of the members
	_is.read_string ();
	KillProcessFailed result = new KillProcessFailed ();
	
	result.reason = _is.read_string ();
	
	return result;
    }


    /**
     * The field order here must mirror read: the id string first, then reason.
     */
    public static void write (OutputStream _os, KillProcessFailed _s)
    {
	_os.write_string (id ());
	_os.write_string (_s.reason);
    }


}
