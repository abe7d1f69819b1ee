package com.gallerel.corba.IT_GSP_Component;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper class for : GSPComponent
 */
public class GSPComponentHelper
{
    
    /**
     * Inserts a GSPComponent object into an Any
     */
    public static void insert(Any any, GSPComponent val)
    {
        any.type(type());
        OutputStream _out = any.create_output_stream();
        write(_out, val);
    }

    /**
     * Extracts a GSPComponent object from an Any
     */
    public static GSPComponent extract(Any any)
    {
        // Strict equal comparison; an Any of any other typecode raises BAD_TYPECODE.
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    // return the corresponding typecode
    private static TypeCode _type = null;
    /**
     * Built on first call from id() and cached; later calls reuse it.
     */
    public static TypeCode type()
    {
        if (_type == null)
            _type = _orb().create_interface_tc(id(),"GSPComponent");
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
        return "IDL:iona.com/IT_GSP_Component/GSPComponent:1.0";
    }

    /**
     * Reads in an object of type GSPComponent from stream
     */
    public static GSPComponent read(InputStream istream)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    /**
     * Writes GSPComponent object to stream 
     */
    public static void write(OutputStream ostream, GSPComponent value)
    {
        throw new org.omg.CORBA.MARSHAL();
    }


    /**
     * Narrow Object to GSPComponent
     */
    public static GSPComponent narrow(org.omg.CORBA.Object obj) throws BAD_PARAM
    {
        // A null reference narrows to null.
        if (obj == null)
            return null;
        // A local instanceof check; anything not implementing GSPComponent raises BAD_PARAM.
        if (obj instanceof GSPComponent)
            return (GSPComponent)obj;
        else 
            throw new org.omg.CORBA.BAD_PARAM();
    };

}
