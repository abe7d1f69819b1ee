/*
 * Converts between Java String arrays and the IDL ObjectNames type, an alias of an unbounded
 * string sequence. On the wire the data is a ulong count followed by that many strings. insert and
 * extract wrap this form in a CORBA Any, and type builds the matching TypeCode once and caches it.
 */
package com.gallerel.management.IT_ManagementService;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.OutputStream;

public class ObjectNamesHelper
{
    private static TypeCode _type;

    public static void insert(org.omg.CORBA.Any any, java.lang.String[] value) 
    {
        any.type(type());
        OutputStream out = any.create_output_stream();
        write(out, value);
    }

    public static java.lang.String[] extract(org.omg.CORBA.Any any)
    {
        // equivalent ignores alias wrapping, so an Any typed as a plain string sequence also
        // extracts. Any other type throws BAD_TYPECODE.
        if (! any.type().equivalent(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static TypeCode type() 
    {
        if (_type == null) 
        {
            TypeCode _tc_td_seq_1 = _orb().get_primitive_tc(TCKind.tk_string);
            // A bound of 0 makes the sequence unbounded.
            TypeCode _tc_td_0 = _orb().create_sequence_tc( 0, _tc_td_seq_1 );
            _type = _orb().create_alias_tc( "IDL:IT_ManagementService/ObjectNames:1.0",
                "ObjectNames", 
                _tc_td_0);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() 
    {
        // ORB.init() with no arguments returns the shared singleton ORB, which can build
        // TypeCodes.
        return ORB.init();
    }

    public static String id() 
    {
        return "IDL:IT_ManagementService/ObjectNames:1.0";
    }

    public static java.lang.String[] read(org.omg.CORBA.portable.InputStream is) 
    {
        java.lang.String[] value;
        // The count is read as a signed int, so a count above Integer.MAX_VALUE comes back
        // negative and the allocation throws NegativeArraySizeException. A count of 0 gives an
        // empty array.
        int _l_seq0 = is.read_ulong();
        value = new String[_l_seq0];
        try 
        {
            type().content_type();
            for (int _i_seq0 = 0; _i_seq0 < _l_seq0; _i_seq0++) 
            {
                value[_i_seq0] = is.read_string();
            }
        } 
        catch (BadKind ex) 
        {
            // unexpected
        } 
        return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream os, java.lang.String[] value) 
    {
        os.write_ulong(value.length);
        for (int _i_seq0 = 0; _i_seq0 < value.length; _i_seq0++) 
        {
            os.write_string(value[_i_seq0]);
        }
    }
}
