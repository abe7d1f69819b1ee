package org.omg.DsLogAdmin;

/**
 * IDL struct Time24Interval; field order follows Time24IntervalHelper.read and write.
 */
public final class Time24Interval implements org.omg.CORBA.portable.IDLEntity {
  /**
   * Both ends are references and are null after the no-arg constructor.
   */
  public Time24 start;
  public Time24 stop;

  public Time24Interval() {}

  public Time24Interval(Time24 start, Time24 stop) {
    this.start = start;
    this.stop = stop;
  }
}
