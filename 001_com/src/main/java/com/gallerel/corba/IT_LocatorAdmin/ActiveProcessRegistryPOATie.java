/*
 * Implements the registry servant by forwarding each of the six operations to a replaceable
 * ActiveProcessRegistryOperations delegate, so the implementing object need not extend the POA
 * class. Requests that ActiveProcessRegistryPOA's _invoke dispatches land in these forwarding
 * methods, and an optional POA given at construction overrides the default POA.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryPackage.ObserverNotRegistered;

import org.omg.PortableServer.POA;

/**
 * ActiveProcessRegistry POATie 对象，使用代理模式实现
 */
public class ActiveProcessRegistryPOATie
  extends ActiveProcessRegistryPOA
{

  //Constructors

  public ActiveProcessRegistryPOATie(ActiveProcessRegistryOperations delegate) {
    // With this constructor _poa stays null, so _default_POA falls back to the inherited choice.
    _delegate = delegate;
  }

  public ActiveProcessRegistryPOATie(
    ActiveProcessRegistryOperations delegate, POA poa) {
    _delegate = delegate;
    _poa = poa;
  }


  //methods
  public POA _default_POA()
  {
    // A POA passed to the two-argument constructor takes priority; otherwise the Servant default
    // applies.
    if (_poa != null)
      return _poa;
    else
      return super._default_POA();
  }

  public ActiveProcessRegistryOperations _delegate()
  {
    return _delegate;
  }

  public void _delegate(ActiveProcessRegistryOperations delegate)
  {
    // Later requests go to the new delegate; a null delegate makes every forwarded operation throw
    // NullPointerException.
    _delegate = delegate;
  }

  public ActiveProcess find(String name)
  {
    return _delegate.find(name);
  }

  public ActiveProcessEntry[] list()
  {
    return _delegate.list();
  }

  public ActiveProcessEntry[] list_by_node(String node_daemon_name)
  {
    return _delegate.list_by_node(node_daemon_name);
  }

  public int number_of_entries()
  {
    return _delegate.number_of_entries();
  }

  public int register_observer(ActiveProcessObserver new_observer)
  {
    return _delegate.register_observer(new_observer);
  }

  public void unregister_observer(int id)
    throws
    ObserverNotRegistered
  {
    // ObserverNotRegistered from the delegate propagates unchanged, so the skeleton can turn it
    // into an exception reply.
    _delegate.unregister_observer(id);
  }

  private ActiveProcessRegistryOperations _delegate;
  private POA _poa;

}
