/*
 * Joins the four standard CosTransactions operation sets and adds three operations, one returning
 * two values through holder out-parameters.
 */
package com.gallerel.corba.IT_CosTransactions;

public interface OnePhaseTransactionOperations extends org.omg.CosTransactions.ControlOperations, org.omg.CosTransactions.CoordinatorOperations, org.omg.CosTransactions.TerminatorOperations, org.omg.CosTransactions.RecoveryCoordinatorOperations
{
  int get_timeout();
  void get_resource_info(org.omg.CosTransactions.ResourceHolder target_copy, org.omg.CORBA.IntHolder state);
  boolean remove_resource(org.omg.CosTransactions.Resource target);
}
