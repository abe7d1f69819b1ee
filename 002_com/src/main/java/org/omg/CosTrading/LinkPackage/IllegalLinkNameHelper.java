/*
 * Serialises IllegalLinkName exceptions for CORBA streams and Any values and supplies their
 * exception type code. On the wire the repository ID string comes first and the LinkName-typed
 * name follows; read skips the ID and write emits it, so their order must stay in step. extract
 * verifies the Any's type code before reading, and insert sets the type code before writing.
 */
package org.omg.CosTrading.LinkPackage;

public class IllegalLinkNameHelper
{
    private static String _id = "IDL:omg.org/CosTrading/Link/IllegalLinkName:1.0";

    public static void insert (org.omg.CORBA.Any a, org.omg.CosTrading.LinkPackage.IllegalLinkName that)
    {
        a.type (type ());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        write (out, that);
    }

    public static org.omg.CosTrading.LinkPackage.IllegalLinkName extract (org.omg.CORBA.Any a)
    {
        // Comparison is by TypeCode.equal. On a mismatch BAD_TYPECODE is thrown and nothing is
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
        // The type code is built once, on first use, and the same object is returned afterwards.
        if (__typeCode == null)
        {
            org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [1];
            org.omg.CORBA.TypeCode _tcOf_members0 = null;
            _tcOf_members0 = org.omg.CosTrading.LinkNameHelper.type ();
            _members0[0] = new org.omg.CORBA.StructMember (
                    "name",
                    _tcOf_members0,
                    null);
            // The exception type code pairs the repository ID and the name "IllegalLinkName" with
            // the single name member.
            __typeCode = _orb ().create_exception_tc (org.omg.CosTrading.LinkPackage.IllegalLinkNameHelper.id (), "IllegalLinkName", _members0);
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

    public static org.omg.CosTrading.LinkPackage.IllegalLinkName read (org.omg.CORBA.portable.InputStream istream)
    {
        // Starts from the no-argument constructor, so the message of a decoded exception is just
        // the repository ID.
        org.omg.CosTrading.LinkPackage.IllegalLinkName value = new org.omg.CosTrading.LinkPackage.IllegalLinkName ();
        // read and discard the repository ID
        istream.read_string ();
        value.name = org.omg.CosTrading.LinkNameHelper.read (istream);
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, org.omg.CosTrading.LinkPackage.IllegalLinkName value)
    {
        // write the repository ID
        ostream.write_string (id ());
        // value must not be null, or NullPointerException is thrown after the ID string has been
        // written.
        org.omg.CosTrading.LinkNameHelper.write (ostream, value.name);
    }

}
