/*
 * Marshals the DaysOfWeek alias, an IDL unsigned short held in a Java short, and wraps it in Any
 * values. type() builds and caches an alias TypeCode over tk_ushort.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Generated from IDL definition of alias "DaysOfWeek"
 */

public class DaysOfWeekHelper
{
	private static TypeCode _type = null;
    public static void insert (org.omg.CORBA.Any any, short value)
    {
        any.type (type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
        write (_stream,value);
    }

    public static short extract (org.omg.CORBA.Any any)
    {
        // equivalent looks through the alias, so an Any typed as a bare unsigned short also
        // passes.
        if(!any.type().equivalent (type ())) throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read (any.create_input_stream());
    }

    public static TypeCode type ()
    {
    	if(_type == null)
    	{
    		TypeCode _tc_td_0 = _orb().get_primitive_tc( TCKind.tk_ushort );
    		_type = _orb().create_alias_tc ("IDL:omg.org/DsLogAdmin/DaysOfWeek:1.0" , "DaysOfWeek", _tc_td_0);
    	}
    	return _type;
    }
    
    public static ORB _orb() {
    	return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:omg.org/DsLogAdmin/DaysOfWeek:1.0";
    }

    public static short read (InputStream _stream)
    {
        // The 16 bits are kept as is, so a wire value of 65535 reads as -1 in Java; mask with
        // 0xFFFF to recover the unsigned number.
        short value = _stream.read_ushort();
        return value;
    }

    public static void write (OutputStream _stream, short value)
    {
        _stream.write_ushort(value);

    }

}
