/*
 * Marshals the member-less Disconnected exception. On the wire it is only its repository id, which
 * write puts out and read consumes, and the exception type code is built once from the singleton
 * ORB and then cached in _type.
 */
package org.omg.CosEventComm;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

public class DisconnectedHelper {

    private static TypeCode _type;

    public static void insert(org.omg.CORBA.Any any, Disconnected value) {
        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    public static Disconnected extract(org.omg.CORBA.Any any) {
        // The Any must carry exactly this exception's type code before its contents are decoded.
        if (!any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {
            StructMember[] _s0 =
            {};
            _type = _orb().create_exception_tc(id(), "Disconnected", _s0);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/CosEventComm/Disconnected:1.0";
    }

    public static Disconnected read(org.omg.CORBA.portable.InputStream _stream) {
        // skip the repository id that precedes the exception body
        _stream.read_string();
        Disconnected value = new Disconnected();
        return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _stream, Disconnected value) {
        // Only the id is written, because the exception has no members; read expects this same
        // layout.
        _stream.write_string(id());
    }

}
