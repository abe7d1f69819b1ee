/*
 * Helper for CompressionComponent references that bridges them to Any and TypeCode handling.
 * insert writes the interface TypeCode into the Any before delegating to write, and extract
 * refuses an Any of another type with BAD_TYPECODE before delegating to read.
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

public class CompressionComponentHelper
{
    public static void insert(Any a, CompressionComponent that)
    {
        a.type(type());
        OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static CompressionComponent extract(Any a)
    {
        if (!a.type().equal(type())) throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

    private static TypeCode _type = null;

    public static TypeCode type()
    {
        if (_type == null) {
            // Built once and cached in _type; later calls return the same TypeCode without
            // touching the ORB.
            _type = _orb().create_interface_tc(id(), "CompressionComponent");
        }
        return _type;
    }

    public static ORB _orb()
    {
        // ORB.init() with no arguments returns the singleton ORB, which is enough for creating
        // TypeCodes.
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:IT_ZIOP/CompressionComponent:1.0";
    }

    public static CompressionComponent read(InputStream istream)
    {
        throw new MARSHAL();
    }

    public static void write(OutputStream ostream, CompressionComponent value)
    {
        throw new MARSHAL();
    }

    public static CompressionComponent narrow(org.omg.CORBA.Object obj)
        throws BAD_PARAM
    {
        // Null passes through as null.
        if (obj == null) {
            return null;
        }
        if ((obj instanceof CompressionComponent))
        {
            return (CompressionComponent)obj;
        }

        throw new BAD_PARAM();
    }
}
