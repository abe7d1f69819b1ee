/*
 * Helper for the ProfileFactory2 interface type. type() caches an interface TypeCode keyed by id()
 * on first use. narrow converts a reference by a Java type check. read and write always throw
 * MARSHAL, so insert, extract and the matching Holder's streaming end in that exception rather
 * than transferring a factory.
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

public class ProfileFactory2Helper
{

    private static TypeCode _type;

    public static void insert(Any any, ProfileFactory2 value)
    {
        any.type(type());
        write(any.create_output_stream(), value);
    }

    public static ProfileFactory2 extract(Any any)
    {
        // equal() requires an exact TypeCode match, repository id and name included.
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
            _type = _orb().create_interface_tc(id(), "ProfileFactory2");
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_IIOP_Profile/ProfileFactory2:1.0";
    }

    public static ProfileFactory2 read(InputStream in)
    {
        throw new MARSHAL();
    }

    public static void write(OutputStream out, ProfileFactory2 value)
    {
        throw new MARSHAL();
    }

    public static ProfileFactory2 narrow(org.omg.CORBA.Object value)
        throws BAD_PARAM
    {
        // A null reference narrows to null without an exception.
        if(value == null)
        {
            return null;
        }
        // Only an object that already implements ProfileFactory2 succeeds; any other reference
        // raises BAD_PARAM.
        if(value instanceof ProfileFactory2)
        {
            return (ProfileFactory2)value;
        } else
        {
            throw new BAD_PARAM();
        }
    }
}
