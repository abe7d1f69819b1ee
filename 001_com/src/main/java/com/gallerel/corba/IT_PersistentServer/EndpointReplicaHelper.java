/*
 * Marshals the EndpointReplica struct, which pairs an id of type EndpointReplicaId with an
 * ior_template of type PrototypeIOR. Unlike the exception helpers, no repository id goes on the
 * wire. write emits the id through EndpointReplicaIdHelper and then the template through
 * PrototypeIORHelper, and read restores them in that order. type() caches a struct TypeCode built
 * from those two helpers' TypeCodes, and EndpointReplicaListHelper uses this class for each list
 * element.
 */
package com.gallerel.corba.IT_PersistentServer;

import org.omg.CORBA.Any;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class EndpointReplicaHelper
{
    private static TypeCode _type;

    public static void insert(Any any, EndpointReplica s)
    {
        any.type(type());
        write(any.create_output_stream(), s);
    }

    public static EndpointReplica extract(Any any)
    {
        if(!any.type().equal(type()))
        {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        else
        {
            return read(any.create_input_stream());
        }
    }

    public static TypeCode type()
    {
        if(_type == null)
        {
            // The member order, id then ior_template, matches the order in which read and write
            // handle the fields.
            org.omg.CORBA.StructMember members[] = new org.omg.CORBA.StructMember[2];
            org.omg.CORBA.TypeCode idType = EndpointReplicaIdHelper.type();
            members[0] = new org.omg.CORBA.StructMember("id", idType, null);
            org.omg.CORBA.TypeCode templateType = PrototypeIORHelper.type();
            members[1] = new org.omg.CORBA.StructMember("ior_template", templateType, null);
            _type = _orb().create_struct_tc(id(), "EndpointReplica", members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:IT_PersistentServer/EndpointReplica:1.0";
    }

    public static EndpointReplica read(InputStream _input)
    {
        EndpointReplica _ret = new EndpointReplica();
        // The id expands to orb_name and endpoint_id, so the template is read only after both have
        // been consumed.
        _ret.id = EndpointReplicaIdHelper.read(_input);
        _ret.ior_template = PrototypeIORHelper.read(_input);
        return _ret;
    }

    public static void write(OutputStream _out, EndpointReplica _value)
    {
        EndpointReplicaIdHelper.write(_out, _value.id);
        PrototypeIORHelper.write(_out, _value.ior_template);
    }

    public EndpointReplicaHelper()
    {
    }
}
