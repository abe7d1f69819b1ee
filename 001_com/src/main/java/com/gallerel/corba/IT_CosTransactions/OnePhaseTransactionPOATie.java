/*
 * Tie servant that lets an object implementing OnePhaseTransactionOperations serve requests
 * through the OnePhaseTransactionPOA skeleton without extending it. Every operation forwards
 * unchanged to the stored delegate, so results and exceptions are the delegate's own and the tie
 * adds no logic. The delegate can be swapped at run time, and an optional POA replaces the
 * inherited default.
 */
package com.gallerel.corba.IT_CosTransactions;

import org.omg.CosTransactions.Status;

public class OnePhaseTransactionPOATie extends OnePhaseTransactionPOA
{

  // Constructors
  public OnePhaseTransactionPOATie(OnePhaseTransactionOperations delegate) {
      // No POA is stored here, so _default_POA falls back to the inherited one.
      this._delegate = delegate;
  }
  /**
   * Binding a POA here makes _default_POA return it, so implicit activation through _this uses
   * that POA.
   */
  public OnePhaseTransactionPOATie(OnePhaseTransactionOperations delegate, org.omg.PortableServer.POA poa)
  {
      this._delegate = delegate;
      this._poa = poa;
  }

  /**
   * A POA given at construction wins; otherwise the servant's inherited default is returned.
   */
  public org.omg.PortableServer.POA _default_POA() {
        if(_poa != null) {
            return _poa;
        } else {
            return super._default_POA();
        }
  }

  /**
   * Returns the current delegate, which differs from the constructor's after a _delegate(…) call.
   */
  public OnePhaseTransactionOperations _delegate() {
        return _delegate;
  }
  /**
   * Replacing the delegate affects every later call, even once the servant is active; a null
   * delegate makes each forwarded call throw NullPointerException.
   */
  public void _delegate(OnePhaseTransactionOperations delegate) {
        this._delegate = delegate;
  }

    /**
     * Passes the flag as given; heuristic exceptions from the delegate propagate unchanged.
     */
    public void  commit (boolean arg0) throws org.omg.CosTransactions.HeuristicMixed, org.omg.CosTransactions.HeuristicHazard{_delegate.commit(arg0);}

    /**
     * コントロールで表されたサブトランザクションを作成します。
     */
    public org.omg.CosTransactions.Control create_subtransaction() throws org.omg.CosTransactions.SubtransactionsUnavailable, org.omg.CosTransactions.Inactive{return _delegate.create_subtransaction();}

    /**
     * トランザクションのコーディネータオブジェクトのリファレンスを返します。
     */
    public org.omg.CosTransactions.Coordinator get_coordinator() throws org.omg.CosTransactions.Unavailable{return _delegate.get_coordinator();}

    /**
     * 親トランザクションのステータスを返します。
     */
    public Status get_parent_status() {return _delegate.get_parent_status();}

    /*
     * トランザクションのステイータスを返します。
     */

    public Status get_status() {return _delegate.get_status();}


    /**
     * ターミネータオブジェクトのリファレンスを返します。
     */
    public org.omg.CosTransactions.Terminator get_terminator() throws org.omg.CosTransactions.Unavailable{return _delegate.get_terminator();}


    /**
     * トップレベルトランザクションのステータスを返します。
     */
    public Status get_top_level_status() {return _delegate.get_top_level_status();}


    /**
     * トランザクションの名前を返します。
     */
    public String get_transaction_name() {return _delegate.get_transaction_name();}

    /**
     * PropagationContextを返します。
     */
    public org.omg.CosTransactions.PropagationContext get_txcontext() throws org.omg.CosTransactions.Unavailable{return _delegate.get_txcontext();}

    /**
     * トランザクションのハッシュ値を返します。
     */
    public int hash_transaction() {return _delegate.hash_transaction();}

    /**
     * トップレベルトランザクションのハッシュ値を返します。
     */
    public int hash_top_level_tran() {return _delegate.hash_top_level_tran();}

    /**
     * トランザクションがもう1つの先祖であるか判断します。
     */
    public boolean is_ancestor_transaction(org.omg.CosTransactions.Coordinator tc){return _delegate.is_ancestor_transaction(tc);}
    /**
     * トランザクションがもう1つのトランザクションの子孫であるか判断します。
     */
    public boolean is_descendant_transaction(org.omg.CosTransactions.Coordinator tc){return _delegate.is_descendant_transaction(tc);}

    /**
     * 2つのトランザクションが親およびの子孫の関係かを判断します。
     */
    public boolean is_related_transaction(org.omg.CosTransactions.Coordinator tc){return _delegate.is_related_transaction(tc);}
    /**
     * 2つのトランザクション同じかを判断します。
     */
    public boolean is_same_transaction(org.omg.CosTransactions.Coordinator tc){return _delegate.is_same_transaction(tc);}
    /**
     * トランザクションがトップレベルか判断します。
     */
    public boolean is_top_level_transaction() {return _delegate.is_top_level_transaction();}

    /**
     * リソースをトランザクションに登録します。
     */
    public org.omg.CosTransactions.RecoveryCoordinator register_resource(org.omg.CosTransactions.Resource r) throws org.omg.CosTransactions.Inactive{return _delegate.register_resource(r);}
    /**
     * サブトランザクションアウェアのリソースをサブトランザクションに登録します。
     */
    public void register_subtran_aware(org.omg.CosTransactions.SubtransactionAwareResource r) throws org.omg.CosTransactions.Inactive, org.omg.CosTransactions.NotSubtransaction{_delegate.register_subtran_aware(r);}
    /**
     * 同期オブジェクトを登録します。
     */
    public void register_synchronization(org.omg.CosTransactions.Synchronization sync) throws org.omg.CosTransactions.Inactive, org.omg.CosTransactions.SynchronizationUnavailable{_delegate.register_synchronization(sync);}
    /**
     * Forwards the resource to the delegate and returns its Status unchanged; NotPrepared from the
     * delegate propagates.
     */
    public org.omg.CosTransactions.Status replay_completion(org.omg.CosTransactions.Resource r) throws org.omg.CosTransactions.NotPrepared{return _delegate.replay_completion(r);}
    /**
     * トランザクションのロールバックを要求します。
     */
    public void rollback(){_delegate.rollback();}
    /**
     * トランザクションの状態をロールバックオンリーとして変更します。
     */
    public void rollback_only() throws org.omg.CosTransactions.Inactive{_delegate.rollback_only();}

    // Data Fields

    private OnePhaseTransactionOperations _delegate;

    /**
     * Set only by the two-argument constructor; stays null otherwise.
     */
    private org.omg.PortableServer.POA _poa;
}
