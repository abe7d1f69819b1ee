/*
 * Marshals an unbounded sequence of transport addresses as a Java array. type() wraps a sequence
 * TypeCode of the element struct in an alias and caches it. read takes a ulong count and then that
 * many elements, and write emits the array length and then each element through the element
 * helper. insert and extract bridge to Any values, and extract checks the alias TypeCode first.
 */
package com.gallerel.corba.IT_IIOP_Profile;

import org.omg.CORBA.TypeCode;

// Java implementation class for IDL sequence "TransportAddressList"

public class TransportAddressListHelper
{
    private static TypeCode _type = null;

public TransportAddressListHelper()
{
}

public static void insert( org.omg.CORBA.Any any,
                           com.gallerel.corba.IT_IIOP_Profile.TransportAddress[] value)
{
    any.type(type());
    write(any.create_output_stream(), value);
}


public static com.gallerel.corba.IT_IIOP_Profile.TransportAddress[] extract(
        org.omg.CORBA.Any any)
{
    // Unlike equal, equivalent looks through aliases, so an Any tagged with the bare sequence
    // TypeCode is accepted too.
    if (!any.type().equivalent(type()))
        throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
}


public static TypeCode type()
{
    if (_type == null)
    {
        // anonymous sequence TC: TypeCode of element: struct "TransportAddress"
        TypeCode _seq0 = com.gallerel.corba.IT_IIOP_Profile.TransportAddressHelper.type();
        // anonymous sequence TC: TypeCode of sequence: sequence "TransportAddressList"
        TypeCode _seq1 = _orb().create_sequence_tc(0, _seq0);
        // Bound 0 in create_sequence_tc marks the sequence as unbounded; the alias adds the
        // repository id and the name.
        _type = _orb().create_alias_tc("IDL:iona.com/IT_IIOP_Profile/TransportAddressList:1.0",
                                       "TransportAddressList",
                                       _seq1);
    }
    return _type;
}


public static org.omg.CORBA.ORB _orb()
{
    return org.omg.CORBA.ORB.init();
}


public static String id()
{
    return "IDL:iona.com/IT_IIOP_Profile/TransportAddressList:1.0";
}


public static com.gallerel.corba.IT_IIOP_Profile.TransportAddress[] read(
        org.omg.CORBA.portable.InputStream _in)
{
    // The count is unsigned on the wire but is held in an int, so a count above 2147483647 turns
    // negative and the array allocation throws NegativeArraySizeException.
    int _l_result = _in.read_ulong();
    com.gallerel.corba.IT_IIOP_Profile.TransportAddress[] result = new com.gallerel.corba.IT_IIOP_Profile.TransportAddress[_l_result];
    try
    {
        // If content_type throws BadKind, the loop is skipped and the array comes back with every
        // slot null.
        type().content_type();
        for (int i = 0; i < _l_result; i++)
        {
            result[i] = com.gallerel.corba.IT_IIOP_Profile.TransportAddressHelper.read(_in);
        }
    }
    catch (org.omg.CORBA.TypeCodePackage.BadKind ex)
    {
    }
    return result;
}


public static void write(org.omg.CORBA.portable.OutputStream _out,
                            com.gallerel.corba.IT_IIOP_Profile.TransportAddress[] _s)
{
    // A null array fails here with NullPointerException before anything is written.
    _out.write_ulong(_s.length);
    for( int i = 0; i < _s.length; i++)
    {
        com.gallerel.corba.IT_IIOP_Profile.TransportAddressHelper.write(_out, _s[i]);
    }
}


}
