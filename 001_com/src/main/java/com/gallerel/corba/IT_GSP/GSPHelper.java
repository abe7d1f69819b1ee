package com.gallerel.corba.IT_GSP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper class for : GSP
 */
public class GSPHelper
{
    
    /**
     * Inserts a GSP object into an Any
     */
    public static void insert(Any any, GSP val)
    {
        any.type(type());
        OutputStream _out = any.create_output_stream();
        write(_out, val);
    }

    /**
     * Extracts a GSP object from an Any
     */
    public static GSP extract(Any any)
    {
        // Strict equal comparison; an Any with any other typecode raises BAD_TYPECODE.
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    // return the corresponding typecode
    private static TypeCode _type = null;
    /**
     * Created on first call and cached; every later call returns the same TypeCode.
     */
    public static TypeCode type()
    {
        if (_type == null)
            _type = _orb().create_interface_tc(id(),"GSP");
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    // return the repository id for this class
    public static String id()
    {
        // Unlike the other ids in this package, this one has no iona.com prefix; type() builds its
        // typecode from this exact string.
        return "IDL:IT_GSP/GSP:1.0";
    }

    /**
     * Reads in an object of type GSP from stream
     */
    public static GSP read(InputStream istream)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    /**
     * Writes GSP object to stream 
     */
    public static void write(OutputStream ostream, GSP value)
    {
        throw new org.omg.CORBA.MARSHAL();
    }


    /**
     * Narrow Object to GSP
     */
    public static GSP narrow(org.omg.CORBA.Object obj) throws BAD_PARAM
    {
        // A null reference narrows to null.
        if (obj == null)
            return null;
        // A local instanceof check; anything not implementing GSP raises BAD_PARAM.
        if (obj instanceof GSP)
            return (GSP)obj;
        else 
            throw new org.omg.CORBA.BAD_PARAM();
    };

}
