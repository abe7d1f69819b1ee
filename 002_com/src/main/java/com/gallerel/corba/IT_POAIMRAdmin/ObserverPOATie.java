/*
 * Lets an object that implements ObserverOperations serve Observer requests without subclassing
 * the skeleton: each operation is passed straight to the stored delegate. The delegate can be
 * replaced at run time, and an optional POA given at construction overrides the default one.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public class ObserverPOATie extends ObserverPOA
{
  private ObserverOperations _delegate;

  private org.omg.PortableServer.POA _poa;
  /**
   * Without a POA argument, _default_POA falls back to the inherited behaviour.
   */
  public ObserverPOATie(ObserverOperations delegate)
  {
    _delegate = delegate;
  }
  public ObserverPOATie(ObserverOperations delegate, org.omg.PortableServer.POA poa)
  {
    _delegate = delegate;
    _poa = poa;
  }
  public ObserverOperations _delegate()
  {
    return _delegate;
  }
  public void _delegate(ObserverOperations delegate)
  {
    _delegate = delegate;
  }
  public org.omg.PortableServer.POA _default_POA()
  {
    if(_poa != null)
    {
      return _poa;
    }
    else
    {
      return super._default_POA();
    }
  }
  public void add_notify(com.gallerel.corba.IT_POAIMRAdmin.POA poa)
  {
    _delegate.add_notify(poa);
  }

  public void remove_notify(String[] name)
  {
    _delegate.remove_notify(name);
  }

  public void modify_notify(com.gallerel.corba.IT_POAIMRAdmin.POA poa)
  {
    _delegate.modify_notify(poa);
  }

}
