/*
 * Marshals ProcessId, an alias of string, for CORBA streams and Any values. The alias TypeCode
 * wraps the primitive string TypeCode, is built on first use and is cached in _type. On the wire
 * the value is only the string itself, with no repository id ahead of it.
 */
package com.gallerel.corba.IT_Activation.ProcessPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ProcessIdHelper
{
    // type
    private static TypeCode _type = null;

    // insert
    public static void insert (Any a, String that)
    {
	a.type (type ());
	OutputStream out = a.create_output_stream ();
	write (out, that);
    }

    // extract
    public static String extract (Any a)
    {
	// Uses equivalent rather than equal, which looks through aliases. So an Any typed either as a
	// plain string or as this ProcessId alias is accepted.
	if (!a.type ().equivalent (type ()))
	    throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
	
	return read (a.create_input_stream ());
    }

    // type   
    public static TypeCode type ()
    {
	if (_type == null)
	    {
		org.omg.CORBA.TypeCode _alias_tc = null;
		org.omg.CORBA.TypeCode _id_tc = null;
        _id_tc = _orb().get_primitive_tc (TCKind.tk_string);
        _alias_tc = _orb().create_alias_tc (ProcessIdHelper.id (), "ProcessId", _id_tc);

		_type = _alias_tc;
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
	return "IDL:iona.com/IT_Activation/Process/ProcessId:1.0";
    }

    // read
    public static String read (InputStream _in)
    {
	// Reads exactly one string, matching what write emits.
	String s = _in.read_string ();
	return s;
    }


    public static void write (OutputStream _out, String _s)
    {
	_out.write_string (_s);
    }

}
