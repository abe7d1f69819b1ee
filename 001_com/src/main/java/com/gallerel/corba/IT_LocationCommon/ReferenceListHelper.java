/*
 * Marshals ReferenceList, an alias for an unbounded sequence of strings, as a Java String array.
 * The encoding is an unsigned count followed by each string in order. insert and extract wrap it
 * in an Any whose typecode is the cached alias.
 */
package com.gallerel.corba.IT_LocationCommon;

import org.omg.CORBA.ORB;

public class ReferenceListHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (org.omg.CORBA.Any any, String value[])
    {
        any.type (type ());
        write (any.create_output_stream (), value);
    }
    
    public static String[] extract (org.omg.CORBA.Any any)
    {
        // equivalent() resolves aliases, so an Any typed as the bare string sequence is also
        // accepted.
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
            tmp = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            // Reuses tmp: the string typecode becomes the element type of a sequence with bound 0,
            // meaning no length limit.
            tmp = _orb().create_sequence_tc(0, tmp);
            _type = _orb ().create_alias_tc (id(), "ReferenceList", tmp);
        }
        return _type;
    }
    
    /** Return the singleton ORB */
    public static ORB _orb () {
        return ORB.init();
    }
    public static String id ()
    {
        return "IDL:iona.com/IT_LocationCommon/ReferenceList:1.0";
    }

    public static String[] read (org.omg.CORBA.portable.InputStream stream)
    {
        String value[];
        // Counts above Integer.MAX_VALUE arrive negative and make the allocation throw
        // NegativeArraySizeException; a count of 0 returns an empty array.
        int _len = stream.read_ulong();
        value = new String[_len];
        try {
            type().content_type();
            for (int _cnt = 0; _cnt < _len; _cnt++) {
                value[_cnt] = stream.read_string ();
            }
        } catch (org.omg.CORBA.TypeCodePackage.BadKind kind)  {
            // Shouldn't get here
        }
        return value;
    }
    
    public static void write (org.omg.CORBA.portable.OutputStream stream, String value[])
    {
        // Writing {"x"} produces the count 1 and then "x", which read turns back into a
        // one-element array.
        stream.write_ulong(value.length);
        for (int _cnt = 0; _cnt < value.length; _cnt++) {
            stream.write_string (value[_cnt]);
        }
    }
    
}
