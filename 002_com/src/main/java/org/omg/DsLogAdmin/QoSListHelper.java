/*
 * Marshals QoS lists, held in Java as short arrays, as a counted sequence of unsigned shorts, and
 * moves them into and out of Any values. type() builds an alias TypeCode over an unbounded
 * sequence of the QoSType TypeCode and caches it in a static field. insert and extract check
 * against that TypeCode, then defer to write and read.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class QoSListHelper {
    private static TypeCode typeCode = null;

    public static void insert(Any any, short[] value) {
        any.type(type());
        OutputStream stream = any.create_output_stream();
        org.omg.DsLogAdmin.QoSListHelper.write(stream, value);
    }

    public static short[] extract(Any any) {
        // equivalent strips aliases, so an Any typed as a plain sequence of ushort also passes
        // this check.
        if (!any.type().equivalent(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }

        return org.omg.DsLogAdmin.QoSListHelper.read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (typeCode == null) {
            TypeCode inner_tc = org.omg.DsLogAdmin.QoSTypeHelper.type();

            // A bound of 0 makes the sequence unbounded.
            TypeCode outer_tc = _orb().create_sequence_tc(0, inner_tc);
            typeCode = _orb().create_alias_tc(org.omg.DsLogAdmin.QoSListHelper.id(), "QoSList", outer_tc);
        }
        return typeCode;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/DsLogAdmin/QoSList:1.0";
    }

    public static short[] read(InputStream stream) {
        short[] result;
        // On the wire the ulong count comes first, then that many ushorts. For {3, 7}, write sends
        // 2, 3, 7, and read rebuilds a two-element array.
        int len = stream.read_ulong();
        result = new short[len];
        stream.read_ushort_array(result, 0, len);

        return result;
    }

    public static void write(OutputStream stream, short[] value) {
        stream.write_ulong(value.length);
        stream.write_ushort_array(value, 0, value.length);
    }
}
