/*
 * Marshals MandatoryProperty exceptions to and from CORBA streams and Any values. write sends the
 * repository id string, then type via ServiceTypeNameHelper, then name via PropertyNameHelper;
 * read drops the leading string and reads type and name in that order. insert and extract add the
 * exception TypeCode, created once by type and cached in a static field, around the same read and
 * write pair.
 */
package org.omg.CosTrading.RegisterPackage;

public class MandatoryPropertyHelper {
    /**
     * The Any's stream is written through write, so it also begins with the repository id that
     * read skips.
     */
    public static void insert (org.omg.CORBA.Any any, org.omg.CosTrading.RegisterPackage.MandatoryProperty that) {
        any.type (type ());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
        write (out, that);
    }

    public static org.omg.CosTrading.RegisterPackage.MandatoryProperty extract (org.omg.CORBA.Any any) {
        // An Any whose TypeCode differs is refused with BAD_TYPECODE, so read never runs on
        // foreign data.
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
            "name",
            org.omg.CosTrading.PropertyNameHelper.type (), null);
            // The member order type then name here matches the order used by read and write.
            _type = _orb().create_exception_tc (org.omg.CosTrading.RegisterPackage.MandatoryPropertyHelper.id (), "MandatoryProperty", _members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb () {
        // ORB.init() without arguments yields the singleton ORB, serving only as a TypeCode
        // factory.
        return org.omg.CORBA.ORB.init();
    }

    public static java.lang.String id () {
        return "IDL:omg.org/CosTrading/Register/MandatoryProperty:1.0";
    }

    public static org.omg.CosTrading.RegisterPackage.MandatoryProperty read (org.omg.CORBA.portable.InputStream istream) {
        org.omg.CosTrading.RegisterPackage.MandatoryProperty value = new org.omg.CosTrading.RegisterPackage.MandatoryProperty ();
        //read and discard the repository ID
        istream.read_string();

        // Must read in the order write wrote: type first, then name; both are strings, so a swap
        // would go unnoticed.
        value.type = org.omg.CosTrading.ServiceTypeNameHelper.read (istream);
        value.name = org.omg.CosTrading.PropertyNameHelper.read (istream);
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream _out, org.omg.CosTrading.RegisterPackage.MandatoryProperty that) {
        //write the repository ID
        _out.write_string(id());

        org.omg.CosTrading.ServiceTypeNameHelper.write (_out, that.type);
        org.omg.CosTrading.PropertyNameHelper.write (_out, that.name);
    }
}
