/*
 * Maps the RecordId alias of unsigned long long to a Java long for streams and Any values. type()
 * builds and caches the alias TypeCode, which RecordIdListHelper reuses as its element type.
 * insert and extract pass through write and read.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class RecordIdHelper {
    private static TypeCode typeCode = null;

    public static void insert(Any any, long value) {
        any.type(type());
        OutputStream stream = any.create_output_stream();
        org.omg.DsLogAdmin.RecordIdHelper.write(stream, value);
    }

    public static long extract(Any any) {
        // equivalent resolves the alias, so an Any typed as plain ulonglong is accepted too.
        if (!any.type().equivalent(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }

        return org.omg.DsLogAdmin.RecordIdHelper.read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (typeCode == null) {
            TypeCode inner_tc = _orb().get_primitive_tc(TCKind.tk_ulonglong);

            typeCode = _orb().create_alias_tc(org.omg.DsLogAdmin.RecordIdHelper.id(), "RecordId", inner_tc);
        }
        return typeCode;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/DsLogAdmin/RecordId:1.0";
    }

    public static long read(InputStream stream) {
        // Values at or above 2^63 come back as negative longs. The bits are kept, so writing one
        // back yields the same unsigned value.
        long longlong1 = stream.read_ulonglong();
        return longlong1;
    }

    public static void write(OutputStream stream, long value) {
        stream.write_ulonglong(value);
    }
}
