/*
 * Tie servant that forwards add_notify, remove_notify and modify_notify to a held
 * ActiveProcessObserverOperations, so the observer logic need not extend ActiveProcessObserverPOA.
 * The skeleton's reflective dispatch ends in these methods, which pass their arguments straight
 * through.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import org.omg.PortableServer.POA;

public class ActiveProcessObserverPOATie extends ActiveProcessObserverPOA  {

  private ActiveProcessObserverOperations _delegate;
  private POA _poa;
  public  ActiveProcessObserverPOATie( ActiveProcessObserverOperations d) {
    _delegate = d;
  }

  public  ActiveProcessObserverPOATie( ActiveProcessObserverOperations d, POA p) {
    _delegate = d;
    _poa = p;
  }

  public ActiveProcessObserverOperations _delegate() {
    return _delegate;
  }

  /**
   * Later calls go to the new delegate; a null delegate makes each forwarding method throw
   * NullPointerException.
   */
  public void _delegate( ActiveProcessObserverOperations delegate) {
    _delegate = delegate;
  }

  /**
   * A POA supplied at construction takes precedence; otherwise the inherited default is used.
   */
  public POA _default_POA() {
    if (_poa != null)
      return _poa;
    else
      return super._default_POA();
  }

  public void add_notify(ActiveProcess p) {
    _delegate.add_notify(p);
  }

  public void remove_notify(String imr_name) {
    _delegate.remove_notify(imr_name);
  }

  public void modify_notify(ActiveProcess p) {
    _delegate.modify_notify(p);
  }

}
