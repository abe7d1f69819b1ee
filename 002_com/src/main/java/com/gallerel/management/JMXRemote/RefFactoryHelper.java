/*
 * Converts RefFactory references to and from CORBA streams and Any values and builds the interface
 * TypeCode on first use. It also narrows generic object references to RefFactory, wrapping remote
 * ones in a _RefFactoryStub.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class RefFactoryHelper
{
    /**
     * Null until the first type() call, then reused.
     */
    private static TypeCode _type = null;
    public static void insert( org.omg.CORBA.Any any, RefFactory that )
    {
        any.type(type());
        write(any.create_output_stream(), that);
    }

    public static RefFactory extract( org.omg.CORBA.Any any )
    {
        // An Any carrying any other TypeCode is rejected before anything is read from it.
        if ( !any.type().equal(type()) )
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static TypeCode type()
    {
        if (_type == null)
        {
            _type = _orb().create_interface_tc( id(), "RefFactory" );

        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        // ORB.init() with no arguments returns the singleton ORB, used here only to create the
        // TypeCode.
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:com.sun.javax.management/JMXRemote/RefFactory:1.0";
    }

    public static RefFactory read( InputStream istream )
    {
        return narrow(istream.read_Object());
    }

    public static void write( OutputStream ostream, RefFactory value )
    {
        ostream.write_Object(value);
    }

    public static RefFactory narrow(org.omg.CORBA.Object obj)
            throws BAD_PARAM
    {
        // Null gives null; an object already implementing RefFactory is cast; otherwise _is_a must
        // confirm this repository ID or BAD_PARAM is thrown.
        if (obj == null)
            return null;
        else if (obj instanceof RefFactory)
            return(RefFactory)obj;
        else if (!obj._is_a(id()))
            throw new BAD_PARAM();

        // The stub shares the original reference's delegate, so calls through it reach the same
        // remote object.
        _RefFactoryStub stub = new _RefFactoryStub();
        stub._set_delegate(((ObjectImpl)obj)._get_delegate());
        return stub;
    } // narrow()

} // class RefFactoryHelper
