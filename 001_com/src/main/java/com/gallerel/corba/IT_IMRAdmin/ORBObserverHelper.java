/*
 * Converts references to the observer interface to and from streams and Any values, and narrows
 * generic CORBA objects to that interface. read reads a generic reference and runs it through
 * narrow, while write sends it unchanged. type() caches an interface TypeCode built from id().
 */
package com.gallerel.corba.IT_IMRAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

// Java implementation class for IDL interface "ORBObserver"

public class ORBObserverHelper
{
    private static TypeCode _type = null;

public ORBObserverHelper()
{
}

public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
}


public static com.gallerel.corba.IT_IMRAdmin.ORBObserver extract(
        org.omg.CORBA.Any any)
{
    // equal requires this exact interface TypeCode; any other tag raises BAD_TYPECODE.
    if (!any.type().equal(type()))
        throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return com.gallerel.corba.IT_IMRAdmin.ORBObserverHelper.read(any.create_input_stream());
}


public static com.gallerel.corba.IT_IMRAdmin.ORBObserver narrow(
        org.omg.CORBA.Object _obj)
    throws org.omg.CORBA.BAD_PARAM
{
    if (_obj == null)
        return null;

    if (_obj instanceof com.gallerel.corba.IT_IMRAdmin.ORBObserver)
        return (com.gallerel.corba.IT_IMRAdmin.ORBObserver)_obj;

    // _is_a may contact the remote object. On success the new stub shares the original delegate,
    // so both refer to the same target.
    if (_obj._is_a(id()))
    {
        com.gallerel.corba.IT_IMRAdmin._ORBObserverStub _stub = new com.gallerel.corba.IT_IMRAdmin._ORBObserverStub();
        _stub._set_delegate(((ObjectImpl)_obj)._get_delegate());
        return _stub;
    }

    throw new org.omg.CORBA.BAD_PARAM();
}


public static String id()
{
    return "IDL:iona.com/IT_IMRAdmin/ORBObserver:1.0";
}


public static void insert( org.omg.CORBA.Any any,
                           com.gallerel.corba.IT_IMRAdmin.ORBObserver value)
{
    any.type(type());
    OutputStream os = any.create_output_stream();
    write(os, value);
}


public static com.gallerel.corba.IT_IMRAdmin.ORBObserver read(
        org.omg.CORBA.portable.InputStream _in)
{
    return com.gallerel.corba.IT_IMRAdmin.ORBObserverHelper.narrow(_in.read_Object());
}


public static TypeCode type()
{
    if (_type == null)
    {
        // Built on the first call and reused after that, so every caller sees the same TypeCode
        // instance.
        _type = _orb().create_interface_tc(id(), "ORBObserver");
    }
    return _type;
}


public static void write(org.omg.CORBA.portable.OutputStream _out,
                            com.gallerel.corba.IT_IMRAdmin.ORBObserver _value)
{
    _out.write_Object(_value);
}


}
