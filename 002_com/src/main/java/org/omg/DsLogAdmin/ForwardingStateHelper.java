/*
 * Converts ForwardingState to and from streams and Any values. write sends value() as an IDL
 * ulong, and read maps it back with from_int. insert and extract run those after setting or
 * checking the enum TypeCode that type() caches.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Generated from IDL definition of enum "ForwardingState"
 */
public class ForwardingStateHelper
{
    private static TypeCode _type = null;
    
    public static void insert (org.omg.CORBA.Any any, ForwardingState value)
    {
        any.type (type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
        write (_stream,value);
    }

    public static ForwardingState extract (org.omg.CORBA.Any any)
    {
        // Strict equal requires exactly this enum TypeCode; anything else throws BAD_TYPECODE.
        if(!any.type().equal (type ())) throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read (any.create_input_stream());
    }

    public static TypeCode type ()
    {
    	if(_type == null) 
    	{ 
      		// Label order must match the integers, on at 0 and off at 1, since the wire carries
      		// only the index.
      		String _e[] = new String[] {"on", "off"};
      		_type = _orb().create_enum_tc (id (), "ForwardingState", _e);
      	}
    	return _type;
    }

    public static ORB _orb() {
    	return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:omg.org/DsLogAdmin/ForwardingState:1.0";
    }

    public static ForwardingState read (InputStream _stream)
    {
        ForwardingState value = ForwardingState.from_int(_stream.read_ulong());
        return value;
    }

    public static void write (OutputStream _stream, ForwardingState value)
    {
        _stream.write_ulong (value.value ());
    }

}
