/*
 * Serves a LockTimeout CORBA object by passing its one call, expired(), to a LockTimeoutOperations
 * delegate that can be swapped, so the implementation need not extend the POA base class.
 */
package com.gallerel.management.JMXRemote;

import org.omg.PortableServer.POA;

public class LockTimeoutPOATie extends LockTimeoutPOA
{
  private LockTimeoutOperations _delegate;

  private POA _poa;

  public LockTimeoutPOATie(LockTimeoutOperations delegate)
  {
    this._delegate = delegate;
  }

  public LockTimeoutPOATie(LockTimeoutOperations delegate, POA poa)
  {
    this._delegate = delegate;

    this._poa = poa;
  }

  public LockTimeoutOperations _delegate()
  {
    return this._delegate;
  }

  public void _delegate(LockTimeoutOperations delegate)
  {
    this._delegate = delegate;
  }

  public POA _default_POA()
  {
    // Without a POA given at construction, this falls back to the servant's default POA.
    if (this._poa != null)
    {
      return this._poa;
    }

    return super._default_POA();
  }

  public void expired()
  {
    this._delegate.expired();
  }
}
