/*
 * Marshals a struct that pairs a name string with an object reference of the "ORB" interface.
 * type() caches a struct TypeCode whose second member is the interface TypeCode from ORBHelper.
 * insert and extract move values in and out of Any, and read and write stream the name first and
 * then the reference. The reference is read through ORBHelper.read, which narrows it, so a
 * reference of another interface makes the read fail.
 */
package com.gallerel.corba.IT_IMRAdmin;

import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.OutputStream;

// Java implementation class for IDL struct "ORBEntry"

public class ORBEntryHelper
{
    private static TypeCode _type = null;

public ORBEntryHelper()
{
}

public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
}


public static com.gallerel.corba.IT_IMRAdmin.ORBEntry extract(
        org.omg.CORBA.Any any)
{
    // equal insists on this exact struct TypeCode; a mismatch raises BAD_TYPECODE before any bytes
    // are read.
    if (!any.type().equal(type()))
        throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
}


public static String id()
{
    return "IDL:iona.com/IT_IMRAdmin/ORBEntry:1.0";
}


public static void insert( org.omg.CORBA.Any any,
                           com.gallerel.corba.IT_IMRAdmin.ORBEntry value)
{
    any.type(type());
    OutputStream os = any.create_output_stream();
    write(os, value);
}


public static com.gallerel.corba.IT_IMRAdmin.ORBEntry read(
        org.omg.CORBA.portable.InputStream _in)
{
    com.gallerel.corba.IT_IMRAdmin.ORBEntry result =
        new com.gallerel.corba.IT_IMRAdmin.ORBEntry();

    result.name = _in.read_string();
    // A nil reference comes back as null, because narrow maps null to null.
    result.ref = com.gallerel.corba.IT_IMRAdmin.ORBHelper.read(_in);
    return result;

}


public static TypeCode type()
{
    if (_type == null)
    {
        StructMember[] _member = new StructMember[2];
        TypeCode _tcof_member = null;

        _tcof_member = _orb().get_primitive_tc(TCKind.tk_string);
        _member[0] = new StructMember("name", _tcof_member, null);
        _tcof_member = com.gallerel.corba.IT_IMRAdmin.ORBHelper.type();
        _member[1] = new StructMember("ref", _tcof_member, null);
        _type = _orb().create_struct_tc(id(), "ORBEntry", _member);
    }
    return _type;
}


public static void write(org.omg.CORBA.portable.OutputStream _out,
                            com.gallerel.corba.IT_IMRAdmin.ORBEntry _s)
{
    _out.write_string(_s.name);
    com.gallerel.corba.IT_IMRAdmin.ORBHelper.write(_out, _s.ref);
}


}
