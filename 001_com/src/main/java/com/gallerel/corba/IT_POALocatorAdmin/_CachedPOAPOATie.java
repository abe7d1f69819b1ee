/*
 * Tie servant that forwards each cached POA operation to a separate delegate object. The
 * skeleton's dispatch calls the four operation methods here, and each passes straight through, so
 * the implementation does not have to extend the skeleton. An optional POA given at construction
 * overrides the default one.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

public class _CachedPOAPOATie extends _CachedPOAPOA
{
  /**
   * The target of every operation; it can be replaced at any time through the `_delegate` setter.
   */
  private _CachedPOAOperations _delegate;
  
  private org.omg.PortableServer.POA _poa;
  public _CachedPOAPOATie(_CachedPOAOperations delegate)
  {
    this._delegate = delegate;
  }
  public _CachedPOAPOATie(_CachedPOAOperations delegate, org.omg.PortableServer.POA poa)
  {
    this._delegate = delegate;
    this._poa = poa;
  }
  /**
   * Returns the POA passed to the constructor if there was one; otherwise it falls back to the
   * inherited default.
   */
  public org.omg.PortableServer.POA _default_POA()
  {
    if (_poa != null)
    {
      return _poa;
    }
    else
    {
      return super._default_POA();
    }
  }
  // implementation of operation fqpn
  public String[] fqpn()
  {
    return (this._delegate.fqpn());
  } // fqpn
  
  // implementation of operation refresh
  public void refresh()
  {
    this._delegate.refresh();
  } // refresh
  
  // implementation of operation replica_references
  public org.omg.CORBA.Object[] replica_references(org.omg.CORBA.Object ref_with_objid)
  {
    return (this._delegate.replica_references(ref_with_objid));
  } // replica_references
  
  // implementation of operation replicas
  public com.gallerel.corba.IT_POALocatorAdmin._CachedPOAPackage.Replica[] replicas()
  {
    return (this._delegate.replicas());
  } // replicas
  
  public _CachedPOAOperations _delegate()
  {
    return this._delegate;
  }

  /**
   * Calls made after this setter runs go to the new delegate.
   */
  public void _delegate(_CachedPOAOperations delegate) {
    this._delegate = delegate;
  }
} // class _CachedPOAPOATie
