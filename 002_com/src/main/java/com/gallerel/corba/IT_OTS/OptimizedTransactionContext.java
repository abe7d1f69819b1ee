package com.gallerel.corba.IT_OTS;

/**
 * IDL struct OptimizedTransactionContext; field order follows OptimizedTransactionContextHelper.read and write.
 */
public final class OptimizedTransactionContext implements org.omg.CORBA.portable.IDLEntity {
  public org.omg.CosTransactions.Control c;
  public org.omg.CosTransactions.Terminator t;

  /**
   * Leaves both fields null; a caller must set them before the struct is written.
   */
  public OptimizedTransactionContext() {}

  public OptimizedTransactionContext(org.omg.CosTransactions.Control c, org.omg.CosTransactions.Terminator t) {
    this.c = c;
    this.t = t;
  }
}
