/*
 * Turns any _ActivePOAOperations implementation into an ActivePOA servant. Each of the seven
 * operations is forwarded to a delegate that can be swapped at runtime through _delegate(...),
 * while requests arrive through the inherited _invoke dispatch.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

public class _ActivePOAPOATie extends _ActivePOAPOA
{
  private _ActivePOAOperations _delegate;
  private org.omg.PortableServer.POA _poa;
  public _ActivePOAPOATie(_ActivePOAOperations delegate)
  {
    _delegate = delegate;
  }
  public _ActivePOAPOATie(_ActivePOAOperations delegate, org.omg.PortableServer.POA poa)
  {
    _delegate = delegate;
    _poa = poa;
  }
  public _ActivePOAOperations _delegate()
  {
    return _delegate;
  }
  public void _delegate(_ActivePOAOperations delegate)
  {
    _delegate = delegate;
  }
  public org.omg.PortableServer.POA _default_POA()
  {
    // A POA passed to the constructor takes precedence; otherwise the servant's inherited default
    // POA is used.
    if (_poa != null) {
      return _poa;
    }
    else {
      return super._default_POA();
    }
  }
  public byte[] id()
    {
    // There is no null check, so a null delegate makes this and every other forwarding method
    // throw NullPointerException.
    return _delegate.id();
  } // id
  public String name()
    {
    return _delegate.name();
  } // name
  public String[] full_name()
    {
    return _delegate.full_name();
  } // full_name
  public com.gallerel.corba.IT_POAIMRAdmin.POA poa_info()
    {
    return _delegate.poa_info();
  } // poa_info
  public POAActiveORBEntry[] active_orbs()
    {
    return _delegate.active_orbs();
  } // active_orbs
  public void destroy_replica(String replica_name)
    {
     _delegate.destroy_replica(replica_name);
  } // destroy_replica
  public void destroy()
    {
     _delegate.destroy();
  } // destroy

} // class _ActivePOAPOATie
