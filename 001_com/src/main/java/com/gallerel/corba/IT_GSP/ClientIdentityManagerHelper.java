package com.gallerel.corba.IT_GSP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper class for : ClientIdentityManager
 */
public class ClientIdentityManagerHelper
{
    
    /**
     * Inserts a ClientIdentityManager object into an Any
     */
    public static void insert(Any any, ClientIdentityManager val)
    {
        any.type(type());
        OutputStream _out = any.create_output_stream();
        write(_out, val);
    }

    /**
     * Extracts a ClientIdentityManager object from an Any
     */
    public static ClientIdentityManager extract(Any any)
    {
        // equal is the strict comparison, so only an Any whose typecode matches this interface
        // typecode is accepted; anything else raises BAD_TYPECODE.
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    // return the corresponding typecode
    private static TypeCode _type = null;
    /**
     * Built on first call and cached in _type; later calls return the same TypeCode.
     */
    public static TypeCode type()
    {
        if (_type == null)
            _type = _orb().create_interface_tc(id(),"ClientIdentityManager");
        return _type;
    }

    public static ORB _orb()
    {
        // The no-argument ORB.init() returns the singleton ORB, used here only to build typecodes.
        return ORB.init();
    }

    // return the repository id for this class
    public static String id()
    {
        return "IDL:iona.com/IT_GSP/ClientIdentityManager:1.0";
    }

    /**
     * Reads in an object of type ClientIdentityManager from stream
     */
    public static ClientIdentityManager read(InputStream istream)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    /**
     * Writes ClientIdentityManager object to stream 
     */
    public static void write(OutputStream ostream, ClientIdentityManager value)
    {
        throw new org.omg.CORBA.MARSHAL();
    }


    /**
     * Narrow Object to ClientIdentityManager
     */
    public static ClientIdentityManager narrow(org.omg.CORBA.Object obj) throws BAD_PARAM
    {
        // A null reference narrows to null instead of raising an exception.
        if (obj == null)
            return null;
        // A Java instanceof check only; an object that does not already implement the interface
        // raises BAD_PARAM, and no remote type query is made.
        if (obj instanceof ClientIdentityManager)
            return (ClientIdentityManager)obj;
        else 
            throw new org.omg.CORBA.BAD_PARAM();
    };

}
