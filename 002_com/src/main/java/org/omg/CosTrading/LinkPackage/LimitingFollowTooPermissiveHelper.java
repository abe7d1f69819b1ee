/*
 * Converts LimitingFollowTooPermissive exceptions between CORBA streams and Any values and
 * supplies their exception type code. write emits the repository ID, then the limiting rule, then
 * the maximum policy, and read consumes them in that order after skipping the ID. insert and
 * extract are thin layers over write and read. extract refuses an Any whose type code differs from
 * the cached one.
 */
package org.omg.CosTrading.LinkPackage;

public class LimitingFollowTooPermissiveHelper
{
    private static String _id = "IDL:omg.org/CosTrading/Link/LimitingFollowTooPermissive:1.0";

    public static void insert (org.omg.CORBA.Any a, org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissive that)
    {
        a.type (type ());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        write (out, that);
    }

    public static org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissive extract (org.omg.CORBA.Any a)
    {
        // A type-code mismatch throws BAD_TYPECODE before the Any's stream is opened.
        if (!a.type ().equal (type ()))
        {
            throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        }
        return read (a.create_input_stream ());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;
    public static org.omg.CORBA.TypeCode type ()
    {
        // Lazily built and cached in the static field. Both members use FollowOption's type code,
        // named in the same order as the fields are streamed.
        if (__typeCode == null)
        {
            org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [2];
            org.omg.CORBA.TypeCode _tcOf_members0 = null;
            _tcOf_members0 = org.omg.CosTrading.FollowOptionHelper.type ();
            _members0[0] = new org.omg.CORBA.StructMember (
                    "limiting_follow_rule",
                    _tcOf_members0,
                    null);
            _tcOf_members0 = org.omg.CosTrading.FollowOptionHelper.type ();
            _members0[1] = new org.omg.CORBA.StructMember (
                    "max_link_follow_policy",
                    _tcOf_members0,
                    null);
            // Built as an exception type code, which matches the leading repository ID that write
            // emits and read skips.
            __typeCode = _orb ().create_exception_tc (org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissiveHelper.id (), "LimitingFollowTooPermissive", _members0);
        }
        return __typeCode;
    }

    public static org.omg.CORBA.ORB _orb ()
    {
        // The no-argument ORB.init() returns the singleton ORB, used here only to create type
        // codes.
        return org.omg.CORBA.ORB.init ();
    }

    public static String id ()
    {
        return _id;
    }

    public static org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissive read (org.omg.CORBA.portable.InputStream istream)
    {
        // The result's message is only the repository ID, since no reason text travels on the
        // wire.
        org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissive value = new org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissive ();
        // read and discard the repository ID
        istream.read_string ();
        value.limiting_follow_rule = org.omg.CosTrading.FollowOptionHelper.read (istream);
        value.max_link_follow_policy = org.omg.CosTrading.FollowOptionHelper.read (istream);
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissive value)
    {
        // write the repository ID
        ostream.write_string (id ());
        org.omg.CosTrading.FollowOptionHelper.write (ostream, value.limiting_follow_rule);
        // value must be non-null. Otherwise NullPointerException is thrown after part of the data
        // has already been written.
        org.omg.CosTrading.FollowOptionHelper.write (ostream, value.max_link_follow_policy);
    }

}
