/*
 * Converts AdministrativeState to and from streams and Any values. write sends value() as an
 * unsigned long, read turns that number back into a constant through from_int, and insert/extract
 * wrap both steps with the enum TypeCode that type() builds on first use and caches in _type.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class AdministrativeStateHelper {
    private static TypeCode _type;

    public static ORB _orb() {
        return ORB.init();
    }

    public static AdministrativeState extract(Any any) {
        // equal requires an exact match with this enum TypeCode; any other TypeCode throws
        // BAD_TYPECODE before any bytes are read.
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }
    public static String id() {
        return "IDL:omg.org/DsLogAdmin/AdministrativeState:1.0";
    }
    public static void insert(Any any, AdministrativeState value) {
        any.type(type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }
    public static AdministrativeState read(InputStream _stream) {
        AdministrativeState value;
        value = AdministrativeState.from_int(_stream.read_ulong());
        return value;
    }
    public static TypeCode type() {
        if (_type == null) {
            // Member names must stay in value order, locked then unlocked, to line up with _locked
            // = 0 and _unlocked = 1.
            String[] _e = new String[2];
            _e[0] = "locked";
            _e[1] = "unlocked";
            _type = _orb().create_enum_tc(id(),"AdministrativeState",_e);
        }
        return _type;
    }
    public static void write(OutputStream _stream,AdministrativeState value) {
        _stream.write_ulong(value.value());
    }
}
