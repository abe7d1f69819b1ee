/*
 * Lets any ActiveProcessObserverOperations object serve as an observer without extending the
 * skeleton: each operation is forwarded to the held delegate, and _default_POA prefers a POA given
 * at construction.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import org.omg.PortableServer.POA;

public class ActiveProcessObserverPOATie extends ActiveProcessObserverPOA
{
  private ActiveProcessObserverOperations _delegate;

  private POA _poa;
  public ActiveProcessObserverPOATie (ActiveProcessObserverOperations delegate)
  {
    this._delegate = delegate;
  }
  public ActiveProcessObserverPOATie (ActiveProcessObserverOperations delegate, POA poa)
  {
    this._delegate = delegate;
    this._poa = poa;
  }
  public ActiveProcessObserverOperations _delegate ()
  {
    return this._delegate;
  }
  public void _delegate (ActiveProcessObserverOperations delegate)
  {
    // Later requests go to the new delegate.
    this._delegate = delegate;
  }
  public POA _default_POA ()
  {
    // With no POA supplied, the Servant's default POA is used.
    if (_poa != null)
      return _poa;
    else
      return super._default_POA ();
  }
  public void add_notify (com.gallerel.corba.IT_LocatorAdmin.ActiveProcess new_process)
  {
    _delegate.add_notify (new_process);
  } // add_notify

  public void modify_notify (com.gallerel.corba.IT_LocatorAdmin.ActiveProcess new_info)
  {
    _delegate.modify_notify (new_info);
  } // modify_notify

  public void remove_notify (java.lang.String removed_process)
  {
    _delegate.remove_notify (removed_process);
  } // remove_notify


}
