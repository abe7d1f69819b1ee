/*
 * Lets any AttributeIteratorOperations object serve as a CORBA servant without extending
 * AttributeIteratorPOA. get_next_n and destroy forward to the delegate, which must be set before a
 * request arrives.
 */
package com.gallerel.management.JMXRemote;

import org.omg.PortableServer.POA;

public class AttributeIteratorPOATie extends AttributeIteratorPOA {

  public AttributeIteratorPOATie(AttributeIteratorOperations delegate) {
    _delegate = delegate;
  }

  public AttributeIteratorPOATie(AttributeIteratorOperations delegate, POA poa) {
    _delegate = delegate;
    _poa = poa;
  }

  public AttributeIteratorOperations _delegate() {
    return _delegate;
  }

  public void _delegate(AttributeIteratorOperations delegate) {
    _delegate = delegate;
  }

  public POA _default_POA() {
    // A POA given to the constructor takes precedence; otherwise the Servant default is used.
    if (_poa != null) {
      return _poa;
    } else {
      return super._default_POA();
    }
  }

  public AttributeType[] get_next_n(int how_many)
          throws ManagementException {
    return _delegate.get_next_n(how_many);
  }

  public void destroy()
          throws ManagementException {
    _delegate.destroy();
  }
  private AttributeIteratorOperations _delegate;
  private POA _poa;
}
