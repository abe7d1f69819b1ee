/*
 * Marshals the Timestamp IDL alias, carried on the wire as a 64-bit CORBA long long and held in
 * Java as a long. type() builds the alias TypeCode once and caches it. insert and extract use that
 * TypeCode to tag an Any and to check an Any before reading.
 */
package com.gallerel.management.JMXRemote;

public class TimestampHelper {
    private static org.omg.CORBA.TypeCode _type;

    public static void insert(org.omg.CORBA.Any a,
            long that) {
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static long extract(org.omg.CORBA.Any a) {
        // TypeCode.equivalent compares after stripping aliases, so an Any typed as a plain long
        // long also passes this check.
        if (!a.type().equivalent(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            org.omg.CORBA.ORB orb = _orb();
            org.omg.CORBA.TypeCode aliased = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_longlong);

            _type = orb.create_alias_tc(id(), "Timestamp", aliased);
            return _type;
        } else {
            return _type;
        }
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    } // _orb

    public static String id() {
        return "IDL:com.sun.javax.management/JMXRemote/Timestamp:1.0";
    }

    public static long read(org.omg.CORBA.portable.InputStream is) {

        return is.read_longlong();
    }

    public static void write(org.omg.CORBA.portable.OutputStream os,
            long that) {

        os.write_longlong(that);
    }

}
