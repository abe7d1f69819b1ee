/*
 * Marshals ObserverNotRegistered, whose single member is an observer id handled by
 * ObserverIdHelper: write puts the repository id and then the id, read skips the repository id and
 * decodes the id, and insert and extract go through an Any.
 */
package com.gallerel.corba.IT_POAIMRAdmin.POARegistryPackage;

import com.gallerel.corba.IT_POAIMRAdmin.ObserverIdHelper;

public class ObserverNotRegisteredHelper {

    public static void insert(org.omg.CORBA.Any a, ObserverNotRegistered that) {
        a.type(type());
        write(a.create_output_stream(), that);
    }

    public static ObserverNotRegistered extract(final org.omg.CORBA.Any a) {
        // The Any must carry exactly this exception's TypeCode, or BAD_TYPECODE is thrown.
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type;

    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            String _id = ObserverNotRegisteredHelper.id();
            String _name = "ObserverNotRegistered";
            org.omg.CORBA.StructMember[] _members;
            _members = new org.omg.CORBA.StructMember[1];
            org.omg.CORBA.TypeCode _tcOf_members0;
            // Taken from ObserverIdHelper rather than built here, so the member carries that
            // helper's type description.
            _tcOf_members0 = ObserverIdHelper.type();
            _members[0] = new org.omg.CORBA.StructMember(
                "id",
                _tcOf_members0,
                null);
            _type = _orb().create_exception_tc(_id, _name, _members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        // ORB.init() with no arguments returns the singleton ORB, which is enough to act as a
        // TypeCode factory.
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_POAIMRAdmin/POARegistry/ObserverNotRegistered:1.0";
    }

    public static ObserverNotRegistered read(org.omg.CORBA.portable.InputStream in) {
        ObserverNotRegistered that = new ObserverNotRegistered();
        // Discards the repository id that write puts first.
        in.read_string();
        that.id = ObserverIdHelper.read(in);
        return that;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, ObserverNotRegistered that) {
        out.write_string(ObserverNotRegisteredHelper.id());
        ObserverIdHelper.write(out, that.id);
    }

}
