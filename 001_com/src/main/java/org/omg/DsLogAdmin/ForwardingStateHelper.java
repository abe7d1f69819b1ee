/*
 * Converts ForwardingState to and from streams and Any values. Its value() travels as an unsigned
 * long, read maps it back through from_int, and insert/extract use the enum TypeCode that type()
 * builds once into _type.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ForwardingStateHelper {
    private static TypeCode _type;

    public static ORB _orb() {
        return ORB.init();
    }

    public static ForwardingState extract(Any any) {
        // Only an exact TypeCode match passes equal; any other Any throws BAD_TYPECODE before
        // reading.
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }
    public static String id() {
        return "IDL:omg.org/DsLogAdmin/ForwardingState:1.0";
    }
    public static void insert(Any any, ForwardingState value) {
        any.type(type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }
    public static ForwardingState read(InputStream _stream) {
        ForwardingState value;
        value = ForwardingState.from_int(_stream.read_ulong());
        return value;
    }
    public static TypeCode type() {
        if (_type == null) {
            // Member names are listed in value order, on then off, to line up with _on = 0 and
            // _off = 1.
            String[] _e = new String[2];
            _e[0] = "on";
            _e[1] = "off";
            _type = _orb().create_enum_tc(id(),"ForwardingState",_e);
        }
        return _type;
    }
    public static void write(OutputStream _stream,ForwardingState value) {
        _stream.write_ulong(value.value());
    }
}
