/*
 * Converts the EndpointReplica struct to and from CORBA streams and Any values. write emits id
 * through EndpointReplicaIdHelper and then ior_template through PrototypeIORHelper, and read
 * decodes them in that same order, so the two must stay in step. type builds a struct TypeCode
 * from the members' TypeCodes once and caches it; insert and extract use it to tag or check an Any
 * before streaming.
 */
package com.gallerel.corba.IT_PersistentServer;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper for the {@link EndpointReplica} struct.
 */
public class EndpointReplicaHelper {
    /**
     * Null until the first type call builds it; there is no locking, so concurrent first calls may
     * each build their own copy.
     */
    private static TypeCode _type;

    /** Insert into 'any'. */
    public static void insert(Any any, EndpointReplica val) {
        any.type(type());
        write(any.create_output_stream(), val);
    }

    /** Extract from 'any'. */
    public static EndpointReplica extract(Any any) {
        // Uses exact equal, so an Any whose TypeCode is only equivalent, such as an alias of this
        // struct, is rejected with BAD_TYPECODE.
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

            tc = EndpointReplicaIdHelper.type();
            members[0] = new StructMember("id", tc, null);

            tc = PrototypeIORHelper.type();
            members[1] = new StructMember("ior_template", tc, null);

            // Member order here must match the order read and write use, since the stream carries
            // no member names.
            _type = _orb().create_struct_tc(id(), "EndpointReplica", members);
        }

        return _type;
    }

    /** Return the ORB that is used by the Helper. */
    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    /** Return the repository ID. */
    public static String id() {
        return "IDL:IT_PersistentServer/EndpointReplica:1.0";
    }

    /** Read from 'in'. */
    public static EndpointReplica read(InputStream in) {
        EndpointReplica ret = new EndpointReplica();

        ret.id = EndpointReplicaIdHelper.read(in);
        ret.ior_template = PrototypeIORHelper.read(in);

        return ret;
    }

    /** Write to 'out'. */
    public static void write(OutputStream out, EndpointReplica val) {
        EndpointReplicaIdHelper.write(out, val.id);
        PrototypeIORHelper.write(out, val.ior_template);
    }
}
