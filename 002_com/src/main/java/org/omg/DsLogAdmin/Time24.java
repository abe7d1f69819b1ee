package org.omg.DsLogAdmin;

/**
 * IDL struct Time24; field order follows Time24Helper.read and write.
 */
public final class Time24 implements org.omg.CORBA.portable.IDLEntity {
  /**
   * Hour and minute are separate shorts, and nothing here checks their range.
   */
  public short hour;
  public short minute;

  public Time24() {}

  public Time24(short hour, short minute) {
    this.hour = hour;
    this.minute = minute;
  }
}
