/*
 * Marshals the IdentityTokenType alias, an IDL unsigned long carried in a Java int, to and from
 * CDR streams and Any values, with type() supplying the cached TypeCode that insert and extract
 * both use.
 */
package org.omg.CSI;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class IdentityTokenTypeHelper {

    private static TypeCode _type = null;

    public static void insert(Any a, int that) {
        a.type(type());
        OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static int extract(Any a) {
        // equivalent() looks through aliases, so an Any typed as a plain unsigned long also passes
        // this check.
        if (!a.type().equivalent(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {
            TypeCode result = _orb().get_primitive_tc(TCKind.tk_ulong);
            result = _orb().create_alias_tc("IDL:omg.org/CSI/IdentityTokenType:1.0", "IdentityTokenType", result);
            _type = result;
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/CSI/IdentityTokenType:1.0";
    }

    public static int read(InputStream in) {
        // Unsigned values above 2147483647 arrive as negative ints, and write sends the same 32
        // bits back unchanged.
        return in.read_ulong();
    }

    public static void write(OutputStream out, int that) {
        out.write_ulong(that);
    }

}
