/*
 * Implements the registry servant by forwarding every operation to a separate
 * ActiveORBRegistryOperations object, so the implementation need not extend the servant base
 * class. The delegate can be replaced at any time through _delegate(delegate). An optional POA
 * given at construction overrides the default one.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import org.omg.PortableServer.POA;

public class ActiveORBRegistryPOATie extends ActiveORBRegistryPOA {
  /**
   * Target of every forwarded call. A null delegate makes each operation fail with
   * NullPointerException.
   */
  private com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryOperations	_delegate;

  private POA _poa;
  public ActiveORBRegistryPOATie(com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryOperations delegate) {
    _delegate = delegate;
  }
  public ActiveORBRegistryPOATie(com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryOperations delegate, POA poa) {
    _delegate = delegate;
    _poa = poa;
  }
  public com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryOperations _delegate() {
    return _delegate;
  }
  public void _delegate(com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryOperations delegate) {
    _delegate = delegate;
  }
  /**
   * Without a POA given to the constructor, the inherited default POA is used.
   */
  public POA _default_POA() {
    if (_poa != null)
      return _poa;
    else
      return super._default_POA();
  }
  public int register_observer(com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserver observer) {
    return _delegate.register_observer(observer);
  }
  public void unregister_observer(int observerId) throws com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryPackage.ObserverNotRegistered {
    _delegate.unregister_observer(observerId);
  }
  public com.gallerel.corba.IT_LocatorAdmin.ActiveORB find(java.lang.String id) {
    return _delegate.find(id);
  }
  public int number_of_entries() {
    return _delegate.number_of_entries();
  }
  public com.gallerel.corba.IT_LocatorAdmin.ActiveORBEntry[] list() {
    return _delegate.list();
  }
  public com.gallerel.corba.IT_LocatorAdmin.ActiveORBEntry[] list_by_process(java.lang.String processId) {
    return _delegate.list_by_process(processId);
  }
}
