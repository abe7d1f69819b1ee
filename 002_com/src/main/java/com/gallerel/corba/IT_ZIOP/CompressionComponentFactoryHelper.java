/*
 * Static helper that ties CompressionComponentFactory to the ORB's type system and to Any values.
 * insert sets the Any's TypeCode and then hands the value to write; extract compares the Any's
 * TypeCode with type() before calling read. type() builds an interface TypeCode from id() on first
 * use and keeps it in _type.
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

public class CompressionComponentFactoryHelper
{
    public static void insert(Any a, CompressionComponentFactory that)
    {
        a.type(type());
        OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static CompressionComponentFactory extract(Any a)
    {
        if (!a.type().equal(type())) throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

    private static TypeCode _type = null;

    public static TypeCode type()
    {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "CompressionComponentFactory");
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:IT_ZIOP/CompressionComponentFactory:1.0";
    }

    public static CompressionComponentFactory read(InputStream istream)
    {
        throw new MARSHAL();
    }

    public static void write(OutputStream ostream, CompressionComponentFactory value)
    {
        throw new MARSHAL();
    }

    public static CompressionComponentFactory narrow(org.omg.CORBA.Object obj)
        throws BAD_PARAM
    {
        // A null reference narrows to null; anything not already of this Java type gets BAD_PARAM,
        // with no remote type query.
        if (obj == null) {
            return null;
        }
        if ((obj instanceof CompressionComponentFactory))
        {
            return (CompressionComponentFactory)obj;
        }

        throw new BAD_PARAM();
    }
}
