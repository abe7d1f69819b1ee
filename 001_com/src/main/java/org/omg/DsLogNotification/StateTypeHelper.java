/*
 * Treats StateType as an alias of unsigned short, carried in a Java short, and moves it between
 * streams and Any values under an alias TypeCode.
 */
package org.omg.DsLogNotification;

public class StateTypeHelper
{
private static org.omg.CORBA.TypeCode _type = null;
public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
}
public static short extract(org.omg.CORBA.Any any) {
    // equivalent looks through aliases, so an Any typed as plain unsigned short is accepted as
    // well as one typed StateType.
    if (!any.type().equivalent(type())) {
        throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    return read(any.create_input_stream());
}
public static String id()
{
return "IDL:omg.org/DsLogNotification/StateType:1.0";
}
public static void insert(org.omg.CORBA.Any any, short value) {
    any.type(type());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
    write(_stream,value);
}
public static short read(org.omg.CORBA.portable.InputStream _stream) {
    short value = 0;
    // read_ushort returns a signed Java short, so a wire value of 65535 arrives as -1, and masking
    // with 0xFFFF gives 65535 back.
    value = _stream.read_ushort();
    return value;
}
public static org.omg.CORBA.TypeCode type() {
    if (_type == null) {
        org.omg.CORBA.TypeCode _tc_td_0;
        _tc_td_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ushort);
    _type = _orb().create_alias_tc("IDL:omg.org/DsLogNotification/StateType:1.0","StateType",_tc_td_0);
    }
    return _type;
    };
public static void write(org.omg.CORBA.portable.OutputStream _stream, short value) {
    _stream.write_ushort(value);
    };
}
