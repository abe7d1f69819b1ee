/*
 * Marshals the member-less InvalidGrammar user exception: write emits only its repository id, read
 * skips that id and returns a new exception, and insert and extract pass through an Any checked
 * against the cached TypeCode from type().
 */
package org.omg.CosNotifyFilter;

/**
* Helper class.
*/

public class InvalidGrammarHelper {
    /**
     * Built once by type() and reused by every later call.
     */
    private static org.omg.CORBA.TypeCode _type = null;

    public InvalidGrammarHelper() {
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    /**
     * Throws BAD_TYPECODE unless the Any's type equals this exception's TypeCode.
     */
    public static org.omg.CosNotifyFilter.InvalidGrammar extract(final org.omg.CORBA.Any any) {
        if (!any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static String id() {
        return "IDL:omg.org/CosNotifyFilter/InvalidGrammar:1.0";
    }

    public static void insert(final org.omg.CORBA.Any any, final org.omg.CosNotifyFilter.InvalidGrammar value) {
        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    public static org.omg.CosNotifyFilter.InvalidGrammar read(final org.omg.CORBA.portable.InputStream _stream) {
        // The id is consumed and discarded; with no members nothing else is read, and any reason
        // text is not carried.
        _stream.read_string();
        org.omg.CosNotifyFilter.InvalidGrammar value = new org.omg.CosNotifyFilter.InvalidGrammar();
        return value;
    }

    public static org.omg.CORBA.TypeCode type() {
        // Zero members, so the exception TypeCode carries only the id and the name.
        int _memberCount = 0;
        if (_type == null) {
            org.omg.CORBA.StructMember[] _s = new org.omg.CORBA.StructMember[_memberCount];
            _type = _orb().create_exception_tc(id(), "InvalidGrammar", _s);
        }
        return _type;
    }

    public static void write(final org.omg.CORBA.portable.OutputStream _stream, final org.omg.CosNotifyFilter.InvalidGrammar value) {
        // The value is not read, because the exception has no members to write.
        _stream.write_string(id());
    }

}
