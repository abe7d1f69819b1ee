/*
 * Marshals an unbounded sequence of name-and-reference entries as a Java array. type() caches an
 * alias around a sequence TypeCode whose element type comes from ORBEntryHelper. read takes a
 * ulong count and then each entry, and write emits the array length and then each entry. insert
 * and extract move arrays through Any values.
 */
package com.gallerel.corba.IT_IMRAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.OutputStream;

// Java implementation class for IDL sequence "ORBEntryList"

public class ORBEntryListHelper
{
    private static TypeCode _type = null;

public ORBEntryListHelper()
{
}

public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
}


public static com.gallerel.corba.IT_IMRAdmin.ORBEntry[] extract(
        org.omg.CORBA.Any any)
{
    // equivalent ignores alias wrapping, so a plain sequence TypeCode with the same element type
    // also passes.
    if (!any.type().equivalent(type()))
        throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
}


public static String id()
{
    return "IDL:iona.com/IT_IMRAdmin/ORBEntryList:1.0";
}


public static void insert( org.omg.CORBA.Any any,
                           com.gallerel.corba.IT_IMRAdmin.ORBEntry[] value)
{
    any.type(type());
    OutputStream os = any.create_output_stream();
    write(os, value);
}


public static com.gallerel.corba.IT_IMRAdmin.ORBEntry[] read(
        org.omg.CORBA.portable.InputStream _in)
{
    // An unsigned count above 2147483647 becomes a negative int, and the allocation then throws
    // NegativeArraySizeException.
    int _l_result = _in.read_ulong();
    com.gallerel.corba.IT_IMRAdmin.ORBEntry[] result = new com.gallerel.corba.IT_IMRAdmin.ORBEntry[_l_result];
    try
    {
        // If content_type throws BadKind, the loop never runs and the array keeps its null slots.
        type().content_type();
        for (int i = 0; i < _l_result; i++)
        {
            result[i] = com.gallerel.corba.IT_IMRAdmin.ORBEntryHelper.read(_in);
        }
    }
    catch (org.omg.CORBA.TypeCodePackage.BadKind ex)
    {
    }
    return result;
}


public static TypeCode type()
{
    if (_type == null)
    {
        // anonymous sequence TC: TypeCode of element: struct "ORBEntry"
        TypeCode _seq0 = com.gallerel.corba.IT_IMRAdmin.ORBEntryHelper.type();
        // anonymous sequence TC: TypeCode of sequence: sequence "ORBEntryList"
        TypeCode _seq1 = _orb().create_sequence_tc(0, _seq0);
        _type = _orb().create_alias_tc("IDL:iona.com/IT_IMRAdmin/ORBEntryList:1.0",
                                       "ORBEntryList",
                                       _seq1);
    }
    return _type;
}


public static void write(org.omg.CORBA.portable.OutputStream _out,
                            com.gallerel.corba.IT_IMRAdmin.ORBEntry[] _s)
{
    // Example: two entries produce the count 2, then for each one a name string followed by its
    // object reference.
    _out.write_ulong(_s.length);
    for( int i = 0; i < _s.length; i++)
    {
        com.gallerel.corba.IT_IMRAdmin.ORBEntryHelper.write(_out, _s[i]);
    }
}


}
