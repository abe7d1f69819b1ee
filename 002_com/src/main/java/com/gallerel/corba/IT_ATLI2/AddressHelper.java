/*
 * Static helper for the Address object type: it builds and caches the interface TypeCode from the
 * repository id, and narrow checks a plain CORBA object against the Java interface. insert and
 * extract route through write and read, and both of those throw MARSHAL on every call, so this
 * helper can never place an Address into an Any or a stream, nor take one out.
 */
package com.gallerel.corba.IT_ATLI2;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class AddressHelper
{
    private static TypeCode _type;

    public AddressHelper()
    {
    }

    public static void insert(Any any, Address address)
    {
        any.type(type());
        write(any.create_output_stream(), address);
    }

    public static Address extract(Any any)
    {
        if(!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static TypeCode type()
    {
        if(_type == null)
            _type = _orb().create_interface_tc(id(), "Address");
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_ATLI2/Address:1.0";
    }

    public static Address read(InputStream in)
    {
        throw new MARSHAL();
    }

    public static void write(OutputStream out, Address address)
    {
        throw new MARSHAL();
    }

    public static Address narrow(org.omg.CORBA.Object obj)
        throws BAD_PARAM
    {
        // null goes back as null instead of raising BAD_PARAM; any other object is accepted only
        // if it already implements Address, with no remote query.
        if(obj == null)
            return null;
        if(obj instanceof Address)
            return (Address)obj;
        else
            throw new BAD_PARAM();
    }
}
