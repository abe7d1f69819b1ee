/*
 * Converts ObserverNotRegistered between its Java form and CORBA streams and Any values, and
 * builds its exception TypeCode once on demand. insert and extract go through write and read.
 * write puts the repository id first and then the id member, encoded by ObserverIdHelper. read
 * consumes that leading string before decoding the member, so the two methods must stay in step.
 */
package com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryPackage;

public class ObserverNotRegisteredHelper
{

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static void insert(org.omg.CORBA.Any a, ObserverNotRegistered s) {
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, s);
    }

    public static ObserverNotRegistered extract(org.omg.CORBA.Any a) {
        // extract rejects an Any whose TypeCode differs from this exception's, throwing
        // BAD_TYPECODE instead of decoding it.
        if (!a.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
        return read(in);
    }

    private static org.omg.CORBA.TypeCode _type;

    public static org.omg.CORBA.TypeCode type() {
        // The TypeCode is built on the first call and reused from the static field afterwards.
        if (_type == null) {
            org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[1];
            org.omg.CORBA.TypeCode _memberType;
            _memberType = com.gallerel.corba.IT_POALocatorAdmin.ObserverIdHelper.type();
            _members[0] =  new org.omg.CORBA.StructMember(
                    "id",
                    _memberType,
                    null);
            // The resulting exception TypeCode has exactly one member, id, whose type is taken
            // from ObserverIdHelper.
            _type = _orb().create_exception_tc(id(), "ObserverNotRegistered", _members );
        }
        return _type;
    }

    public static String id() {
        return "IDL:iona.com/IT_POALocatorAdmin/ActivePOARegistry/ObserverNotRegistered:1.0";
    }

    public static ObserverNotRegistered read(org.omg.CORBA.portable.InputStream in) {
        // skip the repository id that precedes the exception members
        in.read_string();
        ObserverNotRegistered _ex = new ObserverNotRegistered();
        _ex.id = com.gallerel.corba.IT_POALocatorAdmin.ObserverIdHelper.read(in);
        return _ex;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, ObserverNotRegistered ex) {
        // The repository id goes first because read skips one string before decoding the member.
        out.write_string(ObserverNotRegisteredHelper.id());
        com.gallerel.corba.IT_POALocatorAdmin.ObserverIdHelper.write(out, ex.id);
    }

}
