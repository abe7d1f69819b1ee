/*
 * Lets a POA serve a transaction object whose implementation does not extend the skeleton. The
 * class inherits from TransactionPOA and forwards each Transaction operation to a
 * TransactionOperations delegate. Every operation method passes its arguments through unchanged
 * and returns the delegate's result. Checked CosTransactions exceptions from the delegate
 * propagate to the skeleton. The delegate is set at construction and can be replaced later, so
 * each call uses whichever delegate is current when it runs. An optional POA given at construction
 * overrides the inherited default.
 */
package com.gallerel.corba.IT_OTS_Lite;

import org.omg.PortableServer.POA;

public class TransactionPOATie
    extends
        TransactionPOA
{
    // Constructors

    public TransactionPOATie(TransactionOperations delegate)
    {
        // Leaves _poa null, so _default_POA falls back to the superclass choice. A null delegate
        // is accepted here, but any forwarded call would then end in a NullPointerException.
        this._delegate = delegate;
    }


    public TransactionPOATie(TransactionOperations delegate, POA poa)
    {
        this._delegate = delegate;
        this._poa = poa;
    }


    /**
     * Consulted when the servant is activated implicitly. Returns the POA passed to the
     * two-argument constructor, or the inherited default when none was given.
     */
    public POA _default_POA()
    {
        if (_poa != null)
            return _poa;
        else
            return super._default_POA();
    }


    public TransactionOperations _delegate()
    {
        return _delegate;
    }


    /**
     * The new delegate applies from the next forwarded call onward. A call that is already running
     * keeps executing on the previous delegate.
     */
    public void _delegate(TransactionOperations delegate)
    {
        this._delegate = delegate;
    }


    /**
     * Heuristic exceptions raised by the delegate are not caught here; they pass straight to the
     * skeleton, which reports them to the caller.
     */
    public void commit(boolean report_heuristics)
        throws
            org.omg.CosTransactions.HeuristicMixed,
            org.omg.CosTransactions.HeuristicHazard
    {
        _delegate.commit(report_heuristics);
    }


    public org.omg.CosTransactions.Control create_subtransaction()
        throws
            org.omg.CosTransactions.SubtransactionsUnavailable,
            org.omg.CosTransactions.Inactive
    {
        return _delegate.create_subtransaction();
    }


    public org.omg.CosTransactions.Coordinator get_coordinator()
        throws
            org.omg.CosTransactions.Unavailable
    {
        return _delegate.get_coordinator();
    }


    public org.omg.CosTransactions.Status get_parent_status()
    {
        return _delegate.get_parent_status();
    }


    /**
     * Both arguments are holders, so whatever the delegate stores in their value fields is what
     * the caller receives as out or inout data.
     */
    public void get_resource_info(
        org.omg.CosTransactions.ResourceHolder resource,
        org.omg.CORBA.IntHolder resource_status)
    {
        _delegate.get_resource_info(resource,resource_status);
    }


    public org.omg.CosTransactions.Status get_status()
    {
        return _delegate.get_status();
    }


    public org.omg.CosTransactions.Terminator get_terminator()
        throws
        org.omg.CosTransactions.Unavailable
    {
        return _delegate.get_terminator();
    }


    public int get_timeout()
    {
        return _delegate.get_timeout();
    }


    public org.omg.CosTransactions.Status get_top_level_status()
    {
        return _delegate.get_top_level_status();
    }


    public String get_transaction_name()
    {
        return _delegate.get_transaction_name();
    }


    public org.omg.CosTransactions.PropagationContext get_txcontext()
        throws
            org.omg.CosTransactions.Unavailable
    {
        return _delegate.get_txcontext();
    }


    public int hash_top_level_tran()
    {
        return _delegate.hash_top_level_tran();
    }


    public int hash_transaction()
    {
        return _delegate.hash_transaction();
    }


    public boolean is_ancestor_transaction(
        org.omg.CosTransactions.Coordinator tr1)
    {
        return _delegate.is_ancestor_transaction(tr1);
    }


    public boolean is_descendant_transaction(
        org.omg.CosTransactions.Coordinator tr1)
    {
        return _delegate.is_descendant_transaction(tr1);
    }


    public boolean is_related_transaction(
        org.omg.CosTransactions.Coordinator tr1)
    {
        return _delegate.is_related_transaction(tr1);
    }


    public boolean is_same_transaction(org.omg.CosTransactions.Coordinator tr1)
    {
        return _delegate.is_same_transaction(tr1);
    }


    public boolean is_top_level_transaction()
    {
        return _delegate.is_top_level_transaction();
    }


    public org.omg.CosTransactions.RecoveryCoordinator register_resource(
        org.omg.CosTransactions.Resource r)
        throws
            org.omg.CosTransactions.Inactive
    {
        return _delegate.register_resource(r);
    }


    public void register_subtran_aware(
        org.omg.CosTransactions.SubtransactionAwareResource r)
        throws
            org.omg.CosTransactions.Inactive,
            org.omg.CosTransactions.NotSubtransaction
    {
        _delegate.register_subtran_aware(r);
    }


    public void register_synchronization(
        org.omg.CosTransactions.Synchronization sync)
        throws
            org.omg.CosTransactions.Inactive,
            org.omg.CosTransactions.SynchronizationUnavailable
    {
        _delegate.register_synchronization(sync);
    }


    public boolean remove_resource(org.omg.CosTransactions.Resource resource)
    {
        return _delegate.remove_resource(resource);
    }


    public org.omg.CosTransactions.Status replay_completion(
        org.omg.CosTransactions.Resource r)
        throws
            org.omg.CosTransactions.NotPrepared
    {
        return _delegate.replay_completion(r);
    }


    public void rollback()
    {
        _delegate.rollback();
    }


    public void rollback_only()
        throws
            org.omg.CosTransactions.Inactive
    {
        _delegate.rollback_only();
    }


    // Fields    

    private TransactionOperations _delegate;
    /**
     * Stays null unless the two-argument constructor supplied a POA; only _default_POA reads it.
     */
    private POA _poa;
}
