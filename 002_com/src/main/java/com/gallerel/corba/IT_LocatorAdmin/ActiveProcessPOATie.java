/*
 * Lets any object implementing ActiveProcessOperations serve ActiveProcess requests without
 * extending the POA base class. The inherited dispatch code calls the operation methods here, and
 * each one forwards unchanged to the current delegate, passing results and exceptions straight
 * back.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import org.omg.PortableServer.POA;

public class ActiveProcessPOATie extends ActiveProcessPOA {
  private ActiveProcessOperations _delegate;

  private POA _poa;

  public ActiveProcessPOATie(ActiveProcessOperations delegate) {
    _delegate = delegate;
  }

  public ActiveProcessPOATie(ActiveProcessOperations delegate, POA poa) {
    _delegate = delegate;
    _poa = poa;
  }

  public ActiveProcessOperations _delegate() {
    return _delegate;
  }

  /**
   * Replaces the delegate, so later calls go to the new object; a null delegate makes every
   * forwarded call fail with NullPointerException.
   */
  public void _delegate(ActiveProcessOperations delegate) {
    _delegate = delegate;
  }

  /**
   * Uses the POA given to the constructor if one was given, otherwise the superclass default.
   */
  public POA _default_POA() {
    if (_poa != null) {
      return _poa;
    } else {
      return super._default_POA();
    }
  }

  public String name() {
    return _delegate.name();
  }

  public com.gallerel.corba.IT_IMRAdmin.Process process_info() {
    return _delegate.process_info();
  }

  public String node_daemon_name() {
    return _delegate.node_daemon_name();
  }

  public long start_time() {
    return _delegate.start_time();
  }

  public String pid() {
    return _delegate.pid();
  }

  public boolean is_activated() {
    return _delegate.is_activated();
  }

  public com.gallerel.corba.IT_LocatorAdmin.ActiveORBEntry[] active_orbs() {
    return _delegate.active_orbs();
  }

  public void kill(int signal) {
    _delegate.kill(signal);
  }

  public void shutdown() throws com.gallerel.corba.IT_LocatorAdmin.ActiveProcessPackage.NotConnected {
    _delegate.shutdown();
  }

}
