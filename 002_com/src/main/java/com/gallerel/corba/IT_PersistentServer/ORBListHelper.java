/*
 * Marshals ORBList, an unbounded sequence of ORB records, to and from CDR streams and Any values.
 * On the wire it is a ulong count followed by that many ORB structs, each encoded by ORBHelper.
 * type() wraps the sequence TypeCode in an alias TypeCode, built once and cached.
 */
package com.gallerel.corba.IT_PersistentServer;

/**
 * [Generated from IDL definition of type
 * "IDL:IT_PersistentServer/ORBList:1.0"]
 **/
public class ORBListHelper {

    public ORBListHelper() {

    }

    public static void insert(
            org.omg.CORBA.Any any,
            ORB s[]) {

        any.type(type());
        write(any.create_output_stream(), s);
    }

    public static ORB[] extract(
            org.omg.CORBA.Any any) {

        // Uses equivalent, so an Any typed with the bare sequence or with another alias of it is
        // also accepted.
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
                    com.gallerel.corba.IT_PersistentServer.ORBHelper.type();
            org.omg.CORBA.TypeCode sequenceType =
                    _orb().create_sequence_tc(0, elementType);
            _type =
                    _orb().create_alias_tc(id(), "ORBList", sequenceType);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return "IDL:IT_PersistentServer/ORBList:1.0";
    }

    public static ORB[] read(
            org.omg.CORBA.portable.InputStream _is) {
        // The count comes first. For example, a count of 2 allocates two slots, and the loop then
        // reads two ORB structs.
        int length = _is.read_ulong();
        ORB _s[] =
                new ORB[length];

        try {
            type().content_type();

            for (int i = 0;
                 i < length; i++) {
                _s[i] = com.gallerel.corba.IT_PersistentServer.ORBHelper.read(_is);
            }
        }
        catch(org.omg.CORBA.TypeCodePackage.BadKind bk) { }
        return _s;
    }

    public static void write(
            org.omg.CORBA.portable.OutputStream _os,
            ORB s[]) {
        // A null array throws NullPointerException here, before anything is written.
        _os.write_ulong(s.length);
        for (int i = 0; i < s.length; i++) {
            ORBHelper.write(_os, s[i]);
        }
    }

}
