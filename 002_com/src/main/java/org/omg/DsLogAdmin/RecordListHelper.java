/*
 * Marshals lists of LogRecord structures as a counted sequence and moves them into and out of Any
 * values. Elements have no bulk stream call, so read and write loop over them and hand each record
 * to LogRecordHelper. The alias TypeCode over an unbounded sequence of LogRecordHelper's TypeCode
 * is built on first use and kept in a static field.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class RecordListHelper {
    private static TypeCode typeCode = null;

    public static void insert(Any any, LogRecord[] value) {
        any.type(type());
        OutputStream stream = any.create_output_stream();
        org.omg.DsLogAdmin.RecordListHelper.write(stream, value);
    }

    public static LogRecord[] extract(Any any) {
        // equivalent lets an Any typed as an unaliased sequence of the LogRecord TypeCode pass as
        // well.
        if (!any.type().equivalent(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }

        return org.omg.DsLogAdmin.RecordListHelper.read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (typeCode == null) {
            TypeCode inner_tc = org.omg.DsLogAdmin.LogRecordHelper.type();

            TypeCode outer_tc = _orb().create_sequence_tc(0, inner_tc);
            typeCode = _orb().create_alias_tc(org.omg.DsLogAdmin.RecordListHelper.id(), "RecordList", outer_tc);
        }
        return typeCode;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/DsLogAdmin/RecordList:1.0";
    }

    public static LogRecord[] read(InputStream stream) {
        LogRecord[] result;
        int len = stream.read_ulong();
        result = new LogRecord[len];
        try {
            type().content_type();
            // Records are decoded in wire order, each starting where the previous one ended, so
            // the count read above must come first.
            for (int i = 0; i < len; i++) {
                result[i] = LogRecordHelper.read(stream);
            }
        } catch (BadKind badkind) {
            
        }

        return result;
    }

    public static void write(OutputStream stream, LogRecord[] value) {
        stream.write_ulong(value.length);
        // An empty array writes only the count 0, and read turns that back into an empty array.
        for (int idx = 0; idx < value.length; idx++) {
            LogRecordHelper.write(stream, value[idx]);
        }
    }
}
