/*
 * Converts NoContext exceptions to and from CORBA streams and Any values, and supplies their
 * repository ID and TypeCode. On the wire the exception is only its repository ID string: write
 * emits it, and read consumes and discards it before returning a new NoContext. insert and extract
 * go through these same two methods after setting or checking the Any's TypeCode.
 */
package com.gallerel.corba.IT_Leasing.CurrentPackage;

public class NoContextHelper
{
    public static void insert(
        org.omg.CORBA.Any any,
        NoContext that)
    {
        // The TypeCode is set before the output stream is created, so the Any is labelled as a
        // NoContext when write fills it.
        any.type(type());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out, that);
    }

    public static NoContext extract(
        org.omg.CORBA.Any any)
    {
        // An Any holding any other type is rejected with BAD_TYPECODE before its stream is opened.
        if (!any.type().equal(type()))
        {
            throw new org.omg.CORBA.BAD_TYPECODE(
                "Error inserting/extracting value from typecode."
                );
        }
        org.omg.CORBA.portable.InputStream in = any.create_input_stream();
        return read(in);
    }

    /**
     * Built on the first call to type() and reused after that.
     */
    private static org.omg.CORBA.TypeCode _type;

    public static org.omg.CORBA.TypeCode
    type()
    {
        if (_type == null)
        {
            org.omg.CORBA.StructMember[] _members =
            {
            };
            // The exception has no members, so the TypeCode carries only the ID, the name
            // NoContext and an empty member list.
            _type = _orb().create_exception_tc(
                        id(), "NoContext", _members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB
    _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_Leasing/Current/NoContext:1.0";
    }

    public static NoContext read(org.omg.CORBA.portable.InputStream in)
    {
        NoContext that = new NoContext();
        // The string read here is the repository ID that write put first; no field data follows
        // it.
        in.read_string();
        return that;
    }

    public static void write(
        org.omg.CORBA.portable.OutputStream out,
        NoContext that)
    {
        out.write_string(id());
    }
}
