/*
 * Supplies the repository ID, an interface type code, Any insertion and extraction, and narrowing
 * for ProxyTransaction. Unlike the neighbouring helpers, read and write throw MARSHAL outright, so
 * a ProxyTransaction never travels as a stream value. insert sets the Any's type and then ends in
 * that exception.
 */
package com.gallerel.corba.IT_OTS;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ProxyTransactionHelper
{
    public static void insert(Any any, ProxyTransaction value)
    {
        any.type(type());
        write(any.create_output_stream(), value);
    }

    public static ProxyTransaction extract(Any any)
    {
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    private static TypeCode _type;

    public static TypeCode type()
    {
        // Created on the first call and cached, as an interface type code under this repository
        // ID.
        if (_type == null)
            _type = _orb().create_interface_tc(id(), "ProxyTransaction");
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_OTS/ProxyTransaction:1.0";
    }

    public static ProxyTransaction read(InputStream input)
    {
        // Throws whatever the input, so ProxyTransactionHolder._read and extract fail the same
        // way.
        throw new MARSHAL();
    }

    public static void write(OutputStream output, ProxyTransaction value)
    {
        throw new MARSHAL();
    }

    public static ProxyTransaction narrow(org.omg.CORBA.Object obj)
        throws BAD_PARAM
    {
        // Only a null or an object that already implements ProxyTransaction passes. Anything else
        // gets BAD_PARAM, because no _is_a query or stub wrapping is tried.
        if (obj == null)
            return null;
        if (obj instanceof ProxyTransaction)
            return (ProxyTransaction)obj;
        throw new BAD_PARAM();
    }

}
