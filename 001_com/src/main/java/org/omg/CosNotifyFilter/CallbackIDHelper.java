/*
 * Marshals CallbackID, an IDL alias of the 32-bit long mapped to Java int, to and from CDR streams
 * and Any values. type() builds the alias TypeCode on first use and caches it; insert stamps that
 * TypeCode on the Any before writing, and extract checks it before reading.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class CallbackIDHelper {
    public static void insert(Any a, int that) {
        // The Any must carry the alias TypeCode before the value is written.
        a.type(type());
        OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static int extract(Any a) {
        // equivalent compares after stripping aliases, so an Any holding a plain long or another
        // alias of long also passes.
        if (!a.type().equivalent(type())) {
            throw new BAD_TYPECODE(
                    "Error inserting/extracting value from typecode.");
        }
        org.omg.CORBA.portable.InputStream istream = a.create_input_stream();
        return read(istream);
    }

    /**
     * Holds the TypeCode built on the first call to type().
     */
    private static TypeCode _type = null;

    public static TypeCode type() {
        if (_type == null) {
            TypeCode _tc_td_0 = _orb().get_primitive_tc(TCKind.tk_long);
            _type = _orb().create_alias_tc("IDL:omg.org/CosNotifyFilter/CallbackID:1.0",
                                           "CallbackID", _tc_td_0);
        }
        return _type;
    }

    public static ORB _orb() {
        // The no-argument ORB.init() returns the singleton ORB, used here only as a TypeCode
        // factory.
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/CosNotifyFilter/CallbackID:1.0";
    }

    public static int read(InputStream istream) {
        int new_one;
        new_one = istream.read_long();
        return new_one;
    }

    public static void write(OutputStream ostream, int value) {
        ostream.write_long(value);
    }
}
