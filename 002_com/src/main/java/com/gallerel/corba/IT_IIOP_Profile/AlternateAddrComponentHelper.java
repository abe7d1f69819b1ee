/*
 * Helper for the AlternateAddrComponent interface type. type() builds an interface TypeCode from
 * id() once and caches it. narrow works by a Java instanceof check. read and write always throw
 * MARSHAL, so insert, extract and the Holder's streaming all end in that exception instead of
 * transferring a component.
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

public class AlternateAddrComponentHelper
{

    private static TypeCode _type;

    public static void insert(Any any, AlternateAddrComponent value)
    {
        any.type(type());
        write(any.create_output_stream(), value);
    }

    public static AlternateAddrComponent extract(Any any)
    {
        // equal() rather than equivalent() is used here, so only a TypeCode with this exact
        // repository id and name passes.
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
            _type = _orb().create_interface_tc(id(), "AlternateAddrComponent");
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_IIOP_Profile/AlternateAddrComponent:1.0";
    }

    public static AlternateAddrComponent read(InputStream in)
    {
        throw new MARSHAL();
    }

    public static void write(OutputStream out, AlternateAddrComponent value)
    {
        throw new MARSHAL();
    }

    public static AlternateAddrComponent narrow(org.omg.CORBA.Object value)
        throws BAD_PARAM
    {
        // A null reference yields null instead of an exception.
        if(value == null)
        {
            return null;
        }
        // Only a local object that already implements AlternateAddrComponent succeeds; anything
        // else raises BAD_PARAM.
        if(value instanceof AlternateAddrComponent)
        {
            return (AlternateAddrComponent)value;
        } else
        {
            throw new BAD_PARAM();
        }
    }
}
