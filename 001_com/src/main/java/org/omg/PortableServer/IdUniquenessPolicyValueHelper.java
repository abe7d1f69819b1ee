/*
 * Converts IdUniquenessPolicyValue to and from CORBA streams and Any values, encoding it as an
 * unsigned long ordinal. insert and extract go through write and read, and extract first checks
 * the Any's TypeCode against the cached enum TypeCode.
 */
package org.omg.PortableServer;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class IdUniquenessPolicyValueHelper {

    public static void insert(Any a, IdUniquenessPolicyValue t) {
        a.type(type());
        write(a.create_output_stream(), t);
    }

    public static IdUniquenessPolicyValue extract(Any a) {
        // A mismatched TypeCode throws BAD_TYPECODE before anything is read from the Any.
        if (!a.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value " +
                    "from typecode.");

        return read(a.create_input_stream());
    }

    private static TypeCode _type;

    public static TypeCode type() {
        // The TypeCode is built on the first call and cached in _type; each member name sits at
        // its ordinal index, so names and wire values agree.
        if (_type == null) {
            String enumStrings[] = new String[2];
            enumStrings[IdUniquenessPolicyValue._UNIQUE_ID] = "UNIQUE_ID";
            enumStrings[IdUniquenessPolicyValue._MULTIPLE_ID] = "MULTIPLE_ID";
            _type = _orb().create_enum_tc(
                    id(), "IdUniquenessPolicyValue", enumStrings);
        }
        return _type;
    }

    public static ORB _orb() {

        // The no-argument ORB.init returns the shared singleton ORB, which is used here only to
        // build the TypeCode.
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/PortableServer/IdUniquenessPolicyValue:1.0";
    }

    public static IdUniquenessPolicyValue read(InputStream in) {

        // An unknown ulong, for example 7, decodes to IT_ENUM_MAX rather than failing.
        return IdUniquenessPolicyValue.from_int(in.read_ulong());
    }

    public static void write(OutputStream out, IdUniquenessPolicyValue t) {

        out.write_ulong(t.value());
    }
}
