/*
 * Converts the ASN_OID struct to and from CORBA streams and Any values, and describes it with a
 * struct TypeCode. write emits tag, asn1_oid and tag_name in that order, and read consumes them in
 * the same order; the first two fields go through their own helpers. insert and extract wrap these
 * stream calls around an Any, after setting or checking its TypeCode.
 */
package com.gallerel.corba.IT_Certificate;

public class ASN_OIDHelper
{

    public ASN_OIDHelper() {}

    public static void insert(org.omg.CORBA.Any any, ASN_OID aASN_OID)
    {
        any.type(type());
        write(any.create_output_stream(), aASN_OID);
    }

    public static ASN_OID extract(org.omg.CORBA.Any any)
    {
        // equal demands an identical TypeCode, so an Any typed with anything other than exactly
        // this struct is rejected with BAD_TYPECODE.
        if(!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        // The TypeCode is built on the first call and kept in _type, and later calls reuse it.
        if(_type == null)
        {
            org.omg.CORBA.StructMember amember[] = new org.omg.CORBA.StructMember[3];
            org.omg.CORBA.TypeCode typecode = com.gallerel.corba.IT_Certificate.OIDTagHelper.type();
            amember[0] = new org.omg.CORBA.StructMember("tag", typecode, null);
            typecode = com.gallerel.corba.IT_Certificate.ASN1oidHelper.type();
            amember[1] = new org.omg.CORBA.StructMember("asn1_oid", typecode, null);
            typecode = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            amember[2] = new org.omg.CORBA.StructMember("tag_name", typecode, null);
            // Member order and names here must mirror the field order used by read and write.
            _type = _orb().create_struct_tc(id(), "ASN_OID", amember);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        // ORB.init() with no arguments returns the process-wide singleton ORB, used here only as a
        // TypeCode factory.
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_Certificate/ASN_OID:1.0";
    }

    public static ASN_OID read(org.omg.CORBA.portable.InputStream inputstream)
    {
        ASN_OID aASN_OID = new ASN_OID();
        aASN_OID.tag = com.gallerel.corba.IT_Certificate.OIDTagHelper.read(inputstream);
        aASN_OID.asn1_oid = com.gallerel.corba.IT_Certificate.ASN1oidHelper.read(inputstream);
        aASN_OID.tag_name = inputstream.read_string();
        return aASN_OID;
    }

    public static void write(org.omg.CORBA.portable.OutputStream outputstream, ASN_OID aASN_OID)
    {
        com.gallerel.corba.IT_Certificate.OIDTagHelper.write(outputstream, aASN_OID.tag);
        com.gallerel.corba.IT_Certificate.ASN1oidHelper.write(outputstream, aASN_OID.asn1_oid);
        outputstream.write_string(aASN_OID.tag_name);
    }

    private static org.omg.CORBA.TypeCode _type;
}
