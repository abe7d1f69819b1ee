/*
 * Marshals the Constraint alias, a plain IDL string, and wraps it in Any values. type() builds an
 * alias TypeCode over the primitive string type once and caches it; read and write are direct
 * string calls on the stream.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Generated from IDL definition of alias "Constraint"
 */

public class ConstraintHelper
{
	private static TypeCode _type = null;
    public static void insert (org.omg.CORBA.Any any, String value)
    {
        any.type (type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
        write (_stream,value);
    }

    public static String extract (org.omg.CORBA.Any any)
    {
        // equivalent looks through the alias, so an Any holding a plain string TypeCode is also
        // accepted.
        if(!any.type().equivalent (type ())) throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read (any.create_input_stream());
    }

    public static TypeCode type ()
    {
    	if(_type == null)
    	{
    		TypeCode _tc_td_0 = _orb().get_primitive_tc( TCKind.tk_string );
    		_type = _orb().create_alias_tc ("IDL:omg.org/DsLogAdmin/Constraint:1.0" , "Constraint", _tc_td_0);
    	}
    	return _type;
    }
    
    public static ORB _orb() {
    	return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:omg.org/DsLogAdmin/Constraint:1.0";
    }

    public static String read (InputStream _stream)
    {
        String value = null;
        value=_stream.read_string();
        return value;
    }

    public static void write (OutputStream _stream, String value)
    {
        // The constraint text is not validated here; it is written as given.
        _stream.write_string(value);

    }

}
