/*
 * Marshals the ReplicaAlreadyRegistered user exception: write and read move it through CORBA
 * streams, insert and extract wrap those two calls around an Any, and type builds the exception
 * TypeCode that both Any paths depend on.
 */
package com.gallerel.corba.IT_POAIMRAdmin.POAPackage;

public class ReplicaAlreadyRegisteredHelper {

    public static void insert(org.omg.CORBA.Any a, ReplicaAlreadyRegistered that) {
        a.type(type());
        write(a.create_output_stream(), that);
    }

    public static ReplicaAlreadyRegistered extract(final org.omg.CORBA.Any a) {
        // Uses equal, so only an Any whose TypeCode matches this exception exactly is accepted;
        // anything else raises BAD_TYPECODE before any bytes are read.
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type;

    /**
     * Built on the first call and cached in _type after that; it describes an exception with a
     * single string member named orb_name.
     */
    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            String _id = id();
            String _name = "ReplicaAlreadyRegistered";
            org.omg.CORBA.StructMember[] _members;
            _members = new org.omg.CORBA.StructMember[1];
            org.omg.CORBA.TypeCode _tcOf_members0;
            _tcOf_members0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            _members[0] = new org.omg.CORBA.StructMember(
                "orb_name",
                _tcOf_members0,
                null);
            _type = _orb().create_exception_tc(_id, _name, _members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_POAIMRAdmin/POA/ReplicaAlreadyRegistered:1.0";
    }

    public static ReplicaAlreadyRegistered read(org.omg.CORBA.portable.InputStream in) {
        ReplicaAlreadyRegistered that = new ReplicaAlreadyRegistered();
        // The repository id that write puts first is read and discarded here, which keeps the
        // stream aligned so the next read returns the orb_name string.
        in.read_string();
        that.orb_name = in.read_string();
        return that;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, ReplicaAlreadyRegistered that) {
        out.write_string(ReplicaAlreadyRegisteredHelper.id());
        out.write_string(that.orb_name);
    }

}
