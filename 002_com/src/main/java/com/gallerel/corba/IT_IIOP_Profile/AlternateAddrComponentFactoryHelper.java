/*
 * Helper for the AlternateAddrComponentFactory interface type. type() caches an interface TypeCode
 * keyed by id(). narrow converts an object reference with a plain Java type check. read and write
 * always throw MARSHAL, so insert, extract and the matching Holder's streaming methods all end in
 * that exception rather than moving a value.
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

public class AlternateAddrComponentFactoryHelper
{

    private static TypeCode _type;

    public static void insert(Any any, AlternateAddrComponentFactory value)
    {
        any.type(type());
        write(any.create_output_stream(), value);
    }

    public static AlternateAddrComponentFactory extract(Any any)
    {
        // equal() demands an identical TypeCode, unlike the equivalent() test in the alias
        // helpers, so both the repository id and the name must match.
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
            _type = _orb().create_interface_tc(id(), "AlternateAddrComponentFactory");
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_IIOP_Profile/AlternateAddrComponentFactory:1.0";
    }

    public static AlternateAddrComponentFactory read(InputStream in)
    {
        throw new MARSHAL();
    }

    public static void write(OutputStream out, AlternateAddrComponentFactory value)
    {
        throw new MARSHAL();
    }

    public static AlternateAddrComponentFactory narrow(org.omg.CORBA.Object value)
        throws BAD_PARAM
    {
        // A null reference narrows to null without raising an error.
        if(value == null)
        {
            return null;
        }
        // Only an object that already implements this Java interface passes; any other reference
        // raises BAD_PARAM.
        if(value instanceof AlternateAddrComponentFactory)
        {
            return (AlternateAddrComponentFactory)value;
        } else
        {
            throw new BAD_PARAM();
        }
    }
}
