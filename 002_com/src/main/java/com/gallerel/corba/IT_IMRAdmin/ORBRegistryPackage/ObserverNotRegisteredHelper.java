/*
 * Encodes ObserverNotRegistered for CORBA streams and Any values, and gives its TypeCode. write
 * sends the repository id and then id through ObserverIdHelper, and read drops the leading id
 * string before decoding id the same way, so both sides share that layout. insert and extract add
 * setting or checking the TypeCode, which type() assembles once from ObserverIdHelper's type and
 * caches.
 */
package com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage;

import org.omg.CORBA.TypeCode;

public class ObserverNotRegisteredHelper 
{
    public static void insert (org.omg.CORBA.Any any, 
        ObserverNotRegistered s)
    {
        any.type(type());
        ObserverNotRegisteredHelper.write(any.create_output_stream(), s);
    }

    public static ObserverNotRegistered extract (org.omg.CORBA.Any any)
    {
        // A TypeCode mismatch throws BAD_TYPECODE instead of decoding the wrong layout.
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return ObserverNotRegisteredHelper.read(any.create_input_stream());
    }

    private static TypeCode _type = null;
    public static TypeCode type()
    {
        if(_type == null)
        {
            org.omg.CORBA.StructMember m[] = new org.omg.CORBA.StructMember [1];
            TypeCode t;
            // The member's TypeCode comes from ObserverIdHelper rather than a primitive, so it
            // matches what read and write use for id.
            t = com.gallerel.corba.IT_IMRAdmin.ObserverIdHelper.type();
            m[0] = new org.omg.CORBA.StructMember("id", t, null);
            _type = _orb().create_exception_tc(ObserverNotRegisteredHelper.id(), "ObserverNotRegistered", m);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_IMRAdmin/ORBRegistry/ObserverNotRegistered:1.0";
    }

    public static ObserverNotRegistered read (org.omg.CORBA.portable.InputStream in)
    {
        ObserverNotRegistered _s = new ObserverNotRegistered();
        // Drops the repository id written ahead of the id field.
        in.read_string(); //THROWAWAY
        _s.id = com.gallerel.corba.IT_IMRAdmin.ObserverIdHelper.read(in);
        return _s;
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, ObserverNotRegistered _s)
    {
        out.write_string(ObserverNotRegisteredHelper.id());
        com.gallerel.corba.IT_IMRAdmin.ObserverIdHelper.write(out, _s.id);
    }
}
