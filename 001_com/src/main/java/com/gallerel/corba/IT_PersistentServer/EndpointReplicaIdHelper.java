/*
 * Marshals the EndpointReplicaId struct: an orb_name string followed by an endpoint_id handled by
 * EndpointIdHelper. write and read use the same order with no leading repository id. type() caches
 * a struct TypeCode whose two members list the fields in that order. EndpointReplicaHelper calls
 * into this class for nested values, and EndpointReplicaIdListHelper calls into it for list
 * elements.
 */
package com.gallerel.corba.IT_PersistentServer;

import org.omg.CORBA.Any;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class EndpointReplicaIdHelper
{
    private static TypeCode _type;

    public static void insert(Any any, EndpointReplicaId s)
    {
        any.type(type());
        write(any.create_output_stream(), s);
    }

    public static EndpointReplicaId extract(Any any)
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
            org.omg.CORBA.StructMember members[] = new org.omg.CORBA.StructMember[2];
            // orb_name uses the ORB's built-in string TypeCode rather than a helper class.
            org.omg.CORBA.TypeCode orbNameType = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            members[0] = new org.omg.CORBA.StructMember("orb_name", orbNameType, null);
            org.omg.CORBA.TypeCode endpointIdType = EndpointIdHelper.type();
            members[1] = new org.omg.CORBA.StructMember("endpoint_id", endpointIdType, null);
            _type = _orb().create_struct_tc(id(), "EndpointReplicaId", members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:IT_PersistentServer/EndpointReplicaId:1.0";
    }

    public static EndpointReplicaId read(InputStream _input)
    {
        EndpointReplicaId _ret = new EndpointReplicaId();
        // Reads fields in the order write emits them; the string comes first, then the endpoint
        // id.
        _ret.orb_name = _input.read_string();
        _ret.endpoint_id = EndpointIdHelper.read(_input);
        return _ret;
    }

    public static void write(OutputStream _out, EndpointReplicaId _value)
    {
        // This order must match read; swapping the two lines would make the receiver decode
        // endpoint_id bytes as the string.
        _out.write_string(_value.orb_name);
        EndpointIdHelper.write(_out, _value.endpoint_id);
    }

    public EndpointReplicaIdHelper()
    {
    }
}
