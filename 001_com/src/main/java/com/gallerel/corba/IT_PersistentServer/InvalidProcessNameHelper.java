/*
 * Marshals the InvalidProcessName exception, which has no fields, between Any values and CDR
 * streams. type() builds the exception TypeCode with no members and caches it for later calls, and
 * insert and extract use it. write emits only the repository id string, and read discards one
 * string before returning a new instance.
 */
package com.gallerel.corba.IT_PersistentServer;

import org.omg.CORBA.Any;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class InvalidProcessNameHelper
{
    /**
     * Lazily built TypeCode, reused after the first call.
     */
    private static TypeCode _type;

    public static void insert(Any any, InvalidProcessName s)
    {
        any.type(type());
        write(any.create_output_stream(), s);
    }

    public static InvalidProcessName extract(Any any)
    {
        // Any TypeCode not exactly equal to this one raises BAD_TYPECODE.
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
            _type = _orb().create_exception_tc(id(), "InvalidProcessName", members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:IT_PersistentServer/InvalidProcessName:1.0";
    }

    public static InvalidProcessName read(InputStream _input)
    {
        InvalidProcessName _ret = new InvalidProcessName();
        // Skips the repository id that write put on the stream.
        _input.read_string();
        return _ret;
    }

    public static void write(OutputStream _out, InvalidProcessName _value)
    {
        _out.write_string(id());
    }

    public InvalidProcessNameHelper()
    {
    }
}
