package org.omg.DsLogNotification;

/**
 * IDL struct ThresholdAlarm; field order follows ThresholdAlarmHelper.read and write.
 */
public final class ThresholdAlarm implements org.omg.CORBA.portable.IDLEntity {
  public org.omg.DsLogAdmin.Log logref;
  public int id;
  public long time;
  /**
   * Both values are shorts, the same element type as the capacity alarm threshold arrays in
   * LogOperations.
   */
  public short crossed_value;
  public short observed_value;
  public short perceived_severity;

  public ThresholdAlarm() {}

  public ThresholdAlarm(org.omg.DsLogAdmin.Log logref, int id, long time, short crossed_value, short observed_value, short perceived_severity) {
    this.logref = logref;
    this.id = id;
    this.time = time;
    this.crossed_value = crossed_value;
    this.observed_value = observed_value;
    this.perceived_severity = perceived_severity;
  }
}
