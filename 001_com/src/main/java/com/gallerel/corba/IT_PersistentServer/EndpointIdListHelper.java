/*
 * Marshals EndpointIdList, a sequence of EndpointId values held in Java as byte[][]. type() caches
 * an alias TypeCode wrapping an unbounded sequence of EndpointIdHelper.type(). read and write
 * encode a ulong count followed by each element through EndpointIdHelper.
 * ActivateEndpointsNotFoundHelper uses this class for its failed_endpoints field.
 */
package com.gallerel.corba.IT_PersistentServer;

import org.omg.CORBA.Any;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class EndpointIdListHelper
{
    private static TypeCode _type;

    public static void insert(Any _any, byte _obj[][])
    {
        _any.type(type());
        write(_any.create_output_stream(), _obj);
    }

    public static byte[][] extract(Any _any)
    {
        // equivalent() ignores aliases, so an Any typed as the bare sequence is accepted as well
        // as one typed as EndpointIdList.
        if(_any.type().equivalent(type()))
        {
            return read(_any.create_input_stream());
        }
        throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }

    public static TypeCode type()
    {
        if(_type == null)
        {
            org.omg.CORBA.TypeCode elementType = EndpointIdHelper.type();
            // A bound of 0 makes the sequence unbounded.
            org.omg.CORBA.TypeCode sequenceType = _orb().create_sequence_tc(0, elementType);
            _type = _orb().create_alias_tc("IDL:IT_PersistentServer/EndpointIdList:1.0", "EndpointIdList", sequenceType);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:IT_PersistentServer/EndpointIdList:1.0";
    }

    public static byte[][] read(InputStream _input)
    {
        // read_ulong returns a Java int, so a count above Integer.MAX_VALUE arrives negative and
        // the array allocation throws NegativeArraySizeException.
        int length = _input.read_ulong();
        byte _obj[][] = new byte[length][];
        try
        {
            type().content_type();
            for(int j = 0; j < length; j++)
            {
                _obj[j] = EndpointIdHelper.read(_input);
            }

        }
        catch(org.omg.CORBA.TypeCodePackage.BadKind badkind) { }
        return _obj;
    }

    public static void write(OutputStream _out, byte _obj[][])
    {
        // For example, two ids are written as a count of 2, then the first id and the second in
        // array order. A null array throws NullPointerException here.
        _out.write_ulong(_obj.length);
        for(int i = 0; i < _obj.length; i++)
        {
            EndpointIdHelper.write(_out, _obj[i]);
        }

    }

    public EndpointIdListHelper()
    {
    }
}
