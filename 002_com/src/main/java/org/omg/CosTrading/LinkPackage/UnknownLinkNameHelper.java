/*
 * Reads and writes UnknownLinkName exceptions on CORBA streams and in Any values, and builds their
 * exception type code. Each encoded exception is the repository ID string followed by the name,
 * written through LinkNameHelper. read discards the ID before reading the name. extract checks the
 * Any's type code first and then calls read.
 */
package org.omg.CosTrading.LinkPackage;

public class UnknownLinkNameHelper
{
    private static String _id = "IDL:omg.org/CosTrading/Link/UnknownLinkName:1.0";

    public static void insert (org.omg.CORBA.Any a, org.omg.CosTrading.LinkPackage.UnknownLinkName that)
    {
        a.type (type ());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        write (out, that);
    }

    public static org.omg.CosTrading.LinkPackage.UnknownLinkName extract (org.omg.CORBA.Any a)
    {
        // An Any of any other type code yields BAD_TYPECODE and its contents are left unread.
        if (!a.type ().equal (type ()))
        {
            throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        }
        return read (a.create_input_stream ());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;
    public static org.omg.CORBA.TypeCode type ()
    {
        // Computed only when __typeCode is still null, then reused on every later call.
        if (__typeCode == null)
        {
            org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [1];
            org.omg.CORBA.TypeCode _tcOf_members0 = null;
            _tcOf_members0 = org.omg.CosTrading.LinkNameHelper.type ();
            _members0[0] = new org.omg.CORBA.StructMember (
                    "name",
                    _tcOf_members0,
                    null);
            // An exception type code with the single name member, matching the ID-then-name layout
            // of read and write.
            __typeCode = _orb ().create_exception_tc (org.omg.CosTrading.LinkPackage.UnknownLinkNameHelper.id (), "UnknownLinkName", _members0);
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

    public static org.omg.CosTrading.LinkPackage.UnknownLinkName read (org.omg.CORBA.portable.InputStream istream)
    {
        // Decoded exceptions come from the no-argument constructor, so their message is the bare
        // repository ID.
        org.omg.CosTrading.LinkPackage.UnknownLinkName value = new org.omg.CosTrading.LinkPackage.UnknownLinkName ();
        // read and discard the repository ID
        istream.read_string ();
        value.name = org.omg.CosTrading.LinkNameHelper.read (istream);
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, org.omg.CosTrading.LinkPackage.UnknownLinkName value)
    {
        // write the repository ID
        ostream.write_string (id ());
        // Fails with NullPointerException when value is null, after the ID has been written.
        org.omg.CosTrading.LinkNameHelper.write (ostream, value.name);
    }

}
