/*
 * Serializes StateChange structs to and from CORBA streams and Any values. read and write handle
 * the five members in a fixed order, delegating logref, id, time and type to their own helpers and
 * carrying new_value as a nested Any. type() assembles a matching struct TypeCode from those
 * helpers' TypeCodes, and insert and extract wrap read and write around an Any.
 */
package org.omg.DsLogNotification;

public class StateChangeHelper
{
/**
 * Filled by the first type() call that finds it null, then reused.
 */
private static org.omg.CORBA.TypeCode _type = null;
public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
}
public static org.omg.DsLogNotification.StateChange extract(org.omg.CORBA.Any any) {
    // An exact TypeCode match is required; a mismatched Any throws BAD_TYPECODE instead of being
    // read.
    if (!any.type().equal(type())) {
        throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    return read(any.create_input_stream());
}
public static String id()
{
return "IDL:omg.org/DsLogNotification/StateChange:1.0";
}
public static void insert(org.omg.CORBA.Any any, org.omg.DsLogNotification.StateChange value) {
    any.type(type());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
    write(_stream,value);
}
public static org.omg.DsLogNotification.StateChange read(org.omg.CORBA.portable.InputStream _stream) {
    org.omg.DsLogNotification.StateChange value = new org.omg.DsLogNotification.StateChange();
    value.logref = org.omg.DsLogNotification.LogHelper.read(_stream);
    value.id = org.omg.DsLogNotification.LogIdHelper.read(_stream);
    value.time = org.omg.DsLogNotification.TimeTHelper.read(_stream);
    value.type = org.omg.DsLogNotification.StateTypeHelper.read(_stream);
    // new_value is read together with its own TypeCode from the stream, so a value of any type can
    // travel in this member.
    value.new_value = _stream.read_any();
    return value;
}
/**
 * Member order here must stay in step with read and write, because the struct TypeCode describes
 * the layout the stream actually carries.
 */
public static org.omg.CORBA.TypeCode type() {
    if (_type == null) {
        org.omg.CORBA.StructMember[] _s = new org.omg.CORBA.StructMember[5];
        org.omg.CORBA.TypeCode _tc_logref_0;
        _tc_logref_0 = org.omg.DsLogNotification.LogHelper.type();
        _s[0] = new org.omg.CORBA.StructMember("logref",_tc_logref_0,null);
        org.omg.CORBA.TypeCode _tc_id_0;
        _tc_id_0 = org.omg.DsLogNotification.LogIdHelper.type();
        _s[1] = new org.omg.CORBA.StructMember("id",_tc_id_0,null);
        org.omg.CORBA.TypeCode _tc_time_0;
        _tc_time_0 = org.omg.DsLogNotification.TimeTHelper.type();
        _s[2] = new org.omg.CORBA.StructMember("time",_tc_time_0,null);
        org.omg.CORBA.TypeCode _tc_type_0;
        _tc_type_0 = org.omg.DsLogNotification.StateTypeHelper.type();
        _s[3] = new org.omg.CORBA.StructMember("type",_tc_type_0,null);
        org.omg.CORBA.TypeCode _tc_new_value_0;
        _tc_new_value_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_any);
        _s[4] = new org.omg.CORBA.StructMember("new_value",_tc_new_value_0,null);
        _type = _orb().create_struct_tc(id(),"StateChange",_s);
    }
    return _type;
    };
/**
 * Emits logref, id, time, type and new_value in the order read consumes them; reordering either
 * side shifts every later field.
 */
public static void write(org.omg.CORBA.portable.OutputStream _stream, org.omg.DsLogNotification.StateChange value) {
    org.omg.DsLogNotification.LogHelper.write(_stream,value.logref);
    org.omg.DsLogNotification.LogIdHelper.write(_stream,value.id);
    org.omg.DsLogNotification.TimeTHelper.write(_stream,value.time);
    org.omg.DsLogNotification.StateTypeHelper.write(_stream,value.type);
    _stream.write_any(value.new_value);
};
}
