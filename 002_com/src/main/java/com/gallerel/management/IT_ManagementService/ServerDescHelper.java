/*
 * Converts ServerDesc values to and from CORBA streams and Any containers, and describes their
 * struct layout as a TypeCode. read and write handle the five fields in one fixed order: orb_name,
 * process_name, server_type, host_name, active. That order must match in both methods and in the
 * TypeCode built by type(). insert and extract go through type() and the stream methods, and
 * type() caches its result in a static field shared by every caller.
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

/**
 * Generated from IDL definition of type &quot;IT_ManagementService::ServerDesc&quot;
 */
public class ServerDescHelper {
    /**
     * Struct TypeCode built by the first call to type() and returned unchanged on every later
     * call.
     */
    private static TypeCode _type;

    public static void insert (Any any, ServerDesc value) {
        any.type (type ());
        OutputStream _stream = any.create_output_stream();
        write (_stream, value);
    }
    public static ServerDesc extract (Any any) {
        // extract requires an exact TypeCode match via equal, so an Any carrying any other type is
        // rejected before anything is read.
        if(!any.type().equal(type ()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read (any.create_input_stream());
    }
    public static TypeCode type () {
        if (_type == null) {
            StructMember[] _s0 = new StructMember[5];
            TypeCode _tc_orb_name1_0 = _orb().get_primitive_tc(TCKind.tk_string);
            _s0[0] = new StructMember ("orb_name", _tc_orb_name1_0, null);
            TypeCode _tc_process_name2_0 = _orb().get_primitive_tc(TCKind.tk_string);
            _s0[1] = new StructMember ("process_name", _tc_process_name2_0, null);
            // server_type travels as an unsigned 16-bit CDR value, matching the read_ushort and
            // write_ushort calls below.
            TypeCode _tc_server_type3_0 = _orb().get_primitive_tc(TCKind.tk_ushort);
            _s0[2] = new StructMember ("server_type", _tc_server_type3_0, null);
            TypeCode _tc_host_name4_0 = _orb().get_primitive_tc(TCKind.tk_string);
            _s0[3] = new StructMember ("host_name", _tc_host_name4_0, null);
            TypeCode _tc_active5_0 = _orb().get_primitive_tc(TCKind.tk_boolean);
            _s0[4] = new StructMember ("active", _tc_active5_0, null);
            _type = _orb().create_struct_tc (id (),"ServerDesc",_s0);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return ORB.init();
    }

    public static String id () {
        return "IDL:IT_ManagementService/ServerDesc:1.0";
    }

    /**
     * CDR carries no field names, so fields are read in exactly the order write emits them;
     * reordering either method shifts every later field onto the wrong bytes.
     */
    public static ServerDesc read (InputStream _stream) {
        ServerDesc value = new ServerDesc ();
        value.orb_name = _stream.read_string();
        value.process_name = _stream.read_string();
        value.server_type = _stream.read_ushort();
        value.host_name = _stream.read_string();
        value.active = _stream.read_boolean();
        return value;
    }

    public static void write (OutputStream _stream, ServerDesc value) {
        _stream.write_string(value.orb_name);
        _stream.write_string(value.process_name);
        _stream.write_ushort(value.server_type);
        _stream.write_string(value.host_name);
        _stream.write_boolean(value.active);
    }

}
