/*
 * Tie servant that lets any PushIOROperations object serve PushIOR requests. Dispatch from the
 * skeleton lands in push_ior here, which forwards to the delegate, and a POA given to the
 * constructor replaces the inherited default.
 */
package com.gallerel.corba.IT_AppServices;

public class PushIORPOATie extends PushIORPOA
{
  // Constructors
  public PushIORPOATie(final PushIOROperations delegate)
  {
    this._delegate = delegate;
  }

  public PushIORPOATie(final PushIOROperations delegate, final org.omg.PortableServer.POA poa)
  {
    this._delegate = delegate;
    this._poa = poa;
  }

  public org.omg.PortableServer.POA _default_POA()
  {
    // Without a POA from the constructor, the inherited default POA is used.
    if(_poa != null)
    {
      return _poa;
    }
    else
    {
      return super._default_POA();
    }
  }

  public PushIOROperations _delegate()
  {
    return(this._delegate);
  }

  public void _delegate(final PushIOROperations delegate)
  {
    // Swapping the delegate redirects later calls; calls already running keep the old one.
    this._delegate = delegate;
  }

  public void push_ior(final String the_ior)
  {
    this._delegate.push_ior(the_ior);
  }

  private PushIOROperations _delegate;
  private org.omg.PortableServer.POA _poa;
}
