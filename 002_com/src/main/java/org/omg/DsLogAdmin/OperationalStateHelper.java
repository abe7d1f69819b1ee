/*
 * Converts OperationalState values to and from CORBA streams and Any values, and builds the enum
 * TypeCode that describes them. insert and extract both go through type() and then through write
 * or read, so the TypeCode and the wire form are each defined in one place. The TypeCode is built
 * on the first type() call and cached in a static field shared by all callers.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class OperationalStateHelper {
    private static TypeCode typeCode = null;

    public static void insert(Any any, org.omg.DsLogAdmin.OperationalState value) {
        any.type(type());
        OutputStream stream = any.create_output_stream();
        org.omg.DsLogAdmin.OperationalStateHelper.write(stream, value);
    }

    public static org.omg.DsLogAdmin.OperationalState extract(Any any) {
        // This uses equal, not equivalent, so the Any's TypeCode must match this enum's id, name
        // and member names exactly.
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }

        return org.omg.DsLogAdmin.OperationalStateHelper.read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (typeCode == null) {
            String[] members = new String[2];
            // The array index is the member's ordinal in the TypeCode: disabled is 0 and enabled
            // is 1.
            members[0] = "disabled";
            members[1] = "enabled";
            typeCode = _orb().create_enum_tc(org.omg.DsLogAdmin.OperationalStateHelper.id(), "OperationalState", members);
        }
        return typeCode;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/DsLogAdmin/OperationalState:1.0";
    }

    public static org.omg.DsLogAdmin.OperationalState read(InputStream stream) {
        // Reads the ordinal as a ulong and maps it back to the enum through from_int.
        org.omg.DsLogAdmin.OperationalState value = org.omg.DsLogAdmin.OperationalState.from_int(stream.read_ulong());
        return value;
    }

    public static void write(OutputStream stream, org.omg.DsLogAdmin.OperationalState value) {
        stream.write_ulong(value.value());
    }
}
