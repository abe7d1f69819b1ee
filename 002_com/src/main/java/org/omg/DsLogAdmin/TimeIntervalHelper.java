/*
 * Marshals TimeInterval, a struct of two TimeT values named start and stop, and moves it into and
 * out of Any values. Both the struct TypeCode and the field encoding go through DsLogAdmin's
 * TimeTHelper, which defers to the TimeBase helper, so the wire form is two TimeBase TimeT values
 * in a row. The TypeCode is built on first use and cached statically.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class TimeIntervalHelper {
    private static TypeCode typeCode = null;

    public static void insert(Any any, org.omg.DsLogAdmin.TimeInterval value) {
        any.type(type());
        OutputStream stream = any.create_output_stream();
        org.omg.DsLogAdmin.TimeIntervalHelper.write(stream, value);
    }

    public static org.omg.DsLogAdmin.TimeInterval extract(Any any) {
        // This uses equal, so only an Any whose TypeCode is exactly this struct, id and member
        // names included, passes.
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }

        return org.omg.DsLogAdmin.TimeIntervalHelper.read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (typeCode == null) {
            StructMember[] members = new StructMember[2];
            TypeCode inner_tc0 = org.omg.DsLogAdmin.TimeTHelper.type();
            members[0] = new StructMember("start", inner_tc0, null);
            TypeCode inner_tc1 = org.omg.DsLogAdmin.TimeTHelper.type();
            members[1] = new StructMember("stop", inner_tc1, null);

            typeCode = _orb().create_struct_tc(org.omg.DsLogAdmin.TimeIntervalHelper.id(), "TimeInterval", members);
        }
        return typeCode;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/DsLogAdmin/TimeInterval:1.0";
    }

    public static org.omg.DsLogAdmin.TimeInterval read(InputStream stream) {
        org.omg.DsLogAdmin.TimeInterval value = new org.omg.DsLogAdmin.TimeInterval();

        // start is read first and stop second, the same order that write uses and type() lists.
        value.start = org.omg.DsLogAdmin.TimeTHelper.read(stream);
        value.stop = org.omg.DsLogAdmin.TimeTHelper.read(stream);
        return value;
    }

    public static void write(OutputStream stream, org.omg.DsLogAdmin.TimeInterval value) {
        org.omg.DsLogAdmin.TimeTHelper.write(stream, value.start);
        org.omg.DsLogAdmin.TimeTHelper.write(stream, value.stop);
    }
}
