/*
 * Converts the InvalidOrbName exception, which has no fields, between Any values and CDR streams.
 * type() creates and caches its exception TypeCode, and insert and extract use it. The encoding is
 * only the repository id string: write emits id() and read drops one string.
 */
package com.gallerel.corba.IT_PersistentServer;

import org.omg.CORBA.Any;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class InvalidOrbNameHelper
{
    /**
     * Cached TypeCode; null until type() first runs.
     */
    private static TypeCode _type;

    public static void insert(Any any, InvalidOrbName s)
    {
        any.type(type());
        write(any.create_output_stream(), s);
    }

    public static InvalidOrbName extract(Any any)
    {
        // Exact TypeCode equality is required, or BAD_TYPECODE is thrown.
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
            _type = _orb().create_exception_tc(id(), "InvalidOrbName", members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:IT_PersistentServer/InvalidOrbName:1.0";
    }

    public static InvalidOrbName read(InputStream _input)
    {
        InvalidOrbName _ret = new InvalidOrbName();
        // Consumes the repository id written by write; nothing else is encoded.
        _input.read_string();
        return _ret;
    }

    public static void write(OutputStream _out, InvalidOrbName _value)
    {
        _out.write_string(id());
    }

    public InvalidOrbNameHelper()
    {
    }
}
