/*
 * Marshals the UnknownAction user exception and describes its type. type() builds and caches an
 * exception TypeCode with one string member named action. write emits the repository id followed
 * by the action string, and read consumes them in the same order. Any insertion and extraction use
 * that TypeCode as a guard.
 */
package com.gallerel.corba.IT_AppServices;

public class UnknownActionHelper
{
    /**
     * Cached exception TypeCode, null until type() first runs.
     */
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_AppServices.UnknownAction that)
    {
        any.type (type ());
        write (any.create_output_stream (), that);
    }

    public static com.gallerel.corba.IT_AppServices.UnknownAction extract (org.omg.CORBA.Any any)
    {
        // An Any whose TypeCode differs from the UnknownAction TypeCode raises BAD_TYPECODE before
        // anything is read.
        if (any.type().equal (type ()))
            return read (any.create_input_stream ());
        throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    }

    public static org.omg.CORBA.TypeCode type ()
    {
        if (_type == null)
            {
                // There is one member, matching the single action field that read and write
                // transfer.
                org.omg.CORBA.StructMember _members[] = new org.omg.CORBA.StructMember [1];
                org.omg.CORBA.TypeCode _tcOf_members0 = null;
                _tcOf_members0 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
                _members[0] = new org.omg.CORBA.StructMember (
                                 "action",
                                 _tcOf_members0,
                                 null);
                // The exception TypeCode combines the repository id, the simple name and the
                // member list.
                _type = _orb ().create_exception_tc (com.gallerel.corba.IT_AppServices.UnknownActionHelper.id (),"UnknownAction",_members);
            }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb ()
    {
        return org.omg.CORBA.ORB.init ();
    }

    public static String id ()
    {
        return "IDL:iona.com/IT_AppServices/UnknownAction:1.0";
    }

    public static com.gallerel.corba.IT_AppServices.UnknownAction read (org.omg.CORBA.portable.InputStream in)
    {
        // The no-argument constructor sets only the repository id as the message, so reason text
        // given to the sender's three-argument constructor is not carried across.
        com.gallerel.corba.IT_AppServices.UnknownAction new_one = new com.gallerel.corba.IT_AppServices.UnknownAction ();
        // The leading repository id is consumed and discarded, leaving the stream positioned at
        // the action member.
        String __id = in.read_string ();
        new_one.action = in.read_string ();
        return new_one;
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_AppServices.UnknownAction that)
    {
        // The order, id first and then action, mirrors read; changing either method alone would
        // misalign the stream.
        out.write_string (id ());
        out.write_string (that.action);
    }

};
