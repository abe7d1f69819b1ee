package com.gallerel.corba.IT_PersistentServer;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper for the {@link InvalidOrbName} exception.
 */
public class InvalidOrbNameHelper {
    private static TypeCode _type;

    /** Insert into 'any'. */
    public static void insert(Any any, InvalidOrbName val) {
        any.type(type());
        write(any.create_output_stream(), val);
    }

    /** Extract from 'any'. */
    public static InvalidOrbName extract(Any any) {
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE(
                    "Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    /** Return the TypeCode. */
    public static TypeCode type() {
        if (_type == null) {
            // Empty member list: the exception has no fields to marshal.
            StructMember[] members = new StructMember[0];

            _type =
                    _orb().create_exception_tc(id(), "InvalidOrbName", members);
        }

        return _type;
    }

    /** Return the ORB that is used by the Helper. */
    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    /** Return the repository ID. */
    public static String id() {
        return "IDL:IT_PersistentServer/InvalidOrbName:1.0";
    }

    /** Read from 'in'. */
    public static InvalidOrbName read(InputStream in) {
        // Skips the repository id without verifying it.
        in.read_string();

        return new InvalidOrbName();
    }

    /** Write to 'out'. */
    public static void write(OutputStream out, InvalidOrbName val) {
        // The encoding is the id string alone, paired with read.
        out.write_string(id());
    }
}
