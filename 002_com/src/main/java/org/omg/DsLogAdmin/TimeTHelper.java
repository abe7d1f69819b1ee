/*
 * Defines DsLogAdmin's TimeT as an alias of the TimeBase TimeT, carried in Java as a long. Reading
 * and writing go straight to the TimeBase helper, so both names share one wire form. Only the
 * alias TypeCode, built and cached on first use, differs.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class TimeTHelper {
    private static TypeCode typeCode = null;

    public static void insert(Any any, long value) {
        any.type(type());
        OutputStream stream = any.create_output_stream();
        org.omg.DsLogAdmin.TimeTHelper.write(stream, value);
    }

    public static long extract(Any any) {
        // equivalent resolves aliases, so an Any typed with the TimeBase TimeT TypeCode passes
        // here too.
        if (!any.type().equivalent(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }

        return org.omg.DsLogAdmin.TimeTHelper.read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (typeCode == null) {
            TypeCode inner_tc = org.omg.TimeBase.TimeTHelper.type();

            typeCode = _orb().create_alias_tc(org.omg.DsLogAdmin.TimeTHelper.id(), "TimeT", inner_tc);
        }
        return typeCode;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/DsLogAdmin/TimeT:1.0";
    }

    public static long read(InputStream stream) {
        long longlong1 = org.omg.TimeBase.TimeTHelper.read(stream);
        return longlong1;
    }

    public static void write(OutputStream stream, long value) {
        org.omg.TimeBase.TimeTHelper.write(stream, value);
    }
}
