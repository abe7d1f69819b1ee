/*
 * Tie form of the Observer servant: the inherited _invoke dispatches to this object, which
 * forwards each notify call to a replaceable ObserverOperations delegate and can report a POA
 * given at construction as its default.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import org.omg.PortableServer.POA;

public class ObserverPOATie extends ObserverPOA
{
    /**
     * While it is null, every dispatched notify call throws NullPointerException.
     */
    private ObserverOperations _delegate;

    private POA _poa;

    public ObserverPOATie (ObserverOperations delegate) {
        _delegate = delegate;
    }

    public ObserverPOATie(ObserverOperations delegate, POA poa) {
        _delegate = delegate;
        _poa = poa;
    }

  public ObserverOperations _delegate() {
    return _delegate;
  }

  public void _delegate(ObserverOperations delegate) {
    _delegate = delegate;
  }

  /**
   * The stored POA is used when one was supplied; otherwise Servant's default is used.
   */
  public POA _default_POA() {
      if (_poa != null) {
        return _poa;
      }

      else {
        return super._default_POA();
      }
  }

  public void add_notify(com.gallerel.corba.IT_POALocatorAdmin._ActivePOA arg1) {
    _delegate.add_notify(arg1);
  }

public void remove_notify(java.lang.String[] arg1)
     {
       _delegate.remove_notify(arg1);
}
public void modify_notify(com.gallerel.corba.IT_POALocatorAdmin._ActivePOA arg1)
     {
       _delegate.modify_notify(arg1);
}

}
