/*
 * Converts EndpointReplicaId to and from streams as a string orb_name followed by an endpoint_id,
 * which is handled by EndpointIdHelper. read and write keep that order. type builds the struct
 * TypeCode once and caches it in _type. insert and extract rely on that TypeCode to tag or verify
 * an Any.
 */
package com.gallerel.corba.IT_PersistentServer;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper for the {@link EndpointReplicaId} struct.
 */
public class EndpointReplicaIdHelper {
    private static TypeCode _type;

    /** Insert into 'any'. */
    public static void insert(Any any, EndpointReplicaId val) {
        any.type(type());
        write(any.create_output_stream(), val);
    }

    /** Extract from 'any'. */
    public static EndpointReplicaId extract(Any any) {
        // Requires an exactly equal TypeCode; on a mismatch BAD_TYPECODE is thrown before anything
        // is read from the Any.
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE(
                    "Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    /** Return the TypeCode. */
    public static TypeCode type() {
        if (_type == null) {
            StructMember[] members = new StructMember[2];
            TypeCode tc;

            // orb_name is described as an unbounded CORBA string.
            tc = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            members[0] = new StructMember("orb_name", tc, null);

            tc = EndpointIdHelper.type();
            members[1] = new StructMember("endpoint_id", tc, null);

            _type = _orb().create_struct_tc(id(), "EndpointReplicaId", members);
        }

        return _type;
    }

    /** Return the ORB that is used by the Helper. */
    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    /** Return the repository ID. */
    public static String id() {
        return "IDL:IT_PersistentServer/EndpointReplicaId:1.0";
    }

    /** Read from 'in'. */
    public static EndpointReplicaId read(InputStream in) {
        // Starts from an empty struct and fills it field by field from the stream.
        EndpointReplicaId ret = new EndpointReplicaId();

        ret.orb_name = in.read_string();
        ret.endpoint_id = EndpointIdHelper.read(in);

        return ret;
    }

    /** Write to 'out'. */
    public static void write(OutputStream out, EndpointReplicaId val) {
        // The order, string first and then the endpoint id, must match read, because the stream
        // carries no member names.
        out.write_string(val.orb_name);
        EndpointIdHelper.write(out, val.endpoint_id);
    }
}
