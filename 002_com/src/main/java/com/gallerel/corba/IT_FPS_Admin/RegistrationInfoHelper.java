/*
 * Converts RegistrationInfo structs to and from CORBA streams and Any values, and builds their
 * TypeCode. write and read both handle server_info first and proxy_info second, each through
 * AdminInfoHelper, so both must keep that order for one side's data to be read correctly by the
 * other. insert and extract go through write and read after setting or checking the Any's
 * TypeCode, which type() builds once and caches.
 */
package com.gallerel.corba.IT_FPS_Admin;

public class RegistrationInfoHelper  {
    /**
     * Cached struct TypeCode; null until type() first runs, then reused by later calls.
     */
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert(org.omg.CORBA.Any a, RegistrationInfo s) {
        a.type(type());
        write(a.create_output_stream(), s);
    }

    public static RegistrationInfo extract(org.omg.CORBA.Any a) {
        // extract requires an exact TypeCode match through equal, so an Any holding any other type
        // is refused with BAD_TYPECODE.
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type() {
        // Built on first use; both members take the AdminInfo TypeCode, in the same order read and
        // write use.
        if (_type == null) {
            org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[2];
            org.omg.CORBA.TypeCode _memberTypes[] = new org.omg.CORBA.TypeCode[2];

            _memberTypes[0] = AdminInfoHelper.type();
            _members[0] = new org.omg.CORBA.StructMember("server_info", _memberTypes[0], null);
            _memberTypes[1] = AdminInfoHelper.type();
            _members[1] = new org.omg.CORBA.StructMember("proxy_info", _memberTypes[1], null);

            // The struct TypeCode ties the repository id from id() to the two members in
            // declaration order.
            _type = _orb().create_struct_tc(id(), "RegistrationInfo", _members);
        }
        return _type;
    }

    /**
     * Returns the singleton ORB used to create the type code.
     */
    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_FPS_Admin/RegistrationInfo:1.0";
    }

    public static RegistrationInfo read(org.omg.CORBA.portable.InputStream istream) {
        RegistrationInfo s = new RegistrationInfo();
        // The stream carries no field names, only values in sequence, so swapping these two reads
        // would put each field's data into the other.
        s.server_info = AdminInfoHelper.read(istream);
        s.proxy_info = AdminInfoHelper.read(istream);
        return s;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, RegistrationInfo s) {
        AdminInfoHelper.write(ostream, s.server_info);
        AdminInfoHelper.write(ostream, s.proxy_info);
    }
}
