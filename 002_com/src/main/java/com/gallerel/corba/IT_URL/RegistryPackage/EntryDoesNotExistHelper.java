/*
 * Converts the EntryDoesNotExist exception to and from streams and Any values. A memberless
 * exception type code is created once and kept in a static field. On the wire the exception
 * consists only of its repository id string, which read skips and write emits.
 */
package com.gallerel.corba.IT_URL.RegistryPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class EntryDoesNotExistHelper {
    private static TypeCode _type;

    public EntryDoesNotExistHelper() {
    }

    public static void insert(Any any, EntryDoesNotExist s) {
        any.type(type());
        write(any.create_output_stream(), s);
    }

    public static EntryDoesNotExist extract(Any any) {
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {
            // No members are declared because nothing follows the id in the encoded form.
            StructMember members[] = new StructMember[0];
            _type = _orb().create_exception_tc(id(), "EntryDoesNotExist", members);
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_URL/Registry/EntryDoesNotExist:1.0";
    }

    public static EntryDoesNotExist read(InputStream inputstream) {
        // Skips the id string and returns a new exception. Any reason from the sender is not
        // carried, so the result's message holds only the id.
        inputstream.read_string();
        return new EntryDoesNotExist();
    }

    public static void write(OutputStream outputstream, EntryDoesNotExist s) {
        outputstream.write_string(id());
    }

}
