/*
 * Tie servant that forwards each of the five Resource operations to a delegate implementing
 * ResourceOperations, so the implementation class can extend something other than the skeleton. A
 * POA passed to the second constructor is returned by _default_POA; otherwise the inherited
 * default is used. The delegate can be replaced at run time, and each call uses whichever delegate
 * is set at that moment.
 */
package com.gallerel.corba.IT_CosTransactions;

import org.omg.PortableServer.POA;

public class ResourcePOATie extends ResourcePOA {
    private ResourceOperations _delegate;
    private POA _poa;

    public ResourcePOATie(ResourceOperations delegate) {
        this._delegate = delegate;
    }
  
    public ResourcePOATie(ResourceOperations delegate, POA _poa) {
        this._delegate = delegate;
        this._poa = _poa;
    }
  
    /**
     * A null POA, as left by the one-argument constructor, falls back to the servant's inherited
     * default POA.
     */
    public POA _default_POA() {
        if (_poa != null) {
            return _poa;
        }
        return super._default_POA();
    }
  
    public ResourceOperations _delegate() {
        return _delegate;
    }
  
    public void _delegate(ResourceOperations delegate) {
        this._delegate = delegate;
    }
  
    /**
     * Checked CosTransactions exceptions from the delegate pass through unchanged, since the
     * declared exceptions match.
     */
    public void commit()  throws  org.omg.CosTransactions.NotPrepared,  org.omg.CosTransactions.HeuristicRollback,  org.omg.CosTransactions.HeuristicMixed,  org.omg.CosTransactions.HeuristicHazard  {
         _delegate.commit();  
    }

    public void commit_one_phase()  throws  org.omg.CosTransactions.HeuristicHazard  {
         _delegate.commit_one_phase();  
    }

    public void forget() {
         _delegate.forget();  
    }

    public org.omg.CosTransactions.Vote prepare()  throws  org.omg.CosTransactions.HeuristicMixed,  org.omg.CosTransactions.HeuristicHazard  {
         return _delegate.prepare();  
    }

    public void rollback()  throws  org.omg.CosTransactions.HeuristicCommit,  org.omg.CosTransactions.HeuristicMixed,  org.omg.CosTransactions.HeuristicHazard  {
         _delegate.rollback();  
    }
}
