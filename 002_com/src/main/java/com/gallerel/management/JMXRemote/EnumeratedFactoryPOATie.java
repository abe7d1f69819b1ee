/*
 * Delegation-based servant for EnumeratedFactory that gets its dispatch from EnumeratedFactoryPOA
 * and forwards create, with all five arguments unchanged, to the held EnumeratedFactoryOperations
 * object, so an implementation need not extend the skeleton. A POA supplied at construction
 * replaces the default one for activation.
 */
package com.gallerel.management.JMXRemote;

import org.omg.PortableServer.POA;

public class EnumeratedFactoryPOATie extends EnumeratedFactoryPOA
{
  private EnumeratedFactoryOperations _delegate;

  private POA _poa;
  public EnumeratedFactoryPOATie (EnumeratedFactoryOperations delegate)
  {
    _delegate = delegate;
  }
  public EnumeratedFactoryPOATie (EnumeratedFactoryOperations delegate, POA poa)
  {
    _delegate = delegate;
    _poa = poa;
  }
  public EnumeratedFactoryOperations _delegate ()
  {
    return _delegate;
  }
  public void _delegate (EnumeratedFactoryOperations delegate)
  {
    _delegate = delegate;
  }
  /**
   * With no POA given, it returns the servant's inherited default.
   */
  public POA _default_POA ()
  {
    if (_poa != null)
      return _poa;
    else
      return super._default_POA ();
  }
  public com.gallerel.management.JMXRemote.Enumerated create (String key, String description, com.gallerel.management.JMXRemote.ConstructedAttributeType container, String[] permitted_values, String default_permitted) throws com.gallerel.management.JMXRemote.ManagementException
  {
    return _delegate.create (key, description, container, permitted_values, default_permitted);
  } // create

} // class EnumeratedFactoryPOATie
