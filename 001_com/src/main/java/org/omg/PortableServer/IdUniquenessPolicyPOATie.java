/*
 * Lets an object that implements only IdUniquenessPolicyOperations be served through the skeleton.
 * Each operation is forwarded to the delegate held here, and an optional POA overrides the
 * inherited default.
 */
package org.omg.PortableServer;

import org.omg.CORBA.Policy;

// Forwarding tie-class to be used for forwarding delegation calls to
// a IdUniquenessPolicyPOA IDL interface

public class IdUniquenessPolicyPOATie extends IdUniquenessPolicyPOA {
    // Constructors
    public IdUniquenessPolicyPOATie(IdUniquenessPolicyOperations delegate) {
        _delegate = delegate;
    }

    public IdUniquenessPolicyPOATie(IdUniquenessPolicyOperations delegate,
                                    POA poa) {
        _delegate = delegate;
        _poa = poa;
    }

    public IdUniquenessPolicyOperations _delegate() {
        return _delegate;
    }

    public void _delegate(IdUniquenessPolicyOperations delegate) {
        // Replacing the delegate redirects every forwarded call made afterwards.
        _delegate = delegate;
    }

    public POA _default_POA() {
        // A POA given to the two-argument constructor wins; after the one-argument constructor
        // _poa stays null, so the inherited default is used.
        if (_poa != null)
            return _poa;
        else
            return super._default_POA();
    }

    // from Policy
    public int policy_type() {
        // With a null delegate, this and the other forwarding methods throw NullPointerException.
        return _delegate.policy_type();
    }

    // from Policy
    public Policy copy() {
        return _delegate.copy();
    }

    // from Policy
    public void destroy() {
        _delegate.destroy();
    }

    // value
    public IdUniquenessPolicyValue value() {
        return _delegate.value();
    }

    private IdUniquenessPolicyOperations _delegate;
    private POA _poa;
}
