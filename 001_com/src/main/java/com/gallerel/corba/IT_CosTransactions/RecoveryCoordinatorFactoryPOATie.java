/*
 * Tie servant that forwards recreate to a separately supplied operations object, so the
 * implementation does not have to extend the skeleton. A POA given at construction overrides the
 * default one, and the delegate can be swapped at run time through _delegate(delegate).
 */
package com.gallerel.corba.IT_CosTransactions;

import org.omg.PortableServer.POA;

public class RecoveryCoordinatorFactoryPOATie extends RecoveryCoordinatorFactoryPOA {
    private RecoveryCoordinatorFactoryOperations _delegate;
    private POA _poa;

    public RecoveryCoordinatorFactoryPOATie(RecoveryCoordinatorFactoryOperations delegate) {
        this._delegate = delegate;
    }
  
    public RecoveryCoordinatorFactoryPOATie(RecoveryCoordinatorFactoryOperations delegate, POA _poa) {
        this._delegate = delegate;
        this._poa = _poa;
    }
  
    public POA _default_POA() {
        if (_poa != null) {
            return _poa;
        }
        return super._default_POA();
    }
  
    public RecoveryCoordinatorFactoryOperations _delegate() {
        return _delegate;
    }
  
    public void _delegate(RecoveryCoordinatorFactoryOperations delegate) {
        this._delegate = delegate;
    }
  
    public org.omg.CosTransactions.RecoveryCoordinator recreate(org.omg.CosTransactions.otid_t otid) {
         // Each call goes to whichever delegate is set at that moment; with no delegate set this
         // throws NullPointerException.
         return _delegate.recreate(otid);  
    }
}
