/*
 * Marshals LifespanPolicy object references. write sends the reference, and read receives one and
 * narrows it. insert and extract do the same through an Any, after setting or checking the cached
 * interface TypeCode.
 */
package org.omg.PortableServer;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class LifespanPolicyHelper {

    public static void insert(Any a, LifespanPolicy t) {

        // The TypeCode is set before the reference is written, so extract's later equality check
        // can succeed.
        a.type(type());
        write(a.create_output_stream(), t);
    }

    public static LifespanPolicy extract(Any a) {

        // A type mismatch throws BAD_TYPECODE and leaves the Any unread.
        if (!a.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value " +
                    "from typecode.");

        return read(a.create_input_stream());
    }

    private static TypeCode _type;

    public static TypeCode type() {

        if (_type == null) {

            // The interface TypeCode is created on first use and cached in _type.
            _type = _orb()
                    .create_interface_tc(id(), "LifespanPolicy");
        }
        return _type;
    }

    public static ORB _orb() {

        return ORB.init();
    }

    public static String id() {

        return "IDL:omg.org/PortableServer/LifespanPolicy:1.0";

    }

    public static LifespanPolicy
    read(InputStream in) {

        // A null reference read from the stream comes back as null through narrow.
        return narrow(in.read_Object());
    }

    public static void write(OutputStream out, LifespanPolicy t) {

        out.write_Object(t);
    }

    public static LifespanPolicy
    narrow(org.omg.CORBA.Object o)
            throws BAD_PARAM {

        if (o == null) {
            return null;
        } else if (o instanceof LifespanPolicy) {
            return (LifespanPolicy) o;
        } else if (o._is_a(id())) {

            _LifespanPolicyStub x = new _LifespanPolicyStub();
            // o must be an ObjectImpl for this cast, and the stub then shares o's delegate rather
            // than making a new one.
            x._set_delegate(((ObjectImpl) o)._get_delegate());
            return x;
        } else {
            // A reference of some other interface is rejected with BAD_PARAM.
            throw new BAD_PARAM();
        }
    }
}
