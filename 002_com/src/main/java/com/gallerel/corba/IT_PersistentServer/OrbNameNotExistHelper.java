/*
 * Reads and writes OrbNameNotExist, whose CDR form is only its repository id because the exception
 * declares no members. insert and extract go through an Any typed with type(), an exception
 * TypeCode built on the first call and kept in a static field.
 */
package com.gallerel.corba.IT_PersistentServer;

/**
 * [Generated from IDL definition of type
 * "IDL:IT_PersistentServer/OrbNameNotExist:1.0"]
 **/
public class OrbNameNotExistHelper {

    public OrbNameNotExistHelper() {

    }

    public static void insert(
            org.omg.CORBA.Any any,
            OrbNameNotExist s) {

        any.type(type());
        write(any.create_output_stream(), s);
    }

    public static OrbNameNotExist extract(
            org.omg.CORBA.Any any) {

        // equal demands an exact TypeCode match, so a mismatched Any throws BAD_TYPECODE before
        // reading.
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
                    _orb().create_exception_tc(id(), "OrbNameNotExist", _members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return "IDL:IT_PersistentServer/OrbNameNotExist:1.0";
    }

    public static OrbNameNotExist read(
            org.omg.CORBA.portable.InputStream _is) {
        // read and discard exception id
        _is.read_string();
        // A fresh instance from the no-argument constructor, so text given to the other
        // constructor does not survive the round trip.
        OrbNameNotExist _e =
                new OrbNameNotExist();
        return _e;
    }

    public static void write(
            org.omg.CORBA.portable.OutputStream _os,
            OrbNameNotExist s) {
        _os.write_string(id());
    }

}
