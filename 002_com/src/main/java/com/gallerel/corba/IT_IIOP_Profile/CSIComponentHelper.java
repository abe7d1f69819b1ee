/*
 * Helper for the CSIComponent interface type. type() lazily builds and caches an interface
 * TypeCode from id(). narrow performs a Java instanceof conversion. read and write always throw
 * MARSHAL, so insert, extract and the Holder's streaming all end in that exception.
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

public class CSIComponentHelper
{

    private static TypeCode _type;

    public static void insert(Any any, CSIComponent value)
    {
        any.type(type());
        write(any.create_output_stream(), value);
    }

    public static CSIComponent extract(Any any)
    {
        // equal() demands an identical TypeCode, so both the repository id and the name must
        // match.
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
            _type = _orb().create_interface_tc(id(), "CSIComponent");
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_IIOP_Profile/CSIComponent:1.0";
    }

    public static CSIComponent read(InputStream in)
    {
        throw new MARSHAL();
    }

    public static void write(OutputStream out, CSIComponent value)
    {
        throw new MARSHAL();
    }

    public static CSIComponent narrow(org.omg.CORBA.Object value)
        throws BAD_PARAM
    {
        // A null reference narrows to null.
        if(value == null)
        {
            return null;
        }
        // Only an object that already implements CSIComponent passes; every other reference raises
        // BAD_PARAM.
        if(value instanceof CSIComponent)
        {
            return (CSIComponent)value;
        } else
        {
            throw new BAD_PARAM();
        }
    }
}
