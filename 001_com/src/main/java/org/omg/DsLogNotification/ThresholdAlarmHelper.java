/*
 * Reads and writes ThresholdAlarm structs on CORBA streams and inside Any values, and builds the
 * six-member struct TypeCode that describes them. Each member goes through another helper: log
 * reference, id and time first, then the crossed and observed values through ThresholdHelper, then
 * the perceived severity. read, write and type() must list the members in the same order, since
 * the stream carries no field names.
 */
package org.omg.DsLogNotification;

public class ThresholdAlarmHelper
{
/**
 * Filled by the first type() call that finds it null, then returned by later calls.
 */
private static org.omg.CORBA.TypeCode _type = null;
public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
}
public static org.omg.DsLogNotification.ThresholdAlarm extract(org.omg.CORBA.Any any) {
    // equal requires an exact TypeCode match, so an Any of any other type fails with BAD_TYPECODE.
    if (!any.type().equal(type())) {
        throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    return read(any.create_input_stream());
}
public static String id()
{
return "IDL:omg.org/DsLogNotification/ThresholdAlarm:1.0";
}
/**
 * The Any's TypeCode is set before its output stream is filled, so a later extract's equal check
 * sees this struct's TypeCode.
 */
public static void insert(org.omg.CORBA.Any any, org.omg.DsLogNotification.ThresholdAlarm value) {
    any.type(type());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
    write(_stream,value);
}
public static org.omg.DsLogNotification.ThresholdAlarm read(org.omg.CORBA.portable.InputStream _stream) {
    org.omg.DsLogNotification.ThresholdAlarm value = new org.omg.DsLogNotification.ThresholdAlarm();
    value.logref = org.omg.DsLogNotification.LogHelper.read(_stream);
    value.id = org.omg.DsLogNotification.LogIdHelper.read(_stream);
    value.time = org.omg.DsLogNotification.TimeTHelper.read(_stream);
    // crossed_value and observed_value share ThresholdHelper, so both travel as the same aliased
    // short and are told apart only by their position.
    value.crossed_value = org.omg.DsLogNotification.ThresholdHelper.read(_stream);
    value.observed_value = org.omg.DsLogNotification.ThresholdHelper.read(_stream);
    value.perceived_severity = org.omg.DsLogNotification.PerceivedSeverityTypeHelper.read(_stream);
    return value;
}
/**
 * The six StructMember entries mirror read's order; the null third argument leaves each member
 * without an IDL type definition object.
 */
public static org.omg.CORBA.TypeCode type() {
    if (_type == null) {
        org.omg.CORBA.StructMember[] _s = new org.omg.CORBA.StructMember[6];
        org.omg.CORBA.TypeCode _tc_logref_0;
        _tc_logref_0 = org.omg.DsLogNotification.LogHelper.type();
        _s[0] = new org.omg.CORBA.StructMember("logref",_tc_logref_0,null);
        org.omg.CORBA.TypeCode _tc_id_0;
        _tc_id_0 = org.omg.DsLogNotification.LogIdHelper.type();
        _s[1] = new org.omg.CORBA.StructMember("id",_tc_id_0,null);
        org.omg.CORBA.TypeCode _tc_time_0;
        _tc_time_0 = org.omg.DsLogNotification.TimeTHelper.type();
        _s[2] = new org.omg.CORBA.StructMember("time",_tc_time_0,null);
        org.omg.CORBA.TypeCode _tc_crossed_value_0;
        _tc_crossed_value_0 = org.omg.DsLogNotification.ThresholdHelper.type();
        _s[3] = new org.omg.CORBA.StructMember("crossed_value",_tc_crossed_value_0,null);
        org.omg.CORBA.TypeCode _tc_observed_value_0;
        _tc_observed_value_0 = org.omg.DsLogNotification.ThresholdHelper.type();
        _s[4] = new org.omg.CORBA.StructMember("observed_value",_tc_observed_value_0,null);
        org.omg.CORBA.TypeCode _tc_perceived_severity_0;
        _tc_perceived_severity_0 = org.omg.DsLogNotification.PerceivedSeverityTypeHelper.type();
        _s[5] = new org.omg.CORBA.StructMember("perceived_severity",_tc_perceived_severity_0,null);
        _type = _orb().create_struct_tc(id(),"ThresholdAlarm",_s);
    }
    return _type;
    };
/**
 * Emits the six members in exactly the order read consumes them, so a round trip through insert
 * and extract restores every field.
 */
public static void write(org.omg.CORBA.portable.OutputStream _stream, org.omg.DsLogNotification.ThresholdAlarm value) {
    org.omg.DsLogNotification.LogHelper.write(_stream,value.logref);
    org.omg.DsLogNotification.LogIdHelper.write(_stream,value.id);
    org.omg.DsLogNotification.TimeTHelper.write(_stream,value.time);
    org.omg.DsLogNotification.ThresholdHelper.write(_stream,value.crossed_value);
    org.omg.DsLogNotification.ThresholdHelper.write(_stream,value.observed_value);
    org.omg.DsLogNotification.PerceivedSeverityTypeHelper.write(_stream,value.perceived_severity);
};
}
