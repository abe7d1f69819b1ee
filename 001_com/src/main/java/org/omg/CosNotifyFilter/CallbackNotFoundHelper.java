/*
 * Marshals the CallbackNotFound exception, which has no data members, so its whole wire form is
 * its repository id string. The exception TypeCode is built once with an empty member list and
 * then cached.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class CallbackNotFoundHelper {
    public static void insert(Any a, CallbackNotFound that) {
        a.type(type());
        OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static CallbackNotFound extract(Any a) {
        // equal requires an exact TypeCode match, names included, unlike the equivalent check used
        // for the alias helpers.
        if (!a.type().equal(type())) {
            throw new BAD_TYPECODE(
                    "Error inserting/extracting value from typecode.");
        }
        org.omg.CORBA.portable.InputStream istream = a.create_input_stream();
        return read(istream);
    }

    private static TypeCode _type = null;

    public static TypeCode type() {
        if (_type == null) {
            // The empty member list matches an exception that carries no fields.
            StructMember[] _s = new StructMember[] {

            };
            _type = _orb().create_exception_tc(CallbackNotFoundHelper.id(),
                                               "CallbackNotFound", _s);
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/CosNotifyFilter/CallbackNotFound:1.0";
    }

    public static CallbackNotFound read(InputStream istream) {
        // A new exception with no reason is built; any reason text given on the sending side does
        // not travel on the wire.
        CallbackNotFound new_one = new CallbackNotFound();
        // read and discard exception id
        istream.read_string();
        return new_one;
    }

    public static void write(OutputStream ostream,
                             CallbackNotFound value) {
        // Only the id is written and value is never read, so a null value still marshals.
        ostream.write_string(id());
    }
}
