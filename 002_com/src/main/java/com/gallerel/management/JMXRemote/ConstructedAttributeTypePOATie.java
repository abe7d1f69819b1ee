/*
 * Lets any object implementing ConstructedAttributeTypeOperations serve requests without extending
 * the skeleton. The tie inherits the reflective dispatch from ConstructedAttributeTypePOA and
 * forwards each operation to the held delegate. A POA given at construction overrides the default
 * one used for activation.
 */
package com.gallerel.management.JMXRemote;

import org.omg.PortableServer.POA;

public class ConstructedAttributeTypePOATie extends ConstructedAttributeTypePOA
{
  private ConstructedAttributeTypeOperations _delegate;

  private POA _poa;
  public ConstructedAttributeTypePOATie (ConstructedAttributeTypeOperations delegate)
  {
    _delegate = delegate;
  }
  public ConstructedAttributeTypePOATie (ConstructedAttributeTypeOperations delegate, POA poa)
  {
    _delegate = delegate;
    _poa = poa;
  }
  public ConstructedAttributeTypeOperations _delegate ()
  {
    return _delegate;
  }
  /**
   * Replaces the object that later requests are forwarded to.
   */
  public void _delegate (ConstructedAttributeTypeOperations delegate)
  {
    _delegate = delegate;
  }
  /**
   * Without a POA from the constructor, it falls back to the servant's inherited default.
   */
  public POA _default_POA ()
  {
    if (_poa != null)
      return _poa;
    else
      return super._default_POA ();
  }
  public String associated_attribute_name ()
  {
    return _delegate.associated_attribute_name ();
  } // associated_attribute_name

  public MBean associated_mbean ()
  {
    return _delegate.associated_mbean ();
  } // associated_mbean

  public ConstructedAttributeType container ()
  {
    return _delegate.container ();
  } // container

  public void release () throws com.gallerel.management.JMXRemote.ManagementException
  {
    _delegate.release ();
  } // release

} // class ConstructedAttributeTypePOATie
