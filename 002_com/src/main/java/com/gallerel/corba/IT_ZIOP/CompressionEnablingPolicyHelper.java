/*
 * Static support for CompressionEnablingPolicy: insert and extract move a policy in and out of an
 * Any through write and read, guarded by the interface TypeCode from type(). That TypeCode is
 * created lazily from id() and the name CompressionEnablingPolicy, then reused through the _type
 * cache. narrow adapts a plain object reference by Java type alone.
 */
package com.gallerel.corba.IT_ZIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class CompressionEnablingPolicyHelper
{
    public static void insert(Any a, CompressionEnablingPolicy that)
    {
        a.type(type());
        OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static CompressionEnablingPolicy extract(Any a)
    {
        // An Any whose TypeCode differs is refused before read is reached.
        if (!a.type().equal(type())) throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

    private static TypeCode _type = null;

    public static TypeCode type()
    {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "CompressionEnablingPolicy");
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        // Repository id used both for the TypeCode and as this type's identity.
        return "IDL:IT_ZIOP/CompressionEnablingPolicy:1.0";
    }

    public static CompressionEnablingPolicy read(InputStream istream)
    {
        throw new MARSHAL();
    }

    public static void write(OutputStream ostream, CompressionEnablingPolicy value)
    {
        throw new MARSHAL();
    }

    public static CompressionEnablingPolicy narrow(org.omg.CORBA.Object obj)
        throws BAD_PARAM
    {
        // A null reference yields null instead of an exception.
        if (obj == null) {
            return null;
        }
        if ((obj instanceof CompressionEnablingPolicy))
        {
            return (CompressionEnablingPolicy)obj;
        }

        throw new BAD_PARAM();
    }
}
