/*
 * Servant that forwards each ORBObserver operation to a separate ORBObserverOperations object, so
 * the implementation need not extend the skeleton. The delegate can be swapped at any time through
 * _delegate(...), and a POA given to the constructor overrides the default one.
 */
package com.gallerel.corba.IT_IMRAdmin;

import org.omg.PortableServer.POA;

public class ORBObserverPOATie extends ORBObserverPOA
{
  private ORBObserverOperations _delegate;

  private POA _poa;
  public ORBObserverPOATie (ORBObserverOperations delegate)
  {
    _delegate = delegate;
  }

  public ORBObserverPOATie (ORBObserverOperations delegate, POA poa)
  {
    _delegate = delegate;
    _poa = poa;
  }

  public com.gallerel.corba.IT_IMRAdmin.ORBObserverOperations _delegate ()
  {
    return _delegate;
  }

  public void _delegate (com.gallerel.corba.IT_IMRAdmin.ORBObserverOperations delegate)
  {
    _delegate = delegate;
  }

  /**
   * Without a POA from the constructor, this falls back to the superclass default.
   */
  public POA _default_POA ()
  {
    if (_poa != null)
    {
      return _poa;
    }
    else
    {
      return super._default_POA ();
    }
  }

    public void add_notify (com.gallerel.corba.IT_IMRAdmin.ORB obj)
    {
        _delegate.add_notify (obj);
    } // add_notify

    public void remove_notify (String name)
    {
        _delegate.remove_notify (name);
    } // remove_notify

    public void modify_notify (com.gallerel.corba.IT_IMRAdmin.ORB obj)
    {
        _delegate.modify_notify (obj);
    } // modify_notify

} // class ORBObserverPOATie
