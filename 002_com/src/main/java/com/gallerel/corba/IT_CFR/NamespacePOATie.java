/*
 * Tie servant that lets any NamespaceOperations object serve Namespace requests without extending
 * NamespacePOA. NamespacePOA's dispatch calls these methods, and each forwards its arguments,
 * result or CFRException to the delegate unchanged. The delegate can be swapped at any time
 * through _delegate(NamespaceOperations). A POA given to the constructor overrides the default
 * one.
 */
package com.gallerel.corba.IT_CFR;

import org.omg.PortableServer.POA;

public class NamespacePOATie extends NamespacePOA
{

  /**
   * Must be set before requests arrive; with a null delegate every forwarded call throws
   * NullPointerException.
   */
  private NamespaceOperations _delegate;

  private POA _poa;
  public NamespacePOATie(NamespaceOperations delegate)
  {
    this._delegate = delegate;
  }
  public NamespacePOATie(NamespaceOperations delegate, POA poa)
  {
    this._delegate = delegate;
    this._poa = poa;
  }
  public NamespaceOperations _delegate()
  {
    return this._delegate;
  }
  public void _delegate(NamespaceOperations delegate)
  {
    this._delegate = delegate;
  }
  /**
   * Returns the POA passed to the two-argument constructor, falling back to the Servant default
   * when none or null was given.
   */
  public POA _default_POA()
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
  public org.omg.CORBA.Any lookup (String[] name)
  {
    return _delegate.lookup(name);
  } // lookup

  public Binding[] list_bindings()
  {
    return _delegate.list_bindings();
  } // list_bindings

  public void bind (String[] name,
      org.omg.CORBA.Any cfr_object) throws CFRException
  {
    _delegate.bind (name, cfr_object);
  } // bind

  public void rebind (String[] name,
      org.omg.CORBA.Any cfr_object) throws CFRException
  {
    _delegate.rebind (name, cfr_object);
  } // rebind

  public void unbind (String[] relname) throws CFRException
  {
    _delegate.unbind (relname);
  } // unbind

  public void rename (String[] topname, String[] relname) throws CFRException
  {
    _delegate.rename (topname, relname);
  } // rename

  public Namespace create_namespace (String[] name) throws CFRException
  {
    return _delegate.create_namespace (name);
  } // create_namespace

  public void destroy_namespace (String[] name) throws CFRException
  {
    _delegate.destroy_namespace (name);
  } // destroy_namespace

  public ListenerRegistration register_listener (String[] n, ListenerTargetRange r, Listener l) throws CFRException
  {
    return _delegate.register_listener (n, r, l);
  } // register_listener

}
