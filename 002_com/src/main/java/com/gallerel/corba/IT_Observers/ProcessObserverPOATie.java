/*
 * Lets a servant be built from any ProcessObserverOperations object instead of by subclassing;
 * each notification is forwarded unchanged to the held delegate.
 */
package com.gallerel.corba.IT_Observers;

public class ProcessObserverPOATie
  extends ProcessObserverPOA
{

  private ProcessObserverOperations _delegate;

  private org.omg.PortableServer.POA _poa;
  /**
   * The delegate must be set here or through _delegate before requests arrive, because each
   * operation calls it directly.
   */
  public ProcessObserverPOATie(ProcessObserverOperations delegate)
  {
    _delegate = delegate;
  }

  public ProcessObserverPOATie(ProcessObserverOperations delegate, org.omg.PortableServer.POA poa)
  {
    _delegate = delegate;
    _poa = poa;
  }

  public ProcessObserverOperations _delegate()
  {
    return _delegate;
  }

  public void _delegate(ProcessObserverOperations delegate)
  {
    _delegate = delegate;
  }
  public org.omg.PortableServer.POA _default_POA()
  {
    // A POA given at construction takes priority over the one the base servant would choose.
    if (_poa != null)
    {
      return _poa;
    }
    else
    {
      return super._default_POA();
    }
  }

  public void add_notify(String str)
  {
    _delegate.add_notify(str);
  } 

  public void remove_notify(String str)
  {
    _delegate.remove_notify(str);
  } 

  public void modify_notify(String str)
  {
    _delegate.modify_notify(str);
  } 

}
