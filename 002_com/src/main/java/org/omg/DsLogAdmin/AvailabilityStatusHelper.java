/*
 * Marshals the AvailabilityStatus struct as two booleans in fixed order, off_duty then log_full,
 * and wraps it in Any values through insert and extract. type() builds a struct TypeCode with
 * those two boolean members once and caches it. read and write must keep the same member order as
 * that TypeCode.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Generated from IDL definition of struct "AvailabilityStatus"
 */

public class AvailabilityStatusHelper
{
	private static TypeCode _type = null;
    public static void insert (org.omg.CORBA.Any any, AvailabilityStatus value)
    {
        any.type (type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
        write (_stream,value);
    }

    public static AvailabilityStatus extract (org.omg.CORBA.Any any)
    {
        // Strict equal means the Any must carry exactly this struct TypeCode, member names
        // included, or BAD_TYPECODE is thrown.
        if(!any.type().equal (type ())) throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read (any.create_input_stream());
    }

    public static TypeCode type ()
    {
    	if(_type == null) 
    	{
    		StructMember _s30[] = new StructMember[2];
    		TypeCode _tc_off_duty31_0 = _orb().get_primitive_tc( TCKind.tk_boolean );
    		_s30[0]=new StructMember("off_duty",_tc_off_duty31_0,null);
    		TypeCode _tc_log_full32_0 = _orb().get_primitive_tc( TCKind.tk_boolean );
    		_s30[1]=new StructMember("log_full",_tc_log_full32_0,null);
    		_type = _orb().create_struct_tc (id (), "AvailabilityStatus", _s30);
    	}
    	return _type;
    }
    public static ORB _orb() {
    	return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:omg.org/DsLogAdmin/AvailabilityStatus:1.0";
    }

    public static AvailabilityStatus read (InputStream _stream)
    {
        // Fields are read in the order write sends them; swapping the two would silently exchange
        // the flags.
        AvailabilityStatus value = new AvailabilityStatus();
        value.off_duty=_stream.read_boolean();
        value.log_full=_stream.read_boolean();
        return value;
    }

    public static void write (OutputStream _stream, AvailabilityStatus value)
    {
        // value must be non-null; each flag becomes one boolean on the stream.
        _stream.write_boolean(value.off_duty);
        _stream.write_boolean(value.log_full);
    }

}
