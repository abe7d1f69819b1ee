/*
 * Marshals ServerDescList, an alias for an unbounded sequence of ServerDesc, as a length-prefixed
 * run of struct encodings. write sends the array length as an unsigned long and then each element
 * through ServerDescHelper, and read reverses that. type() wraps ServerDescHelper's struct
 * TypeCode in a sequence TypeCode with bound 0, meaning unbounded, then wraps that in an alias and
 * caches the result.
 */
package com.gallerel.management.IT_ManagementService;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Generated from IDL definition of alias &quot;ServerDescList&quot;
 */
public class ServerDescListHelper {
    private static TypeCode _type;

    public static void insert (Any any, ServerDesc[] value) {
        any.type (type ());
        OutputStream _stream = any.create_output_stream();
        write (_stream, value);
    }
    public static ServerDesc[] extract (Any any) {
        // equivalent looks through alias TypeCodes, so an Any typed as a plain sequence of
        // ServerDesc also passes this check.
        if(!any.type().equivalent(type ()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read (any.create_input_stream());
    }
    public static TypeCode type () {
        if (_type == null) {
            TypeCode _tc_td_seq_1 = ServerDescHelper.type ();
            TypeCode _tc_td_0 = _orb().create_sequence_tc(0, _tc_td_seq_1);
            _type = _orb().create_alias_tc (id (),"ServerDescList",_tc_td_0);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {return ORB.init();}
    public static String id () {
        return "IDL:IT_ManagementService/ServerDescList:1.0";
    }

    public static ServerDesc[] read (InputStream _stream) {
        ServerDesc[] value;
        // The count from the stream sizes the array directly; for example, a prefix of 3 gives a
        // three-slot array filled by three struct reads.
        int _l_seq0 = _stream.read_ulong();
        value = new ServerDesc[_l_seq0];
        try {
            // content_type is called only for its BadKind check; if it throws, the loop is skipped
            // and the array is returned with every slot null.
            type ().content_type();
            for (int _i_seq0 = 0; _i_seq0 < _l_seq0; ++_i_seq0) {
                value[_i_seq0] = ServerDescHelper.read(_stream);
            }
        } catch (BadKind _be) {
            // this should not normally happen
        }
        return value;
    }

    public static void write (OutputStream _stream, ServerDesc[] value) {
        // An empty array writes only the count 0 and no elements.
        _stream.write_ulong(value.length);
        for (int _i_seq0 = 0; _i_seq0 < value.length; ++_i_seq0) {
            ServerDescHelper.write(_stream, value[_i_seq0]);
        }
    }

}
