/*
 * Converts NoMatchingOffers exceptions to and from CORBA streams and Any values. write puts the
 * repository id string first and then the constr field through ConstraintHelper; read discards
 * that string and reads constr back, so the two sides share this layout. insert and extract wrap
 * them with the exception TypeCode, which type builds on the first call and caches statically.
 */
package org.omg.CosTrading.RegisterPackage;

public class NoMatchingOffersHelper {
    /**
     * write fills the Any's stream, so the stored data starts with the repository id prefix.
     */
    public static void insert (org.omg.CORBA.Any any, org.omg.CosTrading.RegisterPackage.NoMatchingOffers that) {
        any.type (type ());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
        write (out, that);
    }

    public static org.omg.CosTrading.RegisterPackage.NoMatchingOffers extract (org.omg.CORBA.Any any) {
        // Any with a different TypeCode leads to BAD_TYPECODE before anything is read.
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
            "constr",
            org.omg.CosTrading.ConstraintHelper.type (), null);
            _type = _orb().create_exception_tc (org.omg.CosTrading.RegisterPackage.NoMatchingOffersHelper.id (), "NoMatchingOffers", _members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb () {
        // ORB.init() with no arguments gives the singleton ORB, used only to make TypeCodes.
        return org.omg.CORBA.ORB.init();
    }

    public static java.lang.String id () {
        return "IDL:omg.org/CosTrading/Register/NoMatchingOffers:1.0";
    }

    public static org.omg.CosTrading.RegisterPackage.NoMatchingOffers read (org.omg.CORBA.portable.InputStream istream) {
        org.omg.CosTrading.RegisterPackage.NoMatchingOffers value = new org.omg.CosTrading.RegisterPackage.NoMatchingOffers ();
        //read and discard the repository ID
        istream.read_string();

        value.constr = org.omg.CosTrading.ConstraintHelper.read (istream);
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream _out, org.omg.CosTrading.RegisterPackage.NoMatchingOffers that) {
        //write the repository ID
        _out.write_string(id());

        org.omg.CosTrading.ConstraintHelper.write (_out, that.constr);
    }
}
