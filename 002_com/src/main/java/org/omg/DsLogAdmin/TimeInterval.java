package org.omg.DsLogAdmin;

/**
 * IDL struct TimeInterval; field order follows TimeIntervalHelper.read and write.
 */
public final class TimeInterval implements org.omg.CORBA.portable.IDLEntity {
  /**
   * Plain long bounds; nothing here checks that start comes before stop.
   */
  public long start;
  public long stop;

  public TimeInterval() {}

  public TimeInterval(long start, long stop) {
    this.start = start;
    this.stop = stop;
  }
}
