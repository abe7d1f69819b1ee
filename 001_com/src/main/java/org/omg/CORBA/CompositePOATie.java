/*
 * Lets an object that only implements CompositeOperations serve Composite requests. The
 * CompositePOA skeleton dispatches to query_interface, which forwards to a replaceable delegate,
 * and a POA passed at construction replaces the inherited default POA.
 */
package org.omg.CORBA;

import org.omg.PortableServer.POA;

public class CompositePOATie extends CompositePOA {
    private CompositeOperations _delegate;
    private POA _poa;

    public CompositePOATie(CompositeOperations compositeoperations) {
        super();
        _delegate = compositeoperations;
    }

    public CompositePOATie(CompositeOperations compositeoperations, POA poa) {
        super();
        _delegate = compositeoperations;
        _poa = poa;
    }

    public CompositeOperations _delegate() {
        return _delegate;
    }

    /**
     * The new delegate handles every later call, since query_interface reads this field when it is
     * invoked.
     */
    public void _delegate(CompositeOperations compositeoperations) {
        _delegate = compositeoperations;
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
}
