/*
 * Moves InvalidObjectRef exceptions between CORBA streams and Any values. write emits the
 * repository id string and then the ref field via write_Object; read discards the leading string
 * and reads the reference back, so the two must stay in step. insert and extract pair these with
 * the exception TypeCode that type builds once and keeps in a static field.
 */
package org.omg.CosTrading.RegisterPackage;

public class InvalidObjectRefHelper {
    /**
     * Because write fills the Any's stream, the stored data begins with the repository id string.
     */
    public static void insert (org.omg.CORBA.Any any, org.omg.CosTrading.RegisterPackage.InvalidObjectRef that) {
        any.type (type ());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
        write (out, that);
    }

    public static org.omg.CosTrading.RegisterPackage.InvalidObjectRef extract (org.omg.CORBA.Any any) {
        // extract throws BAD_TYPECODE for an Any of any other type before touching its stream.
        if (!any.type ().equal (type ()))
        {
            throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        }
        return read (any.create_input_stream ());
    }

    private static org.omg.CORBA.TypeCode _type;
    public static org.omg.CORBA.TypeCode type () {
        if (_type == null)
        {
            org.omg.CORBA.StructMember[] _members;
            _members = new org.omg.CORBA.StructMember[1];
            _members[0] = new org.omg.CORBA.StructMember (
            "ref",
            _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_objref), null);
            _type = _orb().create_exception_tc (org.omg.CosTrading.RegisterPackage.InvalidObjectRefHelper.id (), "InvalidObjectRef", _members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb () {
        // The no-argument ORB.init() returns the singleton ORB, needed here only for TypeCode
        // creation.
        return org.omg.CORBA.ORB.init();
    }

    public static java.lang.String id () {
        return "IDL:omg.org/CosTrading/Register/InvalidObjectRef:1.0";
    }

    public static org.omg.CosTrading.RegisterPackage.InvalidObjectRef read (org.omg.CORBA.portable.InputStream istream) {
        org.omg.CosTrading.RegisterPackage.InvalidObjectRef value = new org.omg.CosTrading.RegisterPackage.InvalidObjectRef ();
        //read and discard the repository ID
        istream.read_string();

        value.ref = istream.read_Object ();
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream _out, org.omg.CosTrading.RegisterPackage.InvalidObjectRef that) {
        //write the repository ID
        _out.write_string(id());

        _out.write_Object (that.ref);
    }
}
