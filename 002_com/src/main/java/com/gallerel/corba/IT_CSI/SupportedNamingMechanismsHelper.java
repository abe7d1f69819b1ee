/*
 * Marshals a string array as an unbounded CORBA sequence under an alias TypeCode and moves it in
 * and out of Any values. On the wire it is a ulong count followed by that many strings, so read
 * and write must agree on that layout. extract compares TypeCodes with equivalent, which looks
 * through aliases, so an Any typed as a plain string sequence is also accepted.
 */
package com.gallerel.corba.IT_CSI;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class SupportedNamingMechanismsHelper
{
    /**
     * Filled by type() on first use; later calls return the same object.
     */
    private static TypeCode _type;

    public SupportedNamingMechanismsHelper()
    {
    }

    public static void insert(Any any, String names[])
    {
        any.type(type());
        write(any.create_output_stream(), names);
    }

    public static String[] extract(Any any)
    {
        if(!any.type().equivalent(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static TypeCode type()
    {
        if(_type == null)
        {
            TypeCode stringType = _orb().get_primitive_tc(TCKind.tk_string);
            // A bound of 0 makes the sequence unbounded.
            TypeCode sequenceType = _orb().create_sequence_tc(0, stringType);
            _type = _orb().create_alias_tc("IDL:iona.com/IT_CSI/SupportedNamingMechanisms:1.0", "SupportedNamingMechanisms", sequenceType);
        }
        return _type;
    }

    public static ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_CSI/SupportedNamingMechanisms:1.0";
    }

    public static String[] read(InputStream inputstream)
    {
        // For example, a count of 2 allocates a two-slot array, and the loop then reads two
        // strings in order.
        int length = inputstream.read_ulong();
        String names[] = new String[length];
        try
        {
            type().content_type();
            for(int i = 0; i < length; i++)
                names[i] = inputstream.read_string();

        }
        catch(BadKind _ex)
        {
            // content_type is valid for an alias typecode, so this is not expected
        }
        return names;
    }

    public static void write(OutputStream outputstream, String names[])
    {
        // A null array fails here, before anything has been written.
        outputstream.write_ulong(names.length);
        for(int i = 0; i < names.length; i++)
            outputstream.write_string(names[i]);

    }
}
