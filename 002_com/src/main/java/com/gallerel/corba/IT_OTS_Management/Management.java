/*
 * Declares a CORBA object interface whose methods take a transaction id together with a status, a
 * resource or int codes, plus manage with a TransactionService and a flag. Its int constants fall
 * into three bit ranges: operation codes 1 to 5, failure kinds in multiples of 16 up to 128, and
 * outcomes in multiples of 256 up to 1024.
 */
package com.gallerel.corba.IT_OTS_Management;

import com.gallerel.corba.IT_OTS_TransactionService.TransactionService;

import org.omg.CosTransactions.otid_t;

public interface Management extends org.omg.CORBA.Object {
  /**
   * Operation codes stay below 16, failure kinds stay below 256 and outcomes start at 256, so
   * values from different groups never share bits: 2 | 48 gives 50.
   */
  public static final int RESOURCE_PREPARE = (int)1L;
  public static final int RESOURCE_COMMIT = (int)2L;
  public static final int RESOURCE_ROLLBACK = (int)3L;
  public static final int RESOURCE_FORGET = (int)4L;
  public static final int RESOURCE_COMMIT1PC = (int)5L;
  /**
   * Within a group, values are not single bits: 48 equals 16 | 32 and 768 equals 256 | 512, so
   * match a group's value for equality rather than testing one bit.
   */
  public static final int RESOURCE_HEURISTIC_COMMIT = (int)16L;
  public static final int RESOURCE_HEURISTIC_HAZARD = (int)32L;
  public static final int RESOURCE_HEURISTIC_MIXED = (int)48L;
  public static final int RESOURCE_HEURISTIC_ROLLBACK = (int)64L;
  public static final int RESOURCE_SYSTEM_EXCEPTION = (int)80L;
  public static final int RESOURCE_UNKNOWN_EXCEPTION = (int)96L;
  public static final int RESOURCE_OBJECT_NOT_EXIST = (int)112L;
  public static final int RESOURCE_NOT_PREPARED = (int)128L;
  public static final int OUTCOME_HEURISTIC_COMMIT = (int)256L;
  public static final int OUTCOME_HEURISTIC_HAZARD = (int)512L;
  public static final int OUTCOME_HEURISTIC_MIXED = (int)768L;
  public static final int OUTCOME_HEURISTIC_ROLLBACK = (int)1024L;
  
  
  public abstract void transactionCreation(otid_t otid);
  
  public abstract void transactionCompletion(otid_t otid, org.omg.CosTransactions.Status status);
  
  public abstract void resourceFailure(otid_t otid, org.omg.CosTransactions.Resource resource, int ResourceFailureType, int ResourceOperation);
  
  public abstract void heuristicOutcome(otid_t otid, int HeuristicOutcomeType);
  
  public abstract void manage(TransactionService transactionService, boolean flag);
}
