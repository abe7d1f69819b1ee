/*
 * Static CORBA helper for ClientLeaseAgent references: it builds and caches the interface
 * TypeCode, gives the repository id and narrows generic object references. Streaming is refused,
 * so read and write always throw MARSHAL. As a result, insert and extract on an Any can never
 * complete.
 */
package com.gallerel.corba.IT_Leasing;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ClientLeaseAgentHelper
{


    /**
     * Built on the first call to type() and reused afterwards, so every caller compares against
     * the same TypeCode instance.
     */
    private static TypeCode _type;


    public static void insert(Any any, ClientLeaseAgent s)
    {
        // The Any's type is set before write runs, so the Any is left typed even though write then
        // throws MARSHAL.
        any.type(type());
        write(any.create_output_stream(), s);
    }


    public static ClientLeaseAgent extract(Any any)
    {
        // A TypeCode mismatch fails with BAD_TYPECODE before any reading happens; a matching Any
        // still ends in MARSHAL, raised by read.
        if (!any.type().equal(type())) throw new BAD_TYPECODE(
                "Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }


    public static TypeCode type()
    {
        if (_type == null)
        {
            _type = _orb().create_interface_tc(id(), "ClientLeaseAgent");
        }
        return _type;
    }


    public static ORB _orb()
    {
        // The no-argument ORB.init() returns the process-wide singleton ORB, which is enough for
        // creating TypeCodes.
        return ORB.init();
    }


    // default helper methods


    public static String id()
    {
        return "IDL:iona.com/IT_Leasing/ClientLeaseAgent:1.0";
    }


    public static ClientLeaseAgent read(InputStream istream)
    {
        throw new MARSHAL();  // marshalling is not supported for this type
    }


    public static void write(OutputStream ostream, ClientLeaseAgent s)
    {
        throw new MARSHAL();  // marshalling is not supported for this type
    }


    public static ClientLeaseAgent narrow(org.omg.CORBA.Object obj) throws BAD_PARAM
    {
        // A null reference narrows to null. Only a local object that already implements
        // ClientLeaseAgent is accepted; any other reference gets BAD_PARAM.
        if (obj == null)
            return null;
        else if (obj instanceof ClientLeaseAgent)
        {
            return (ClientLeaseAgent)obj;
        }
        else
        {
            throw new BAD_PARAM();
            /*
             * not a reference to ClientLeaseAgent instance
             */
        }
    }
}
