/*
 * Moves DuplicateLinkName exceptions between CORBA streams and Any values, and builds their
 * exception type code. write puts the repository ID before the name and read skips that ID before
 * reading the name. Both use LinkNameHelper for the name, so the wire form follows whatever
 * LinkName is. insert and extract reuse write and read, with a type-code check guarding extract.
 */
package org.omg.CosTrading.LinkPackage;

public class DuplicateLinkNameHelper
{
    private static String _id = "IDL:omg.org/CosTrading/Link/DuplicateLinkName:1.0";

    public static void insert (org.omg.CORBA.Any a, org.omg.CosTrading.LinkPackage.DuplicateLinkName that)
    {
        a.type (type ());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        write (out, that);
    }

    public static org.omg.CosTrading.LinkPackage.DuplicateLinkName extract (org.omg.CORBA.Any a)
    {
        // Rejects any Any whose type code is not equal to this exception's, throwing BAD_TYPECODE
        // without touching the stream.
        if (!a.type ().equal (type ()))
        {
            throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        }
        return read (a.create_input_stream ());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;
    public static org.omg.CORBA.TypeCode type ()
    {
        // Lazily created on the first call and cached in __typeCode; the single member uses
        // LinkName's type code.
        if (__typeCode == null)
        {
            org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [1];
            org.omg.CORBA.TypeCode _tcOf_members0 = null;
            _tcOf_members0 = org.omg.CosTrading.LinkNameHelper.type ();
            _members0[0] = new org.omg.CORBA.StructMember (
                    "name",
                    _tcOf_members0,
                    null);
            __typeCode = _orb ().create_exception_tc (org.omg.CosTrading.LinkPackage.DuplicateLinkNameHelper.id (), "DuplicateLinkName", _members0);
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

    public static org.omg.CosTrading.LinkPackage.DuplicateLinkName read (org.omg.CORBA.portable.InputStream istream)
    {
        // The decoded exception's message is only the repository ID, because no reason text is
        // carried in the stream.
        org.omg.CosTrading.LinkPackage.DuplicateLinkName value = new org.omg.CosTrading.LinkPackage.DuplicateLinkName ();
        // read and discard the repository ID
        istream.read_string ();
        value.name = org.omg.CosTrading.LinkNameHelper.read (istream);
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, org.omg.CosTrading.LinkPackage.DuplicateLinkName value)
    {
        // write the repository ID
        ostream.write_string (id ());
        // A null value throws NullPointerException here, after the ID is already on the stream.
        org.omg.CosTrading.LinkNameHelper.write (ostream, value.name);
    }

}
