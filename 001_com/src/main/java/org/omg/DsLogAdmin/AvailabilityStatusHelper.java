/*
 * Marshals the AvailabilityStatus struct as two booleans, off_duty then log_full, and wraps them
 * in Any values using a struct TypeCode built once and cached in _type. read, write and the
 * StructMember array in type() must keep the same field order, or the two flags are swapped.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class AvailabilityStatusHelper {
    private static TypeCode _type;

    public static ORB _orb() {
        return ORB.init();
    }

    public static AvailabilityStatus extract(Any any) {
        // An exact TypeCode match through equal is required; anything else throws BAD_TYPECODE.
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }
    public static String id() {
        return "IDL:omg.org/DsLogAdmin/AvailabilityStatus:1.0";
    }
    public static void insert(Any any, AvailabilityStatus value) {
        any.type(type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }
    public static AvailabilityStatus read(InputStream _stream) {
        // Every read allocates a new struct, so the caller gets its own object.
        AvailabilityStatus value = new AvailabilityStatus();
        value.off_duty = _stream.read_boolean();
        value.log_full = _stream.read_boolean();
        return value;
    }
    public static TypeCode type() {
        if (_type == null) {
            StructMember[] _s = new StructMember[2];
            TypeCode _tc_off_duty_0 = _orb().get_primitive_tc(TCKind.tk_boolean);
            _s[0] = new StructMember("off_duty", _tc_off_duty_0, null);
            TypeCode _tc_log_full_0 = _orb().get_primitive_tc(TCKind.tk_boolean);
            _s[1] = new StructMember("log_full", _tc_log_full_0, null);
            _type = _orb().create_struct_tc(id(),"AvailabilityStatus",_s);
        }
        return _type;
    }
    public static void write(OutputStream _stream,AvailabilityStatus value) {
        // A null value throws NullPointerException here, because its fields are read directly.
        _stream.write_boolean(value.off_duty);
        _stream.write_boolean(value.log_full);
    }
}
