package com.gallerel.corba.IT_PersistentServer;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper for the {@link InvalidProcessName} exception.
 */
public class InvalidProcessNameHelper {
    private static TypeCode _type;

    /** Insert into 'any'. */
    public static void insert(Any any, InvalidProcessName val) {
        any.type(type());
        write(any.create_output_stream(), val);
    }

    /** Extract from 'any'. */
    public static InvalidProcessName extract(Any any) {
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE(
                    "Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    /** Return the TypeCode. */
    public static TypeCode type() {
        if (_type == null) {
            // No members, so only the repository id is encoded.
            StructMember[] members = new StructMember[0];

            _type =
                    _orb().create_exception_tc(id(), "InvalidProcessName",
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
        return "IDL:IT_PersistentServer/InvalidProcessName:1.0";
    }

    /** Read from 'in'. */
    public static InvalidProcessName read(InputStream in) {
        // The id string is read and discarded unchecked.
        in.read_string();

        return new InvalidProcessName();
    }

    /** Write to 'out'. */
    public static void write(OutputStream out, InvalidProcessName val) {
        // Writes the id so read has exactly one string to consume.
        out.write_string(id());
    }
}
