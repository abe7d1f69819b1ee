/*
 * Marshals EndpointReplicaIdList, an array of EndpointReplicaId structs. type() caches an alias
 * TypeCode over an unbounded sequence of EndpointReplicaIdHelper.type(). The wire form is a ulong
 * count followed by each struct written by EndpointReplicaIdHelper. insert and extract wrap the
 * same encoding in an Any, and extract accepts any TypeCode equivalent to the alias.
 */
package com.gallerel.corba.IT_PersistentServer;

import org.omg.CORBA.Any;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class EndpointReplicaIdListHelper
{
    private static TypeCode _type;

    public static void insert(Any _any, EndpointReplicaId _obj[])
    {
        _any.type(type());
        write(_any.create_output_stream(), _obj);
    }

    public static EndpointReplicaId[] extract(Any _any)
    {
        // equivalent() looks through aliases, so the unaliased sequence TypeCode also passes this
        // check.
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
            org.omg.CORBA.TypeCode elementType = EndpointReplicaIdHelper.type();
            org.omg.CORBA.TypeCode sequenceType = _orb().create_sequence_tc(0, elementType);
            // The alias repository id repeats the string returned by id(); the two must stay
            // identical.
            _type = _orb().create_alias_tc("IDL:IT_PersistentServer/EndpointReplicaIdList:1.0", "EndpointReplicaIdList", sequenceType);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:IT_PersistentServer/EndpointReplicaIdList:1.0";
    }

    public static EndpointReplicaId[] read(InputStream _input)
    {
        // A count beyond Integer.MAX_VALUE turns negative here and makes the allocation below
        // throw NegativeArraySizeException.
        int length = _input.read_ulong();
        EndpointReplicaId _obj[] = new EndpointReplicaId[length];
        try
        {
            type().content_type();
            for(int j = 0; j < length; j++)
            {
                _obj[j] = EndpointReplicaIdHelper.read(_input);
            }

        }
        catch(org.omg.CORBA.TypeCodePackage.BadKind badkind) { }
        return _obj;
    }

    public static void write(OutputStream _out, EndpointReplicaId _obj[])
    {
        // For example, three replica ids give a count of 3, then each id's orb_name and
        // endpoint_id in array order. A null array throws NullPointerException.
        _out.write_ulong(_obj.length);
        for(int i = 0; i < _obj.length; i++)
        {
            EndpointReplicaIdHelper.write(_out, _obj[i]);
        }

    }

    public EndpointReplicaIdListHelper()
    {
    }
}
