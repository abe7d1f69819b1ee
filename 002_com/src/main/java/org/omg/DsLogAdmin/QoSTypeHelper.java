/*
 * Maps the QoSType alias of unsigned short to a Java short for streams and Any values. Its alias
 * TypeCode is built on first use and cached statically, and QoSListHelper builds its sequence
 * TypeCode from this one.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class QoSTypeHelper {
    private static TypeCode typeCode = null;

    public static void insert(Any any, short value) {
        any.type(type());
        OutputStream stream = any.create_output_stream();
        org.omg.DsLogAdmin.QoSTypeHelper.write(stream, value);
    }

    public static short extract(Any any) {
        // equivalent resolves aliases down to tk_ushort, so an Any from ThresholdHelper.insert,
        // another ushort alias, also passes.
        if (!any.type().equivalent(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }

        return org.omg.DsLogAdmin.QoSTypeHelper.read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (typeCode == null) {
            TypeCode inner_tc = _orb().get_primitive_tc(TCKind.tk_ushort);

            typeCode = _orb().create_alias_tc(org.omg.DsLogAdmin.QoSTypeHelper.id(), "QoSType", inner_tc);
        }
        return typeCode;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/DsLogAdmin/QoSType:1.0";
    }

    public static short read(InputStream stream) {
        // Java short is signed, so an unsigned 65535 reads back as -1 and writes out again as
        // 65535.
        short short1 = stream.read_ushort();
        return short1;
    }

    public static void write(OutputStream stream, short value) {
        stream.write_ushort(value);
    }
}
