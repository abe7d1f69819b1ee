/*
 * Gives DsLogNotification its own TimeT name as an alias of the TimeBase TimeT type, held in a
 * Java long, and takes reading, writing and the base TypeCode from the TimeBase helper.
 */
package org.omg.DsLogNotification;

public class TimeTHelper
{
private static org.omg.CORBA.TypeCode _type = null;
public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
}
public static long extract(org.omg.CORBA.Any any) {
    // equivalent strips aliases before comparing, so an Any typed with TimeBase TimeT also
    // extracts here.
    if (!any.type().equivalent(type())) {
        throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    return read(any.create_input_stream());
}
public static String id()
{
return "IDL:omg.org/DsLogNotification/TimeT:1.0";
}
public static void insert(org.omg.CORBA.Any any, long value) {
    // Setting the alias TypeCode first makes the Any report this TimeT name, even though the bytes
    // follow TimeBase's encoding.
    any.type(type());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
    write(_stream,value);
}
public static long read(org.omg.CORBA.portable.InputStream _stream) {
    long value = 0;
    value = org.omg.TimeBase.TimeTHelper.read(_stream);
    return value;
}
public static org.omg.CORBA.TypeCode type() {
    if (_type == null) {
        org.omg.CORBA.TypeCode _tc_td_0;
        _tc_td_0 = org.omg.TimeBase.TimeTHelper.type();
    _type = _orb().create_alias_tc("IDL:omg.org/DsLogNotification/TimeT:1.0","TimeT",_tc_td_0);
    }
    return _type;
    };
public static void write(org.omg.CORBA.portable.OutputStream _stream, long value) {
    org.omg.TimeBase.TimeTHelper.write(_stream,value);
    };
}
