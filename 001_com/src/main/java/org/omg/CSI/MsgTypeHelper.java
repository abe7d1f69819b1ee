/*
 * Marshals the MsgType alias, an IDL short, to and from CDR streams and Any values. type() builds
 * the alias TypeCode on first use, and insert and extract reuse it.
 */
package org.omg.CSI;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class MsgTypeHelper {

    private static TypeCode _type = null;

    public static void insert(Any a, short that) {
        a.type(type());
        OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static short extract(Any a) {
        // Because equivalent() ignores the alias, an Any holding a bare short is accepted as well.
        if (!a.type().equivalent(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {
            // Later calls return the cached TypeCode, so the ORB is asked for one only until _type
            // is set.
            TypeCode result = _orb().get_primitive_tc(TCKind.tk_short);
            result = _orb().create_alias_tc("IDL:omg.org/CSI/MsgType:1.0", "MsgType", result);
            _type = result;
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/CSI/MsgType:1.0";
    }

    public static short read(InputStream in) {
        return in.read_short();
    }

    public static void write(OutputStream out, short that) {
        out.write_short(that);
    }

}
