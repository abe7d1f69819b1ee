/*
 * Converts references to the "ORB" interface to and from streams and Any values, and narrows
 * generic CORBA objects to that interface. read pulls a generic reference and passes it through
 * narrow, while write sends the reference as it is. type() caches an interface TypeCode keyed by
 * id().
 */
package com.gallerel.corba.IT_IMRAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

// Java implementation class for IDL interface "ORB"

public class ORBHelper
{
    private static TypeCode _type = null;

public ORBHelper()
{
}

public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
}


public static com.gallerel.corba.IT_IMRAdmin.ORB extract(org.omg.CORBA.Any any)
{
    if (!any.type().equal(type()))
        throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return com.gallerel.corba.IT_IMRAdmin.ORBHelper.read(any.create_input_stream());
}


/**
 * Null maps to null, and a local implementation is cast directly. Otherwise _is_a asks the object,
 * possibly remotely, whether it supports id(); if it does, a new stub takes over its delegate. Any
 * other object raises BAD_PARAM.
 */
public static com.gallerel.corba.IT_IMRAdmin.ORB narrow(org.omg.CORBA.Object _obj)
    throws org.omg.CORBA.BAD_PARAM
{
    if (_obj == null)
        return null;

    if (_obj instanceof com.gallerel.corba.IT_IMRAdmin.ORB)
        return (com.gallerel.corba.IT_IMRAdmin.ORB)_obj;

    if (_obj._is_a(id()))
    {
        com.gallerel.corba.IT_IMRAdmin._ORBStub _stub = new com.gallerel.corba.IT_IMRAdmin._ORBStub();
        _stub._set_delegate(((ObjectImpl)_obj)._get_delegate());
        return _stub;
    }

    throw new org.omg.CORBA.BAD_PARAM();
}


public static String id()
{
    return "IDL:iona.com/IT_IMRAdmin/ORB:1.0";
}


public static void insert( org.omg.CORBA.Any any,
                           com.gallerel.corba.IT_IMRAdmin.ORB value)
{
    any.type(type());
    OutputStream os = any.create_output_stream();
    write(os, value);
}


public static com.gallerel.corba.IT_IMRAdmin.ORB read(
        org.omg.CORBA.portable.InputStream _in)
{
    return com.gallerel.corba.IT_IMRAdmin.ORBHelper.narrow(_in.read_Object());
}


public static TypeCode type()
{
    if (_type == null)
    {
        _type = _orb().create_interface_tc(id(), "ORB");
    }
    return _type;
}


public static void write(org.omg.CORBA.portable.OutputStream _out,
                            com.gallerel.corba.IT_IMRAdmin.ORB _value)
{
    _out.write_Object(_value);
}


}
