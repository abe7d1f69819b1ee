/*
 * Marshals the XMLstring alias, an unbounded CORBA string held in Java as String. type() creates
 * the alias TypeCode over tk_string once and caches it. insert writes through an output stream
 * obtained from the Any after tagging it, and extract checks the tag before reading.
 */
package com.gallerel.management.JMXRemote;

public class XMLstringHelper {
    private static org.omg.CORBA.TypeCode _type;

    public static void insert(org.omg.CORBA.Any a,
            String that) {
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static String extract(org.omg.CORBA.Any a) {
        if (!a.type().equivalent(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }

        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            org.omg.CORBA.ORB orb = _orb();
            org.omg.CORBA.TypeCode aliased = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            _type = orb.create_alias_tc(id(), "XMLstring", aliased);

            return _type;
        } else {
            return _type;
        }
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    } // _orb

    public static String id() {
        return "IDL:com.sun.javax.management/JMXRemote/XMLstring:1.0";
    }

    public static String read(org.omg.CORBA.portable.InputStream is) {
        // Reads and writes are plain CORBA strings; nothing here checks that the text is XML.
        return is.read_string();
    } // read

    public static void write(org.omg.CORBA.portable.OutputStream os,
            String that) {
        os.write_string(that);
    } // write

}
