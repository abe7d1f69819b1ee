/*
 * Handles Istring, an IDL alias of string, which travels as a plain CDR string; only the TypeCode
 * carries the alias name.
 */
package org.omg.CosTrading;

public class IstringHelper {
    private static String _id = "IDL:omg.org/CosTrading/Istring:1.0";

    public static void insert(org.omg.CORBA.Any a, String that) {
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static String extract(org.omg.CORBA.Any a) {
        // equivalent ignores aliases, so an Any holding a plain string TypeCode is accepted as
        // well as one holding the Istring alias.
        if (!a.type().equivalent(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;

    public static org.omg.CORBA.TypeCode type() {
        if (__typeCode == null) {
            // The alias TypeCode wraps the primitive string TypeCode from the singleton ORB and is
            // cached after the first call.
            org.omg.CORBA.TypeCode stringTypeCode = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            __typeCode = _orb().create_alias_tc(org.omg.CosTrading.IstringHelper.id(),
                    "Istring", stringTypeCode);
        }
        return __typeCode;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return _id;
    }

    public static String read(org.omg.CORBA.portable.InputStream istream) {
        String value = null;
        value = istream.read_string();
        return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, String value) {
        ostream.write_string(value);
    }

}
