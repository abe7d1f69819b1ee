/*
 * Turns any OnePhaseTransactionOperations implementation into a servant by delegation, so the
 * implementation does not have to extend the POA base. Requests dispatched by the inherited
 * _invoke reach the static handlers, which call these methods on the tie. Each method passes the
 * call unchanged to the held delegate, returns its result and lets its exceptions through. The
 * delegate can be replaced at run time, and a POA given at construction takes the place of the
 * default one.
 */
package com.gallerel.corba.IT_CosTransactions;

public class OnePhaseTransactionPOATie extends OnePhaseTransactionPOA
{
  /**
   * Target of every forwarded call; while it is null, each operation throws NullPointerException.
   */
  private OnePhaseTransactionOperations _delegate;

  /**
   * Stays null with the one-argument constructor, so _default_POA then falls back to the inherited
   * choice.
   */
  private org.omg.PortableServer.POA _poa;
  public OnePhaseTransactionPOATie(OnePhaseTransactionOperations delegate)
  {
        _delegate = delegate;
  }
  public OnePhaseTransactionPOATie(OnePhaseTransactionOperations delegate, org.omg.PortableServer.POA poa)
  {
        _delegate = delegate;
        _poa = poa;
  }
  public OnePhaseTransactionOperations _delegate()
  {
        return _delegate;
  }
  /**
   * A new delegate applies from the next forwarded call on; calls already running keep the old
   * one.
   */
  public void _delegate(OnePhaseTransactionOperations delegate)
  {
        _delegate = delegate;
  }
  /**
   * Chooses the POA used when the servant is activated implicitly through _this.
   */
  public org.omg.PortableServer.POA _default_POA()
  {
        if (_poa != null)
        {
            return _poa;
        }
        else
        {
            return super._default_POA();
        }
  }
  /**
   * Control operations; the delegate's Unavailable reaches the caller unchanged.
   */
  public org.omg.CosTransactions.Terminator get_terminator()
        throws org.omg.CosTransactions.Unavailable
  {
                return _delegate.get_terminator();
  } // get_terminator

  public org.omg.CosTransactions.Coordinator get_coordinator()
        throws org.omg.CosTransactions.Unavailable
  {
                return _delegate.get_coordinator();
  } // get_coordinator

  /**
   * The status and relation queries below are Coordinator operations and declare no checked
   * exceptions.
   */
  public org.omg.CosTransactions.Status get_status()
  {
                return _delegate.get_status();
  } // get_status

  public org.omg.CosTransactions.Status get_parent_status()
  {
                return _delegate.get_parent_status();
  } // get_parent_status

  public org.omg.CosTransactions.Status get_top_level_status()
  {
                return _delegate.get_top_level_status();
  } // get_top_level_status

  public boolean is_same_transaction(org.omg.CosTransactions.Coordinator tc)
  {
                return _delegate.is_same_transaction(tc);
  } // is_same_transaction

  public boolean is_related_transaction(org.omg.CosTransactions.Coordinator tc)
  {
                return _delegate.is_related_transaction(tc);
  } // is_related_transaction

  public boolean is_ancestor_transaction(org.omg.CosTransactions.Coordinator tc)
  {
                return _delegate.is_ancestor_transaction(tc);
  } // is_ancestor_transaction

  public boolean is_descendant_transaction(org.omg.CosTransactions.Coordinator tc)
  {
                return _delegate.is_descendant_transaction(tc);
  } // is_descendant_transaction

  public boolean is_top_level_transaction()
  {
                return _delegate.is_top_level_transaction();
  } // is_top_level_transaction

  /**
   * Both hash values are computed by the delegate; the tie adds nothing to them.
   */
  public int hash_transaction()
  {
                return _delegate.hash_transaction();
  } // hash_transaction

  public int hash_top_level_tran()
  {
                return _delegate.hash_top_level_tran();
  } // hash_top_level_tran

  /**
   * Registration operations; Inactive and the other declared exceptions come straight from the
   * delegate.
   */
  public org.omg.CosTransactions.RecoveryCoordinator register_resource(org.omg.CosTransactions.Resource r)
        throws org.omg.CosTransactions.Inactive
  {
        return _delegate.register_resource(r);
  } // register_resource

  public void register_synchronization(org.omg.CosTransactions.Synchronization sync)
        throws org.omg.CosTransactions.Inactive,
               org.omg.CosTransactions.SynchronizationUnavailable
  {
        _delegate.register_synchronization(sync);
  } // register_synchronization

  public void register_subtran_aware(org.omg.CosTransactions.SubtransactionAwareResource r)
        throws org.omg.CosTransactions.Inactive,
               org.omg.CosTransactions.NotSubtransaction
  {
        _delegate.register_subtran_aware(r);
  } // register_subtran_aware

  public void rollback_only()
        throws org.omg.CosTransactions.Inactive
  {
        _delegate.rollback_only();
  } // rollback_only

  /**
   * Returns whatever name the delegate gives, without checking it.
   */
  public String get_transaction_name()
  {
        return _delegate.get_transaction_name();
  } // get_transaction_name

  /**
   * The Control returned for a subtransaction comes from the delegate, not from this tie.
   */
  public org.omg.CosTransactions.Control create_subtransaction()
        throws org.omg.CosTransactions.SubtransactionsUnavailable,
               org.omg.CosTransactions.Inactive
  {
        return _delegate.create_subtransaction();
  } // create_subtransaction

  public org.omg.CosTransactions.PropagationContext get_txcontext()
        throws org.omg.CosTransactions.Unavailable
  {
        return _delegate.get_txcontext();
  } // get_txcontext

  /**
   * Terminator operations; heuristic outcomes reach the caller as HeuristicMixed or
   * HeuristicHazard.
   */
  public void commit(boolean report_heuristics)
        throws org.omg.CosTransactions.HeuristicMixed,
               org.omg.CosTransactions.HeuristicHazard
  {
        _delegate.commit(report_heuristics);
  }

  public void rollback()
  {
        _delegate.rollback();
  }

  /**
   * RecoveryCoordinator operation; NotPrepared comes through from the delegate.
   */
  public org.omg.CosTransactions.Status replay_completion(org.omg.CosTransactions.Resource r)
        throws org.omg.CosTransactions.NotPrepared
  {
        return _delegate.replay_completion(r);
  }

  /**
   * This and the next two methods are the operations this interface adds to its standard bases.
   */
  public int get_timeout()
  {
        return _delegate.get_timeout();
  }

  /**
   * The caller's holders are passed through as they are, so the delegate fills the very objects
   * the POA handler then writes into the reply.
   */
  public void get_resource_info(org.omg.CosTransactions.ResourceHolder target_copy,
        org.omg.CORBA.IntHolder state)
  {
        _delegate.get_resource_info(target_copy,
                state);
  }

  public boolean remove_resource(org.omg.CosTransactions.Resource target)
  {
        return _delegate.remove_resource(target);
  }

} // class OnePhaseTransactionPOATie
