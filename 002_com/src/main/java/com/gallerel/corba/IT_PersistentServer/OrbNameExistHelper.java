/*
 * Encodes OrbNameExist, which has no members, as just its repository id string. It decodes by
 * reading that string and building a new instance. insert and extract pair an Any with that
 * encoding. type() creates an exception TypeCode with an empty member list on first use and caches
 * it.
 */
package com.gallerel.corba.IT_PersistentServer;

/**
 * [Generated from IDL definition of type
 * "IDL:IT_PersistentServer/OrbNameExist:1.0"]
 **/
public class OrbNameExistHelper {

    public OrbNameExistHelper() {

    }

    public static void insert(
            org.omg.CORBA.Any any,
            OrbNameExist s) {

        any.type(type());
        write(any.create_output_stream(), s);
    }

    public static OrbNameExist extract(
            org.omg.CORBA.Any any) {

        // An Any holding any other TypeCode fails with BAD_TYPECODE instead of being decoded.
        if(!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE(
            "Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type;

    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            // exception
            org.omg.CORBA.StructMember _members[] =
                    new org.omg.CORBA.StructMember[0];
            _type =
                    _orb().create_exception_tc(id(), "OrbNameExist", _members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return "IDL:IT_PersistentServer/OrbNameExist:1.0";
    }

    public static OrbNameExist read(
            org.omg.CORBA.portable.InputStream _is) {
        // read and discard exception id
        _is.read_string();
        // Built with the no-argument constructor, so the decoded exception's message is only the
        // id.
        OrbNameExist _e =
                new OrbNameExist();
        return _e;
    }

    public static void write(
            org.omg.CORBA.portable.OutputStream _os,
            OrbNameExist s) {
        _os.write_string(id());
    }

}
