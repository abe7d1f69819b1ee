package com.gallerel.corba.IT_LocatorAdmin;

import com.gallerel.corba.IT_IMRAdmin.ORB;

import org.omg.PortableServer.POA;

/**
 * Tie servant forwarding each ActiveORB operation to a delegate object.
 */
public class ActiveORBPOATie extends ActiveORBPOA {
    private ActiveORBOperations _delegate;

    private POA _poa;

    /**
     * Constructor for the tie to create an implementation object.
     */
    public ActiveORBPOATie(ActiveORBOperations delegate) {
        _delegate = delegate;
    }

    /**
     * Constructor for the tie to create an implementation object.
     */
    public ActiveORBPOATie(ActiveORBOperations delegate, POA poa) {
        _delegate = delegate;
        _poa = poa;
    }

    /**
     * Returns a handle to the Tie object.
     */
    public ActiveORBOperations _delegate() {
        return _delegate;
    }

    /**
     * Sets the Tie object.
     */
    public void _delegate(ActiveORBOperations delegate) {
        // Swaps the delegate for all later calls; null makes each forward throw.
        _delegate = delegate;
    }

    /**
     * Returns a system specific poa.
     */
    public POA _default_POA() {
        // Uses the constructor's POA if one was given, else the inherited default.
        if (_poa != null)
            return _poa;
        else
            return super._default_POA();
    }

    public String name()

    {
        return _delegate.name();
    }

    public ORB orb_info()

    {
        return _delegate.orb_info();
    }

    public ActiveProcess process()

    {
        return _delegate.process();
    }

    public void destroy()

    {
        _delegate.destroy();
    }

} // class ActiveORBPOATie
