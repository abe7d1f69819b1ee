/*
 * Tie servant that lets an object not derived from TwoPhaseTransactionPOA serve
 * TwoPhaseTransaction requests. The inherited skeleton dispatches each call to these methods, and
 * each one forwards its arguments, result and declared exceptions to the held
 * TwoPhaseTransactionOperations delegate unchanged. The delegate can be replaced at any time
 * through the one-argument _delegate method. An optional POA given at construction overrides the
 * default one.
 */
package com.gallerel.corba.IT_CosTransactions;

public class TwoPhaseTransactionPOATie extends TwoPhaseTransactionPOA
{



   /**
    * Target of every forwarded call; if it is null, each operation throws NullPointerException.
    */
   private TwoPhaseTransactionOperations _delegate;


   /**
    * Stays null when the one-argument constructor is used, which makes _default_POA fall back to
    * the inherited choice.
    */
   private org.omg.PortableServer.POA _poa;


   public TwoPhaseTransactionPOATie(TwoPhaseTransactionOperations delegate) {
      _delegate = delegate;
   }

   public TwoPhaseTransactionPOATie(TwoPhaseTransactionOperations delegate, org.omg.PortableServer.POA poa) {
      _delegate = delegate;
      _poa = poa;
   }

   public TwoPhaseTransactionOperations _delegate() {
      return _delegate;
   }

   /**
    * Replacing the delegate redirects every later call; the stored POA is left as it is.
    */
   public void _delegate(TwoPhaseTransactionOperations delegate) {
      _delegate = delegate;
   }

   public org.omg.PortableServer.POA _default_POA() {
      // A POA supplied at construction takes precedence; otherwise the Servant default applies.
      if (_poa != null) {
         return _poa;
      }
      return super._default_POA();
   }

   public org.omg.CosTransactions.Terminator get_terminator()
       throws org.omg.CosTransactions.Unavailable

   {
      // Unavailable thrown by the delegate reaches the caller unchanged, as do the checked
      // exceptions of the other forwarding methods.
      return _delegate.get_terminator();
   }

   public org.omg.CosTransactions.Coordinator get_coordinator()
       throws org.omg.CosTransactions.Unavailable

   {
      return _delegate.get_coordinator();
   }

   public org.omg.CosTransactions.Status get_status() {
      return _delegate.get_status();
   }

   public org.omg.CosTransactions.Status get_parent_status() {
      return _delegate.get_parent_status();
   }

   public org.omg.CosTransactions.Status get_top_level_status() {
      return _delegate.get_top_level_status();
   }

   /**
    * Comparing the given coordinator is left entirely to the delegate, as it is for the other
    * is_..._transaction queries below.
    */
   public boolean is_same_transaction(org.omg.CosTransactions.Coordinator tc) {
      return _delegate.is_same_transaction(tc);
   }

   public boolean is_related_transaction(org.omg.CosTransactions.Coordinator tc) {
      return _delegate.is_related_transaction(tc);
   }

   public boolean is_ancestor_transaction(org.omg.CosTransactions.Coordinator tc) {
      return _delegate.is_ancestor_transaction(tc);
   }

   public boolean is_descendant_transaction(org.omg.CosTransactions.Coordinator tc) {
      return _delegate.is_descendant_transaction(tc);
   }

   public boolean is_top_level_transaction() {
      return _delegate.is_top_level_transaction();
   }

   /**
    * Hash values come straight from the delegate on each call; this class stores nothing.
    */
   public int hash_transaction() {
      return _delegate.hash_transaction();
   }

   public int hash_top_level_tran() {
      return _delegate.hash_top_level_tran();
   }

   public org.omg.CosTransactions.RecoveryCoordinator register_resource(org.omg.CosTransactions.Resource r)
       throws org.omg.CosTransactions.Inactive

   {
      return _delegate.register_resource(r);
   }

   public void register_synchronization(org.omg.CosTransactions.Synchronization sync)
       throws org.omg.CosTransactions.Inactive
   ,
           org.omg.CosTransactions.SynchronizationUnavailable

   {
      _delegate.register_synchronization(sync);
   }

   public void register_subtran_aware(org.omg.CosTransactions.SubtransactionAwareResource r)
       throws org.omg.CosTransactions.Inactive
   ,
           org.omg.CosTransactions.NotSubtransaction

   {
      _delegate.register_subtran_aware(r);
   }

   public void rollback_only()
       throws org.omg.CosTransactions.Inactive

   {
      _delegate.rollback_only();
   }

   public String get_transaction_name() {
      return _delegate.get_transaction_name();
   }

   public org.omg.CosTransactions.Control create_subtransaction()
       throws org.omg.CosTransactions.SubtransactionsUnavailable
   ,
           org.omg.CosTransactions.Inactive

   {
      return _delegate.create_subtransaction();
   }

   public org.omg.CosTransactions.PropagationContext get_txcontext()
       throws org.omg.CosTransactions.Unavailable

   {
      return _delegate.get_txcontext();
   }

   /**
    * report_heuristics is passed through as given; HeuristicMixed and HeuristicHazard propagate
    * from the delegate.
    */
   public void commit(boolean report_heuristics)
       throws org.omg.CosTransactions.HeuristicMixed
   ,
           org.omg.CosTransactions.HeuristicHazard

   {
      _delegate.commit(report_heuristics);
   }

   public void rollback() {
      _delegate.rollback();
   }

}
