package org.omg.DsLogNotification;

/**
 * IDL struct ProcessingErrorAlarm; field order follows ProcessingErrorAlarmHelper.read and write.
 */
public final class ProcessingErrorAlarm implements org.omg.CORBA.portable.IDLEntity {
  public int error_num;
  /**
   * The no-arg constructor leaves error_string null; only the full constructor sets both fields.
   */
  public String error_string;

  public ProcessingErrorAlarm() {}

  public ProcessingErrorAlarm(int error_num, String error_string) {
    this.error_num = error_num;
    this.error_string = error_string;
  }
}
