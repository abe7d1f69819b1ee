package org.omg.DsLogAdmin;

/**
 * IDL struct AvailabilityStatus; field order follows AvailabilityStatusHelper.read and write.
 */
public final class AvailabilityStatus implements org.omg.CORBA.portable.IDLEntity {
  /**
   * The no-arg constructor leaves both flags false.
   */
  public boolean off_duty;
  public boolean log_full;

  public AvailabilityStatus() {}

  public AvailabilityStatus(boolean off_duty, boolean log_full) {
    this.off_duty = off_duty;
    this.log_full = log_full;
  }
}
