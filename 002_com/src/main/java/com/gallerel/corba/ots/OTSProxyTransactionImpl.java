/*
 * Stands in locally as a Coordinator for a transaction known only through a received
 * PropagationContext. Status queries, resource and synchronization registration, rollback_only and
 * the transaction name are all forwarded to the coordinator in the context, and the terminator is
 * taken straight from the context. Comparisons with other coordinators reduce to matching
 * transaction ids. The proxy always reports itself as top level and refuses subtransactions.
 */
package com.gallerel.corba.ots;

import com.gallerel.corba.IT_OTS.ProxyTransaction;

import org.omg.CosTransactions.Control;
import org.omg.CosTransactions.Coordinator;
import org.omg.CosTransactions.PropagationContext;
import org.omg.CosTransactions.Resource;
import org.omg.CosTransactions.Status;
import org.omg.CosTransactions.Terminator;
import org.omg.CosTransactions.Unavailable;
import org.omg.CosTransactions.otid_t;

public class OTSProxyTransactionImpl extends org.omg.CORBA.LocalObject 
                                implements ProxyTransaction {

    // constructor
    public OTSProxyTransactionImpl(OTSProxyTransactionKey key) {
        // Both fields are taken from the key, so the proxy holds the very context object the key
        // was built with.
        m_factory = key.factory();
        m_prop_context = key.prop_context();
    }

    // Coordinator implementation methods

    public Coordinator get_coordinator() 
        throws Unavailable {
        // The proxy acts as its own coordinator. The coordinator named in the context is reached
        // only through the methods that forward to it.
        return this;
    }
  
    public Terminator get_terminator() 
        throws Unavailable {
        // Returned without any call on the coordinator, so the caller gets whatever terminator the
        // context carries.
        return m_prop_context.current.term;
    }

    public Status get_status() { 
        return m_prop_context.current.coord.get_status();
    }
  
    public Status get_parent_status() {
        return m_prop_context.current.coord.get_parent_status();
    }

    public Status get_top_level_status() {
        return m_prop_context.current.coord.get_top_level_status();
    }

    public boolean is_same_transaction(Coordinator tc) {
        boolean same = false;

        try {
            // Asks the other coordinator for its context and compares the otid fields. If it
            // cannot supply a context, the Unavailable is caught and the answer stays false.
            PropagationContext pc = tc.get_txcontext();
            otid_t notid = pc.current.otid;
            same = OTS_OTID_Utils.equals(m_prop_context.current.otid, pc.current.otid);
        } catch (Unavailable ex) {
            ; // proxy returns false
        }

        return same;
    }

    public boolean is_related_transaction(Coordinator tc) {
        // Related, ancestor and descendant checks all collapse to the same-id test, because the
        // proxy has no parent and refuses subtransactions.
        return is_same_transaction(tc);
    }

    public boolean is_ancestor_transaction(Coordinator tc) {
        return is_same_transaction(tc);
    }
  
    public boolean is_descendant_transaction(Coordinator tc) {
        return is_same_transaction(tc);
    }
  
    public boolean is_top_level_transaction() {
        // Always true, consistent with the refusal of subtransactions below.
        return true;
    }

    public int hash_transaction() {
        otid_t otid = m_prop_context.current.otid;
        // Uses the same otid hash as OTSProxyTransactionKey.hashCode, so a proxy and the key it
        // was built from hash alike.
        return OTS_OTID_Utils.hashCode(otid);
    }

    public int hash_top_level_tran() {
      // With no parent transaction, the top-level hash is the same as the transaction hash.
      return hash_transaction();
    }

    public org.omg.CosTransactions.RecoveryCoordinator register_resource(Resource r)
        throws org.omg.CosTransactions.Inactive {
        return m_prop_context.current.coord.register_resource(r);
    }

    public void register_synchronization(org.omg.CosTransactions.Synchronization r) 
        throws org.omg.CosTransactions.Inactive,
               org.omg.CosTransactions.SynchronizationUnavailable {
        m_prop_context.current.coord.register_synchronization(r);
    }

    public void register_subtran_aware(org.omg.CosTransactions.SubtransactionAwareResource r) 
        throws org.omg.CosTransactions.Inactive,
               org.omg.CosTransactions.NotSubtransaction {
        // Subtransaction-aware resources are refused every time, whatever the state of the
        // transaction.
        throw new org.omg.CosTransactions.NotSubtransaction();
    }

    public void rollback_only() 
        throws org.omg.CosTransactions.Inactive {
        m_prop_context.current.coord.rollback_only();
    }
  
    public String get_transaction_name() {
        return m_prop_context.current.coord.get_transaction_name();
    }
  
    public Control create_subtransaction() 
        throws org.omg.CosTransactions.Inactive,
              org.omg.CosTransactions.SubtransactionsUnavailable {
        throw new org.omg.CosTransactions.SubtransactionsUnavailable();
    }

    // ProxyTransaction methods

    public PropagationContext get_txcontext() 
        throws Unavailable{
        // Returns the stored context itself and never actually raises Unavailable.
        // OTSProxyTransactionKey.equals reads the otid through this method.
        return m_prop_context;
    }

    // private data
    private OTSProxyTransactionFactory m_factory = null;
    private PropagationContext m_prop_context = null;
}
