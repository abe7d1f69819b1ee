/*
 * Serves subordinate transactions by passing each operation to one delegate implementing
 * SubordinateTransactionOperations, so an implementation need not extend the skeleton. Requests
 * arrive through the inherited reflective _invoke, whose static skeletons call these methods on
 * this servant. Each method hands its arguments, result and declared exceptions straight through.
 * A POA given at construction overrides the default POA.
 */
package com.gallerel.corba.IT_CosTransactions;

public class SubordinateTransactionPOATie extends SubordinateTransactionPOA {
    public SubordinateTransactionPOATie(
        com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations delegate) {
        _delegate = delegate;
        // A null POA makes _default_POA defer to the Servant behaviour.
        _poa = null;
    }
    
    public SubordinateTransactionPOATie(
        com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations delegate, org.omg.PortableServer.POA poa) {
        _delegate = delegate;
        _poa = poa;
    }
    
/**
	 * get the delegate implementation
	 */
    public com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations _delegate() {
        return _delegate;
    }
    
/**
	 * set the delegate implementation
	 */
    public void _delegate(com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations delegate) {
        // The new delegate serves every later call. A null delegate makes each forwarded call
        // throw NullPointerException.
        _delegate = delegate;
    }
/**
	 * get default poa
	 */
    public org.omg.PortableServer.POA _default_POA() {
        // A POA passed to the two-argument constructor wins over the inherited default.
        if (_poa != null)
            return _poa;
        else
            return super._default_POA();
    }
    
    /**
     * Unavailable thrown by the delegate propagates unchanged to the calling skeleton, as does
     * every declared exception in this class.
     */
    public org.omg.CosTransactions.Terminator get_terminator() throws org.omg.CosTransactions.Unavailable {
        return _delegate.get_terminator();
    } 
    
    public org.omg.CosTransactions.Coordinator get_coordinator() throws org.omg.CosTransactions.Unavailable {
        return _delegate.get_coordinator();
    } 
    
    /**
     * The status queries return the delegate's Status values without caching, so each call
     * reflects the delegate's current state.
     */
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
     * Transaction comparisons are decided entirely by the delegate. The tie adds no checks of the
     * coordinator argument.
     */
    public boolean is_same_transaction(org.omg.CosTransactions.Coordinator coord) {
        return _delegate.is_same_transaction(coord);
    } 
    
    public boolean is_related_transaction(org.omg.CosTransactions.Coordinator coord) {
        return _delegate.is_related_transaction(coord);
    } 
    
    public boolean is_ancestor_transaction(org.omg.CosTransactions.Coordinator coord) {
        return _delegate.is_ancestor_transaction(coord);
    } 
    
    public boolean is_descendant_transaction(org.omg.CosTransactions.Coordinator coord) {
        return _delegate.is_descendant_transaction(coord);
    } 
    
    public boolean is_top_level_transaction() {
        return _delegate.is_top_level_transaction();
    } 
    
    /**
     * Both hash codes come straight from the delegate.
     */
    public int hash_transaction() {
        return _delegate.hash_transaction();
    } 
    
    public int hash_top_level_tran() {
        return _delegate.hash_top_level_tran();
    } 
    
    /**
     * Registration calls pass Inactive, and for the later two SynchronizationUnavailable or
     * NotSubtransaction, back from the delegate unchanged.
     */
    public org.omg.CosTransactions.RecoveryCoordinator register_resource(org.omg.CosTransactions.Resource r) throws org.omg.CosTransactions.Inactive {
        return _delegate.register_resource(r);
    } 
    
    public void register_synchronization(org.omg.CosTransactions.Synchronization sync) throws org.omg.CosTransactions.Inactive, org.omg.CosTransactions.SynchronizationUnavailable {
        _delegate.register_synchronization(sync);
    } 
    
    public void register_subtran_aware(org.omg.CosTransactions.SubtransactionAwareResource r) throws org.omg.CosTransactions.Inactive, org.omg.CosTransactions.NotSubtransaction {
        _delegate.register_subtran_aware(r);
    } 
    
    public void rollback_only() throws org.omg.CosTransactions.Inactive {
        _delegate.rollback_only();
    } 
    
    public String get_transaction_name() {
        return _delegate.get_transaction_name();
    } 
    
    /**
     * The returned Control comes from the delegate. SubtransactionsUnavailable and Inactive pass
     * through.
     */
    public org.omg.CosTransactions.Control create_subtransaction() throws org.omg.CosTransactions.SubtransactionsUnavailable, org.omg.CosTransactions.Inactive {
        return _delegate.create_subtransaction();
    } 
    
    public org.omg.CosTransactions.PropagationContext get_txcontext() throws org.omg.CosTransactions.Unavailable {
        return _delegate.get_txcontext();
    } 
    
    /**
     * The report flag is passed through as given. HeuristicMixed and HeuristicHazard propagate to
     * the calling skeleton.
     */
    public void commit(boolean report) throws org.omg.CosTransactions.HeuristicMixed, org.omg.CosTransactions.HeuristicHazard {
        _delegate.commit(report);
    } 
    
    public void rollback() {
        _delegate.rollback();
    } 
    
    /**
     * HeuristicMixed and HeuristicHazard reach _prepare_static, which writes them into exception
     * replies.
     */
    public org.omg.CosTransactions.Vote prepare() throws org.omg.CosTransactions.HeuristicMixed, org.omg.CosTransactions.HeuristicHazard {
        return _delegate.prepare();
    } 
    
    /**
     * A HeuristicHazard from the delegate is caught by _commit_one_phase_static and returned as an
     * exception reply.
     */
    public void commit_one_phase() throws org.omg.CosTransactions.HeuristicHazard {
        _delegate.commit_one_phase();
    } 
    
    public void forget() {
        _delegate.forget();
    } 
    
    /**
     * It is set by either constructor or by the _delegate setter, and read by every forwarding
     * method.
     */
    private com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations _delegate;
    private org.omg.PortableServer.POA _poa;
}
