/*
 * Converts an EndpointReplicaId array to and from streams as the EndpointReplicaIdList sequence.
 * write puts the element count as an unsigned long and then each element through
 * EndpointReplicaIdHelper; read reverses that. The TypeCode is an alias around an unbounded
 * sequence of the element struct TypeCode, built once and cached.
 */
package com.gallerel.corba.IT_PersistentServer;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper for the EndpointReplicaIdList sequence.
 */
public class EndpointReplicaIdListHelper {
    private static TypeCode _type;

    /** Insert into 'any'. */
    public static void insert(Any any, EndpointReplicaId[] val) {
        any.type(type());
        write(any.create_output_stream(), val);
    }

    /** Extract from 'any'. */
    public static EndpointReplicaId[] extract(Any any) {
        // Unlike the struct helpers, this check uses equivalent, which disregards alias wrapping,
        // so an Any typed as the bare sequence also passes.
        if (!any.type().equivalent(type()))
            throw new BAD_TYPECODE(
                    "Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    /** Return the TypeCode. */
    public static TypeCode type() {
        if (_type == null) {
            TypeCode tc;

            tc = EndpointReplicaIdHelper.type();
            // A bound of 0 makes the sequence unbounded.
            TypeCode seq = _orb().create_sequence_tc(0, tc);
            _type = _orb().create_alias_tc(id(), "EndpointReplicaIdList", seq);

        }

        return _type;
    }

    /** Return the ORB that is used by the Helper. */
    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    /** Return the repository ID. */
    public static String id() {
        return "IDL:IT_PersistentServer/EndpointReplicaIdList:1.0";
    }

    /** Read from 'in'. */
    public static EndpointReplicaId[] read(InputStream in) {
        // The count is read first; when it is 0 the result is a zero-length array, not null.
        int len = in.read_ulong();
        EndpointReplicaId[] ret = new EndpointReplicaId[len];

        try {
            type().content_type();

            for (int i = 0; i < len; i++)
                ret[i] = EndpointReplicaIdHelper.read(in);
        } catch (BadKind ex) {
        }

        return ret;
    }

    /** Write to 'out'. */
    public static void write(OutputStream out, EndpointReplicaId[] val) {
        // For two elements the stream holds 2, then the first orb_name and endpoint_id, then the
        // second pair.
        out.write_ulong(val.length);
        for (int i = 0; i < val.length; i++)
            EndpointReplicaIdHelper.write(out, val[i]);
    }
}
