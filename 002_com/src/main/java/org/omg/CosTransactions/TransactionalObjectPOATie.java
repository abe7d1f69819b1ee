/*
 * Lets an object that implements only TransactionalObjectOperations be served through the POA
 * skeleton by holding it as a replaceable delegate.
 */
package org.omg.CosTransactions;

import org.omg.PortableServer.POA;

public class TransactionalObjectPOATie extends TransactionalObjectPOA
{
    private TransactionalObjectOperations _delegate;
    /**
     * Null when the one-argument constructor is used, in which case _default_POA falls back to the
     * inherited choice.
     */
    private POA _poa;

    public TransactionalObjectPOATie(TransactionalObjectOperations transactionalobjectoperations)
    {
        _delegate = transactionalobjectoperations;
    }

    public TransactionalObjectPOATie(TransactionalObjectOperations transactionalobjectoperations, POA poa)
    {
        _delegate = transactionalobjectoperations;
        _poa = poa;
    }

    public TransactionalObjectOperations _delegate()
    {
        return _delegate;
    }

    /**
     * Replaces the held implementation; _poa keeps whatever the constructor set.
     */
    public void _delegate(TransactionalObjectOperations transactionalobjectoperations)
    {
        _delegate = transactionalobjectoperations;
    }

    public POA _default_POA()
    {
        if (_poa != null)
            return _poa;
        else
            return super._default_POA();
    }
}
