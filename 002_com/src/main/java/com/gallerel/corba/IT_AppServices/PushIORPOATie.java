/*
 * Delegation-based servant for PushIOR: it inherits the reflective dispatch of PushIORPOA but
 * forwards push_ior to a separately supplied PushIOROperations, so the implementing class need not
 * extend the skeleton. It can also fix the POA that the servant reports as its default.
 */
package com.gallerel.corba.IT_AppServices;

public class PushIORPOATie extends PushIORPOA
{

    public PushIOROperations _delegate() 
    {
        return _delegate;
    }

    public void _delegate(PushIOROperations delegate) { _delegate = delegate; }

    public PushIORPOATie(PushIOROperations delegate) 
    {
        this._delegate = delegate;
    }

    public PushIORPOATie(PushIOROperations delegate, org.omg.PortableServer.POA poa)
    {
        this._delegate = delegate;
        this._poa      = poa;
    }

    /**
     * A POA given to the two-argument constructor overrides the inherited default; otherwise _poa
     * is null and the superclass decides.
     */
    public org.omg.PortableServer.POA _default_POA()
    {
        if (_poa != null) 
            return _poa;
        return super._default_POA();
    }

    private PushIOROperations _delegate;
    private org.omg.PortableServer.POA _poa;

    /* Methods from ::com::iona::corba::IT_AppServices::PushIOR */
    public void push_ior(String message)
    {
        // The delegate must be set before requests arrive; if it is null, a request ends in
        // NullPointerException here.
        _delegate.push_ior(message);
    }

} // class PushIORPOATie
