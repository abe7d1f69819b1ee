/*
 * Encodes and decodes the ReplicaNotRegistered exception: write sends its repository id and then
 * orb_name, read consumes them in the same order, and insert and extract route those two through
 * an Any typed by type().
 */
package com.gallerel.corba.IT_POAIMRAdmin.POAPackage;

public class ReplicaNotRegisteredHelper {

    public static void insert(org.omg.CORBA.Any a, ReplicaNotRegistered that) {
        a.type(type());
        write(a.create_output_stream(), that);
    }

    public static ReplicaNotRegistered extract(final org.omg.CORBA.Any a) {
        // An exact TypeCode match is required; a mismatched Any is rejected with BAD_TYPECODE
        // without its stream being read.
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type;

    /**
     * Lazily creates the exception TypeCode on first use and then returns the cached _type, using
     * the ORB from _orb() as the factory.
     */
    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            String _id = id();
            String _name = "ReplicaNotRegistered";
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
        return "IDL:iona.com/IT_POAIMRAdmin/POA/ReplicaNotRegistered:1.0";
    }

    public static ReplicaNotRegistered read(org.omg.CORBA.portable.InputStream in) {
        ReplicaNotRegistered that = new ReplicaNotRegistered();
        // Skips the leading repository id so the following read returns orb_name.
        in.read_string();
        that.orb_name = in.read_string();
        return that;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, ReplicaNotRegistered that) {
        out.write_string(ReplicaNotRegisteredHelper.id());
        out.write_string(that.orb_name);
    }

}
