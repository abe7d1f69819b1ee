package com.gallerel.corba.IT_LocatorAdmin;

import org.omg.PortableServer.POA;

/**
 * Tie servant that forwards every observer operation to a separate delegate, so the implementation
 * need not extend the skeleton.
 */
public class ActiveORBObserverPOATie extends ActiveORBObserverPOA {
    private ActiveORBObserverOperations _delegate;

    private POA _poa;

    /**
     * Constructor for the tie to create an implementation object.
     */
    public ActiveORBObserverPOATie(ActiveORBObserverOperations delegate) {
        // No POA is kept here, so the default POA chosen by the base class is used.
        _delegate = delegate;
    }

    /**
     * Constructor for the tie to create an implementation object.
     */
    public ActiveORBObserverPOATie(ActiveORBObserverOperations delegate, POA poa) {
        _delegate = delegate;
        _poa = poa;
    }

    /**
     * Returns a handle to the Tie object.
     */
    public ActiveORBObserverOperations _delegate() {
        return _delegate;
    }

    /**
     * Sets the Tie object.
     */
    public void _delegate(ActiveORBObserverOperations delegate) {
        // Replaces the target for all later calls; a null delegate makes each forwarded operation
        // throw NullPointerException.
        _delegate = delegate;
    }

    /**
     * Returns a system specific poa.
     */
    public POA _default_POA() {
        // A POA given to the constructor takes precedence over the base default.
        if (_poa != null)
            return _poa;
        else
            return super._default_POA();
    }

    public void add_notify(ActiveORB watched)

    {
        _delegate.add_notify(watched);
    }

    public void remove_notify(String name)

    {
        _delegate.remove_notify(name);
    }

    public void modify_notify(ActiveORB watched)

    {
        _delegate.modify_notify(watched);
    }

} // class ActiveORBObserverPOATie
