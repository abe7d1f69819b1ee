/*
 * Marshals the member-less IntegerTooLarge exception. On the wire it is only its repository id
 * string, which write emits and read consumes before building a fresh instance. insert and extract
 * move it through an Any tagged with an exception TypeCode that type() builds once with an empty
 * member list.
 */
package com.gallerel.corba.IT_Certificate.X509CertPackage;

public class IntegerTooLargeHelper {
    public static void insert (org.omg.CORBA.Any any, IntegerTooLarge that) {
        any.type (type ());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
        write (out, that);
    }

    public static IntegerTooLarge extract (org.omg.CORBA.Any a) {
        // Uses equal, a stricter match than the equivalent check used by the list helpers.
        if (!a.type ().equal (type ()))
            throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        org.omg.CORBA.portable.InputStream in = a.create_input_stream ();
        return read (in);
    }

    private static org.omg.CORBA.TypeCode _type;
    
    public static org.omg.CORBA.TypeCode type () {
        if (_type == null) {
            org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[0];
            _type = org.omg.CORBA.ORB.init().create_exception_tc("IDL:iona.com/IT_Certificate/X509Cert/IntegerTooLarge:1.0", "IntegerTooLarge", _members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static String id () {
        return "IDL:iona.com/IT_Certificate/X509Cert/IntegerTooLarge:1.0";
    }

    public static IntegerTooLarge read (org.omg.CORBA.portable.InputStream in) {
        IntegerTooLarge result;
        
        // skip the repository id
        in.read_string();
        // The rebuilt exception carries only the repository id as its message, since write sends
        // no other data.
        result = new IntegerTooLarge();
        return result;
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, IntegerTooLarge that) {
        out.write_string (id());
    }
}
