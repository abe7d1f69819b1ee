/*
 * Lets an object that only implements ComposableOperations serve Composable requests. The
 * ComposablePOA skeleton dispatches to these methods, which forward to a replaceable delegate. A
 * POA passed at construction replaces the inherited default POA.
 */
package org.omg.CORBA;

import org.omg.PortableServer.POA;

public class ComposablePOATie extends ComposablePOA {
    private ComposableOperations _delegate;
    private POA _poa;

    public ComposablePOATie(ComposableOperations composableoperations) {
        super();
        _delegate = composableoperations;
    }

    public ComposablePOATie(ComposableOperations composableoperations, POA poa) {
        super();
        _delegate = composableoperations;
        _poa = poa;
    }

    public ComposableOperations _delegate() {
        return _delegate;
    }

    /**
     * The new delegate handles every later call, since each method reads this field when it is
     * invoked.
     */
    public void _delegate(ComposableOperations composableoperations) {
        _delegate = composableoperations;
    }

    public POA _default_POA() {
        if (_poa != null) {
            return _poa;
        } else {
            return super._default_POA();
        }
    }

    public Object query_interface(String s) {
        return _delegate.query_interface(s);
    }

    public Composite primary_interface() {
        return _delegate.primary_interface();
    }
}
