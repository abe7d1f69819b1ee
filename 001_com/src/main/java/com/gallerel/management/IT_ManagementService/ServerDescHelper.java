/*
 * Converts ServerDesc values to and from CORBA streams and Any containers, and builds the struct
 * TypeCode that describes them. write and read handle the five fields in one fixed order
 * (orb_name, process_name, server_type, host_name, active), and insert and extract wrap them after
 * setting or checking the Any's type against type().
 */
package com.gallerel.management.IT_ManagementService;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ServerDescHelper
{
    private static org.omg.CORBA.TypeCode _type = null;
    public static void insert (Any a, ServerDesc that)
    {
        // The type is set before writing so the Any carries the struct TypeCode that extract later
        // compares against.
        a.type (type ());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        write (out, that);
    }

    public static ServerDesc extract (Any a)
    {
        // Only an Any whose TypeCode is equal to this struct's TypeCode is read; any other content
        // ends in BAD_TYPECODE.
        if(a.type ().equal (type()))
        {
            return read (a.create_input_stream ());
        }
        throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    }

    public static TypeCode type ()
    {
        // Built on the first call and cached in _type, so later calls return the same TypeCode
        // object.
        if(_type == null)
        {
            StructMember[] _s = new StructMember[5];
            TypeCode _tc_orb_name_0 = _orb().get_primitive_tc(TCKind.tk_string);
            _s[0] = new StructMember ("orb_name", _tc_orb_name_0, null);
            TypeCode _tc_process_name_0 = _orb().get_primitive_tc(TCKind.tk_string);
            _s[1] = new StructMember ("process_name", _tc_process_name_0, null);
            TypeCode _tc_server_type_0 = _orb().get_primitive_tc(TCKind.tk_ushort);
            _s[2] = new StructMember ("server_type", _tc_server_type_0, null);
            TypeCode _tc_host_name_0 = _orb().get_primitive_tc(TCKind.tk_string);
            _s[3] = new StructMember ("host_name", _tc_host_name_0, null);
            TypeCode _tc_active_0 = _orb().get_primitive_tc(TCKind.tk_boolean);
            _s[4] = new StructMember ("active", _tc_active_0, null);
            
            // The member order here must match read and write, because the struct TypeCode
            // describes the same field layout the streams use.
            _type = _orb().create_struct_tc(id(), "ServerDesc", _s);
        }
        return _type;
    }

    public static ORB _orb()
    {
        // With no arguments ORB.init() returns the singleton ORB, which is enough for creating
        // TypeCodes.
        return ORB.init();
    }

    // id 
    public static String id()
    {
        return _id;
    }

    private final static String _id = "IDL:IT_ManagementService/ServerDesc:1.0";

    public static ServerDesc read (InputStream _is)
    {
        ServerDesc _value =
             new ServerDesc ();
        // Fields are read in exactly the order write emits them; changing one order without the
        // other misaligns every later field.
        _value.orb_name = _is.read_string ();
        _value.process_name = _is.read_string ();
        _value.server_type = _is.read_ushort ();
        _value.host_name = _is.read_string ();
        _value.active = _is.read_boolean ();
        return _value;
    }

    public static void write (OutputStream _os, ServerDesc _value)
    {
        _os.write_string (_value.orb_name);
        _os.write_string (_value.process_name);
        _os.write_ushort (_value.server_type);
        _os.write_string (_value.host_name);
        _os.write_boolean (_value.active);
    }

}
