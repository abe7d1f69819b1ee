/*
 * A local proxy for the transaction described by a propagation context, serving as both its
 * Control and its Coordinator. Status queries, resource and synchronization registration, and
 * rollback_only are forwarded to the coordinator held in the context's current part. The proxy
 * reports itself as a top-level transaction with no subtransactions. Its comparison and hash
 * methods reduce to the otid of that same current part.
 */
package com.gallerel.corba.ots;

import com.gallerel.corba.IT_OTS.ProxyTransaction;

import org.omg.CORBA.LocalObject;
import org.omg.CosTransactions.Control;
import org.omg.CosTransactions.Coordinator;
import org.omg.CosTransactions.Inactive;
import org.omg.CosTransactions.NotSubtransaction;
import org.omg.CosTransactions.PropagationContext;
import org.omg.CosTransactions.RecoveryCoordinator;
import org.omg.CosTransactions.Resource;
import org.omg.CosTransactions.Status;
import org.omg.CosTransactions.SubtransactionAwareResource;
import org.omg.CosTransactions.SubtransactionsUnavailable;
import org.omg.CosTransactions.Synchronization;
import org.omg.CosTransactions.SynchronizationUnavailable;
import org.omg.CosTransactions.Terminator;
import org.omg.CosTransactions.Unavailable;
import org.omg.CosTransactions.otid_t;

public class OTSProxyTransactionImpl extends LocalObject implements ProxyTransaction
{    
    //
    // Interface Methods
    //

    // I_IDL
    public Control create_subtransaction()
        throws Inactive, SubtransactionsUnavailable
    {
        // Subtransactions are not offered through the proxy, so callers always get
        // SubtransactionsUnavailable.
        throw new SubtransactionsUnavailable();
    }

    // I_IDL
    public Coordinator get_coordinator()
        throws Unavailable
    {
        // The proxy is its own Coordinator, so coordinator calls come back to the methods below,
        // which forward to the coordinator in the context.
        return this;
    }
    
    // I_IDL
    public Status get_parent_status()
    {
        return m_prop_context.current.coord.get_parent_status();
    }
    
    // I_IDL
    public Status get_status()
    {
        return m_prop_context.current.coord.get_status();
    }
    
    // I_IDL
    public Terminator get_terminator()
        throws Unavailable
    {
        return m_prop_context.current.term;
    }
    
    // I_IDL
    public Status get_top_level_status()
    {
        return m_prop_context.current.coord.get_top_level_status();
    }

    // I_IDL
    public String get_transaction_name()
    {
        return m_prop_context.current.coord.get_transaction_name();
    }

    public PropagationContext get_txcontext()
        throws Unavailable
    {
        return m_prop_context;
    }

    // I_IDL
    public int hash_top_level_tran()
    {
        // Because the proxy always reports itself as top-level, the top-level hash is the same
        // otid hash that hash_transaction gives.
        return hash_transaction();
    }
    
    // I_IDL
    public int hash_transaction()
    {
        int hash_code = OTS_OTID_Utils.hashCode(m_prop_context.current.otid);
        return hash_code;
    }
    
    // I_IDL
    public boolean is_ancestor_transaction(Coordinator tc)
    {
        // The ancestor, descendant and related tests all reduce to sameness, which matches the
        // flat, top-level view this proxy keeps.
        return is_same_transaction(tc);
    }

    // I_IDL
    public boolean is_descendant_transaction(Coordinator tc)
    {
        return is_same_transaction(tc);
    }

    // I_IDL
    public boolean is_related_transaction(Coordinator tc)
    {
        return is_same_transaction(tc);
    }

    // I_IDL
    public boolean is_same_transaction(Coordinator tc)
    {
        boolean result = false;
        
        // If the other coordinator cannot supply its context, the Unavailable is swallowed and the
        // result stays false.
        try {
            PropagationContext tx_prop_context = tc.get_txcontext();
            otid_t otid   = tx_prop_context.current.otid;
            
            //
            // Transactions are compared by their otids.
            //
            result = OTS_OTID_Utils.equals(m_prop_context.current.otid, tx_prop_context.current.otid);
        }
        catch(Unavailable ex) {
        }
        
        return result;
    }

    // I_IDL
    public boolean is_top_level_transaction()
    {
        return true;
    }

    // I_IDL
    public RecoveryCoordinator register_resource(Resource r)
        throws Inactive
    {
        return m_prop_context.current.coord.register_resource(r);
    }
    
    // I_IDL
    public void register_subtran_aware(SubtransactionAwareResource r)
        throws Inactive, NotSubtransaction
    {
        // The proxy is never a subtransaction, so subtransaction-aware resources are always
        // refused.
        throw new NotSubtransaction();
    }

    // I_IDL
    public void register_synchronization(Synchronization sync)
        throws Inactive, SynchronizationUnavailable
    {
        m_prop_context.current.coord.register_synchronization(sync);
    }

    // I_IDL
    public void rollback_only()
        throws Inactive
    {
        m_prop_context.current.coord.rollback_only();
    }
    
    //
    // Implementation Methods
    //

    public OTSProxyTransactionImpl(OTSProxyTransactionKey key)
    {
        // Both values come from the key given to OTSProxyTransactionFactory.create, so each proxy
        // serves the context in that key.
        m_factory       = key.factory();
        m_prop_context  = key.prop_context();
    }
    
    //
    // Implementation Data
    //
    
    private OTSProxyTransactionFactory      m_factory;
    private PropagationContext              m_prop_context;
}
