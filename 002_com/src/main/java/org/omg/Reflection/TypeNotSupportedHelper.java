package org.omg.Reflection;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper for the member-less exception TypeNotSupported: on the wire it is its repository id alone.
 */
public class TypeNotSupportedHelper
{
    /**
     * Built once on first use with no locking; two threads can each build one, and either result
     * is used.
     */
    private static TypeCode _type;

    public static void insert (final Any any, final TypeNotSupported that)
    {
        any.type (type ());
        write (any.create_output_stream (), that);
    }

    public static TypeNotSupported extract (final Any any)
    {
        // Uses equal, not equivalent, so an alias of this exception's TypeCode is refused.
        if (!any.type ().equal (type ()))
            throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read (any.create_input_stream ());
    }

    public static TypeCode type ()
    {
        if (_type == null)
        {
            _type = ORB.init ().create_exception_tc (id (), "TypeNotSupported", new StructMember[0]);
        }
        return _type;
    }

    public static String id ()
    {
        return "IDL:omg.org/Reflection/TypeNotSupported:1.0";
    }

    public static TypeNotSupported read (final InputStream in)
    {
        // The repository id comes first; an exception without members carries nothing else.
        in.read_string ();
        return new TypeNotSupported ();
    }

    public static void write (final OutputStream out, final TypeNotSupported s)
    {
        // Writes only the id, to match read, which skips one string.
        out.write_string (id ());
    }
}
