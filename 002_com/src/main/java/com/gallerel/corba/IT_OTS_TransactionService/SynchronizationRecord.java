/*
 * A mutable struct pairing a Synchronization reference with an int status; the no-argument
 * constructor leaves synchronization null and status 0.
 */
package com.gallerel.corba.IT_OTS_TransactionService;

public final class SynchronizationRecord implements org.omg.CORBA.portable.IDLEntity {
  public org.omg.CosTransactions.Synchronization synchronization = null;
  
  /**
   * On the wire this status is an unsigned long, marshalled through SynchronizationStatusHelper.
   */
  public int status = 0;
  
  
  public SynchronizationRecord() {}
  
  public SynchronizationRecord(org.omg.CosTransactions.Synchronization _synchronization, int _status)
  {
    synchronization = _synchronization;
    status = _status;
  }
}
