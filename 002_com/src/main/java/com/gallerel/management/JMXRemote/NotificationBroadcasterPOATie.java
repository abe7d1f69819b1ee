/*
 * Lets any NotificationBroadcasterOperations object serve remote calls without extending the
 * skeleton. The inherited _invoke dispatches into these methods, and each one forwards to
 * _delegate. The delegate can be replaced at runtime through _delegate(…), and a POA passed to the
 * constructor overrides the default one.
 */
package com.gallerel.management.JMXRemote;

public class NotificationBroadcasterPOATie extends NotificationBroadcasterPOA
{

  /**
   * Must be set before requests arrive; while it is null, each forwarded call throws
   * NullPointerException.
   */
  private NotificationBroadcasterOperations _delegate;
  private org.omg.PortableServer.POA _poa;

  // Constructors

  public NotificationBroadcasterPOATie(NotificationBroadcasterOperations delegate)
  {
    this._delegate = delegate;
  }

  public NotificationBroadcasterPOATie(NotificationBroadcasterOperations delegate, org.omg.PortableServer.POA poa)
  {
    this._delegate = delegate;
    this._poa = poa;
  }

  public NotificationBroadcasterOperations _delegate()
  {
    return this._delegate;
  }

  public void _delegate(NotificationBroadcasterOperations delegate)
  {
    this._delegate = delegate;
  }

  public org.omg.PortableServer.POA _default_POA()
  {
    // Falls back to the servant's default POA when none was given at construction.
    if (_poa != null)
        return _poa;
    else
        return super._default_POA();
  }

  public com.gallerel.management.JMXRemote.MBean owner()
  {
    return _delegate.owner( ) ;
  }

  public void add_notification_listener(com.gallerel.management.JMXRemote.NotificationListener l, com.gallerel.management.JMXRemote.NotificationFilter f) throws com.gallerel.management.JMXRemote.ManagementException
  {
    _delegate.add_notification_listener( l,  f) ;
  }


  public void remove_notification_listener(com.gallerel.management.JMXRemote.NotificationListener l) throws com.gallerel.management.JMXRemote.ManagementException
  {
    _delegate.remove_notification_listener( l) ;
  }

  public String get_XML_description() throws com.gallerel.management.JMXRemote.ManagementException
  {
    return _delegate.get_XML_description();

  }
} // class NotificationBroadcasterPOATie
