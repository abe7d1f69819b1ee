/*
 * Marshals Synchronization object references for CORBA streams and Any values and turns generic
 * references into that interface. insert tags the Any with the cached interface TypeCode and
 * writes the reference. extract first checks that the Any carries that same TypeCode, then reads
 * the reference back through narrow. The TypeCode is created on the first type() call and reused
 * afterwards.
 */
package org.omg.CosTransactions;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class SynchronizationHelper {

    public SynchronizationHelper() {
    }

    public static void insert(Any a, Synchronization that) {
        a.type(type());
        OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static Synchronization extract(Any a) {
        if (!a.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        } else {
            InputStream in = a.create_input_stream();
            return read(in);
        }
    }

    private static TypeCode _type;

    public static TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "Synchronization");
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/CosTransactions/Synchronization:1.0";
    }

    public static Synchronization read(InputStream in) {
        return narrow(in.read_Object());
    }

    public static void write(OutputStream out, Synchronization that) {
        out.write_Object(that);
    }

    /**
     * Null passes through as null, a local implementation is returned as is, and a reference whose
     * _is_a matches this id is wrapped in a new stub. Anything else raises BAD_PARAM.
     */
    public static Synchronization narrow(org.omg.CORBA.Object obj)
        throws BAD_PARAM {
        if (obj == null)
            return null;
        if (obj instanceof Synchronization)
            return (Synchronization)obj;
        if (obj._is_a(id())) {
            _SynchronizationStub stub = new _SynchronizationStub();
            // Reusing the delegate makes the stub talk to the same target object as the original
            // reference; this requires the reference to be an ObjectImpl.
            stub._set_delegate(((ObjectImpl)obj)._get_delegate());
            return stub;
        } else {
            throw new BAD_PARAM();
        }
    }

}
