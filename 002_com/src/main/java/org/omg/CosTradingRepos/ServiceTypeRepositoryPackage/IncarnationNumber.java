package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

/**
 * IDL user exception IncarnationNumber; member order follows IncarnationNumberHelper.read and write.
 */
public final class IncarnationNumber extends org.omg.CORBA.UserException {
  public int high;
  public int low;

  public IncarnationNumber() {
    super(IncarnationNumberHelper.id());
  }

  public IncarnationNumber(int _high, int _low) {
    super(IncarnationNumberHelper.id());
    this.high = _high;
    this.low = _low;
  }

  /**
   * The message becomes the repository id, a space, then the reason; high and low are set the same
   * way in every constructor.
   */
  public IncarnationNumber(String _reason, int _high, int _low) {
    super(IncarnationNumberHelper.id() + " " + _reason);
    this.high = _high;
    this.low = _low;
  }
}
