/*
 * Adds the subordinate's vote, one-phase commit and forget operations, with the heuristic outcomes
 * each may raise, to the inherited two-phase transaction operations.
 */
package com.gallerel.corba.IT_CosTransactions;

public interface SubordinateTransactionOperations extends com.gallerel.corba.IT_CosTransactions.TwoPhaseTransactionOperations {
    org.omg.CosTransactions.Vote prepare() throws org.omg.CosTransactions.HeuristicMixed, org.omg.CosTransactions.HeuristicHazard;
    
    void commit_one_phase() throws org.omg.CosTransactions.HeuristicHazard;
    
    void forget();
}
