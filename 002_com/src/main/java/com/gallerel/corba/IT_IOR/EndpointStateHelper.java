/*
 * Marshals EndpointState as a CORBA enum. write sends the state's ordinal as an unsigned long, and
 * read maps the number back through EndpointState.from_int. insert and extract wrap these calls
 * with an enum TypeCode. Unlike the interface helpers, read and write here do real stream work.
 */
package com.gallerel.corba.IT_IOR;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class EndpointStateHelper {

    public static void insert(Any a, EndpointState s) {
        a.type(type());
        write(a.create_output_stream(), s);
    }

    public static EndpointState extract(Any a) {
        if (!a.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE(
                "Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }

    private static TypeCode _type;

    public static TypeCode type() {
        if (_type == null) {
            // The names are listed in ordinal order, matching the EndpointState values 0 to 3.
            String members[] = new String[4];
            members[0] = "holding";
            members[1] = "active";
            members[2] = "discarding";
            members[3] = "inactive";

            _type = _orb().create_enum_tc(id(), "EndpointState", members);
        }
        return _type;

    }

    public static ORB _orb() {
        return ORB.init();
    }
    
    public static String id() {
        return "IDL:iona.com/IT_IOR/EndpointState:1.0";
    }

    public static EndpointState read(InputStream istream) {
        // Any ordinal outside 0 to 3 maps to IT_ENUM_MAX: for example, 2 gives discarding and 7
        // gives IT_ENUM_MAX.
        return EndpointState.from_int(istream.read_ulong());
    }

    public static void write(OutputStream out, EndpointState s) {
        // A null state fails with NullPointerException at s.value().
        out.write_ulong(s.value());
    }
}
