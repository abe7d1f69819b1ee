/*
 * Lets any ORBObserverOperations object serve as an ORBObserver servant without extending
 * ORBObserverPOA. The inherited _invoke reaches these methods, and each one forwards its
 * notification to the delegate.
 */
package com.gallerel.corba.IT_IMRAdmin;

import org.omg.PortableServer.POA;

public class ORBObserverPOATie extends ORBObserverPOA {
    private ORBObserverOperations _delegate;

    private POA _poa;

    public ORBObserverPOATie(ORBObserverOperations delegate) {
        _delegate = delegate;
    }

    public ORBObserverPOATie(ORBObserverOperations delegate, POA poa) {
        _delegate = delegate;
        _poa = poa;
    }

    /**
     * Uses the POA given to the two-argument constructor and otherwise falls back to the Servant
     * default.
     */
    public POA _default_POA() {
        if (_poa != null) {
            return _poa;
        } else {
            return super._default_POA();
        }
    }

    public ORBObserverOperations _delegate() {
        return _delegate;
    }

    /**
     * Requests that arrive after this call go to the new delegate.
     */
    public void _delegate(ORBObserverOperations delegate) {
        _delegate = delegate;
    }

    /**
     * Will be called when new orb is registered.
     */
    public void add_notify(ORB new_orb) {
        _delegate.add_notify(new_orb);
    }

    /**
     * Will be called when orb's metadata changed.
     */
    public void modify_notify(ORB new_info) {
        _delegate.modify_notify(new_info);
    }

    /**
     * Will be called when orb is unregistered.
     */
    public void remove_notify(String name) {
        _delegate.remove_notify(name);
    }

}
