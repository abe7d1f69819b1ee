/*
 * Serves the subordinate transaction factory by forwarding each operation to a separate delegate
 * that implements the operations interface, so the implementation need not extend the skeleton.
 * Requests reach these forwarding methods through the inherited reflective _invoke. A POA given at
 * construction overrides the default POA.
 */
package com.gallerel.corba.IT_CosTransactions;

public class SubordinateTransactionFactoryPOATie extends SubordinateTransactionFactoryPOA {
    public SubordinateTransactionFactoryPOATie(
        com.gallerel.corba.IT_CosTransactions.SubordinateTransactionFactoryOperations delegate) {
        _delegate = delegate;
        // With no POA stored, _default_POA falls back to the Servant behaviour.
        _poa = null;
    }
    
    public SubordinateTransactionFactoryPOATie(
        com.gallerel.corba.IT_CosTransactions.SubordinateTransactionFactoryOperations delegate, org.omg.PortableServer.POA poa) {
        _delegate = delegate;
        _poa = poa;
    }
    
/**
	 * get the delegate implementation
	 */
    public com.gallerel.corba.IT_CosTransactions.SubordinateTransactionFactoryOperations _delegate() {
        return _delegate;
    }
    
/**
	 * set the delegate implementation
	 */
    public void _delegate(com.gallerel.corba.IT_CosTransactions.SubordinateTransactionFactoryOperations delegate) {
        // The new delegate is used by calls made after this. A null delegate makes each later
        // forwarded call throw NullPointerException.
        _delegate = delegate;
    }
/**
	 * get default poa
	 */
    public org.omg.PortableServer.POA _default_POA() {
        if (_poa != null)
            return _poa;
        else
            return super._default_POA();
    }
    
    /**
     * create and recreate come from the TransactionFactory operations and are passed straight
     * through.
     */
    public org.omg.CosTransactions.Control create(int timeout) {
        return _delegate.create(timeout);
    } 
    
    public org.omg.CosTransactions.Control recreate(org.omg.CosTransactions.PropagationContext ctx) {
        return _delegate.recreate(ctx);
    } 
    
    public com.gallerel.corba.IT_CosTransactions.SubordinateTransaction create_subordinate(org.omg.CosTransactions.otid_t otid) {
        // The result goes back to _create_subordinate_static, which marshals it as an object
        // reference.
        return _delegate.create_subordinate(otid);
    } 
    
    public org.omg.CosTransactions.otid_t[] recover_incomplete_subordinate_transactions() {
        return _delegate.recover_incomplete_subordinate_transactions();
    } 
    
    private com.gallerel.corba.IT_CosTransactions.SubordinateTransactionFactoryOperations _delegate;
    private org.omg.PortableServer.POA _poa;
}
