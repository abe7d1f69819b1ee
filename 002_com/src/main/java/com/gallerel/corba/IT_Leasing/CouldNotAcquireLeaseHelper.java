/*
 * Static CORBA helper for CouldNotAcquireLease. It builds an exception TypeCode with no members
 * and marshals the exception as nothing more than its repository id string. Reading consumes that
 * id and returns a new instance, so any message text given when the exception was built is not
 * carried across the stream.
 */
package com.gallerel.corba.IT_Leasing;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class CouldNotAcquireLeaseHelper
{


    /**
     * Created on the first call to type() and reused afterwards.
     */
    private static TypeCode _type;


    public static void insert(Any any, CouldNotAcquireLease s)
    {
        any.type(type());
        write(any.create_output_stream(), s);
    }


    public static CouldNotAcquireLease extract(Any any)
    {
        // An Any carrying a different TypeCode is rejected with BAD_TYPECODE before anything is
        // read from it.
        if (!any.type().equal(type())) throw new BAD_TYPECODE(
                "Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }


    public static TypeCode type()
    {
        if (_type == null)
        {
            // The array is empty because the exception has no fields to describe.
            StructMember[] members = new StructMember[0];
            _type = _orb().create_exception_tc(id(), "CouldNotAcquireLease", members);
        }
        return _type;
    }


    public static ORB _orb()
    {
        return ORB.init();
    }


    // default helper methods


    public static String id()
    {
        return "IDL:iona.com/IT_Leasing/CouldNotAcquireLease:1.0";
    }


    public static CouldNotAcquireLease read(InputStream istream)
    {
        // skip the repository id
        istream.read_string();
        // The repository id has already been consumed above, so a new instance is created with the
        // default id-only message.
        CouldNotAcquireLease result = new CouldNotAcquireLease();
        return result;
    }


    public static void write(OutputStream ostream, CouldNotAcquireLease s)
    {
        // Only the repository id is written, matching the single string that read consumes.
        ostream.write_string(id());
    }
}
