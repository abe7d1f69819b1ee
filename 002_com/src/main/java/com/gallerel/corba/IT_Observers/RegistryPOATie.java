/*
 * Lets a Registry servant wrap any RegistryOperations object instead of subclassing RegistryPOA.
 * Each of the four operations is forwarded to the held delegate, and its result is returned
 * unchanged.
 */
package com.gallerel.corba.IT_Observers;

public class RegistryPOATie
  extends RegistryPOA
{

  private RegistryOperations _delegate;

  private org.omg.PortableServer.POA _poa;
  /**
   * A delegate must be present, given here or set later through _delegate, before requests arrive,
   * since every operation calls it directly.
   */
  public RegistryPOATie(RegistryOperations delegate)
  {
    _delegate = delegate;
  }

  public RegistryPOATie(RegistryOperations delegate, org.omg.PortableServer.POA poa)
  {
    _delegate = delegate;
    _poa = poa;
  }

  public RegistryOperations _delegate()
  {
    return _delegate;
  }

  public void _delegate(RegistryOperations delegate)
  {
    _delegate = delegate;
  }

  public org.omg.PortableServer.POA _default_POA()
  {
    // A POA supplied at construction wins; otherwise the base servant's default is used.
    if (_poa != null)
    {
      return _poa;
    }
    else
    {
      return super._default_POA();
    }
  }

  public int add(ObserverType type, org.omg.CORBA.Object obj)
  {
    return _delegate.add(type,obj);
  } 

  public boolean remove(ObserverType type, int id)
  {
    return _delegate.remove(type,id);
  } 
  public ObserverEntry[] find(ObserverType type)
  {
    return _delegate.find(type);
  }   

  public int count(ObserverType type)
  {
    return _delegate.count(type);
  }   
}
