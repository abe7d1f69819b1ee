/*
 * Helper for the CSIComponentFactory interface type. type() caches an interface TypeCode keyed by
 * id() on its first call. narrow converts a reference by a Java type check. read and write always
 * throw MARSHAL, so insert, extract and the matching Holder's streaming end in that exception
 * rather than moving a factory.
 */
package com.gallerel.corba.IT_IIOP_Profile;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class CSIComponentFactoryHelper
{

    private static TypeCode _type;

    public static void insert(Any any, CSIComponentFactory value)
    {
        any.type(type());
        write(any.create_output_stream(), value);
    }

    public static CSIComponentFactory extract(Any any)
    {
        // equal() requires an exact TypeCode match, so the repository id and the name must both
        // agree.
        if(!any.type().equal(type()))
        {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        } else
        {
            return read(any.create_input_stream());
        }
    }

    public static TypeCode type()
    {
        if(_type == null)
        {
            _type = _orb().create_interface_tc(id(), "CSIComponentFactory");
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_IIOP_Profile/CSIComponentFactory:1.0";
    }

    public static CSIComponentFactory read(InputStream in)
    {
        throw new MARSHAL();
    }

    public static void write(OutputStream out, CSIComponentFactory value)
    {
        throw new MARSHAL();
    }

    public static CSIComponentFactory narrow(org.omg.CORBA.Object value)
        throws BAD_PARAM
    {
        // A null reference narrows to null without raising an error.
        if(value == null)
        {
            return null;
        }
        // Only an object that already implements CSIComponentFactory is returned; any other
        // reference raises BAD_PARAM.
        if(value instanceof CSIComponentFactory)
        {
            return (CSIComponentFactory)value;
        } else
        {
            throw new BAD_PARAM();
        }
    }
}
