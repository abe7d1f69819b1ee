/*
 * Lets any RemoteNotificationBroadcasterOperations object serve broadcaster requests without
 * extending the POA class. Each MBean and filter operation is passed straight to the stored
 * delegate, with arguments and return value unchanged and any ManagementException left to
 * propagate. The delegate can be swapped while the servant is in use. An optional POA given at
 * construction replaces the Servant default POA.
 */
package com.gallerel.management.JMXRemote;

import org.omg.PortableServer.POA;

public class RemoteNotificationBroadcasterPOATie extends RemoteNotificationBroadcasterPOA {
  private RemoteNotificationBroadcasterOperations _delegate;

  private POA _poa;
  /**
   * Without a POA argument, _default_POA falls back to the Servant default.
   */
  public RemoteNotificationBroadcasterPOATie(RemoteNotificationBroadcasterOperations delegate) {
    this._delegate = delegate;
  }
  public RemoteNotificationBroadcasterPOATie(RemoteNotificationBroadcasterOperations delegate, POA poa) {
    this._delegate = delegate;
    this._poa = poa;
  }
  public com.gallerel.management.JMXRemote.RemoteNotificationBroadcasterOperations _delegate() {
    return this._delegate;
  }
  /**
   * Requests arriving after this call go to the new delegate.
   */
  public void _delegate(com.gallerel.management.JMXRemote.RemoteNotificationBroadcasterOperations delegate) {
    this._delegate = delegate;
  }
  public POA _default_POA() {
    if (_poa != null) {
      return _poa;
    }
    else {
      return super._default_POA();
    }
  }
  public String class_name() {
    return this._delegate.class_name();
  }

  public String domain() {
    return this._delegate.domain();
  }

  public String identity() {
    return this._delegate.identity();
  }

  public void destroy() throws ManagementException {
    this._delegate.destroy();
  }

  /**
   * The comparison is done entirely by the delegate; this servant adds nothing to it.
   */
  public boolean _equals(MBean another_mbean) throws ManagementException {
    return this._delegate._equals(another_mbean);
  }

  public NotificationBroadcaster broadcaster() {
    return this._delegate.broadcaster();
  }

  public NotificationListener listener() {
    return this._delegate.listener();
  }

  public NotificationFilter filter() {
    return this._delegate.filter();
  }

  public String get_XML_description() throws ManagementException {
    return this._delegate.get_XML_description();
  }

  public String[] attribute_list() {
    return this._delegate.attribute_list();
  }

  public NameAttrValue[] managed_attributes() {
    return this._delegate.managed_attributes();
  }

  public AttributeType get_managed_attribute(String name) throws ManagementException {
    return this._delegate.get_managed_attribute(name);
  }

  public void set_managed_attribute(String name, AttributeType value) throws ManagementException {
    this._delegate.set_managed_attribute(name, value);
  }

  public NameAttrValue[] get_attribute_properties(String name) throws ManagementException {
    return this._delegate.get_attribute_properties(name);
  }

  /**
   * The holder is passed through, so any out parameters the delegate sets in it reach the caller.
   */
  public AttributeType invoke_method(String name, NameAttrValue[] params, NAVListHolder out_params)
      throws ManagementException {
    return this._delegate.invoke_method(name, params, out_params);
  }

  public org.omg.CORBA.Object get_named_interface(String name) throws ManagementException {
    return this._delegate.get_named_interface(name);
  }

  /**
   * The id comes from the delegate; the broadcaster handler sends it as an unsigned long.
   */
  public int get_new_filter_id() {
    return this._delegate.get_new_filter_id();
  }

  public void add_filter(RemoteNotificationFilter rf) throws ManagementException {
    this._delegate.add_filter(rf);
  }

  public void remove_filter(int id) throws ManagementException {
    this._delegate.remove_filter(id);
  }

  public RemoteNotificationFilter[] list_filters() throws ManagementException {
    return this._delegate.list_filters();
  }

}
