/*
 * Marshals UserList, an alias for the standard CORBA sequence of strings, by handing every read
 * and write to StringSeqHelper, so its wire form is identical to a plain string sequence. type()
 * wraps StringSeqHelper's TypeCode in an alias named UserList and caches it in a static field.
 */
package com.gallerel.management.IT_ManagementService;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringSeqHelper;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Generated from IDL definition of type &quot;IT_ManagementService::UserList&quot;
 */
public class UserListHelper {
    private static TypeCode _type;

    public static void insert (Any any, String[] value) {
        any.type (type ());
        OutputStream _stream = any.create_output_stream();
        write (_stream, value);
    }
    public static String[] extract (Any any) {
        // equivalent looks through aliases, so an Any typed as a bare string sequence is accepted
        // as well.
        if(!any.type().equivalent(type ()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read (any.create_input_stream());
    }
    public static TypeCode type () {
        if (_type == null) {
            TypeCode _tc_td_0 = StringSeqHelper.type();
            // Only the alias id and the name UserList distinguish this TypeCode from the plain
            // string sequence it wraps.
            _type = _orb().create_alias_tc (id (),"UserList",_tc_td_0);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {return ORB.init();}
    public static String id () {
        return "IDL:IT_ManagementService/UserList:1.0";
    }

    public static String[] read (InputStream _stream) {
        String[] value;
        value = StringSeqHelper.read(_stream);
        return value;
    }

    public static void write (OutputStream _stream, String[] value) {
        StringSeqHelper.write(_stream, value);
    }

}
