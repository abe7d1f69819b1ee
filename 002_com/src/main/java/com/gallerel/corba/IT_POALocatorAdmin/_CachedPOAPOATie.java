/*
 * Tie-style servant: forwards each CachedPOA operation to a delegate implementing
 * _CachedPOAOperations, so that object need not extend the skeleton. Reflective dispatch in
 * _CachedPOAPOA reaches these forwarding methods. A POA given at construction overrides the
 * default POA.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

public class _CachedPOAPOATie extends _CachedPOAPOA {
    private _CachedPOAOperations _delegate;

    private org.omg.PortableServer.POA _poa;

    public _CachedPOAPOATie(_CachedPOAOperations delegate)  {
        this._delegate = delegate;
    }

    public _CachedPOAPOATie(_CachedPOAOperations delegate, org.omg.PortableServer.POA _poa) {
        this._delegate = delegate;
        this._poa = _poa;
        }

    public _CachedPOAOperations _delegate () {
        return _delegate;
    }

    /**
     * Calls made after the swap go to the new delegate; with a null delegate, every forwarded call
     * throws NullPointerException.
     */
    public void _delegate (_CachedPOAOperations delegate) {
        this._delegate = delegate;
        }

    /**
     * _poa is set only by the two-argument constructor; otherwise the Servant default is used.
     */
    public org.omg.PortableServer.POA _default_POA () {
        if (_poa != null) {
            return _poa;
        } else {
            return super._default_POA ();
        }
    }

    public void refresh () {
        _delegate.refresh ();
    }

    public String[] fqpn () {
        return _delegate.fqpn ();
    }

    public com.gallerel.corba.IT_POALocatorAdmin._CachedPOAPackage.Replica[] replicas () {
        return _delegate.replicas ();
    }

    public org.omg.CORBA.Object[] replica_references (org.omg.CORBA.Object caller) {
        return _delegate.replica_references(caller);
    }
} // class _CachedPOAPOATie
