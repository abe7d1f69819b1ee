/*
 * Marshals Time24Interval, a struct of two Time24 values named start and stop, and moves it into
 * and out of Any values. Each step delegates to Time24Helper: the TypeCode nests
 * Time24Helper.type() twice, and read and write call Time24Helper for each field, so an interval
 * is four ushorts on the wire. The struct TypeCode is built once and cached in a static field.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class Time24IntervalHelper {
    private static TypeCode typeCode = null;

    public static void insert(Any any, org.omg.DsLogAdmin.Time24Interval value) {
        any.type(type());
        OutputStream stream = any.create_output_stream();
        org.omg.DsLogAdmin.Time24IntervalHelper.write(stream, value);
    }

    public static org.omg.DsLogAdmin.Time24Interval extract(Any any) {
        // equal checks the full TypeCode, so a struct with the same layout but a different id is
        // rejected.
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }

        return org.omg.DsLogAdmin.Time24IntervalHelper.read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (typeCode == null) {
            StructMember[] members = new StructMember[2];
            TypeCode inner_tc0 = org.omg.DsLogAdmin.Time24Helper.type();
            members[0] = new StructMember("start", inner_tc0, null);
            TypeCode inner_tc1 = org.omg.DsLogAdmin.Time24Helper.type();
            members[1] = new StructMember("stop", inner_tc1, null);
            typeCode = _orb().create_struct_tc(org.omg.DsLogAdmin.Time24IntervalHelper.id(), "Time24Interval", members);
        }
        return typeCode;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/DsLogAdmin/Time24Interval:1.0";
    }

    public static org.omg.DsLogAdmin.Time24Interval read(InputStream stream) {
        org.omg.DsLogAdmin.Time24Interval value = new org.omg.DsLogAdmin.Time24Interval();
        // start comes before stop, as in type(): 09:00 to 17:30 travels as 9, 0, 17, 30.
        value.start = org.omg.DsLogAdmin.Time24Helper.read(stream);
        value.stop = org.omg.DsLogAdmin.Time24Helper.read(stream);
        return value;
    }

    public static void write(OutputStream stream, org.omg.DsLogAdmin.Time24Interval value) {
        org.omg.DsLogAdmin.Time24Helper.write(stream, value.start);
        org.omg.DsLogAdmin.Time24Helper.write(stream, value.stop);
    }
}
