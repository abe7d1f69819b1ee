/*
 * Marshals the DynamicRegistrationNotAllowed exception, which declares no fields, between Any
 * values and CDR streams. type() builds the empty-member exception TypeCode on its first call and
 * caches it, and insert and extract rely on it to tag or check the Any. The stream form is just
 * the repository id string: write emits id() and read consumes and ignores one string.
 */
package com.gallerel.corba.IT_PersistentServer;

import org.omg.CORBA.Any;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class DynamicRegistrationNotAllowedHelper
{
    /**
     * Lazily created TypeCode, shared by every call to type().
     */
    private static TypeCode _type;

    public static void insert(Any any, DynamicRegistrationNotAllowed s)
    {
        any.type(type());
        write(any.create_output_stream(), s);
    }

    public static DynamicRegistrationNotAllowed extract(Any any)
    {
        // A TypeCode that is not equal to this one is refused with BAD_TYPECODE.
        if(!any.type().equal(type()))
        {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        else
        {
            return read(any.create_input_stream());
        }
    }

    public static TypeCode type()
    {
        if(_type == null)
        {
            org.omg.CORBA.StructMember members[] = new org.omg.CORBA.StructMember[0];
            _type = _orb().create_exception_tc(id(), "DynamicRegistrationNotAllowed", members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:IT_PersistentServer/DynamicRegistrationNotAllowed:1.0";
    }

    public static DynamicRegistrationNotAllowed read(InputStream _input)
    {
        DynamicRegistrationNotAllowed _ret = new DynamicRegistrationNotAllowed();
        // The only data on the stream is the repository id, which is dropped here.
        _input.read_string();
        return _ret;
    }

    public static void write(OutputStream _out, DynamicRegistrationNotAllowed _value)
    {
        _out.write_string(id());
    }

    public DynamicRegistrationNotAllowedHelper()
    {
    }
}
