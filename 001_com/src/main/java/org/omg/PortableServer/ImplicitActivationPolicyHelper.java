/*
 * Marshals ImplicitActivationPolicy object references. write sends a reference, and read receives
 * one and narrows it to this interface. insert and extract wrap the same calls in an Any after
 * setting or checking its interface TypeCode.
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

public class ImplicitActivationPolicyHelper {

    public static void insert(Any a, ImplicitActivationPolicy t) {

        // The Any's TypeCode is set first, then the reference is written into the stream the Any
        // creates.
        a.type(type());
        write(a.create_output_stream(), t);
    }

    public static ImplicitActivationPolicy extract(Any a) {

        if (!a.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value " +
                    "from typecode.");

        return read(a.create_input_stream());
    }

    private static TypeCode _type;

    public static TypeCode type() {

        if (_type == null) {

            // The interface TypeCode is created on first use and reused afterwards.
            _type = _orb()
                    .create_interface_tc(id(), "ImplicitActivationPolicy");
        }
        return _type;
    }

    public static ORB _orb() {

        return ORB.init();
    }

    public static String id() {

        return "IDL:omg.org/PortableServer/ImplicitActivationPolicy:1.0";

    }

    public static ImplicitActivationPolicy
    read(InputStream in) {

        // A received reference that neither implements the interface nor passes _is_a makes read
        // throw BAD_PARAM.
        return narrow(in.read_Object());
    }

    public static void write(OutputStream out, ImplicitActivationPolicy t) {

        out.write_Object(t);
    }

    public static ImplicitActivationPolicy
    narrow(org.omg.CORBA.Object o)
            throws BAD_PARAM {

        if (o == null) {
            // A null reference passes through as null instead of failing.
            return null;
        } else if (o instanceof ImplicitActivationPolicy) {
            return (ImplicitActivationPolicy) o;
        } else if (o._is_a(id())) {

            // Here o must be an ObjectImpl for the cast below. The new stub takes over o's
            // delegate, so calls through it go through the same delegate as o.
            _ImplicitActivationPolicyStub x = new _ImplicitActivationPolicyStub();
            x._set_delegate(((ObjectImpl) o)._get_delegate());
            return x;
        } else {
            // Neither a local instance nor a matching repository id, so the reference is rejected.
            throw new BAD_PARAM();
        }
    }
}
