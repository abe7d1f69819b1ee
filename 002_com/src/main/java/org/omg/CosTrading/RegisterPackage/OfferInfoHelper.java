/*
 * Marshals the OfferInfo struct to and from CORBA streams and Any values. Unlike the exception
 * helpers beside it, write sends no repository id: it writes reference with write_Object, then
 * type via ServiceTypeNameHelper, then properties via PropertySeqHelper, and read takes them back
 * in exactly that order. insert and extract wrap this pair with a struct TypeCode that type builds
 * once and caches in a static field.
 */
package org.omg.CosTrading.RegisterPackage;

public class OfferInfoHelper {
    public static void insert (org.omg.CORBA.Any any, org.omg.CosTrading.RegisterPackage.OfferInfo that) {
        any.type (type ());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
        write (out, that);
    }

    public static org.omg.CosTrading.RegisterPackage.OfferInfo extract (org.omg.CORBA.Any any) {
        // extract throws BAD_TYPECODE for an Any holding anything but this struct type.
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
            _members = new org.omg.CORBA.StructMember[3];
            _members[0] = new org.omg.CORBA.StructMember (
            "reference",
            _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_objref), null);
            _members[1] = new org.omg.CORBA.StructMember (
            "type",
            org.omg.CosTrading.ServiceTypeNameHelper.type (), null);
            _members[2] = new org.omg.CORBA.StructMember (
            "properties",
            org.omg.CosTrading.PropertySeqHelper.type (), null);
            // create_struct_tc rather than create_exception_tc, so Anys built with this TypeCode
            // hold a plain struct value.
            _type = _orb().create_struct_tc (org.omg.CosTrading.RegisterPackage.OfferInfoHelper.id (), "OfferInfo", _members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb () {
        // The no-argument ORB.init() returns the singleton ORB, used here only as a TypeCode
        // factory.
        return org.omg.CORBA.ORB.init();
    }

    public static java.lang.String id () {
        return "IDL:omg.org/CosTrading/Register/OfferInfo:1.0";
    }

    public static org.omg.CosTrading.RegisterPackage.OfferInfo read (org.omg.CORBA.portable.InputStream istream) {
        org.omg.CosTrading.RegisterPackage.OfferInfo value = new org.omg.CosTrading.RegisterPackage.OfferInfo ();
        // No leading id string is read here; the stream starts directly with the reference,
        // matching write.
        value.reference = istream.read_Object ();
        value.type = org.omg.CosTrading.ServiceTypeNameHelper.read (istream);
        value.properties = org.omg.CosTrading.PropertySeqHelper.read (istream);
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream _out, org.omg.CosTrading.RegisterPackage.OfferInfo that) {
        // Field order reference, type, properties must stay identical to read and to the TypeCode
        // members.
        _out.write_Object (that.reference);
        org.omg.CosTrading.ServiceTypeNameHelper.write (_out, that.type);
        org.omg.CosTrading.PropertySeqHelper.write (_out, that.properties);
    }
}
