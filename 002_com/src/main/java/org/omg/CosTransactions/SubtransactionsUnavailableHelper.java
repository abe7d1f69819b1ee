/*
 * Encodes SubtransactionsUnavailable for CORBA streams and Any values under an exception TypeCode
 * that has no members. write sends only the repository id string, and read consumes one string and
 * discards it. So the wire form carries no reason text, and an exception built with a reason comes
 * back from read with only the bare id as its message.
 */
package org.omg.CosTransactions;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class SubtransactionsUnavailableHelper {

    public SubtransactionsUnavailableHelper() {
    }

    public static void insert(Any a, SubtransactionsUnavailable that) {
        a.type(type());
        OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static SubtransactionsUnavailable extract(Any a) {
        if (!a.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        } else {
            InputStream in = a.create_input_stream();
            return read(in);
        }
    }

    private static TypeCode _type;

    public static TypeCode type() {
        if (_type == null) {
            // The member list is empty because the exception has no fields beyond its id.
            StructMember typeMembers[] = new StructMember[0];
            _type = _orb().create_exception_tc("IDL:omg.org/CosTransactions/SubtransactionsUnavailable:1.0", "SubtransactionsUnavailable", typeMembers);
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/CosTransactions/SubtransactionsUnavailable:1.0";
    }

    public static SubtransactionsUnavailable read(InputStream in) {
        // the exception id is read and discarded
        in.read_string();
        return new SubtransactionsUnavailable();
    }

    /**
     * The exception argument is not consulted; every instance writes the same id string.
     */
    public static void write(OutputStream out, SubtransactionsUnavailable that) {
        out.write_string(id());
    }

}
