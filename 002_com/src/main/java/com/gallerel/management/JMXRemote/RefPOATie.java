/*
 * Lets any RefOperations object serve Ref requests without extending RefPOA. Every operation is
 * forwarded to the stored delegate, which can be replaced at any time. An optional POA given at
 * construction becomes the default POA.
 */
package com.gallerel.management.JMXRemote;

import org.omg.PortableServer.POA;

public class RefPOATie extends RefPOA {
  private RefOperations _delegate;

  private POA _poa;
  public RefPOATie(RefOperations delegate) {
    this._delegate = delegate;
  }
  public RefPOATie(RefOperations delegate, POA poa) {
    this._delegate = delegate;
    this._poa = poa;
  }
  public com.gallerel.management.JMXRemote.RefOperations _delegate() {
    return this._delegate;
  }
  /**
   * Requests arriving after this call go to the new delegate.
   */
  public void _delegate(com.gallerel.management.JMXRemote.RefOperations delegate) {
    this._delegate = delegate;
  }
  /**
   * With no POA from the constructor, this falls back to the Servant default.
   */
  public POA _default_POA() {
    if (_poa != null) {
      return _poa;
    }
    else {
      return super._default_POA();
    }
  }
  public String associated_attribute_name() {
    return this._delegate.associated_attribute_name();
  }

  public MBean associated_mbean() {
    return this._delegate.associated_mbean();
  }

  public ConstructedAttributeType container() {
    return this._delegate.container();
  }

  public void release() throws ManagementException {
    this._delegate.release();
  }

  public MBean the_mbean() {
    return this._delegate.the_mbean();
  }

  public void set_value(MBean value) throws ManagementException {
    this._delegate.set_value(value);
  }

}
