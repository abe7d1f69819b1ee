/*
 * Supplies the TypeCode, repository id and narrowing for TLSToolkit, but no marshalling: read and
 * write always throw MARSHAL. As a result insert fails after setting the Any's type, and extract
 * fails once the TypeCode matches.
 */
package com.gallerel.corba.IT_GenericSecurityToolkit;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;

public class TLSToolkitHelper
{
    public static void insert(org.omg.CORBA.Any _a, TLSToolkit _t)
    {
        // type() is set before write throws, so the Any is left holding this TypeCode but no
        // value.
        _a.type(type());
        write(_a.create_output_stream(), _t);
    }

    public static TLSToolkit extract(org.omg.CORBA.Any _a)
    {
        if(!_a.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(_a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
            _type = _orb().create_interface_tc(id(), "TLSToolkit");
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:IT_GenericSecurityToolkit/TLSToolkit:1.0";
    }

    public static TLSToolkit read(org.omg.CORBA.portable.InputStream _in)
    {
        throw new MARSHAL();
    }

    public static void write(org.omg.CORBA.portable.OutputStream _out, TLSToolkit _s)
    {
        throw new MARSHAL();
    }

    public static TLSToolkit narrow(org.omg.CORBA.Object _obj)
        throws BAD_PARAM
    {
        // narrow only casts; with no stub fallback, anything that is not already a TLSToolkit
        // instance is rejected with BAD_PARAM.
        if(_obj == null)
            return null;
        if(_obj instanceof TLSToolkit)
            return (TLSToolkit)_obj;
        else
            throw new BAD_PARAM();
    }

    private static org.omg.CORBA.TypeCode _type = null;

    public TLSToolkitHelper()
    {
    }

}
