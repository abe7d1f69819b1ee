/*
 * Wraps a ThresholdAlarm in a public mutable field so it can pass as a Streamable, delegating
 * _read, _write and _type to ThresholdAlarmHelper; _read replaces value with a newly built struct.
 */
package org.omg.DsLogNotification;

import org.omg.CORBA.TypeCode;

/**
 * A holder class for a ThresholdAlarm object.
 */
public final class ThresholdAlarmHolder
       implements org.omg.CORBA.portable.Streamable
{
  public ThresholdAlarm value;
  public ThresholdAlarmHolder() {}
  public ThresholdAlarmHolder(ThresholdAlarm initial) {
    value = initial;
  }
  public void _read(org.omg.CORBA.portable.InputStream in) {
    value = ThresholdAlarmHelper.read(in);
  }
  public void _write(org.omg.CORBA.portable.OutputStream out) {
    ThresholdAlarmHelper.write(out,value);
  }
  public TypeCode _type() {
    return ThresholdAlarmHelper.type();
  }
}
