/*
 * Marshals the OrbInWrongProcess exception, which carries no members, so its wire form is only the
 * repository id string. insert and extract pair an Any with that encoding. type() builds an
 * exception TypeCode with an empty member list once and caches it.
 */
package com.gallerel.corba.IT_PersistentServer;

/**
 * [Generated from IDL definition of type
 * "IDL:IT_PersistentServer/OrbInWrongProcess:1.0"]
 **/
public class OrbInWrongProcessHelper {

    public OrbInWrongProcessHelper() {

    }

    public static void insert(
            org.omg.CORBA.Any any,
            OrbInWrongProcess s) {

        any.type(type());
        write(any.create_output_stream(), s);
    }

    public static OrbInWrongProcess extract(
            org.omg.CORBA.Any any) {

        // equal requires an exact TypeCode match; any other TypeCode throws BAD_TYPECODE before
        // any bytes are read.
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
                    _orb().create_exception_tc(id(), "OrbInWrongProcess", _members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return "IDL:IT_PersistentServer/OrbInWrongProcess:1.0";
    }

    public static OrbInWrongProcess read(
            org.omg.CORBA.portable.InputStream _is) {
        // read and discard exception id
        _is.read_string();
        // Uses the no-argument constructor, so extra text given when the exception was thrown is
        // not restored.
        OrbInWrongProcess _e =
                new OrbInWrongProcess();
        return _e;
    }

    public static void write(
            org.omg.CORBA.portable.OutputStream _os,
            OrbInWrongProcess s) {
        // Only the id goes on the wire; the argument s contributes nothing.
        _os.write_string(id());
    }

}
