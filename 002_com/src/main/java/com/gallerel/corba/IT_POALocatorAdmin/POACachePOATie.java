/*
 * Turns any POACacheOperations implementation into a servant. It inherits the reflective dispatch
 * of POACachePOA and forwards find and list to a delegate that can be replaced.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

public class POACachePOATie extends POACachePOA
{
  private POACacheOperations _delegate;
  private org.omg.PortableServer.POA _poa;
  public POACachePOATie(POACacheOperations delegate)
  {
    _delegate = delegate;
  }
  public POACachePOATie(POACacheOperations delegate, org.omg.PortableServer.POA poa)
  {
    _delegate = delegate;
    _poa = poa;
  }
  public POACacheOperations _delegate()
  {
    return _delegate;
  }
  public void _delegate(POACacheOperations delegate)
  {
    _delegate = delegate;
  }
  public org.omg.PortableServer.POA _default_POA()
  {
    // Only the two-argument constructor sets _poa, so a servant built with the one-argument
    // constructor falls back to the inherited default POA.
    if (_poa != null) {
      return _poa;
    }
    else {
      return super._default_POA();
    }
  }
  public _CachedPOA find(String[] the_poa)
    {
    return _delegate.find(the_poa);
  } // find
  public POACacheEntry[] list()
    {
    return _delegate.list();
  } // list

} // class POACachePOATie
