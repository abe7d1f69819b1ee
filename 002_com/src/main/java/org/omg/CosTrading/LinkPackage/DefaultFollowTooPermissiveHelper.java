/*
 * Converts DefaultFollowTooPermissive exceptions to and from CORBA streams and Any values, and
 * supplies their exception type code. write emits the repository ID and then the default and
 * limiting follow options, and read consumes them in the same order, so the two must change
 * together. insert and extract go through write and read. extract first compares the Any's type
 * code with the cached one from type().
 */
package org.omg.CosTrading.LinkPackage;

public class DefaultFollowTooPermissiveHelper
{
    private static String _id = "IDL:omg.org/CosTrading/Link/DefaultFollowTooPermissive:1.0";

    public static void insert (org.omg.CORBA.Any a, org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissive that)
    {
        a.type (type ());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        write (out, that);
    }

    public static org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissive extract (org.omg.CORBA.Any a)
    {
        // A mismatched type code stops extraction before any data is read, so the caller gets
        // BAD_TYPECODE instead of a wrongly parsed value.
        if (!a.type ().equal (type ()))
        {
            throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        }
        return read (a.create_input_stream ());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;
    public static org.omg.CORBA.TypeCode type ()
    {
        // Built on the first call and stored in the static field, so later calls return the same
        // TypeCode object.
        if (__typeCode == null)
        {
            org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [2];
            org.omg.CORBA.TypeCode _tcOf_members0 = null;
            _tcOf_members0 = org.omg.CosTrading.FollowOptionHelper.type ();
            _members0[0] = new org.omg.CORBA.StructMember (
                    "default_follow_rule",
                    _tcOf_members0,
                    null);
            _tcOf_members0 = org.omg.CosTrading.FollowOptionHelper.type ();
            _members0[1] = new org.omg.CORBA.StructMember (
                    "limiting_follow_rule",
                    _tcOf_members0,
                    null);
            // Member order here matches the field order used by read and write, default rule first
            // and limiting rule second.
            __typeCode = _orb ().create_exception_tc (org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissiveHelper.id (), "DefaultFollowTooPermissive", _members0);
        }
        return __typeCode;
    }

    public static org.omg.CORBA.ORB _orb ()
    {
        // ORB.init() with no arguments returns the singleton ORB, which is used here only as a
        // factory for type codes.
        return org.omg.CORBA.ORB.init ();
    }

    public static String id ()
    {
        return _id;
    }

    public static org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissive read (org.omg.CORBA.portable.InputStream istream)
    {
        // Built with the no-argument constructor, so the exception's message is the bare
        // repository ID. Any reason text the sender used is not on the wire.
        org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissive value = new org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissive ();
        // read and discard the repository ID
        istream.read_string ();
        value.default_follow_rule = org.omg.CosTrading.FollowOptionHelper.read (istream);
        value.limiting_follow_rule = org.omg.CosTrading.FollowOptionHelper.read (istream);
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissive value)
    {
        // write the repository ID
        ostream.write_string (id ());
        // value must be non-null. A null value throws NullPointerException here, after the ID
        // string has already been written.
        org.omg.CosTrading.FollowOptionHelper.write (ostream, value.default_follow_rule);
        org.omg.CosTrading.FollowOptionHelper.write (ostream, value.limiting_follow_rule);
    }

}
