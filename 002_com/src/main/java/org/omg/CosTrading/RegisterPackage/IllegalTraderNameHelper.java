/*
 * Converts IllegalTraderName exceptions to and from CORBA streams and Any values. write emits the
 * repository id string first and then the name field through TraderNameHelper; read consumes that
 * leading string and then reads the name, so both sides depend on this order. insert and extract
 * wrap the same pair with the exception TypeCode, which type builds on first use and caches in a
 * static field.
 */
package org.omg.CosTrading.RegisterPackage;

public class IllegalTraderNameHelper {
    /**
     * The Any's stream is filled through write, so it also starts with the repository id that read
     * later skips.
     */
    public static void insert (org.omg.CORBA.Any any, org.omg.CosTrading.RegisterPackage.IllegalTraderName that) {
        any.type (type ());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
        write (out, that);
    }

    public static org.omg.CosTrading.RegisterPackage.IllegalTraderName extract (org.omg.CORBA.Any any) {
        // A mismatched TypeCode ends in BAD_TYPECODE before any data is read from the Any.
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
            "name",
            org.omg.CosTrading.TraderNameHelper.type (), null);
            // The member TypeCode comes from TraderNameHelper, matching the helper that read and
            // write use for the name field.
            _type = _orb().create_exception_tc (org.omg.CosTrading.RegisterPackage.IllegalTraderNameHelper.id (), "IllegalTraderName", _members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb () {
        // ORB.init() with no arguments returns the singleton ORB, used here only as a TypeCode
        // factory.
        return org.omg.CORBA.ORB.init();
    }

    public static java.lang.String id () {
        return "IDL:omg.org/CosTrading/Register/IllegalTraderName:1.0";
    }

    public static org.omg.CosTrading.RegisterPackage.IllegalTraderName read (org.omg.CORBA.portable.InputStream istream) {
        org.omg.CosTrading.RegisterPackage.IllegalTraderName value = new org.omg.CosTrading.RegisterPackage.IllegalTraderName ();
        //read and discard the repository ID
        istream.read_string();

        value.name = org.omg.CosTrading.TraderNameHelper.read (istream);
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream _out, org.omg.CosTrading.RegisterPackage.IllegalTraderName that) {
        //write the repository ID
        _out.write_string(id());

        org.omg.CosTrading.TraderNameHelper.write (_out, that.name);
    }
}
