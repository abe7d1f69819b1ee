/*
 * Marshalling helper for the Istring alias of the IDL string type. It reads and writes plain
 * strings on CORBA streams. It also puts strings into Any values, or takes them out, tagged with
 * the alias TypeCode, which is built on first use and cached.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

public class IstringHelper {

    private static TypeCode _type;

    public static void insert(org.omg.CORBA.Any any, String value) {
        any.type(type());
        write(any.create_output_stream(),value);
    }

    public static String extract(org.omg.CORBA.Any any) {
        // equivalent ignores alias wrappers, so an Any typed as a plain string also passes this
        // check.
        if (!any.type().equivalent( type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {
            TypeCode  string_tc = _orb().get_primitive_tc(TCKind.tk_string);
            // Wraps the primitive string TypeCode under this alias's repository ID. The check
            // above is not synchronized, so concurrent first calls may each build a TypeCode.
            _type = _orb().create_alias_tc(id(),"Istring",string_tc);
        }
        return _type;
    }

    /**
     * ORB.init() with no arguments returns the singleton ORB, which serves here only to create
     * TypeCodes.
     */
    public static ORB _orb() { return ORB.init(); }

    public static String id() {
        return "IDL:com.sun.javax.management/JMXRemote/Istring:1.0";
    }

    public static String read(org.omg.CORBA.portable.InputStream istream) {
        return istream.read_string();
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, String value) {
        ostream.write_string(value);
    }

}
