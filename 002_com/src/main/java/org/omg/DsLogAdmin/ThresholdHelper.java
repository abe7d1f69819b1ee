/*
 * Maps the Threshold alias of unsigned short to a Java short for streams and Any values, and
 * caches its alias TypeCode after the first type() call. The wire form is a single ushort, the
 * same as QoSType; only the alias id and name differ.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ThresholdHelper {
    private static TypeCode typeCode = null;

    public static void insert(Any any, short value) {
        any.type(type());
        OutputStream stream = any.create_output_stream();
        org.omg.DsLogAdmin.ThresholdHelper.write(stream, value);
    }

    public static short extract(Any any) {
        // With equivalent, aliases resolve to tk_ushort, so Any values made by
        // QoSTypeHelper.insert also pass.
        if (!any.type().equivalent(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }

        return org.omg.DsLogAdmin.ThresholdHelper.read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (typeCode == null) {
            TypeCode inner_tc = _orb().get_primitive_tc(TCKind.tk_ushort);

            typeCode = _orb().create_alias_tc(org.omg.DsLogAdmin.ThresholdHelper.id(), "Threshold", inner_tc);
        }
        return typeCode;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/DsLogAdmin/Threshold:1.0";
    }

    public static short read(InputStream stream) {
        // A threshold above 32767 shows up as a negative short in Java.
        short short1 = stream.read_ushort();
        return short1;
    }

    public static void write(OutputStream stream, short value) {
        stream.write_ushort(value);
    }
}
