/*
 * Marshals BasicLogFactory object references for CORBA. write sends the reference with
 * write_Object. read takes a reference back and passes it to narrow, which returns it as it is
 * when it already implements the interface. Otherwise narrow checks the repository id with _is_a
 * and wraps the reference's delegate in a _BasicLogFactoryStub. insert and extract move references
 * through an Any, checked against an interface TypeCode that type() builds once and caches.
 */
package com.gallerel.corba.IT_BasicLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class BasicLogFactoryHelper
{

    public static BasicLogFactory extract(Any a)
    {
        if(!a.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(a.create_input_stream());
    }

    public static String id()
    {
        return "IDL:iona.com/IT_BasicLogAdmin/BasicLogFactory:1.0";
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static void insert(Any a, BasicLogFactory that)
    {
        a.type(type());
        OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static void write(OutputStream out, BasicLogFactory that)
    {
        out.write_Object(that);
    }

    public static BasicLogFactory narrow(org.omg.CORBA.Object o)
        throws BAD_PARAM
    {
        // A nil reference passes through as null, so read can also return null.
        if(o == null)
            return null;
        if(o instanceof BasicLogFactory)
            return (BasicLogFactory)o;
        // _is_a may ask the remote object whether it supports this repository id.
        if(o._is_a(id()))
        {
            _BasicLogFactoryStub stub = new _BasicLogFactoryStub();
            // The new stub reuses the original reference's delegate, so its calls go through the
            // same ORB binding as the original.
            stub._set_delegate(((ObjectImpl)o)._get_delegate());
            return stub;
        } else
        {
            // Thrown when the object does not support the BasicLogFactory interface.
            throw new BAD_PARAM();
        }
    }

    public static BasicLogFactory read(InputStream in)
    {
        return narrow(in.read_Object());
    }

    public static TypeCode type()
    {
        if(typeCode == null)
            typeCode = _orb().create_interface_tc(id(), "BasicLogFactory");
        return typeCode;
    }

    private static TypeCode typeCode;
}
