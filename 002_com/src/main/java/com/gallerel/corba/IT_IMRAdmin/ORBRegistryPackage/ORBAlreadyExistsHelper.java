/*
 * Moves ORBAlreadyExists to and from CORBA streams and Any values, and describes it with a
 * TypeCode. write emits the repository id and then name, and read discards that leading id before
 * filling name, so the two must keep the same field order. insert and extract reuse that pair,
 * after setting or checking the TypeCode that type() builds once and caches.
 */
package com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage;

import org.omg.CORBA.TypeCode;

public class ORBAlreadyExistsHelper 
{
    public static void insert (org.omg.CORBA.Any any, 
        ORBAlreadyExists s)
    {
        // The TypeCode is set before the value is written, so a later extract's equality check can
        // match it.
        any.type(type());
        ORBAlreadyExistsHelper.write(any.create_output_stream(), s);
    }

    public static ORBAlreadyExists extract (org.omg.CORBA.Any any)
    {
        // Any whose TypeCode differs from this exception's is rejected with BAD_TYPECODE before
        // its stream is read.
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return ORBAlreadyExistsHelper.read(any.create_input_stream());
    }

    private static TypeCode _type = null;
    public static TypeCode type()
    {
        // Built only on the first call: one string member named name, wrapped in an exception
        // TypeCode under this id.
        if(_type == null)
        {
            org.omg.CORBA.StructMember m[] = new org.omg.CORBA.StructMember [1];
            TypeCode t;
            t = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            m[0] = new org.omg.CORBA.StructMember("name", t, null);
            _type = _orb().create_exception_tc(ORBAlreadyExistsHelper.id(), "ORBAlreadyExists", m);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_IMRAdmin/ORBRegistry/ORBAlreadyExists:1.0";
    }

    public static ORBAlreadyExists read (org.omg.CORBA.portable.InputStream in)
    {
        ORBAlreadyExists _s = new ORBAlreadyExists();
        // Skips the repository id that write puts first.
        in.read_string(); //THROWAWAY
        _s.name = in.read_string();
        return _s;
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, ORBAlreadyExists _s)
    {
        out.write_string(ORBAlreadyExistsHelper.id());
        out.write_string(_s.name);
    }
}
