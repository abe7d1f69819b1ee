/*
 * Streams LinkInfo structs and wraps them in Any values, and supplies their struct type code. The
 * four fields travel in a fixed order: a Lookup target, a Register target, the default pass-on
 * follow rule and the limiting follow rule. Unlike the exception helpers, no repository ID is
 * written or read. The order in type(), read and write must stay identical, or the fields will be
 * decoded into the wrong members.
 */
package org.omg.CosTrading.LinkPackage;

public class LinkInfoHelper
{
    private static String _id = "IDL:omg.org/CosTrading/Link/LinkInfo:1.0";

    public static void insert (org.omg.CORBA.Any a, org.omg.CosTrading.LinkPackage.LinkInfo that)
    {
        a.type (type ());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        write (out, that);
    }

    public static org.omg.CosTrading.LinkPackage.LinkInfo extract (org.omg.CORBA.Any a)
    {
        // Throws BAD_TYPECODE when the Any does not hold a LinkInfo type code, before any field is
        // read.
        if (!a.type ().equal (type ()))
        {
            throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        }
        return read (a.create_input_stream ());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;
    public static org.omg.CORBA.TypeCode type ()
    {
        // Built once on first use and cached. The member array fixes the field order that read and
        // write follow.
        if (__typeCode == null)
        {
            org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [4];
            org.omg.CORBA.TypeCode _tcOf_members0 = null;
            // The first two members are object references, typed by LookupHelper and
            // RegisterHelper respectively.
            _tcOf_members0 = org.omg.CosTrading.LookupHelper.type ();
            _members0[0] = new org.omg.CORBA.StructMember (
                    "target",
                    _tcOf_members0,
                    null);
            _tcOf_members0 = org.omg.CosTrading.RegisterHelper.type ();
            _members0[1] = new org.omg.CORBA.StructMember (
                    "target_reg",
                    _tcOf_members0,
                    null);
            _tcOf_members0 = org.omg.CosTrading.FollowOptionHelper.type ();
            _members0[2] = new org.omg.CORBA.StructMember (
                    "def_pass_on_follow_rule",
                    _tcOf_members0,
                    null);
            _tcOf_members0 = org.omg.CosTrading.FollowOptionHelper.type ();
            _members0[3] = new org.omg.CORBA.StructMember (
                    "limiting_follow_rule",
                    _tcOf_members0,
                    null);
            // A struct type code, not an exception one, which is why read and write carry no
            // repository ID string.
            __typeCode = _orb ().create_struct_tc (org.omg.CosTrading.LinkPackage.LinkInfoHelper.id (), "LinkInfo", _members0);
        }
        return __typeCode;
    }

    public static org.omg.CORBA.ORB _orb ()
    {
        return org.omg.CORBA.ORB.init ();
    }

    public static String id ()
    {
        return _id;
    }

    public static org.omg.CosTrading.LinkPackage.LinkInfo read (org.omg.CORBA.portable.InputStream istream)
    {
        // Fields are read straight into a new LinkInfo, in the order target, target_reg,
        // def_pass_on_follow_rule, limiting_follow_rule.
        org.omg.CosTrading.LinkPackage.LinkInfo value = new org.omg.CosTrading.LinkPackage.LinkInfo ();
        value.target = org.omg.CosTrading.LookupHelper.read (istream);
        value.target_reg = org.omg.CosTrading.RegisterHelper.read (istream);
        value.def_pass_on_follow_rule = org.omg.CosTrading.FollowOptionHelper.read (istream);
        value.limiting_follow_rule = org.omg.CosTrading.FollowOptionHelper.read (istream);
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, org.omg.CosTrading.LinkPackage.LinkInfo value)
    {
        // Writes start directly with target. A null value throws NullPointerException on this
        // first field access.
        org.omg.CosTrading.LookupHelper.write (ostream, value.target);
        org.omg.CosTrading.RegisterHelper.write (ostream, value.target_reg);
        org.omg.CosTrading.FollowOptionHelper.write (ostream, value.def_pass_on_follow_rule);
        org.omg.CosTrading.FollowOptionHelper.write (ostream, value.limiting_follow_rule);
    }

}
