/*
 * Marshals InterfaceTypeMismatch exceptions to and from CORBA streams and Any values. write sends
 * the repository id string, then the type through ServiceTypeNameHelper, then the reference with
 * write_Object; read skips the leading string and reads the two fields in that same order. insert
 * and extract put the cached exception TypeCode from type around this pair, and extract checks it
 * first.
 */
package org.omg.CosTrading.RegisterPackage;

public class InterfaceTypeMismatchHelper {
    /**
     * write runs on the Any's own output stream, so the stored data carries the repository id
     * prefix that read expects.
     */
    public static void insert (org.omg.CORBA.Any any, org.omg.CosTrading.RegisterPackage.InterfaceTypeMismatch that) {
        any.type (type ());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
        write (out, that);
    }

    public static org.omg.CosTrading.RegisterPackage.InterfaceTypeMismatch extract (org.omg.CORBA.Any any) {
        // Any whose TypeCode is not this exception's is rejected with BAD_TYPECODE instead of
        // being misread.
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
            _members = new org.omg.CORBA.StructMember[2];
            _members[0] = new org.omg.CORBA.StructMember (
            "type",
            org.omg.CosTrading.ServiceTypeNameHelper.type (), null);
            _members[1] = new org.omg.CORBA.StructMember (
            "reference",
            _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_objref), null);
            _type = _orb().create_exception_tc (org.omg.CosTrading.RegisterPackage.InterfaceTypeMismatchHelper.id (), "InterfaceTypeMismatch", _members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb () {
        // The no-argument ORB.init() gives the singleton ORB, used only to create TypeCodes.
        return org.omg.CORBA.ORB.init();
    }

    public static java.lang.String id () {
        return "IDL:omg.org/CosTrading/Register/InterfaceTypeMismatch:1.0";
    }

    public static org.omg.CosTrading.RegisterPackage.InterfaceTypeMismatch read (org.omg.CORBA.portable.InputStream istream) {
        org.omg.CosTrading.RegisterPackage.InterfaceTypeMismatch value = new org.omg.CosTrading.RegisterPackage.InterfaceTypeMismatch ();
        //read and discard the repository ID
        istream.read_string();

        // Field order mirrors write: type first, then reference; changing one side alone would
        // misalign the stream.
        value.type = org.omg.CosTrading.ServiceTypeNameHelper.read (istream);
        value.reference = istream.read_Object ();
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream _out, org.omg.CosTrading.RegisterPackage.InterfaceTypeMismatch that) {
        //write the repository ID
        _out.write_string(id());

        org.omg.CosTrading.ServiceTypeNameHelper.write (_out, that.type);
        _out.write_Object (that.reference);
    }
}
