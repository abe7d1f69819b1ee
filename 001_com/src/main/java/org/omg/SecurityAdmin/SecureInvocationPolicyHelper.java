/*
 * Marshals SecureInvocationPolicy references to and from CORBA Any values and portable streams,
 * and narrows plain object references to the typed interface. insert writes the interface TypeCode
 * into the Any before the reference, and extract checks that TypeCode before reading it back. read
 * relies on narrow, which returns null for null, casts local objects, wraps matching remote
 * references in a stub, and otherwise throws BAD_PARAM.
 */
package org.omg.SecurityAdmin;

import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ObjectImpl;

public class SecureInvocationPolicyHelper {

    public static void insert(org.omg.CORBA.Any any, SecureInvocationPolicy that) {
        any.type(type());
        write(any.create_output_stream(), that);
    }

    public static SecureInvocationPolicy extract(org.omg.CORBA.Any any) {
        // The TypeCode check runs first, so a mismatched Any never reaches read.
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE(
                "Error inserting/extracting value from typecode."
            );
        return read(any.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type;
    public static  org.omg.CORBA.TypeCode type() {
        if ( _type == null )
            _type = _orb().create_interface_tc(id(),"SecureInvocationPolicy");
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static  String id() {
        return "IDL:omg.org/SecurityAdmin/SecureInvocationPolicy:1.5";
    }

    public static SecureInvocationPolicy read(org.omg.CORBA.portable.InputStream istream) {
        return(narrow(istream.read_Object()));
    }

    public static void write(
        org.omg.CORBA.portable.OutputStream ostream,
        SecureInvocationPolicy value
    ) {
        ostream.write_Object(value);
    }

    public static SecureInvocationPolicy narrow(
        org.omg.CORBA.Object obj
    ) throws
            org.omg.CORBA.BAD_PARAM {
        if (
            obj == null
        ) {
            return null;
        } else if (
            obj instanceof SecureInvocationPolicy
        ) {
            return (SecureInvocationPolicy) obj;
        } else if (
            obj._is_a(id())
        ) {
            // Only references that pass the repository id check reach this point; the new stub
            // reuses their delegate.
            _SecureInvocationPolicyStub stub = new _SecureInvocationPolicyStub();
            stub._set_delegate(((ObjectImpl) obj)._get_delegate());
            return stub;
        }

        throw new org.omg.CORBA.BAD_PARAM();
    }

}
