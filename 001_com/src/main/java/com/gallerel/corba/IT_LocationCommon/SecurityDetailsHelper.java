/*
 * Marshals SecurityDetails, an alias for an unbounded sequence of SecurityItem values, held in
 * Java as a byte[][] with one inner array per item. The outer length goes out as an unsigned
 * count, then each item is handed to SecurityItemHelper, and read follows the same order. Its
 * typecode nests SecurityItemHelper's typecode and is cached after the first build.
 */
package com.gallerel.corba.IT_LocationCommon;

import org.omg.CORBA.ORB;

public class SecurityDetailsHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (org.omg.CORBA.Any any, byte[][] value)
    {
        any.type (type ());
        write (any.create_output_stream (), value);
    }
    
    public static byte[][] extract (org.omg.CORBA.Any any)
    {
        if ( any.type().equivalent(type()) == false) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read (any.create_input_stream ());
    }
    
    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
            // Type not yet known, so build it...
            org.omg.CORBA.TypeCode tmp = null;
            
            // create the typecodes for each member
            tmp = SecurityItemHelper.type();
            tmp = _orb().create_sequence_tc(0, tmp);
            _type = _orb ().create_alias_tc (id(), "SecurityDetails", tmp);
        }
        return _type;
    }
    
    /** Return the singleton ORB */
    public static ORB _orb () {
	return ORB.init();
    }

    public static String id ()
    {
        return "IDL:iona.com/IT_LocationCommon/SecurityDetails:1.0";
    }

    public static byte[][] read (org.omg.CORBA.portable.InputStream stream)
    {
        byte value[][];
        int _len = stream.read_ulong();
        // Only the outer array is sized here; each inner array comes from SecurityItemHelper.read.
        value = new byte[_len][];
        try {
            // Builds and caches the typecode as a side effect; the result is thrown away.
            type().content_type();
            for (int _cnt = 0; _cnt < _len; _cnt++) {
                value[_cnt] = SecurityItemHelper.read (stream);
            }
        } catch (org.omg.CORBA.TypeCodePackage.BadKind kind)  {
            // Shouldn't get here
        }
        return value;
    }
    
    public static void write (org.omg.CORBA.portable.OutputStream stream, byte[][] value)
    {
        // For two items the stream gets the count 2, followed by the two items in the form
        // SecurityItemHelper writes them.
        stream.write_ulong(value.length);
        for (int _cnt = 0; _cnt < value.length; _cnt++) {
            SecurityItemHelper.write (stream, value[_cnt]);
        }
    }
    
}
