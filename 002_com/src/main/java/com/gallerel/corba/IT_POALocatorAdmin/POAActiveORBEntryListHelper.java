/*
 * Marshals an unbounded sequence of POAActiveORBEntry values as a Java array. write emits a ulong
 * count and then each element through POAActiveORBEntryHelper, and read decodes the same layout.
 * insert and extract move an array into and out of a CORBA Any, tagging it with an alias type code
 * that is built on first use and kept in a static field.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class POAActiveORBEntryListHelper
{

    //  Class Methods
    public static void insert(Any any, POAActiveORBEntry val[]) 
    {
        any.type(type());
        write(any.create_output_stream(), val);
    }

    public static POAActiveORBEntry[] extract(Any any) 
    {
        // equivalent, unlike equal, looks through aliases, so an Any typed with the bare sequence
        // also passes this check.
        if(!any.type().equivalent(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    //  Class Variables
    private static TypeCode _type;

    public static TypeCode type() 
    {
        if(_type == null) { 
            TypeCode componentType = POAActiveORBEntryHelper.type();
            TypeCode seqType = _orb().create_sequence_tc(0 /* unbounded */, componentType); 
            _type = _orb().create_alias_tc(id(), "POAActiveORBEntryList", seqType);
        }
        return _type;
    }
    
    public static String id() 
    {
        return "IDL:iona.com/IT_POALocatorAdmin/POAActiveORBEntryList:1.0";
    }

    public static POAActiveORBEntry[] read(InputStream input) 
    {
        // A count above Integer.MAX_VALUE comes back as a negative int, and the allocation below
        // then throws NegativeArraySizeException.
        int length = input.read_ulong();
        POAActiveORBEntry[] retval = new POAActiveORBEntry[length];

        try {
            type().content_type();
            for(int i = 0; i < length; i++)
                retval[i] = POAActiveORBEntryHelper.read(input);

        } catch(BadKind e) { }

        return retval;
    }
    
    public static void write(OutputStream output, POAActiveORBEntry val[]) 
    {
        // Example: two entries go out as the count 2, then entry 0, then entry 1. An empty array
        // writes only the count 0.
        output.write_ulong(val.length);
        for(int i = 0; i < val.length; i++)
            POAActiveORBEntryHelper.write(output, val[i]);
    }
    

}
