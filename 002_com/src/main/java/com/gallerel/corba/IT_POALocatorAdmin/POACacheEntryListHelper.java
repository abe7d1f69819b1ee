/*
 * Marshals an unbounded sequence of POACacheEntry structs as a Java array. A ulong count comes
 * first, then each struct through POACacheEntryHelper, and read builds the array back from that
 * count. The Any type code is an alias over the sequence type, created on first use and cached.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class POACacheEntryListHelper
{

    //  Class Methods
    public static void insert(Any any, POACacheEntry val[]) 
    {
        any.type(type());
        write(any.create_output_stream(), val);
    }

    public static POACacheEntry[] extract(Any any) 
    {
        // equivalent looks through aliases, so the unaliased sequence type code also matches.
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
            TypeCode componentType = com.gallerel.corba.IT_POALocatorAdmin.POACacheEntryHelper.type();
            TypeCode seqType = _orb().create_sequence_tc(0 /* unbounded */, componentType); 
            _type = _orb().create_alias_tc(id(), "POACacheEntryList", seqType);
        }
        return _type;
    }
    
    public static String id() 
    {
        return "IDL:iona.com/IT_POALocatorAdmin/POACacheEntryList:1.0";
    }

    public static POACacheEntry[] read(InputStream input) 
    {
        // Example: a stream holding 3 followed by three structs yields an array of three entries.
        // A count above Integer.MAX_VALUE arrives negative, and the allocation then throws.
        int length = input.read_ulong();
        POACacheEntry[] retval = new POACacheEntry[length];

        try {
            type().content_type();
            for(int i = 0; i < length; i++)
                retval[i] = com.gallerel.corba.IT_POALocatorAdmin.POACacheEntryHelper.read(input);

        } catch(BadKind e) { }

        return retval;
    }
    
    public static void write(OutputStream output, POACacheEntry val[]) 
    {
        // A null array throws NullPointerException here, before anything is written.
        output.write_ulong(val.length);
        for(int i = 0; i < val.length; i++)
            com.gallerel.corba.IT_POALocatorAdmin.POACacheEntryHelper.write(output, val[i]);
    }
    

}
