/*
 * Converts POARegistry object references to and from CORBA streams and Any values, and narrows
 * generic references to the POARegistry type. insert and extract go through write and read, which
 * use the stream's object-reference methods; read always passes its result through narrow. The
 * TypeCode is built on first use and cached in a static field, and extract checks against it
 * before reading.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class POARegistryHelper
{
    public POARegistryHelper()
    {
    }

    public static void insert(Any any, POARegistry poaregistry)
    {
        any.type(type());
        write(any.create_output_stream(), poaregistry);
    }

    public static POARegistry extract(Any any)
    {
        // An Any whose TypeCode differs is refused with BAD_TYPECODE instead of being read as a
        // POARegistry.
        if(!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    private static TypeCode _type = null;

    public static TypeCode type()
    {
        // Built on the first call and reused by every later call.
        if(_type == null)
            _type = _orb().create_interface_tc(id(), "POARegistry");
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_POAIMRAdmin/POARegistry:1.0";
    }

    public static POARegistry read(InputStream inputstream)
    {
        return narrow(inputstream.read_Object());
    }

    public static void write(OutputStream outputstream, POARegistry poaregistry)
    {
        outputstream.write_Object(poaregistry);
    }

    public static POARegistry narrow(org.omg.CORBA.Object obj)
        throws BAD_PARAM
    {
        // A null reference narrows to null instead of failing.
        if(obj == null)
            return null;
        if(obj instanceof POARegistry)
            return (POARegistry)obj;
        // A reference that is not already a POARegistry but reports this repository id is wrapped
        // in a new stub that shares the original's delegate, so calls on the stub go through the
        // same ORB delegate.
        if(obj._is_a(id()))
        {
            _POARegistryStub poaregistrystub = new _POARegistryStub();
            poaregistrystub._set_delegate(((ObjectImpl)obj)._get_delegate());
            return poaregistrystub;
        } else
        {
            // Any other reference raises BAD_PARAM.
            throw new BAD_PARAM();
        }
    }
}
