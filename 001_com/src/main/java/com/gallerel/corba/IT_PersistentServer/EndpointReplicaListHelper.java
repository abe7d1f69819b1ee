/*
 * Marshals EndpointReplicaList, an array of EndpointReplica structs. type() caches an alias
 * TypeCode wrapping an unbounded sequence of EndpointReplicaHelper.type(). read and write use a
 * ulong count followed by each element through EndpointReplicaHelper, so every element expands to
 * its orb_name, endpoint_id and ior_template. insert and extract put this encoding into an Any or
 * take it out.
 */
package com.gallerel.corba.IT_PersistentServer;

import org.omg.CORBA.Any;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class EndpointReplicaListHelper
{
    private static TypeCode _type;

    public static void insert(Any _any, EndpointReplica _obj[])
    {
        _any.type(type());
        write(_any.create_output_stream(), _obj);
    }

    public static EndpointReplica[] extract(Any _any)
    {
        // Alias-insensitive check: an Any tagged with the plain sequence TypeCode is accepted too.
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
            org.omg.CORBA.TypeCode elementType = EndpointReplicaHelper.type();
            org.omg.CORBA.TypeCode sequenceType = _orb().create_sequence_tc(0, elementType);
            // A length bound of 0 means the sequence has no maximum size.
            _type = _orb().create_alias_tc("IDL:IT_PersistentServer/EndpointReplicaList:1.0", "EndpointReplicaList", sequenceType);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:IT_PersistentServer/EndpointReplicaList:1.0";
    }

    public static EndpointReplica[] read(InputStream _input)
    {
        // The count read here sizes the array exactly; a value above Integer.MAX_VALUE becomes
        // negative and the allocation throws.
        int length = _input.read_ulong();
        EndpointReplica _obj[] = new EndpointReplica[length];
        try
        {
            type().content_type();
            for(int j = 0; j < length; j++)
            {
                _obj[j] = EndpointReplicaHelper.read(_input);
            }

        }
        catch(org.omg.CORBA.TypeCodePackage.BadKind badkind) { }
        return _obj;
    }

    public static void write(OutputStream _out, EndpointReplica _obj[])
    {
        // For example, an empty array writes only a count of 0. A null array throws
        // NullPointerException on the length access.
        _out.write_ulong(_obj.length);
        for(int i = 0; i < _obj.length; i++)
        {
            EndpointReplicaHelper.write(_out, _obj[i]);
        }

    }

    public EndpointReplicaListHelper()
    {
    }
}
