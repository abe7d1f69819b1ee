/*
 * Moves the TypeMismatch exception, which has no fields, between CORBA streams and Any values. The
 * exception typecode is made on first use and kept. insert tags the Any before handing off to
 * write; extract checks the tag before handing off to read. Only the repository ID string is
 * marshalled.
 */
package org.omg.DynamicAny.DynAnyPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

public class TypeMismatchHelper
{
    /**
     * Filled by the first type() call and reused afterwards.
     */
    private static TypeCode _type = null;

    public static void insert (Any a, TypeMismatch that)
    {
        a.type (type ());
        write (a.create_output_stream (), that);
    }

    public static TypeMismatch extract (Any a)
    {
        // A mismatched typecode stops extraction with BAD_TYPECODE instead of reading unrelated
        // bytes.
        if (!a.type ().equal (type ()))
            throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read (a.create_input_stream ());
    }

    public static TypeCode type ()
    {

        if (_type == null)
        {
            StructMember[] _members = new StructMember [0];
            // No members are given, so the typecode describes an exception whose sole wire content
            // is its ID.
            _type =
                    org.omg.CORBA.ORB.init ().create_exception_tc (
                            TypeMismatchHelper.id (), "TypeMismatch", _members);
        }
        return _type;
    }

    public static ORB _orb ()
    {
        return ORB.init ();
    }

    public static String id ()
    {
        return "IDL:omg.org/DynamicAny/DynAny/TypeMismatch:1.0";
    }

    public static TypeMismatch read (org.omg.CORBA.portable.InputStream istream)
    {
        TypeMismatch value = new TypeMismatch ();
        // read and discard the repository ID
        istream.read_string ();
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream,
            TypeMismatch value)
    {
        // write the repository ID
        ostream.write_string (id ());
    }

}
