/*
 * Converts ProcessingErrorAlarm structs to and from CORBA streams and Any values, and describes
 * them with a struct TypeCode. insert and extract wrap write and read around an Any's own streams,
 * and type() builds the two-member TypeCode that both of them match against.
 */
package org.omg.DsLogNotification;

public class ProcessingErrorAlarmHelper
{
/**
 * Filled by the first type() call that finds it null, then returned by later calls.
 */
private static org.omg.CORBA.TypeCode _type = null;
public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
}
public static org.omg.DsLogNotification.ProcessingErrorAlarm extract(org.omg.CORBA.Any any) {
    // equal demands an exact TypeCode match, so an Any holding any other type is rejected before
    // anything is read.
    if (!any.type().equal(type())) {
        throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    return read(any.create_input_stream());
}
public static String id()
{
return "IDL:omg.org/DsLogNotification/ProcessingErrorAlarm:1.0";
}
public static void insert(org.omg.CORBA.Any any, org.omg.DsLogNotification.ProcessingErrorAlarm value) {
    any.type(type());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
    write(_stream,value);
}
public static org.omg.DsLogNotification.ProcessingErrorAlarm read(org.omg.CORBA.portable.InputStream _stream) {
    org.omg.DsLogNotification.ProcessingErrorAlarm value = new org.omg.DsLogNotification.ProcessingErrorAlarm();
    // Fields are read in the order write emits them and type() lists them: error_num first, then
    // error_string.
    value.error_num = _stream.read_long();
    value.error_string = _stream.read_string();
    return value;
}
public static org.omg.CORBA.TypeCode type() {
    if (_type == null) {
        org.omg.CORBA.StructMember[] _s = new org.omg.CORBA.StructMember[2];
        org.omg.CORBA.TypeCode _tc_error_num_0;
        _tc_error_num_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
        _s[0] = new org.omg.CORBA.StructMember("error_num",_tc_error_num_0,null);
        org.omg.CORBA.TypeCode _tc_error_string_0;
        _tc_error_string_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
        _s[1] = new org.omg.CORBA.StructMember("error_string",_tc_error_string_0,null);
        _type = _orb().create_struct_tc(id(),"ProcessingErrorAlarm",_s);
    }
    return _type;
    };
public static void write(org.omg.CORBA.portable.OutputStream _stream, org.omg.DsLogNotification.ProcessingErrorAlarm value) {
    _stream.write_long(value.error_num);
    _stream.write_string(value.error_string);
};
}
