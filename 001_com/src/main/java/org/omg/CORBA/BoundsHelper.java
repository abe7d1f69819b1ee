/*
 * Marshals the Bounds exception, which has no members, and builds its exception TypeCode once,
 * caching it. On the wire a Bounds consists only of its repository id string.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class BoundsHelper {
    private static TypeCode _type = null;

    public BoundsHelper() {
        super();
    }

    public static void insert(Any any, Bounds bounds) {
        any.type(type());
        write(any.create_output_stream(), bounds);
    }

    public static Bounds extract(Any any) {
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {
            // An empty member array, because the exception carries no data beyond its type.
            StructMember astructmember[] = new StructMember[0];
            _type = _orb().create_exception_tc(id(), "Bounds", astructmember);
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/CORBA/Bounds:1.0";
    }

    public static Bounds read(InputStream istream) {
        // The repository id that write sends is consumed and discarded; each read returns a fresh,
        // memberless Bounds.
        istream.read_string();
        return new Bounds();
    }

    public static void write(OutputStream ostream, Bounds bounds) {
        ostream.write_string(id());
    }
}
