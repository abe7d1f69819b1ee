package org.omg.DsLogAdmin;

/**
 * IDL struct WeekMaskItem; field order follows WeekMaskItemHelper.read and write.
 */
public final class WeekMaskItem implements org.omg.CORBA.portable.IDLEntity {
  public short days;
  /**
   * The array is stored as given, not copied, and is null after the no-arg constructor.
   */
  public Time24Interval[] intervals;

  public WeekMaskItem() {}

  public WeekMaskItem(short days, Time24Interval[] intervals) {
    this.days = days;
    this.intervals = intervals;
  }
}
