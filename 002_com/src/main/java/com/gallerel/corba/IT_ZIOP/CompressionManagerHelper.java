/*
 * Helper tying CompressionManager references to Any values and TypeCodes. insert and extract go
 * through write and read, the first after tagging the Any with type(), the second after checking
 * that tag. type() creates the interface TypeCode once from id() and reuses it.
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

public class CompressionManagerHelper
{
    public static void insert(Any a, CompressionManager that)
    {
        a.type(type());
        OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static CompressionManager extract(Any a)
    {
        if (!a.type().equal(type())) throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

    private static TypeCode _type = null;

    public static TypeCode type()
    {
        if (_type == null) {
            // create_interface_tc pairs the repository id with the simple name used in TypeCode
            // descriptions.
            _type = _orb().create_interface_tc(id(), "CompressionManager");
        }
        return _type;
    }

    public static ORB _orb()
    {
        // ORB.init() without arguments gives the singleton ORB.
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:IT_ZIOP/CompressionManager:1.0";
    }

    public static CompressionManager read(InputStream istream)
    {
        throw new MARSHAL();
    }

    public static void write(OutputStream ostream, CompressionManager value)
    {
        throw new MARSHAL();
    }

    public static CompressionManager narrow(org.omg.CORBA.Object obj)
        throws BAD_PARAM
    {
        // Null in, null out; a reference of the wrong Java type raises BAD_PARAM.
        if (obj == null) {
            return null;
        }
        if ((obj instanceof CompressionManager))
        {
            return (CompressionManager)obj;
        }

        throw new BAD_PARAM();
    }
}
