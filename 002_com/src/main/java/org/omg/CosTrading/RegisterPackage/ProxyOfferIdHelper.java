/*
 * Moves ProxyOfferId exceptions between CORBA streams and Any values. write emits the repository
 * id string and then the id field through OfferIdHelper; read discards the leading string and
 * reads the id back, so both keep the same layout. insert and extract wrap these with the
 * exception TypeCode that type creates once and stores in a static field.
 */
package org.omg.CosTrading.RegisterPackage;

public class ProxyOfferIdHelper {
    /**
     * Since write fills the Any's stream, the stored data begins with the repository id that read
     * skips.
     */
    public static void insert (org.omg.CORBA.Any any, org.omg.CosTrading.RegisterPackage.ProxyOfferId that) {
        any.type (type ());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
        write (out, that);
    }

    public static org.omg.CosTrading.RegisterPackage.ProxyOfferId extract (org.omg.CORBA.Any any) {
        // A TypeCode mismatch raises BAD_TYPECODE before any data is read from the Any.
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
            "id",
            org.omg.CosTrading.OfferIdHelper.type (), null);
            _type = _orb().create_exception_tc (org.omg.CosTrading.RegisterPackage.ProxyOfferIdHelper.id (), "ProxyOfferId", _members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb () {
        // ORB.init() without arguments returns the singleton ORB, needed only to build TypeCodes.
        return org.omg.CORBA.ORB.init();
    }

    public static java.lang.String id () {
        return "IDL:omg.org/CosTrading/Register/ProxyOfferId:1.0";
    }

    public static org.omg.CosTrading.RegisterPackage.ProxyOfferId read (org.omg.CORBA.portable.InputStream istream) {
        org.omg.CosTrading.RegisterPackage.ProxyOfferId value = new org.omg.CosTrading.RegisterPackage.ProxyOfferId ();
        //read and discard the repository ID
        istream.read_string();

        // The exception's id field is read only after the repository id string has been consumed,
        // mirroring write.
        value.id = org.omg.CosTrading.OfferIdHelper.read (istream);
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream _out, org.omg.CosTrading.RegisterPackage.ProxyOfferId that) {
        //write the repository ID
        _out.write_string(id());

        org.omg.CosTrading.OfferIdHelper.write (_out, that.id);
    }
}
