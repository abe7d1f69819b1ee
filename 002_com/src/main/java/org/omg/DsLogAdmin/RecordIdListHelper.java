/*
 * Marshals lists of record ids, held as long arrays, as a counted sequence of unsigned long longs,
 * and moves them into and out of Any values. The alias TypeCode over an unbounded sequence of
 * RecordIdHelper's TypeCode is built once and cached. extract checks against it with equivalent
 * before reading.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class RecordIdListHelper {
    private static TypeCode typeCode = null;

    public static void insert(Any any, long[] value) {
        any.type(type());
        OutputStream stream = any.create_output_stream();
        org.omg.DsLogAdmin.RecordIdListHelper.write(stream, value);
    }

    public static long[] extract(Any any) {
        if (!any.type().equivalent(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }

        return org.omg.DsLogAdmin.RecordIdListHelper.read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (typeCode == null) {
            TypeCode inner_tc = org.omg.DsLogAdmin.RecordIdHelper.type();

            // A bound of 0 means the sequence has no length limit.
            TypeCode outer_tc = _orb().create_sequence_tc(0, inner_tc);
            typeCode = _orb().create_alias_tc(org.omg.DsLogAdmin.RecordIdListHelper.id(), "RecordIdList", outer_tc);
        }
        return typeCode;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/DsLogAdmin/RecordIdList:1.0";
    }

    public static long[] read(InputStream stream) {
        long[] result;
        // The count comes first, then the elements in one bulk call: {5, 9, 12} travels as 3, 5,
        // 9, 12.
        int len = stream.read_ulong();
        result = new long[len];
        stream.read_ulonglong_array(result, 0, len);

        return result;
    }

    public static void write(OutputStream stream, long[] value) {
        stream.write_ulong(value.length);
        stream.write_ulonglong_array(value, 0, value.length);
    }
}
