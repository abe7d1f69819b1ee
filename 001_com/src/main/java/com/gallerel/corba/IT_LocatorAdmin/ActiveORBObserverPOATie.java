package com.gallerel.corba.IT_LocatorAdmin;

import org.omg.PortableServer.POA;

/**
 * Tie servant that forwards each observer operation to a separate ActiveORBObserverOperations
 * object, so the implementing class need not extend the POA skeleton. The delegate can be swapped
 * at any time through _delegate(...), and calls made while it is null fail with
 * NullPointerException.
 */
public class ActiveORBObserverPOATie extends ActiveORBObserverPOA
{

  private ActiveORBObserverOperations _delegate; 

  private POA _poa;
  public ActiveORBObserverPOATie(ActiveORBObserverOperations delegate)
  {
    _delegate = delegate; 
  }
  public ActiveORBObserverPOATie(ActiveORBObserverOperations delegate, POA poa)
  {
    _delegate = delegate; 
    _poa = poa;
  }
  public com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserverOperations _delegate() {
    return _delegate;
  }
  public void _delegate(ActiveORBObserverOperations delegate) {
    _delegate = delegate;
  }
  public POA _default_POA()
  {
    // A POA given at construction takes precedence; otherwise the servant falls back to the
    // default that Servant provides.
    if (_poa != null) {
      return _poa;
    }
    else {
      return super._default_POA();
    }
  }
  public void add_notify(com.gallerel.corba.IT_LocatorAdmin.ActiveORB new_orb)
  {
    _delegate.add_notify(new_orb);
  } // add_notify

  public void modify_notify(com.gallerel.corba.IT_LocatorAdmin.ActiveORB new_info)
  {
    _delegate.modify_notify(new_info);
  } // modify_notify

  public void remove_notify(String name)
  {
    _delegate.remove_notify(name);
  } // remove_notify

}
