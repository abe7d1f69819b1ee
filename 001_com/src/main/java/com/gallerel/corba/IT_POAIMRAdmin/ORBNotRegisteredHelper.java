/*
 * Marshals the ORBNotRegistered user exception. write sends the repository ID and then the name
 * member as strings, and read consumes them in that same order. read builds the exception with its
 * no-argument constructor and then fills in name. type() builds an exception TypeCode with the
 * single string member name and caches it. insert and extract wrap write and read for an Any, and
 * extract demands a strictly equal TypeCode.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public class ORBNotRegisteredHelper
{
    private static org.omg.CORBA.TypeCode _type;

    /** Write ORBNotRegistered instance to the stream */
    public static void write(org.omg.CORBA.portable.OutputStream _stream, com.gallerel.corba.IT_POAIMRAdmin.ORBNotRegistered value) {
        // The ID must come before the members because read discards the first string it finds and
        // only then reads name.
        _stream.write_string(id());
        _stream.write_string(value.name);
    }

    /** Read ORBNotRegistered instance from the stream */
    public static com.gallerel.corba.IT_POAIMRAdmin.ORBNotRegistered read(org.omg.CORBA.portable.InputStream _stream) {
        // skip the repository id written ahead of the members
        _stream.read_string();
        // The no-argument constructor sets the message to just the repository ID, because a reason
        // text is never part of what write sends.
        com.gallerel.corba.IT_POAIMRAdmin.ORBNotRegistered value = new com.gallerel.corba.IT_POAIMRAdmin.ORBNotRegistered();
        value.name = _stream.read_string();
        return value;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    /** return the Repository ID for this type */
    public static String id() {
        return "IDL:iona.com/IT_POAIMRAdmin/ORBNotRegistered:1.0";
    }

    public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.IT_POAIMRAdmin.ORBNotRegistered value) {
        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    public static com.gallerel.corba.IT_POAIMRAdmin.ORBNotRegistered extract(org.omg.CORBA.Any any) {
        // Strict equality: the Any must carry exactly this exception TypeCode, including its
        // repository ID and member name.
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            org.omg.CORBA.StructMember[] _s = new org.omg.CORBA.StructMember[1];
            org.omg.CORBA.TypeCode _tc_name_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            // The null IDLType leaves only the member's TypeCode set, and that is all the
            // exception TypeCode needs.
            _s[0] = new org.omg.CORBA.StructMember("name",_tc_name_0,null);
            _type = _orb().create_exception_tc(id(), "ORBNotRegistered", _s);
        }
        return _type;
    }

}
