/*
 * Converts an EndpointReplica array to and from streams as the EndpointReplicaList sequence. The
 * stream holds an unsigned long count and then that many structs, each handled by
 * EndpointReplicaHelper. type caches an alias TypeCode named EndpointReplicaList that wraps an
 * unbounded sequence of the EndpointReplica struct TypeCode.
 */
package com.gallerel.corba.IT_PersistentServer;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper for the EndpointReplicaList sequence.
 */
public class EndpointReplicaListHelper {
    private static TypeCode _type;

    /** Insert into 'any'. */
    public static void insert(Any any, EndpointReplica[] val) {
        any.type(type());
        write(any.create_output_stream(), val);
    }

    /** Extract from 'any'. */
    public static EndpointReplica[] extract(Any any) {
        // Uses equivalent rather than equal, so an Any carrying the unaliased sequence TypeCode is
        // also accepted.
        if (!any.type().equivalent(type()))
            throw new BAD_TYPECODE(
                    "Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    /** Return the TypeCode. */
    public static TypeCode type() {
        if (_type == null) {
            TypeCode tc;

            tc = EndpointReplicaHelper.type();
            // A bound of 0 means the sequence has no length limit.
            TypeCode seq = _orb().create_sequence_tc(0, tc);
            _type = _orb().create_alias_tc(id(), "EndpointReplicaList", seq);

        }

        return _type;
    }

    /** Return the ORB that is used by the Helper. */
    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    /** Return the repository ID. */
    public static String id() {
        return "IDL:IT_PersistentServer/EndpointReplicaList:1.0";
    }

    /** Read from 'in'. */
    public static EndpointReplica[] read(InputStream in) {
        // The array is sized from the wire count, so a count of 0 yields an empty array.
        int len = in.read_ulong();
        EndpointReplica[] ret = new EndpointReplica[len];

        try {
            type().content_type();

            for (int i = 0; i < len; i++)
                ret[i] = EndpointReplicaHelper.read(in);
        } catch (BadKind ex) {
        }

        return ret;
    }

    /** Write to 'out'. */
    public static void write(OutputStream out, EndpointReplica[] val) {
        // Each element writes its id and then its ior_template, so three replicas produce the
        // count 3 followed by three such pairs.
        out.write_ulong(val.length);
        for (int i = 0; i < val.length; i++)
            EndpointReplicaHelper.write(out, val[i]);
    }
}
