/*
 * Lets an object that only implements ProcessObserverOperations act as a servant: the inherited
 * skeleton dispatches requests to the three notify methods here, and each forwards to the current
 * delegate.
 */
package com.gallerel.corba.IT_IMRAdmin;

import org.omg.PortableServer.POA;

public class ProcessObserverPOATie extends ProcessObserverPOA
{
  private ProcessObserverOperations _delegate;

  private POA _poa;
  public ProcessObserverPOATie(ProcessObserverOperations delegate)
  {
    _delegate = delegate;
  }
  public ProcessObserverPOATie(ProcessObserverOperations delegate, POA poa)
  {
    _delegate = delegate;
    _poa = poa;
  }
  public ProcessObserverOperations _delegate()
  {
    return _delegate;
  }
  /**
   * Replacing the delegate redirects all later calls; with a null delegate each notify throws
   * NullPointerException.
   */
  public void _delegate(ProcessObserverOperations delegate)
  {
    _delegate = delegate;
  }
  public POA _default_POA()
  {
    // Falls back to the inherited default POA only when no POA was given to the constructor.
    if (_poa != null)
    {
      return _poa;
    }
    else
    {
      return super._default_POA();
    }
  }
  public void add_notify(com.gallerel.corba.IT_IMRAdmin.Process new_process)
  {
    _delegate.add_notify(new_process);
  }
  public void modify_notify(com.gallerel.corba.IT_IMRAdmin.Process new_info)
  {
    _delegate.modify_notify(new_info);
  }
  public void remove_notify(String removed_process)
  {
    _delegate.remove_notify(removed_process);
  }
} // class ProcessObserverPOATie
