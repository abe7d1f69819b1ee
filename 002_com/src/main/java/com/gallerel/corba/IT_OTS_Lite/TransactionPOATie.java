/*
 * Tie servant that forwards every Transaction operation to a separate TransactionOperations
 * object. This lets an implementation that doesn't extend TransactionPOA still be served through
 * that class's dispatch table. The skeleton's static dispatchers call these methods on the tie,
 * which passes arguments, results and declared exceptions through unchanged. The delegate can be
 * swapped at run time, and an optional POA overrides the default one.
 */
package com.gallerel.corba.IT_OTS_Lite;

import org.omg.CORBA.IntHolder;
import org.omg.CosTransactions.Control;
import org.omg.CosTransactions.Coordinator;
import org.omg.CosTransactions.HeuristicHazard;
import org.omg.CosTransactions.HeuristicMixed;
import org.omg.CosTransactions.Inactive;
import org.omg.CosTransactions.NotPrepared;
import org.omg.CosTransactions.NotSubtransaction;
import org.omg.CosTransactions.PropagationContext;
import org.omg.CosTransactions.RecoveryCoordinator;
import org.omg.CosTransactions.Resource;
import org.omg.CosTransactions.ResourceHolder;
import org.omg.CosTransactions.Status;
import org.omg.CosTransactions.SubtransactionAwareResource;
import org.omg.CosTransactions.SubtransactionsUnavailable;
import org.omg.CosTransactions.Synchronization;
import org.omg.CosTransactions.SynchronizationUnavailable;
import org.omg.CosTransactions.Terminator;
import org.omg.CosTransactions.Unavailable;
import org.omg.PortableServer.POA;

public class TransactionPOATie extends TransactionPOA
{

    /**
     * Without a POA here, _default_POA falls back to the Servant default.
     */
    public TransactionPOATie(TransactionOperations delegate)
    {
        _delegate = delegate;
    }

    public TransactionPOATie(TransactionOperations delegate, POA poa)
    {
        _delegate = delegate;
        _poa = poa;
    }

    public TransactionOperations _delegate()
    {
        return _delegate;
    }

    /**
     * Replaces the target, and calls made after the swap go to the new delegate.
     */
    public void _delegate(TransactionOperations delegate)
    {
        _delegate = delegate;
    }

    /**
     * A null _poa, as the one-argument constructor leaves it, means the inherited default is used.
     */
    public POA _default_POA()
    {
        if (_poa != null)
            return _poa;
        else
            return super._default_POA();
    }

    /**
     * Control operations hand out the delegate's terminator and coordinator, and Unavailable
     * propagates from it.
     */
    public Terminator get_terminator()
        throws Unavailable
    {
        return _delegate.get_terminator();
    }

    public Coordinator get_coordinator()
        throws Unavailable
    {
        return _delegate.get_coordinator();
    }

    /**
     * The Coordinator operations from here to get_txcontext forward directly, so the status,
     * comparison and hash results are the delegate's own.
     */
    public Status get_status()
    {
        return _delegate.get_status();
    }

    public Status get_parent_status()
    {
        return _delegate.get_parent_status();
    }

    public Status get_top_level_status()
    {
        return _delegate.get_top_level_status();
    }

    public boolean is_same_transaction(Coordinator tc)
    {
        return _delegate.is_same_transaction(tc);
    }

    public boolean is_related_transaction(Coordinator tc)
    {
        return _delegate.is_related_transaction(tc);
    }

    public boolean is_ancestor_transaction(Coordinator tc)
    {
        return _delegate.is_ancestor_transaction(tc);
    }

    public boolean is_descendant_transaction(Coordinator tc)
    {
        return _delegate.is_descendant_transaction(tc);
    }

    public boolean is_top_level_transaction()
    {
        return _delegate.is_top_level_transaction();
    }

    public int hash_transaction()
    {
        return _delegate.hash_transaction();
    }

    public int hash_top_level_tran()
    {
        return _delegate.hash_top_level_tran();
    }

    /**
     * Registration calls pass the resource or synchronization to the delegate, which decides
     * whether Inactive or the other declared exceptions are thrown.
     */
    public RecoveryCoordinator register_resource(Resource r)
        throws Inactive
    {
        return _delegate.register_resource(r);
    }

    public void register_synchronization(Synchronization sync)
        throws Inactive, SynchronizationUnavailable
    {
        _delegate.register_synchronization(sync);
    }

    public void register_subtran_aware(SubtransactionAwareResource r)
        throws Inactive, NotSubtransaction
    {
        _delegate.register_subtran_aware(r);
    }

    public void rollback_only()
        throws Inactive
    {
        _delegate.rollback_only();
    }

    public String get_transaction_name()
    {
        return _delegate.get_transaction_name();
    }

    public Control create_subtransaction()
        throws SubtransactionsUnavailable, Inactive
    {
        return _delegate.create_subtransaction();
    }

    public PropagationContext get_txcontext()
        throws Unavailable
    {
        return _delegate.get_txcontext();
    }

    /**
     * Terminator operations forward the request, and heuristic outcomes arrive as HeuristicMixed
     * or HeuristicHazard from the delegate.
     */
    public void commit(boolean report_heuristics)
        throws HeuristicMixed, HeuristicHazard
    {
        _delegate.commit(report_heuristics);
    }

    public void rollback()
    {
        _delegate.rollback();
    }

    /**
     * RecoveryCoordinator operation, forwarded together with its NotPrepared exception.
     */
    public Status replay_completion(Resource r)
        throws NotPrepared
    {
        return _delegate.replay_completion(r);
    }

    /**
     * These are the three Transaction-specific operations that TransactionPOA's own dispatchers
     * reach.
     */
    public int get_timeout()
    {
        return _delegate.get_timeout();
    }

    /**
     * The holders come from the skeleton's dispatcher, and the delegate fills them in before the
     * reply is written.
     */
    public void get_resource_info(ResourceHolder r, IntHolder s)
    {
        _delegate.get_resource_info(r, s);
    }

    public boolean remove_resource(Resource r)
    {
        return _delegate.remove_resource(r);
    }

    /**
     * Set by both constructors and by the setter, and every forwarded call reads it at call time.
     */
    private TransactionOperations _delegate;
    private POA _poa;
}
