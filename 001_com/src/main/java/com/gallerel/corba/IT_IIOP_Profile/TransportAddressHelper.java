/*
 * Marshals a host name string and an unsigned 16-bit port between the Java struct, CDR streams and
 * Any values. type() caches a struct TypeCode with those two members. insert sets that TypeCode on
 * the Any before writing, and extract compares it before reading. read and write handle the string
 * first and the port second, matching the member order in the TypeCode.
 */
package com.gallerel.corba.IT_IIOP_Profile;

import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

// Java implementation class for IDL struct "TransportAddress"

public class TransportAddressHelper
{
    private static TypeCode _type = null;

public TransportAddressHelper()
{
}

public static void insert( org.omg.CORBA.Any any,
                           com.gallerel.corba.IT_IIOP_Profile.TransportAddress value)
{
    any.type(type());
    write(any.create_output_stream(), value);
}


public static com.gallerel.corba.IT_IIOP_Profile.TransportAddress extract(
        org.omg.CORBA.Any any)
{
    if (!any.type().equal(type()))
        throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
}


public static TypeCode type()
{
    if (_type == null)
    {
        StructMember[] _member = new StructMember[2];
        TypeCode _tcof_member = null;

        _tcof_member = _orb().get_primitive_tc(TCKind.tk_string);
        _member[0] = new StructMember("host_name", _tcof_member, null);
        _tcof_member = _orb().get_primitive_tc(TCKind.tk_ushort);
        _member[1] = new StructMember("port", _tcof_member, null);
        // create_struct_tc takes its repository id from id(), so the TypeCode and id() stay in
        // step.
        _type = _orb().create_struct_tc(id(), "TransportAddress", _member);
    }
    return _type;
}


public static org.omg.CORBA.ORB _orb()
{
    return org.omg.CORBA.ORB.init();
}


public static String id()
{
    return "IDL:iona.com/IT_IIOP_Profile/TransportAddress:1.0";
}


public static com.gallerel.corba.IT_IIOP_Profile.TransportAddress read(
        org.omg.CORBA.portable.InputStream _in)
{
    com.gallerel.corba.IT_IIOP_Profile.TransportAddress result =
        new com.gallerel.corba.IT_IIOP_Profile.TransportAddress();

    result.host_name = _in.read_string();
    // An IDL ushort arrives in a Java short, so a port such as 50000 reads back as -15536 unless
    // the caller masks it with 0xFFFF.
    result.port = _in.read_ushort();
    return result;

}


public static void write(org.omg.CORBA.portable.OutputStream _out,
                            com.gallerel.corba.IT_IIOP_Profile.TransportAddress _s)
{
    _out.write_string(_s.host_name);
    _out.write_ushort(_s.port);
}


}
