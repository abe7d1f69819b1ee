/*
 * Converts WithdrawProxyInfo to and from CORBA streams and Any values. read and write move the
 * single id field as an IDL string. insert and extract wrap those calls with the struct TypeCode
 * from type(), which is built once through the singleton ORB and cached in _type.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class WithdrawProxyInfoHelper {
    private static TypeCode _type;

    public WithdrawProxyInfoHelper() { }

    /**
     * The Any's type is set before writing, so the data written next is tagged with this struct's
     * TypeCode.
     */
    public static void insert(org.omg.CORBA.Any any, WithdrawProxyInfo info) {
        any.type(type());
        org.omg.CORBA.portable.OutputStream _out = any.create_output_stream();
        write(_out, info);
    }

    public static WithdrawProxyInfo extract(org.omg.CORBA.Any any) {
        // equal is a strict match, names included, so a differently described Any is rejected with
        // BAD_TYPECODE before any data is read.
        if (!any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        org.omg.CORBA.portable.InputStream _inp = any.create_input_stream();
        return read(_inp);
    }

    public static TypeCode type() {
        // Built on the first call and reused afterwards; the struct is described with one member,
        // id, of type string.
        if (_type == null) {
            org.omg.CORBA.StructMember _s65[] = new org.omg.CORBA.StructMember[1];
            TypeCode _tc_id66_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
             _s65[0] = new org.omg.CORBA.StructMember("id", _tc_id66_0, null);
            _type = _orb().create_struct_tc("IDL:iona.com/IT_TraderReplication/WithdrawProxyInfo:1.0", "WithdrawProxyInfo", _s65);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        // No-argument ORB.init returns the singleton ORB, used here only as a TypeCode factory.
        return org.omg.CORBA.ORB.init( );
    }

    public static String id() {
        return "IDL:iona.com/IT_TraderReplication/WithdrawProxyInfo:1.0";
    }

    public static WithdrawProxyInfo read(InputStream _inp) {
        WithdrawProxyInfo _structValue = new WithdrawProxyInfo();
        // Must mirror write field for field, because the stream carries no member names, only
        // values in order.
        _structValue.id = _inp.read_string();
        return _structValue;
    }

    public static void write(OutputStream _out, WithdrawProxyInfo _structValue) {
        _out.write_string(_structValue.id);
    }
}
