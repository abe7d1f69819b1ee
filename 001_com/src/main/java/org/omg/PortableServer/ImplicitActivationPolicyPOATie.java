/*
 * Lets an ImplicitActivationPolicyOperations implementation act as a servant. Every operation is
 * forwarded to the held delegate, and an optional POA replaces the default one.
 */
package org.omg.PortableServer;

import org.omg.CORBA.Policy;

// Forwarding tie-class to be used for forwarding delegation calls to
// a ImplicitActivationPolicyPOA IDL interface

public class ImplicitActivationPolicyPOATie extends ImplicitActivationPolicyPOA {
    // Constructors
    public ImplicitActivationPolicyPOATie(ImplicitActivationPolicyOperations delegate) {
        // With this constructor _poa stays null, so _default_POA falls back to the inherited
        // default.
        _delegate = delegate;
    }

    public ImplicitActivationPolicyPOATie(ImplicitActivationPolicyOperations delegate,
                                          POA poa) {
        _delegate = delegate;
        _poa = poa;
    }

    public ImplicitActivationPolicyOperations _delegate() {
        return _delegate;
    }

    public void _delegate(ImplicitActivationPolicyOperations delegate) {
        // Calls made after this assignment go to the new delegate.
        _delegate = delegate;
    }

    public POA _default_POA() {
        // A POA passed at construction takes precedence over the inherited default.
        if (_poa != null)
            return _poa;
        else
            return super._default_POA();
    }

    // from Policy
    public int policy_type() {
        // All four forwarders dereference _delegate, so a null delegate throws
        // NullPointerException.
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
    public ImplicitActivationPolicyValue value() {
        return _delegate.value();
    }

    private ImplicitActivationPolicyOperations _delegate;
    private POA _poa;
}
