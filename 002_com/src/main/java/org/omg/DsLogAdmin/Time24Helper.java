/*
 * Marshals the Time24 struct, hour then minute, each an unsigned short, and moves it into and out
 * of Any values. type() builds and caches a struct TypeCode whose member list follows the field
 * order that read and write use. Time24IntervalHelper builds on this TypeCode and these methods.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class Time24Helper {
    private static TypeCode typeCode = null;

    public static void insert(Any any, org.omg.DsLogAdmin.Time24 value) {
        any.type(type());
        OutputStream stream = any.create_output_stream();
        org.omg.DsLogAdmin.Time24Helper.write(stream, value);
    }

    public static org.omg.DsLogAdmin.Time24 extract(Any any) {
        // equal requires the exact struct TypeCode, including id and member names, not just the
        // same layout.
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }

        return org.omg.DsLogAdmin.Time24Helper.read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (typeCode == null) {
            // Member order here matches the field order in read and write, so the TypeCode
            // describes the bytes as they are laid out.
            StructMember[] members = new StructMember[2];
            TypeCode inner_tc0 = _orb().get_primitive_tc(TCKind.tk_ushort);
            members[0] = new StructMember("hour", inner_tc0, null);
            TypeCode inner_tc1 = _orb().get_primitive_tc(TCKind.tk_ushort);
            members[1] = new StructMember("minute", inner_tc1, null);

            typeCode = _orb().create_struct_tc(org.omg.DsLogAdmin.Time24Helper.id(), "Time24", members);
        }
        return typeCode;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/DsLogAdmin/Time24:1.0";
    }

    public static org.omg.DsLogAdmin.Time24 read(InputStream stream) {
        org.omg.DsLogAdmin.Time24 value = new org.omg.DsLogAdmin.Time24();
        // Fields are read in the order they were written, so 13:05 travels as 13 then 5. No range
        // check is made on either value.
        value.hour = stream.read_ushort();
        value.minute = stream.read_ushort();
        return value;
    }

    public static void write(OutputStream stream, org.omg.DsLogAdmin.Time24 value) {
        stream.write_ushort(value.hour);
        stream.write_ushort(value.minute);
    }
}
