/*
 * Converts AdministrativeState to and from CORBA streams and Any values. write sends the integer
 * as an IDL ulong, and read maps it back through from_int. insert and extract wrap those calls
 * after setting or checking the enum TypeCode, which type() builds once and caches.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Generated from IDL definition of enum "AdministrativeState"
 */

public class AdministrativeStateHelper
{
	private static TypeCode _type = null;
    
    public static void insert (org.omg.CORBA.Any any, AdministrativeState value)
    {
        any.type (type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
        write (_stream,value);
    }

    public static AdministrativeState extract (org.omg.CORBA.Any any)
    {
        // Uses strict equal, so an Any whose TypeCode differs in any way fails with BAD_TYPECODE
        // before the stream is read.
        if(!any.type().equal (type ())) throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read (any.create_input_stream());
    }

    public static TypeCode type ()
    {
    	if(_type == null) 
    	{ 
      		String _e[] = new String[] {"locked", "unlocked"};
      		_type = _orb().create_enum_tc (id (), "AdministrativeState", _e);
      	}
    	return _type;
    }

    public static ORB _orb() {
    	return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:omg.org/DsLogAdmin/AdministrativeState:1.0";
    }

    public static AdministrativeState read (InputStream _stream)
    {
        // An unknown wire value, such as 5, yields IT_ENUM_MAX rather than an error.
        AdministrativeState value = AdministrativeState.from_int( _stream.read_ulong ());
        return value;
    }

    public static void write (OutputStream _stream, AdministrativeState value)
    {
        _stream.write_ulong (value.value ());
    }
}
