/*
 * Lets a registry implementation that does not extend the servant base serve requests: every
 * operation the inherited dispatcher calls is forwarded unchanged to the object held in _delegate.
 * The delegate can be swapped at any time with _delegate(ops), which affects only later calls.
 * While the delegate is null, each operation throws NullPointerException.
 */
package com.gallerel.corba.IT_LocatorAdmin;

public class ActiveProcessRegistryPOATie extends ActiveProcessRegistryPOA
{

  // Construktor
  public ActiveProcessRegistryPOATie(ActiveProcessRegistryOperations delegate)
  {
    this._delegate = delegate;
  }

  // Construktor
  public ActiveProcessRegistryPOATie(ActiveProcessRegistryOperations delegate, org.omg.PortableServer.POA poa)
  {
    this._delegate = delegate;
    this._poa = poa;
  }

  public ActiveProcessRegistryOperations _delegate ()
  {
    return _delegate;
  }

  public void _delegate (ActiveProcessRegistryOperations delegate)
  {
    this._delegate = delegate;
  }

  /**
   * Uses the POA given to the constructor if there was one. The one-argument constructor leaves it
   * null, so the inherited default applies.
   */
  public org.omg.PortableServer.POA _default_POA()
  {
    if (_poa != null)
      return _poa;
    else
      return super._default_POA ();
  }

  public int register_observer(com.gallerel.corba.IT_LocatorAdmin.ActiveProcessObserver new_observer)
  {
    return _delegate.register_observer (new_observer);
  } // register_observer

  public void unregister_observer(int observer_id) throws com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryPackage.ObserverNotRegistered
  {
    _delegate.unregister_observer (observer_id);
  } // unregister_observer

  public com.gallerel.corba.IT_LocatorAdmin.ActiveProcess find(String process_id)
  {
    return _delegate.find (process_id);
  } // find

  public int number_of_entries()
  {
    return _delegate.number_of_entries ();
  } // number_of_entries

  public com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntry[] list()
  {
    return _delegate.list ();
  } // list

  public com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntry[] list_by_node(String ORB_name)
  {
    return _delegate.list_by_node (ORB_name);
  } // list_by_node

  // Fushat
  private ActiveProcessRegistryOperations _delegate;

  /**
   * Optional, and read only by _default_POA.
   */
  private org.omg.PortableServer.POA _poa;
} // class ActiveProcessRegistryPOATie
