/*
 * Marshals ImplicitActivationPolicyValue as an unsigned long ordinal on CORBA streams. insert and
 * extract reuse write and read on the Any's streams, and extract first checks that the Any carries
 * this enum's TypeCode.
 */
package org.omg.PortableServer;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ImplicitActivationPolicyValueHelper {

    public static void insert(Any a, ImplicitActivationPolicyValue t) {
        a.type(type());
        write(a.create_output_stream(), t);
    }

    public static ImplicitActivationPolicyValue extract(Any a) {
        // Extracting from an Any of any other type throws BAD_TYPECODE before anything is read.
        if (!a.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value " + "from typecode.");

        return read(a.create_input_stream());
    }

    private static TypeCode _type;

    public static TypeCode type() {
        if (_type == null) {
            // The array size matches the two members, and each name is stored at its ordinal so
            // the TypeCode agrees with from_int.
            String enumStrings[] = new String[2];
            enumStrings[ImplicitActivationPolicyValue._IMPLICIT_ACTIVATION] = "IMPLICIT_ACTIVATION";
            enumStrings[ImplicitActivationPolicyValue._NO_IMPLICIT_ACTIVATION] = "NO_IMPLICIT_ACTIVATION";
            // The TypeCode is built once and cached in _type for later calls.
            _type = _orb().create_enum_tc(id(), "ImplicitActivationPolicyValue", enumStrings);
        }
        return _type;
    }

    public static ORB _orb() {

        // The no-argument ORB.init gives the singleton ORB, which is enough for creating
        // TypeCodes.
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/PortableServer/ImplicitActivationPolicyValue:1.0";
    }

    public static ImplicitActivationPolicyValue read(InputStream in) {

        // A ulong outside 0 and 1 decodes to IT_ENUM_MAX.
        return ImplicitActivationPolicyValue.from_int(in.read_ulong());
    }

    public static void write(OutputStream out, ImplicitActivationPolicyValue t) {

        // IT_ENUM_MAX would be written as Integer.MAX_VALUE.
        out.write_ulong(t.value());
    }
}
