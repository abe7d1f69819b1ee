package com.gallerel.corba.IT_PersistentServer;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper for the {@link EndpointReplicaNotRegistered} exception.
 */
public class EndpointReplicaNotRegisteredHelper {
    private static TypeCode _type;

    /** Insert into 'any'. */
    public static void insert(Any any, EndpointReplicaNotRegistered val) {
        any.type(type());
        write(any.create_output_stream(), val);
    }

    /** Extract from 'any'. */
    public static EndpointReplicaNotRegistered extract(Any any) {
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE(
                    "Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    /** Return the TypeCode. */
    public static TypeCode type() {
        if (_type == null) {
            // No members: the exception carries nothing beyond its identity.
            StructMember[] members = new StructMember[0];

            _type =
                    _orb().create_exception_tc(id(), "EndpointReplicaNotRegistered",
                            members);
        }

        return _type;
    }

    /** Return the ORB that is used by the Helper. */
    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    /** Return the repository ID. */
    public static String id() {
        return "IDL:IT_PersistentServer/EndpointReplicaNotRegistered:1.0";
    }

    /** Read from 'in'. */
    public static EndpointReplicaNotRegistered read(InputStream in) {
        // The repository id prefix is consumed but not checked against id().
        in.read_string();

        // Returns a fresh instance, so any sender's reason text is lost.
        return new EndpointReplicaNotRegistered();
    }

    /** Write to 'out'. */
    public static void write(OutputStream out, EndpointReplicaNotRegistered val) {
        // Writes only the repository id, matching the single string read consumes.
        out.write_string(id());
    }
}
