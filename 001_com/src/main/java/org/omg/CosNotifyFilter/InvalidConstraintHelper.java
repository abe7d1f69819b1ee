/*
 * Marshals the InvalidConstraint user exception: write puts the repository id and then the
 * offending ConstraintExp on a stream, and read skips that id and rebuilds the exception. insert
 * and extract do the same through an Any, checked against the exception TypeCode that type()
 * builds once and caches.
 */
package org.omg.CosNotifyFilter;

/**
* Helper class.
*/

public class InvalidConstraintHelper {
    /**
     * Built on the first type() call and reused afterwards by every caller.
     */
    private static org.omg.CORBA.TypeCode _type = null;

    public InvalidConstraintHelper() {
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    /**
     * Throws BAD_TYPECODE when the Any holds any other type, so only values stored under this
     * exception's TypeCode are read.
     */
    public static org.omg.CosNotifyFilter.InvalidConstraint extract(final org.omg.CORBA.Any any) {
        if (!any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static String id() {
        return "IDL:omg.org/CosNotifyFilter/InvalidConstraint:1.0";
    }

    public static void insert(final org.omg.CORBA.Any any, final org.omg.CosNotifyFilter.InvalidConstraint value) {
        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    public static org.omg.CosNotifyFilter.InvalidConstraint read(final org.omg.CORBA.portable.InputStream _stream) {
        // Discards the repository id that write puts first, so the stream must be positioned at
        // that id, as in an exception reply body.
        _stream.read_string();
        org.omg.CosNotifyFilter.InvalidConstraint value = new org.omg.CosNotifyFilter.InvalidConstraint();
        value.constr = (org.omg.CosNotifyFilter.ConstraintExp) org.omg.CosNotifyFilter.ConstraintExpHelper.read(_stream);
        return value;
    }

    public static org.omg.CORBA.TypeCode type() {
        int _memberCount = 1;
        if (_type == null) {
            org.omg.CORBA.StructMember[] _s = new org.omg.CORBA.StructMember[_memberCount];
            org.omg.CORBA.TypeCode _tc_constr_0;
            _tc_constr_0 = org.omg.CosNotifyFilter.ConstraintExpHelper.type();
            _s[0] = new org.omg.CORBA.StructMember("constr", _tc_constr_0, null);
            // The exception TypeCode has one member, constr, typed by ConstraintExpHelper.
            _type = _orb().create_exception_tc(id(), "InvalidConstraint", _s);
        }
        return _type;
    }

    public static void write(final org.omg.CORBA.portable.OutputStream _stream, final org.omg.CosNotifyFilter.InvalidConstraint value) {
        // The id goes first so read can skip it before the member.
        _stream.write_string(id());
        org.omg.CosNotifyFilter.ConstraintExpHelper.write(_stream, value.constr);
    }

}
