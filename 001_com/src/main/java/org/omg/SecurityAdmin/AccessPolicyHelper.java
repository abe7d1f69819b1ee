/*
 * Static marshalling support for AccessPolicy references: insert and extract move a reference into
 * and out of a CORBA Any, while read and write use portable streams. read always passes the
 * unmarshalled object through narrow, so callers get a typed AccessPolicy or an exception. The Any
 * paths tag with, or check against, one interface TypeCode that is built once and cached.
 */
package org.omg.SecurityAdmin;

import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ObjectImpl;

public class AccessPolicyHelper {

    public static void insert(org.omg.CORBA.Any any, AccessPolicy that) {
        any.type(type());
        write(any.create_output_stream(), that);
    }

    public static AccessPolicy extract(org.omg.CORBA.Any any) {
        // A payload tagged with any other TypeCode is refused before its stream is opened.
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE(
                "Error inserting/extracting value from typecode."
            );
        return read(any.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type;
    public static  org.omg.CORBA.TypeCode type() {
        // The TypeCode is built on first use and then reused for every later insert, extract and
        // holder type query.
        if ( _type == null )
            _type = _orb().create_interface_tc(id(),"AccessPolicy");
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static  String id() {
        return "IDL:omg.org/SecurityAdmin/AccessPolicy:1.5";
    }

    public static AccessPolicy read(org.omg.CORBA.portable.InputStream istream) {
        return(narrow(istream.read_Object()));
    }

    public static void write(
        org.omg.CORBA.portable.OutputStream ostream,
        AccessPolicy value
    ) {
        ostream.write_Object(value);
    }

    public static AccessPolicy narrow(
        org.omg.CORBA.Object obj
    ) throws
            org.omg.CORBA.BAD_PARAM {
        if (
            obj == null
        ) {
            return null;
        } else if (
            obj instanceof AccessPolicy
        ) {
            return (AccessPolicy) obj;
        } else if (
            obj._is_a(id())
        ) {
            // A reference that is not a local AccessPolicy but reports this repository id is
            // wrapped in a new stub that reuses its delegate.
            _AccessPolicyStub stub = new _AccessPolicyStub();
            stub._set_delegate(((ObjectImpl) obj)._get_delegate());
            return stub;
        }

        // Reached when the object is non-null, is not an AccessPolicy, and fails the repository id
        // check.
        throw new org.omg.CORBA.BAD_PARAM();
    }

}
