/*
 * Carries Status values through CORBA streams and Any containers as unsigned longs, described by
 * the enum TypeCode that type() builds once and caches. insert sets the Any's type before writing,
 * and extract rejects any Any whose TypeCode differs.
 */
package org.omg.CosTransactions;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class StatusHelper {

    public StatusHelper() {
    }

    public static void insert(Any a, Status that) {
        a.type(type());
        OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static Status extract(Any a) {
        if (!a.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        } else {
            InputStream in = a.create_input_stream();
            return read(in);
        }
    }

    private static TypeCode _type;

    public static TypeCode type() {
        if (_type == null) {
            // Position i names code i, so this order must match the constants in Status.
            String __typeName[] = {
                "StatusActive", "StatusMarkedRollback", "StatusPrepared", "StatusCommitted", "StatusRolledBack", "StatusUnknown", 
                "StatusNoTransaction", "StatusPreparing", "StatusCommitting", "StatusRollingBack"};
            _type = _orb().create_enum_tc(id(), "Status", __typeName);
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/CosTransactions/Status:1.0";
    }

    /**
     * A code with no named status comes back as IT_ENUM_MAX rather than raising an error.
     */
    public static Status read(InputStream in) {
        int value = in.read_ulong();
        return Status.from_int(value);
    }

    public static void write(OutputStream out, Status that) {
        out.write_ulong(that.value());
    }

}
