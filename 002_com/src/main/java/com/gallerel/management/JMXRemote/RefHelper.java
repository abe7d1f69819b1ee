/*
 * Marshals Ref references through CORBA streams and Any values and builds the Ref interface
 * TypeCode once, on demand. It also narrows plain object references to Ref, backing remote ones
 * with a _RefStub that shares their delegate.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class RefHelper
{
    private static TypeCode _type = null;
    public static void insert( org.omg.CORBA.Any any, Ref that )
    {
        any.type(type());
        write(any.create_output_stream(), that);
    }

    public static Ref extract( org.omg.CORBA.Any any )
    {
        // The Any must carry exactly this TypeCode, else BAD_TYPECODE is thrown before any read.
        if ( !any.type().equal(type()) )
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static TypeCode type()
    {
        // Built through the singleton ORB and cached in _type.
        if (_type == null)
        {
            _type = _orb().create_interface_tc( id(), "Ref" );

        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:com.sun.javax.management/JMXRemote/Ref:1.0";
    }

    public static Ref read( InputStream istream )
    {
        return narrow(istream.read_Object());
    }

    /**
     * Written as a plain object reference; read() narrows it back to Ref.
     */
    public static void write( OutputStream ostream, Ref value )
    {
        ostream.write_Object(value);
    }

    public static Ref narrow(org.omg.CORBA.Object obj)
            throws BAD_PARAM
    {
        // Null gives null; an object already implementing Ref is cast; otherwise _is_a must
        // confirm the repository ID or BAD_PARAM is thrown.
        if (obj == null)
            return null;
        else if (obj instanceof Ref)
            return(Ref)obj;
        else if (!obj._is_a(id()))
            throw new BAD_PARAM();

        _RefStub stub = new _RefStub();
        stub._set_delegate(((ObjectImpl)obj)._get_delegate());
        return stub;
    } // narrow()

} // class RefHelper
