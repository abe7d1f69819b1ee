/*
 * Marshals the UnknownAttributeType alias, a 16-bit CORBA short held in Java as short. read and
 * write move the raw value through a stream. insert and extract wrap it in an Any tagged with the
 * alias TypeCode that type() builds on its first call and then reuses.
 */
package com.gallerel.management.JMXRemote;

public class UnknownAttributeTypeHelper {
    private static org.omg.CORBA.TypeCode _type;

    public static void insert(org.omg.CORBA.Any a,
            short that) {
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static short extract(org.omg.CORBA.Any a) {
        if (!a.type().equivalent(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }

        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            // ORB.init() with no arguments returns the singleton ORB, which serves here only as a
            // TypeCode factory.
            org.omg.CORBA.ORB orb = _orb();
            org.omg.CORBA.TypeCode aliased = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_short);
            _type = orb.create_alias_tc(id(), "UnknownAttributeType", aliased);

            return _type;
        } else {
            return _type;
        }
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    } // _orb

    public static String id() {
        return "IDL:com.sun.javax.management/JMXRemote/UnknownAttributeType:1.0";
    }

    public static short read(org.omg.CORBA.portable.InputStream is) {
        return is.read_short();
    } // read

    public static void write(org.omg.CORBA.portable.OutputStream os,
            short that) {
        os.write_short(that);
    } // write

}
