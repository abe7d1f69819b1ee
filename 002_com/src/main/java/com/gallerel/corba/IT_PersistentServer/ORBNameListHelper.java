/*
 * Marshals ORBNameList, an unbounded sequence of strings, to and from CDR streams and Any values.
 * On the wire it is a ulong count followed by each string in order. type() wraps a string sequence
 * TypeCode in an alias TypeCode, built on first use and cached in a static field.
 */
package com.gallerel.corba.IT_PersistentServer;

/**
 * [Generated from IDL definition of type
 * "IDL:IT_PersistentServer/ORBNameList:1.0"]
 **/
public class ORBNameListHelper {

    public ORBNameListHelper() {

    }

    public static void insert(
            org.omg.CORBA.Any any,
            String s[]) {

        any.type(type());
        write(any.create_output_stream(), s);
    }

    public static String[] extract(
            org.omg.CORBA.Any any) {

        // equivalent accepts an Any typed as the plain string sequence as well as one typed with
        // this alias.
        if(!any.type().equivalent(type()))
            throw new org.omg.CORBA.BAD_TYPECODE(
            "Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type;

    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            // alias
            org.omg.CORBA.TypeCode elementType =
                    _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            org.omg.CORBA.TypeCode sequenceType =
                    _orb().create_sequence_tc(0, elementType);
            _type =
                    _orb().create_alias_tc(id(), "ORBNameList", sequenceType);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return "IDL:IT_PersistentServer/ORBNameList:1.0";
    }

    public static String[] read(
            org.omg.CORBA.portable.InputStream _is) {
        // For example, a count of 3 followed by three strings yields a three-element array.
        int length = _is.read_ulong();
        String _s[] =
                new String[length];

        try {
            type().content_type();

            for (int i = 0;
                 i < length; i++) {
                _s[i] = _is.read_string();
            }
        }
        catch(org.omg.CORBA.TypeCodePackage.BadKind bk) { }
        return _s;
    }

    public static void write(
            org.omg.CORBA.portable.OutputStream _os,
            String s[]) {
        // The element count is written first so read knows how many strings follow. An empty array
        // writes only a zero count.
        _os.write_ulong(s.length);
        for (int i = 0; i < s.length; i++) {
            _os.write_string(s[i]);
        }
    }

}
