/*
 * Static CORBA helper for ClientLeaseCallback references. It caches the interface TypeCode,
 * marshals references as plain CORBA objects, and narrows them. A reference that is neither local
 * nor a known implementation is wrapped in a _ClientLeaseCallbackStub, which shares the original's
 * delegate. Reading from a stream goes through narrow, so every reference returned is typed or
 * null.
 */
package com.gallerel.corba.IT_Leasing;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class ClientLeaseCallbackHelper
{


    /**
     * Created lazily by type() and then reused, so equal() checks in extract always see the same
     * instance.
     */
    private static TypeCode _type;


    public static void insert(Any any, ClientLeaseCallback s)
    {
        any.type(type());
        write(any.create_output_stream(), s);
    }


    public static ClientLeaseCallback extract(Any any)
    {
        // A TypeCode mismatch fails with BAD_TYPECODE instead of producing a wrongly typed
        // reference.
        if (!any.type().equal(type())) throw new BAD_TYPECODE(
                "Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }


    public static TypeCode type()
    {
        if (_type == null)
        {
            _type = _orb().create_interface_tc(id(), "ClientLeaseCallback");
        }
        return _type;
    }


    public static ORB _orb()
    {
        return ORB.init();
    }


    // default helper methods


    public static String id()
    {
        return "IDL:iona.com/IT_Leasing/ClientLeaseCallback:1.0";
    }


    public static ClientLeaseCallback read(InputStream istream)
    {
        // The generic reference read from the stream is passed through narrow, so a null reference
        // comes back as null and an incompatible one raises BAD_PARAM.
        return narrow(istream.read_Object());
    }


    public static void write(OutputStream ostream, ClientLeaseCallback s)
    {
        // The reference is written as a plain CORBA Object, which is the form read expects.
        ostream.write_Object((org.omg.CORBA.Object)s);
    }


    public static ClientLeaseCallback narrow(org.omg.CORBA.Object obj) throws BAD_PARAM
    {
        if (obj == null)
            return null;
        else if (obj instanceof ClientLeaseCallback)
        {
            return (ClientLeaseCallback)obj;
        }
        else if (obj._is_a(id()))
        {
            _ClientLeaseCallbackStub stub = new _ClientLeaseCallbackStub();
            ((ObjectImpl)stub)._set_delegate(((ObjectImpl)obj)._get_delegate());
            return (ClientLeaseCallback)stub;
        }
        else
        {
            throw new BAD_PARAM();
            /*
             * not a reference to ClientLeaseCallback instance
             */
        }
    }
}
