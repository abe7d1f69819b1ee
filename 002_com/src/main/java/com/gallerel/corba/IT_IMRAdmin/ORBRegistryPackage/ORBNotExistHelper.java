/*
 * Serializes ORBNotExist through CORBA streams and Any values, with a matching TypeCode. write
 * puts the repository id first and then name, and read throws that id away before reading name, so
 * both methods depend on the same order. insert and extract wrap the same pair around the
 * TypeCode, which type() creates lazily and then reuses.
 */
package com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage;

import org.omg.CORBA.TypeCode;

public class ORBNotExistHelper 
{
    public static void insert (org.omg.CORBA.Any any, 
        ORBNotExist s)
    {
        any.type(type());
        ORBNotExistHelper.write(any.create_output_stream(), s);
    }

    public static ORBNotExist extract (org.omg.CORBA.Any any)
    {
        // A mismatched TypeCode raises BAD_TYPECODE, so a different value type is never decoded as
        // this one.
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return ORBNotExistHelper.read(any.create_input_stream());
    }

    private static TypeCode _type = null;
    public static TypeCode type()
    {
        // Created once: a single string member called name inside an exception TypeCode.
        if(_type == null)
        {
            org.omg.CORBA.StructMember m[] = new org.omg.CORBA.StructMember [1];
            TypeCode t;
            t = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            m[0] = new org.omg.CORBA.StructMember("name", t, null);
            _type = _orb().create_exception_tc(ORBNotExistHelper.id(), "ORBNotExist", m);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_IMRAdmin/ORBRegistry/ORBNotExist:1.0";
    }

    public static ORBNotExist read (org.omg.CORBA.portable.InputStream in)
    {
        ORBNotExist _s = new ORBNotExist();
        // Discards the repository id that write emitted ahead of name.
        in.read_string(); //THROWAWAY
        _s.name = in.read_string();
        return _s;
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, ORBNotExist _s)
    {
        out.write_string(ORBNotExistHelper.id());
        out.write_string(_s.name);
    }
}
