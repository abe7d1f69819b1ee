/*
 * Extends the standard CosTransactions Current with one more operation, which may throw
 * NoTransaction.
 */
package com.gallerel.corba.IT_CosTransactions;

import org.omg.CosTransactions.NoTransaction;

public interface Current extends org.omg.CosTransactions.Current{
  public void commit_on_completion_of_next_call() throws NoTransaction;
}
