/*
 * Marshals an unbounded sequence of "ORB" interface references as a Java array. type() caches an
 * alias around a sequence TypeCode of the interface TypeCode. read takes a ulong count and then
 * narrows each reference through ORBHelper, and write emits the length and then each reference.
 * insert and extract carry arrays through Any values, and extract checks the TypeCode first.
 */
package com.gallerel.corba.IT_IMRAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.OutputStream;

// Java implementation class for IDL sequence "ORBList"

public class ORBListHelper
{
    private static TypeCode _type = null;

public ORBListHelper()
{
}

public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
}


public static com.gallerel.corba.IT_IMRAdmin.ORB[] extract(
        org.omg.CORBA.Any any)
{
    if (!any.type().equivalent(type()))
        throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
}


public static String id()
{
    return "IDL:iona.com/IT_IMRAdmin/ORBList:1.0";
}


public static void insert( org.omg.CORBA.Any any,
                           com.gallerel.corba.IT_IMRAdmin.ORB[] value)
{
    any.type(type());
    OutputStream os = any.create_output_stream();
    write(os, value);
}


public static com.gallerel.corba.IT_IMRAdmin.ORB[] read(
        org.omg.CORBA.portable.InputStream _in)
{
    // A count above 2147483647 wraps to a negative int, and the allocation throws
    // NegativeArraySizeException.
    int _l_result = _in.read_ulong();
    com.gallerel.corba.IT_IMRAdmin.ORB[] result = new com.gallerel.corba.IT_IMRAdmin.ORB[_l_result];
    try
    {
        type().content_type();
        for (int i = 0; i < _l_result; i++)
        {
            // Each element is narrowed, so a single reference of the wrong interface fails the
            // whole read with BAD_PARAM.
            result[i] = com.gallerel.corba.IT_IMRAdmin.ORBHelper.read(_in);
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
        // anonymous sequence TC: TypeCode of element: interface "ORB"
        TypeCode _seq0 = com.gallerel.corba.IT_IMRAdmin.ORBHelper.type();
        // anonymous sequence TC: TypeCode of sequence: sequence "ORBList"
        TypeCode _seq1 = _orb().create_sequence_tc(0, _seq0);
        _type = _orb().create_alias_tc("IDL:iona.com/IT_IMRAdmin/ORBList:1.0", "ORBList", _seq1);
    }
    return _type;
}


public static void write(org.omg.CORBA.portable.OutputStream _out,
                            com.gallerel.corba.IT_IMRAdmin.ORB[] _s)
{
    // Null elements are passed to write_Object as they are.
    _out.write_ulong(_s.length);
    for( int i = 0; i < _s.length; i++)
    {
        com.gallerel.corba.IT_IMRAdmin.ORBHelper.write(_out, _s[i]);
    }
}


}
