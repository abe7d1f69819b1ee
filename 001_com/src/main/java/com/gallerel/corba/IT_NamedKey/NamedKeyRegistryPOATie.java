/*
 * Lets a separate NamedKeyRegistryOperations object serve requests. The skeleton dispatches to
 * this tie, and each operation is forwarded unchanged to the current delegate, which can be
 * replaced at run time. An optional POA given at construction overrides the default POA.
 */
package com.gallerel.corba.IT_NamedKey;

import org.omg.PortableServer.POA;

public class NamedKeyRegistryPOATie extends NamedKeyRegistryPOA
{

  private NamedKeyRegistryOperations _delegate;

  private POA _poa;
  public NamedKeyRegistryPOATie (NamedKeyRegistryOperations delegate)
  {
    // With this constructor _poa stays null, so _default_POA falls back to the superclass.
    this._delegate = delegate;
  }

  public NamedKeyRegistryPOATie (NamedKeyRegistryOperations delegate, POA poa)
  {
    this._delegate = delegate;
    this._poa = poa;
  }

  public NamedKeyRegistryOperations _delegate()
  {
    return this._delegate;
  }

  public void _delegate(NamedKeyRegistryOperations delegate)
  {
    // Replacing the delegate redirects all later requests; no state moves over from the old
    // delegate.
    this._delegate = delegate;
  }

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

  // interface IT_NamedKey::NamedKeyRegistry
  public void add_text_key (String name, org.omg.CORBA.Object the_object) throws com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryAlreadyExists
  {
    _delegate.add_text_key (name, the_object);
  }

  public void remove_text_key (String name) throws com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryNotFound
  {
    _delegate.remove_text_key (name);
  }

  public String[] list_text_keys ()
  {
    return _delegate.list_text_keys ();
  }

  public org.omg.CORBA.Object find_text_key (String name)
  {
    return _delegate.find_text_key (name);
  }

  public org.omg.CORBA.Object find_octets_key (byte[] octets)
  {
    return _delegate.find_octets_key (octets);
  }

} // class NamedKeyRegistryPOATie
