/*
 * Tie servant that forwards each Observer operation to a separate ObserverOperations delegate, so
 * an implementation can be served without extending ObserverPOA. _default_POA returns the POA
 * given to the two-argument constructor, or the inherited default when none was given. The
 * delegate can be swapped through _delegate(ObserverOperations), and later calls then go to the
 * new one.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public class ObserverPOATie extends ObserverPOA
{

    public ObserverOperations _delegate() {
        return _delegate;
    }

    public void _delegate(ObserverOperations delegate) {
        this._delegate = delegate;
    }

    public org.omg.PortableServer.POA _default_POA() {
        if (_poa != null)
            return _poa;
        else
            return super._default_POA();
    }

    public void add_notify(POA new_enrty) {
        _delegate.add_notify(new_enrty);
    }

    public void remove_notify(String[] name) {
        _delegate.remove_notify(name);
    }

    public void modify_notify(POA new_info) {
        _delegate.modify_notify(new_info);
    }

    private ObserverOperations _delegate;

    private org.omg.PortableServer.POA _poa;

    public ObserverPOATie(ObserverOperations delegate) {
        super();
        this._delegate = delegate;
    }

    public ObserverPOATie(ObserverOperations delegate, org.omg.PortableServer.POA poa) {
        super();
        this._delegate = delegate;
        this._poa = poa;
    }
}
