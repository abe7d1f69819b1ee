package com.gallerel.corba.IT_GSP_Component;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper class for : GSPComponentFactory
 */
public class GSPComponentFactoryHelper
{
    
    /**
     * Inserts a GSPComponentFactory object into an Any
     */
    public static void insert(Any any, GSPComponentFactory val)
    {
        any.type(type());
        OutputStream _out = any.create_output_stream();
        write(_out, val);
    }

    /**
     * Extracts a GSPComponentFactory object from an Any
     */
    public static GSPComponentFactory extract(Any any)
    {
        // Strict equal comparison; an Any of any other typecode raises BAD_TYPECODE.
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    // return the corresponding typecode
    private static TypeCode _type = null;
    /**
     * Built on first call from id() and cached in _type for later calls.
     */
    public static TypeCode type()
    {
        if (_type == null)
            _type = _orb().create_interface_tc(id(),"GSPComponentFactory");
        return _type;
    }

    public static ORB _orb()
    {
        // The no-argument ORB.init() returns the singleton ORB, used only to create typecodes.
        return ORB.init();
    }

    // return the repository id for this class
    public static String id()
    {
        return "IDL:iona.com/IT_GSP_Component/GSPComponentFactory:1.0";
    }

    /**
     * Reads in an object of type GSPComponentFactory from stream
     */
    public static GSPComponentFactory read(InputStream istream)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    /**
     * Writes GSPComponentFactory object to stream 
     */
    public static void write(OutputStream ostream, GSPComponentFactory value)
    {
        throw new org.omg.CORBA.MARSHAL();
    }


    /**
     * Narrow Object to GSPComponentFactory
     */
    public static GSPComponentFactory narrow(org.omg.CORBA.Object obj) throws BAD_PARAM
    {
        // A null reference narrows to null instead of raising an exception.
        if (obj == null)
            return null;
        // A local instanceof check only; anything not implementing GSPComponentFactory raises
        // BAD_PARAM.
        if (obj instanceof GSPComponentFactory)
            return (GSPComponentFactory)obj;
        else 
            throw new org.omg.CORBA.BAD_PARAM();
    };

}
