/*
 * Tie form of the ActivePOARegistry servant: the inherited _invoke dispatches requests to this
 * object, and each of the five operations is forwarded unchanged to a separate
 * ActivePOARegistryOperations implementation that can be replaced at run time.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryPackage.ObserverNotRegistered;

import org.omg.PortableServer.POA;

public class ActivePOARegistryPOATie extends ActivePOARegistryPOA
{
    /**
     * The implementation that every operation forwards to; while it is null, any dispatched call
     * throws NullPointerException.
     */
    private ActivePOARegistryOperations _delegate;

    /**
     * Set only by the two-argument constructor; while it is null, _default_POA falls back to
     * Servant's default.
     */
    private POA _poa;

    public ActivePOARegistryPOATie (ActivePOARegistryOperations delegate) {
        _delegate = delegate;
    }

    public ActivePOARegistryPOATie(ActivePOARegistryOperations delegate, POA poa) {
        _delegate = delegate;
        _poa = poa;
    }

  public ActivePOARegistryOperations _delegate() {
    return _delegate;
  }

  /**
   * The new delegate handles every request dispatched after this call.
   */
  public void _delegate(ActivePOARegistryOperations delegate) {
    _delegate = delegate;
  }

  public POA _default_POA() {
      if (_poa != null) {
        return _poa;
      }

      else {
        return super._default_POA();
      }
  }

  public int register_observer(com.gallerel.corba.IT_POALocatorAdmin.Observer arg1)
     {
       return _delegate.register_observer(arg1);
}
public void unregister_observer(int arg1)
    throws ObserverNotRegistered
{
       // An ObserverNotRegistered thrown by the delegate passes through to
       // _unregister_observer_static, which turns it into an exception reply.
       _delegate.unregister_observer(arg1);
}
public com.gallerel.corba.IT_POALocatorAdmin._ActivePOA find(java.lang.String[] arg1)
     {
       return _delegate.find(arg1);
}
public int number_of_entries()
     {
       return _delegate.number_of_entries();
}
public com.gallerel.corba.IT_POALocatorAdmin.ActivePOAEntry[] list()
     {
       return _delegate.list();
}

}
