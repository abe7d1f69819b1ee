package com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage;

/**
 * IDL user exception InvalidPolicy; member order follows InvalidPolicyHelper.read and write.
 */
public final class InvalidPolicy extends org.omg.CORBA.UserException {
  /**
   * Index of the rejected policy; it stays 0 when the no-argument constructor is used.
   */
  public short index;

  public InvalidPolicy() {
    super(InvalidPolicyHelper.id());
  }

  public InvalidPolicy(short _index) {
    super(InvalidPolicyHelper.id());
    this.index = _index;
  }

  public InvalidPolicy(String _reason, short _index) {
    super(InvalidPolicyHelper.id() + " " + _reason);
    this.index = _index;
  }
}
