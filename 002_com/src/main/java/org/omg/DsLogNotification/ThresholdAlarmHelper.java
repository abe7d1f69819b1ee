/*
 * Marshals the ThresholdAlarm struct for CORBA. type() lazily builds a struct typecode from six
 * member typecodes that other helpers supply, and read and write stream the fields in that same
 * member order. insert and extract apply this path to an Any, setting or checking the typecode
 * around the stream.
 */
package org.omg.DsLogNotification;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * A helper class for the ThresholdAlarm struct.
 */
public class ThresholdAlarmHelper
{
  /**
     Inserts a ThresholdAlarm object into an any
  */
  public static void insert(Any a, ThresholdAlarm that) {
    // The typecode is set before streaming, so the Any describes its contents as a ThresholdAlarm.
    a.type(type());
    OutputStream out = a.create_output_stream();
    write(out, that);
  }
  /**
     Extracts a ThresholdAlarm object from an any
  */
  public static ThresholdAlarm extract(Any a) {
    // equal demands an exact typecode match, so an Any with any other typecode, including an alias
    // of this struct, is rejected with BAD_TYPECODE before anything is read.
    if (!a.type().equal(type())) {
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    return read(a.create_input_stream());
  }
  /* typecode */
  private static TypeCode _type = null;
  /**
     Returns the typecode for a ThresholdAlarm object
  */
  public static TypeCode type() {
    // Built on the first call and cached in the static field, so each later call returns the same
    // TypeCode object.
    if (_type == null) {
      StructMember[] _members;
      _members = new StructMember[6];
      TypeCode _tc;
      // Members are listed in the order that read and write stream the fields; if this order
      // changed without the same change there, the typecode would describe a layout different from
      // the bytes.
      _tc = LogHelper.type();
      _members[0] = new StructMember("logref",_tc,null);
      _tc = LogIdHelper.type();
      _members[1] = new StructMember("id",_tc,null);
      _tc = TimeTHelper.type();
      _members[2] = new StructMember("time",_tc,null);
      _tc = ThresholdHelper.type();
      _members[3] = new StructMember("crossed_value",_tc,null);
      _tc = ThresholdHelper.type();
      _members[4] = new StructMember("observed_value",_tc,null);
      _tc = PerceivedSeverityTypeHelper.type();
      _members[5] = new StructMember("perceived_severity",_tc,null);
      _type = _orb().create_struct_tc("IDL:omg.org/DsLogNotification/ThresholdAlarm:1.0","ThresholdAlarm",_members);
    }
    return _type;
  }
  /**
     Returns an ORB object
  */
  public static ORB _orb() {
    return ORB.init();
  }
  /**
     Returns the ID for this class
  */
  public static String id() {
    return "IDL:omg.org/DsLogNotification/ThresholdAlarm:1.0";
  }
  /**
     Reads this type from an input stream
  */
  public static ThresholdAlarm read(InputStream in) {
    ThresholdAlarm that;
    that = new ThresholdAlarm();
    that.logref = LogHelper.read(in);
    that.id = LogIdHelper.read(in);
    that.time = TimeTHelper.read(in);
    // Both thresholds are shorts read by the same helper, so swapping these two lines would
    // silently exchange the values instead of failing.
    that.crossed_value = ThresholdHelper.read(in);
    that.observed_value = ThresholdHelper.read(in);
    that.perceived_severity = PerceivedSeverityTypeHelper.read(in);
    return that;
  }
  /**
     Writes this object to an output stream
  */
  public static void write(OutputStream out, ThresholdAlarm that) {
    LogHelper.write(out,that.logref);
    LogIdHelper.write(out,that.id);
    TimeTHelper.write(out,that.time);
    ThresholdHelper.write(out,that.crossed_value);
    ThresholdHelper.write(out,that.observed_value);
    PerceivedSeverityTypeHelper.write(out,that.perceived_severity);
  }
}
