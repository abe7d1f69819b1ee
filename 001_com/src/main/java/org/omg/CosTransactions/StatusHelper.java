/*
 * Marshals Status values as unsigned longs on ORB streams and in Any values, and builds the enum
 * TypeCode on first use, keeping it in _type. write sends value() and read maps the number back
 * through Status.from_int, so a number outside 0 to 9 comes back as IT_ENUM_MAX.
 */
package org.omg.CosTransactions;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class StatusHelper {
    private static TypeCode _type;

    public static ORB _orb() {
        return ORB.init();
    }

    public static Status extract(final Any any) {
        // Only an Any that already carries this enum TypeCode is read.
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static String id() {
        return "IDL:omg.org/CosTransactions/Status:1.0";
    }

    public static void insert(final Any any, final Status _value) {
        any.type(type());
        final OutputStream _stream = any.create_output_stream();
        write(_stream, _value);
    }

    public static Status read(final InputStream _stream) {
        final Status value = Status.from_int(_stream.read_ulong());
        return value;
    }

    public static TypeCode type() {
        if (_type == null) {
            // Member names are listed in order of their numbers, so the name at index 3,
            // StatusCommitted, matches _StatusCommitted = 3.
            final String _e[] = {"StatusActive", "StatusMarkedRollback",
                    "StatusPrepared", "StatusCommitted", "StatusRolledBack",
                    "StatusUnknown", "StatusNoTransaction", "StatusPreparing",
                    "StatusCommitting", "StatusRollingBack",};
            _type = _orb().create_enum_tc(id(), "Status", _e);
        }
        return _type;
    }

    public static void write(final OutputStream _stream, final Status value) {
        _stream.write_ulong(value.value());
    }

}
