/*
 * Defines DsLogNotification Threshold as an alias of the DsLogAdmin Threshold type, held in a Java
 * short, and reuses that type's helper for both the wire encoding and the underlying TypeCode.
 */
package org.omg.DsLogNotification;

public class ThresholdHelper
{
private static org.omg.CORBA.TypeCode _type = null;
public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
}
public static short extract(org.omg.CORBA.Any any) {
    // equivalent resolves aliases, so an Any typed with the DsLogAdmin Threshold, or with its
    // underlying type, passes this check.
    if (!any.type().equivalent(type())) {
        throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    return read(any.create_input_stream());
}
public static String id()
{
return "IDL:omg.org/DsLogNotification/Threshold:1.0";
}
public static void insert(org.omg.CORBA.Any any, short value) {
    any.type(type());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
    write(_stream,value);
}
public static short read(org.omg.CORBA.portable.InputStream _stream) {
    short value = 0;
    // Decoding is left entirely to the DsLogAdmin helper, so both aliases share one wire format.
    value = org.omg.DsLogAdmin.ThresholdHelper.read(_stream);
    return value;
}
public static org.omg.CORBA.TypeCode type() {
    if (_type == null) {
        org.omg.CORBA.TypeCode _tc_td_0;
        _tc_td_0 = org.omg.DsLogAdmin.ThresholdHelper.type();
    _type = _orb().create_alias_tc("IDL:omg.org/DsLogNotification/Threshold:1.0","Threshold",_tc_td_0);
    }
    return _type;
    };
public static void write(org.omg.CORBA.portable.OutputStream _stream, short value) {
    org.omg.DsLogAdmin.ThresholdHelper.write(_stream,value);
    };
}
